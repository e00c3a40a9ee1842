/*
 * Stores login-time data about the merchant, the store and the customer in one private
 * SharedPreferences file and reads a few values back. Some methods take a Context and others use
 * App.getContext(), but both reach the same file by name, so a value written one way can be read
 * the other way. Every write uses apply(), which updates memory at once and writes to disk in the
 * background.
 */
package app.zalletix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.zalletix.R;
import app.zalletix.core.App;

import com.u1city.androidframe.common.text.StringUtil;
import com.u1city.module.common.ApiResponse;

import org.json.JSONException;

/**
 * 登录后商家、门店、会员信息的本地保存
 */
public class LoginPrefsUtil {
    /**
     * Every key below lives in this one file, so renaming it loses access to all data saved under
     * the old name.
     */
    private static final String PREFS_NAME = "login_prefs";
    private static final String KEY_STORE_ID = "storeId";
    private static final String KEY_BUSINESS_MOBILE = "businessMobile";
    private static final String KEY_GUIDER_ALIAS = "guiderAlias";
    private static final String KEY_IS_OPEN_FOUND = "isOpenFound";
    private static final String KEY_HOME_REFRESH_MINUTES = "homeRefreshMinutes";
    private static final String KEY_IS_NEW_HOME = "isNewHome";
    private static final String KEY_OPEN_SCAN_CODE_PAY = "isOpenScanCodePay";
    private static final String KEY_CUSTOMER_INFO = "customerInfo";
    private static final String KEY_LOGIN_MOBILE = "loginMobile";
    // 地区列表（保存与读取共用）
    private static final String KEY_AREA_LIST = "areaList";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        // Used by the methods that take no Context, so App.getContext() must already return a
        // context when they run.
        return prefs(App.getContext());
    }

    public static void saveStoreId(Context context, int storeId) {
        // Saved as an int, so it must be read with getInt; reading it with getString throws
        // ClassCastException.
        prefs(context).edit().putInt(KEY_STORE_ID, storeId).apply();
    }

    public static void saveBusinessMobile(Context context, String businessMobile) {
        prefs(context).edit().putString(KEY_BUSINESS_MOBILE, businessMobile).apply();
    }

    public static void saveGuiderAlias(Context context, String guiderAlias) {
        prefs(context).edit().putString(KEY_GUIDER_ALIAS, guiderAlias).apply();
    }

    public static void saveIsOpenFound(Context context, String isOpenFound) {
        prefs(context).edit().putString(KEY_IS_OPEN_FOUND, isOpenFound).apply();
    }

    public static void saveHomeRefreshMinutes(Context context, int minutes) {
        // Also saved as an int, with the same rule for reading it back.
        prefs(context).edit().putInt(KEY_HOME_REFRESH_MINUTES, minutes).apply();
    }

    public static void saveIsNewHome(int isNewHome) {
        prefs().edit().putInt(KEY_IS_NEW_HOME, isNewHome).apply();
    }

    public static void setOpenScanCodePay(boolean open) {
        prefs().edit().putBoolean(KEY_OPEN_SCAN_CODE_PAY, open).apply();
    }

    public static void saveBaseInfo(ApiResponse response) {
        // The Result value named baseInfo is stored under that same key name; the four save*Info
        // methods differ only in this key.
        saveResultValue(response, "baseInfo");
    }

    public static void saveShopInfo(ApiResponse response) {
        saveResultValue(response, "shopInfo");
    }

    public static void saveModuleInfo(ApiResponse response) {
        saveResultValue(response, "moduleInfo");
    }

    public static void saveExtraInfo(ApiResponse response) {
        saveResultValue(response, "extraInfo");
    }

    /**
     * 保存 Result 中同名的值，没有这个值时存空串
     */
    private static void saveResultValue(ApiResponse response, String key) {
        String value;
        try {
            value = response.getString(key);
        } catch (JSONException e) {
            value = "";
        }
        // A missing value is written as "" and replaces any older stored value, so a later read
        // never sees stale data.
        prefs().edit().putString(key, value).apply();
    }

    public static void saveCustomerInfo(ApiResponse response) {
        // Stores the whole raw result string, not any one field from it.
        prefs().edit().putString(KEY_CUSTOMER_INFO, response.getResult()).apply();
    }

    public static void saveLoginMobile(String mobile) {
        prefs().edit().putString(KEY_LOGIN_MOBILE, mobile).apply();
    }

    public static void saveAreaList(String areaList) {
        prefs().edit().putString(KEY_AREA_LIST, areaList).apply();
    }

    public static String getCityListJson() {
        // Returns "" rather than null when saveAreaList has never run.
        return prefs().getString(KEY_AREA_LIST, "");
    }

    public static String getAppName(Context context) {
        return context.getString(R.string.app_name);
    }

    /**
     * 导购的称呼，未保存时为"导购"
     */
    public static String getBrandName(Context context) {
        String alias = prefs(context).getString(KEY_GUIDER_ALIAS, "");
        // StringUtil.isEmpty also treats a stored empty alias as unset.
        return StringUtil.isEmpty(alias) ? "导购" : alias;
    }
}
