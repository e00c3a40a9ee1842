/*
 * Turns each action from the view into a call on AddressDetailModel, and an anonymous callback
 * sends the reply to the view's success or error method. Image upload compresses the bitmap to
 * JPEG, encodes it as Base64 and names the file before sending it. Submit disables the save button
 * and enables it again whichever reply arrives. The view must return a usable context and save
 * button, because every request reads them.
 */
package app.zalletix.presenter.customer;

import android.graphics.Bitmap;
import android.util.Base64;

import com.android.volley.VolleyError;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.RequestCallBack;
import com.u1city.module.common.ResponseListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

public class AddressDetailPresenter implements AddressDetailContract.Presenter {
    private final AddressDetailContract.View view;
    private final AddressDetailModel model;

    public AddressDetailPresenter(AddressDetailContract.View view, AddressDetailModel model) {
        this.view = view;
        this.model = model;
        // Runs after both fields are set, so the view may already call presenter methods from
        // inside setPresenter.
        view.setPresenter(this);
    }

    @Override
    public void getAreaList(int customerId) {
        model.getAreaList(customerId, new RequestCallBack(view.getContext()) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                view.getAreaListSuccess(response);
            }

            // Every error code leads to the same getAreaListError call, and the code itself is not
            // passed on.
            @Override
            public void onError(int code) {
                view.getAreaListError();
            }
        });
    }

    @Override
    public void postImage(final Bitmap bm, int picType) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes JPEG at quality 80 on the 0 to 100 scale into memory. The whole image is held as
        // bytes and then again as a Base64 string, which is about four thirds of the JPEG size.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP leaves out line breaks, so the image travels as one unbroken string.
        String data = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        // For example, picType 2 at time 1234 ms gives idcard_2_1234.jpg, so uploads made in
        // different milliseconds get different names.
        String name = "idcard_" + picType + "_" + System.currentTimeMillis() + ".jpg";
        model.postImage(data, name, new ResponseListener(view.getContext()) {
            @Override
            public void onResponse(JSONObject response) {
                // Passes back the original bitmap, not the JPEG, together with the server's JSON
                // reply.
                view.postImageSuccess(response, bm);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                view.postImageError();
            }
        });
    }

    @Override
    public void submitDeliveryDetail(String customerId, String email, String provinceName, String cityName,
                                     String regionName, String provinceCode, String cityCode, String regionCode,
                                     String detailAddress, String isDefault, String deliveryId, String receiverName,
                                     String receiverMobile, String realName, String cardNo, String cardPositivePic,
                                     String cardNativePic, String locationAddress, double longitude, double latitude,
                                     String addressType, String countryCode) {
        // 回复到达前不能再次保存
        final android.view.View saveBtn = view.getSaveBtn();
        // Each of the three callback paths below enables the button again. A new outcome method
        // added to this callback must do the same, or the button stays disabled.
        saveBtn.setEnabled(false);
        model.submitDeliveryDetail(customerId, email, provinceName, cityName, regionName, provinceCode, cityCode,
                regionCode, detailAddress, isDefault, deliveryId, receiverName, receiverMobile, realName, cardNo,
                cardPositivePic, cardNativePic, locationAddress, longitude, latitude, addressType, countryCode,
                new RequestCallBack(view.getContext()) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        saveBtn.setEnabled(true);
                        view.submitDeliveryDetailSuccess(response);
                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        saveBtn.setEnabled(true);
                        // The server answered but refused the request, so its own message is
                        // shown.
                        view.submitDeliveryDetailError(response.getMessage());
                    }

                    @Override
                    public void onError(int code) {
                        saveBtn.setEnabled(true);
                        // A transport error drops the code and shows a fixed message meaning
                        // "network error, please retry".
                        view.submitDeliveryDetailError("网络异常，请重试");
                    }
                });
    }
}
