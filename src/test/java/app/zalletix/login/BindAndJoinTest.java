/*
 * Drives the phone-binding screen and the guider-claim screen through Robolectric. Each test first
 * seeds a stored customer with storeCustomer from the shared base, so the activity starts from a
 * known account state. The binding tests step through the validation toasts, fetch a code for a
 * fresh number, pass the code step, set a password, and then check what AppConfig.customer holds.
 * The join tests build the screen from an Intent that carries a GuideBean and a Type, claim the
 * guider, and check the guider and business ids stored afterwards.
 */
package app.zalletix.login;

import android.content.Intent;
import android.view.KeyEvent;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppConfig;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.view.MainActivity;
import app.zalletix.view.login.BindingPhoneActivity;
import app.zalletix.view.login.BrandJoinActivity;

import com.u1city.androidframe.common.text.encrypt.Md5Encoder;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.RequestCallBack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** Binding a phone to the account and claiming a guider. */
public class BindAndJoinTest extends LoginTestBase {

    /**
     * Walks the checks in order: an empty phone, a short phone, then an already registered number,
     * which shows an inline tip rather than a toast. The password step appears only after a code
     * for an unregistered number passes NEXT.
     */
    @Test
    public void bindingAPhoneChecksItThenLogsInWithIt() {
        // Customer 10003 has an empty mobile, password and nick, so binding a phone is what this
        // account needs.
        storeCustomer(10003, "", "", "", "A1B2C3", "1001"); // e-mail only account
        BindingPhoneActivity a = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
        toastOn(a, GET, "请输入手机号码");
        type(a, PHONE, "1390000");
        toastOn(a, GET, "手机号码不正确");
        toastOn(a, NEXT, "手机号码不正确");
        type(a, PHONE, "13800000002");
        click(a, GET);
        // The registered-number check answers asynchronously, so the tip is polled for instead of
        // read right after the click.
        waitFor(() -> shown(a, R.id.tv_show_tip));
        assertEquals("该手机号码已注册！", text(a, R.id.tv_show_tip));

        String code = getCode(a, PHONE, GET, "13900000011");
        assertFalse(shown(a, R.id.tv_show_tip));
        toastOn(a, NEXT, "请输入验证码");
        type(a, CODE, wrong(code));
        toastOn(a, NEXT, "验证码错误");
        type(a, CODE, code);
        // A valid code paired with a different number is still rejected, so the code is tied to
        // the number it was requested for.
        type(a, PHONE, "13900000012");
        toastOn(a, NEXT, "请输入正确的手机号码");
        type(a, PHONE, "13900000011");
        click(a, NEXT);
        // Passing NEXT reveals the password layout inside the same activity rather than opening a
        // new screen.
        assertTrue(shown(a, R.id.layout_account_pwd_ll));

        toastOn(a, CONFIRM, "请输入密码");
        type(a, PWD, "abc");
        // abc is too short for the 6 to 16 character rule, while abc123 meets it.
        toastOn(a, CONFIRM, "登录密码为6至16位数字或字母");
        type(a, PWD, "abc123");
        submit(a, CONFIRM);
        next(a, MainActivity.class);
        // The bind keeps customer id 10003 and adds the new mobile and the plain password to the
        // in-memory customer.
        assertEquals(10003, AppConfig.customer.getCustomerId());
        assertEquals("13900000011", AppConfig.customer.getMobile());
        assertEquals("abc123", AppConfig.customer.getPassword());
    }

