/*
 * Exercises the order payment page against StandInServer and the StandInPayApp recorder. It covers
 * balance payment confirmed by an SMS code or pay password, third-party methods that hand the
 * order to an outside app and are rechecked when the page returns, credit card through the card
 * page's result, cash on delivery, and orders that can't be paid. Each test signs a customer in,
 * opens a seeded order by id, then taps and asserts on texts, toasts, dialogs and started screens.
 * Customer 10001 can pay order 1 from the balance, 10002 has too little and 10005 has none.
 */
package app.zalletix.pay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.AppConfig;
import app.zalletix.view.customer.ModifyPayPwdActivity;
import app.zalletix.view.order.OrderDetailActivity;
import app.zalletix.view.order.OrderListActivity;
import app.zalletix.view.pay.CreditCardSettingActivity;
import app.zalletix.view.pay.OfflinePayActivity;
import app.zalletix.view.pay.PayActivity;
import app.zalletix.view.pay.PayResultActivity;
import app.zalletix.view.shoppingCart.CartActivity;

import com.u1city.androidframe.common.prefs.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInPayApp;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order on PayActivity. */
public class PayActivityTest extends PayTestBase {

    @Before
    public void buyer1() {
        // Default customer; tests that need another balance call signIn again before opening a
        // page.
        signIn(10001, "13800000001");
    }

    @Test
    public void balanceCoversTheOrderAndPaysWithTheSmsCode() {
        PayActivity activity = openPayLoaded(1);
        assertEquals("应付金额: ¥128.50", text(activity, R.id.tv_amount));
        assertEquals("余额支付: ¥128.50", text(activity, R.id.tv_balance_pay));
        assertEquals("当前余额: ¥500.00", text(activity, R.id.tv_balance_amount));
        // The remark ends with the signed-in customer's mobile, with its first three and last four
        // digits kept.
        assertTrue(text(activity, R.id.tv_verify_code_remark).endsWith("138****0001"));
        // The countdown is matched loosely, accepting 30:00 or anything from 20:00 to 29:59, since
        // time may pass while the page loads.
        assertTrue(text(activity, R.id.tv_pay_countdown).matches("请在 00:(2\\d:\\d\\d|30:00) 内完成支付，超时订单自动取消。"));
        assertFalse(shown(activity, R.id.llyt_other_pay_select));

        tap(activity, R.id.btn_send_verify_code);
        // The server keeps the last code it sent per mobile; the test waits for it, then for the
        // page's spinner to go.
        waitFor(() -> server.lastCode("13800000001") != null);
        waitLoaded(activity);
        type(activity, R.id.et_verify_code, server.lastCode("13800000001"));
        tap(activity, R.id.tv_pay);
        Intent result = started(activity, PayResultActivity.class);
        assertEquals("202401010001", result.getStringExtra("order_no"));
        // The result page gets the order id as a String extra.
        assertEquals("1", result.getStringExtra("order_id"));
    }

    @Test
    public void creditCardChosenOverTheBalancePaysWithTheCardPagesResult() {
        PayActivity activity = openPayLoaded(1);
        // Switching to another method, choosing card and paying opens the card page for a result
        // instead of paying at once.
        tap(activity, R.id.ckb_other_pay);
        tap(activity, R.id.iv_credit_select);
        tap(activity, R.id.tv_pay);
        ShadowActivity.IntentForResult card = shadowOf(activity).getNextStartedActivityForResult();
        started(activity, CreditCardSettingActivity.class);
        assertEquals(PayActivity.REQUEST_SETTING_CREDIT, card.requestCode);

        // A saved expiry lets the card page confirm without its picker, since the page reads this
        // key when it opens.
        PrefsUtil.putString(activity, "credit_card_expiry", "203012");
        CreditCardSettingActivity setting = Robolectric.buildActivity(CreditCardSettingActivity.class, card.intent)
                .setup().get();
        type(setting, R.id.mCardNoEt, "4111111111111111");
        type(setting, R.id.mBackThreeEt, "123");
        tap(setting, R.id.comfirmBtn);
        // The card page's result code and intent are handed to the pay page by hand, and the pay
        // page then pays with them.
        shadowOf(activity).receiveResult(card.intent, shadowOf(setting).getResultCode(),
                shadowOf(setting).getResultIntent());
        // The order number passed on after a card payment carries a leading T, and the card number
        // is saved to preferences.
        assertEquals("T202401010001", started(activity, PayResultActivity.class).getStringExtra("order_no"));
        assertEquals("4111111111111111", PrefsUtil.getString(activity, "credit_card_num"));
    }

