/* REPLACEMENT [R]: small working replacement of the outside library's DateOrCityChooseLdy (year and month pickers, built in code). */
package com.u1city.androidframe.Component.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DateOrCityChooseLdy extends Dialog {
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private DateOrCityChooseListener dateOrCityChooseListener;

    public interface DateOrCityChooseListener {
        /** date: "yyyy-MM" */
        void onConfirm(String date, DateOrCityChooseLdy dialog);

        void onCancel(DateOrCityChooseLdy dialog);
    }

    /** years: how many years are offered; fromNow: from this year on, else up to this year */
    public DateOrCityChooseLdy(Context context, int theme, int years, boolean fromNow) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        int firstYear = fromNow ? thisYear : thisYear - years + 1;

        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(firstYear);
        yearPicker.setMaxValue(firstYear + years - 1);
        yearPicker.setValue(thisYear);
        yearPicker.setWrapSelectorWheel(false);

        monthPicker = new NumberPicker(context);
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = String.format(Locale.US, "%02d", i + 1);
        }
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(months);
        monthPicker.setValue(Calendar.getInstance().get(Calendar.MONTH) + 1);

        int padding = (int) (14 * context.getResources().getDisplayMetrics().density + 0.5f);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消", padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateOrCityChooseListener != null) {
                    dateOrCityChooseListener.onCancel(DateOrCityChooseLdy.this);
                } else {
                    dismiss();
                }
            }
        });
        TextView confirm = button(context, "确定", padding);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String date = String.format(Locale.US, "%04d-%02d", yearPicker.getValue(), monthPicker.getValue());
                if (dateOrCityChooseListener != null) {
                    dateOrCityChooseListener.onConfirm(date, DateOrCityChooseLdy.this);
                } else {
                    dismiss();
                }
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.addView(yearPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(monthPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(pickers);
        setContentView(root);
    }

    private static TextView button(Context context, String text, int padding) {
        TextView view = new TextView(context);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#333333"));
        view.setText(text);
        return view;
    }

    /** the dialog only has the year and month pickers */
    public void setJustYeaRAndMonth() {
    }

    public void setYear(int year) {
        yearPicker.setValue(year);
    }

    /** month: 1-12 */
    public void setMonth(int month) {
        monthPicker.setValue(month);
    }

    public void setDateOrCityChooseListener(DateOrCityChooseListener dateOrCityChooseListener) {
        this.dateOrCityChooseListener = dateOrCityChooseListener;
    }
}
