/*
 * Gives the misc tests a real logged-in state. logIn calls the mobile login API with the MD5 of
 * the password and the configured business and store ids, then passes the reply to
 * TBaoAuthUtil.handleLoginResult, which the login screens also use. It blocks with waitFor until
 * the success callback has run, so callers can read AppConfig right after it returns.
 */
package app.zalletix.misc;

import app.zalletix.AppTestBase;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppConfig;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.view.customer.ModifyPwdActivity;

import com.u1city.androidframe.common.text.encrypt.Md5Encoder;
import com.u1city.module.base.BaseActivity;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.RequestCallBack;

import org.robolectric.Robolectric;

/** Logs a customer in with the server's password login and saves it as the login screens do. */
public abstract class MiscTestBase extends AppTestBase {

    protected void logIn(final String account, final String password) {
        final BaseActivity host = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // A one-element array, so that the anonymous callback can set a flag the waiting lambda
        // reads.
        final boolean[] done = {false};
        EasySupportApi.getInstance().getMobileLogin("", account, 1, Md5Encoder.encode(password),
                AppConfig.getBusinessId(), AppConfig.getMoreStoreId(), null, new RequestCallBack(host) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The H5 base from the reply is stored before handleLoginResult runs.
                        AppConfig.setH5BaseUrl(response.getString("html5Url"));
                        TBaoAuthUtil.handleLoginResult(host, null, " ", response.getJsonObject(), account, password,
                                false, "", "");
                        done[0] = true;
                    }

                    @Override
                    public void onError(int type) {
                    }
                });
        waitFor(() -> done[0]);
    }
}
