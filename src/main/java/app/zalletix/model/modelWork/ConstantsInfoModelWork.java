/*
 * Fetches the current customer's detail info. On success it spreads the response across several
 * stores: the H5 base URL in AppConfig, LoginPrefsUtil preferences, IM configuration, product-list
 * parsing and the customer bean. It then merges chosen guide fields into AppConfig.customer, saves
 * that bean with CustomerStore and reloads it into AppConfig.
 */
package app.zalletix.model.modelWork;

import android.app.Activity;
import android.support.annotation.NonNull;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppConfig;
import app.zalletix.core.CustomerStore;
import app.zalletix.model.javabean.custompage.TabListBean;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.jsonanalyis.login.CustomerInfoAnalyis;
import app.zalletix.model.modelWork.productList.ProductListWork;
import app.zalletix.sdk.IM.ImInitializer;
import app.zalletix.sdk.IM.ImManager;
import app.zalletix.utils.LoginPrefsUtil;

import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.LogUtil;
import com.u1city.module.common.RequestCallBack;

import java.util.List;

/**
 * 获取商家常量信息
 */

public class ConstantsInfoModelWork {

    /**
     * Requires AppConfig.customer to be non-null; it is dereferenced for the request and again in
     * the success callback.
     */
    public void loadConstants(final Activity activity, @NonNull final PageTypeCallback pageTypeCallback) {
        final ProductListWork productListWork = new ProductListWork(activity);
        EasySupportApi.getInstance().getCustomerDetailInfo(AppConfig.customer.getCustomerId(), new RequestCallBack(activity, false, false) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // Set outside the try block, so the base URL used by WebPageBeanFactory is updated
                // even when a later save throws.
                AppConfig.setH5BaseUrl(response.getString("html5Url"));
                // All saves share one try block. The first exception skips the rest, but the
                // customer merge below still runs.
                try {
                    LoginPrefsUtil.saveStoreId(activity, response.getInt("storeId"));
                    LoginPrefsUtil.saveBusinessMobile(activity, response.getString("businessMobile"));
                    LoginPrefsUtil.saveGuiderAlias(activity, response.getString("guiderAlias"));
                    LoginPrefsUtil.saveIsOpenFound(activity, response.getString("isOpenFound"));
                    LoginPrefsUtil.saveBaseInfo(response);
                    LoginPrefsUtil.saveShopInfo(response);
                    LoginPrefsUtil.saveHomeRefreshMinutes(activity, response.getInt("homeRefreshMinutes"));
                    // Scan-code payment is enabled only when the value is exactly 1. Any other
                    // value disables it; a missing one throws.
                    LoginPrefsUtil.setOpenScanCodePay(response.getInt("isOpenScanCodePay") != 1 ? false : true);
                    // 在线客服模块配置信息
                    ImManager.getInstance().setConfig(response);
                    LoginPrefsUtil.saveModuleInfo(response);
                    LoginPrefsUtil.saveExtraInfo(response);
                    // ProductListWork is given the whole Result payload of the same response.
                    productListWork.parseResult(response.getResult());
                    ImInitializer.init(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.e(response.getResult());
                // The same response is parsed a second time into a fresh CustomerBean, which
                // serves only as a source of values.
                CustomerInfoAnalyis customerInfoAnalyis = new CustomerInfoAnalyis(response.getJsonObject());
                CustomerBean customerBeanOld = AppConfig.customer;
                CustomerBean customerBeanNew = customerInfoAnalyis.getCustomerBean();
                // Only these guide fields are overwritten. Any other field of the stored guide
                // bean keeps its earlier value, and nothing is copied when either bean lacks a
                // guide.
                if (customerBeanOld.getGuideBean() != null && customerBeanNew.getGuideBean() != null) {
                    customerBeanOld.getGuideBean().setGuiderId("" + customerBeanNew.getGuideBean().getGuiderId());
                    customerBeanOld.getGuideBean().setBusinessName(customerBeanNew.getGuideBean().getBusinessName());
                    customerBeanOld.getGuideBean().setStoreName(customerBeanNew.getGuideBean().getStoreName());
                    customerBeanOld.getGuideBean().setGuiderBack(customerBeanNew.getGuideBean().getGuiderBack());
                    customerBeanOld.getGuideBean().setBusinessId(customerBeanNew.getGuideBean().getBusinessId());
                    customerBeanOld.getGuideBean().setStoreId(customerBeanNew.getGuideBean().getStoreId());
                    customerBeanOld.getGuideBean().setBusinessLogo(customerBeanNew.getGuideBean().getBusinessLogo());
                }
                // Copied whether or not a guide bean exists.
                customerBeanOld.setCustomerRealName(customerBeanNew.getCustomerRealName());
                // The bean is saved before loadCustomer so that the reload picks up the merged
                // values.
                CustomerStore.getInstance(activity).save(customerBeanOld);
                AppConfig.loadCustomer(activity);
            }

            // Errors are ignored, so stored settings and the customer stay as they were.
            @Override
            public void onError(int progressInt) {

            }
        });
    }

    /**
     * Callback for the found page and the home page: a page type number for each, and its list of
     * tabs.
     */
    public interface PageTypeCallback {
        void foundPageType(int type);

        void foundPageTabs(List<TabListBean> beanList);

        void homePageType(int type);

        void homePageTabs(List<TabListBean> beanList);
    }
}
