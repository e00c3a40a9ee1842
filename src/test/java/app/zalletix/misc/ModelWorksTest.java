/*
 * Exercises three model works against the test server: the app version check, the merchant
 * constants load and the cart count badge. checkVersion and the constants test turn the async
 * callbacks into plain results by waiting for a value that the callback sets. The two version
 * tests differ only in the UPDATE_RELEASE string, which StringsApp overrides for one of them. The
 * count test also checks that a destroyed screen never receives its result.
 */
package app.zalletix.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.AppConfig;
import app.zalletix.core.CustomerStore;
import app.zalletix.model.javabean.custompage.TabListBean;
import app.zalletix.model.modelWork.AppVersionModelWork;
import app.zalletix.model.modelWork.ConstantsInfoModelWork;
import app.zalletix.model.modelWork.CustomerCountWork;
import app.zalletix.view.customer.ModifyPwdActivity;

import com.u1city.module.base.BaseActivity;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.RequestCallBack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The version check, the merchant constants and the cart count badge. */
public class ModelWorksTest extends MiscTestBase {

    private String checkVersion() {
        BaseActivity activity = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        final String[] reply = new String[1];
        new AppVersionModelWork().checkVersion(activity, new RequestCallBack(activity) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // Joins newVersion and isUpdate into one string so that a single assertEquals
                // covers both fields.
                reply[0] = response.getString("newVersion") + " " + response.getInt("isUpdate");
            }

            @Override
            public void onError(int type) {
            }
        });
        // Polls until the callback fills the slot; the error callback leaves it null.
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void versionCheckUsesTheTestEndpointUnlessUpdateReleaseIsTrue() {
        // the test endpoint sends no app version, so the server never asks for an update
        assertEquals("9.9.9 0", checkVersion());
    }

    @Test
    @Config(application = StringsApp.class)
    public void versionCheckOfAReleaseBuildSendsTheAppVersion() {
        // StringsApp returns this value for the resource, which makes the build count as a
        // release.
        StringsApp.STRINGS.put(R.string.UPDATE_RELEASE, "true");
        assertEquals("9.9.9 1", checkVersion());
    }

    @Test
    public void constantsSaveTheMerchantsSettingsAndMergeTheGuideIntoTheCustomer() {
        logIn("13800000001", "abc123");
        BaseActivity activity = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // A stale business name and H5 base are saved first, so the assertions below show that the
        // constants replaced them.
        AppConfig.customer.getGuideBean().setBusinessName("旧名");
        CustomerStore.getInstance(activity).save(AppConfig.customer);
        AppConfig.setH5BaseUrl("http://old.example");

        new ConstantsInfoModelWork().loadConstants(activity, new ConstantsInfoModelWork.PageTypeCallback() {
            public void foundPageType(int type) { }
            public void foundPageTabs(List<TabListBean> beanList) { }
            public void homePageType(int type) { }
            public void homePageTabs(List<TabListBean> beanList) { }
        });
        SharedPreferences prefs = activity.getSharedPreferences("login_prefs", Context.MODE_PRIVATE);
        // isOpenScanCodePay turning true marks that the constants reply has been saved, so the
        // other checks come after it.
        waitFor(() -> prefs.getBoolean("isOpenScanCodePay", false));
        // 3001 is the store id that the constants reply stores.
        assertEquals(3001, prefs.getInt("storeId", 0));
        assertEquals(server.url() + "/h5", AppConfig.getH5BaseUrl());
        AppConfig.loadCustomer(activity);
        // Reloading from the store shows that the guide's business name was merged into the saved
        // customer while the mobile from the login stayed.
        assertEquals("臻选商城", AppConfig.customer.getGuideBean().getBusinessName());
        assertEquals("13800000001", AppConfig.customer.getMobile());
    }

    @Test
    public void cartCountIsShownWhileTheScreenIsOpen() {
        logIn("13800000001", "abc123");
        BaseActivity activity = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        TextView count = new TextView(activity);
        count.setVisibility(View.GONE);
        // The badge becomes visible with the count only once the reply arrives, hence the wait.
        CustomerCountWork.loadAndShowCount(activity, count);
        waitFor(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("2", count.getText().toString());

        // a screen that is gone: bound to its lifecycle, the count is never shown
        ActivityController<ModifyPwdActivity> left = Robolectric.buildActivity(ModifyPwdActivity.class).setup();
        TextView late = new TextView(left.get());
        late.setVisibility(View.GONE);
        // The activity goes through its full teardown before the request starts.
        left.pause().stop().destroy();
        CustomerCountWork.loadAndShowCount(left.get(), late);
        // A fixed second of idling replaces waitFor, since the test waits for something that must
        // never happen.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            idle();
        }
        // Still GONE after that second means that the reply, if any came, was not applied.
        assertEquals(View.GONE, late.getVisibility());
    }
}
