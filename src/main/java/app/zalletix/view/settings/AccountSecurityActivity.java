/*
 * Shows the account security screen: the customer's mobile number in masked form, plus rows that
 * open the password change page and the account change page. initView formats the number from
 * AppConfig.customer, then binds the views through ButterKnife. It registers this activity as the
 * click listener for the back button and both rows. Page time is reported to Baidu statistics
 * between onResume and onPause.
 */
package app.zalletix.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.AppConfig;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customer.ModifyPwdActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.u1city.androidframe.common.text.StringUtil;

/**
 * 账号安全界面
 */
public class AccountSecurityActivity extends RealBaseActivity implements View.OnClickListener {
    /**
     * These fields stay null until ButterKnife.bind runs in initView.
     */
    @Bind(R.id.ibt_back)
    ImageView backBtn;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.rl_modify_pwd)
    RelativeLayout rlModifyPwd;
    @Bind(R.id.my_setting_modify_account)
    TextView mySettingModifyAccount;
    @Bind(R.id.rl_account)
    RelativeLayout rlAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_account_security, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // 设置手机号码
        String mobile = AppConfig.customer.getMobile();
        String formMobile;
        // A number with a dash is split into a region and a local part. For example,
        // "86-13812345678" gives region "86" and local part "13812345678"; any part after a second
        // dash is dropped.
        if (mobile.contains("-")) {
            String region = mobile.split("-")[0];
            String phoneNumber = mobile.split("-")[1];
            if (!StringUtil.isEmpty(phoneNumber) && phoneNumber.length() > 8) {
                // For local parts longer than 8 characters, characters 3 to 6 are masked. So
                // "13812345678" becomes "138****5678", and the screen shows "(86)138****5678".
                phoneNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
            }
            formMobile = "(" + region + ")" + phoneNumber;
        } else {
            // Without a prefix, "13812345678" shows as "138*****678", keeping the first 3 and last
            // 3 digits. One shorter than 8 characters (none for a nick-only account) is shown as is.
            formMobile = mobile.length() < 8 ? mobile : mobile.substring(0, 3) + "*****" + mobile.substring(8);
        }
        // Must come before the field uses below, which would otherwise reach null views.
        ButterKnife.bind(this);
        titleTv.setText("账号安全");
        titleTv.setTextSize(20);
        mySettingModifyAccount.setText(formMobile);
        backBtn.setOnClickListener(this);
        rlModifyPwd.setOnClickListener(this);
        rlAccount.setOnClickListener(this);
        setFirstLoading(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 跳转修改密码
            case R.id.rl_modify_pwd:
                Intent modifyPWDIntent = new Intent(this, ModifyPwdActivity.class);
                this.startActivity(modifyPWDIntent, false);
                break;
            // 跳转修改手机号码
            case R.id.rl_account:
                Intent modifyAccount = new Intent(this, ModifyAccountActivity.class).putExtra("pageType", 1);
                this.startActivity(modifyAccount, false);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name, so the statistics service can pair
        // them into one visit of this screen.
        StatService.onPageStart(AccountSecurityActivity.this, "账号安全");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the visit started in onResume each time the screen leaves the foreground.
        StatService.onPageEnd(AccountSecurityActivity.this,"账号安全");
    }
}
