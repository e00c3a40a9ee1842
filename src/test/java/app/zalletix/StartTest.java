/*
 * Checks the app's start and the request path. The Application must be the one App.getContext
 * returns, and the login screen must show its fields. The forced-logout broadcast must open
 * LoginActivity with flag 1 and a dialog carrying its message, unless the sender lacks the app's
 * permission. Verify-code requests must come back through onSuccess or onError, and a masked
 * mobile must be left out of updateCustomerInfo's body. Tests use waitFor wherever the reply
 * arrives from another thread.
 */
package app.zalletix;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.AppConfig;
import app.zalletix.view.login.LoginActivity;

import com.sun.net.httpserver.HttpServer;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.RequestCallBack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and the server client's round trip. */
public class StartTest extends AppTestBase {

    @Test
    public void appStartsAndLoginShowsItsFields() {
        // App.getContext must be the Robolectric application itself, so app code and the test
        // share the same context and shadows.
        assertSame(RuntimeEnvironment.getApplication(), App.getContext());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (int id : new int[]{R.id.et_phone, R.id.et_verification_code, R.id.bt_login, R.id.tv_verification,
                R.id.tv_register, R.id.mAreaCodeTv}) {
            // isShown also needs every ancestor to be visible, so a hidden parent container fails
            // this too.
            assertTrue(activity.findViewById(id).isShown());
        }
    }

    @Test
    public void forcedLogoutBroadcastOpensLoginWithTheMessage() {
        // The action string must match, character for character, the one the app listens for.
        App.getContext().sendBroadcast(new Intent("com.zalletix.action_lgoin_out").putExtra("msg", "账号已在别处登录"));
        idle();
        // The receiver starts LoginActivity through the application context, which is why the
        // started intent is read from that context's shadow.
        Intent opened = shadowOf(App.getContext()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("flag", 0));

        // Building LoginActivity with the captured intent reproduces the hand-off, and that is
        // what brings up the message dialog.
        Robolectric.buildActivity(LoginActivity.class, opened).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("账号已在别处登录", message.getText().toString());
    }

    @Test
    public void aLogoutBroadcastFromASenderWithoutTheAppsPermissionIsIgnored() {
        // the sender holds no permission (another app's broadcast)
        shadowOf(App.getContext().getPackageManager()).getInternalMutablePackageInfo("app.zalletix").requestedPermissions = new String[0];
        shadowOf(App.getContext()).denyPermissions("app.zalletix.permission.LOGIN_OUT");
        App.getContext().sendBroadcast(new Intent("com.zalletix.action_lgoin_out").putExtra("msg", "账号已在别处登录"));
        idle();
        assertNull(shadowOf(App.getContext()).getNextStartedActivity());
    }

    @Test
    public void requestReachesTheServerAndRepliesComeBackThroughTheCallback() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Single-element arrays let the anonymous callbacks store results that the test then
        // reads; -1 marks that no error has arrived yet.
        final String[] code = new String[1];
        final int[] error = {-1};
        EasySupportApi.getInstance().getVerifyCode("13812345678", 2, "1001", "", new RequestCallBack(activity) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                code[0] = response.getString("checkCode");
            }

            @Override
            public void onError(int type) {
            }
        });
        waitFor(() -> code[0] != null);
        // The code that comes back must be the one the server last issued for this mobile.
        assertEquals(server.lastCode("13812345678"), code[0]);

        // a registered mobile asking for a register code: the server answers "020", onFailure hands on to onError
        EasySupportApi.getInstance().getVerifyCode("13800000001", 0, "1001", "", new RequestCallBack(activity) {
            @Override
            public void onSuccess(ApiResponse response) {
            }

            @Override
            public void onError(int type) {
                error[0] = type;
            }
        });
        waitFor(() -> error[0] != -1);
        // The rejection reaches onError with type 0.
        assertEquals(0, error[0]);
    }

    @Test
    public void aMaskedMobileIsNotSentAsTheCustomersMobile() throws Exception {
        String[] body = {null};
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        HttpServer capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        capture.createContext("/", ex -> {
            body[0] = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A minimal success reply lets the request complete; only the captured request body
            // matters.
            byte[] reply = "{\"Code\":\"000\",\"Message\":\"\",\"Result\":\"{}\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        capture.start();
        // apiBaseUrl is pointed at the capture server instead of the StandInServer, and the next
        // @Before sets it back.
        AppConfig.apiBaseUrl = "http://127.0.0.1:" + capture.getAddress().getPort() + "/easySupport";
        EasySupportApi.getInstance().updateCustomerInfo("10001", "1", "", "", "", "138*****001", "", "", "", "", "",
                new RequestCallBack(App.getContext()) {
                    public void onSuccess(ApiResponse response) { }
                    public void onError(int type) { }
                });
        waitFor(() -> body[0] != null);
        capture.stop(0);
        assertTrue(body[0].contains("\"Sex\":\"1\""));
        // A mobile given with asterisks must not appear under any Mobile key, while Sex is still
        // sent.
        assertFalse(body[0].contains("Mobile"));
    }
}
