/*
 * Runs phone-number login by one-time verification code: the user may pick an area code, requests
 * a code, then submits the number with that code. Taps and the code field's Go key reach login(),
 * which checks the input against the originalMobile and verifyCode stored by getVerificationCode's
 * success callback before calling dynamicPassWordLogin. A successful login response is saved, then
 * routed to password setup or to TBaoAuthUtil depending on isSettingPassword. The areaCode set in
 * onActivityResult is shared by both requests and by the hand-off to account login; it stays empty
 * for code 86, so those numbers are sent unprefixed and format-checked.
 */
package app.zalletix.view.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.CenterViewUtils;
import app.zalletix.center.PageSetupHelper;
import app.zalletix.core.AppConfig;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.sdk.IM.ImInitializer;
import app.zalletix.sdk.IM.ImManager;
import app.zalletix.utils.LoginPrefsUtil;
import app.zalletix.view.LoginCancelEvent;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.LoginDialog;
import app.zalletix.view.productList.ScannerCameraActivity;

import com.baidu.mobstat.StatService;
import com.u1city.androidframe.common.prefs.PrefsUtil;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.toast.ToastUtil;
import com.u1city.androidframe.common.text.PhoneValidator;
import com.u1city.androidframe.common.text.StringUtil;
import com.u1city.androidframe.customView.ClearEditText;
import com.u1city.androidframe.customView.CountTimer;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态登陆 主界面
 */

public class LoginActivity extends RealBaseActivity implements View.OnClickListener, CountTimer.OnBacllkCountTimer {

