package app.zalletix.login;

import android.app.Activity;
import android.app.Dialog;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: register. */
public class RegisterActivityTest extends LoginTestBase {

    private RegisterActivity open() {
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private String getCode(RegisterActivity a, String phone) {
        type(a, R.id.layout_account_phone_cet, phone);
        click(a, R.id.layout_account_verify_btn);
        waitFor(() -> text(a, R.id.layout_account_verify_btn).equals("60s"));
        return server.lastCode(phone);
    }

    private static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void checksInvitationCodeBackDialogAndRegisterOpensMain() {
        RegisterActivity a = open();
        clickShowsToast(a, R.id.layout_account_next_btn, "请输入手机号码");
        type(a, R.id.layout_account_phone_cet, "1380000");
        clickShowsToast(a, R.id.layout_account_verify_btn, "手机号码不正确");
        clickShowsToast(a, R.id.layout_account_next_btn, "手机号码不正确");
        String code = getCode(a, "13900000009");
        clickShowsToast(a, R.id.layout_account_next_btn, "请输入验证码");
        type(a, R.id.layout_account_verify_cet, code.equals("000000") ? "111111" : "000000");
        clickShowsToast(a, R.id.layout_account_next_btn, "验证码错误");
        type(a, R.id.layout_account_verify_cet, code);

        click(a, R.id.ll_isopen);
        assertTrue(shown(a, R.id.layout_account_guider_code_fl));
        assertEquals("收起", text(a, R.id.tv_isopen));
        type(a, R.id.layout_account_guider_code_cet, "ABC");
        clickShowsToast(a, R.id.layout_account_next_btn, "邀请码格式错误");
        type(a, R.id.layout_account_guider_code_cet, "ZZZZZZ");
        ShadowToast.reset();
        click(a, R.id.layout_account_next_btn);
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(a, R.id.layout_account_pwd_ll));
        type(a, R.id.layout_account_guider_code_cet, "A1B2C3");
        click(a, R.id.layout_account_next_btn);
        waitFor(() -> shown(a, R.id.layout_account_pwd_ll));
        assertFalse(shown(a, R.id.layout_account_ll));

        // back from the password step asks first; cancel stays, ok goes back a step
        click(a, R.id.ibt_back);
        dialogClick(R.id.btn_cancel);
        assertTrue(shown(a, R.id.layout_account_pwd_ll));
        click(a, R.id.ibt_back);
        dialogClick(R.id.btn_ok);
        assertTrue(shown(a, R.id.layout_account_ll) && !shown(a, R.id.layout_account_pwd_ll));
        click(a, R.id.layout_account_next_btn);
        waitFor(() -> shown(a, R.id.layout_account_pwd_ll));

        clickShowsToast(a, R.id.layout_account_confirm_btn, "请输入密码");
        type(a, R.id.layout_account_pwd_cet, "abc");
        clickShowsToast(a, R.id.layout_account_confirm_btn, "登录密码至少为6至16位");
        type(a, R.id.layout_account_pwd_cet, "abc123");
        click(a, R.id.layout_account_confirm_btn);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        next(a, MainActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(broadcastSent("ACTION_CLOSE_LOGIN_TAOBAO"));
        assertTrue(AppConfig.loadCustomer(a));
        assertEquals("13900000009", AppConfig.customer.getMobile());
        assertEquals("abc123", AppConfig.customer.getPassword());
        assertEquals(201, AppConfig.customer.getGuideBean().getGuiderId());
    }

    @Test
    public void agreementProtocolAndRegisterWithoutCodeOpensGuiderCode() {
        AppConfig.showToast(server.url() + "/h5"); // the H5 base a login keeps
        RegisterActivity a = open();
        click(a, R.id.layout_account_protocol_iv);
        assertFalse(a.findViewById(R.id.layout_account_next_btn).isClickable());
        click(a, R.id.layout_account_protocol_iv);
        assertTrue(a.findViewById(R.id.layout_account_next_btn).isClickable());
        click(a, R.id.layout_account_protocol_tv);
        Intent page = next(a, WebPageActivity.class);
        WebPageActivity web = Robolectric.buildActivity(WebPageActivity.class, page).setup().get();
        assertEquals("用户注册协议", text(web, R.id.tv_title));
        assertEquals(server.url() + "/h5/ldyUserRegister?tmallShopId=1001",
                shadowOf((WebView) web.findViewById(R.id.wv_web_page)).getLastLoadedUrl());

        type(a, R.id.layout_account_verify_cet, getCode(a, "13900000010"));
        click(a, R.id.layout_account_next_btn);
        assertTrue(shown(a, R.id.layout_account_pwd_ll));
        type(a, R.id.layout_account_pwd_cet, "abc123");
        click(a, R.id.layout_account_confirm_btn);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        next(a, GuiderCodeActivity.class);
        assertEquals("13900000010", AppConfig.customer.getMobile());
    }

    @Test
    public void scannedCodeFillsTheInvitationFieldAndAGuideIdIsLookedUp() {
        RegisterActivity a = open();
        click(a, R.id.layout_account_guider_code_iv);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        Intent scan = started.intent;
        assertEquals(ScannerCameraActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(999, started.requestCode);
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("code", "https://shop.example/reg?guideCode=D4E5F6"));
        assertEquals("D4E5F6", text(a, R.id.layout_account_guider_code_cet));
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("code", "https://shop.example/reg?guideId=203"));
        waitFor(() -> text(a, R.id.layout_account_guider_code_cet).equals("G7H8J9"));
    }

    @Test
    public void alreadyRegisteredPhoneShowsTheDialogThatOpensLogin() {
        RegisterActivity a = open();
        type(a, R.id.layout_account_phone_cet, "13800000001");
        click(a, R.id.layout_account_verify_btn);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("手机号码13800000001已经是会员账号，您可以直接登录！",
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(a.findViewById(R.id.layout_account_verify_btn).isEnabled());
        dialogClick(R.id.btn_ok);
        Intent login = next(a, LoginActivity.class);
        assertEquals("13800000001", login.getStringExtra("mobile"));
        assertEquals(1, login.getIntExtra("fromRegister", 0));
        assertTrue(a.isFinishing());
    }
}
