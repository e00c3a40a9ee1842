/*
 * Shows a payment-failed notice for a cancelled order whose online payment has to be refunded,
 * with text and button chosen by the refundMethod extra. When refundMethod is 1, the refund button
 * opens the refund information screen; otherwise it opens the refund detail screen. Leaving by the
 * back button or the device back key always opens the order detail screen.
 */
package app.zalletix.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.CenterPageUtils;
import app.zalletix.center.CenterViewUtils;
import app.zalletix.view.RealBaseActivity;

import com.u1city.androidframe.common.text.SpanUtil;

public class PayFailedActivity extends RealBaseActivity implements View.OnClickListener {

    private TextView tvMind;
    private Button btnGotoRefund;

    private int orderId;
    private int moneyId;
    private String payment;
    private TextView tvRefundTips;
    /**
     * Defaults to 1 when the extra is absent, so a missing value takes the path that asks for
     * refund information.
     */
    private int refundMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_pay_failed, R.layout.title_default);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        orderId = intent.getIntExtra("order_id", 0);
        moneyId = intent.getIntExtra("money_id", 0);
        payment = intent.getStringExtra("Payment");
        refundMethod = intent.getIntExtra("refundMethod", 1);

        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMind = (TextView) findViewById(R.id.tv_mind_payfaied);
        btnGotoRefund = (Button) findViewById(R.id.btn_goto_refund);
        tvTitle.setTextSize(20);
        tvTitle.setText("订单失败");
        btnGotoRefund.setOnClickListener(this);
        tvRefundTips = ((TextView) findViewById(R.id.tv_refund_tips));
        CenterPageUtils.initPage(this);
    }

    @Override
    public void initData() {
        super.initData();
        stopLoading();

        if (refundMethod == 1) {
            String mind = "您已使用第三方在线支付了¥" + payment + " 。由于订单取消，已支付的金额需退还，请尽快完善退款信息。";
            // The highlight starts at 13, the length of the text before the amount including "¥",
            // and covers the amount itself, e.g. a payment of "99.00" colours characters 13 to 18.
            tvMind.setText(SpanUtil.getColorSpan(mind, getResources().getColor(R.color.main_color), 13,  13 + payment.length()));
        } else {
            String mind = "您已使用第三方在线支付了¥" + payment + " 。由于订单取消，已支付的金额将退款。";
            tvMind.setText(SpanUtil.getColorSpan(mind, getResources().getColor(R.color.main_color), 13,  13 + payment.length()));
            // Any other refundMethod means no refund details are needed from the user, so the
            // button leads to the refund detail screen and the tip is hidden.
            btnGotoRefund.setText("查看退款详情");
            tvRefundTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back: // 返回
               finishPayFailed();
                break;
            case R.id.btn_goto_refund: // 去完善退款信息
                if (refundMethod == 1) {
                    // moneyId, not orderId, identifies the refund on both refund screens.
                    CenterViewUtils.startRefundInfoActivity(PayFailedActivity.this, 4, moneyId + "", true, true);
                    finishAnimation();
                } else {
                    CenterViewUtils.startRefundDetailActivity(PayFailedActivity.this, moneyId + "", true);
                    finishAnimation();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishPayFailed();
    }

    public void finishPayFailed() {
        // Both exits pass through here, so the order detail screen is opened before this one
        // finishes.
        CenterViewUtils.startOrderDetailActivity(PayFailedActivity.this, orderId + "", true);
        finishAnimation();
    }
}
