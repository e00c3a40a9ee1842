/*
 * Defines the MVP contract for the product detail screen. The Presenter drives loading and
 * purchase actions. Work performs the network queries and reports raw results through a
 * RequestCallBack. The View receives parsed beans or the failing ApiResponse. Presenter and View
 * both extend the SKU contract, so any implementation must also fetch SKU info and accept a
 * ProSkuInfoBean.
 */
package app.zalletix.contract.productDetail;

import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.model.javabean.productDetail.ProEvaluationInfoBean;

import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.RequestCallBack;

import java.util.List;
import java.util.Map;

public class ProductDetailContract {

    /**
     * Data-access side of the detail screen. The query methods report through the RequestCallBack
     * they are given, while the two submit methods and getPackageItemInfo take no callback in this
     * signature.
     */
    public interface Work {
        /**
         * Takes the customer's latitude and longitude along with the ids, so the caller must have
         * a location, or its default, before the detail load.
         */
        void getUpdateItemDetail(String customerId, String businessId,
                                 double latitude, double longitude, String itemId,
                                 String storeId, String guiderId, RequestCallBack requestCallBack);

        void submitBuyItem(android.view.View view, ProDetailBean proDetailBean, int buyAndGive, Map<String, String> params);

        void submitShopCart(android.view.View view, Map<String, String> params);

        void getItemCouponList(String customerId, String businessId, String itemId, RequestCallBack requestCallBack);

        void getItemLiveInfo(int needIsSave, String topicId, RequestCallBack requestCallBack);

        void getItemEvaluationInfo(int pageNumber, String itemId, RequestCallBack requestCallBack);

        void getPackageItemInfo(String itemId);
    }

    public interface Presenter extends ProductSkuContract.Presenter{
        /**
         * Takes no arguments, so the presenter must already hold the ids and coordinates that
         * Work.getUpdateItemDetail needs before this is called.
         */
        void getDetailData();

        void submitBuyItem(android.view.View view, ProDetailBean proDetailBean, int buyAndGive, Map<String, String> params);

        void submitShopCart(android.view.View view, Map<String, String> params);

        void submitNewCustomerFavor(int pageType, int dataId, String share, int popupTime, String guiderCode);

        void getPackageItemInfo(String itemId);

    }

    public interface View extends ProductSkuContract.View {

        /**
         * Error path of the detail load; it receives the failing ApiResponse instead of a
         * ProDetailBean.
         */
        void onGetDetailError(ApiResponse response);

        void onGetProductDetailBean(ProDetailBean proDetailBean);

        void OnGetItemCouponList(List<CashCouponBean> cashCouponBeans, List<CashCouponBean> showCashCouponBeans);

        void OnGetItemLiveInfo(List<LiveInfoBean> liveInfoList);

        void OnGetItemEvaluationInfo(ProEvaluationInfoBean proEvaluationInfoBean);

        void onGetPackageItemInfo(ProDetailPackageInfoBean packageInfo);

        void submitCollectionSuccess();
    }
}
