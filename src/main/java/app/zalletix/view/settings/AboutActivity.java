/*
 * Shows the app's about page: a titled screen with a back button and a web view that loads an H5
 * about page. The URL is built from the H5 base URL, the installed version name, and either the
 * guide's business id or the extra store id kept in AppConfig. So the page loads only when
 * customer data with a guide bean is present; otherwise the web view stays empty.
 */
package app.zalletix.view.settings;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.AppConfig;
import app.zalletix.view.RealBaseActivity;

import com.u1city.androidframe.common.app.AppUtil;
import com.u1city.androidframe.common.text.StringUtil;
import com.u1city.module.common.LogUtil;

/**
 * 关于界面
 */
public class AboutActivity extends RealBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_about, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        TextView mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("关于" + getString(R.string.app_name));
        mTvTitle.setTextSize(20);
        ImageButton mIbtBack = (ImageButton) findViewById(R.id.ibt_back);
        mIbtBack.setOnClickListener(this);
        WebView wvWebView = (WebView) findViewById(R.id.wv_about_me);
        if (!AppConfig.hasBusinessGuider()) {// 判断是否有导购
            // Reloads the customer into AppConfig.customer so that the guide check below can still
            // succeed when no guide is known yet.
            AppConfig.loadCustomer(this);

        }
        // Without a customer or a guide bean, no URL is built and the web view loads nothing.
        if (AppConfig.customer != null && AppConfig.customer.getGuideBean() != null) {
            try {
                String moreStoreId=AppConfig.getMoreStoreId();
                String url;
                // An empty extra store id selects the single-shop form, with tmallShopId set to
                // the guide's business id. Otherwise tmallShopId is 0, and the store id plus a
                // fixed ldyVersion parameter are appended.
                if(StringUtil.isEmpty(moreStoreId)) {
                    url = AppConfig.getH5BaseUrl() + "/aboutUs?version=" + this.getVersionName() + "&tmallShopId=" + AppConfig.customer.getGuideBean().getBusinessId();
                }else{
                    url = AppConfig.getH5BaseUrl() + "/aboutUs?version=" + this.getVersionName() + "&tmallShopId=0&moreStoreId="+moreStoreId+"&ldyVersion=1.3.9";
                }
                LogUtil.d(TAG, "url:" + url);
                wvWebView.loadUrl(url);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Runs whether or not a URL was loaded, so the first-loading state is cleared either way.
        setFirstLoading(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                // Only the back button has this listener, so any other id falls through to the
                // empty default.
                finishAnimation();
                break;
            default:
                break;
        }
    }

    private String getVersionName() {
        // The version name of the installed package, sent as the version query parameter.
        return AppUtil.getVersionName(this);
    }
}
