/*
 * Collects a credit card number, expiry and CVC2 for an order and hands them back to the calling
 * screen as an activity result. initView binds the views and prefills the three values from
 * preferences. initData reads the order number and id from the intent and asks the server for the
 * order's payment amount. The expiry is kept in selectDate as year followed by month and shown as
 * month/year; initView, the picker's confirm callback and showDateSelectDialog convert between the
 * two forms. Both the title back button and the device back key go through a confirmation dialog
 * before the screen closes.
 */
package app.zalletix.view.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppConfig;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u1city.androidframe.Component.wheelview.DateOrCityChooseLdy;
import com.u1city.androidframe.common.display.DensityUtil;
import com.u1city.androidframe.common.prefs.PrefsUtil;
import com.u1city.androidframe.common.text.StringUtil;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.RequestCallBack;

import java.util.Calendar;

public class CreditCardSettingActivity extends RealBaseActivity {

    @Bind(R.id.tv_title)
    TextView titleTv;

    @Bind(R.id.mOrderTv)
    TextView mOrderTv;

    @Bind(R.id.mOrderPayment)
    TextView mOrderPayment;

    @Bind(R.id.mCardNoEt)
    EditText mCardNoEt;

    @Bind(R.id.mSelectTimeTv)
    TextView mSelectTimeTv;

    @Bind(R.id.mBackThreeEt)
    EditText mBackThreeEt;

    /**
     * Created on the first tap of the expiry text and reused afterwards, so its window setup runs
     * only once.
     */
    DateOrCityChooseLdy mDateSelectDialog;

