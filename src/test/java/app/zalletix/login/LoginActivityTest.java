/*
 * Exercises the SMS-code login screen: its validation toasts, getting a code from the test server,
 * logging in, and where each kind of customer is sent next. It also covers the area-code picker,
 * the links to the other login screens, and the cancel event posted on Back. smsLogin strings the
 * steps together for tests that check only the destination.
 */
package app.zalletix.login;

import android.content.Context;
import android.content.Intent;

import app.zalletix.R;
import app.zalletix.core.AppConfig;
import app.zalletix.view.LoginCancelEvent;
import app.zalletix.view.MainActivity;
import app.zalletix.view.login.DynamicSettingPasswordActivity;
import app.zalletix.view.login.GuiderCodeActivity;
import app.zalletix.view.login.LoginActivity;
import app.zalletix.view.login.LoginByAccountsActivity;
import app.zalletix.view.login.RegisterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

/** Login by SMS code. */
public class LoginActivityTest extends LoginTestBase {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fetches a code for the phone, types it in and submits. The activity launch that follows is
     * left for the caller to inspect.
     */
    private LoginActivity smsLogin(String phone) {
        LoginActivity a = open();
        type(a, R.id.et_verification_code, getCode(a, R.id.et_phone, R.id.tv_verification, phone));
        submit(a, R.id.bt_login);
        return a;
    }

    @Test
    public void checksThenRightCodeLogsInAndOpensMain() {
        LoginActivity a = open();
        // The registration entry appears only after an asynchronous answer, so it is polled for.
        waitFor(() -> shown(a, R.id.llyt_register_enter)); // business 1001 has store scan code on
        toastOn(a, R.id.tv_verification, "请输入手机号码");
        type(a, R.id.et_phone, "1380000");
        toastOn(a, R.id.tv_verification, "手机号码不正确");
        toastOn(a, R.id.bt_login, "手机号码不正确");

        String code = getCode(a, R.id.et_phone, R.id.tv_verification, "13800000001");
        // Once a code is requested the get-code view is disabled, so a second request can't start
        // during the countdown.
        assertFalse(a.findViewById(R.id.tv_verification).isEnabled());
        toastOn(a, R.id.bt_login, "请输入验证码");
        type(a, R.id.et_verification_code, wrong(code));
        toastOn(a, R.id.bt_login, "验证码不正确");
        type(a, R.id.et_verification_code, code);
        // Changing the phone after the code was fetched makes the same code fail.
        type(a, R.id.et_phone, "13800000002");
        toastOn(a, R.id.bt_login, "手机号码不正确");
        type(a, R.id.et_phone, "13800000001");
        submit(a, R.id.bt_login);
        next(a, MainActivity.class);
        // After login, a close broadcast for the Taobao login screen is sent and this screen
        // finishes.
        assertTrue(broadcastSent("ACTION_CLOSE_LOGIN_TAOBAO") && a.isFinishing());
        assertTrue(AppConfig.loadCustomer(a));
        assertEquals(10001, AppConfig.customer.getCustomerId());
        assertEquals("13800000001", AppConfig.customer.getMobile());
        assertEquals("A1B2C3", AppConfig.customer.getGuideBean().getGuiderCode());
        // Login also leaves the H5 base url pointing at the test server and store id 3001 in the
        // login_prefs preferences.
        assertEquals(server.url() + "/h5", AppConfig.getH5BaseUrl());
        assertEquals(3001, a.getSharedPreferences("login_prefs", Context.MODE_PRIVATE).getInt("storeId", 0));
    }

    @Test
    public void unboundCustomerGetsGuiderCodeAndNewOneSetsAPassword() throws Exception {
        LoginActivity a = smsLogin("13800000002");
        // 13800000002 has an account without a guider, so it is sent to GuiderCodeActivity with
        // Type 2.
        assertEquals(2, next(a, GuiderCodeActivity.class).getIntExtra("Type", -1));

        LoginActivity b = smsLogin("13900000001");
        // A number without an account goes on to set a password. The intent carries the phone, the
        // SMS code under passw, and the raw login reply, whose Result has isSettingPassword 0.
        Intent set = next(b, DynamicSettingPasswordActivity.class);
        assertEquals("13900000001", set.getStringExtra("phone"));
        assertEquals(server.lastCode("13900000001"), set.getStringExtra("passw"));
        JSONObject reply = new JSONObject(set.getStringExtra("cuastomerResponse"));
        assertEquals(0, new JSONObject(reply.getString("Result")).getInt("isSettingPassword"));
    }

    public static class CancelListener {
        LoginCancelEvent event;

        @Subscribe
        public void onEvent(LoginCancelEvent e) {
            event = e;
        }
    }

    @Test
    public void areaCodeChoiceSendsCodePhoneOtherEntriesAndBackPostsCancel() {
        LoginActivity a = open();
        pickAreaCode(a, R.id.mAreaCodeTv, 1);
        assertEquals("香港+852", text(a, R.id.mAreaCodeTv));
        type(a, R.id.et_phone, "91234567");
        click(a, R.id.tv_verification);
        waitFor(() -> server.lastCode("852-91234567") != null);
        click(a, R.id.tv_dynamic_login); // password login gets the phone and its area
        Intent byAccount = next(a, LoginByAccountsActivity.class);
        // The extras use the keys mobeil, areaCode and contryName. The area code arrives without
        // its plus sign and the phone arrives without the area code.
        assertEquals("91234567", byAccount.getStringExtra("mobeil"));
        assertEquals("852", byAccount.getStringExtra("areaCode"));
        assertEquals("香港", byAccount.getStringExtra("contryName"));
        click(a, R.id.tv_register);
        next(a, RegisterActivity.class);

        CancelListener listener = new CancelListener();
        EventBus.getDefault().register(listener);
        // The listener is registered only around onBackPressed, so a non-null event shows that
        // Back itself posted the cancel.
        a.onBackPressed();
        EventBus.getDefault().unregister(listener);
        assertNotNull(listener.event);
        assertTrue(a.isFinishing());
    }
}
