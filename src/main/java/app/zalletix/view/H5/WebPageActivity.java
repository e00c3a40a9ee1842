/*
 * Shows a web page whose title and URL come from the WebPageBean extra "webPageBean", as
 * H5Presenter sends it. onCreate passes the page and title layouts to the base class. initView
 * sets the title, wires the back button to finishAnimation and loads the URL into the WebView.
 */
package app.zalletix.view.H5;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.RealBaseActivity;

/**
 * H5 页面: 标题和地址来自 "webPageBean"
 */
public class WebPageActivity extends RealBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_web_page, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // The launching intent must carry a WebPageBean under "webPageBean". Without it this is
        // null and getTitle throws.
        WebPageBean webPageBean = (WebPageBean) getIntent().getSerializableExtra("webPageBean");
        ((TextView) findViewById(R.id.tv_title)).setText(webPageBean.getTitle());
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        WebView wvWebPage = (WebView) findViewById(R.id.wv_web_page);
        wvWebPage.loadUrl(webPageBean.getWebPageUrl());
    }
}
