/*
 * Defines the contract for the product purchase dialog. The Presenter forwards buy and
 * cart-quantity requests to Work, which issues them with a RequestCallBack. Outcomes return to the
 * View through buyResult, takeAwayCartResult, addCartSuccess or contractError. Presenter and View
 * extend the SKU contract, so the dialog can also load SKU details for the item.
 */
package app.zalletix.contract.productDetail;

import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.RequestCallBack;

import java.util.Map;

/**
 * 功    能:商品购买弹窗契约
 */

public class ProductDialogBuyContract {

    public interface Work {

        void buy(String customerId, String storeId, String card,
                 Map<String, Object> recommentInfo, String skuId,
                 int quantity, String businessId, String guiderId,
                 String code, String itemId, RequestCallBack callBack);

        /**
         * Identifies the line by cartId and spec; the meaning of type is decided by the
         * implementation.
         */
        void changeCartNum(String customerId, String storeId, String cartId, String spec,
                           int quantity, String itemId, int type, String businessId, RequestCallBack callBack);

        void addCartData(String customerId, String storeId, String cartId,
                         Map<String, Object> recommentInfo, String skuId,
                         int quantity, String businessId, String guiderId, String itemId, String imgUrl, String code, RequestCallBack callBack);
    }

    /**
     * Mirrors Work.buy and Work.changeCartNum without the callback, which the presenter supplies
     * itself; no add-to-cart method is declared at this level.
     */
    public interface Presenter extends ProductSkuContract.Presenter{

        void buy(String customerId, String storeId, String card, Map<String, Object> recommentInfo, String skuId, int quantity, String businessId, String guiderId, String code, String itemId);

        void changeCartNum(String customerId, String storeId, String cartId, String spec, int quantity, String itemId, int type, String businessId);

    }

    public interface View extends ProductSkuContract.View {

        void buyResult(String result);

        void takeAwayCartResult(String callMsg,int isLogin,int storeworktype);

        void addCartSuccess(int num);

        /**
         * Single error entry for every request; type tells the view which call failed, alongside
         * the response and a message.
         */
        void contractError(int type, ApiResponse response, String msg);

    }

}
