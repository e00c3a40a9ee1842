/*
 * Opens PayResultActivity with the payment type, the order number and the order id as intent
 * extras.
 */
package app.zalletix.sdk.pay;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.view.pay.PayResultActivity;

public class PayResultUtils {

    // 支付结果页
    public static void startPayResult(Activity activity, int type, String orderNo, String orderId) {
        Intent intent = new Intent(activity, PayResultActivity.class);
        // PayResultActivity must read these same keys: "type", "order_no" and "order_id".
        intent.putExtra("type", type);
        intent.putExtra("order_no", orderNo);
        intent.putExtra("order_id", orderId);
        activity.startActivity(intent);
    }
}
