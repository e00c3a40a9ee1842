/*
 * Adjusts a ShareBean in place before an H5 page is shared, based on the page type. It sends Umeng
 * analytics events, attaches QR-code captions, fills in title and content defaults, adds share
 * parameters to the URL and sets a default image. The steps run in a fixed order, so later ones
 * can overwrite values set by earlier ones.
 */
package app.zalletix.model.modelWork.h5;

import android.app.Activity;

import app.zalletix.core.AppConfig;
import app.zalletix.model.javabean.H5.WebPageBean;

import com.u1city.androidframe.common.text.StringUtil;
import com.u1city.module.common.LogUtil;
import com.umeng.analytics.MobclickAgent;

import moncity.umengcenter.share.ShareBean;
import moncity.umengcenter.share.engine.QrCodeInfo;

/**
 * 分享处理
 */
public class WebPageShareHandler {
    /**
     * Used only as the context for MobclickAgent events.
     */
    private Activity activity;

    public WebPageShareHandler(Activity activity) {
        this.activity = activity;
    }

    public void share(ShareBean shareBean, WebPageBean webPageBean) {
        switch (webPageBean.getWebPageType()) {
            case 1:
                MobclickAgent.onEvent(activity, "storeInfoEvent");
                QrCodeInfo articleQrCodeInfo = new QrCodeInfo();
                articleQrCodeInfo.setDescription("扫码查看更多资讯信息");
                shareBean.setQrCodeInfo(articleQrCodeInfo);
                break;
            case 3:
                MobclickAgent.onEvent(activity, "discoverMainShareEvent");
                // Appended before appendShareParams runs below, so the share rewrite acts on the
                // URL that already has fromFound.
                shareBean.setUrl(shareBean.getUrl() + "&fromFound=1");
                QrCodeInfo storeQrCodeInfo = new QrCodeInfo();
                storeQrCodeInfo.setDescription("扫码查看店铺主页");
                shareBean.setQrCodeInfo(storeQrCodeInfo);
                break;
            case 5:
                shareBean.setPayResult(true);
                break;
        }
        // Type 5 always gets this fixed title, replacing any title the caller set.
        if (webPageBean.getWebPageType() == 5) {
            shareBean.setTitle("很有意思哟，你也看看~");
        }
        //分享默认使用商家名称
        if (StringUtil.isEmpty(shareBean.getContent()) && webPageBean.getWebPageType() == 5) {
            shareBean.setContent(AppConfig.customer.getGuideBean().getBusinessName());
        }
        //如果url不为空则追加分享参数
        if (!StringUtil.isEmpty(shareBean.getUrl())) {
            // Runs for every page type with a non-empty URL, so the customer and store ids are
            // added to all shared links.
            shareBean.setUrl(UrlParamsHelper.appendShareParams(shareBean.getUrl()));
        }
        //如果图片url为空则引用默认图
        if (StringUtil.isEmpty(shareBean.getImageUrl())) {
            shareBean.setImageUrl(AppConfig.getShareImageUrl());
        }
        //标题
        if (webPageBean.getWebPageType() == 14) {
            shareBean.setTitle(webPageBean.getTitle());
        }
        LogUtil.d("shareBean:" + shareBean.toString());
    }
}
