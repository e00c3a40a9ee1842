/*
 * Defines the roles of the address-editing screen. View shows results and supplies the context and
 * the save button, Presenter takes the user's actions, and Work makes the network calls with
 * callbacks. A request flows from View to Presenter to Work, and Work's callback lets Presenter
 * answer through the matching View success or error method. Presenter's submitDeliveryDetail takes
 * the same parameters in the same order as Work's, and only Work's adds the callback.
 */
package app.zalletix.presenter.customer;

import android.content.Context;
import android.graphics.Bitmap;

import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.RequestCallBack;
import com.u1city.module.common.ResponseListener;

import org.json.JSONObject;

/**
 * 收货地址编辑
 */
public class AddressDetailContract {

    public interface View {
        void submitDeliveryDetailSuccess(ApiResponse response);

        void submitDeliveryDetailError(String errorMessage);

        void postImageSuccess(JSONObject jsonObject, Bitmap bm);

        void postImageError();

        void getAreaListSuccess(ApiResponse response);

        void getAreaListError();

        /**
         * The presenter disables this button while a submit is in flight and enables it again on
         * every outcome.
         */
        android.view.View getSaveBtn();

        Context getContext();

        /**
         * AddressDetailPresenter's constructor calls this, so the view has its presenter as soon
         * as the presenter exists.
         */
        void setPresenter(Presenter presenter);
    }

    public interface Presenter {
        void getAreaList(int customerId);

        /**
         * picType becomes part of the uploaded file's name.
         */
        void postImage(Bitmap bm, int picType);

        void submitDeliveryDetail(String customerId, String email, String provinceName, String cityName,
                                  String regionName, String provinceCode, String cityCode, String regionCode,
                                  String detailAddress, String isDefault, String deliveryId, String receiverName,
                                  String receiverMobile, String realName, String cardNo, String cardPositivePic,
                                  String cardNativePic, String locationAddress, double longitude, double latitude,
                                  String addressType, String countryCode);
    }

    public interface Work {
        void getAreaList(int customerId, RequestCallBack requestCallBack);

        void postImage(String data, String name, ResponseListener listener);

        void submitDeliveryDetail(String customerId, String email, String provinceName, String cityName,
                                  String regionName, String provinceCode, String cityCode, String regionCode,
                                  String detailAddress, String isDefault, String deliveryId, String receiverName,
                                  String receiverMobile, String realName, String cardNo, String cardPositivePic,
                                  String cardNativePic, String locationAddress, double longitude, double latitude,
                                  String addressType, String countryCode, RequestCallBack requestCallBack);
    }
}
