/*
 * Shared helpers for the pay tests. signIn puts a customer into AppConfig, and openPay builds
 * PayActivity from an order bean and entry flags. The rest act and read like a user: taps after a
 * pause, typed and shown text, visibility, started screens and dialogs. Waiting goes through
 * waitFor from AppTestBase, since server replies arrive later. leaveAndReturn moves the process to
 * the background and back so the page's return check runs.
 */
package app.zalletix.pay;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.AppTestBase;
import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.AppConfig;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.pay.PayActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Signs a stand-in customer in and opens the pay screens the way the order pages do. */
abstract class PayTestBase extends AppTestBase {

    /** the customer of the stand-in data, as a login leaves it in AppConfig */
    static void signIn(int customerId, String mobile) {
        CustomerBean customer = new CustomerBean();
        customer.setCustomerId("" + customerId);
        customer.setMobile(mobile);
        GuideBean guide = new GuideBean();
        // Every signed-in customer here shares store 3001.
        guide.setStoreId("3001");
        customer.setGuideBean(guide);
        AppConfig.customer = customer;
    }

    /** PayActivity for stand-in order n (order number "2024010100nn"); does not wait for its page (openPayLoaded does) */
    static ActivityController<PayActivity> openPay(int orderId, int pageType, int fromOrderList) {
        OrderBean order = new OrderBean();
        order.setTid("" + orderId);
        // The order number ends in the id padded to two digits, so id 7 ends in "07" and id 10 in
        // "10".
        order.setTaobaoTradeId(String.format("2024010100%02d", orderId));
        Intent intent = new Intent().putExtra("model_order", order).putExtra("ORDER_PAY_PARAM_PAGETYPE", pageType)
                .putExtra("IS_ORDERLIST_INTO_PAY", fromOrderList);
        return Robolectric.buildActivity(PayActivity.class, intent).setup();
    }

    static PayActivity openPayLoaded(int orderId) {
        PayActivity activity = openPay(orderId, 0, 1).get();
        // The amount text is filled only once the order has loaded, so a non-empty value marks the
        // page ready.
        waitFor(() -> text(activity, R.id.tv_amount).length() > 0);
        return activity;
    }

    /** a user's tap: some time passes first (the screens ignore taps within 500 ms of the last) */
    static void tap(Activity activity, int id) {
        // 600 ms keeps each tap past the 500 ms guard; idle() then runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(id).performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** waits until the screen starts another, checks which, and hands its intent back */
    static Intent started(Activity activity, Class<?> screen) {
        // Peeking first leaves the intent in place while waiting; getNextStartedActivity then
        // takes it, so each started screen is checked once.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** the latest dialog, once a new one is showing */
    static Dialog waitForDialog(Dialog before) {
        // The latest dialog must differ from before and be showing; passing the old dialog waits
        // for a new one, while null accepts any showing dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** waits until the screen's loading indicator is gone (the reply it waited for has arrived) */
    static void waitLoaded(Activity activity) {
        waitFor(() -> !loading(activity.findViewById(android.R.id.content)));
    }

    private static boolean loading(View view) {
        // isShown needs the view and all its parents visible, so spinners inside a hidden
        // container don't count.
        if (view instanceof ProgressBar && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** the user leaves the app for the payment app, then comes back to the screen */
    static void leaveAndReturn(ActivityController<?> controller) {
        // The app is reported as cached while the page stops and as foreground before it restarts,
        // so the page sees a return from the background.
        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        controller.pause().stop();
        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        controller.restart().resume();
    }

    private static void setImportance(int importance) {
        // The process list holds only this app's process, with the given importance.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                App.getContext().getPackageName(), android.os.Process.myPid(), null);
        process.importance = importance;
        shadowOf((ActivityManager) App.getContext().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }
}
