/*
 * Signs a user in with a phone number or an email address plus a password. onCreate reads a
 * prefilled number, area code and country name from the launching intent and wires the views. The
 * mode toggle flips currentLoginMethod, which login(), the forgot-password branch and the success
 * callback all read. login() validates input and builds the account string, then loginByAccount()
 * sends it with an MD5-hashed password. On success the response goes through
 * TBaoAuthUtil.handleLoginResult, whose callback stores fields and then either opens
 * ModifyAccountActivity or hands off to handleTaobaoResult.
 */
package app.zalletix.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.CenterViewUtils;
import app.zalletix.core.AppConfig;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.sdk.IM.ImInitializer;
import app.zalletix.sdk.IM.ImManager;
import app.zalletix.utils.LoginPrefsUtil;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.settings.ModifyAccountActivity;

import com.baidu.mobstat.StatService;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.input.PasswordWatcher;
import com.u1city.androidframe.common.prefs.PrefsUtil;
import com.u1city.androidframe.common.text.PhoneValidator;
import com.u1city.androidframe.common.text.StringUtil;
import com.u1city.androidframe.common.text.encrypt.Md5Encoder;
import com.u1city.androidframe.common.toast.ToastUtil;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.LogUtil;
import com.u1city.module.common.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

/**
 * 说明：用户名+密码的登录
 */
