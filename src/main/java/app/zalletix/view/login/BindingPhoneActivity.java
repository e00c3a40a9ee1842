/*
 * Binds a phone number to the current customer in two steps, both in this activity. The first
 * panel takes an optional area code and a phone number, asks the server for a code, keeps the
 * returned code in verifyCode, and checks the typed code against it locally before showing the
 * password panel. The password panel checks the password and sends it MD5-encoded with the
 * verified number to bindNickAndMobile, then hands a successful response to TBaoAuthUtil for login
 * handling. The fields areaCode, verifyPhone and isNext carry state between the click handlers,
 * the callbacks and the back-key handling.
 */
package app.zalletix.view.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.CenterViewUtils;
import app.zalletix.core.App;
import app.zalletix.core.AppConfig;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.toast.ToastUtil;
import com.u1city.androidframe.common.input.PasswordWatcher;
import com.u1city.androidframe.common.text.encrypt.Md5Encoder;
import com.u1city.androidframe.common.text.StringUtil;
import com.u1city.androidframe.customView.ClearEditText;
import com.u1city.androidframe.customView.CountTimer;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.RequestCallBack;
import com.u1city.module.common.ResponseListener;

import org.json.JSONObject;

public class BindingPhoneActivity extends RealBaseActivity implements View.OnClickListener {
    private LinearLayout accountLl, pwdLl;
    private Button nextBtn, verifyBtn, confirmBtn;
    private TextView showTipTv, titleTv;

