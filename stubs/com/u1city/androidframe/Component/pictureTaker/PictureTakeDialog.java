/* REPLACEMENT [R]: small working replacement of the outside library's PictureTakeDialog (camera / album / cancel, built in code). */
package com.u1city.androidframe.Component.pictureTaker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PictureTakeDialog extends Dialog {
    private final PictureTaker pictureTaker;

    public PictureTakeDialog(Activity activity, PictureTaker pictureTaker) {
        super(activity);
        this.pictureTaker = pictureTaker;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(item(activity, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PictureTakeDialog.this.pictureTaker.takePhoto();
            }
        }));
        root.addView(item(activity, "从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PictureTakeDialog.this.pictureTaker.pickFromAlbum();
            }
        }));
        root.addView(item(activity, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(root);
    }

    private static TextView item(Activity activity, String text, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density + 0.5f);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#333333"));
        view.setText(text);
        view.setOnClickListener(listener);
        return view;
    }
}
