/*
 * Static factory for WebPageBean descriptors of H5 pages. Each method sets a numeric page type,
 * sometimes an id or title, and a URL made of AppConfig.getH5BaseUrl(), a path and query
 * parameters. Most URLs end with UrlParamsHelper.getCommonParams(). The base URL must be loaded
 * first, as ConstantsInfoModelWork does. WebPageShareHandler treats types 1, 3, 5 and 14
 * specially.
 */
package app.zalletix.model.modelWork.h5;

import app.zalletix.core.AppConfig;
import app.zalletix.model.javabean.H5.WebPageBean;

import com.u1city.androidframe.common.text.StringUtil;
import com.u1city.module.common.LogUtil;

/**
 * H5对象工厂类
 */

public class WebPageBeanFactory {

    /**
     * Type 1. For article 12 in store 3 the URL is the base plus "/articleDetail?id=12&storeId=3"
     * and the common parameters.
     */
    public static WebPageBean createArticlePage(String articleId, String storeId) {
        WebPageBean result = new WebPageBean();
        result.setWebPageType(1);
        result.setId(articleId);
        StringBuffer buffer = new StringBuffer(AppConfig.getH5BaseUrl());
        buffer.append("/articleDetail?id=");
        buffer.append(StringUtil.safeString(articleId));
        buffer.append("&storeId=" + StringUtil.safeString(storeId));
        buffer.append(UrlParamsHelper.getCommonParams());
        result.setWebPageUrl(buffer.toString());
        return result;
    }

    /**
     * Type 2; unlike the article page, no storeId is added.
     */
    public static WebPageBean createAnnouncementPage(String announcementId) {
        WebPageBean result = new WebPageBean();
        result.setWebPageType(2);
        result.setId(announcementId);
        StringBuffer buffer = new StringBuffer(AppConfig.getH5BaseUrl());
        buffer.append("/announcementDetail?id=");
        buffer.append(StringUtil.safeString(announcementId));
        buffer.append(UrlParamsHelper.getCommonParams());
        result.setWebPageUrl(buffer.toString());
        return result;
    }

    /**
     * Type 3. isCutStoreName sets both the storePage and the store flags.
     */
    public static WebPageBean createStorePage(String sspid, String storeId, String location, boolean isCutStoreName) {
        WebPageBean result = new WebPageBean();
        result.setWebPageType(3);
        result.setId(sspid);
        result.setStorePage(isCutStoreName);
        result.setStore(isCutStoreName);
        StringBuffer buffer = new StringBuffer(AppConfig.getH5BaseUrl());
        buffer.append("/home?tmallShopId=");
        buffer.append(StringUtil.safeString(sspid));
        buffer.append("&location=");
        // "0,0" is treated as no location, which leaves "&location=" empty. Any other value is
        // appended as given, and a null location appends the text "null".
        if (!"0,0".equals(location)) {
            buffer.append(location);
        }
        buffer.append("&storeId=" + StringUtil.safeString(storeId));
        buffer.append(UrlParamsHelper.getCommonParams());
        result.setWebPageUrl(buffer.toString());
        return result;
    }

    /**
     * Type 16. There are no common parameters, and the same URL also serves as the filter URL.
     */
    public static WebPageBean createLakalaPayPage(String orderId, String lakalaOrderSn) {
        WebPageBean result = new WebPageBean();
        result.setWebPageType(16);
        result.setId(orderId);
        StringBuffer buffer = new StringBuffer(AppConfig.getH5BaseUrl());
        buffer.append("/pay/lakala/pay?tradeId=");
        buffer.append(StringUtil.safeString(orderId));
        buffer.append("&tradeNo=" + StringUtil.safeString(lakalaOrderSn));
        result.setWebPageUrl(buffer.toString());
        result.setFilterPageUrl(buffer.toString());
        return result;
    }

    /**
     * Type 17; it has the same shape as the Lakala page, only the path differs.
     */
    public static WebPageBean createBankPayPage(String orderId, String orderSn) {
        WebPageBean result = new WebPageBean();
        result.setWebPageType(17);
        result.setId(orderId);
        StringBuffer buffer = new StringBuffer(AppConfig.getH5BaseUrl());
        buffer.append("/pay/bank/pay?tradeId=");
        buffer.append(StringUtil.safeString(orderId));
        buffer.append("&tradeNo=" + StringUtil.safeString(orderSn));
        result.setWebPageUrl(buffer.toString());
        result.setFilterPageUrl(buffer.toString());
        return result;
    }

    /**
     * Type 18; it has the same shape as the Lakala page, only the path differs.
     */
    public static WebPageBean createUnionPayPage(String orderId, String orderSn) {
        WebPageBean result = new WebPageBean();
        result.setWebPageType(18);
        result.setId(orderId);
        StringBuffer buffer = new StringBuffer(AppConfig.getH5BaseUrl());
        buffer.append("/pay/unionForCustoms/pay?tradeId=");
        buffer.append(StringUtil.safeString(orderId));
        buffer.append("&tradeNo=" + StringUtil.safeString(orderSn));
        result.setWebPageUrl(buffer.toString());
        result.setFilterPageUrl(buffer.toString());
        return result;
    }

    /**
     * Type 4, sent as a POST. The caller's params plus the common parameters become the post body,
     * and the URL is the bare path. Because the common parameters start with "&", "a=1" becomes
     * "a=1&easyAgentId=…", while a null params gives a body starting with "null".
     */
    public static WebPageBean createOrderCheckPage(String params) {
        WebPageBean result = new WebPageBean();
        result.setWebPageType(4);
        result.setPost(true);
        StringBuffer buffer = new StringBuffer(AppConfig.getH5BaseUrl());
        buffer.append("/pay/orderCheck");
        params += UrlParamsHelper.getCommonParams();
        LogUtil.e(buffer + "?" + params);
        result.setPostKeyValue(params);
        result.setWebPageUrl(buffer.toString());
        return result;
    }

