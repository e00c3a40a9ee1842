/*
 * Shows a guider's introduction from the GuideBean passed in the intent and lets the customer
 * claim that guider with the join button. Customers with a stored mobile go through getMobileLogin
 * with an MD5-encoded password, or an empty one when the "Type" extra is 2. Everyone else goes
 * through getCustomerLogin with their nick, auth status and avatar. Either path continues only if
 * the returned guider has a positive guiderId and businessId. It then broadcasts
 * ACTION_CLOSE_GUIDER_CODE, saves and reloads the customer, opens MainActivity and finishes.
 */
package app.zalletix.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppConfig;
import app.zalletix.core.CustomerStore;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.jsonanalyis.login.CustomerInfoAnalyis;
import app.zalletix.sdk.IM.ImInitializer;
import app.zalletix.sdk.IM.ImManager;
import app.zalletix.utils.LoginPrefsUtil;
import app.zalletix.view.MainActivity;
import app.zalletix.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.prefs.PrefsUtil;
import com.u1city.androidframe.common.number.NumberUtil;
import com.u1city.androidframe.common.text.encrypt.Md5Encoder;
import com.u1city.androidframe.common.text.StringUtil;
import com.u1city.androidframe.common.toast.ToastUtil;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.LogUtil;
import com.u1city.module.common.RequestCallBack;
import com.u1city.module.common.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandJoinActivity extends RealBaseActivity {
    /**
     * Replaced in initView by the intent extra, so it can become null; initData and the join click
     * both check it before use.
     */
    private GuideBean info = new GuideBean();
    /**
     * Read from the "Type" extra, defaulting to 0. It is passed to getMobileLogin, and the value 2
     * also clears the password sent.
     */
    private int type =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_brand_join, R.layout.title_default);
    }
    @Override
    public void initView() {
        ((TextView)findViewById(R.id.tv_title)).setText(LoginPrefsUtil.getBrandName(this)+"介绍");
        ((TextView) findViewById(R.id.brand_join_sign_tv)).setText(LoginPrefsUtil.getBrandName(this)+"签名");
        Intent intent = getIntent();
        // getParcelableExtra returns null when the extra is missing, which replaces the default
        // GuideBean.
        info= intent.getParcelableExtra("EXTRA_GUIDE_MESSAGE");
        type = intent.getIntExtra("Type",0);
        findViewById(R.id.ibt_back).setOnClickListener(onClickListener);
        TextView tv_join = (TextView) findViewById(R.id.tv_join);
        StringUtil.setText(tv_join,"认领专属"+LoginPrefsUtil.getBrandName(this));
        tv_join.setOnClickListener(onClickListener);
    }
    @Override
    public void initData() {
        if(info!=null){
            ImageView iv_shoplogo = (ImageView) findViewById(R.id.iv_shopLogo);
            ImageLoader.getInstance().displayImage(info.getGuiderLogo(),R.drawable.img_default_guider,iv_shoplogo);
            if(!StringUtil.isBlank(info.getGuiderNick())){
                ((TextView)findViewById(R.id.tv_guideNick)).setText(info.getGuiderNick());
            }
            // The "來自：" prefix is always shown; the business name is appended only when it is not
            // blank.
            String shopName = "";
            if(!StringUtil.isBlank(info.getBusinessName())){
                shopName="來自："+info.getBusinessName();
            }else{
                shopName="來自：";
            }
            ((TextView)findViewById(R.id.tv_shopName)).setText(shopName);
            if(!StringUtil.isBlank(info.getGuiderNotice())){
                ((TextView)findViewById(R.id.tv_shopIntroduction)).setText(info.getGuiderNotice());
            }
        }
    }

    /**
     * Claims the guider by the customer's nick, auth status, avatar and the businessId of the
     * customer's current guide bean. A failed parse or an error response leaves the screen
     * unchanged.
     */
    public void bindingTaoBaoAndGuider(){
        String guiderCode = info.getGuiderCode();
        String userNick = AppConfig.customer.getUserNick();
        String authStatus = AppConfig.customer.getAuthenticated();
        LogUtil.d(TAG,"authStatus:"+authStatus);
        String avatar = AppConfig.customer.getLogourl();

        String businessId = AppConfig.customer.getGuideBean().getBusinessId();

        EasySupportApi.getInstance().getCustomerLogin(guiderCode, userNick, authStatus, avatar, businessId, new ResponseListener(this) {
            @Override
            public void onResponse(JSONObject jsonObject) {
                CustomerInfoAnalyis customerAnalyis = new CustomerInfoAnalyis(jsonObject);

                if (customerAnalyis.isSuccess()) {
                    CustomerBean customerBean = customerAnalyis.getCustomerBean();
                    int guiderId = 0;
                    String businessId = "";
                    GuideBean guideBean = customerBean.getGuideBean();
                    if (guideBean != null) {
                        guiderId = guideBean.getGuiderId();
                        businessId = guideBean.getBusinessId();
                    }
                    // Both ids must be positive, e.g. a businessId of "0" or a guiderId of 0 means
                    // nothing is saved and the screen stays open.
                    if (NumberUtil.toInt(businessId) > 0 && guiderId > 0) {
                        // Sent before saving, so any receiver registered for this action can close
                        // its guider-code screen.
                        sendCloseGuiderCodeBroadcast();
                        CustomerStore.getInstance(BrandJoinActivity.this).save(customerBean);
                        AppConfig.loadCustomer(BrandJoinActivity.this);
                        startActivity(new Intent(BrandJoinActivity.this, MainActivity.class));
                        finishAnimation();
                    }
                }
            }
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    //绑定手机号码认领
    public void bindingPhoneAndGuider(){
        String businessId2 = AppConfig.getBusinessId();
        String moreStoreId = AppConfig.getMoreStoreId();
        // The stored customer password is MD5-encoded; for type 2 an empty string is sent instead.
        String pwd = Md5Encoder.encode(AppConfig.customer.getPassword());
        if(type==2)pwd ="";
        EasySupportApi.getInstance().getMobileLogin(info.getGuiderCode(), AppConfig.customer.getMobile(),type,
                pwd, businessId2, moreStoreId, null, new RequestCallBack(this,true) {
                    @Override
                    public void onError(int i) {

                    }
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        ToastUtil.show(BrandJoinActivity.this, "绑定成功");
                        CustomerInfoAnalyis customerAnalyis = new CustomerInfoAnalyis(response.getJsonObject());
                        // These preferences, the H5 base URL and the IM setup are all stored
                        // before the guider check below, so they persist even when the claim does
                        // not open the main screen.
                        AppConfig.setH5BaseUrl(customerAnalyis.getString("html5Url"));
                        ImInitializer.init(customerAnalyis);
                        LoginPrefsUtil.saveStoreId(BrandJoinActivity.this, customerAnalyis.getInt("storeId"));
                        LoginPrefsUtil.saveBusinessMobile(BrandJoinActivity.this, customerAnalyis.getString("businessMobile"));
                        LoginPrefsUtil.saveCustomerInfo(customerAnalyis);
                        LoginPrefsUtil.saveGuiderAlias(BrandJoinActivity.this, customerAnalyis.getString("guiderAlias"));
                        LoginPrefsUtil.saveIsNewHome(customerAnalyis.getInt("isNewHome"));
                        LoginPrefsUtil.saveHomeRefreshMinutes(BrandJoinActivity.this,customerAnalyis.getInt("homeRefreshMinutes"));
                        ImManager.getInstance().setConfig(customerAnalyis);
                        try {
                            // The raw JSON text is checked for the key before it is read, and a
                            // JSONException from the read is caught so the rest of the login
                            // handling still runs.
                            if (response.getJsonObject().toString().contains("isExistIMAccount")) {
                                int isExistIMAccount = customerAnalyis.getInt("isExistIMAccount");
                                PrefsUtil.putInt(BrandJoinActivity.this, "IM_ACCOUNT_HAS_CREATE", isExistIMAccount);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        int guiderId = 0;
                        String businessId = "";
                        CustomerBean customerBean = customerAnalyis.getCustomerBean();
                        GuideBean guideBean = customerBean.getGuideBean();
                        if (guideBean != null) {
                            guiderId = guideBean.getGuiderId();
                            businessId = guideBean.getBusinessId();
                        }
                        // Same rule as the other claim path: both ids must be positive before the
                        // customer is saved and MainActivity opens.
                        if (NumberUtil.toInt(businessId) > 0 && guiderId > 0) {
                            sendCloseGuiderCodeBroadcast();
                            CustomerStore.getInstance(BrandJoinActivity.this).save(customerBean);
                            AppConfig.loadCustomer(BrandJoinActivity.this);
                            startActivity(new Intent(BrandJoinActivity.this, MainActivity.class),false);
                            finishAnimation();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_join:
                    // A non-blank stored mobile selects the phone path; otherwise the nick-based
                    // path is used, and nothing happens when info is null.
                    if (info != null) {
                        if (!StringUtil.isBlank(AppConfig.customer.getMobile())) {
                            bindingPhoneAndGuider();
                        } else {
                            bindingTaoBaoAndGuider();
                        }
                    }
                    break;
                case R.id.ibt_back:
                    finishAnimation();
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with a repeat count of 0, closes the screen; the method
        // returns false for every key.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
            finishAnimation();
        }
        return false;
    }
    /**
     * Sends a broadcast with only the action ACTION_CLOSE_GUIDER_CODE and no extras.
     */
    public void sendCloseGuiderCodeBroadcast(){
        Intent intent = new Intent();
        intent.setAction("ACTION_CLOSE_GUIDER_CODE");
        sendBroadcast(intent);
    }
}
