/*
 * Checks the shared pieces beneath the login screens. These are how TBaoAuthUtil turns a server
 * reply into a saved customer and a result code, how CustomerStore and AppConfig.loadCustomer
 * round-trip a customer, how share tips reach the stored customer, and how GuiderCodeAnalyis
 * classifies scanned strings. AppConfig.customer is global state, so each assertion reads what the
 * call just before it left there.
 */
package app.zalletix.login;

import android.content.Context;
import android.database.DatabaseUtils;

import app.zalletix.core.AppConfig;
import app.zalletix.core.CustomerStore;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.jsonanalyis.login.GuiderCodeAnalyis;
import app.zalletix.view.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The customer store, the parsing and the rules the login screens rest on. */
public class CustomerRulesTest extends LoginTestBase {

    /**
     * Shapes a reply like the server's envelope: a Code, an empty Message, and a Result that holds
     * the inner JSON as a string rather than as a nested object.
     */
    private static JSONObject reply(String code, String result) throws Exception {
        return new JSONObject().put("Code", code).put("Message", "").put("Result", result);
    }

    /** handleLoginResult's answer to a reply, or "failure" */
    private static String login(MainActivity a, JSONObject reply, boolean taobao) {
        // The array lets the anonymous callback hand back its outcome. The method returns null if
        // neither callback has run by the time handleLoginResult returns.
        final String[] got = new String[1];
        TBaoAuthUtil.handleLoginResult(a, new TBaoAuthUtil.TAuthCallBack() {
            public void onSucess(int result) {
                got[0] = "" + result;
            }

            public void onFailure() {
                got[0] = "failure";
            }
        }, "1", reply, "13900000001", "pw", taobao, "nick", "logo");
        return got[0];
    }

    @Test
    public void loginResultBranchesAndWhatIsSaved() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Code 001 fails and saves nothing. With Code 000, an isGuiderActive of 0 gives -1, 2
        // gives -2 and 1 gives 1, so only an active guider yields a positive result.
        assertEquals("failure", login(a, reply("001", ""), false));
        assertNull(AppConfig.customer);
        assertEquals("-1", login(a, reply("000", "{\"customerId\":7,\"isGuiderActive\":0}"), false));
        // The mobile and password are saved from the call's arguments, because the reply carries
        // neither.
        assertEquals("13900000001", AppConfig.customer.getMobile());
        assertEquals("pw", AppConfig.customer.getPassword());
        assertEquals("-2", login(a, reply("000", "{\"customerId\":7,\"isGuiderActive\":2}"), true));
        // The nick and logo arguments are saved on this taobao call.
        assertEquals("nick", AppConfig.customer.getUserNick());
        assertEquals("logo", AppConfig.customer.getLogourl());
        assertEquals("1", login(a, reply("000", "{\"customerId\":8,\"isGuiderActive\":1,\"guiderId\":201,"
                + "\"guiderCode\":\"A1B2C3\",\"businessId\":\"1001\",\"customerName\":null}"), false));
        assertEquals(8, AppConfig.customer.getCustomerId());
        assertEquals("", AppConfig.customer.getUserNick()); // a JSON null name is no nickname
        assertEquals("A1B2C3", AppConfig.customer.getGuideBean().getGuiderCode());

        TBaoAuthUtil.handleTaobaoResult(-2, a, 0); // neither bound nor unbound: stays
        assertNull(shadowOf(a).getNextStartedActivity());
        // Result 1 starts MainActivity again, broadcasts a refresh and finishes the calling
        // activity.
        TBaoAuthUtil.handleTaobaoResult(1, a, 0);
        next(a, MainActivity.class);
        assertTrue(broadcastSent("ACTION_REFRESH_MAINACTIVITY") && a.isFinishing());
    }

    @Test
    public void storeKeepsOneRowThatLoadsBack() {
        Context app = RuntimeEnvironment.getApplication();
        CustomerBean c = new CustomerBean();
        // Ids go in as strings and are read back as ints, such as 10001 and 201.
        c.setCustomerId("10001");
        c.setCustomerName("O'Neil");
        GuideBean g = new GuideBean();
        g.setGuiderId("201");
        g.setGuiderNick("小美");
        g.setBusinessId("1001");
        c.setGuideBean(g);
        CustomerStore store = CustomerStore.getInstance(app);
        store.save(c);
        assertTrue(AppConfig.loadCustomer(app));
        assertEquals("O'Neil", AppConfig.customer.getCustomerName());
        assertEquals(201, AppConfig.customer.getGuideBean().getGuiderId());
        assertEquals("小美", AppConfig.customer.getGuideBean().getGuiderNick());
        assertTrue(AppConfig.hasBusinessGuider());

        CustomerBean other = new CustomerBean();
        other.setCustomerId("10002");
        store.save(other); // no guide
        assertEquals(1, DatabaseUtils.queryNumEntries(store.getDatabase(), "customerinfo"));
        // loadCustomer still loads the customer saved without a guide, but it returns false for
        // it, in step with hasBusinessGuider.
        assertFalse(AppConfig.loadCustomer(app));
        assertEquals(10002, AppConfig.customer.getCustomerId());
        assertFalse(AppConfig.hasBusinessGuider());
    }

    @Test
    public void shareTipsAreFetchedAndSaved() {
        storeCustomer(10001, "13800000001", "abc123", "", "A1B2C3", "1001");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // loadShareTips answers asynchronously, so the in-memory flag is polled. The customer is
        // then reloaded to show that the flag was also saved.
        TBaoAuthUtil.loadShareTips(a, AppConfig.customer, 10001);
        waitFor(() -> "1".equals(AppConfig.customer.getIsShareTips()));
        AppConfig.loadCustomer(a);
        assertEquals("1", AppConfig.customer.getIsShareTips());
    }

    /**
     * A link with guideCode and guideId reports type 2 with the id. A guideCode or code parameter
     * alone, or a bare string, reports type 1 with the code. A link with neither never calls the
     * listener and shows an invite-code error toast.
     */
    @Test
    public void guiderCodeTypes() {
        final List<String> got = new ArrayList<>();
        GuiderCodeAnalyis.GuiderCodeAnalyisListener l = (type, code) -> got.add(type + ":" + code);
        GuiderCodeAnalyis gca = new GuiderCodeAnalyis();
        gca.parse("https://s.example/r?guideCode=A1B2C3&guideId=203", l);
        gca.parse("https://s.example/r?guideCode=A1B2C3", l);
        gca.parse("https://s.example/r?code=D4E5F6", l);
        gca.parse("G7H8J9", l);
        assertEquals(List.of("2:203", "1:A1B2C3", "1:D4E5F6", "1:G7H8J9"), got);
        gca.parse("https://s.example/r", l);
        assertEquals(4, got.size());
        assertEquals("邀请码错误", ShadowToast.getTextOfLatestToast());
    }
}