    @Test
    public void cardRefusedByTheServer() {
        PayActivity activity = openPayLoaded(10);
        // Each result goes straight into onActivityResult, without the card page. The server
        // answers the short CVC and then the past expiry with their own toasts, and once the order
        // is marked paid the page closes with a toast.
        payByCard(activity, "4111111111111111", "203012", "12");
        waitFor(() -> "信用卡信息有误".equals(ShadowToast.getTextOfLatestToast()));
        payByCard(activity, "4111111111111111", "202001", "123");
        waitFor(() -> "信用卡已过期".equals(ShadowToast.getTextOfLatestToast()));
        server.setOrderPaid("202401010010");
        payByCard(activity, "4111111111111111", "203012", "123");
        waitFor(activity::isFinishing);
        assertEquals("订单已支付", ShadowToast.getTextOfLatestToast());
    }

    private static void payByCard(PayActivity activity, String number, String expiry, String cvc2) {
        // Uses the request code, result code and extra keys the card page sends when it confirms.
        shadowOf(activity).callOnActivityResult(PayActivity.REQUEST_SETTING_CREDIT, PayActivity.RESULT_SETTING_CREDIT,
                new Intent().putExtra("CardNum", number).putExtra("CardExpiry", expiry).putExtra("CVC2", cvc2));
    }

    @Test
    public void balanceStatesSetThePageUp() {
        signIn(10002, "13800000002");
        // Customer 10002 with order 8: the balance box stays checked and pays 20.00, leaving 79.00
        // to another method, and the first method's select image is at level 1.
        PayActivity notEnough = openPayLoaded(8);
        assertTrue(((CheckBox) notEnough.findViewById(R.id.ckb_balance_box)).isChecked());
        assertEquals("¥20.00", text(notEnough, R.id.tv_balance_pay2));
        assertEquals("还需支付", text(notEnough, R.id.tv_other_pay_text));
        assertTrue(shown(notEnough, R.id.tv_other_pay_amount));
        assertEquals("¥79.00", text(notEnough, R.id.tv_other_pay_amount));
        assertTrue(shown(notEnough, R.id.llyt_other_pay_select));
        assertEquals(1, level(notEnough, R.id.iv_alipay_select));

        signIn(10005, "13800000005");
        // Customer 10005 has no balance, so its checkbox is disabled, no code row shows and the
        // whole amount goes to a third-party method, with pay type 2.
        PayActivity none = openPayLoaded(11);
        assertFalse(none.findViewById(R.id.ckb_balance).isEnabled());
        assertFalse(shown(none, R.id.rlyt_verification_code));
        assertEquals("使用第三方平台支付", text(none, R.id.tv_other_pay_text));
        assertEquals("¥19.90", text(none, R.id.tv_other_pay_amount));
        assertEquals(2, none.getPayType());
    }

    private static int level(PayActivity activity, int id) {
        return ((ImageView) activity.findViewById(id)).getDrawable().getLevel();
    }

    @Test
    public void payTypeFollowsTheBalanceAndTheChosenMethod() {
        // The order of the methods lines up with the expected pay-type arrays below.
        int[] methods = {R.id.iv_wechatpay_select, R.id.iv_lakalapay_select, R.id.iv_onlinebankpay_select,
                R.id.iv_unionpay_select, R.id.iv_credit_select};
        PayActivity enough = openPayLoaded(1);
        // Balance alone gives 4; turning to another method gives 2 until a specific one is picked.
        assertEquals(4, enough.getPayType());
        tap(enough, R.id.ckb_other_pay);
        assertEquals(2, enough.getPayType());
        // Pay type for each method when the balance isn't used; for example, the second method
        // gives 7.
        int[] alone = {1, 7, 9, 19, 27};
        for (int i = 0; i < methods.length; i++) {
            tap(enough, methods[i]);
            assertEquals(alone[i], enough.getPayType());
        }

        signIn(10002, "13800000002");
        PayActivity notEnough = openPayLoaded(8);
        // With a short balance the default is 6, and each method paired with the balance gets its
        // own type, except card, which is 27 either way.
        assertEquals(6, notEnough.getPayType());
        int[] withBalance = {5, 8, 10, 20, 27};
        for (int i = 0; i < methods.length; i++) {
            tap(notEnough, methods[i]);
            assertEquals(withBalance[i], notEnough.getPayType());
        }
    }