    /**
     * cardNum and CVC2 hold the preference values until check() overwrites them with the trimmed
     * field text on confirm.
     */
    private String cardNum;
    /**
     * Year followed by month with no separator, e.g. "202507"; it is set from preferences or the
     * picker, never from typed text.
     */
    private String selectDate;
    private String CVC2;
    private String mOrderNo;
    /**
     * Defaults to 0 when the intent has no "order_id", and that 0 is still sent in the payment
     * request.
     */
    private int mOrderId;
    private String mPayment;
    private ConfirmDialog shouldGoBackDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the inherited overload that takes both the content layout and the title layout.
        onCreate(savedInstanceState, R.layout.activity_credit_card_setting, R.layout.title_default);

    }

    @Override
    public void initView() {
        // Binding has to come first, because every view used below is a bound field.
        ButterKnife.bind(this);
        titleTv.setText("设置信用卡");

        cardNum = PrefsUtil.getString(this,"credit_card_num");
        selectDate = PrefsUtil.getString(this, "credit_card_expiry");
        CVC2 = PrefsUtil.getString(this, "credit_card_cvc");

        mCardNoEt.setText(cardNum);
        // An empty value is shown as it is; otherwise a stored "202507" becomes "07" + "/" +
        // "2025", giving the "07/2025" text that the picker later splits.
        mSelectTimeTv.setText(StringUtil.isEmpty(selectDate) ? selectDate : selectDate.substring(4) + "/" + selectDate.substring(0, 4));
        mBackThreeEt.setText(CVC2);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mOrderNo = intent.getStringExtra("order_no");
        mOrderId = intent.getIntExtra("order_id", 0);
        mOrderTv.setText("订单编号: " + mOrderNo);

        // The amount row is only filled in once this request succeeds with a non-empty payment.
        getWaitPayOrderInfoByOrderId();
    }

    @OnClick({R.id.mSelectTimeTv, R.id.comfirmBtn, R.id.ibt_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.mSelectTimeTv:
                showDateSelectDialog();
                break;
            case R.id.comfirmBtn:
                // When the check fails, nothing is shown and the screen stays open.
                if (check()) {
                    Intent intent = new Intent();
                    intent.putExtra("CardNum", cardNum);
                    // CardExpiry carries the year-then-month form, not the month/year text on
                    // screen.
                    intent.putExtra("CardExpiry", selectDate);
                    intent.putExtra("CVC2", CVC2);
                    // The values go back only through the result intent; this method writes
                    // nothing to preferences.
                    setResult(PayActivity.RESULT_SETTING_CREDIT, intent);
                    finishAnimation();
                }
                break;
            case R.id.ibt_back:
                showCanBackDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showCanBackDialog();
    }

    private void showCanBackDialog() {
        if (shouldGoBackDialog == null) {
            // The dialog is five sixths of the screen width, e.g. 1080 * 5 / 6 = 900 pixels.
            int width = DensityUtil.getScreenWidth(this) * 5 / 6;
            shouldGoBackDialog = new ConfirmDialog(this, width);
            shouldGoBackDialog.getTitleView().setText("确定退出？");
            shouldGoBackDialog.getLeftButton().setText("否");
            shouldGoBackDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                }
            });
            shouldGoBackDialog.getRightButton().setText("是");
            shouldGoBackDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                    // Only the "yes" button leaves the screen; "no" just dismisses the dialog.
                    finishAnimation();
                }
            });
        }
        shouldGoBackDialog.show();
    }

    private boolean check() {
        // The card number and CVC2 are read fresh from the edit texts here, while the expiry can
        // only come from preferences or the picker.
        cardNum = mCardNoEt.getText().toString().trim();
        CVC2 = mBackThreeEt.getText().toString().trim();
        if (StringUtil.isEmpty(cardNum) || StringUtil.isEmpty(CVC2) || StringUtil.isEmpty(selectDate)) {
            return false;
        }
        return true;
    }

    private void showDateSelectDialog() {
        if (mDateSelectDialog == null) {
            mDateSelectDialog = new DateOrCityChooseLdy(this, R.style.FullScreenDialog, 40, true);
            mDateSelectDialog.setJustYeaRAndMonth();
            Window w = mDateSelectDialog.getWindow();
            w.setWindowAnimations(R.style.PopupAnimation);
            w.setGravity(Gravity.BOTTOM);
            w.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            w.setAttributes(lp);
        }

        // With no stored expiry, the picker opens at the current month; Calendar.MONTH counts from
        // zero, hence the + 1.
        if (StringUtil.isEmpty(selectDate)) {
            Calendar calendar = Calendar.getInstance();
            mDateSelectDialog.setYear(calendar.get(Calendar.YEAR));
            mDateSelectDialog.setMonth(calendar.get(Calendar.MONTH) + 1);
        } else {
            // The shown text is "month/year"; the chosen value itself is kept without a separator
            String[] expiry = mSelectTimeTv.getText().toString().split("/");
            mDateSelectDialog.setMonth(Integer.valueOf(expiry[0]));
            mDateSelectDialog.setYear(Integer.valueOf(expiry[1]));
        }

        // The listener is set again on every open, so each confirm writes to this activity's
        // current fields.
        mDateSelectDialog.setDateOrCityChooseListener(new DateOrCityChooseLdy.DateOrCityChooseListener() {

            @Override
            public void onConfirm(String date, DateOrCityChooseLdy dialog) {
                dialog.dismiss();
                // The picker's date is split on "-" with the year first, e.g. "2025-07" gives
                // selectDate "202507" and shows "07/2025".
                String[] split = date.split("-");
                String month = split[1];
                String year = split[0];
                selectDate = year + month;

                mSelectTimeTv.setText(month + "/" + year);
            }

            @Override
            public void onCancel(DateOrCityChooseLdy dialog) {
                dialog.dismiss();
            }
        });
        mDateSelectDialog.show();
    }

    private void getWaitPayOrderInfoByOrderId() {
        // The order id is sent as a string together with the current customer's id.
        EasySupportApi.getInstance().getWaitPayOrderInfoByOrderId(AppConfig.customer.getCustomerId(), mOrderId + "", new RequestCallBack(this) {

            @Override
            public void onSuccess(ApiResponse responseObj) throws Exception
            {
                mPayment = responseObj.getString("payment");
                if (!StringUtil.isEmpty(mPayment)) {
                    String totalStr = "订单金额:  " + mPayment;
                    SpannableString span = new SpannableString(totalStr);
                    // The colour starts at index 7, the length of "订单金额:  " (four characters, a
                    // colon and two spaces), so only the amount is coloured red.
                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#fc0300")), 7, span.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mOrderPayment.setText(span);
                    mOrderPayment.setVisibility(View.VISIBLE);
                }
            }

            // A failed request leaves the amount row as it was.
            @Override
            public void onError(int errCode) {

            }
        });
    }
}
