/*
 * Builds query-string pieces for H5 pages. getCommonParams gives the shared suffix that
 * WebPageBeanFactory appends to page URLs, and appendShareParams rewrites a page URL before it is
 * shared.
 */
package app.zalletix.model.modelWork.h5;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.AppConfig;

/**
 * 提供生成通用request参数等功能
 */
public class UrlParamsHelper {

    /**
     * The result starts with "&", so the URL must already contain "?". For customer 42 it is
     * "&easyAgentId=42&app=1&appType=android&appVersion=" followed by the APP_VERSION resource.
     */
    public static String getCommonParams() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("&easyAgentId=");
        buffer.append(AppConfig.customer.getCustomerId());
        buffer.append("&app=1");
        buffer.append("&appType=android");
        buffer.append("&appVersion=");
        buffer.append(App.getContext().getString(R.string.APP_VERSION));
        return buffer.toString();
    }

    // 每一步都基于原始url计算，后面满足条件的一步覆盖前面的结果
    public static String appendShareParams(String url) {
        String jumpUrl = url.contains("&app=1") ? url.replace("&app=1","") : url.contains("app=1&") ? url.replace("app=1&","") : url;

        // URLs containing "downShare" keep easyAgentId as it is.
        jumpUrl = url.contains("easyAgentId") && !url.contains("downShare") ? url.replace("easyAgentId", "shareAgentId") : jumpUrl;

        // Appends the current customer id when the URL has no shareAgentId= key.
        jumpUrl = !url.contains("shareAgentId=") ? url + "&shareAgentId=" + AppConfig.customer.getCustomerId() : jumpUrl;

        // Appends the guide's store id when the URL has no storeId= key; the GuideBean must be
        // non-null.
        jumpUrl = !url.contains("storeId=") ? url + "&storeId=" + AppConfig.customer.getGuideBean().getStoreId() : jumpUrl;

        // When the URL contains an empty "&shareAgentId=&" pair, that pair is collapsed to "&" in
        // the original URL and every earlier step is discarded.
        return url.contains("&shareAgentId=&") ? url.replace("&shareAgentId=&", "&") : jumpUrl;
    }

}