    private ClearEditText phoneCet, verifyCet;
    private EditText pwdCet;
    /**
     * Becomes true once the password panel is shown and is never reset, so from then on both the
     * title back button and the hardware back key ask for confirmation instead of closing.
     */
    private boolean isNext = false;
    //验证码
    private String verifyCode = "";
    private TextView areaCodeTV;
    /**
     * An empty value stands for area code 86, which onActivityResult maps to ""; only then is the
     * 11-digit length check applied and the number sent without a prefix.
     */
    private String areaCode = "";
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * The number the last code was requested for, in the same "code-phone" or bare form that the
     * next step rebuilds, so a code cannot be used for a number edited after the request.
     */
    private String verifyPhone;
    private ImageView showPasswordIv,blankPasswordIv;
    private String contryName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState, R.layout.activity_binding_phone, R.layout.title_default2);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        initTitle();
        initAccountLl();
        initPwdLl();
        ButtonStateController buttonStateController = new ButtonStateController(phoneCet,verifyCet,nextBtn,areaCodeTV);
        buttonStateController.setAutoEnable(false);
        buttonStateController.bind();
    }

    private void initPwdLl() {
        pwdLl = (LinearLayout) findViewById(R.id.layout_account_pwd_ll);
        pwdCet = (EditText) findViewById(R.id.layout_account_pwd_cet);
        pwdCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's GO action runs the same confirm path as the button; returning
                // false leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    confirmBindPhone();
                }
                return false;
            }
        });
        confirmBtn = (Button) findViewById(R.id.layout_account_confirm_btn);
        confirmBtn.setOnClickListener(this);
        showPasswordIv = findViewById(R.id.show_password);
        showPasswordIv.setOnClickListener(this);
        blankPasswordIv = findViewById(R.id.blank_password);
        blankPasswordIv.setOnClickListener(this);
        pwdCet.addTextChangedListener(new PasswordWatcher(pwdCet,this));

    }
    private void initAccountLl() {
        accountLl = (LinearLayout) findViewById(R.id.layout_account_ll);
        phoneCet = (ClearEditText) findViewById(R.id.layout_account_phone_cet);
        verifyCet = (ClearEditText) findViewById(R.id.layout_account_verify_cet);
        verifyBtn = (Button) findViewById(R.id.layout_account_verify_btn);
        nextBtn = (Button) findViewById(R.id.layout_account_next_btn);
        areaCodeTV = findViewById(R.id.areaCodeTV);
        areaCodeTV.setOnClickListener(this);
        verifyBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        showTipTv = (TextView) findViewById(R.id.tv_show_tip);
        phoneCet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the phone hides the "already registered" tip that
                // verifyCallBack.onFailure may have shown.
                showTipTv.setVisibility(View.GONE);
            }

        });
    }


    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("绑定手机号");
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "绑定手机号码");//百度统计

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "绑定手机号码");//百度统计
    }

    @Override
    public void onClick(View view) {
        // Read and trimmed once for every click case, though only the verify and next cases use
        // it.
        String phone = phoneCet.getText().toString().trim();
        switch (view.getId()) {
            case R.id.areaCodeTV:
                // Request code 100 matches the check in onActivityResult, which also expects
                // result code 100.
                CenterViewUtils.gotoAreaCodeList(BindingPhoneActivity.this, 100, 1);
                break;
            case R.id.layout_account_verify_btn:
                // An empty phone always stops here; the length rule only applies with the default
                // area code, e.g. "" with a 10-digit number is rejected, while "852" with 8 digits
                // passes.
                if (phone.isEmpty()) {
                    ToastUtil.show(App.getContext(), "请输入手机号码");
                    break;
                } else if (areaCode.equals("")) {
                    if (phone.length() != 11) {
                        ToastUtil.show(App.getContext(), "手机号码不正确");
                        return;
                    }
                }

                // Disabled until verifyCallBack re-enables it on success, error or failure, so one
                // tap sends one request.
                verifyBtn.setEnabled(false);
                startLoading();
                String businessId = AppConfig.getBusinessId();
                String moreStoreId = AppConfig.getMoreStoreId();
                // For example area code "852" and phone "91234567" give "852-91234567"; with the
                // default code the bare number is sent.
                if(!areaCode.equals("")){
                    verifyPhone = areaCode + "-" + phone;
                }else{
                    verifyPhone = phone;
                }
                EasySupportApi.getInstance().getVerifyCode(verifyPhone, 0, businessId, moreStoreId, verifyCallBack);

                break;
            case R.id.layout_account_next_btn:
                if (phone.isEmpty()) {
                    ToastUtil.show(BindingPhoneActivity.this, "请输入手机号码");
                    break;
                } else if (areaCode.equals("")) {
                    if (phone.length() != 11) {
                        ToastUtil.show(BindingPhoneActivity.this, "手机号码不正确");
                        return;
                    }
                }
                if (StringUtil.isEmpty(verifyCet.getText().toString())) {
                    ToastUtil.show(BindingPhoneActivity.this, "请输入验证码");
                    break;
                }
                // verifyCode stays "" until a request succeeds, and empty input was already
                // rejected, so this can only pass after a code came back; that also means
                // verifyPhone is set before the comparison below.
                if (!verifyCode.equals(verifyCet.getText().toString())) {
                    ToastUtil.show(BindingPhoneActivity.this, "验证码错误");
                    break;
                }

                String enteredPhone;
                if(areaCode.equals("")){
                    enteredPhone = phone;
                }else{
                    enteredPhone = areaCode + "-" +phone;
                }
                // Rebuilt exactly like verifyPhone, so changing the number or the area code after
                // requesting a code forces a new request.
                if(!verifyPhone.equals(enteredPhone)) {
                    ToastUtil.show(BindingPhoneActivity.this, "请输入正确的手机号码");
                    break;
                }
                isNext = true;
                // Hiding the account panel and showing the password panel is the whole step
                // change; there is no way back to the first panel except leaving the screen.
                accountLl.setVisibility(View.GONE);
                pwdLl.setVisibility(View.VISIBLE);
                break;
            case R.id.show_password:
                // Each toggle shows the opposite icon so only one is visible, and the cursor is
                // put back at the end of the text after the input type changes.
                pwdCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.blank_password:
                pwdCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.layout_account_confirm_btn:
                confirmBindPhone();
                break;
            case R.id.ibt_back:
                if (isNext) {
                    // On the password panel the back button opens the abandon dialog instead of
                    // closing.
                    showLogoutSettingPassword();
                } else {
                    finishAnimation();
                }
                break;
        }
    }


    /**
     * Handles the code request: success stores the server's checkCode for the local comparison and
     * starts a CountTimer on the button. Every path re-enables the button, and a failure marked
     * isAlreadyExist also shows the registered-number tip.
     */
    private RequestCallBack verifyCallBack = new RequestCallBack(BindingPhoneActivity.this, true) {

        @Override
        public void onSuccess(ApiResponse apiResponse) throws Exception {
            verifyCode = apiResponse.getString("checkCode");
            new CountTimer(verifyBtn).start();
            verifyBtn.setEnabled(true);
        }

        @Override
        public void onError(int errorType) {
            verifyBtn.setEnabled(true);
        }

        @Override
        public void onFailure(ApiResponse resp) {
            super.onFailure(resp);
            if (resp.isAlreadyExist()) {
                verifyBtn.setEnabled(true);
                showTipTv.setVisibility(View.VISIBLE);
                showTipTv.setText("该手机号码已注册！");
            }else{
                verifyBtn.setEnabled(true);
            }
        }
    };

    private void confirmBindPhone() {
        // Guards both the button and the keyboard GO action against repeated taps in quick
        // succession.
        if (!fastClickAvoider.isFastClick()) {
            String pwd = pwdCet.getText().toString().trim();
            if (pwd.isEmpty()) {
                ToastUtil.show(BindingPhoneActivity.this, "请输入密码");
            } else if (!PasswordWatcher.isValidPassword(pwd)) {
                ToastUtil.show(BindingPhoneActivity.this, "登录密码为6至16位数字或字母");
            } else {
                startLoading();
                // Stays disabled while the bind request runs; bindPhone's failure paths re-enable
                // it.
                confirmBtn.setEnabled(false);
                bindPhone();
            }
        }
    }

    private void bindPhone() {
        int customerId = AppConfig.customer.getCustomerId();
        // the number as verified, with its area code
        final String mobile = verifyPhone;
        // Nickname and avatar are always sent as a single space.
        String nickname = " ";
        String avatar = " ";
        String password = pwdCet.getText().toString();
        // The password is MD5-encoded with Md5Encoder before it is sent; the number is the one the
        // code was verified for, not the current field text.
        EasySupportApi.getInstance().bindNickAndMobile(customerId, mobile, nickname, avatar, Md5Encoder.encode(password), new ResponseListener(this) {
            @Override
            public void onResponse(JSONObject response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccess()) {
                    //绑定手机号成功
                    TBaoAuthUtil.handleLoginResult(BindingPhoneActivity.this, new TBaoAuthUtil.TAuthCallBack() {
                        @Override
                        public void onSucess(int loginResult) {
                            TBaoAuthUtil.handleTaobaoResult(loginResult, BindingPhoneActivity.this,0);
                        }
                        @Override
                        public void onFailure() {
                            confirmBtn.setEnabled(true);
                        }
                    }, " ",response, mobile, pwdCet.getText().toString(),false,"","");


                } else {
                    ToastUtil.show(BindingPhoneActivity.this, apiResponse.getMessage());
                    confirmBtn.setEnabled(true);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show(BindingPhoneActivity.this, "绑定失败，请重试");
                confirmBtn.setEnabled(true);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key on the password panel is consumed here; every other case falls through
        // to the base class.
        if (isNext && keyCode == KeyEvent.KEYCODE_BACK) {
            showLogoutSettingPassword();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showLogoutSettingPassword() {
        // The dialog is shown before its window gets the custom layout, and the title and buttons
        // are then looked up from that window.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_setting_password);
        TextView title = (TextView) dialog.getWindow().findViewById(R.id.tv_title);
        title.setText("设置密码后即可使用账号密码登录确定要放弃？");
        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming leaves the screen without a password being set; cancel only closes
                // the dialog.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == 100) {   //选择区域码
            contryName = data.getStringExtra("NATION_NAME");
            String code = data.getStringExtra("AREA_CODE");
            // Choosing 86 resets areaCode to "", the default path with the 11-digit check; the
            // label still shows the code, e.g. the country name followed by "+86".
            if(code.equals("86")){
                areaCode = "";
            }else{
                areaCode = code;
            }
            areaCodeTV.setText(contryName + "+" + code);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
