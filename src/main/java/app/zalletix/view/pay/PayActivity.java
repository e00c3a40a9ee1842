/*
 * Runs the payment screen for one unpaid order. It loads which payment channels the store allows,
 * and the order's amount, balance and deadline. The user can then pay from account balance, a
 * third-party channel, both together, cash on delivery or card. initData sends two requests whose
 * callbacks each set a loaded flag, and initPage builds the layout only after both have returned.
 * Tapping pay validates the code or password, re-fetches the order to catch amount or balance
 * changes, then submits the numeric payType from getPayType. submitStandardCallback routes the
 * result to a result page or to PayAction, while shouldPay blocks repeat taps.
 */
package app.zalletix.view.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.CenterViewUtils;
import app.zalletix.center.OrderCenterUtils;
import app.zalletix.core.AppConfig;
import app.zalletix.core.App;
import app.zalletix.model.javabean.homepage.AvailableGoodsBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.sdk.pay.PayAction;
import app.zalletix.sdk.pay.PayResultUtils;
import app.zalletix.utils.CountDownUtil;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.customView.ProductListDialog;
import app.zalletix.view.customer.ModifyPayPwdActivity;
import app.zalletix.view.pay.bean.CreditCardBean;

import com.android.volley.VolleyError;
import com.u1city.androidframe.common.number.NumberUtil;
import com.u1city.androidframe.common.prefs.PrefsUtil;
import com.u1city.androidframe.common.json.JsonUtil;
import com.u1city.androidframe.common.display.DensityUtil;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.toast.ToastUtil;
import com.u1city.androidframe.common.text.SpanUtil;
import com.u1city.androidframe.common.text.StringUtil;
import com.u1city.androidframe.common.text.encrypt.Md5Encoder;
import com.u1city.androidframe.common.text.secure.SecureEncoder;
import com.u1city.androidframe.customView.CountTimer;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.LogUtil;
import com.u1city.module.common.RequestCallBack;
import com.u1city.module.common.ResponseListener;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//订单支付
public class PayActivity extends RealBaseActivity implements OnClickListener {
    /**
     * Result code that onActivityResult requires, together with REQUEST_SETTING_CREDIT, before it
     * reads card fields from the returned intent; any other pair goes straight to the superclass.
     */
    public static final int RESULT_SETTING_CREDIT = 1;
    /**
     * Request code matched in onActivityResult for the card entry result.
     */
    public static final int REQUEST_SETTING_CREDIT = 1000;

    /**
     * Views are bound in initView only when the intent carries an order, so every method below
     * assumes they are non-null.
     */
    private TextView tvTitle, tvPayMethod, tvSwitchpwd, tvVerifyCodeRemark,
            tvPay, tvBalanceAmount, tvCanUseDepositTips;

    /**
     * The plain pair belongs to the normal layout (pageType 0) and the pair ending in 2 to the
     * pay-failure layout (pageType 1); payCountdown is handed the countdown view that matches the
     * current pageType.
     */
    private TextView tvAmount, tvPayCountdown, tvAmount2, tvPayCountdown2, tvBalancePay2;

    private RelativeLayout rlytWechatPay, rlytLakalaPay, rlytOnlineBankPay,
            rlytVerifyCode, rlytUseVerifyCode, rlytUsePassword, rlCreditPay;

    private RelativeLayout rlytAlipay, rlytCod, rlytUnionPay;

    private CheckBox ckbCashOnDelivery;

    /**
     * Selection is shown through each image's drawable level: setOtherPaySelected resets all of
     * them to 0 and raises the chosen one to 1.
     */
    private ImageView ivWechatpaySelect, ivAlipaySelect, ivCreditPaySelect,
            ivLakalapaySelect, ivOnlineBankpaySelect, ivCodPay, ivUnionPaySelect;

    private EditText etVerifyCode, etPassword;

    /**
     * Created on the first back press and reused on later ones.
     */
    private ConfirmDialog shouldGobackDialog;
    private Button btnSendVerifyCode;
    private ScrollView scrollView;
    private View line5;

    /**
     * Read from the intent extra model_order; its tid becomes orderId and its taobaoTradeId
     * becomes orderNo.
     */
    private OrderBean order = null;

    /**
     * endPayTime and serverTime use the pattern yyyy-MM-dd HH:mm:ss; verifyCode holds the code
     * returned by getAccountVerifyCode for payCheck to compare against, and orderNo may be
     * replaced by a tradeNo after a card payment.
     */
    private String endPayTime, serverTime, canUseDepositTips = "", accountBalanceTips = "",
            cashOnDeliveryTips, verifyCode = "", orderNo = "";

    /**
     * pageType 0 is the normal layout and 1 the pay-failure layout; isCanUseDeposit starts at -1,
     * so the deposit tip stays hidden until the server reports 0.
     */
    private int customerId = 0, orderId = 0, pageType = 0, isOrderListInto = 1, isCanUseDeposit = -1;
    // isOrderListInto 从订单列表进入, 1 为是
    private int isAlipay, isWechatpay, isBalancePay, isSelectBalancePay,
            isOpenAccountBalancePwdPay, isLakalaPay, isOnlineBankPay, isUnionPay,
            isCashOnDelivery, enableCreditCardPay;//是否开启信用卡支付
    // isSelectBalancePay 勾选了余额支付为1, 默认0
    private int otherPayType = 0; // 其他支付方式类型: 0为没有选择其他支付方式,
    // 1为微信支付, 2为阿里支付
    private double payAmount = 0.0; // 应付金额
    /**
     * payAmount and accountAmount are copied from the order info only on the first load or when a
     * later reload detects a change; every split shown on screen is derived from these two values.
     */
    private double accountAmount = 0.0; // 账户余额
    /**
     * Server-reported amount that setBalanceSelect passes as the still-to-pay figure in the
     * zero-balance and partial-balance cases.
     */
    private double extraAmount = 0.0;
    /**
     * True only when balance alone covers payAmount; getPayType returns 4 (balance only) just when
     * this is true and ckbBalance is checked.
     */
    private boolean isBalanceEnough = false; // 账户余额是否足够支付
    /**
     * Gate for the pay button. It is set false when a pay flow starts and back to true by every
     * error path, dialog, channel tap and onResume, so a second tap cannot start a parallel
     * payment.
     */
    private boolean shouldPay = true;
    /**
     * The two loaded flags are set by the two responses from initData, and whichever arrives
     * second calls initPage. isFirstLoading tells the order-info callback whether it is the first
     * load or the recheck before submitting. isBalancePwdPay selects password mode over SMS code
     * in payCheck.
     */
    private boolean isLoadedPayInfo = false, isLoadedPayMethod = false,
            isFirstLoading = true, isBalancePwdPay = false;

    /**
     * Set true just before the handoff to PayAction and cleared by any balance re-selection;
     * onResume queries the order status only while it is true.
     */
    public boolean isThirdPartyPayment = false;
    /**
     * payCheck fills this from the password field and, in password mode, replaces it with the
     * encoded value before any submit call sends it.
     */
    private String balancePwd = "";
    private CheckBox ckbBalanceBox, ckbBalance, ckbOtherPay;
    private TextView tvBalancePay, tvOtherPayText, tvOtherPayAmount;
    private LinearLayout llytAmount, rlytPayFailure, llytBalancePay, llytOtherPaySelect;

    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    // 支付剩余毫秒数
    private long endPayMillisecond;

    /**
     * Set once a timer has actually started, so the reloads for the pre-submit check or a failure
     * refresh do not start a second countdown.
     */
    private boolean isStartCountdown = false;

