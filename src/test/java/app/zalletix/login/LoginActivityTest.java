package app.zalletix.login;

import android.content.Intent;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.AppConfig;
import app.zalletix.view.LoginCancelEvent;
import app.zalletix.view.MainActivity;
import app.zalletix.view.login.AreaCodeListActivity;
import app.zalletix.view.login.DynamicSettingPasswordActivity;
import app.zalletix.view.login.GuiderCodeActivity;
import app.zalletix.view.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: login by SMS code. */
public class LoginActivityTest extends LoginTestBase {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** types the phone, gets a code from the server, types it and logs in */
    private LoginActivity smsLogin(String phone) {
        LoginActivity a = open();
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_verification);
        waitFor(() -> text(a, R.id.tv_verification).equals("60s"));
        type(a, R.id.et_verification_code, server.lastCode(phone));
        click(a, R.id.bt_login);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return a;
    }

    @Test
    public void checksThenRightCodeLogsInAndOpensMain() {
        LoginActivity a = open();
        waitFor(() -> shown(a, R.id.llyt_register_enter)); // business 1001 has store scan code on
        clickShowsToast(a, R.id.tv_verification, "请输入手机号码");
        type(a, R.id.et_phone, "1380000");
        clickShowsToast(a, R.id.tv_verification, "手机号码不正确");
        clickShowsToast(a, R.id.bt_login, "手机号码不正确");

        type(a, R.id.et_phone, "13800000001");
        click(a, R.id.tv_verification);
        waitFor(() -> server.lastCode("13800000001") != null && text(a, R.id.tv_verification).equals("60s"));
        assertFalse(a.findViewById(R.id.tv_verification).isEnabled());
        String code = server.lastCode("13800000001");
        clickShowsToast(a, R.id.bt_login, "请输入验证码");
        type(a, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        clickShowsToast(a, R.id.bt_login, "验证码不正确");
        type(a, R.id.et_verification_code, code);
        type(a, R.id.et_phone, "13800000002");
        clickShowsToast(a, R.id.bt_login, "手机号码不正确");

        type(a, R.id.et_phone, "13800000001");
        click(a, R.id.bt_login);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        next(a, MainActivity.class);
        assertTrue(broadcastSent("ACTION_CLOSE_LOGIN_TAOBAO"));
        assertTrue(a.isFinishing());
        assertTrue(AppConfig.loadCustomer(a));
        assertEquals(10001, AppConfig.customer.getCustomerId());
        assertEquals("13800000001", AppConfig.customer.getMobile());
        assertEquals("A1B2C3", AppConfig.customer.getGuideBean().getGuiderCode());
        assertEquals(server.url() + "/h5", AppConfig.getH5BaseUrl());
        assertEquals(3001, a.getSharedPreferences("login_prefs", 0).getInt("storeId", 0));
        assertEquals(1, a.getSharedPreferences("login_prefs", 0).getInt("isNewHome", 0));
    }

    @Test
    public void unboundCustomerGetsGuiderCodeAndNewOneSetsAPassword() throws Exception {
        LoginActivity a = smsLogin("13800000002");
        assertEquals(2, next(a, GuiderCodeActivity.class).getIntExtra("Type", -1));
        assertTrue(broadcastSent("ACTION_CLOSE_LOGIN_TAOBAO"));
        assertEquals(10002, AppConfig.customer.getCustomerId());

        LoginActivity b = smsLogin("13900000001");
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
    public void areaCodeChoiceSendsCodePhoneAndBackPostsCancel() {
        LoginActivity a = open();
        click(a, R.id.mAreaCodeTv);
        Intent list = next(a, AreaCodeListActivity.class);
        assertEquals(1, list.getIntExtra("type", 0));
        AreaCodeListActivity areas = Robolectric.buildActivity(AreaCodeListActivity.class, list).setup().get();
        ListView lv = areas.findViewById(R.id.lv_area_code);
        waitFor(() -> lv.getAdapter().getCount() == 5);
        shadowOf(lv).performItemClick(1);
        assertEquals(100, shadowOf(areas).getResultCode());
        shadowOf(a).receiveResult(list, 100, shadowOf(areas).getResultIntent());
        assertEquals("香港+852", text(a, R.id.mAreaCodeTv));

        type(a, R.id.et_phone, "91234567");
        click(a, R.id.tv_verification);
        waitFor(() -> server.lastCode("852-91234567") != null);

        CancelListener listener = new CancelListener();
        EventBus.getDefault().register(listener);
        try {
            a.onBackPressed();
            assertNotNull(listener.event);
            assertTrue(a.isFinishing());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
