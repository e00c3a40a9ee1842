/*
 * Declares the shared SKU-loading contract: Work fetches SKU info for a customer, item, business
 * and store with a callback, the Presenter takes the same four ids, and the View receives the
 * resulting ProSkuInfoBean.
 */
package app.zalletix.contract.productDetail;

import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;

import com.u1city.module.common.RequestCallBack;

public class ProductSkuContract {
    public interface Work {
        void getItemSkuInfo(String customerId, String itemId,
                                            String businessId,String storeId,RequestCallBack requestCallBack);
    }

    public interface Presenter{
        void getItemSkuInfo(String customerId, String itemId,
                            String businessId,String storeId);
    }
    public interface View {

        void itemSkuInfo(ProSkuInfoBean proSkuInfoBean);
    }

}
