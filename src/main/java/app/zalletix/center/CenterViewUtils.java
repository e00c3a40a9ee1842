/*
 * Static helpers that build Intents for order, refund, payment, cart and area-code pages and
 * launch them from the given Activity. Refund and order-detail launches go through start, which
 * lets a BaseActivity apply its own transition when anim is set. Other launches call startActivity
 * or startActivityForResult directly, with no animation choice. The three pay-result helpers
 * differ only in the code they pass to PayResultUtils.startPayResult. The class also formats badge
 * counts and broadcasts order-state changes.
 */
package app.zalletix.center;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.sdk.pay.PayResultUtils;
import app.zalletix.view.login.AreaCodeListActivity;
import app.zalletix.view.order.OrderDetailActivity;
import app.zalletix.view.order.OrderListActivity;
import app.zalletix.view.order.RefundDetailActivity;
import app.zalletix.view.order.RefundInfoActivity;
import app.zalletix.view.pay.CreditCardSettingActivity;
import app.zalletix.view.pay.OfflinePayActivity;
import app.zalletix.view.pay.PayActivity;
import app.zalletix.view.shoppingCart.CartActivity;

import com.u1city.androidframe.common.number.NumberUtil;
import com.u1city.module.base.BaseActivity;

/**
 * 页面跳转及角标
 */
public class CenterViewUtils {

    // 角标: 0 或空不显示, 超过 99 显示 99+
    public static void setCountText(TextView textView, String count) {
        int num = NumberUtil.toInt(count);
        // Negative values are hidden as well; 99 prints as "99", and 100 is the first value shown
        // as "99+".
        if (num <= 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(num > 99 ? "99+" : String.valueOf(num));
            textView.setVisibility(View.VISIBLE);
        }
    }

    // 国家/地区区号列表, 选中后以 resultCode 100 返回
    public static void gotoAreaCodeList(Activity activity, int requestCode, int type) {
        Intent intent = new Intent(activity, AreaCodeListActivity.class);
        intent.putExtra("type", type);
        // The caller's onActivityResult gets this requestCode back, so it must compare against the
        // same value it passed in here.
        activity.startActivityForResult(intent, requestCode);
    }

    // 信用卡信息填写
    public static void openCreditCardPayPage(Activity activity, String orderNo, int orderId) {
        Intent intent = new Intent(activity, CreditCardSettingActivity.class);
        intent.putExtra("order_no", orderNo);
        // order_id is put as an int here, while startOrderDetailActivity puts it as a String, so
        // each target page must read the key with its own type.
        intent.putExtra("order_id", orderId);
        // The request code is fixed to PayActivity.REQUEST_SETTING_CREDIT, so the result must be
        // matched against that constant rather than a code chosen by the caller.
        activity.startActivityForResult(intent, PayActivity.REQUEST_SETTING_CREDIT);
    }

    public static void startRefundInfoActivity(Activity activity, int type, String moneyId, boolean fromPayFailed, boolean anim) {
        Intent intent = new Intent(activity, RefundInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("money_id", moneyId);
        start(activity, intent, anim);
    }

    public static void startRefundDetailActivity(Activity activity, String moneyId, boolean anim) {
        Intent intent = new Intent(activity, RefundDetailActivity.class);
        intent.putExtra("money_id", moneyId);
        start(activity, intent, anim);
    }

    public static void startOrderDetailActivity(Activity activity, String orderId, boolean anim) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        start(activity, intent, anim);
    }

    // 活动失效的订单: 去订单详情
    public static void openOrderAfterInvalid(Activity activity, String orderId, boolean anim) {
        // Delegates unchanged to startOrderDetailActivity, so both open the same detail page with
        // the same extras and animation flag.
        startOrderDetailActivity(activity, orderId, anim);
    }

    public static void openOrderListPage(Activity activity, int tab) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        intent.putExtra("tab", tab);
        // No animation choice here: the plain startActivity is used even when the activity is a
        // BaseActivity.
        activity.startActivity(intent);
    }

    public static void openCartPage(Activity activity) {
        activity.startActivity(new Intent(activity, CartActivity.class));
    }

    public static void openOnlinePayResultPage(Activity activity, String orderNo, String orderId) {
        // The online, balance and points result pages differ only in this code: 1, 2 and 3
        // respectively.
        PayResultUtils.startPayResult(activity, 1, orderNo, orderId);
    }

    public static void openBalancePayResultPage(Activity activity, String orderNo, String orderId) {
        PayResultUtils.startPayResult(activity, 2, orderNo, orderId);
    }

    public static void openPointsPayResultPage(Activity activity, String orderNo, String orderId) {
        PayResultUtils.startPayResult(activity, 3, orderNo, orderId);
    }

    // 货到付款
    public static void openOfflinePayPage(Activity activity, String orderNo, int type) {
        Intent intent = new Intent(activity, OfflinePayActivity.class);
        intent.putExtra("order_no", orderNo);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    // 通知订单状态已改变
    public static void updateOrderState(Activity activity, String orderId, String state) {
        // This is a normal broadcast identified only by its action string, so receivers must
        // register an IntentFilter for exactly "ACTION_UPDATE_ORDER_STATE" to get order_id and
        // state.
        Intent intent = new Intent("ACTION_UPDATE_ORDER_STATE");
        intent.putExtra("order_id", orderId);
        intent.putExtra("state", state);
        activity.sendBroadcast(intent);
    }

    private static void start(Activity activity, Intent intent, boolean anim) {
        // Only BaseActivity's two-argument startActivity can honour anim; any other Activity
        // starts the page with the flag ignored.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).startActivity(intent, anim);
        } else {
            activity.startActivity(intent);
        }
    }
}
