/*
 * Asks the server for customer-app version info, sending business id, store id and device brand.
 * The UPDATE_RELEASE string resource picks the release endpoint, which also sends the app version,
 * or the test endpoint. The caller's RequestCallBack receives the response.
 */
package app.zalletix.model.modelWork;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.AppConfig;

import com.u1city.androidframe.common.device.DeviceUtil;
import com.u1city.module.base.BaseActivity;
import com.u1city.module.common.RequestCallBack;

public class AppVersionModelWork  {
	
	public void checkVersion(final BaseActivity activity,
			RequestCallBack responseListener) {
		String brand = DeviceUtil.getBrand(activity);
		String businessId=AppConfig.getBusinessId();
		String storeId=AppConfig.getMoreStoreId();
		// Only the exact text "true" selects the release call; any other value falls through to
		// the test call.
		if("true".equals(App.getContext().getString(R.string.UPDATE_RELEASE))){
			EasySupportApi.getInstance().getCustomerVersionInfo(businessId, brand,storeId,AppConfig.getAppVersion(),responseListener);
		}else{
			EasySupportApi.getInstance().getCustomerVersionInfoTest(businessId, brand,storeId,responseListener);
		}
	}

}