    @Test
    public void onlinePaymentsOpenTheirResultPages() {
        int[] methods = {R.id.iv_lakalapay_select, R.id.iv_onlinebankpay_select, R.id.iv_unionpay_select};
        for (int i = 0; i < methods.length; i++) {
            // A fresh page for each method, as the one before it has finished.
            PayActivity activity = openPayLoaded(1);
            tap(activity, R.id.ckb_other_pay);
            tap(activity, methods[i]);
            tap(activity, R.id.tv_pay);
            // Each online method opens the result page with its 1-based position in methods as
            // type.
            assertEquals(i + 1, started(activity, PayResultActivity.class).getIntExtra("type", 0));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void cashOnDeliveryShopShowsOnlyItAndPaysOnDelivery() {
        signIn(10004, "91234567");
        // Customer 10004 with order 7: all other method rows and the code/password switch are
        // hidden.
        PayActivity activity = openPayLoaded(7);
        for (int id : new int[]{R.id.rlyt_alipay, R.id.rlyt_pay_wechat, R.id.rlyt_pay_lakala, R.id.rlyt_pay_onlinebank,
                R.id.rlyt_pay_unionpay, R.id.credit_card_pay, R.id.tv_switch_vefication_code}) {
            assertFalse(shown(activity, id));
        }
        assertEquals("货到付款需另付10元", text(activity, R.id.tv_pay_method));
        tap(activity, R.id.ckb_other_pay);
        assertEquals("确认", text(activity, R.id.tv_pay));
        tap(activity, R.id.tv_pay);
        // Cash on delivery goes to the offline pay page with the order number, not to the result
        // page.
        assertEquals("202401010007", started(activity, OfflinePayActivity.class).getStringExtra("order_no"));
    }

    @Test
    public void thirdPartyPaymentIsCheckedOnReturn() {
        // The controller is kept so the page can be paused, stopped and resumed as if the user
        // visited the payment app.
        ActivityController<PayActivity> controller = openPay(1, 0, 1);
        PayActivity activity = controller.get();
        waitFor(() -> text(activity, R.id.tv_amount).length() > 0);
        tap(activity, R.id.ckb_other_pay);
        // The count of orders recorded before this tap, so the next one can be found by index.
        int handed = StandInPayApp.getOrders().size();
        tap(activity, R.id.tv_pay);
        assertEquals(2, handedToPayApp(handed));
        leaveAndReturn(controller);
        // Back with the order still unpaid, the page switches to its failed state: the title
        // changes, the amount block hides and the amount moves to its second text.
        waitFor(() -> "支付失败".equals(text(activity, R.id.tv_title)));
        assertFalse(shown(activity, R.id.llyt_amount));
        assertEquals("¥128.50", text(activity, R.id.tv_amount2));

        tap(activity, R.id.ckb_other_pay);
        tap(activity, R.id.iv_wechatpay_select);
        tap(activity, R.id.tv_pay);
        assertEquals(1, handedToPayApp(handed + 1));
        // With the order marked paid on the server, the check the page runs on return opens the
        // result page.
        server.setOrderPaid("202401010001");
        leaveAndReturn(controller);
        started(activity, PayResultActivity.class);
    }

    /** waits until the page hands the order to the payment app (after `before` others); its pay type */
    private static int handedToPayApp(int before) {
        // before is the count taken just ahead of the tap, so once more exist, this tap's order
        // sits at that index.
        waitFor(() -> StandInPayApp.getOrders().size() > before);
        StandInPayApp.Order order = StandInPayApp.getOrders().get(before);
        assertEquals("202401010001", order.getOrderNo());
        return order.getPayType();
    }

    @Test
    public void payChecksAndThePayPassword() {
        PayActivity activity = openPayLoaded(1);
        tap(activity, R.id.tv_pay);
        // An empty code is caught on the page; a wrong one is rejected with a toast after the tap.
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_verify_code, "000000");
        tap(activity, R.id.tv_pay);
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());

        // The switch trades the SMS code row for the pay password row.
        tap(activity, R.id.tv_switch_vefication_code);
        assertTrue(shown(activity, R.id.rlyt_use_balance_password));
        assertFalse(shown(activity, R.id.rlyt_use_verification_code));
        tap(activity, R.id.tv_pay);
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        tap(activity, R.id.tv_forget_balance_pwd);
        started(activity, ModifyPayPwdActivity.class);
        EditText password = activity.findViewById(R.id.et_balance_pwd);
        password.setText("pay999");
        tap(activity, R.id.tv_pay);
        // A wrong password is known only after the server replies, hence the wait; the right one
        // then pays.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        password.setText("pay123");
        tap(activity, R.id.tv_pay);
        started(activity, PayResultActivity.class);
    }

