/*
 * Walks the two-step register screen (phone, SMS code and optional invitation code, then password)
 * against the test server. Local validation toasts are checked straight after a tap. Server
 * answers for sending a code, looking up an invitation code and registering are awaited with
 * waitFor on a toast, a visible layout or a started screen. Each test builds its own
 * RegisterActivity. The scanner and dialog cases feed results in through Robolectric shadows
 * instead of real screens.
 */
package app.zalletix.login;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.AppConfig;
import app.zalletix.view.H5.WebPageActivity;
import app.zalletix.view.MainActivity;
import app.zalletix.view.login.GuiderCodeActivity;
import app.zalletix.view.login.LoginActivity;
import app.zalletix.view.login.RegisterActivity;
import app.zalletix.view.productList.ScannerCameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Registering. */
public class RegisterActivityTest extends LoginTestBase {

    private RegisterActivity open() {
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private static void dialogClick(int id) {
        // Taps a button in the most recently shown dialog and idles so its handler runs.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void checksInvitationCodeBackDialogAndRegisterOpensMain() {
        RegisterActivity a = open();
        toastOn(a, NEXT, "请输入手机号码");
        type(a, PHONE, "1380000");
        // The short number is rejected both by the get-code button and by next.
        toastOn(a, GET, "手机号码不正确");
        toastOn(a, NEXT, "手机号码不正确");
        // With a valid number, getCode waits for the countdown and returns the code the server
        // sent.
        String code = getCode(a, PHONE, GET, "13900000009");
        toastOn(a, NEXT, "请输入验证码");
        // wrong() always gives a different six-digit code, so the mismatch toast appears.
        type(a, CODE, wrong(code));
        toastOn(a, NEXT, "验证码错误");
        type(a, CODE, code);
        // ll_isopen reveals the invitation code field; the second test registers without opening
        // it.
        click(a, R.id.ll_isopen);
        assertTrue(shown(a, R.id.layout_account_guider_code_fl));
        type(a, INVITE, "ABC");
        // Three characters fail the local format check at once; ZZZZZZ gets past it, so its
        // rejection has to be awaited from the server.
        toastOn(a, NEXT, "邀请码格式错误");
        type(a, INVITE, "ZZZZZZ");
        click(a, NEXT);
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        type(a, INVITE, "A1B2C3");
        click(a, NEXT);
        // A known code moves on to the password step, where the account layout is hidden and the
        // password layout shown.
        waitFor(() -> shown(a, R.id.layout_account_pwd_ll));
        assertFalse(shown(a, R.id.layout_account_ll));

        click(a, R.id.ibt_back); // the password step asks first: cancel stays, ok goes a step back
        // Cancel keeps the password step; ok returns to the first step with its fields still
        // filled, so next can be tapped again without retyping.
        dialogClick(R.id.btn_cancel);
        assertTrue(shown(a, R.id.layout_account_pwd_ll));
        click(a, R.id.ibt_back);
        dialogClick(R.id.btn_ok);
        assertTrue(shown(a, R.id.layout_account_ll) && !shown(a, R.id.layout_account_pwd_ll));
        click(a, NEXT);
        waitFor(() -> shown(a, R.id.layout_account_pwd_ll));

        toastOn(a, CONFIRM, "请输入密码");
        type(a, PWD, "abc");
        // Three characters fail the length rule that the toast gives as 6 to 16.
        toastOn(a, CONFIRM, "登录密码至少为6至16位");
        type(a, PWD, "abc123");
        submit(a, CONFIRM);
        next(a, MainActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Registering also sends the close broadcast that LoginByAccountsActivity finishes on, and
        // it saves the customer, so loadCustomer returns true.
        assertTrue(broadcastSent("ACTION_CLOSE_LOGIN_TAOBAO"));
        assertTrue(AppConfig.loadCustomer(a));
        assertEquals("13900000009", AppConfig.customer.getMobile());
        assertEquals("abc123", AppConfig.customer.getPassword());
        // The guide found for the invitation code is kept on the saved customer.
        assertEquals(201, AppConfig.customer.getGuideBean().getGuiderId());
    }

    @Test
    public void agreementProtocolAndRegisterWithoutCodeOpensGuiderCode() {
        // No login runs in this test, so the base is set by hand before the screen opens and
        // builds its agreement link from it.
        AppConfig.setH5BaseUrl(server.url() + "/h5"); // the H5 base a login keeps
        RegisterActivity a = open();
        click(a, R.id.layout_account_protocol_iv);
        // Unticking the agreement makes next unclickable; ticking it again restores it.
        assertFalse(a.findViewById(NEXT).isClickable());
        click(a, R.id.layout_account_protocol_iv);
        assertTrue(a.findViewById(NEXT).isClickable());
        click(a, R.id.layout_account_protocol_tv);
        // The web screen is built from the intent that the agreement link started.
        WebPageActivity web = Robolectric.buildActivity(WebPageActivity.class, next(a, WebPageActivity.class)).setup().get();
        assertEquals("用户注册协议", text(web, R.id.tv_title));
        // tmallShopId=1001 is the same value the register page factory produces in H5HelpersTest.
        assertEquals(server.url() + "/h5/ldyUserRegister?tmallShopId=1001",
                shadowOf((WebView) web.findViewById(R.id.wv_web_page)).getLastLoadedUrl());

        // Registering without opening the invitation field leads to GuiderCodeActivity instead of
        // MainActivity.
        type(a, CODE, getCode(a, PHONE, GET, "13900000010"));
        click(a, NEXT);
        type(a, PWD, "abc123");
        submit(a, CONFIRM);
        next(a, GuiderCodeActivity.class);
        assertEquals("13900000010", AppConfig.customer.getMobile());
    }

    @Test
    public void scannedCodeFillsTheInvitationFieldAndAGuideIdIsLookedUp() {
        RegisterActivity a = open();
        click(a, R.id.layout_account_guider_code_iv);
        // The scan icon starts the scanner for a result, with request code 999.
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ScannerCameraActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(999, scan.requestCode);
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("code", "https://s.example/r?guideCode=D4E5F6"));
        // A guideCode parameter is copied into the field at once, since the assertion does not
        // wait.
        assertEquals("D4E5F6", text(a, INVITE));
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("code", "https://s.example/r?guideId=203"));
        // A guideId parameter needs a server lookup, so the field changes only once the reply
        // gives that guide's code.
        waitFor(() -> text(a, INVITE).equals("G7H8J9"));
    }

    @Test
    public void aNetworkErrorOnTheCodeRequestLetsTheUserAskAgain() {
        RegisterActivity a = open();
        type(a, PHONE, "13900000013");
        // Stopping the server makes the code request fail.
        server.stop();
        click(a, GET); // a valid number: the button is disabled until the reply
        // The failure has to re-enable the button; otherwise the user could never ask for a code
        // again.
        waitFor(() -> a.findViewById(GET).isEnabled());
    }

    @Test
    public void alreadyRegisteredPhoneShowsTheDialogThatOpensLogin() {
        RegisterActivity a = open();
        type(a, PHONE, "13800000001");
        click(a, GET);
        // For a number that is already registered, the reply opens a dialog instead of starting a
        // countdown.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("手机号码13800000001已经是会员账号，您可以直接登录！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // The button is enabled again once the dialog appears.
        assertTrue(a.findViewById(GET).isEnabled());
        dialogClick(R.id.btn_ok);
        Intent login = next(a, LoginActivity.class);
        // Ok opens login with the number filled in and fromRegister=1, then closes the register
        // screen.
        assertEquals("13800000001", login.getStringExtra("mobile"));
        assertEquals(1, login.getIntExtra("fromRegister", 0));
        assertTrue(a.isFinishing());
    }
}
