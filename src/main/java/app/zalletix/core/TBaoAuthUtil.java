/*
 * Helpers for the login flow. handleLoginResult parses the login response and fills in the auth
 * state plus either the Taobao nick and logo or the phone and password. It then has
 * saveCustomerAndCallback store the customer, refresh AppConfig's cache and pass a result code to
 * TAuthCallBack.onSucess. handleTaobaoResult routes on the same codes: -1 opens the guider code
 * screen, 1 opens the main screen, and anything else shows a toast. loadShareTips and logoutTaobao
 * are independent asynchronous calls.
 */
package app.zalletix.core;

import android.content.Intent;
import android.util.Log;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.jsonanalyis.login.CustomerInfoAnalyis;
import app.zalletix.view.MainActivity;
import app.zalletix.view.login.GuiderCodeActivity;

import com.android.volley.VolleyError;
import com.taobao.tae.sdk.TaeSDK;
import com.taobao.tae.sdk.callback.LogoutCallback;
import com.u1city.androidframe.common.toast.ToastUtil;
import com.u1city.androidframe.common.text.StringUtil;
import com.u1city.module.common.LogUtil;
import com.u1city.module.common.ResponseListener;
import com.u1city.module.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 淘宝授权
 */
public class TBaoAuthUtil {

    public static final String EMPTY_TEXT = "";

    public static void handleLoginResult(BaseActivity context, TAuthCallBack callBack, String authenticated, JSONObject result, String phone,
                                         String password, boolean isLoginTB, String userNick, String logourl) {
        CustomerInfoAnalyis customerInfoAnalyis = new CustomerInfoAnalyis(result);
        if (customerInfoAnalyis.isSuccess()) {
            CustomerBean customerBean = customerInfoAnalyis.getCustomerBean();
            int isBusinessActive = customerBean.getIsBusinessActive();
            int isGuiderActive = customerBean.getIsGuiderActive();
            int customerId = customerBean.getCustomerId();

            Log.v("TBaoAuthUtil", "authenticated:" + authenticated);
            customerBean.setAuthenticated(authenticated);

            // A Taobao login keeps the nick and logo passed in. Otherwise the mobile number from
            // the response takes priority, the typed phone is used only when the response has
            // none, and the password is stored.
            if (isLoginTB) {
                customerBean.setUserNick(userNick);
                customerBean.setLogourl(logourl);
            } else {
                if (!StringUtil.isEmpty(customerBean.getMobile()))
                    customerBean.setMobile(customerBean.getMobile());
                else
                    customerBean.setMobile(phone);
                customerBean.setPassword(password);
            }
            saveCustomerAndCallback(context, callBack, customerBean, isBusinessActive, isGuiderActive, customerId);
        } else {
            // A failed response shows a toast and calls onFailure; callBack must be non-null here,
            // while the success path tolerates null.
            ToastUtil.show(context, EMPTY_TEXT);
            callBack.onFailure();
        }
    }

    private static void saveCustomerAndCallback(BaseActivity context, TAuthCallBack callBack, CustomerBean customerBean, int isBusinessActive, int isGuiderActive, int customerId) {
        // Saving before loadCustomer makes AppConfig.customer reflect the new login at once.
        CustomerStore.getInstance(context).save(customerBean);
        AppConfig.loadCustomer(context);
        LogUtil.d("TBaoAuthUtil", "phone:" + customerBean.getMobile());
        LogUtil.d("TBaoAuthUtil", "customerId:" + customerId + " -- isBusinessActive:" + isBusinessActive + " -- isGuiderActive:" + isGuiderActive);
        int loginResult;
        // Maps isGuiderActive to the result code: 0 gives -1, 1 gives 1, and any other value, such
        // as 2, gives -2.
        if (isGuiderActive == 0) {
            loginResult = -1;
        } else if (isGuiderActive == 1) {
            loginResult = 1;
            LogUtil.d("TBaoAuthUtil", "update sql");
        } else {
            loginResult = -2;
        }
        if (callBack != null)
            callBack.onSucess(loginResult);
    }

    public static void loadShareTips(final BaseActivity context, final CustomerBean customer, final int customerId) {
        // On success, saves the new share-tips flag and reloads AppConfig's cache; a network error
        // is ignored.
        EasySupportApi.getInstance().getShareTips(customerId, new ResponseListener(context) {

            @Override
            public void onResponse(JSONObject response) {

                try {
                    // Result is read as text and parsed again into an object before isShareTips is
                    // taken from it; a parse failure is only printed.
                    JSONObject result = new JSONObject(response.getString("Result"));
                    String isShareTips = result.getString("isShareTips");
                    customer.setIsShareTips(isShareTips);
                    CustomerStore.getInstance(context).save(customer);
                    AppConfig.loadCustomer(context);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

    }

    public interface TAuthCallBack {
        void onSucess(int result);

        void onFailure();
    }

    /**
     * 注销淘宝
     *
     * @param activity
     */
    public static void logoutTaobao(final BaseActivity activity) {
        // Runs the logout on a new thread so the caller returns at once; a failed logout is
        // ignored.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TaeSDK.logout(activity, new LogoutCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.show(activity, EMPTY_TEXT);

                    }

                    @Override
                    public void onFailure(int i, String s) {
                    }
                });

            }
        }).start();
    }

    /**
     * 处理登录淘宝结果
     *
     * @param loginResult
     */
    public static void handleTaobaoResult(int loginResult, BaseActivity context, int type) {
        // -1 means the guider is not active: the guider code screen opens with type, and the
        // Taobao login screen is told to close.
        if (loginResult == -1) {
            gotoGuiderCode(context, type);
            context.sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
        } else if (loginResult == 1) {
            gotoMainActivity(context);
            context.sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
            context.sendBroadcast(new Intent("ACTION_REFRESH_MAINACTIVITY"));
            context.finish();
        } else {
            ToastUtil.show(context, EMPTY_TEXT);
        }

    }

    private static void gotoMainActivity(BaseActivity context) {
        context.startActivity(new Intent(context, MainActivity.class));
        context.finish();
    }

    /**
     * Passes type through unchanged as the "Type" extra and finishes the calling activity.
     */
    private static void gotoGuiderCode(BaseActivity context, int type) {
        Intent intent = new Intent(context, GuiderCodeActivity.class);
        intent.putExtra("Type", type);
        context.startActivity(intent);
        context.finish();
    }


}