public class LoginByAccountsActivity extends RealBaseActivity implements View.OnClickListener {
    public String TAG = LoginByAccountsActivity.class.getSimpleName();
    private Button loginBtn;
    private EditText phoneEt, passwordEt;// 手机号、密码
    /**
     * Separate instance from loginClickAvoider, so the network request keeps its own tap check
     * after the one at the top of login() and after validation has passed.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    TextView titleTv;
    private TextView tipTv;
    private TextView areaCodeTV;
    private TextView mChangeLoginMethod;
    /**
     * An empty areaCode is treated as the default +86 region: it turns on the mainland number
     * check in login() and leaves the number without a prefix. onActivityResult stores "" whenever
     * "86" is picked.
     */
    private String areaCode = "", contryName = "";
    private ImageView showPasswordIv, blankPasswordIv;
    public final static int LOGIN_BY_PHONE = 0;//手机号登录;
    public final static int LOGIN_BY_EMAIL = 1;//邮箱登录;
    /**
     * Only ever 0 or 1, because changeLoginMethodShow() advances it modulo 2.
     */
    private int currentLoginMethod = LOGIN_BY_PHONE;//当前登录方式
    private FastClickAvoider loginClickAvoider = new FastClickAvoider();
    private TextView forgetPasswordTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_login, R.layout.title_default2);
        // Uses the same action string that onReceiveBroadCast compares against to close this
        // screen.
        setIntentFilter(new android.content.IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));
        // Clears the loading indicator one second after creation, whatever state the screen is in
        // by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopLoading();
            }
        }, 1000);
        Intent intent = getIntent();
        String phone = "";
        if (intent != null) {
            // The extra key "mobeil" must match the sender's key exactly, or the phone field
            // starts empty.
            phone = intent.getStringExtra("mobeil");
            areaCode = intent.getStringExtra("areaCode");
            contryName = intent.getStringExtra("contryName");
        }


        initTitle();
        loginBtn = (Button) findViewById(R.id.bt_login);
        loginBtn.setOnClickListener(this);
        //地址区号
        areaCodeTV = (TextView) findViewById(R.id.areaCodeTV);
        String areaCodeStr = "";
        // With no area code the label falls back to +86, for example contryName "X" and areaCode
        // "" show "X +86". Any other code is shown as received.
        if (areaCode.equals("")) {
            areaCodeStr = contryName + " +" + "86";
        } else {
            areaCodeStr = contryName + " +" + areaCode;
        }
        areaCodeTV.setText(areaCodeStr);
        areaCodeTV.setOnClickListener(this);

        showPasswordIv = (ImageView) findViewById(R.id.show_password);
        showPasswordIv.setOnClickListener(this);

        //换账号密码登录方式
        mChangeLoginMethod = (TextView) findViewById(R.id.mChangeLoginMethod);
        mChangeLoginMethod.setOnClickListener(this);

        blankPasswordIv = (ImageView) findViewById(R.id.blank_password);
        blankPasswordIv.setOnClickListener(this);

        phoneEt = (EditText) findViewById(R.id.et_phone);
        phoneEt.setText(phone);
        passwordEt = (EditText) findViewById(R.id.et_password);
        // Pressing Go on the keyboard runs the same login() as the button, so the same validation
        // and tap checks apply.
        passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {//2
                    login();
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs after login().
                return false;
            }
        });

        //忘记密码
        forgetPasswordTv = (TextView) findViewById(R.id.tv_forget_password);
        forgetPasswordTv.setOnClickListener(this);


        tipTv = (TextView) findViewById(R.id.tv_tip);
        // The tip about finding the password in an SMS is shown only when the caller passes
        // fromRegister = 1.
        if (getIntent().getIntExtra("fromRegister", 0) == 1) {
            tipTv.setVisibility(View.VISIBLE);
            tipTv.setText("*如您通过网页或" + LoginPrefsUtil.getAppName(this) + "领取过会员身份，您可以收到的短信中查看会员密码");
        } else {
            tipTv.setVisibility(View.GONE);
        }

        PasswordWatcher passwordWatcher = new PasswordWatcher(passwordEt, this);
        passwordEt.addTextChangedListener(passwordWatcher);

    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("账号密码登录");
    }

    private void changeLoginMethodShow() {
        // Each call flips the mode, 0 becomes 1 and 1 becomes 0, and the branches below rebuild
        // hint, input type, title and toggle text to match.
        currentLoginMethod = (currentLoginMethod + 1) % 2;
        if (currentLoginMethod == LOGIN_BY_EMAIL) {
            areaCodeTV.setVisibility(View.GONE);
            titleTv.setText("邮箱密码登录");
            phoneEt.setHint("请输入邮箱");
            // Email mode hides the area code and accepts free text, since no prefix is added to
            // email accounts.
            phoneEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mChangeLoginMethod.setText("手机号登录");
        } else {
            areaCodeTV.setVisibility(View.VISIBLE);
            titleTv.setText("账号密码登录");
            // Phone mode accepts digits only; any area code is joined on later in login() instead
            // of being typed.
            phoneEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            phoneEt.setHint("请输入手机号码");
            mChangeLoginMethod.setText("邮箱登录");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same page name so the statistics service can time the
        // visit.
        StatService.onPageStart(this, "账号密码登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "账号密码登录");
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // Calling equals on the literal keeps a broadcast that has no action from throwing.
        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(intent.getAction())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 matches the one passed to gotoAreaCodeList in onClick; the picker must
        // also answer with result code 100.
        if (requestCode == 100 && resultCode == 100) {
            String code = data.getStringExtra("AREA_CODE");
            String contry = data.getStringExtra("NATION_NAME");
            String areaCodeStr = contry + " +" + code;
            areaCodeTV.setText(areaCodeStr);
            contryName = contry;
            // For example "86" is stored as "", so the number stays unprefixed and is
            // format-checked, while "852" is kept and later produces "852-" plus the number.
            areaCode = code.equals("86") ? "" : code;
        }
    }

    @Override
    public void onBackPressed() {
        // Same event and exit animation as the title bar's back button.
        MobclickAgent.onEvent(this, "loginAccountBackEvent");
        finishAnimation();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.areaCodeTV:
                CenterViewUtils.gotoAreaCodeList(this, 100, 1);
                break;
            case R.id.show_password:
                // Shows the password as plain text and swaps which eye icon is visible. The cursor
                // is then placed at the trimmed text length, which is never past the end of the
                // field.
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.blank_password:
                // Masks the password again; the reverse of the show_password case.
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());

                break;
            case R.id.ibt_back://返回
                MobclickAgent.onEvent(this, "loginAccountBackEvent");
                finishAnimation();
                break;
            case R.id.tv_forget_password://忘记密码
                MobclickAgent.onEvent(LoginByAccountsActivity.this, "loginForgotPwdEvent");
                intent = new Intent(LoginByAccountsActivity.this, ForgetPwdActivity.class);
                // Passes the trimmed input, which in email mode is the email address itself.
                intent.putExtra("telNo", this.phoneEt.getText().toString().trim());
                // Email mode sends only a flag; phone mode sends the region so the reset screen
                // can reuse it.
                if (currentLoginMethod == LOGIN_BY_EMAIL) {
                    intent.putExtra("isForgetEmail", 1);
                } else {
                    intent.putExtra("areaCode", areaCode);
                    intent.putExtra("contryName", contryName);
                }
                startActivity(intent, true);
                break;
            case R.id.mChangeLoginMethod:
                //切换显示
                changeLoginMethodShow();
                break;
            case R.id.bt_login:
                login();
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // The whole method, validation included, is skipped on a tap judged too fast, so repeated
        // taps give no repeated toasts.
        if (!loginClickAvoider.isFastClick()) {
            String phone = phoneEt.getText().toString().trim();
            String password = passwordEt.getText().toString().trim();
            // The empty-input message follows the current mode.
            if (StringUtil.isEmpty(phone)) {// 电话号码为空
                if (currentLoginMethod == LOGIN_BY_EMAIL) {
                    ToastUtil.show(LoginByAccountsActivity.this, "请输入邮箱地址");
                } else {
                    ToastUtil.show(LoginByAccountsActivity.this, "请输入手机号码");
                }
                return;
            }
            if (currentLoginMethod == LOGIN_BY_PHONE) {
                // Only default-region numbers are checked with isMobileNo; numbers under another
                // area code go through without a format check.
                if (areaCode.equals("")) {
                    if (!PhoneValidator.isMobileNo(phone)) {// 电话号码格式不对
                        ToastUtil.show(LoginByAccountsActivity.this, "手机号码不正确");
                        return;
                    }
                }
            } else if (currentLoginMethod == LOGIN_BY_EMAIL) {
                // Email mode is checked with PhoneValidator.isEmail instead.
                if (!PhoneValidator.isEmail(phone)) {//邮箱格式不对
                    ToastUtil.show(LoginByAccountsActivity.this, "邮箱地址不正确");
                    return;
                }
            }

            // The password is checked last, so the account error is the one reported when both
            // fields are bad.
            if (StringUtil.isEmpty(password)) {// 密码为空
                ToastUtil.show(LoginByAccountsActivity.this, "请输入密码");
                return;
            }

            if (!fastClickAvoider.isFastClick()) {
                //登陆
                String accountMobile = phone;
                if (currentLoginMethod == LOGIN_BY_PHONE) {
                    // A non-default code is joined with a hyphen, for example "852" and "91234567"
                    // give "852-91234567"; default-region and email accounts are sent as typed.
                    if (!areaCode.equals("")) {
                        accountMobile = areaCode + "-" + phone;
                    }
                }
                loginByAccount(accountMobile, password);
            }
        }
    }

    /**
     * 账号密码登录请求
     */
    private void loginByAccount(final String telephone, final String pwd) {
        // Both onSuccess and onError call stopLoading, so every request path clears the indicator.
        startLoading();

        String businessId = AppConfig.getBusinessId();
        String moreStoreId = AppConfig.getMoreStoreId();
        // The trimmed password is sent MD5-hashed. The plain value is still passed to
        // handleLoginResult below, along with the account string.
        EasySupportApi.getInstance().getMobileLogin("", telephone, 1, Md5Encoder.encode(pwd), businessId, moreStoreId, null, new
                RequestCallBack(LoginByAccountsActivity.this, true) {
                    @Override
                    public void onSuccess(final ApiResponse response) throws Exception {
                        // The H5 base URL and IM setup come from the raw response before the auth
                        // handler runs.
                        AppConfig.setH5BaseUrl(response.getString("html5Url"));
                        ImInitializer.init(response);

                        TBaoAuthUtil.handleLoginResult(LoginByAccountsActivity.this, new TBaoAuthUtil.TAuthCallBack() {
                            @Override
                            public void onSucess(int loginResult) {
                                try {
                                    // These saves share one try block, so a missing or mistyped
                                    // field throws and skips every later save, including
                                    // ImManager's config. The flow still goes on to the steps
                                    // below.
                                    LoginPrefsUtil.saveStoreId(LoginByAccountsActivity.this, response.getInt("storeId"));
                                    LoginPrefsUtil.saveBusinessMobile(LoginByAccountsActivity.this, response.getString("businessMobile"));
                                    LoginPrefsUtil.saveIsNewHome(response.getInt("isNewHome"));
                                    LoginPrefsUtil.saveCustomerInfo(response);
                                    LoginPrefsUtil.saveGuiderAlias(LoginByAccountsActivity.this, response.getString("guiderAlias"));
                                    LoginPrefsUtil.saveHomeRefreshMinutes(LoginByAccountsActivity.this, response.getInt("homeRefreshMinutes"));
                                    ImManager.getInstance().setConfig(response);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // The key's presence is tested on the serialized JSON text before
                                // getInt, so a response without it leaves IM_ACCOUNT_HAS_CREATE
                                // untouched. The match is a plain substring of the whole text.
                                if (response.getJsonObject().toString().contains("isExistIMAccount")) {
                                    try {
                                        int isExistIMAccount = response.getInt("isExistIMAccount");
                                        PrefsUtil.putInt(LoginByAccountsActivity.this, "IM_ACCOUNT_HAS_CREATE", isExistIMAccount);
                                        LogUtil.d("AccountsLoginActivity保存当前用户是否创建了IM帐户" + isExistIMAccount);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    //当前类型是邮箱登录的时候 && isBindMobile=0
                                    if (currentLoginMethod == LOGIN_BY_EMAIL && response.getInt("isBindMobile") == 0) {
                                        Intent intent = new Intent(LoginByAccountsActivity.this, ModifyAccountActivity.class);
                                        intent.putExtra("isBindMobile", 1);
                                        intent.putExtra("pageType", 2);
                                        startActivity(intent, true);
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Hands the result code from handleLoginResult to
                                // TBaoAuthUtil.handleTaobaoResult to carry on after login.
                                TBaoAuthUtil.handleTaobaoResult(loginResult, LoginByAccountsActivity.this, 0);
                            }

                            @Override
                            public void onFailure() {
                                // Makes the login button usable again when the auth handler
                                // reports failure.
                                loginBtn.setEnabled(true);
                            }
                        }, " ", response.getJsonObject(), telephone, pwd, false, "", "");
                        // Runs once handleLoginResult has returned.
                        stopLoading();
                    }

                    @Override
                    public void onError(int errorType) {
                        // On a request error the button is enabled again and the indicator is
                        // cleared, so the user can retry.
                        loginBtn.setEnabled(true);
                        stopLoading();
                    }
                });
    }

}
