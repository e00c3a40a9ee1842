/*
 * Starts a third-party payment by passing the order number and the pay type to
 * StandInPayApp.receive. The constructor keeps neither the activity nor the order.
 */
package app.zalletix.sdk.pay;

import android.app.Activity;

import app.zalletix.model.javabean.order.OrderBean;

import standin.StandInPayApp;

/**
 * 第三方支付: 把订单交给支付应用 (这里是 standin.StandInPayApp, 它不付款)
 */
public class PayAction {

    public PayAction(Activity activity, OrderBean order) {
    }

    public void startPay(int customerId, int pageFrom, int payType, String orderNo, int flag, String balancePwd) {
        StandInPayApp.receive(orderNo, payType);
    }
}
