/*
 * Checks the page shown after an order paid online is cancelled. refundMethod 1 asks the user to
 * fill in refund info, while 2 shows the refund as under way. The amount is coloured in the
 * notice, and the button opens the matching refund page with money_id. Back goes to the order
 * detail.
 */
package app.zalletix.pay;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.order.OrderDetailActivity;
import app.zalletix.view.order.RefundDetailActivity;
import app.zalletix.view.order.RefundInfoActivity;
import app.zalletix.view.pay.PayFailedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 10: the page of an order cancelled after an online payment. */
public class PayFailedTest extends PayTestBase {

    private static PayFailedActivity open(int refundMethod) {
        // The ids go in as ints; the pages started afterward receive them as strings.
        Intent intent = new Intent().putExtra("order_id", 1).putExtra("money_id", 77).putExtra("Payment", "128.50")
                .putExtra("refundMethod", refundMethod);
        return Robolectric.buildActivity(PayFailedActivity.class, intent).setup().get();
    }

    @Test
    public void refundInfoIsAskedFor() {
        PayFailedActivity activity = open(1);
        TextView mind = activity.findViewById(R.id.tv_mind_payfaied);
        assertEquals("您已使用第三方在线支付了¥128.50 。由于订单取消，已支付的金额需退还，请尽快完善退款信息。",
                mind.getText().toString());
        Spanned text = (Spanned) mind.getText();
        // The first colour span must cover exactly the amount, without the currency sign, in
        // main_color.
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("128.50", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        assertEquals(activity.getResources().getColor(R.color.main_color), span.getForegroundColor());
        assertTrue(shown(activity, R.id.tv_refund_tips));

        tap(activity, R.id.btn_goto_refund);
        Intent info = started(activity, RefundInfoActivity.class);
        // The refund info page is opened with type 4 and the money id, and this page finishes.
        assertEquals(4, info.getIntExtra("type", 0));
        assertEquals("77", info.getStringExtra("money_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refundUnderwayShowsItsDetailAndBackGoesToTheOrder() {
        PayFailedActivity activity = open(2);
        assertEquals("您已使用第三方在线支付了¥128.50 。由于订单取消，已支付的金额将退款。", text(activity, R.id.tv_mind_payfaied));
        assertEquals("查看退款详情", text(activity, R.id.btn_goto_refund));
        assertFalse(shown(activity, R.id.tv_refund_tips));
        tap(activity, R.id.btn_goto_refund);
        assertEquals("77", started(activity, RefundDetailActivity.class).getStringExtra("money_id"));

        // A fresh page, so that pressing back is the only action it has seen.
        PayFailedActivity back = open(2);
        back.onBackPressed();
        assertEquals("1", started(back, OrderDetailActivity.class).getStringExtra("order_id"));
        assertTrue(back.isFinishing());
    }
}