    @Test
    public void ordersThatCannotBePaidCloseThePage() {
        // Order 4 is already paid: its dialog's OK opens the order list on tab 1 and closes the
        // page.
        PayActivity paid = openPay(4, 0, 0).get();
        Dialog dialog = waitForDialog(null);
        assertEquals("订单已支付", dialogText(dialog, R.id.tv_refund_apply_title));
        dialog.findViewById(R.id.tv_apply_ok).performClick();
        assertEquals(1, started(paid, OrderListActivity.class).getIntExtra("tab", 0));
        assertTrue(paid.isFinishing());

        // Order 3 can't be paid: the page closes with a toast and no dialog.
        PayActivity invalid = openPay(3, 0, 1).get();
        waitFor(invalid::isFinishing);
        assertEquals("订单已失效，将为您取消订单", ShadowToast.getTextOfLatestToast());

        // Order 2 is past its deadline: the dialog comes back when a code is requested after
        // cancelling it, and OK finishes the page.
        PayActivity expired = openPay(2, 0, 1).get();
        // Passing the previous dialog makes waitForDialog hold out for a new one.
        dialog = waitForDialog(dialog);
        assertEquals("支付期限过了，下次要早点哦。", dialogText(dialog, R.id.tv_refund_apply_title));
        dialog.cancel();
        tap(expired, R.id.btn_send_verify_code);
        dialog = waitForDialog(dialog);
        assertEquals("支付期限过了，下次要早点哦。", dialogText(dialog, R.id.tv_refund_apply_title));
        dialog.findViewById(R.id.tv_apply_ok).performClick();
        waitFor(expired::isFinishing);
    }

    @Test
    public void itemsNoLongerOnSaleGoToTheCartOrTheOrder() {
        // Order 5 has two items no longer on sale, listed as "id ×count" rows; the list button
        // opens the cart, and closing the dialog opens the order detail and finishes the page.
        PayActivity activity = openPayLoaded(5);
        tap(activity, R.id.ckb_other_pay);
        tap(activity, R.id.tv_pay);
        Dialog products = waitForDialog(null);
        LinearLayout rows = products.findViewById(R.id.ll_product_list);
        assertEquals("501 ×1", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("502 ×2", ((TextView) rows.getChildAt(1)).getText().toString());
        products.findViewById(R.id.btn_product_list).performClick();
        started(activity, CartActivity.class);

        tap(activity, R.id.tv_pay);
        products = waitForDialog(products);
        products.findViewById(R.id.iv_product_list_close).performClick();
        assertEquals("5", started(activity, OrderDetailActivity.class).getStringExtra("order_id"));
        assertTrue(activity.isFinishing());

        // Order 6 shows no dialog and goes straight to the order detail with a toast.
        PayActivity none = openPayLoaded(6);
        tap(none, R.id.ckb_other_pay);
        tap(none, R.id.tv_pay);
        assertEquals("6", started(none, OrderDetailActivity.class).getStringExtra("order_id"));
        assertEquals("订单中有商品已失效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reopenedGroupAsksFirst() {
        // Order 10 asks for confirmation before paying by password; cancel keeps the page, confirm
        // pays.
        PayActivity activity = openPayLoaded(10);
        tap(activity, R.id.tv_switch_vefication_code);
        type(activity, R.id.et_balance_pwd, "pay123");
        tap(activity, R.id.tv_pay);
        Dialog ask = waitForDialog(null);
        ask.findViewById(R.id.dialog_confirm_cancel_tv).performClick();
        tap(activity, R.id.tv_pay);
        ask = waitForDialog(ask);
        ask.findViewById(R.id.dialog_confirm_tv).performClick();
        started(activity, PayResultActivity.class);
    }

    @Test
    public void countdownEndAndBackDialog() {
        // pageType 1 opens the page in its failed state with the second countdown text.
        PayActivity activity = openPay(1, 1, 1).get();
        waitFor(() -> text(activity, R.id.tv_pay_countdown2).startsWith("请在 00:"));
        assertEquals("支付失败", text(activity, R.id.tv_title));
        tap(activity, R.id.ibt_back);
        Dialog back = ShadowDialog.getLatestDialog();
        assertEquals("确定取消支付？", dialogText(back, R.id.tv_confirm_title));
        back.findViewById(R.id.tv_confirm_left).performClick();
        assertFalse(back.isShowing());

        // Idling past the 30-minute payment window ends the countdown and brings up the deadline
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        Dialog over = waitForDialog(back);
        assertEquals("支付期限过了，下次要早点哦。", dialogText(over, R.id.tv_refund_apply_title));
        tap(activity, R.id.ibt_back);
        // Back reuses the earlier confirm dialog, so its right button is clicked through the old
        // reference.
        back.findViewById(R.id.tv_confirm_right).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void networkErrorLetsTheUserPayAgain() {
        PayActivity activity = openPayLoaded(1);
        tap(activity, R.id.ckb_other_pay);
        tap(activity, R.id.iv_lakalapay_select);
        server.stop();
        // With the server down the request fails: the spinner clears and no screen starts.
        tap(activity, R.id.tv_pay);
        waitLoaded(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());

        server = StandInServer.start();
        // Pointing AppConfig.apiBaseUrl at the restarted server lets the same page pay on the next
        // tap.
        AppConfig.apiBaseUrl = server.url() + "/easySupport";
        tap(activity, R.id.tv_pay);
        started(activity, PayResultActivity.class);
    }
}
