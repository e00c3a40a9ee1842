/*
 * Holds app-wide configuration and the cached logged-in customer as static state. The static
 * initializer selects API and live server URLs from the API_SETTING string resource, and the other
 * constants are read from string resources at class load. For that reason App.getContext() must be
 * non-null before first use. loadCustomer reads the first customerinfo row into the static
 * customer field; getCustomerId, hasBusinessGuider and hasUserNick reload it only when it is null,
 * while isCustomerIncomplete reloads every time.
 */
package app.zalletix.core;

import android.content.Context;
import android.database.Cursor;

import app.zalletix.R;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.javabean.login.GuideBean;

import com.u1city.androidframe.common.prefs.PrefsUtil;
import com.u1city.androidframe.common.text.StringUtil;
import com.u1city.module.common.LogUtil;

public class AppConfig {
	public static final String BLANK = "";
	private static final String EMPTY_TEXT = "";
	public static String extraText;
	public static String shareText;
	/**
	 * ip
	 */
	public static String apiBaseUrl;
	public static String liveServerUrl;
	public static int apiSettingIndex;

	/**
	 * Reads back the value setH5BaseUrl last stored, since both use the same preference key.
	 */
	public static String getH5BaseUrl() {
		return PrefsUtil.getString(App.getContext(), EMPTY_TEXT);
	}

	private static String h5BaseUrl;
	public static void setH5BaseUrl(String url) {
		// Empty URLs are ignored, so a stored base URL survives a call with an empty string.
		if (!StringUtil.isEmpty(url)) {
			PrefsUtil.putString(App.getContext(), EMPTY_TEXT, url);
		}
	}

	static {
		extraText = EMPTY_TEXT;
		shareText = EMPTY_TEXT;
		// Each branch reads API_SETTING again; "1", "2" and "3" give apiSettingIndex 1 to 3, and
		// any other value falls through to index 4, so a resource value of "5" yields 4.
		if ("1".equals(App.getContext().getString(R.string.API_SETTING))) {
			// 正式环境
			apiBaseUrl = "";
			liveServerUrl = "http://liveserver.example/live/";
			apiSettingIndex = 1;
		} else if ("2".equals(App.getContext().getString(R.string.API_SETTING))) {
			// 预发布环境
			apiBaseUrl = "http://api-staging.example/easySupport";
			liveServerUrl = "http://liveserver-1.example/live/";
			apiSettingIndex = 2;
		} else if ("3".equals(App.getContext().getString(R.string.API_SETTING))) {
			// 测试环境
			apiBaseUrl = "http://api-test.example/easySupport";
			liveServerUrl = "http://liveserver-test.example/live/";
			apiSettingIndex = 3;
		} else {
			// 本地环境
			apiBaseUrl = "http://192.168.1.68:8083/easySupport/easySupport";
			liveServerUrl = "http://liveserver-test.example/live/";
			apiSettingIndex = 4;
		}
		if ("1".equals(App.getContext().getString(R.string.H5_SETTING))) {
			h5BaseUrl = EMPTY_TEXT;// 正式
		} else if ("2".equals(App.getContext().getString(R.string.H5_SETTING))) {
			h5BaseUrl = EMPTY_TEXT;// 预发布
		} else if ("3".equals(App.getContext().getString(R.string.H5_SETTING))) {
			h5BaseUrl = EMPTY_TEXT;// 测试h5
		} else {
			h5BaseUrl = EMPTY_TEXT;// 测试h5
		}
	}

	private final static String logTag = AppConfig.class.getName();

    /**
     * Read from string resources while the class loads, so these values stay fixed for the life of
     * the process.
     */
    public final static String appId = App.getContext().getString(
            R.string.APP_ID);
    public final static String weichatSecret = App.getContext().getString(
            R.string.WEICHAT_SECRET);

	public final static String qqAppKey = App.getContext().getString(
			R.string.QQ_APP_KEY);
	public final static String qzAppId = App.getContext().getString(
			R.string.QZ_APP_ID);
	public final static String xlAppKey = App.getContext().getString(
			R.string.XL_APPKEY);
	public final static String xlSecret = App.getContext().getString(
			R.string.XL_SECRET);
	/**
	 * Cached logged-in customer; null means either nothing has been loaded yet or no row was
	 * stored.
	 */
	public static CustomerBean customer = null;
	public static String placeholder = EMPTY_TEXT;

    public static final String openImAppKey = App.getContext().getString(R.string.OPEN_IM_APPKEY);
	public static final String openImTargetAppKey = App.getContext().getString(R.string.OPEN_IM_TARGET_APPKEY);
    public static final String aliasType = App.getContext().getString(R.string.ALIAS_TYPE);

