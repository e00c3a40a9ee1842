/*
 * Runs a two-step phone registration: one panel collects a phone number (with an optional country
 * area code), a server-issued verification code and an optional inviter code, and a second panel
 * collects the password and submits. The verify button requests a code; the returned code is kept
 * in verifyCode and the number it was sent to in verifyPhone. The next button checks the typed
 * code and number against those two fields before next() swaps the panels. The confirm button, or
 * the keyboard Go action, sends the MD5-hashed password, and registerCallBack saves the returned
 * customer data and then opens either the inviter-code screen or the main screen. isNext records
 * which panel is visible, so going back from the password panel first asks for confirmation.
 */
package app.zalletix.view.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.CenterViewUtils;
import app.zalletix.core.AppConfig;
import app.zalletix.core.CustomerStore;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.jsonanalyis.login.CustomerInfoAnalyis;
import app.zalletix.model.jsonanalyis.login.GuiderCodeAnalyis;
import app.zalletix.presenter.H5.H5Presenter;
import app.zalletix.sdk.IM.ImInitializer;
import app.zalletix.sdk.IM.ImManager;
import app.zalletix.utils.LoginPrefsUtil;
import app.zalletix.view.MainActivity;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.productList.ScannerCameraActivity;

import com.baidu.mobstat.StatService;
import com.u1city.androidframe.common.prefs.PrefsUtil;
import com.u1city.androidframe.common.display.DensityUtil;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.toast.ToastUtil;
import com.u1city.androidframe.common.input.PasswordWatcher;
import com.u1city.androidframe.common.text.encrypt.Md5Encoder;
import com.u1city.androidframe.common.text.PhoneValidator;
import com.u1city.androidframe.common.text.StringUtil;
import com.u1city.androidframe.customView.ClearEditText;
import com.u1city.androidframe.customView.CountTimer;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends RealBaseActivity implements OnClickListener {
	public static final String FLAG = "flag";
	/**
	 * Request code for the area-code list; onActivityResult also requires that screen to return
	 * result code 100 before it reads the selection.
	 */
	public static int REQUEST_CODE_SELECT_NATION_CODE = 100;
	private TextView protocolTv;

	/** 是否选择协议 */
	private boolean isSelected = true;
	private TextView verifyBtn;

	private TextView titleTv;

	/**
	 * Read from the FLAG extra, -1 when absent; the value 100 makes registration send the guiderId
	 * extra instead of the typed inviter code, and skips the inviter-code screen after success.
	 */
	private int flag = -1;
	// 注册
	private LinearLayout accountLl;
	private ClearEditText phoneCet;
	private ClearEditText verifyCet;
	private Button nextBtn;
	// 设置密码
	private LinearLayout pwdLl;
	private EditText pwdCet;
	private ImageView showPasswordIv;
	private ImageView blankPasswordIv;

	private Button confirmBtn;
	private ImageView selectedIv;
	private LinearLayout isOpenLl;
	private ImageView isOpenPic;
	private TextView isOpentv;
	private FrameLayout guiderCodeFl;
	/**
	 * Toggled by the ll_isopen row; true while the inviter-code field is visible.
	 */
	private Boolean isOpen = false;
	private ClearEditText guiderCodeEt;

	private LinearLayout businessLl;

	/**
	 * True only while the password panel is shown; next() sets it and backPreSetting() clears it,
	 * and both back paths branch on it.
	 */
	private boolean isNext = false;
	/**
	 * Taken from the "guiderId" extra and sent to the server only when flag is 100.
	 */
	private String guiderCode;
    /**
     * Last checkCode returned by the server, empty until a code request succeeds, so the next step
     * rejects any typed code before then.
     */
    private String verifyCode = "";
	/**
	 * The verify and confirm buttons use separate throttles, so a quick tap on one does not block
	 * the other.
	 */
	private FastClickAvoider fastClickAvoider = new FastClickAvoider();
	private FastClickAvoider confirmClickAvoider = new FastClickAvoider();
	/**
	 * Empty means the default region (the list's "86" is stored as empty); in that case the
	 * 11-digit checks apply and no prefix is added. Otherwise numbers are sent as "area-phone".
	 */
	private String areaCode = "";
	private TextView mNationCodeTv;
	private String contryName = "中国";
	/**
	 * Exact string the last code was requested for, for example "852-12345678", or a bare number
	 * when there is no area code; the next step and registration both use it.
	 */
	private String verifyPhone = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.layout_account, R.layout.title_default2);
		// Defaults to -1, so a launch without the extra takes the ordinary registration path.
		flag = getIntent().getIntExtra(FLAG, -1);

		guiderCode = getIntent().getStringExtra("guiderId");
	}

	@Override
	public void initView() {
		super.initView();
		setFirstLoading(false);

		initTitle();

		// Must run before initAccountLl, because that method passes mNationCodeTv, looked up here,
		// to ButtonStateController.
		initProtocolView();

		initAccountLl();

		initPwdLl();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles the result of the scanner started with request code 999; the scanned text is
		// parsed as either an inviter code or a guider ID.
		if (requestCode == 999 && resultCode == Activity.RESULT_OK) {

			GuiderCodeAnalyis codeAnalyis = new GuiderCodeAnalyis();
			codeAnalyis.parse(data.getStringExtra("code"), new GuiderCodeAnalyis.GuiderCodeAnalyisListener() {
				@Override
				public void onGetCode(final int type, String code) {
					if (!StringUtil.isEmpty(code)) {
						if (type == GuiderCodeAnalyis.TYPE_CODE) {
							// A plain inviter code goes straight into the field.
							guiderCodeEt.setText(code);

						} else if (type == GuiderCodeAnalyis.TYPE_GUIDE_ID) {
							// A guider ID is resolved to its guider code on the server; on error
							// nothing happens and the field keeps its text.
							EasySupportApi.getInstance().getGuiderInfoByGuiderId("", code, new RequestCallBack(RegisterActivity.this, true, true) {
								@Override
								public void onSuccess(ApiResponse response) throws Exception {
									StringUtil.setText(guiderCodeEt, response.getString("guiderCode"));
								}

								@Override
								public void onError(int code) {

								}
							});

						}
					}
				}
			});
		}
		//如果掉起的是国家列表页面
        if (requestCode == REQUEST_CODE_SELECT_NATION_CODE && resultCode == 100) {
            // The list returns a name and an area code. "86" is stored as an empty areaCode so the
            // default rules apply, while the label still shows "+86".
            contryName = data.getStringExtra("NATION_NAME");
			String area = data.getStringExtra("AREA_CODE");
			if(area.equals("86") )
			{
				areaCode = "";
			}
			else
			{
				areaCode = area;
			}
            mNationCodeTv.setText(contryName + "+" + area);
        }
	}

	private void hideSoftInputFromWindow(){
		// Any view's window token hides the keyboard for the whole window, so this works whichever
		// field has focus.
		InputMethodManager inputMethodManager = (InputMethodManager) verifyCet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(verifyCet.getApplicationWindowToken(), 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, so the analytics page time covers only the visible
		// period.
		StatService.onPageStart(this, "用户注册");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "用户注册");
	}

	/** 初始化 InitProtocolView */
	private void initProtocolView() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.layout_account_protocol_ll).getLayoutParams();
		// The 20dp margin is converted to pixels for the current screen density.
		layoutParams.topMargin = DensityUtil.dip2px(this, 20.0F);

		protocolTv = (TextView) findViewById(R.id.layout_account_protocol_tv);
		mNationCodeTv = (TextView) findViewById(R.id.mNationCodeTv);
		mNationCodeTv.setOnClickListener(this);
		protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		protocolTv.getPaint().setAntiAlias(true);
		protocolTv.setOnClickListener(this);
		protocolTv.setText("用户注册协议");

		selectedIv = (ImageView) findViewById(R.id.layout_account_protocol_iv);
		selectedIv.setOnClickListener(this);
	}

	/** 初始化 设置密码 */
	private void initPwdLl() {
		pwdLl = (LinearLayout) findViewById(R.id.layout_account_pwd_ll);
		pwdCet = (EditText) findViewById(R.id.layout_account_pwd_cet);
		// The keyboard Go action runs the same onConfirm path as the confirm button. Returning
		// false leaves the IME's default handling in place.
		pwdCet.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					onConfirm();
				}

				return false;
			}
		});

		confirmBtn = (Button) findViewById(R.id.layout_account_confirm_btn);
		confirmBtn.setOnClickListener(this);


		showPasswordIv = (ImageView) findViewById(R.id.show_password);
		showPasswordIv.setOnClickListener(this);
		blankPasswordIv = (ImageView) findViewById(R.id.blank_password);
		blankPasswordIv.setOnClickListener(this);

		pwdCet.addTextChangedListener(new PasswordWatcher(pwdCet, this));

	}

	/** 初始化账号布局 */
	private void initAccountLl() {
		accountLl = (LinearLayout) findViewById(R.id.layout_account_ll);
		phoneCet = (ClearEditText) findViewById(R.id.layout_account_phone_cet);
		verifyCet = (ClearEditText) findViewById(R.id.layout_account_verify_cet);
		verifyBtn = (TextView) findViewById(R.id.layout_account_verify_btn);
		nextBtn = (Button) findViewById(R.id.layout_account_next_btn);


		isOpenLl = (LinearLayout) findViewById(R.id.ll_isopen);
		isOpenPic = (ImageView) findViewById(R.id.iv_isopen_pic);
		isOpentv = (TextView) findViewById(R.id.tv_isopen);
		businessLl = (LinearLayout) findViewById(R.id.ll_isbiss);
		// The business row is shown only when AppConfig reports a business.
		if (AppConfig.hasBusiness()) {
			businessLl.setVisibility(View.VISIBLE);
		} else {
			businessLl.setVisibility(View.GONE);
		}
		guiderCodeFl = (FrameLayout) findViewById(R.id.layout_account_guider_code_fl);
		guiderCodeEt = (ClearEditText) findViewById(R.id.layout_account_guider_code_cet);
		findViewById(R.id.layout_account_guider_code_iv).setOnClickListener(this);

		verifyBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);

		isOpenLl.setOnClickListener(this);


		ButtonStateController buttonStateController = new ButtonStateController(phoneCet, verifyCet, nextBtn, mNationCodeTv);
		buttonStateController.setAutoEnable(false);
		buttonStateController.bind();
	}

	/** 初始化标题栏 */
	private void initTitle() {
		findViewById(R.id.ibt_back).setOnClickListener(this);

		titleTv = (TextView) findViewById(R.id.tv_title);
		titleTv.setText("注册");
	}

	/** 确定 */
	private void onConfirm() {
		// Repeated taps are ignored. The password must be non-empty and pass
		// PasswordWatcher.isValidPassword. The confirm button then stays disabled until
		// registerCallBack.onError re-enables it.
		if (!confirmClickAvoider.isFastClick()) {
			String pwd = pwdCet.getText().toString().trim();

			if (StringUtil.isEmpty(pwd)) {
				ToastUtil.show(this, "请输入密码");
				return;
			}

			if (!PasswordWatcher.isValidPassword(pwd)) {
				ToastUtil.show(this, "登录密码至少为6至16位");
				return;
			}

			startLoading();
			confirmBtn.setEnabled(false);
			String businessId = AppConfig.getBusinessId();
			String moreStoreId = AppConfig.getMoreStoreId();
			// With flag 100 the inviter comes from the launch intent; otherwise it is the
			// untrimmed text of the inviter field. The phone sent is verifyPhone, not the current
			// field text, so it always matches the number the code went to.
			if (flag == 100) {
				EasySupportApi.getInstance().getMobileLogin(guiderCode, verifyPhone, 0, Md5Encoder.encode(pwd), businessId, moreStoreId, verifyCode,
						registerCallBack);

			} else {
				EasySupportApi.getInstance().getMobileLogin(guiderCodeEt.getText().toString(), verifyPhone, 0, Md5Encoder.encode(pwd), businessId,
						moreStoreId, verifyCode, registerCallBack);
			}
		}
	}


	// 账号登录注册
	@Override
	public void onClick(View v) {
		// Read once and trimmed; only the verify and next branches use it.
		final String phone = phoneCet.getText().toString().trim();

		switch (v.getId()) {
			// 验证码
			case R.id.layout_account_verify_btn:

				// The phone format is checked only when there is no area code. With an area code
				// the number is prefixed, e.g. "852" and "12345678" become "852-12345678".
				if ( areaCode.equals("")&&!(PhoneValidator.isMobileNo(phone))) {
					ToastUtil.show(this, "手机号码不正确");
					break;
				}
				if (!fastClickAvoider.isFastClick()) {
					if(!areaCode.equals("")){
						getVerificationCode(areaCode + "-"+phone);
					}
					else
					{
						getVerificationCode(phone);
					}
				}

				break;
			// 下一步
			case R.id.layout_account_next_btn:
				// Shadows the guiderCode field; this branch only ever uses the typed value.
				String guiderCode = guiderCodeEt.getText().toString().trim();
				// Only the first failing check shows its toast. Example: the user requests a code
				// for one number, then edits the field. The verifyPhone comparison then fails, so
				// a new code must be requested. A non-empty inviter code must be exactly 6
				// characters and must be confirmed by the server before next() runs.
				if (phone.isEmpty()) {
					ToastUtil.show(this, "请输入手机号码");
				} else if (( areaCode.equals("")) &&(phone.length()!=11)) {
					ToastUtil.show(this, "手机号码不正确");
				} else if (StringUtil.isBlank(verifyCet.getText().toString().trim())) {
					ToastUtil.show(this, "请输入验证码");
				} else if (!verifyCode.equals(verifyCet.getText().toString())) {
					ToastUtil.show(this, "验证码错误");
				} else if (!StringUtil.isEmpty(guiderCode) && guiderCode.length() != 6) {
					ToastUtil.show(this, "邀请码格式错误");
				} else if (!StringUtil.isEmpty(guiderCode) && !verifyPhone.equals(areaCode.equals("") ? phone : areaCode + "-" + phone)) {
					ToastUtil.show(this, "输入的手机号无效，请重新输入！");
				} else if (!StringUtil.isEmpty(guiderCode)) {
					getGuiderInfoByCode(guiderCode);
				} else {
					if(!areaCode.equals("")){
						if(!verifyPhone.equals(areaCode + "-"+phone)){
							ToastUtil.show(this, "输入的手机号无效，请重新输入！");
							return;
						}
					}
					else
					{

						if(!verifyPhone.equals(phone)){
							ToastUtil.show(this, "输入的手机号无效，请重新输入！");
							return;
						}
					}

					next();
				}

				break;
			// 显示密码
			case R.id.show_password:
				// Changing the input type can move the cursor, so it is put back at the end of the
				// text.
				pwdCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				blankPasswordIv.setVisibility(View.VISIBLE);
				showPasswordIv.setVisibility(View.GONE);
				pwdCet.setSelection(pwdCet.getText().toString().trim().length());
				break;

			// 隐藏密码
			case R.id.blank_password:
				pwdCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				showPasswordIv.setVisibility(View.VISIBLE);
				blankPasswordIv.setVisibility(View.GONE);
				pwdCet.setSelection(pwdCet.getText().toString().trim().length());
				break;

			// 确定
			case R.id.layout_account_confirm_btn:
				onConfirm();
				break;

			// 返回键 关闭键盘
			case R.id.ibt_back:
				hideSoftInputFromWindow();

				// On the password panel, back asks for confirmation instead of closing the screen.
				if (isNext) {
					showLogoutSettingPassword();
				} else {
					MobclickAgent.onEvent(this, "loginRegisterBackEvent");
					finishAnimation();
				}

				break;

			// 选择国家/地区区号
			case R.id.mNationCodeTv: {
				CenterViewUtils.gotoAreaCodeList(this, REQUEST_CODE_SELECT_NATION_CODE, 1);
			}
			break;
			//协议
			case R.id.layout_account_protocol_iv:
				// 用户协议
				if (isSelected) {
					// This toggle is the only place isSelected changes. Unchecking makes the next
					// button unclickable and grey; checking again restores it.
					isSelected = false;
					nextBtn.setClickable(false);
					nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_gray);
					selectedIv.setImageResource(R.drawable.ic_choose_no);
				} else {
					nextBtn.setClickable(true);
					nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
					selectedIv.setImageResource(R.drawable.ic_choose);
					isSelected = true;
				}
				break;
			// 用户使用协议
			case R.id.layout_account_protocol_tv:
				H5Presenter h5Presenter = new H5Presenter(this);
				h5Presenter.showProtocol("用户注册协议");
				break;

			// 推荐人
			case R.id.ll_isopen:
				// Shows or hides the inviter-code field and swaps the arrow icon and label to
				// match.
				isOpen = !isOpen;
				if (isOpen) {
					guiderCodeFl.setVisibility(View.VISIBLE);
					isOpenPic.setImageResource(R.drawable.ic_fanhui);
					isOpentv.setText("收起");
				} else {
					guiderCodeFl.setVisibility(View.GONE);
					isOpenPic.setImageResource(R.drawable.ic_fanhui1);
					isOpentv.setText("完善邀请人信息");
				}

				break;
			case R.id.layout_account_guider_code_iv:
				// The result arrives in onActivityResult under request code 999.
				Intent intent = new Intent(this, ScannerCameraActivity.class);
				intent.putExtra("activityTag", "activityTag");
				startActivityForResult(intent, 999);
				break;

		}
	}

	// 判断邀请码是否正确
	private void getGuiderInfoByCode(String code) {
		// Only a successful server check of the code advances to the password panel; onError
		// leaves the user on the first panel.
		EasySupportApi.getInstance().getGuiderInfoByGuiderCode(code, new RequestCallBack(this, true, true) {
			@Override
			public void onSuccess(ApiResponse response) throws Exception {

				next();
			}

			@Override
			public void onError(int code) {

			}
		});
	}

	/** 下一步显示设置密码界面 */
	private void next() {
		// Marks the password panel as active so the back key and the title back button show the
		// confirmation dialog.
		isNext = true;
		hideSoftInputFromWindow();

		accountLl.setVisibility(View.GONE);
		pwdLl.setVisibility(View.VISIBLE);

	}

	/** getVerificationCode 获取验证码 */
	private void getVerificationCode(String phone) {
			// The argument already carries any area prefix. verifyPhone is recorded before the
			// request, so later checks compare against the number actually sent. verifyBtn stays
			// disabled until verifyCallBack re-enables it on error or failure.
			if (phone.isEmpty()) {
				ToastUtil.show(this, "请输入手机号码");
			} else if ((areaCode.equals("") )&&(phone.length()!=11)) {
				ToastUtil.show(this, "手机号码不正确");

			} else {
				startLoading();
				verifyBtn.setEnabled(false);
				String businessId = AppConfig.getBusinessId();
				String moreStoreId = AppConfig.getMoreStoreId();
				verifyPhone =phone;
				EasySupportApi.getInstance().getVerifyCode(verifyPhone, 0, businessId, moreStoreId, verifyCallBack);

			}

	}

	/** bindPhone 绑定手机号 */
	private void bindPhone() {
		// Binds the current phone field and the hashed password to the logged-in
		// AppConfig.customer. On success it saves the updated customer, returns result code 1 and
		// closes the screen; on error it re-enables the confirm button.
		EasySupportApi.getInstance().bindNickAndMobile(AppConfig.customer.getCustomerId(), phoneCet.getText().toString(), " ", " ",
				Md5Encoder.encode(pwdCet.getText().toString()), new RequestCallBack(this, true) {

					@Override
					public void onSuccess(ApiResponse response) throws Exception {
						CustomerInfoAnalyis analyis = new CustomerInfoAnalyis(response.getJsonObject());
						CustomerBean customerBean=analyis.getCustomerBean();

						customerBean.setMobile(phoneCet.getText().toString());
						customerBean.setPassword(pwdCet.getText().toString());
						customerBean.setUserNick(AppConfig.customer.getUserNick());

						CustomerStore.getInstance(RegisterActivity.this).save(customerBean);
						AppConfig.loadCustomer(RegisterActivity.this);

						Intent data = new Intent();
						RegisterActivity.this.setResult(1, data);
						finishAnimation();
						ToastUtil.show(RegisterActivity.this, "绑定成功！");
					}

					@Override
					public void onError(int code) {
						confirmBtn.setEnabled(true);
					}
				});
	}

	// 注册
	private RequestCallBack registerCallBack = new RequestCallBack(this, true) {
		// Stores the H5 base URL and IM data, then the store, business and customer preferences,
		// then the customer bean, before choosing the next screen. Example: a response with no
		// guide bean gives a guiderId of 0, which opens GuiderCodeActivity unless flag is 100.
		@Override
		public void onSuccess(ApiResponse response) throws Exception {
			PrefsUtil.putBoolean(RegisterActivity.this, "is_first_visit", true);

			CustomerInfoAnalyis analyis = new CustomerInfoAnalyis(response.getJsonObject());
			AppConfig.setH5BaseUrl(analyis.getString("html5Url"));
			//获取IM用户信息
			ImInitializer.init(analyis);
			LoginPrefsUtil.saveStoreId(RegisterActivity.this, analyis.getInt("storeId"));
			LoginPrefsUtil.saveBusinessMobile(RegisterActivity.this, analyis.getString("businessMobile"));
			LoginPrefsUtil.saveIsNewHome(analyis.getInt("isNewHome"));
			ImManager.getInstance().setConfig(analyis);

			LoginPrefsUtil.saveGuiderAlias(RegisterActivity.this, analyis.getString("guiderAlias"));
			LoginPrefsUtil.saveCustomerInfo(analyis);
			LoginPrefsUtil.saveHomeRefreshMinutes(RegisterActivity.this, analyis.getInt("homeRefreshMinutes"));

			CustomerBean customerBean=analyis.getCustomerBean();
			customerBean.setMobile(phoneCet.getText().toString());
			customerBean.setPassword(pwdCet.getText().toString());

			CustomerStore.getInstance(RegisterActivity.this).save(customerBean);
			// Reloads AppConfig from the store that was just saved, so the next screen sees the
			// new customer.
			AppConfig.loadCustomer(RegisterActivity.this);

			ToastUtil.show(RegisterActivity.this, "注册成功");

			int guiderId = 0;

			if (customerBean != null && customerBean.getGuideBean() != null)
				guiderId = customerBean.getGuideBean().getGuiderId();

			if (guiderId == 0 && flag != 100) {
				startGuiderCodeActivity();
			} else {
				startMainActivity();
			}

			// Sent after the next screen has been started; any receiver registered for this action
			// is notified.
			sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
		}

		@Override
		public void onError(int code) {
			// The only path that re-enables the confirm button after a failed registration
			// request.
			confirmBtn.setEnabled(true);
		}
	};


	// 获取验证码
	private RequestCallBack verifyCallBack = new RequestCallBack(this, true) {

		@Override
		public void onSuccess(ApiResponse response) throws Exception {
			// The code is kept for the local comparison in the next step. CountTimer is started on
			// verifyBtn, and the next button and protocol icon are reset to their active look.
			verifyCode = response.getString("checkCode");
			CountTimer countTimer = new CountTimer(verifyBtn);
			nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
			selectedIv.setImageResource(R.drawable.ic_choose);
			countTimer.start();
		}

		@Override
		public void onError(int code) {
			verifyBtn.setEnabled(true);
		}

		@Override
		public void onFailure(ApiResponse response) {
			// The parent's failure handling runs first. If the server says the number already
			// exists, a dialog offers to log in instead.
			super.onFailure(response);
			verifyBtn.setEnabled(true);

			if (response.isAlreadyExist()) {
				showPhoneAlreadyRegister();
			}
		}
	};

	/** 启动邀请码页面 */
	private void startGuiderCodeActivity() {
		Intent intent = new Intent(this, GuiderCodeActivity.class);
		startActivity(intent);

		// Finishing keeps the registration screen out of the back stack.
		finish();
	}

	/** 启动主页 */
	private void startMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);

		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the title back button: confirm on the password panel, otherwise log the event
		// and close. Returns false for every key.
		if (isNext && keyCode == KeyEvent.KEYCODE_BACK) {
			showLogoutSettingPassword();
		} else if (!isNext && keyCode == KeyEvent.KEYCODE_BACK) {
			MobclickAgent.onEvent(this, "loginRegisterBackEvent");
			finishAnimation();
		}

		return false;
	}

	/** 退出设置注册密码 */
	private void backPreSetting() {
		// Clears the typed password but keeps verifyCode and verifyPhone, so the user can press
		// next again without requesting a new code.
		isNext = false;
		accountLl.setVisibility(View.VISIBLE);
		pwdLl.setVisibility(View.GONE);
		pwdCet.setText("");
	}

	/** 显示返回选择设置密码 */
	private void showLogoutSettingPassword() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		// The layout is set on the window after show(), so it replaces the dialog's default
		// content.
		dialog.getWindow().setContentView(R.layout.dialog_setting_password);

		dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirming returns to the phone panel; cancelling keeps the password panel.
				backPreSetting();
				dialog.dismiss();
			}
		});
	}


	private void showPhoneAlreadyRegister() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_phone_already_register);

		TextView titleTv = (TextView) dialog.getWindow().findViewById(R.id.tv_title);
		String mobile = phoneCet.getText().toString();
		// The fixed text before the number is four characters, so the highlight spans 4 to 4 +
		// length. An 11-digit number, for example, spans 4 to 15.
		SpannableString str = new SpannableString("手机号码" + mobile + "已经是会员账号，您可以直接登录！");
		// 高亮显示手机号码
		str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 4, 4 + mobile.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleTv.setText(str);

		dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes registration and opens LoginActivity with the number prefilled and
				// fromRegister set to 1.
				finish();
				Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
				intent.putExtra("mobile", phoneCet.getText().toString());
				intent.putExtra("fromRegister", 1);
				startActivity(intent);
			}
		});
	}
}
