/*
 * Implements the Work role of the address screen by forwarding each call to the EasySupportApi
 * singleton. The caller's callback is passed on unchanged, so replies go straight back to the
 * presenter. Image upload goes through postImageTwo with Base64 data and a file name.
 */
package app.zalletix.presenter.customer;

import app.zalletix.api.EasySupportApi;

import com.u1city.module.common.RequestCallBack;
import com.u1city.module.common.ResponseListener;

public class AddressDetailModel implements AddressDetailContract.Work {

    @Override
    public void getAreaList(int customerId, RequestCallBack requestCallBack) {
        EasySupportApi.getInstance().getAreaList(customerId, requestCallBack);
    }

    @Override
    public void postImage(String data, String name, ResponseListener listener) {
        EasySupportApi.getInstance().postImageTwo(data, name, listener);
    }

    /**
     * Takes customerId before email, as the contract does. The swap happens only in the API call
     * below, so any new direct caller of EasySupportApi.submitDeliveryDetail must pass email
     * first.
     */
    @Override
    public void submitDeliveryDetail(String customerId, String email, String provinceName, String cityName,
                                     String regionName, String provinceCode, String cityCode, String regionCode,
                                     String detailAddress, String isDefault, String deliveryId, String receiverName,
                                     String receiverMobile, String realName, String cardNo, String cardPositivePic,
                                     String cardNativePic, String locationAddress, double longitude, double latitude,
                                     String addressType, String countryCode, RequestCallBack requestCallBack) {
        // 接口的参数顺序是邮箱在前、会员id在后
        EasySupportApi.getInstance().submitDeliveryDetail(email, customerId, provinceName, cityName, regionName,
                provinceCode, cityCode, regionCode, detailAddress, isDefault, deliveryId, receiverName,
                receiverMobile, realName, cardNo, cardPositivePic, cardNativePic, locationAddress,
                longitude, latitude, addressType, countryCode, requestCallBack);
    }
}