    private Button loginBtn;      //登陆按钮
    private ClearEditText phoneEt;
    private TextView registerTv;  //注册
    private TextView verificationTv; //获取验证码按钮
    private EditText verificationCodeEt; //验证码输入框
    public String TAG = LoginActivity.class.getSimpleName(); //获取当前的类名
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private LoginDialog loginDialog;  //登陆提示框
    /**
     * Read from the "flag" extra; only the value 1 makes onCreate show the "msg" extra in a
     * dialog.
     */
    private int flag;
    /**
     * originalMobile and verifyCode start empty and are written only when a code request succeeds;
     * login() requires the typed number and code to equal them, so logging in before any request
     * always fails the code check.
     */
    private String originalMobile = "";
    private String verifyCode = "";
    private AlertDialog logoutTipsDialog;
    private LinearLayout registerCodeLayout;
    private TextView mAreaCodeTv;
    /**
     * Empty means no prefix, both before any pick and after picking "86"; any other code is joined
     * to the number as "code-number".
     */
    private String areaCode = "";
    private String contryName = "中国大陆";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginDialog = new LoginDialog(this, "");
        // Lets the base class route this action to onReceiveBroadCast, which closes the screen
        // when another part of the app sends it.
        setIntentFilter(new IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));
        setContentView(R.layout.activity_login_new);
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 1) {
            logoutTipsDialog = new AlertDialog.Builder(LoginActivity.this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            logoutTipsDialog.dismiss();
                        }
                    }).setMessage(getIntent().getStringExtra("msg"))
                    .create();
            logoutTipsDialog.show();
        }


        phoneEt = (ClearEditText) findViewById(R.id.et_phone);
        verificationCodeEt = (EditText) findViewById(R.id.et_verification_code);
        verificationCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both branches return false, so the editor's own handling of the key still runs
                // after login() is triggered.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                    return false;
                }
                return false;
            }
        });
        loginBtn = (Button) findViewById(R.id.bt_login);
        loginBtn.setOnClickListener(this);

        mAreaCodeTv = (TextView) findViewById(R.id.mAreaCodeTv);
        mAreaCodeTv.setOnClickListener(this);


        registerTv = (TextView) findViewById(R.id.tv_register);
        findViewById(R.id.tv_dynamic_login).setOnClickListener(this);
        registerTv.setOnClickListener(this);
        verificationTv = (TextView) findViewById(R.id.tv_verification);
        verificationTv.setEnabled(true);
        verificationTv.setOnClickListener(this);

        // Pre-fills the phone field when the launching intent passes a "mobile" extra.
        String mobile = getIntent().getStringExtra("mobile");
        if (!StringUtil.isEmpty(mobile)) {
            phoneEt.setText(mobile);
        }

        registerCodeLayout = (LinearLayout) findViewById(R.id.llyt_register_enter);
        registerCodeLayout.setOnClickListener(this);

        // The scan-to-register entry is shown only when the server reports isOpenStoreScanCode 1
        // and hidden for 0 or on error; any other value leaves the layout's own visibility.
        EasySupportApi.getInstance().getVisitorInfoByVersion(AppConfig.getAppVersion(), AppConfig.getBusinessId(), AppConfig.getMoreStoreId(), new RequestCallBack(LoginActivity.this) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                final int isOpenStoreScanCode = response.getInt("isOpenStoreScanCode");

                if (isOpenStoreScanCode == 1) {
                    registerCodeLayout.setVisibility(View.VISIBLE);
                } else if (isOpenStoreScanCode == 0) {
                    registerCodeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int status) {
                registerCodeLayout.setVisibility(View.GONE);
            }
        });

        // Given the phone field, code field, login button and area code view, with password mode
        // off, before bind() is called.
        ButtonStateController buttonController = new ButtonStateController(phoneEt, verificationCodeEt, loginBtn, mAreaCodeTv);
        buttonController.setPasswordMode(false);
        buttonController.bind();
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        PageSetupHelper.setup(this);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(intent.getAction())) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then posts LoginCancelEvent so subscribers learn the login was abandoned
        // rather than completed.
        finish();
        EventBus.getDefault().post(new LoginCancelEvent());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing dialog before the activity goes away avoids leaking its
        // window; the field is cleared afterwards.
        if (logoutTipsDialog != null) {
            if (logoutTipsDialog.isShowing()) {
                logoutTipsDialog.dismiss();
            }
            logoutTipsDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 matches the gotoAreaCodeList(this, 100, 1) call in onClick, and only
        // result code 100 carries a choice. For example, "852" sets areaCode to "852", so 91234567
        // is sent as "852-91234567"; "86" resets areaCode to empty.
        if (requestCode == 100 && resultCode == 100) {
            String name = data.getStringExtra("NATION_NAME");
            String code = data.getStringExtra("AREA_CODE");
            mAreaCodeTv.setText(name + "+" + code);
            contryName = name;
            if (!code.equals("86")) {
                areaCode = code;
            } else {
                areaCode = "";
            }
        }

    }

    private void showSettingPassword(JSONObject result, String mobile, String password) {
        hideSoftInputFromWindow();
        // The "passw" extra carries the stored verifyCode, not the password argument, and the
        // whole login response goes along as a JSON string.
        Intent intent = new Intent(this, DynamicSettingPasswordActivity.class);
        intent.putExtra("phone", mobile);
        intent.putExtra("passw", verifyCode);
        intent.putExtra("cuastomerResponse", result.toString());
        startActivity(intent);
    }


    private void loadCustomerInfo(final JSONObject result, String mobile, String password) {
        // Hands the full login response, number and code to TBaoAuthUtil; a success result is
        // passed on with mode 2, while failure only re-enables the login button.
        TBaoAuthUtil.handleLoginResult(LoginActivity.this, new TBaoAuthUtil.TAuthCallBack() {
            @Override
            public void onSucess(int loginResult) {
                TBaoAuthUtil.handleTaobaoResult(loginResult, LoginActivity.this, 2);
            }

            @Override
            public void onFailure() {
                loginBtn.setEnabled(true);
            }
        }, " ", result, mobile, password, false, "", "");
    }


    @Override
    public void startTimerTvColor() {
        verificationTv.setTextColor(getResources().getColor(R.color.light_text_color));
    }

    @Override
    public void endTimerTvColor() {
        verificationTv.setEnabled(true);
        verificationTv.setTextColor(getResources().getColor(R.color.tab_press_color));
    }

    private void hideSoftInputFromWindow() {
        InputMethodManager inputManager = (InputMethodManager) verificationCodeEt.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active, using the code field's window
        // token.
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(verificationCodeEt.getApplicationWindowToken(), 0);
        }
    }


    /**
     * 获取验证码
     */
    public void getVerificationCode(final String mobile) {
        startLoading();
        String businessId = AppConfig.getBusinessId();
        String moreStoreId = AppConfig.getMoreStoreId();
        // Type 2 and the configured business and store ids go with the number; the success
        // response carries the checkCode that login() later compares against.
        EasySupportApi.getInstance().getVerifyCode(mobile, 2, businessId, moreStoreId, new RequestCallBack(LoginActivity.this, true) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // A new CountTimer is built for every successful request and reports back to this
                // activity.
                CountTimer countTimer = new CountTimer(verificationTv);
                countTimer.setAutoEnable(false);
                countTimer.setOnBacllkCountTimer(LoginActivity.this);
                countTimer.start();
                // Stores the number exactly as sent, including any prefix, so changing the number
                // or area code after the request makes login() reject it.
                originalMobile = mobile;
                verifyCode = response.getString("checkCode");

            }

            @Override
            public void onError(int status) {
                // On failure both buttons are re-enabled so the user can retry straight away.
                loginBtn.setEnabled(true);
                verificationTv.setEnabled(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "动态密码登录");
    }


    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "动态密码登录");
    }

    /**
     * 动态密码登陆
     */
    private void dynamicPassWordLogin(final String mobile, final String password) {
        startLoading();
        String businessId = AppConfig.getBusinessId();
        String moreStoreId = AppConfig.getMoreStoreId();
        // Sends the stored verifyCode; by this point login() has confirmed it equals what the user
        // typed.
        EasySupportApi.getInstance().getMobileLogin("", mobile, 2, "", businessId, moreStoreId, verifyCode, new RequestCallBack(LoginActivity.this, true) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // The H5 URL, IM setup and saved preferences are written before the branch below,
                // so both the password-setup and the TBaoAuthUtil paths see them.
                AppConfig.setH5BaseUrl(response.getString("html5Url"));
                ImInitializer.init(response);

                LoginPrefsUtil.saveStoreId(LoginActivity.this, response.getInt("storeId"));
                LoginPrefsUtil.saveBusinessMobile(LoginActivity.this, response.getString("businessMobile"));
                LoginPrefsUtil.saveIsNewHome(response.getInt("isNewHome"));
                LoginPrefsUtil.saveHomeRefreshMinutes(LoginActivity.this, response.getInt("homeRefreshMinutes"));
                LoginPrefsUtil.saveCustomerInfo(response);
                ImManager.getInstance().setConfig(response);
                // The read is guarded by a text search of the serialized response, so the stored
                // IM flag is only updated when that key name appears in it.
                if (response.getJsonObject().toString().contains("isExistIMAccount")) {
                    try {
                        int isExistIMAccount = response.getInt("isExistIMAccount");
                        //保存当前用户是否创建IM账户
                        PrefsUtil.putInt(LoginActivity.this, "IM_ACCOUNT_HAS_CREATE", isExistIMAccount);
                        com.u1city.module.common.LogUtil.d("LoginActivity保存当前用户是否创建了IM帐户" + isExistIMAccount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                //是否已经设置密码
                int isSettingPassword = 0;

                // "Result" is parsed as its own object; when it has no isSettingPassword key the
                // value stays 0 and the user is sent to password setup.
                org.json.JSONObject customerObj = new org.json.JSONObject(response.getJsonObject().getString("Result"));
                if (customerObj.toString().contains("isSettingPassword")) {
                    isSettingPassword = customerObj.getInt("isSettingPassword");
                }
                if (isSettingPassword == 0) {
                    showSettingPassword(response.getJsonObject(), mobile, password);
                } else {
                    loadCustomerInfo(response.getJsonObject(), mobile, password);
                }

                // Dismissed only after the branch has started the next step, so the dialog covers
                // the whole response handling.
                loginDialog.dismiss();
            }

            @Override
            public void onError(int status) {
                loginBtn.setEnabled(true);
                loginDialog.dismiss();
            }
        });

    }


    /**
     * Guards login() separately, so the Go key and the login button share one fast-click window,
     * while the inner check still uses the screen-wide fastClickAvoider.
     */
    private FastClickAvoider loginClickAvoider = new FastClickAvoider();

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_login:
                login();
                break;
            case R.id.llyt_register_enter:
                Intent codeIntent = new Intent(LoginActivity.this, ScannerCameraActivity.class);
                // Tags the scanner launch with "login" so ScannerCameraActivity is told where it
                // was opened from.
                codeIntent.putExtra("activityTag", "login");
                startActivity(codeIntent);
                break;
            case R.id.tv_dynamic_login:
                if (!fastClickAvoider.isFastClick()) {
                    MobclickAgent.onEvent(this, "loginAccountEvent");
                    Intent intent = new Intent(LoginActivity.this, LoginByAccountsActivity.class);
                    // Passes the trimmed number, the current area code and country name on, so
                    // account login opens with the same choice.
                    intent.putExtra("mobeil", phoneEt.getText().toString().trim());
                    intent.putExtra("areaCode",  areaCode);
                    intent.putExtra("contryName",  contryName);
                    startActivity(intent);
                }
                break;
            case R.id.tv_register:
                if (!fastClickAvoider.isFastClick()) {
                    MobclickAgent.onEvent(this, "loginRegisterEvent");
                    startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                }
                break;
            case R.id.mAreaCodeTv:
                // Opens the area code list with request code 100, which onActivityResult matches.
                CenterViewUtils.gotoAreaCodeList(this, 100, 1);
                break;
            case R.id.tv_verification: //验证码倒计时
                String mobile = phoneEt.getText().toString().trim();
                String totalMobile;
                // Builds the same combined number as login(), so originalMobile can equal it only
                // when neither number nor area code has changed.
                if (areaCode.equals("")) {
                    totalMobile = mobile;
                } else {
                    totalMobile = areaCode + "-" + mobile;
                }
                if (StringUtil.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号码");
                } else if (areaCode.equals("") && !PhoneValidator.isMobileNo(mobile)) {
                    ToastUtil.show(this, "手机号码不正确");
                } else {
                    if (!fastClickAvoider.isFastClick()) {
                        // The code button is disabled before the request and re-enabled either by
                        // the countdown ending or by onError.
                        startLoading();
                        verificationTv.setEnabled(false);
                        getVerificationCode(totalMobile);
                    }
                }
                break;
        }
    }

    /**
     * 登陆
     */
    private void login() {
        // Reads the number and code fresh each time, then checks in order: empty number, format
        // when no prefix, empty code, code mismatch, number mismatch; the first failing check
        // shows its message and stops.
        if (!loginClickAvoider.isFastClick()) {
            String mobile = phoneEt.getText().toString().trim();
            String totalMobile;
            if (areaCode.equals("")) {
                totalMobile = mobile;
            } else {
                totalMobile = areaCode + "-" + mobile;
            }
            String password = verificationCodeEt.getText().toString().trim();
            if (StringUtil.isEmpty(mobile)) {
                ToastUtil.show(this, "请输入手机号码");
            } else if (areaCode.equals("") && !PhoneValidator.isMobileNo(mobile)) {
                ToastUtil.show(this, "手机号码不正确");
            } else if (StringUtil.isEmpty(verificationCodeEt.getText().toString().trim())) {
                ToastUtil.show(this, "请输入验证码");
            } else if (!verifyCode.equals(password)) {
                ToastUtil.show(this, "验证码不正确");
            } else if (!originalMobile.equals(totalMobile)) {
                ToastUtil.show(this, "手机号码不正确");
            } else {
                // A second guard with the shared avoider, so a tap on another control just before
                // login can still swallow this one.
                if (!fastClickAvoider.isFastClick()) {
                    // Shown before the request; dynamicPassWordLogin dismisses it in both its
                    // success and error callbacks.
                    loginDialog.show();
                    dynamicPassWordLogin(totalMobile, verifyCode);
                }
            }
        }
    }
}