    /**
     * Filled in onActivityResult from the card entry result and read after a successful card
     * payment.
     */
    private CreditCardBean mCreditCardBean;
    /**
     * Created on the first third-party payment and reused for later attempts on the same order.
     */
    private PayAction payAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content and title layouts go to RealBaseActivity; view binding happens in initView
        // and loading in initData.
        super.onCreate(savedInstanceState, R.layout.activity_pay,
                R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Reset here so the pay button works again whenever the views are re-initialised.
        shouldPay = true;
        customerId = AppConfig.customer.getCustomerId();
        mobile = AppConfig.customer.getMobile();
        Intent intent = getIntent();
        // pageType 1 opens the screen directly in the pay-failure layout.
        pageType = intent.getIntExtra("ORDER_PAY_PARAM_PAGETYPE", 0);
        // Defaults to 1, so without this extra a cancelled or expired order only clears the order
        // counters instead of opening the order list.
        isOrderListInto = intent.getIntExtra("IS_ORDERLIST_INTO_PAY", 1);
        order = ((OrderBean) intent.getSerializableExtra("model_order"));

        if (order != null) {
            // NumberUtil.toInt turns the tid into the numeric id that most API calls take, while
            // orderNo is what the submit calls and result pages receive.
            orderId = NumberUtil.toInt(order.getTid());
            orderNo = order.getTaobaoTradeId();

            tvTitle = (TextView) findViewById(R.id.tv_title);
            tvTitle.setText("订单支付");
            tvTitle.setTextSize(20);
            findViewById(R.id.ibt_back).setOnClickListener(this);

            llytAmount = (LinearLayout) findViewById(R.id.llyt_amount);
            tvAmount = (TextView) findViewById(R.id.tv_amount);
            tvPayCountdown = (TextView) findViewById(R.id.tv_pay_countdown);
            rlytPayFailure = (LinearLayout) findViewById(R.id.rlyt_pay_failure);
            tvAmount2 = (TextView) findViewById(R.id.tv_amount2);
            tvPayCountdown2 = (TextView) findViewById(R.id.tv_pay_countdown2);

            llytBalancePay = (LinearLayout) findViewById(R.id.llyt_balance_pay); // 余额支付
            ckbBalanceBox = (CheckBox) findViewById(R.id.ckb_balance_box);
            tvCanUseDepositTips = (TextView) findViewById(R.id.tv_canUseDepositTips);
            // Shown in the partial-balance layout: checking it puts the balance share into the
            // split and shows the verification area, and unchecking moves the whole amount to the
            // other channel.
            ckbBalanceBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    setBalanceSelect(isChecked);
                    if (isChecked == true) {
                        rlytVerifyCode.setVisibility(View.VISIBLE);
                    } else {
                        rlytVerifyCode.setVisibility(View.GONE);
                    }
                }
            });

            tvBalancePay = (TextView) findViewById(R.id.tv_balance_pay);
            tvBalanceAmount = (TextView) findViewById(R.id.tv_balance_amount);
            tvBalancePay2 = (TextView) findViewById(R.id.tv_balance_pay2);
            ckbBalance = (CheckBox) findViewById(R.id.ckb_balance);

            rlytVerifyCode = (RelativeLayout) findViewById(R.id.rlyt_verification_code);
            rlytUseVerifyCode = (RelativeLayout) findViewById(R.id.rlyt_use_verification_code);
            tvVerifyCodeRemark = (TextView) findViewById(R.id.tv_verify_code_remark);
            etVerifyCode = (EditText) findViewById(R.id.et_verify_code);
            btnSendVerifyCode = (Button) findViewById(R.id.btn_send_verify_code);
            tvSwitchpwd = (TextView) findViewById(R.id.tv_switch_vefication_code);
            tvSwitchpwd.setOnClickListener(this);
            rlytUsePassword = (RelativeLayout) findViewById(R.id.rlyt_use_balance_password);
            etPassword = (EditText) findViewById(R.id.et_balance_pwd);
            findViewById(R.id.tv_switch_balance_pwd).setOnClickListener(this);
            findViewById(R.id.tv_forget_balance_pwd).setOnClickListener(this);

            ckbOtherPay = (CheckBox) findViewById(R.id.ckb_other_pay);
            tvOtherPayText = (TextView) findViewById(R.id.tv_other_pay_text);
            tvOtherPayAmount = (TextView) findViewById(R.id.tv_other_pay_amount);
            llytOtherPaySelect = (LinearLayout) findViewById(R.id.llyt_other_pay_select);

            rlytAlipay = (RelativeLayout) findViewById(R.id.rlyt_alipay);
            ivAlipaySelect = (ImageView) findViewById(R.id.iv_alipay_select);

            rlytWechatPay = (RelativeLayout) findViewById(R.id.rlyt_pay_wechat);
            ivWechatpaySelect = (ImageView) findViewById(R.id.iv_wechatpay_select);

            rlytLakalaPay = (RelativeLayout) findViewById(R.id.rlyt_pay_lakala);
            ivLakalapaySelect = (ImageView) findViewById(R.id.iv_lakalapay_select);

            rlytOnlineBankPay = (RelativeLayout) findViewById(R.id.rlyt_pay_onlinebank);
            ivOnlineBankpaySelect = (ImageView) findViewById(R.id.iv_onlinebankpay_select);

            rlytUnionPay = (RelativeLayout) findViewById(R.id.rlyt_pay_unionpay);
            ivUnionPaySelect = (ImageView) findViewById(R.id.iv_unionpay_select);

            rlCreditPay = (RelativeLayout) findViewById(R.id.credit_card_pay);
            ivCreditPaySelect = (ImageView) findViewById(R.id.iv_credit_select);

            line5 = findViewById(R.id.line5);
            rlytCod = (RelativeLayout) findViewById(R.id.rlyt_cod);
            tvPayMethod = (TextView) findViewById(R.id.tv_pay_method);
            ckbCashOnDelivery = (CheckBox) findViewById(R.id.ckb_cod);
            ivCodPay = (ImageView) findViewById(R.id.iv_cod_select);

            tvPay = (TextView) findViewById(R.id.tv_pay);

            setFirstLoading(false);
            findViewById(R.id.btn_send_verify_code).setOnClickListener(this);
            findViewById(R.id.iv_alipay_select).setOnClickListener(this);
            findViewById(R.id.iv_wechatpay_select).setOnClickListener(this);
            findViewById(R.id.iv_lakalapay_select).setOnClickListener(this);
            findViewById(R.id.iv_onlinebankpay_select).setOnClickListener(this);
            findViewById(R.id.iv_unionpay_select).setOnClickListener(this);
            ivCreditPaySelect.setOnClickListener(this);
            findViewById(R.id.tv_pay).setOnClickListener(this);
            findViewById(R.id.iv_cod_select).setOnClickListener(this);

            // ckbOtherPay and ckbBalance mirror each other, because each listener sets the other
            // to the opposite state. CompoundButton.setChecked fires the partner's listener only
            // when its state really changes, so one toggle runs both handlers once and then stops.
            ckbOtherPay.setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    setBalanceSelect(!isChecked);
                    setSelectPayType(!isChecked);
                    ckbBalance.setChecked(!isChecked);
                }
            });
            ckbBalance.setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    setBalanceSelect(isChecked);
                    setSelectPayType(isChecked);
                    ckbOtherPay.setChecked(!isChecked);
                    // Re-picks the default channel, so some channel stays marked when balance is
                    // unchecked.
                    setOtherPaySelected(true, 0);
                }
            });

            scrollView = (ScrollView) findViewById(R.id.sv_anim_scroll);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Both requests run at once; initPage waits for both loaded flags, so it does not matter
        // which one returns first.
        getBusinessPayMethod();
        getWaitPayOrderInfoByOrderId();
    }

    /**
     * 获取商城支持哪些支付方式
     */
    public void getBusinessPayMethod() {
        // On success every channel flag is copied. If a read throws JSONException,
        // isLoadedPayMethod stays false and initPage is not run from this response.
        EasySupportApi.getInstance().getBusinessPayMethod(customerId,
                orderId, new ResponseListener(this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        ApiResponse resp = new ApiResponse(response);
                        if (resp.isSuccess()) {
                            try {
                                isAlipay = resp.getInt("enableAlipay"); // 是否开启支付宝支付
                                isWechatpay = resp.getInt("enableWechatpay"); // 是否开启微信支付
                                isBalancePay = resp.getInt("enableAccountBalance"); // 是否开启余额支付
                                canUseDepositTips = resp.getString("canUseDepositTips");
                                isCanUseDeposit = resp.getInt("isCanUseDeposit");
                                isLakalaPay = resp.getInt("enableLakalaPay");//拉卡拉支付
                                isOnlineBankPay = resp.getInt("enableOnlineBankPay");//网银支付
                                isOpenAccountBalancePwdPay = resp
                                        .getInt("isOpenAccountBalancePwdPay");
                                isUnionPay = resp.getInt("enableUnionPay");
                                isCashOnDelivery = resp
                                        .getInt("enableCashOnDelivery");
                                enableCreditCardPay = resp.getInt("enableCreditCardPay");

                                accountBalanceTips = resp
                                        .getString("accountBalanceTips");

                                int businessAppType = resp
                                        .getInt("businessAppType");
                                int businessAccountType = resp
                                        .getInt("businessAccountType");

                                // 满足此商城类型时不能使用微信支付
                                if (businessAppType > 0
                                        && businessAccountType == 0) {
                                    isWechatpay = 0;
                                }

                                isLoadedPayMethod = true;
                                // Whichever of the two initial responses arrives last triggers
                                // initPage.
                                if (isLoadedPayMethod && isLoadedPayInfo) {
                                    initPage();
                                }
                            } catch (JSONException e) {
                                setShouldPay(true);
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A transport failure only re-enables paying; the layout is not built.
                        setShouldPay(true);
                    }
                });
    }

    /**
     * Has two roles, chosen by isFirstLoading. On the first load it stores the amounts and may
     * build the page. On later calls, which come from the pay button, it rechecks the order and
     * then submits.
     */
    private RequestCallBack waitPayOrderInfoCallback = new RequestCallBack(this) {
        @Override
        public void onSuccess(ApiResponse resp) throws Exception {
            try {
                if (resp.isSuccess()) {
                    // payType is read from the current selection before any amount is updated, so
                    // a detected change leaves the user's choice in place for them to confirm
                    // again.
                    int payType = getPayType();
                    double payment = resp.getDouble("payment");
                    double accountBalance = resp.getDouble("accountAmount");
                    resp.getInt("itemNum");
                    extraAmount = resp.getDouble("extraAmount");
                    endPayTime = resp.getString("endPayTime");
                    serverTime = resp.getString("serverTime");
                    cashOnDeliveryTips = resp.getString("cashOnDeliveryTips");
                    int isReOpenGroup = resp.getInt("isReOpenGroup");

                    // pageType picks which countdown view is driven, and the flag stops a second
                    // timer when this callback runs again.
                    if (!isStartCountdown) {
                        if (pageType == 0) {
                            payCountdown(tvPayCountdown);
                        } else if (pageType == 1) {
                            payCountdown(tvPayCountdown2);
                        }
                    }

                    if (isFirstLoading) {
                        isFirstLoading = false;
                        payAmount = payment;
                        accountAmount = accountBalance;
                        isLoadedPayInfo = true;
                        if (isLoadedPayMethod && isLoadedPayInfo) {
                            initPage();
                        }
                    } else if (payment != payAmount) {
                        payAmount = payment;
                        accountAmount = accountBalance;
                        showCheckDialog(0, "订单金额已变更，已为您刷新最新订单信息！");
                    } else {
                        //支付方式是余额和第三方混合支付, 并且在线支付完返回后, 会刷新页面获取当前余额, 只要余额不足就会提示
                        if ((payType == 4 || payType == 5 || payType == 6 || payType == 8 || payType == 10)
                                && accountBalance != accountAmount
                                && payAmount > accountBalance) {
                            // The entered code is cleared because the amounts it confirmed have
                            // changed, so payCheck will ask for it again.
                            etVerifyCode.setText("");
                            verifyCode = "";
                            payAmount = payment;
                            accountAmount = accountBalance;
                            // payType 4 means balance alone was expected to cover the order, so
                            // the message says the balance is now short.
                            if (payType == 4) {
                                showCheckDialog(0, "您的账户余额不足，请重新核对。");
                            } else {
                                showCheckDialog(0, "您的账户余额发生变动，请重新核对。");
                            }
                        } else {
                            if (!StringUtil.isEmpty("" + isReOpenGroup)) {
                                // isReOpenGroup 1 asks for confirmation in showReGroupOnDialog
                                // before submitting; any other value submits directly.
                                if (isReOpenGroup == 1) {
                                    showReGroupOnDialog(payType);
                                } else {
                                    submitPayOrderByOrderId(payType);
                                }
                            } else {
                                submitPayOrderByOrderId(payType);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                setShouldPay(true);
                e.printStackTrace();
            }
        }

        // Server codes map to dialogs: 004 shows the expiry dialog whose OK cancels the order, and
        // 005 or any unlisted code shows a type 3 dialog that clears counters and leaves. 006
        // cancels the order at once after a toast.
        @Override
        public void onFailure(ApiResponse resp) {
            if ("005".equals(resp.getCode())) {
                showCheckDialog(3, resp.getMessage());
            } else if ("004".equals(resp.getCode())) {
                showCheckDialog(2, resp.getMessage());
            } else if ("006".equals(resp.getCode())) {
                cancelOrderCallBack.setShowLoading(false);
                ToastUtil.show(PayActivity.this, resp.getMessage());
                EasySupportApi.getInstance().submitCancelOrder(customerId,
                        orderId + "", cancelOrderCallBack);
            } else {
                showCheckDialog(3, resp.getMessage());
            }
        }

        @Override
        public void onError(int errorCode) {
            // An error only re-enables the pay button, so the user can tap again.
            setShouldPay(true);
        }

    };

    /**
     * 获取待支付的订单信息
     */
    public void getWaitPayOrderInfoByOrderId() {
        // The activity's loading indicator is shown while the callback's built-in one is disabled,
        // so only one indicator appears.
        startLoading();
        waitPayOrderInfoCallback.setShowLoading(false);
        EasySupportApi.getInstance().getWaitPayOrderInfoByOrderId(customerId,
                orderId + "", waitPayOrderInfoCallback);
    }

    /**
     * Rebuilds visibility and selection from the loaded flags and amounts; it also runs again from
     * the type 0 dialog after the amounts change. Each disabled channel calls
     * setOtherPaySelected(true, 0), which re-picks the highest-priority enabled channel, so the
     * final default reflects the whole set of flags.
     */
    public void initPage() {

        // pageType 1 hides the amount block and shows the failure block in its place.
        if (pageType == 0) {
            tvTitle.setText("订单支付");
        } else if (pageType == 1) {
            tvTitle.setText("支付失败");
            llytAmount.setVisibility(View.GONE);
            rlytPayFailure.setVisibility(View.VISIBLE);
        }

        // 支付宝支付是否开启的处理
        if (isAlipay == 0) {
            rlytAlipay.setVisibility(View.GONE);
            // The separator line is hidden together with this channel's row.
            line5.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        } else {
            rlytAlipay.setVisibility(View.VISIBLE);
        }
        // 微信支付是否开启的处理
        if (isWechatpay == 0) {
            rlytWechatPay.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        } else {
            rlytWechatPay.setVisibility(View.VISIBLE);
        }

        if (isLakalaPay == 0) {//拉卡拉支付
            rlytLakalaPay.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        } else {
            rlytLakalaPay.setVisibility(View.VISIBLE);
        }

        if (isOnlineBankPay == 0) {//网银在线支付
            rlytOnlineBankPay.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        } else {
            rlytOnlineBankPay.setVisibility(View.VISIBLE);
        }

        if (isUnionPay == 1) {//银联支付
            rlytUnionPay.setVisibility(View.VISIBLE);
        } else {
            rlytUnionPay.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        }
        // 是否开启货到付款, 1为开启,0为没开启
        if (isCashOnDelivery == 0) {
            rlytCod.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        } else {
            // cashOnDeliveryTips comes from the order-info response, which is why this runs only
            // after both loads.
            tvPayMethod.setText(cashOnDeliveryTips);
            rlytCod.setVisibility(View.VISIBLE);
        }
        // 是否开启信用卡支付
        if (enableCreditCardPay == 1) {
            rlCreditPay.setVisibility(View.VISIBLE);
        } else {
            rlCreditPay.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        }

        // 辨别使用验证码还是密码支付 (余额支付密码支持开启)
        if (isOpenAccountBalancePwdPay == 1) {
            tvSwitchpwd.setVisibility(View.VISIBLE);
        } else {
            tvSwitchpwd.setVisibility(View.GONE);
        }

        // 余额支付: 1.是否开启余额支付(没开启就隐藏) 2.是否余额不足
        if (isBalancePay == 0) {
            // 如果没有开启余额支付, 余额支付布局全部隐藏
            llytBalancePay.setVisibility(View.GONE);
            setBalanceSelect(false);
        } else {
            // 如果开启了余额支付,则根据余额情况来显示各个支付方式的布局和样式
            llytBalancePay.setVisibility(View.VISIBLE);
            // Masks numbers longer than 10 characters, so 12345678901 becomes 123****8901. Masking
            // again gives the same text, so repeated initPage calls are harmless. The prefix text
            // is 20 characters long, so 20 and mobile.length()+20 bracket the masked number for
            // the colour span.
            if (mobile.length() > 10) {
                mobile = mobile.substring(0, 3) + "****"
                        + mobile.substring(7);
            }
            tvVerifyCodeRemark.setText(SpanUtil.getColorSpan(
                    "余额支付需短信验证，验证码将发送至手机：" + mobile, "#FF5C30", 20, mobile.length() + 20));

            // 余额为0时情况
            if (accountAmount <= 0) {
                isBalanceEnough = false;
                ckbBalance.setEnabled(false); // 余额框不可编辑
                tvBalancePay.setTextColor(Color.parseColor("#BBBBBB"));
                tvBalanceAmount.setTextColor(Color.parseColor("#BBBBBB"));
                rlytVerifyCode.setVisibility(View.GONE); // 验证码布局隐藏
                ckbOtherPay.setVisibility(View.GONE);
                tvOtherPayText.setText("使用第三方平台支付");
                llytOtherPaySelect.setVisibility(View.VISIBLE);
                setOtherPaySelected(true, 0);
                setBalanceSelect(false);
            }
            // 余额不足
            if (payAmount > accountAmount && accountAmount != 0) {
                isBalanceEnough = false;
                ckbBalanceBox.setChecked(true); // 余额支付框是否勾选
                ckbBalanceBox.setVisibility(View.VISIBLE);
                tvBalancePay2.setVisibility(View.VISIBLE);
                ckbBalance.setVisibility(View.GONE);
                rlytVerifyCode.setVisibility(View.VISIBLE);
                ckbOtherPay.setVisibility(View.GONE);
                tvOtherPayText.setText("还需支付");
                llytOtherPaySelect.setVisibility(View.VISIBLE);

                setOtherPaySelected(true, 0);
                setBalanceSelect(true);
            }
            // 余额充足
            if (payAmount <= accountAmount) {
                isBalanceEnough = true;
                ckbBalance.setChecked(true);
                rlytVerifyCode.setVisibility(View.VISIBLE);
                ckbOtherPay.setVisibility(View.VISIBLE);
                tvOtherPayText.setOnClickListener(this);
                llytOtherPaySelect.setVisibility(View.GONE);
                tvOtherPayAmount.setVisibility(View.GONE);
                setBalanceSelect(true);
            }
        }

        // 显示是否可以使用押金
        if (isCanUseDeposit == 0 && !StringUtil.isEmpty(canUseDepositTips)) {
            tvCanUseDepositTips.setText(canUseDepositTips);
            tvCanUseDepositTips.setVisibility(View.VISIBLE);
            findViewById(R.id.line17).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Confirmation before a reopened group order is paid. Cancel re-enables the pay button, and
     * confirm submits with the payType that was computed before the dialog opened.
     */
    public void showReGroupOnDialog(final int payType) {
        final AlertDialog dialog = new AlertDialog.Builder(PayActivity.this)
                .create();
        // show() comes before setContentView on the window, because AlertDialog installs its own
        // content when first shown and would replace a layout set earlier.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_confirm_pay);
        dialog.getWindow()
                .findViewById(R.id.dialog_confirm_cancel_tv)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        setShouldPay(true);
                        dialog.dismiss();
                    }
                });
        dialog.getWindow().findViewById(R.id.dialog_confirm_tv)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        submitPayOrderByOrderId(payType);
                        dialog.dismiss();
                    }
                });
    }

    // 设置余额支付
    public void setBalanceSelect(boolean isSelected) {
        // Any change of balance selection counts as leaving the third-party flow, so onResume will
        // not query the order status afterwards.
        isThirdPartyPayment = false;
        if (isSelected) {// 选中余额支付
            isSelectBalancePay = 1;
            // 使用余额支付
            if (accountAmount <= 0) {
                isBalanceEnough = false;
                setTextValue(payAmount, 0.00, 0.00, extraAmount, false);
            }
            // 应付金额大于账户余额 以及账户余额不为0
            if (payAmount > accountAmount && accountAmount != 0) {
                isBalanceEnough = false;
                setTextValue(payAmount, accountAmount, accountAmount, extraAmount, false);
            } else if (payAmount <= accountAmount) { // 应付金额小于或等于账户余额
                isBalanceEnough = true;
                setTextValue(payAmount, accountAmount, payAmount, extraAmount, isBalanceEnough);
            }
        } else {// 不选余额支付
            isSelectBalancePay = 0;
            setTextValue(payAmount, accountAmount, 0.00, payAmount, false);
        }
    }

    /**
     * 设置余额支付和其他支付的数值
     *
     * @param payment       应付金额
     * @param accountAmount 余额
     * @param balancePay    余额支付金额
     * @param otherPay      还需支付的金额
     * @param isBalancePay  是否显示余额支付金额
     */
    public void setTextValue(double payment, double accountAmount, double balancePay, double otherPay, boolean isBalancePay) {
        // Amounts go through getDigitsText, so 12.5 prints as 12.50.
        tvAmount.setText("应付金额: ¥" + getDigitsText(payment));
        tvAmount2.setText("¥" + getDigitsText(payment));

        if (isBalancePay) {
            String balancePayStr = getDigitsText(balancePay);
            // In the balance label the 6-character text before the currency sign ends at index 5,
            // so the span from 6 to 7+length colours the sign and the number.
            tvBalancePay.setText(SpanUtil.getColorSpan("余额支付: ¥" + balancePayStr, "#FF5C30", 6, 7 + balancePayStr.length()));
        } else {
            tvBalancePay.setText("余额支付");
        }

        tvBalanceAmount.setText("当前余额: ¥" + getDigitsText(accountAmount));
        tvBalancePay2.setText("¥" + getDigitsText(balancePay));

        // The still-to-pay line is hidden at zero or below, but its text is updated either way.
        if (otherPay > 0) {
            tvOtherPayAmount.setVisibility(View.VISIBLE);
        } else {
            tvOtherPayAmount.setVisibility(View.GONE);
        }

        tvOtherPayAmount.setText("¥" + getDigitsText(otherPay));
    }

    public String getDigitsText(Object digit) {
        // Pattern 0.00 always prints two decimals: 3 becomes 3.00, and 0.125 becomes 0.12 because
        // DecimalFormat rounds half-even by default. digit must be a Number, otherwise format
        // throws IllegalArgumentException.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(digit);
    }

    /**
     * true shows the verification area, hides the channel list and clears otherPayType. false does
     * the reverse, scrolls down so the list is visible, and re-picks the default channel.
     */
    public void setSelectPayType(boolean isSelectPayType) {
        if (isSelectPayType) {// true为希望使用余额支付处理
            rlytVerifyCode.setVisibility(View.VISIBLE);
            llytOtherPaySelect.setVisibility(View.GONE);
            otherPayType = 0;
            ivAlipaySelect.getDrawable().setLevel(0);
        } else {// false为不希望使用余额支付处理
            rlytVerifyCode.setVisibility(View.GONE);
            llytOtherPaySelect.setVisibility(View.VISIBLE);

            // The 100 ms delay lets the newly visible list be laid out before fullScroll measures
            // the content height.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 滚动ScrollView到底部
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 100);

            setOtherPaySelected(true, 0);
        }
    }

    /**
     * @param autoFlag   true: 按优先级选择默认支付方式, 优先级: 支付宝->微信->拉卡拉->网银->银联->货到付款->信用卡
     * @param selectFlag 手动选择的支付方式: 1为微信, 2为支付宝, 3为拉卡拉, 4为网银, 5为银联, 6为货到付款, 7为信用卡
     */
    public void setOtherPaySelected(boolean autoFlag, int selectFlag) {
        // Auto mode replaces selectFlag with the first enabled channel in the stated priority. If
        // no channel is enabled, the caller's selectFlag stays, and that is 0 for every auto call
        // here, so no image is marked.
        if (autoFlag) {
            if (isAlipay == 1) {
                selectFlag = 2;
            } else if (isWechatpay == 1) {
                selectFlag = 1;
            } else if (isLakalaPay == 1) {
                selectFlag = 3;
            } else if (isOnlineBankPay == 1) {
                selectFlag = 4;
            } else if (isUnionPay == 1) {
                selectFlag = 5;
            } else if (isCashOnDelivery == 1) {
                selectFlag = 6;
            } else if (enableCreditCardPay == 1) {
                selectFlag = 7;
            }
        }

        // All indicators and the button text are reset first, so at most one channel appears
        // selected afterwards.
        ivWechatpaySelect.getDrawable().setLevel(0);
        ivAlipaySelect.getDrawable().setLevel(0);
        ivLakalapaySelect.getDrawable().setLevel(0);
        ivOnlineBankpaySelect.getDrawable().setLevel(0);
        ivUnionPaySelect.getDrawable().setLevel(0);
        ivCreditPaySelect.getDrawable().setLevel(0);
        ivCodPay.getDrawable().setLevel(0);
        tvPay.setText("确认支付");

        if (selectFlag == 1) { // 微信支付方式
            otherPayType = 1;
            ivWechatpaySelect.getDrawable().setLevel(1);
        } else if (selectFlag == 2) { // 支付宝支付方式
            otherPayType = 2;
            ivAlipaySelect.getDrawable().setLevel(1);
        } else if (selectFlag == 3) { // 拉卡拉支付
            otherPayType = 3;
            ivLakalapaySelect.getDrawable().setLevel(1);
        } else if (selectFlag == 4) { // 网银支付
            otherPayType = 4;
            ivOnlineBankpaySelect.getDrawable().setLevel(1);
        } else if (selectFlag == 5) { //银联支付
            otherPayType = 5;
            ivUnionPaySelect.getDrawable().setLevel(1);
        } else if (selectFlag == 6) { //货到付款
            otherPayType = 6;
            ivCodPay.getDrawable().setLevel(1);
            // Only this channel switches the button to the shorter confirm label; every other
            // selection restores the default label set above.
            tvPay.setText("确认");
        } else if (selectFlag == 7) { // 信用卡支付
            otherPayType = 7;
            ivCreditPaySelect.getDrawable().setLevel(1);
        }
    }

    /**
     * 获取账户支付随机验证码
     */
    public void getAccountVerifyCode() {
        // The countdown on the send button starts before the request is sent, whatever the
        // request's outcome.
        new CountTimer(btnSendVerifyCode).start();
        EasySupportApi.getInstance().getAccountVerifyCode(customerId,
                orderId + "", new ResponseListener(this) {
                    @Override
                    public void onResponse(JSONObject response) {
                        ApiResponse resp = new ApiResponse(response);
                        if (resp.isSuccess()) {
                            try {
                                // The server returns the code itself, and payCheck compares the
                                // user's input against this stored value.
                                verifyCode = resp.getString("checkCode");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if ("002".equals(resp.getCode())) {
                            showCheckDialog(2, resp.getMessage());
                        } else {
                            showCheckDialog(3, resp.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        setShouldPay(true);
                    }
                });
    }

    /**
     * Set in onDestroy, so callbacks that arrive late do not try to show a dialog for a destroyed
     * activity.
     */
    private boolean isFinished = false;
    /**
     * The last dialog from showCheckDialog; cancelOrderReturn dismisses it if present.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFinished = true;
    }

    /**
     * Type 0 means the amounts changed, and OK rebuilds the page. Type 1 OK clears the counters
     * and closes. Type 2 replaces the message with fixed expiry text, and OK cancels the order.
     * Type 3 OK clears the counters and leaves through cancelOrderReturn. shouldPay is reset
     * before the destroyed check, so it is reset even when no dialog appears.
     */
    private void showCheckDialog(final int type, String dialogMsg) {
        setShouldPay(true);
        if (isFinished) {
            return;
        }
        Activity activity;
        // When this activity is embedded in a parent activity, the parent has to own the dialog's
        // window.
        if (getParent() != null) {
            activity = getParent();
        } else {
            activity = this;
        }
        if (type == 2) {
            dialogMsg = "支付期限过了，下次要早点哦。";
        }
        if (activity != null) {
            alertDialog = new AlertDialog.Builder(activity).create();
            Window window = alertDialog.getWindow();
            alertDialog.show();
            // Touching outside does not close the dialog, so every path goes through the OK
            // handler.
            alertDialog.setCanceledOnTouchOutside(false);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setContentView(R.layout.dialog_refund_apply_success);
            TextView tv_refund_apply_title = (TextView) window
                    .findViewById(R.id.tv_refund_apply_title);
            tv_refund_apply_title.setText(dialogMsg);

            window.findViewById(R.id.tv_apply_ok).setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            if (type == 0) { // 更改了应付金额,刷新最新的账户余额和支付金额
                                initPage();
                                alertDialog.dismiss();
                            } else if (type == 2) {
                                cancelOrderCallBack.setShowLoading(false);
                                EasySupportApi.getInstance()
                                        .submitCancelOrder(customerId,
                                                orderId + "",
                                                cancelOrderCallBack);
                            } else if (type == 3) {
                                OrderCenterUtils.clearAllOrderCount(PayActivity.this);
                                cancelOrderReturn();
                            } else {// 关闭本页
                                OrderCenterUtils.clearAllOrderCount(PayActivity.this);
                                OrderCenterUtils.clearOrderCount(PayActivity.this, 0);
                                OrderCenterUtils.clearOrderCount(PayActivity.this, 1);
                                alertDialog.dismiss();
                                finishAnimation();
                            }
                        }
                    });
        }
    }

    /**
     * The page leaves the same way whether the cancel request succeeds or errors.
     */
    private final RequestCallBack cancelOrderCallBack = new RequestCallBack(
            this) {
        @Override
        public void onSuccess(ApiResponse resp) {
            cancelOrderReturn();
        }

        @Override
        public void onError(int errorCode) {
            cancelOrderReturn();
        }

    };

    private final RequestCallBack cancelReturnOrderDetailCallBack = new RequestCallBack(
            this) {
        @Override
        public void onSuccess(ApiResponse resp) {
            OrderCenterUtils.clearOrderCount(PayActivity.this, 0);
            OrderCenterUtils.clearOrderCount(PayActivity.this, 1);
            CenterViewUtils.updateOrderState(PayActivity.this,
                    orderId + "", "0");
        }

        @Override
        public void onError(int errorCode) {
            cancelOrderReturn();
        }

    };

    /**
     * When opened from the order list (isOrderListInto 1), only the counters are cleared before
     * finishing; otherwise the order list page is opened with argument 1 first.
     */
    private void cancelOrderReturn() {
        // 从订单列表进入
        if (isOrderListInto == 1) {
            OrderCenterUtils.clearAllOrderCount(PayActivity.this);
            OrderCenterUtils.clearOrderCount(PayActivity.this, 0);
            OrderCenterUtils.clearOrderCount(PayActivity.this, 1);
        } else {
            CenterViewUtils.openOrderListPage(PayActivity.this, 1);
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        finishAnimation();
    }

    // 1微信, 2支付宝, 4余额, 5余额+微信, 6余额+支付宝, 7拉卡拉, 8余额+拉卡拉,
    // 9网银, 10余额+网银, 19银联, 20余额+银联, 21货到付款, 27信用卡, 0未选择
    public int getPayType() {
        // Example: balance selected but not enough, with otherPayType 2, gives 6; the same channel
        // without balance gives 2. Cash on delivery (otherPayType 6) has no mixed code, so it
        // yields 0 while balance is selected. Credit card yields 27 in both branches.
        int payType = 4;
        // 余额支付(isSelectBalancePay: 是否选择了余额支付, isBalanceEnough: 余额是否充足)
        if (ckbBalance.isChecked() && isBalanceEnough) {
            payType = 4;
        } else if (isSelectBalancePay == 1) { // 使用混合支付

            if (otherPayType == 1) { // 余额+微信
                payType = 5;
            } else if (otherPayType == 2) { // 余额+支付宝
                payType = 6;
            } else if (otherPayType == 3) { //余额+拉卡拉支付
                payType = 8;
            } else if (otherPayType == 4) { //余额+网银支付
                payType = 10;
            } else if (otherPayType == 5) { //余额+银联
                payType = 20;
            } else if (otherPayType == 7) { //信用卡支付
                payType = 27;
            } else {
                payType = 0;
            }
        } else {
            // 微信支付
            if (otherPayType == 1) {
                payType = 1;
            } else if (otherPayType == 2) { // 支付宝支付
                payType = 2;
            } else if (otherPayType == 3) { // 拉卡拉支付
                payType = 7;
            } else if (otherPayType == 4) { // 网银支付
                payType = 9;
            } else if (otherPayType == 5) { //银联支付
                payType = 19;
            } else if (otherPayType == 6) { //货到付款
                payType = 21;
            } else if (otherPayType == 7) { // 信用卡支付
                payType = 27;
            } else {
                payType = 0;
            }
        }
        return payType;
    }

    /**
     * Routes a submit result using the payType at the time the response arrives, so the selection
     * must not change while a submit is in flight. Balance-only (4) and card (27) are settled by
     * the server and open the result page directly; other codes open their own result page or go
     * to PayAction.
     */
    private RequestCallBack submitStandardCallback = new RequestCallBack(this) {
        @Override
        public void onSuccess(ApiResponse resp) throws Exception {
            stopLoading();
            final int payType = getPayType();
            if (payType == 4 || payType == 27) {
                if (resp.isSuccess()) {
                    // After a card payment the card fields are written to prefs, and a non-empty
                    // tradeNo replaces orderNo so the result page receives the new number.
                    if (payType == 27) {
                        if (mCreditCardBean != null) {
                            PrefsUtil.putString(PayActivity.this, "credit_card_num", mCreditCardBean.getCardNum());
                            PrefsUtil.putString(PayActivity.this, "credit_card_expiry", mCreditCardBean.getCardExpiry());
                            PrefsUtil.putString(PayActivity.this, "credit_card_cvc", mCreditCardBean.getCVC2());
                        }

                        String tradeNo = resp.getString("tradeNo");
                        if (!StringUtil.isEmpty(tradeNo)) {
                            orderNo = tradeNo;
                        }
                    }
                    PayResultUtils.startPayResult(PayActivity.this, 0, orderNo, orderId + "");
                }
            } else {
                if (resp.isSuccess()) {
                    if (payType == 7 || payType == 8) { //拉卡拉支付成功跳转到订单支付成功页面
                        CenterViewUtils.openOnlinePayResultPage(
                                PayActivity.this, orderNo, orderId + "");
                        finishAnimation();
                    } else if (payType == 9 || payType == 10) { // 网银支付
                        CenterViewUtils.openBalancePayResultPage(
                                PayActivity.this, orderNo, orderId + "");
                        finishAnimation();
                    } else if (payType == 19 || payType == 20) {
                        CenterViewUtils.openPointsPayResultPage(PayActivity.this, orderNo, orderId + "");
                        finishAnimation();
                    } else if (payType == 21) {
                        CenterViewUtils.openOfflinePayPage(PayActivity.this, orderNo, 0);
                        finishAnimation();
                    } else {
                        // The remaining codes, such as 1, 2, 5 and 6, go to the third-party flow,
                        // which sets isThirdPartyPayment first.
                        orderPay(payType);
                    }
                }
            }
        }

        @Override
        public void onError(int errorCode) {
            stopLoading();
            setShouldPay(true);
        }

        // Network errors on balance-only payment switch to the failure layout through
        // setPayFailure; for other types a type 1 dialog closes the page. Server codes 007, 0010
        // and 0012 only show a toast, so the user can retry. 008 marks the order state and leaves,
        // and 0013 goes to dealActivityInvalid.
        @Override
        public void onFailure(ApiResponse resp) {
            setShouldPay(true);
            stopLoading();
            int payType = getPayType();
            if (resp.isNetworkError()) {
                if (payType == 4) {
                    ToastUtil.show(PayActivity.this, resp.getMessage());
                    setPayFailure();
                } else {
                    showCheckDialog(1, resp.getMessage());
                }
            } else {
                if ("003".equals(resp.getCode())) {
                    showCheckDialog(1, resp.getMessage());
                } else if ("004".equals(resp.getCode())) {
                    showCheckDialog(1, resp.getMessage());
                } else if ("005".equals(resp.getCode())) {
                    showCheckDialog(2, resp.getMessage());
                } else if ("006".equals(resp.getCode())) {
                    cancelOrderCallBack.setShowLoading(false);
                    ToastUtil.show(PayActivity.this, resp.getMessage());
                    EasySupportApi.getInstance().submitCancelOrder(customerId,
                            orderId + "", cancelOrderCallBack);
                } else if ("007".equals(resp.getCode())) {
                    ToastUtil.show(PayActivity.this, resp.getMessage());
                } else if ("008".equals(resp.getCode())) {
                    ToastUtil.show(PayActivity.this, resp.getMessage());
                    OrderCenterUtils.clearOrderCount(PayActivity.this, 0);
                    OrderCenterUtils.clearOrderCount(PayActivity.this, 1);
                    CenterViewUtils.updateOrderState(PayActivity.this,
                            orderId + "", "0");
                    finishAnimation();
                } else if ("0010".equals(resp.getCode())) {
                    ToastUtil.show(PayActivity.this, resp.getMessage());
                } else if ("0012".equals(resp.getCode())) {
                    ToastUtil.show(PayActivity.this, resp.getMessage());
                } else if ("0013".equals(resp.getCode())) {
                    dealActivityInvalid(resp);
                } else {
                    showCheckDialog(3, resp.getMessage());
                }
            }
        }
    };

    /**
     * Submits the current orderNo with the chosen payType and uses the callback's own loading off.
     * balancePwd carries whatever payCheck stored, which is encoded in password mode. The same
     * literal 2 is passed by orderPay and by the card submit.
     */
    public void submitPayOrderByOrderId(int payType) {
        submitStandardCallback.setShowLoading(false);
        EasySupportApi.getInstance().submitNewPayOrderByOrderId(customerId, orderNo, 2, payType,
                balancePwd, submitStandardCallback);
    }

    /***
     * 订单支付,微信,支付宝
     *
     * @param payType
     */
    void orderPay(int payType) {
        // PayAction is created on first use and kept for later attempts on the same order.
        if (payAction == null) {
            payAction = new PayAction(PayActivity.this, order);
        }
        //调用第三方支付之前先把这个标识赋值为true，返回时据此查询订单状态
        isThirdPartyPayment = true;
        payAction.startPay(customerId, 2, payType, orderNo, 0, balancePwd);
    }

    /**
     * The back button asks for confirmation first: the right button closes the dialog and finishes
     * the page, while the left only closes the dialog.
     */
    private void showShouldGoBack() {
        if (shouldGobackDialog == null) {
            // The dialog is five sixths of the screen width, so 1080 px gives 900.
            int width = DensityUtil.getScreenWidth(this) * 5 / 6;
            shouldGobackDialog = new ConfirmDialog(this, width);
            shouldGobackDialog.getTitleView().setText("确定取消支付？");
            shouldGobackDialog.setLeftButtonListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    shouldGobackDialog.dismiss();
                }
            });
            shouldGobackDialog.setRightButtonListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    shouldGobackDialog.dismiss();
                    finishAnimation();
                }
            });
        }
        shouldGobackDialog.show();
    }

    /**
     * Remaining time is the end time minus the server time, both parsed with the same pattern, so
     * the device clock does not shift the deadline. Example: end 12:30:00 and server 12:00:00 give
     * 1800000 ms. If parsing fails the value stays 0 and no timer starts. The failure layout then
     * shows a retry hint, and the normal layout hides the view.
     */
    private void payCountdown(final TextView countdownView) {
        // 格式化支付剩余时间
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // Reset first, so a failed parse or a missing end time cannot reuse an older value.
        endPayMillisecond = 0;
        boolean hasEndPayTime = false;
        if (!StringUtil.isEmpty(endPayTime)) {
            hasEndPayTime = true;
        }
        if (hasEndPayTime) {
            try {
                Date end = format.parse(endPayTime);
                Date current = format.parse(serverTime);
                endPayMillisecond = end.getTime() - current.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (endPayMillisecond > 0) {
            countdownView.setVisibility(View.VISIBLE);
            CountDownUtil countTimer = new CountDownUtil();
            countTimer
                    .setCountdownListener(new CountDownUtil.CountdownListener() {
                        @Override
                        public void onTick(CharSequence time) {
                            // The time text starts after the 3-character prefix, so indices 3 to
                            // 3+time.length() colour only the time.
                            SpannableStringBuilder ssb = SpanUtil
                                    .getColorSpan("请在 " + time + " 内完成支付，超时订单自动取消。",
                                            getResources().getColor(
                                                    R.color.main_color), 3, 3 + time
                                                    .length());
                            countdownView.setText(ssb);
                        }

                        @Override
                        public void onFinish() {
                            // Expiry opens the type 2 dialog, whose OK cancels the order;
                            // showCheckDialog swaps this message for its own expiry text.
                            showCheckDialog(2, "支付期限过了，下次要早点哦~");
                        }
                    });
            countTimer.start(endPayMillisecond, 1000, 2);
            isStartCountdown = true;
        } else {
            if (pageType == 1) {
                countdownView.setText("你可以尝试再次支付哦~");
            } else {
                countdownView.setVisibility(View.GONE);
            }
        }
    }


    //用户手机号
    private String mobile = "";

    /**
     * 处理活动失效订单的信息
     */
    public void dealActivityInvalid(ApiResponse resp) {
        // Handles server code 0013. If no item is still available, the order is treated as invalid
        // and the page leaves. Otherwise the available items are listed and can be added to the
        // cart in one batch.
        JsonUtil<AvailableGoodsBean> jsonUtil = new JsonUtil<AvailableGoodsBean>();
        try {
            List<AvailableGoodsBean> availableItemsLists = jsonUtil.parseList(
                    resp.getString("availableItemList"), AvailableGoodsBean.class);
            if (availableItemsLists == null || availableItemsLists.size() == 0) {
                ToastUtil.show(this, resp.getMessage());
                CenterViewUtils.openOrderAfterInvalid(this, orderId + "", true);
                finishAnimation();
            } else {
                // Builds the batch payload by hand, so two items give { "ItemIds":
                // [{"itemId":"11","itemCount":"1","skuId":"5"},{"itemId":"12","itemCount":"2","skuId":"6"}]},
                // with only the first entry written without a leading comma.
                final StringBuffer jsonItemsIds = new StringBuffer();
                jsonItemsIds.append("{ \"ItemIds\": [");
                for (int i = 0; i < availableItemsLists.size(); i++) {
                    if (i == 0) {
                        jsonItemsIds.append(String.format("{\"itemId\":\"%s\"", availableItemsLists.get(i).getLocalItemId()));
                        jsonItemsIds.append(String.format(",\"itemCount\":\"%s\"", availableItemsLists.get(i).getNum()));
                        jsonItemsIds.append(String.format(",\"skuId\":\"%s\"}", availableItemsLists.get(i).getSkuId()));
                    } else {
                        jsonItemsIds.append(String.format(",{\"itemId\":\"%s\"", availableItemsLists.get(i).getLocalItemId()));
                        jsonItemsIds.append(String.format(",\"itemCount\":\"%s\"", availableItemsLists.get(i).getNum()));
                        jsonItemsIds.append(String.format(",\"skuId\":\"%s\"}", availableItemsLists.get(i).getSkuId()));
                    }
                }
                jsonItemsIds.append("]}");
                LogUtil.d("-----------JsonItemIds:" + jsonItemsIds.toString());
                final ProductListDialog cancelOrderDialog = new ProductListDialog(
                        PayActivity.this, availableItemsLists, 0);
                cancelOrderDialog.setBtnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the request. On success the cart page opens,
                        // and on failure the message is shown as a toast; this activity stays open
                        // in both cases.
                        cancelOrderDialog.dismiss();
                        // 把选择的商品ID全部加入购物车
                        EasySupportApi.getInstance().batchAddShoppingCart(customerId,
                                jsonItemsIds.toString(), AppConfig.customer.getGuideBean().getStoreId(),
                                new RequestCallBack(PayActivity.this) {
                                    @Override
                                    public void onSuccess(ApiResponse resp) throws Exception {
                                        CenterViewUtils.openCartPage(PayActivity.this);
                                    }

                                    @Override
                                    public void onError(int errorCode) {

                                    }

                                    @Override
                                    public void onFailure(ApiResponse resp) {
                                        super.onFailure(resp);
                                        ToastUtil.show(PayActivity.this, resp.getMessage());
                                    }
                                });
                    }
                });

                cancelOrderDialog.setIvCloseClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the list treats the order as invalid, opens the invalid-order
                        // page and finishes.
                        cancelOrderDialog.dismiss();
                        CenterViewUtils.openOrderAfterInvalid(PayActivity.this, orderId + "", true);
                        finishAnimation();
                    }
                });
                cancelOrderDialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                showShouldGoBack();
                break;
            // 货到付款
            case R.id.iv_cod_select:
                // Picking any channel shows the balance block again when balance pay is enabled,
                // because choosing card payment hides it.
                if (isBalancePay == 1) {
                    llytBalancePay.setVisibility(View.VISIBLE);
                }
                setShouldPay(true);
                // Balance is unchecked before cash on delivery is marked, because with balance
                // selected getPayType has no code for it and would return 0.
                ckbBalance.setChecked(false);
                setBalanceSelect(false);
                setSelectPayType(false);
                setOtherPaySelected(false, 6); // 货到付款
                break;
            // 获取账户支付验证码
            case R.id.btn_send_verify_code:
                // Taps that FastClickAvoider reports as too fast are dropped before any loading or
                // request starts.
                if (fastClickAvoider.isFastClick()) {
                    break;
                }
                startLoading();
                getAccountVerifyCode();
                break;
            // 使用余额支付密码
            case R.id.tv_switch_vefication_code:
                // This link turns on password mode, and the tv_switch_balance_pwd link below turns
                // SMS-code mode back on; payCheck reads isBalancePwdPay to choose which field to
                // check.
                isBalancePwdPay = true;
                rlytUsePassword.setVisibility(View.VISIBLE);
                rlytUseVerifyCode.setVisibility(View.GONE);
                break;
            // 使用余额支付验证码
            case R.id.tv_switch_balance_pwd:
                isBalancePwdPay = false;
                rlytUsePassword.setVisibility(View.GONE);
                rlytUseVerifyCode.setVisibility(View.VISIBLE);
                break;
            // 忘记密码
            case R.id.tv_forget_balance_pwd:
                startActivity(new Intent(this, ModifyPayPwdActivity.class), false);
                break;
            // 点击“还需支付”使用其他支付
            case R.id.tv_other_pay_text:
                // Acts only in the full-balance layout: with a partial, non-zero balance the tap
                // is ignored. Otherwise it applies the opposite balance selection and then toggles
                // ckbOtherPay, whose listener syncs ckbBalance.
                isThirdPartyPayment = false;
                if (payAmount > accountAmount && accountAmount != 0) {
                    break;
                }
                setBalanceSelect(!ckbOtherPay.isChecked());
                setSelectPayType(!ckbOtherPay.isChecked());
                ckbOtherPay.setChecked(!ckbOtherPay.isChecked() ? true : false);
                break;
            case R.id.iv_alipay_select:
                if (isBalancePay == 1) {
                    llytBalancePay.setVisibility(View.VISIBLE);
                }
                setShouldPay(true);
                setOtherPaySelected(false, 2); // 支付宝
                break;
            case R.id.iv_wechatpay_select:
                if (isBalancePay == 1) {
                    llytBalancePay.setVisibility(View.VISIBLE);
                }
                setShouldPay(true);
                setOtherPaySelected(false, 1); // 微信
                break;
            case R.id.iv_lakalapay_select: // 拉卡拉支付
                if (isBalancePay == 1) {
                    llytBalancePay.setVisibility(View.VISIBLE);
                }
                setShouldPay(true);
                setOtherPaySelected(false, 3);
                break;
            case R.id.iv_onlinebankpay_select: // 网银支付
                if (isBalancePay == 1) {
                    llytBalancePay.setVisibility(View.VISIBLE);
                }
                setShouldPay(true);
                setOtherPaySelected(false, 4);
                break;
            case R.id.iv_unionpay_select: // 银联支付
                if (isBalancePay == 1) {
                    llytBalancePay.setVisibility(View.VISIBLE);
                }
                setShouldPay(true);
                setOtherPaySelected(false, 5);
                break;
            case R.id.iv_credit_select://信用卡支付
                // Card payment never mixes with balance, so the balance selection is cleared and
                // its block hidden before the card is marked.
                if (isBalancePay == 1) {
                    setBalanceSelect(false);
                    setSelectPayType(false);
                    ckbBalance.setChecked(false);
                    llytBalancePay.setVisibility(View.GONE);
                }
                setShouldPay(true);
                setOtherPaySelected(false, 7);
                break;
            case R.id.tv_pay:
                // Guards run in this order: too-fast tap, a pay flow already running, then input
                // validation. Card payment opens the card page directly; other types recheck the
                // order and submit from waitPayOrderInfoCallback.
                if (fastClickAvoider.isFastClick()) {
                    break;
                }
                if (!shouldPay) {
                    break;
                }
                if (!payCheck()) {
                    break;
                }
                if (getPayType() == 27) {
                    CenterViewUtils.openCreditCardPayPage(this, orderNo, orderId);
                } else {
                    setShouldPay(false);
                    getWaitPayOrderInfoByOrderId();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the balance credential only when either balance box is checked, so card and pure
     * third-party payment pass straight through. In password mode balancePwd is replaced by
     * SecureEncoder's output for the customer id and the MD5 of the input. Every failure shows a
     * toast, re-enables the pay button and returns false.
     */
    public boolean payCheck() {
        boolean ck = true;
        // 当为信用卡支付时，不需要验证码或者密码
        if (getPayType() != 27) {
            boolean balanceBoxChecked = ckbBalanceBox.isChecked();
            boolean balanceChecked = ckbBalance.isChecked();
            // 使用余额支付+第三方支付 || 单独余额支付
            if (balanceBoxChecked || balanceChecked) {
                String verifyCodeEnter = etVerifyCode.getText().toString();
                balancePwd = etPassword.getText().toString();
                if (isBalancePwdPay) { // 使用余额支付密码支付
                    if (StringUtil.isBlank(balancePwd)) {
                        setShouldPay(true);
                        ToastUtil.show(this, "请输入支付密码");
                        ck = false;
                        return ck;
                    } else { // 加密余额支付密码
                        balancePwd = SecureEncoder.encrypt(""
                                + AppConfig.customer.getCustomerId(), Md5Encoder
                                .encode(balancePwd), 0);
                    }
                } else {
                    if (StringUtil.isBlank(verifyCodeEnter)) {
                        setShouldPay(true);
                        ToastUtil.show(this, "请输入短信验证码");
                        ck = false;
                    } else {
                        if (!verifyCode.equals(verifyCodeEnter)) {
                            setShouldPay(true);
                            ToastUtil.show(this, "验证码错误，请重新输入");
                            ck = false;
                        }
                    }
                }
            }
        }
        return ck;
    }


    public void setShouldPay(boolean shouldPay) {
        this.shouldPay = shouldPay;
    }

    /**
     * Runs from onResume after a third-party handoff. orderStatus 1 switches to the failure layout
     * and any other status opens the result page; request errors are ignored.
     */
    public void getOrderStatusByOrderId() {
        EasySupportApi.getInstance().getOrderStatusByOrderId(customerId, orderId, new ResponseListener(this) {
            @Override
            public void onResponse(JSONObject response) {
                ApiResponse mResponse = new ApiResponse(response);
                if (mResponse.isSuccess()) {
                    try {
                        int orderStatus = mResponse.getInt("orderStatus");
                        if (orderStatus == 1) {
                            setPayFailure();
                        } else {
                            PayResultUtils.startPayResult(PayActivity.this, 0, orderNo, orderId + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError arg0) {
            }
        });
    }

    /**
     * Switches to the failure layout by reloading as on first entry. With isFirstLoading set, the
     * callback stores fresh amounts and calls initPage instead of submitting, relying on
     * isLoadedPayMethod staying true from the first load.
     */
    public void setPayFailure() {
        pageType = 1;
        setShouldPay(true);
        isFirstLoading = true;
        getWaitPayOrderInfoByOrderId();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The shared active flag is cleared only when the whole app leaves the foreground;
        // onResume uses it to tell a return from outside the app apart from in-app navigation.
        if (!isAppOnForeground()) {
            App.getContext().setIsActive(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Resume always re-enables paying, but the status is queried only on a return from
        // background and only if a third-party payment was started.
        shouldPay = true;
        if (!App.getContext().getIsActive()) {
            App.getContext().setIsActive(true);
            //isThirdPartyPayment在发起第三方支付时设置
            if (isThirdPartyPayment) {
                getOrderStatusByOrderId();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reads the card fields from the returned intent. If any is empty, paying is re-enabled
        // and nothing is sent. Otherwise the card submit uses submitStandardCallback, so success
        // and failure follow the same routing as payType 27.
        if (requestCode == REQUEST_SETTING_CREDIT && resultCode == RESULT_SETTING_CREDIT) {
            setShouldPay(false);

            String cardNum = data.getStringExtra("CardNum");
            String cardExpiry = data.getStringExtra("CardExpiry");
            String CVC2 = data.getStringExtra("CVC2");

            if (StringUtil.isEmpty(cardNum) || StringUtil.isEmpty(cardExpiry) || StringUtil.isEmpty(CVC2)) {
                setShouldPay(true);
            } else {
                if (mCreditCardBean == null) {
                    mCreditCardBean = new CreditCardBean();
                }
                mCreditCardBean.setCardNum(cardNum);
                mCreditCardBean.setCardExpiry(cardExpiry);
                mCreditCardBean.setCVC2(CVC2);

                startLoading();
                EasySupportApi.getInstance().submitNewPayOrderByCard(orderNo, 2, 27, balancePwd, cardNum, cardExpiry, CVC2, submitStandardCallback);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
