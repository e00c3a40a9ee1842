/*
 * Drives the account-and-password login screen with Robolectric against the test server that the
 * base classes provide. Each test opens the screen with the same intent and then types, taps and
 * checks toasts, started screens and saved login state through the LoginTestBase helpers. Order
 * matters within a test: validation toasts are read right after a tap, while later assertions take
 * intents from the queue that earlier taps filled.
 */
package app.zalletix.login;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.core.AppConfig;
import app.zalletix.view.MainActivity;
import app.zalletix.view.login.ForgetPwdActivity;
import app.zalletix.view.login.LoginByAccountsActivity;
import app.zalletix.view.settings.ModifyAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** Login by phone or e-mail and password. */
public class LoginByAccountsActivityTest extends LoginTestBase {

    /** as LoginActivity's "password login" link opens it */
    private LoginByAccountsActivity open() {
        // Number and area code are empty and only the country name is given; the first assertion
        // shows the screen then displays +86 after that name.
        Intent intent = new Intent().putExtra("mobeil", "").putExtra("areaCode", "").putExtra("contryName", "中国大陆");
        return Robolectric.buildActivity(LoginByAccountsActivity.class, intent).setup().get();
    }

    @Test
    public void checksTogglesAndForgotPassword() {
        LoginByAccountsActivity a = open();
        assertEquals("中国大陆 +86", text(a, R.id.areaCodeTV));
        // Each toastOn reads the toast straight after the tap without waiting, so these checks run
        // in order: empty number, too-short number, then missing password.
        toastOn(a, R.id.bt_login, "请输入手机号码");
        type(a, R.id.et_phone, "12345");
        toastOn(a, R.id.bt_login, "手机号码不正确");
        type(a, R.id.et_phone, "13800000001");
        toastOn(a, R.id.bt_login, "请输入密码");
        click(a, R.id.tv_forget_password);
        // next takes the intent off the queue, so the second forgot-password tap further down is
        // read fresh and not confused with this one.
        Intent forget = next(a, ForgetPwdActivity.class);
        assertEquals("13800000001", forget.getStringExtra("telNo"));
        assertEquals("中国大陆", forget.getStringExtra("contryName"));

        EditText pwd = a.findViewById(R.id.et_password);
        click(a, R.id.show_password);
        // show_password switches the field to visible text; blank_password restores the password
        // variation and swaps which toggle is visible.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        click(a, R.id.blank_password);
        assertTrue(shown(a, R.id.show_password) && !shown(a, R.id.blank_password));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());

        // Switching to e-mail login reuses et_phone as the address field and hides the area code,
        // so the same eleven-digit number now fails the address check.
        click(a, R.id.mChangeLoginMethod);
        assertEquals("邮箱密码登录", text(a, R.id.tv_title));
        assertFalse(shown(a, R.id.areaCodeTV));
        type(a, R.id.et_phone, "");
        toastOn(a, R.id.bt_login, "请输入邮箱地址");
        type(a, R.id.et_phone, "13800000001");
        toastOn(a, R.id.bt_login, "邮箱地址不正确");
        click(a, R.id.tv_forget_password);
        // In e-mail mode the forgot-password intent carries isForgetEmail=1; the default 0 would
        // be read if the extra were absent.
        assertEquals(1, next(a, ForgetPwdActivity.class).getIntExtra("isForgetEmail", 0));
        a.sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO")); // a login done elsewhere closes it
        // Idling lets the main looper deliver the broadcast to the screen's receiver before
        // isFinishing is read.
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void phoneLoginOpensMainAndWrongPasswordShowsTheServerMessage() {
        LoginByAccountsActivity a = open();
        type(a, R.id.et_phone, "13800000001");
        type(a, R.id.et_password, "abc999");
        click(a, R.id.bt_login);
        // The wrong password is judged by the server, so the test polls until the server's error
        // text arrives as a toast instead of asserting straight after the tap.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(a, R.id.et_password, "abc123");
        submit(a, R.id.bt_login);
        next(a, MainActivity.class);
        // After a successful login, the typed password is kept in AppConfig.customer and a
        // guiderAlias is written to login_prefs.
        assertEquals("abc123", AppConfig.customer.getPassword());
        assertEquals("导购", a.getSharedPreferences("login_prefs", Context.MODE_PRIVATE).getString("guiderAlias", null));
    }

    @Test
    public void emailAccountWithoutMobileIsSentToBindOne() {
        LoginByAccountsActivity a = open();
        click(a, R.id.mChangeLoginMethod);
        type(a, R.id.et_phone, "mail3@example.com");
        type(a, R.id.et_password, "mail123");
        submit(a, R.id.bt_login);
        Intent modify = next(a, ModifyAccountActivity.class);
        // An e-mail account with no mobile opens ModifyAccountActivity in bind mode, and the
        // e-mail address is what the customer then holds as its mobile.
        assertEquals(1, modify.getIntExtra("isBindMobile", 0));
        assertEquals(2, modify.getIntExtra("pageType", 0));
        assertEquals(10003, AppConfig.customer.getCustomerId());
        assertEquals("mail3@example.com", AppConfig.customer.getMobile());
    }
}