    /**
     * Uses three separate activities: one only to show that Back finishes the first step, one
     * where the number is taken between its code and the confirm, and one that binds a number with
     * the 852 area code.
     */
    @Test
    public void backLeavesTheFirstStepAFailedBindCanBeRetriedAnAreaCodeIsBound() {
        storeCustomer(10003, "", "", "", "A1B2C3", "1001");
        BindingPhoneActivity first = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(first.isFinishing());

        // the number is registered elsewhere between its code and the bind
        BindingPhoneActivity a = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
        String code = getCode(a, PHONE, GET, "13900000021");
        type(a, CODE, code);
        click(a, NEXT);
        type(a, PWD, "abc123");
        boolean[] registered = {false};
        // getMobileLogin is called directly with the same number and code, under another password,
        // so the number is registered before CONFIRM. The flag in the callback lets waitFor block
        // until that request has finished.
        EasySupportApi.getInstance().getMobileLogin("", "13900000021", 0, Md5Encoder.encode("xyz789"), "1001", "", code,
                new RequestCallBack(a) {
                    public void onSuccess(ApiResponse response) { registered[0] = true; }
                    public void onError(int type) { }
                });
        waitFor(() -> registered[0]);
        click(a, CONFIRM);
        // CONFIRM is enabled again once the bind request returns, which marks when the failure
        // toast can be read.
        waitFor(() -> a.findViewById(CONFIRM).isEnabled());
        assertEquals("该手机号已绑定其他账号", ShadowToast.getTextOfLatestToast());

        BindingPhoneActivity hk = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
        // Entry 1 of the area code picker is the 852 entry, as the stored mobile checked below
        // shows.
        pickAreaCode(hk, R.id.areaCodeTV, 1);
        type(hk, PHONE, "61234567");
        click(hk, GET);
        // The GET text turning into the 60s countdown signals that a code was sent. The server
        // keys that code by area code, a dash and the number.
        waitFor(() -> text(hk, GET).equals("60s"));
        type(hk, CODE, server.lastCode("852-61234567"));
        click(hk, NEXT);
        type(hk, PWD, "abc123");
        submit(hk, CONFIRM);
        assertEquals("852-61234567", AppConfig.customer.getMobile());
    }

    /**
     * Builds the join screen from an intent with a GuideBean under EXTRA_GUIDE_MESSAGE and an int
     * under Type. Only the code, nick, business name and notice are set, which are the fields the
     * screen displays.
     */
    private BrandJoinActivity openJoin(String guiderCode, int type) {
        GuideBean guide = new GuideBean();
        guide.setGuiderCode(guiderCode);
        guide.setGuiderNick("小美");
        guide.setBusinessName("臻选商城");
        guide.setGuiderNotice("欢迎光临");
        Intent intent = new Intent().putExtra("EXTRA_GUIDE_MESSAGE", guide).putExtra("Type", type);
        return Robolectric.buildActivity(BrandJoinActivity.class, intent).setup().get();
    }

    /**
     * The shop line is the business name after a fixed prefix. Claiming sends a close broadcast
     * for the guider-code screen. Guider 201 and business 1001 come from the server's answer for
     * A1B2C3, since the intent sets no ids.
     */
    @Test
    public void joinByPhoneShowsTheGuideAndClaimsIt() {
        storeCustomer(10002, "13800000002", "abc123", "", "", ""); // logged in by password, no guider
        BrandJoinActivity a = openJoin("A1B2C3", 0);
        assertEquals("导购介绍", text(a, R.id.tv_title));
        assertEquals("小美", text(a, R.id.tv_guideNick));
        assertEquals("來自：臻选商城", text(a, R.id.tv_shopName));
        assertEquals("欢迎光临", text(a, R.id.tv_shopIntroduction));
        assertEquals("认领专属导购", text(a, R.id.tv_join));
        submit(a, R.id.tv_join);
        next(a, MainActivity.class);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(broadcastSent("ACTION_CLOSE_GUIDER_CODE"));
        assertEquals(10002, AppConfig.customer.getCustomerId());
        assertEquals(201, AppConfig.customer.getGuideBean().getGuiderId());
        assertEquals("1001", AppConfig.customer.getGuideBean().getBusinessId());
    }

    /**
     * With customer id 0 and only a nick, the claim can identify the buyer only by that nick. The
     * reply supplies customer id 20001, and code D4E5F6 gives guider 202 in business 1002.
     */
    @Test
    public void joinByTaobaoNickClaimsItWithASignedRequest() {
        storeCustomer(0, "", "", "淘宝买家", "", "1001"); // signed in with Taobao only
        BrandJoinActivity a = openJoin("D4E5F6", 0);
        submit(a, R.id.tv_join);
        next(a, MainActivity.class);
        assertEquals(20001, AppConfig.customer.getCustomerId());
        assertEquals("淘宝买家", AppConfig.customer.getUserNick());
        assertEquals(202, AppConfig.customer.getGuideBean().getGuiderId());
        assertEquals("1002", AppConfig.customer.getGuideBean().getBusinessId());
    }
}