    /**
     * Type 14. The URL is used as given, with no parameters added; WebPageHandler uses this title
     * when sharing.
     */
    public static WebPageBean createTitledPage(String title, String url) {
        WebPageBean result = new WebPageBean();
        result.setWebPageType(14);
        result.setWebPageUrl(url);
        result.setTitle(title);
        return result;
    }

    /**
     * Type 21. tmallShopId is added only when AppConfig.hasBusiness() is true.
     */
    public static WebPageBean createRegisterPage(String title) {
        WebPageBean result = new WebPageBean();
        result.setTitle(title);
        result.setWebPageType(21);
        StringBuffer buffer = new StringBuffer(AppConfig.getH5BaseUrl());
        if (AppConfig.hasBusiness()) {
            buffer.append("/ldyUserRegister?tmallShopId=" + StringUtil.safeString(AppConfig.getBusinessId()));
        } else {
            buffer.append("/ldyUserRegister");
        }
        result.setWebPageUrl(buffer.toString());
        return result;
    }

    /**
     * Type 22. The business id comes from the guide bean, which must be non-null.
     */
    public static WebPageBean createDjqIntroPage() {
        WebPageBean result = new WebPageBean();
        result.setWebPageType(22);
        StringBuffer buffer = new StringBuffer(AppConfig.getH5BaseUrl());
        buffer.append("/djqIntroduce?tmallShopId=" + StringUtil.safeString(AppConfig.customer.getGuideBean().getBusinessId()));
        result.setWebPageUrl(buffer.toString());
        return result;
    }

    /**
     * Type 23. It carries only easyAgentId and no common parameters.
     */
    public static WebPageBean createJfIntroPage() {
        WebPageBean result = new WebPageBean();
        result.setWebPageType(23);
        StringBuffer buffer = new StringBuffer(AppConfig.getH5BaseUrl());
        buffer.append("/jfIntroduce?easyAgentId=" +
                AppConfig.customer.getCustomerId());
        result.setWebPageUrl(buffer.toString());

        return result;
    }

    /**
     * Type 24. It carries only easyAgentId and no common parameters.
     */
    public static WebPageBean createHyIntroPage() {
        WebPageBean result = new WebPageBean();
        result.setWebPageType(24);
        StringBuffer buffer = new StringBuffer(AppConfig.getH5BaseUrl());
        buffer.append("/hyIntroduce?easyAgentId=" +
                AppConfig.customer.getCustomerId());
        result.setWebPageUrl(buffer.toString());

        return result;
    }

    /**
     * Type 25, the bare path with no parameters.
     */
    public static WebPageBean createGroupBuyIntroPage() {
        WebPageBean result = new WebPageBean();
        result.setWebPageType(25);
        StringBuffer buffer = new StringBuffer(AppConfig.getH5BaseUrl());
        buffer.append("/groupBuyingIntroduce");
        result.setWebPageUrl(buffer.toString());
        return result;
    }

    /**
     * Type 13. A String.format template fills both ids before the common parameters are appended.
     */
    public static WebPageBean createRedeemPage(String couponId, String skuId) {
        WebPageBean result = new WebPageBean();
        result.setWebPageType(13);
        StringBuilder buffer = new StringBuilder(AppConfig.getH5BaseUrl());
        buffer.append(String.format("/pay/redeemConfirm?couponId=%s&skuId=%s", StringUtil.safeString(couponId), StringUtil.safeString(skuId)));
        buffer.append(UrlParamsHelper.getCommonParams());
        result.setWebPageUrl(buffer.toString());
        return result;
    }

    /**
     * Type 29; the same type as the receive-coupon page, only the path differs.
     */
    public static WebPageBean createCouponPage(String sspId, String couponId) {
        WebPageBean result = new WebPageBean();
        result.setWebPageType(29);
        StringBuilder buffer = new StringBuilder(AppConfig.getH5BaseUrl());
        buffer.append(String.format("/coupon/getCouponPage?tmallShopId=%s&couponId=%s", StringUtil.safeString(sspId), StringUtil.safeString(couponId)));
        buffer.append(UrlParamsHelper.getCommonParams());
        result.setWebPageUrl(buffer.toString());
        return result;
    }

    /**
     * Type 29, shared with createCouponPage.
     */
    public static WebPageBean createReceiveCouponPage(String sspId, String couponId){
        WebPageBean result = new WebPageBean();
        result.setWebPageType(29);
        StringBuilder buffer = new StringBuilder(AppConfig.getH5BaseUrl());
        buffer.append(String.format("/coupon/receiveCouponPage?tmallShopId=%s&couponId=%s", StringUtil.safeString(sspId), StringUtil.safeString(couponId)));
        buffer.append(UrlParamsHelper.getCommonParams());
        result.setWebPageUrl(buffer.toString());
        return result;
    }

    /**
     * No page type is set, so the WebPageBean default applies.
     */
    public static WebPageBean createScanPayDetailPage(String sspId) {
        WebPageBean result = new WebPageBean();
        StringBuilder buffer = new StringBuilder(AppConfig.getH5BaseUrl());
        buffer.append(String.format("/scanPayDetail?tmallShopId=%s", StringUtil.safeString(sspId)));
        buffer.append(UrlParamsHelper.getCommonParams());
        result.setWebPageUrl(buffer.toString());
        return result;
    }
}
