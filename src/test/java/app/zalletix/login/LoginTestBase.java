/*
 * Gives the login tests a small user-like vocabulary on top of AppTestBase: typing, timed taps,
 * toast checks, taking the next started screen, fetching SMS codes from the test server and
 * picking an area code through the real list screen. The helpers share Robolectric's global state
 * (the main looper, the latest toast, each activity's queue of started intents), so they reset or
 * consume it as they go. Tests must therefore read results in the order they were produced.
 * storeCustomer seeds a logged-in customer by saving it to CustomerStore and reloading AppConfig
 * from there.
 */
package app.zalletix.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.AppTestBase;
import app.zalletix.R;
import app.zalletix.core.AppConfig;
import app.zalletix.core.CustomerStore;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.view.login.AreaCodeListActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the login screens: type, wait a moment, tap. */
abstract class LoginTestBase extends AppTestBase {
    /** the register and bind-phone screens' fields and buttons */
    static final int PHONE = R.id.layout_account_phone_cet, CODE = R.id.layout_account_verify_cet,
            GET = R.id.layout_account_verify_btn, NEXT = R.id.layout_account_next_btn,
            INVITE = R.id.layout_account_guider_code_cet, PWD = R.id.layout_account_pwd_cet,
            CONFIRM = R.id.layout_account_confirm_btn;

    /**
     * setText replaces the whole content, so typing "" clears the field.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads whatever the TextView shows, including an EditText's current content.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** a second passes (the screens ignore taps within 500 ms of each other), then the tap */
    static void click(Activity a, int id) {
        // idleFor advances the looper clock by a second and runs every task that falls due, which
        // also flushes earlier delayed work before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(id).performClick();
        // Running what the click posted means that toasts and started intents are ready when the
        // helper returns.
        idle();
    }

    /** taps and checks the toast it shows */
    static void toastOn(Activity a, int id, String toast) {
        // Clearing earlier toasts means that an older toast cannot satisfy the assertion when the
        // tap shows none.
        ShadowToast.reset();
        click(a, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** taps and waits until the reply opens the next screen */
    static void submit(Activity a, int id) {
        click(a, id);
        // peek leaves the intent in the queue, so the caller can still take and check it with
        // next.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
    }

    /** asks for a code and waits for the countdown on the button; the server keeps the code it sent */
    String getCode(Activity a, int phoneId, int buttonId, String phone) {
        type(a, phoneId, phone);
        click(a, buttonId);
        // The button showing 60s means that the code request succeeded and the countdown began;
        // only then is the code read.
        waitFor(() -> text(a, buttonId).equals("60s"));
        // server is the test server from AppTestBase; lastCode gives the code it sent to this
        // number.
        return server.lastCode(phone);
    }

    /** taps the area-code row, picks a row of the area-code screen for real and hands its result back */
    static void pickAreaCode(Activity a, int rowId, int row) {
        click(a, rowId);
        Intent list = next(a, AreaCodeListActivity.class);
        // The list screen is built from the captured intent because Robolectric does not start it
        // by itself.
        AreaCodeListActivity areas = Robolectric.buildActivity(AreaCodeListActivity.class, list).setup().get();
        ListView lv = areas.findViewById(R.id.lv_area_code);
        // Waits until the list's five rows have loaded before clicking one by position.
        waitFor(() -> lv.getAdapter().getCount() == 5);
        shadowOf(lv).performItemClick(row);
        // Hands the list screen's result to the caller as if it had finished, under the same
        // intent it was started with.
        shadowOf(a).receiveResult(list, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
    }

    static String wrong(String code) {
        // Always returns a six-digit code different from the given one: 000000 maps to 111111,
        // anything else to 000000.
        return code.equals("000000") ? "111111" : "000000";
    }

    static Intent next(Activity a, Class<?> expected) {
        // getNextStartedActivity removes the intent from the queue; if no screen was started it is
        // null and the next line fails with a NullPointerException, not an assertion message.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static boolean broadcastSent(String action) {
        // Scans every broadcast sent through the application so far, not only those since the
        // test's last step.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** the customer a logged-in user has in the store */
    static void storeCustomer(int id, String mobile, String password, String nick, String guiderCode, String businessId) {
        CustomerBean c = new CustomerBean();
        // The id is given to the bean as a string.
        c.setCustomerId("" + id);
        c.setMobile(mobile);
        c.setPassword(password);
        c.setUserNick(nick);
        GuideBean g = new GuideBean();
        g.setGuiderCode(guiderCode);
        g.setBusinessId(businessId);
        c.setGuideBean(g);
        // Saving and then reloading puts the customer into AppConfig.customer as well as into the
        // store.
        CustomerStore.getInstance(RuntimeEnvironment.getApplication()).save(c);
        AppConfig.loadCustomer(RuntimeEnvironment.getApplication());
    }
}
