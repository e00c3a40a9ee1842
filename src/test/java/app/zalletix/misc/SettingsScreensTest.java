/*
 * Checks the about screen's page URL and the account security screen's masked mobile and links,
 * each after a real login through MiscTestBase. The about URL is built from the H5 base that the
 * login stored and, in a multi-store build, from the MORE_STORE_ID string that StringsApp
 * overrides. The masking test logs in several times and opens a new security screen after each
 * login.
 */
package app.zalletix.misc;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.AppConfig;
import app.zalletix.view.customer.ModifyPwdActivity;
import app.zalletix.view.settings.AboutActivity;
import app.zalletix.view.settings.AccountSecurityActivity;
import app.zalletix.view.settings.ModifyAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The about and account security screens. */
public class SettingsScreensTest extends MiscTestBase {

    private String aboutUrl() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于Zalletix", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        // The URL the WebView was last told to load, read from its shadow.
        String url = shadowOf((WebView) about.findViewById(R.id.wv_about_me)).getLastLoadedUrl();
        // The back button finishes the screen.
        about.findViewById(R.id.ibt_back).performClick();
        assertTrue(about.isFinishing());
        return url;
    }

    @Test
    public void aboutLoadsTheAboutPageOfTheLoginsH5Base() {
        logIn("13800000001", "abc123");
        assertEquals(server.url() + "/h5/aboutUs?version=1.0.0&tmallShopId=1001", aboutUrl());
    }

    @Test
    @Config(application = StringsApp.class)
    public void aboutInAMultiStoreBuildSendsTheStoreId() {
        StringsApp.STRINGS.put(R.string.MORE_STORE_ID, "88");
        logIn("13800000001", "abc123");
        // In multi-store mode the shop id becomes 0, and the store id and an ldyVersion are added.
        assertEquals(server.url() + "/h5/aboutUs?version=1.0.0&tmallShopId=0&moreStoreId=88&ldyVersion=1.3.9",
                aboutUrl());
    }

    private AccountSecurityActivity openSecurity() {
        return Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
    }

    private static String shownMobile(AccountSecurityActivity activity) {
        return ((TextView) activity.findViewById(R.id.my_setting_modify_account)).getText().toString();
    }

    @Test
    public void accountSecurityMasksTheMobileAndOpensItsPages() {
        logIn("13800000001", "abc123");
        AccountSecurityActivity activity = openSecurity();
        // For 13800000001 the first three and last three digits stay and the five between them
        // become stars.
        assertEquals("138*****001", shownMobile(activity));

        activity.findViewById(R.id.rl_modify_pwd).performClick();
        assertEquals(ModifyPwdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rl_account).performClick();
        Intent account = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModifyAccountActivity.class.getName(), account.getComponent().getClassName());
        // The account row opens ModifyAccountActivity with pageType 1, while the e-mail bind flow
        // uses 2.
        assertEquals(1, account.getIntExtra("pageType", 0));
        activity.findViewById(R.id.ibt_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mobilesWithAnAreaCodeKeepItAndMaskOnlyLongNumbers() {
        logIn("86-13800000001", "abc123");
        // For 86-13800000001 the area code goes in brackets, and the eleven-digit rest keeps three
        // digits before and four after four stars.
        assertEquals("(86)138****0001", shownMobile(openSecurity()));
        logIn("852-91234567", "hk1234");
        // 91234567 has only eight digits and is shown without masking.
        assertEquals("(852)91234567", shownMobile(openSecurity()));
        // an account without a mobile (a Taobao nick login)
        AppConfig.customer.setMobile("");
        assertEquals("", shownMobile(openSecurity()));
    }
}