	/**
	 * Appends a fixed logo path to the stored H5 base URL, so the result is only a full address
	 * once setH5BaseUrl has stored one.
	 */
	public static String getH5LogoUrl() {
		return getH5BaseUrl() + "/resources/images/logo_144_android.png";
	}

	public static String getAppVersion() {
		return App.getContext().getResources().getString(R.string.APP_VERSION);
	}

	/**
	 * 加载customer
	 */
	public static boolean loadCustomer(Context context) {
		LogUtil.d(logTag, "get customer");
		// Cleared first, so when the table has no row the cache ends up null rather than keeping
		// the previous customer.
		customer = null;
		// Orders by userid and limits to one row, so the loop body runs at most once and loads the
		// row with the lowest userid.
		Cursor cursor = CustomerStore.getInstance(context).getDatabase()
				.rawQuery(" select * from customerinfo order by userid limit 0,1 ", null);
		while (cursor.moveToNext()) {
			customer = new CustomerBean();
			// userid and customerId are read as integers and stored as their decimal text;
			// getCustomerId() later hands them back as int.
			customer.setUserId("" + cursor.getInt(cursor.getColumnIndex("userid")));
			customer.setShopId(cursor.getString(cursor.getColumnIndex("shopid")));
			customer.setUserNick(cursor.getString(cursor.getColumnIndex("usernick")));
			customer.setTopUserId(cursor.getString(cursor.getColumnIndex("topuserid")));
			customer.setName(cursor.getString(cursor.getColumnIndex("name")));
			customer.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
			customer.setGender(cursor.getString(cursor.getColumnIndex("gender")));
			customer.setRefreshToken(cursor.getString(cursor.getColumnIndex("refreshtoken")));
			customer.setAccessToken(cursor.getString(cursor.getColumnIndex("accesstoken")));
			customer.setAppLogo(cursor.getString(cursor.getColumnIndex("appLogo")));
			customer.setCode(cursor.getString(cursor.getColumnIndex("code")));
			customer.setSession(cursor.getString(cursor.getColumnIndex("session")));
			customer.setLogourl(cursor.getString(cursor.getColumnIndex("logourl")));
			customer.setAuthenticated(cursor.getString(cursor.getColumnIndex("authenticated")));
			LogUtil.d(logTag, "Authenticated:" + customer.getAuthenticated());
			customer.setShopFrom(cursor.getString(cursor.getColumnIndex("shopFrom")));
			customer.setTmallShopName(cursor.getString(cursor.getColumnIndex("tmallShopName")));
			customer.setCustomerId("" + cursor.getInt(cursor.getColumnIndex("customerId")));
			customer.setCustomerLogo(cursor.getString(cursor.getColumnIndex("customerLogo")));
			customer.setCustomerName(cursor.getString(cursor.getColumnIndex("customerName")));
			customer.setIsShareTips(cursor.getString(cursor.getColumnIndex("isShareTips")));
			customer.setPassword(cursor.getString(cursor.getColumnIndex("password")));
			customer.setRegisterTime(cursor.getString(cursor.getColumnIndex("registerTime")));
			// The guide columns of the same row fill a nested GuideBean, so after any row is read
			// getGuideBean() is non-null.
			GuideBean guideModel = new GuideBean();
			guideModel.setGuiderCode(cursor.getString(cursor.getColumnIndex("guiderCode")));
			guideModel.setGuiderId("" + cursor.getInt(cursor.getColumnIndex("guiderId")));
			guideModel.setGuiderShopBack(cursor.getString(cursor.getColumnIndex("guiderShopBack")));
			guideModel.setGuiderShopID(cursor.getString(cursor.getColumnIndex("guiderShopID")));
			guideModel.setStoreId(cursor.getString(cursor.getColumnIndex("storeId")));
			guideModel.setGuiderShopLogo(cursor.getString(cursor.getColumnIndex("guiderShopLogo")));
			guideModel.setGuiderShopName(cursor.getString(cursor.getColumnIndex("guiderShopName")));
			guideModel.setGuiderShopNotice(cursor.getString(cursor.getColumnIndex("guiderShopNotice")));
			guideModel.setGuiderBack(cursor.getString(cursor.getColumnIndex("guiderBack")));
			guideModel.setGuiderLogo(cursor.getString(cursor.getColumnIndex("guiderLogo")));
			guideModel.setGuiderNick(cursor.getString(cursor.getColumnIndex("guiderNick")));
			guideModel.setBusinessId(cursor.getString(cursor.getColumnIndex("businessId")));
			guideModel.setBusinessName(cursor.getString(cursor.getColumnIndex("businessName")));
			guideModel.setBusinessLogo(cursor.getString(cursor.getColumnIndex("businessLogo")));
			guideModel.setBusinessCode(cursor.getString(cursor.getColumnIndex("businessCode")));
			guideModel.setStoreName(cursor.getString(cursor.getColumnIndex("storeName")));
			customer.setGuideBean(guideModel);
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		// True only for a stored row whose customer id and guider id are both positive; a row with
		// guiderId 0 still fills the cache but returns false.
		return customer != null && customer.getCustomerId() > 0 && customer.getGuideBean().getGuiderId() > 0;
	}

	public static String getShareImageUrl() {
		return App.getContext().getString(
				R.string.SHARE_IMAGEURL);
	}

	/**
	 * 商圈ID
	 *
	 * @return
	 */
	public static String getBusinessId() {
		// "000" in BUSINESS_ID marks single-business setups and maps to "0"; hasBusiness tests the
		// same value.
		String businessId = App.getContext().getString(R.string.BUSINESS_ID);
		if ("000".equals(businessId))
			return "0";
		else
			return businessId;
	}

	/**
	 * 集团id
	 *
	 * @return
	 */
	public static String getMoreStoreId() {
		String moreStoreId = App.getContext().getString(R.string.MORE_STORE_ID);
		// "morestoreid" in MORE_STORE_ID means no group id is configured, giving an empty id here
		// and false from isMoreStore.
		if ("morestoreid".equals(moreStoreId)) {
			return EMPTY_TEXT;
		} else {
			return moreStoreId;
		}
	}

	/**
	 * 集团模式
	 *
	 * @return
	 */
	public static boolean isMoreStore() {
		return !"morestoreid".equals(App.getContext().getString(
				R.string.MORE_STORE_ID));
	}

	/**
	 * 商圈模式
	 *
	 * @return
	 */
	public static boolean hasBusiness() {
		return !"000".equals(App.getContext().getString(R.string.BUSINESS_ID));
	}

	/**
	 * 单店 false false 集团商圈 true false 集团店铺 false true
	 *
	 * @return true 商圈或者集团 false 单店
	 */
	public static boolean hasStoreOrBusiness() {
		// Matches the Javadoc table: true in business or group mode, false only for a single
		// store.
		return isMoreStore() || hasBusiness();
	}

	/**
	 * 获取当前登录用户ID
	 *
	 * @param context
	 */
	public static int getCustomerId(Context context) {

		// Reloads only when nothing is cached, so a cached customer is returned without reading
		// the database; -1 means no stored customer exists.
		if (customer == null) {
			loadCustomer(context);
		}
		if (customer != null)
			return customer.getCustomerId();
		else
			return -1;
	}

	/**
	 * 客户活动非活动，包含未绑定，未注册等情况
	 *
	 * @param context
	 * @return 未登陆返回true， 登陆返回false
	 */
	public static boolean isCustomerIncomplete(Context context) {

		// Always reloads from the database, replacing whatever customer was cached.
		boolean hasCustomer = loadCustomer(context);
		LogUtil.d(logTag, "hasCustomer:" + hasCustomer);
		if (hasCustomer) {
			LogUtil.d(logTag, "cust is not null:" + (customer != null));
			if (customer != null)
				LogUtil.d(logTag, "guideModel is not null:" + (customer.getGuideBean() != null));
			int customerId = 0;
			int guideId = 0;
			if (null != customer && null != customer.getGuideBean()) {
				customerId = customer.getCustomerId();
				guideId = customer.getGuideBean().getGuiderId();
				LogUtil.d(logTag, "customerId:" + customerId + " -- guideId:" + guideId);
			}
			// An id of zero or below counts as incomplete; both start at 0, so a missing guide
			// bean also gives true.
			return customerId <= 0 || guideId <= 0;
		} else
			return true;
	}

	public static boolean hasBusinessGuider() {
		if (customer == null)
			loadCustomer(App.getContext());
		// True only for a loaded customer with a non-zero id whose guide has a non-empty
		// businessId.
		return (customer != null && customer.getCustomerId() != 0
				&& customer.getGuideBean() != null && !customer
				.getGuideBean().getBusinessId().equals(EMPTY_TEXT));
	}

	public static boolean hasUserNick() {
		if (customer == null)
			loadCustomer(App.getContext());
		// True when a customer is loaded and its nick is not blank.
		return (customer != null && !StringUtil
				.isBlank(customer.getUserNick()));
	}

}
