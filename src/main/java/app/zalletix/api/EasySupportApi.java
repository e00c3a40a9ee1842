/*
 * Builds the request bodies for the app's server actions and posts them through one HttpClient,
 * usually reached through a lazily created shared instance. Each public method fills a new
 * JSONObject, or a string map, from its arguments and sometimes from shared state: the saved city
 * in preferences, the logged-in customer in AppConfig, or the coordinates held on App. Most
 * methods then post that body under an action name to AppConfig.apiBaseUrl, and the live-stream
 * calls post to a path appended to AppConfig.liveServerUrl. An exception thrown while a body is
 * being filled is printed and swallowed, so in most methods the post still runs with whatever keys
 * were put before the failure. The signed calls run addSign on a partly built body, add the
 * remaining keys, and then use postSigned with the same action string.
 */
package app.zalletix.api;

import android.os.Build;

import app.zalletix.core.App;
import app.zalletix.core.AppConfig;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.customer.CityBean;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.model.javabean.productList.TakeAwaySearchConfigBean;
import app.zalletix.utils.LoginPrefsUtil;

import com.u1city.androidframe.common.device.DeviceUtil;
import com.u1city.androidframe.common.number.NumberUtil;
import com.u1city.androidframe.common.prefs.PrefsUtil;
import com.u1city.androidframe.common.text.StringUtil;
import com.u1city.module.base.HttpClient;
import com.u1city.androidframe.common.json.JsonUtil;
import com.u1city.module.common.RequestCallBack;
import com.u1city.module.common.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request method ends in one call on httpClient, so cancelling, signing and posting all go
 * through the client built in the constructor. The constructor is public, so code that calls new
 * rather than getInstance gets a second instance with its own separate HttpClient.
 */
public class EasySupportApi {
    /**
     * Assigned once in the constructor and never reassigned. Every method in this class posts
     * through it, so cancelRequest can reach the requests those methods started.
     */
    private HttpClient httpClient;
    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a
     * reference to an object that is still being constructed.
     */
    private static volatile EasySupportApi instance = null;


    /**
     * Creates the shared instance on the first call. The outer null check skips the lock once the
     * instance exists. The inner check, inside the lock, stops two threads that both saw null from
     * each building an instance with its own client.
     */
    public static EasySupportApi getInstance() {
        if (instance == null) {
            synchronized (EasySupportApi.class) {
                if (instance == null) {
                    // Construction reads a field from App.getContext(), so the first call to
                    // getInstance has to come after that context returns a non-null App, or a
                    // NullPointerException escapes from here.
                    instance = new EasySupportApi();
                }
            }
        }
        return instance;
    }

    /**
     * 单个接口的取消
     */
    public void cancelRequest(Object tag) {
        // Passes the tag straight to the client. Which requests match a tag is decided inside
        // HttpClient, and this class never supplies a tag in any of its posts.
        this.httpClient.cancelRequest(tag);
    }

    /**
     * Builds the client from three values: the application context, the device id from DeviceUtil,
     * and the context's deviceUniqueIndentify field. Those values are fixed for the life of this
     * instance.
     */
    public EasySupportApi() {

        App ctx = App.getContext();
        String deviceId = DeviceUtil.getDeviceId(ctx);
        // Read from the App field only once, here. A value assigned to App later is not seen by a
        // client that already exists.
        String deviceUniqueIndentify = ctx.deviceUniqueIndentify;
        httpClient = new HttpClient(ctx, deviceId, deviceUniqueIndentify);
    }

    /****
     * 我的区域店铺
     *
     * @param customerId
     * @param businessId
     * @param guiderId
     * @param longitude
     * @param latitude
     * @param listener
     */
    public void getUpdateCustomerHome(int customerId, String businessId, int guiderId, double longitude, double latitude, ResponseListener listener) {
        // CustomerId and GuiderId go into the body as JSON numbers because they are ints, while
        // BusinessId is sent as the caller's string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", guiderId);
            // Only the exact point (0, 0) counts as "no location", and then both keys become empty
            // strings. A point with a single zero axis, such as (0, 30.5), is still sent as two
            // numbers.
            if (longitude == 0 && latitude == 0) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                // JSONObject.put rejects NaN and infinite doubles with a JSONException. A NaN
                // longitude therefore stops filling at this line, and the request goes out with
                // neither Longitude nor Latitude.
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }

        } catch (JSONException e) {
            // Only the filling step is abandoned. The post on the next statement still runs with
            // the keys put so far, so the callback gets a reply for a possibly incomplete body
            // rather than an error from this method.
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetUpdateCustomerHome", jsonObject, listener);
    }


    /**
     * 商圈首页
     */
    public void getCustomerHome(String customerId, String templateId, String longitude, String latitude, String version, int pageIndex, int pageSize, RequestCallBack requestCallBack) {
        // The coordinates arrive as strings here, unlike getUpdateCustomerHome, so the "no
        // location" test compares text rather than numbers.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            // The test is a string equals, so only the exact text "0" matches. "0.0" is sent
            // unchanged. A null longitude throws NullPointerException, and the JSONException catch
            // does not handle it, so the call fails before anything is posted.
            if (longitude.equals("0") && latitude.equals("0")) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }
            jsonObject.put("Version", version);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("TemplateId", templateId);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts with a RequestCallBack. Other methods in this class hand httpClient.post a
        // ResponseListener, and both kinds of callback are used with the same action-based post.
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerHome", jsonObject, requestCallBack);
    }

    /**
     * 是否更新导购首页
     *
     * @param customerId
     * @param callBack
     */
    public void getIsNewHome(int customerId, RequestCallBack callBack) {
        // Single-key body. CustomerId is a JSON number because the parameter is an int.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetIsNewHome", jsonObject, callBack);
    }

    /**
     * 新导购详情
     *
     * @param customerId
     * @param guiderId
     * @param pageIndex
     * @param listener
     */
    public void getNewGuiderInfo(int customerId, int guiderId, int pageIndex, ResponseListener listener) {
        // PageSize is fixed at 20, so callers page only through pageIndex. A caller that needs a
        // different page size has to use a method that takes pageSize.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetNewGuiderInfo", jsonObject, listener);
    }

    /**
     * 个人动态列表
     *
     * @param customerId
     * @param guiderId
     * @param pageIndex
     * @param listener
     */
    public void getGuiderAlbumList(int customerId, int guiderId, int pageIndex, ResponseListener listener) {
        // Same four keys as getNewGuiderInfo, including the fixed PageSize of 20. Only the action
        // name differs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetGuiderAlbumList", jsonObject, listener);
    }


    /**
     * 积分兑换列表
     *
     * @param customerId
     * @param pageIndex
     * @param listener
     */
    public void getPointExchangeList(int customerId, int pageIndex, ResponseListener listener) {
        // Fixed PageSize of 20. Compare getNewPointExchangeList, which takes pageSize and posts to
        // a different action.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetPointExchangeList", jsonObject, listener);
    }

    /**
     * 导购二维码用
     *
     * @param businessCode
     * @param customerId
     * @param listener
     */
    public void getBusinessInfoByCode(String businessCode, int customerId, ResponseListener listener) {
        // businessCode is forwarded unchanged. This method does no trimming, case folding or
        // validation.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BusinessCode", businessCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetBusinessInfoByCode", jsonObject, listener);
    }

    /**
     * 获取客户的收入
     *
     * @param customerId
     * @param listener
     */
    public void getCustomerIncome(int customerId, ResponseListener listener) {
        // Single-key body with a numeric CustomerId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerIncome", jsonObject, listener);
    }

    /**
     * 收益明细
     *
     * @param customerId
     * @param pageIndex
     * @param listener
     */
    public void getCustomerOrderIncomeList(int customerId, int pageIndex, ResponseListener listener) {
        // Fixed PageSize of 20. Key order inside a JSONObject carries no meaning, so putting
        // PageSize before PageIndex here has no effect.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageSize", 20);
            jsonObject.put("PageIndex", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerOrderIncomeList", jsonObject, listener);
    }

    /**
     * 微信登录，判断该用户昵称下是已有其它登录渠道的
     *
     * @param userNick
     * @param listener
     */
    public void isExistCustomer(String userNick, ResponseListener listener) {
        // Signed call. The body passed to addSign is still empty at that point.
        JSONObject jsonObject = new JSONObject();
        try {
            // addSign runs before any caller value is in the body. UserNick is added only
            // afterwards, so the nickname is never present while signing runs.
            httpClient.addSign(jsonObject, "EasySupport.IsExistCustomer");
            jsonObject.put("UserNick", userNick);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // postSigned is given the same action string that was passed to addSign above. The two
        // strings have to be changed together.
        httpClient.postSigned(AppConfig.apiBaseUrl, "EasySupport.IsExistCustomer", jsonObject, listener);
    }

    /**
     * 微信登录
     *
     * @param guiderCode 导购code
     * @param userNick   微信昵称
     * @param authStatus
     * @param avatar     微信头像
     * @param businessId
     * @param listener   返回
     */
    public void getCustomerLogin(String guiderCode, String userNick, String authStatus, String avatar, String businessId, ResponseListener listener) {
        // Login body. The guider code, auth status, avatar and business id are put before signing,
        // and the nickname is put after it.
        JSONObject jsonObject = new JSONObject();
        try {
            //微信登录
            jsonObject.put("GuiderCode", guiderCode);
            jsonObject.put("AuthStatus", authStatus);
            jsonObject.put("Avatar", avatar);
            jsonObject.put("BusinessId", businessId);
            //加签名，昵称在签名之后加入
            httpClient.addSign(jsonObject, "EasySupport.GetCustomerLogin");
            jsonObject.put("UserNick", userNick);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.postSigned(AppConfig.apiBaseUrl, "EasySupport.GetCustomerLogin", jsonObject, listener);
    }


    /**
     * 获取App 版本信息
     *
     * @param businessId
     * @param brand
     * @param moreStoreId
     * @param appVersion
     * @param listener
     */
    public void getCustomerVersionInfo(String businessId, String brand, String moreStoreId, String appVersion, ResponseListener listener) {
        // Version-check request. Besides the caller's arguments it sends the device's SDK level
        // and model, read from Build at call time.
        JSONObject jsonObject = new JSONObject();
        try {
            // brand is sent as Version. The SDK level and model from
            // Build are also added, which the Test variant below does not send.
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("Version", brand);
            jsonObject.put("AppType", "android");
            jsonObject.put("MoreStoreId", moreStoreId);
            // SDK_INT is sent as a JSON number and MODEL as a string, both taken from
            // android.os.Build for the device that is running.
            jsonObject.put("SystemVersion", Build.VERSION.SDK_INT);
            jsonObject.put("PhoneType", Build.MODEL);
            // appVersion is the only argument this method has beyond the Test variant's, and it
            // goes under InnerVersion.
            jsonObject.put("InnerVersion", appVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerVersionInfo", jsonObject, listener);
    }


    /**
     * 获取App 版本信息
     *
     * @param businessId
     * @param brand
     * @param moreStoreId
     * @param listener
     */
    public void getCustomerVersionInfoTest(String businessId, String brand, String moreStoreId, ResponseListener listener) {
        // Four keys only. The body holds no device information and is posted to a separate Test
        // action.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("Version", brand);
            jsonObject.put("AppType", "android");
            jsonObject.put("MoreStoreId", moreStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The action string differs from getCustomerVersionInfo's, so the two methods reach
        // different server actions even though the keys they share are identical.
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerVersionInfoTest", jsonObject, listener);
    }

    /**
     * 获取来电币
     *
     * @param userId
     * @param codeId
     * @param platformId
     * @param shareId
     * @param type
     * @param listener
     */
    public void getTaoCoin(int userId, int codeId, int platformId, int shareId, int type, ResponseListener listener) {
        // Five int keys. The type argument goes under ShareType.
        JSONObject jsonObject = new JSONObject();
        // prepare is called on the listener before the body is built and before posting. A null
        // listener throws NullPointerException here, before any request is made.
        listener.prepare();
        try {
            jsonObject.put("UserId", userId);
            jsonObject.put("CodeId", codeId);
            jsonObject.put("PlatformId", platformId);
            jsonObject.put("ShareId", shareId);
            jsonObject.put("ShareType", type);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the IMiniApp action prefix. This is the only action on apiBaseUrl in this class
        // that does not start with EasySupport.
        httpClient.post(AppConfig.apiBaseUrl, "IMiniApp.GetTaoCoin", jsonObject, listener);
    }

    /**
     * 城市信息
     *
     * @param object
     */
    private void addCurrentCity(JSONObject object) throws JSONException {
        // Reads the saved city from preferences, with "000000" as the fallback when the key is
        // missing. Declared to throw JSONException so that the calling method's catch handles a
        // failed put.
        String currentCity = PrefsUtil.getString(App.getContext(), "currentCity", "000000");
        // Three cases all send an empty CurrentCity: a missing preference, which yields "000000",
        // an empty stored value, and a stored "000000" in any letter case. Any other stored value,
        // such as "123456", is sent unchanged.
        if (StringUtil.isEmpty(currentCity) || currentCity.equalsIgnoreCase("000000")) {
            object.put("CurrentCity", "");
        } else {
            object.put("CurrentCity", currentCity);
        }
    }

    /**
     * 根据关键字搜索商品列表
     *
     * @param customerId
     * @param guiderId
     * @param keyword
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderIndex
     * @param listener
     */
    public void getNewSearchProductListByKeyword(String customerId, int guiderId, String keyword, int pageIndex, int pageSize, int orderType, int orderIndex, ResponseListener listener) {

        // Keyword search. The caller's paging and sort values are combined with the saved city
        // from preferences.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("KeyWord", keyword);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("OrderType", orderType);
            jsonObject.put("OrderTypeIndex", orderIndex);
            // addCurrentCity runs after every caller key. It only adds CurrentCity and never
            // overwrites another key, and a failure inside it leaves all earlier keys in place.
            addCurrentCity(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shares this action with getNewSearchProductListByKeywordWithCategory, which sends the
        // same keys plus brand and category filters.
        this.httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetNewSearchProductListByKeyword", jsonObject, listener);
    }

    /**
     * 根据关键字搜索商品列表
     *
     * @param customerId
     * @param guiderId
     * @param keyword
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderIndex
     * @param jsonBrandId
     * @param jsonItemCategoryId
     * @param categoryPlatformType
     * @param listener
     */
    public void getNewSearchProductListByKeywordWithCategory(String customerId, int guiderId, String keyword, int pageIndex, int pageSize, int orderType, int orderIndex, String jsonBrandId, String jsonItemCategoryId, int categoryPlatformType, ResponseListener listener) {

        // Same keys as getNewSearchProductListByKeyword, plus three filter keys.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("KeyWord", keyword);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("OrderType", orderType);
            jsonObject.put("OrderTypeIndex", orderIndex);
            // The two Json-prefixed values are Java strings, so they go into the body as JSON
            // strings, not as nested arrays or objects.
            jsonObject.put("JsonBrandId", jsonBrandId);
            jsonObject.put("JsonItemCategoryId", jsonItemCategoryId);
            jsonObject.put("CategoryPlatformType", categoryPlatformType);
            addCurrentCity(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetNewSearchProductListByKeyword", jsonObject, listener);
    }

    /**
     * 通过代金券id，获取可使用的商品（优惠券商品）
     *
     * @param customerId
     * @param recordId
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderIndex
     * @param jsonBrandId
     * @param type
     * @param listener
     */
    public void getItemListByCouponRecordId(String customerId, String recordId, int pageIndex, int pageSize, int orderType, int orderIndex, String jsonBrandId, int type, ResponseListener listener) {
        // recordId is a string, so RecordId is sent as a JSON string. Type carries the int type
        // argument, and CurrentCity is appended from preferences at the end.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RecordId", recordId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("OrderType", orderType);
            jsonObject.put("OrderTypeIndex", orderIndex);
            jsonObject.put("JsonBrandId", jsonBrandId);
            jsonObject.put("Type", type);
            addCurrentCity(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetItemListByCouponRecordId", jsonObject, listener);

    }

    /**
     * Lists a brand's items for one store, with paging, sort order and a category filter. storeId
     * goes as a number and brandId as a string, and CurrentCity is appended from preferences last.
     */
    public void getBrandItemList(String brandId, int storeId, String customerId, int pageIndex, int pageSize, int orderType, int orderIndex, String jsonItemCategoryId, ResponseListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BrandId", brandId);
            jsonObject.put("StoreId", storeId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("OrderType", orderType);
            jsonObject.put("OrderTypeIndex", orderIndex);
            jsonObject.put("JsonItemCategoryId", jsonItemCategoryId);
            addCurrentCity(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetBrandItemList", jsonObject, listener);
    }

    /**
     * 客户的消息
     *
     * @param customerId
     * @param messageType ==1  最新消息
     *                    >1   最新消息推送类型条件
     *                    ==3 或==0 ==4 ==5  消息中心推送详情
     * @param messageTag
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getCustomerMessageList(String customerId, String messageType, String messageTag, int pageIndex, int pageSize, ResponseListener listener) {
        // Five caller keys with caller-chosen paging. No preference or location data is added to
        // this body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BusinessId", messageType);
            jsonObject.put("MessageFrom", messageTag);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerMessageList", jsonObject, listener);
    }

    /**
     * Calls prepare on the callback before building the one-key body. A null callback throws
     * before anything is sent.
     */
    public void getGuiderAutoReplyMessage(int guiderId, RequestCallBack requestCallBack) {
        JSONObject jsonObject = new JSONObject();
        requestCallBack.prepare();
        try {
            jsonObject.put("CustomerId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetGuiderAutoReplyMessage", jsonObject, requestCallBack);
    }


    /**
     * 热门搜索
     */
    public void getHotSearchWordList(int customerId, ResponseListener listener) {
        // No paging keys and no city are sent, only the numeric customer id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetHotSearchWordList", jsonObject, listener);
    }

    /**
     * 导购资讯
     */
    public void getCustomerMessageIndexList(String customerId, String guiderId, ResponseListener listener) {
        // Both ids are strings here. CurrentCity is appended from preferences, as in the keyword
        // searches.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", guiderId);
            addCurrentCity(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerMessageIndexList", jsonObject, listener);
    }


    /**
     * 群发消息分类
     */
    public void getCustomerProTypeList(String customerId, String guiderId, ResponseListener listener) {
        // Two string keys, with no paging and no city.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BusinessId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerProTypeList", jsonObject, listener);
    }

    /**
     * 群发消息商品
     */
    public void getNewCustomerProductList(String customerId, int pageIndex, String businessType, String typeId, String businessId, int orderType, ResponseListener listener) {
        // PageSize is fixed at 20. businessType and typeId pass through as strings, while
        // orderType goes as a number.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", 20);
            jsonObject.put("BusinessType", businessType);
            jsonObject.put("TypeId", typeId);
            jsonObject.put("OrderType", orderType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetNewCustomerProductList", jsonObject, listener);
    }

    /**
     * 消息内容
     */
    public void getCustomerMessageDetail(String messageId, ResponseListener listener) {
        // MessageId is the only key. No customer id is included in this body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MessageId", messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerMessageDetail", jsonObject, listener);
    }

    /**
     * 我的更新首页
     *
     * @param customerId
     * @param businessId
     * @param guiderId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getUpdateCustomerInfoHome(int customerId, String businessId, int guiderId, int pageIndex, int pageSize, ResponseListener listener) {
        // Unlike getUpdateCustomerHome, this sends paging keys and no coordinates, and it posts to
        // a different action.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetUpdateCustomerInfoHome", jsonObject, listener);
    }

    /**
     * 根据位置获取门店列表
     *
     * @param customerId
     * @param businessId
     * @param longitude
     * @param latitude
     * @param currentCity
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getStoreListByLocation(int customerId, String businessId, String longitude, String latitude, String currentCity, int pageIndex, int pageSize, RequestCallBack listener) {
        // Store lookup by position. The coordinates are strings and the city comes from the
        // caller.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BusinessId", businessId);
            // Uses "0".equals, so a null coordinate does not throw here. It reaches the else
            // branch, and JSONObject.put with a null value removes the key, so a null longitude
            // simply leaves Longitude out.
            if ("0".equals(longitude) && "0".equals(latitude)) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }
            // currentCity comes from the caller rather than from addCurrentCity, so the "000000"
            // handling there does not apply. A stored sentinel passed in here is sent as is.
            jsonObject.put("CurrentCity", currentCity);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetStoreListByLocation", jsonObject, listener);
    }

    /**
     * 根据导购推荐码返回信息
     *
     * @param guiderCode
     * @param listener
     */
    public void getGuiderInfoByGuiderCode(String guiderCode, ResponseListener listener) {
        // Looks up by guider code alone. No customer id is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderCode", guiderCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetGuiderInfoByGuiderCode", jsonObject, listener);
    }

    /**
     * 获取推荐码信息以及 用customerId查询导购是否具有二维码权限
     *
     * @param customerId
     * @param guiderId
     * @param listener
     */
    public void getGuiderInfoByGuiderId(String customerId, String guiderId, ResponseListener listener) {
        // Both ids are strings here, whereas getCustomerInfo takes ints, so the same key names can
        // carry JSON strings or numbers depending on the method.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetGuiderInfoByGuiderId", jsonObject, listener);
    }

    /**
     * 活动列表
     *
     * @param customerId
     * @param businessId
     * @param pageIndex
     * @param pageType
     * @param listener
     */
    public void getActiveInfomationList(int customerId, String businessId, int pageIndex, int pageType, ResponseListener listener) {
        // PageSize is fixed at 20. pageType is forwarded as a number and not checked here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", 20);
            jsonObject.put("PageType", pageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetActiveInfomationList", jsonObject, listener);
    }


    /**
     * 反馈
     */
    public void submitCustomerAdvise(int customerId, String adviseContent, String mobile, String qq, String deviceModel, String deviceSysName, String deviceSysVersion, String appVersion, ResponseListener listener) {
        // Every device field comes from the caller. Unlike getCustomerVersionInfo, nothing is read
        // from Build in this method.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("AdviseContent", adviseContent);
            jsonObject.put("Mobile", mobile);
            jsonObject.put("QQ", qq);
            jsonObject.put("DeviceModel", deviceModel);
            jsonObject.put("DeviceSysName", deviceSysName);
            jsonObject.put("DeviceSysVersion", deviceSysVersion);
            jsonObject.put("AppVersion", appVersion);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitCustomerAdvise", jsonObject, listener);
    }


    /**
     * 用户信息
     *
     * @param customerId
     * @param guiderId
     * @param listener
     */
    public void getCustomerInfo(int customerId, int guiderId, ResponseListener listener) {
        // Two numeric ids and no paging.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerInfo", jsonObject, listener);
    }


    /**
     * 更新用户信息
     *
     * @param customerId
     * @param gender
     * @param province
     * @param city
     * @param town
     * @param mobile
     * @param address
     * @param nickName
     * @param realName
     * @param birthDay
     * @param headImgUrl
     * @param listener
     */
    public void updateCustomerInfo(String customerId, String gender, String province, String city, String town, String mobile, String address, String nickName, String realName, String birthDay, String headImgUrl, ResponseListener listener) {
        // Profile update. Every field is put as a string, and the mobile number is included only
        // when it passes the check below.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RealName", realName);
            jsonObject.put("NickName", nickName);
            // mobile must not be null, because contains is called on it. The exception would be
            // caught, leaving Sex and every later key out of the request.
            if (!mobile.contains("*") && !StringUtil.isBlank(mobile)) {
                // A mobile that contains an asterisk, such as "12****89", or that is blank is left
                // out of the body completely. The other keys are still sent.
                jsonObject.put("Mobile", mobile);
            }
            jsonObject.put("Sex", gender);
            jsonObject.put("Province", province);
            jsonObject.put("City", city);
            jsonObject.put("Area", town);
            jsonObject.put("Address", address);
            jsonObject.put("BirthDay", birthDay);
            // Logo is the last key. An exception at any earlier put leaves it out, while the post
            // below still runs.
            jsonObject.put("Logo", headImgUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.UpdateCustomerInfo", jsonObject, listener);
    }

    /**
     * 我的收藏
     */
    public void getNewCustomerFavorList(String customerId, String pageIndex, String pageSize, ResponseListener listener) {
        // The paging values are strings in this method, so PageIndex and PageSize go as JSON
        // strings, not as numbers.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetNewCustomerFavorList", jsonObject, listener);
    }


    /**
     * Builds the same string-typed paging body as getNewCustomerFavorList and posts it to the
     * brand favourites action.
     */
    public void getBrandFavorList(String customerId, String pageIndex, String pageSize, ResponseListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetBrandFavorList", jsonObject, listener);
    }

    /**
     * 提交收藏品牌
     *
     * @param customerId 顾客ID
     * @param typeId     品牌ID
     * @param favorType  1 添加收藏
     *                   0 取消收藏
     * @param listener
     */
    public void submitBrandFavor(String customerId, String typeId, String favorType, ResponseListener listener) {
        // typeId is sent under BrandId, and favorType is forwarded as a string. The documented 1
        // and 0 values are not checked here, so any string is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BrandId", typeId);
            jsonObject.put("FavorType", favorType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitBrandFavor", jsonObject, listener);
    }


    /**
     * 根据国家获取商品列表
     *
     * @param customerId
     * @param countryId
     * @param storeId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getCountryItemList(String customerId, String countryId, String storeId, String pageIndex, String pageSize, ResponseListener listener) {
        // Every value is a string, including the paging values.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CountryId", countryId);
            jsonObject.put("StoreId", storeId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCountryItemList", jsonObject, listener);
    }


    /**
     * 根据模块 获取商品列表
     *
     * @param modularType  模块类型
     * @param customerId
     * @param modularId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getModularItemList(int modularType, String customerId, String modularId, String pageIndex, String pageSize, ResponseListener listener) {
        // modularType is the only int, so it goes as a JSON number, and the remaining keys go as
        // strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ModularType", modularType);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ModularId", modularId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetModularItemList", jsonObject, listener);
    }


    /**
     * 收藏商品
     * 提交取消收藏、收藏 品牌、商品、门店、上新
     *
     * @param type       1商品 2 品牌 5门店 15上新
     * @param customerId 顾客ID
     * @param typeId     类型ID
     * @param favorType  1 添加收藏
     *                   0 取消收藏
     * @param moreStoreId
     * @param listener
     */
    public void submitNewCustomerFavor(int type, String customerId, String typeId, int favorType, int moreStoreId, ResponseListener listener) {
        // moreStoreId is sent under StoreId. type and favorType are not checked against the codes
        // listed above, so any int is forwarded.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ItemType", type);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("FavorTypeId", typeId);
            jsonObject.put("FavorType", favorType);
            jsonObject.put("StoreId", moreStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitNewCustomerFavor", jsonObject, listener);
    }


    /**
     * 获取单品详细
     *
     * @param customerId
     * @param localItemId
     * @param listener
     */
    public void getItemInfo(String customerId, String localItemId, RequestCallBack listener) {
        // Two string ids. Uses the RequestCallBack form of post.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("LocalItemId", localItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetItemInfo", jsonObject, listener);
    }

    /**
     * 根据条码查询商品信息
     *
     * @param customerId
     * @param barCode
     * @param listener
     */
    public void getItemInfoByBarCode(String customerId, String barCode, RequestCallBack listener) {
        // The scanned bar code is forwarded unchanged, with no trimming or format check.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BarCode", barCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetItemInfoByBarCode", jsonObject, listener);
    }

    /**
     * 获取商品信息列表
     *
     * @param customerId
     * @param storeId
     * @param pageIndex
     * @param pageSize
     * @param longitude
     * @param latitude
     * @param currentCity
     * @param listener
     */

    public void getStoreSaleInfoList(String customerId, String storeId, String pageIndex, String pageSize, double longitude, double latitude, String currentCity, RequestCallBack listener) {
        // The coordinates are doubles here, while the paging values are strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("StoreId", storeId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            // Same exact-(0, 0) rule as getUpdateCustomerHome. For example (0.0, 0.0) sends two
            // empty strings, while (0.0, 1e-9) sends both numbers.
            if (longitude == 0 && latitude == 0) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }
            // The caller's city is sent as given, with no "000000" handling.
            jsonObject.put("CurrentCity", currentCity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetStoreSaleInfoList", jsonObject, listener);
    }


    /**
     * 积分明细 获取
     *
     * @param customerId
     * @param pointType
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getPointDetailList(String customerId, String pointType, int pageIndex, String pageSize, ResponseListener listener) {
        // Mixed types: pageIndex is an int and goes as a number, while pageSize is a string and
        // goes as a JSON string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PointType", pointType);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetPointDetailList", jsonObject, listener);
    }

    /**
     * 获取上新列表
     *
     * @param customerId
     * @param guiderId
     * @param pageIndex
     * @param listener
     */
    public void getNewPromotionProductList(int customerId, int guiderId, int pageIndex, ResponseListener listener) {
        // PageSize is fixed at 20. The body matches getUpdateProductList except for the action.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", 20);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetNewPromotionProductList", jsonObject, listener);
    }

    /**
     * 获取优惠
     *
     * @param customerId
     * @param guiderId
     * @param pageIndex
     * @param listener
     */

    public void getUpdateProductList(int customerId, int guiderId, int pageIndex, ResponseListener listener) {
        // Same four keys and fixed PageSize as getNewPromotionProductList. Only the action name
        // differs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", 20);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetUpdateProductList", jsonObject, listener);
    }


    /**
     * 获取签到积分相关信息
     *
     * @param customerId
     * @param listener
     */
    public void getCustomerSignPoint(int customerId, ResponseListener listener) {
        // Reads the sign-in point state. The sign-in itself is posted by submitCustomerSignPoint
        // to a separate action.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerSignPoint", jsonObject, listener);
    }

    /**
     * 获取优惠券信息
     *
     * @param customerId
     * @param couponId
     * @param listener
     */
    public void getCouponInfo(String customerId, String couponId, ResponseListener listener) {
        // customerId is a string here, so CustomerId goes as a JSON string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CouponId", couponId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCouponInfo", jsonObject, listener);
    }

    /**
     * 提交使用优惠券
     *
     * @param customerId
     * @param couponId
     * @param listener
     */
    public void submitCoupon(int customerId, String couponId, ResponseListener listener) {
        // customerId is an int here, unlike getCouponInfo, so the same CustomerId key goes as a
        // number.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CouponId", couponId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitCoupon", jsonObject, listener);
    }

    /**
     * 提交领取商品优惠券并判断是否可以购买商品
     *
     * @param customerId
     * @param couponId
     * @param localItemId
     * @param storeId
     * @param listener
     */
    public void submitItemCoupon(int customerId, String couponId, String localItemId, String storeId, RequestCallBack listener) {
        // Four keys. The numeric customer id is sent beside three string ids.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CouponId", couponId);
            jsonObject.put("LocalItemId", localItemId);
            jsonObject.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitItemCoupon", jsonObject, listener);
    }


    /**
     * 获取会员化的信息
     *
     * @param customerId
     * @param listener
     */
    public void getCustomerMineInfo(int customerId, ResponseListener listener) {
        // Single numeric CustomerId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerMineInfo", jsonObject, listener);
    }

    /**
     * Posts CustomerId, BusinessId and StoreId to AddStore. removeStore posts to RemoveStore with
     * only BusinessId and CustomerId.
     */
    public void addStore(int customerId, String businessId, int storeId, ResponseListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.AddStore", jsonObject, listener);
    }

    /**
     * 获取积分兑换列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getNewPointExchangeList(String customerId, int pageIndex, int pageSize, RequestCallBack listener) {
        // Takes pageSize from the caller, unlike getPointExchangeList, which fixes it at 20.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This action string is not the one getPointExchangeList uses. Any change to its
        // characters changes which server action is reached.
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetNewPointExchaneList", jsonObject, listener);
    }

    /**
     * 获取积分兑换
     *
     * @param customerId
     * @param exchangeId
     * @param listener
     */
    public void submitPointExchange(String customerId, String exchangeId, RequestCallBack listener) {
        // exchangeId goes under the ExchageId key. Keys are matched as exact strings, so the key
        // text has to stay as written.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ExchageId", exchangeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitPointExchane", jsonObject, listener);
    }

    /**
     * 获取更多门店
     *
     * @param businessId
     * @param customerId
     * @param currentCity
     * @param longitude
     * @param latitude
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getMoreStoreList(String businessId, String customerId, String currentCity, String longitude, String latitude, int pageIndex, int pageSize, ResponseListener listener) {
        // Store list with caller-supplied city, paging and string coordinates.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            // Same string rule as getStoreListByLocation: only "0" and "0" together become empty
            // strings, and a null coordinate removes its key.
            if ("0".equals(longitude) && "0".equals(latitude)) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }
            jsonObject.put("CurrentCity", currentCity);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetMoreStoreList", jsonObject, listener);
    }

    /**
     * 获取手机登录(type 为 手机登录 type 为2密码 type 为1验证码登录)
     *
     * @param guiderCode
     * @param phone
     * @param type
     * @param password
     * @param businessId
     * @param moreStoreId
     * @param verifyCode
     * @param listener
     */
    public void getMobileLogin(String guiderCode, String phone, int type, String password, String businessId, String moreStoreId, String verifyCode, ResponseListener listener) {
        // Phone login. The body keys are the same for every type, and location keys are added only
        // in the case handled below.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderCode", guiderCode);
            jsonObject.put("Mobile", phone);
            jsonObject.put("Password", password);
            jsonObject.put("Type", type);
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("MoreStoreId", moreStoreId);
            jsonObject.put("VerifyCode", verifyCode);
            // The phone number is saved through LoginPrefsUtil while the body is still being
            // built, before the request is sent, so it is stored even when the login then fails.
            // An exception on an earlier put skips the save.
            LoginPrefsUtil.saveLoginMobile(phone);
            // Location is added only for type 0, and only when businessId is neither "000" nor "0".
            // The coordinates come from App's customerLng and customerLat, and (0, 0) is sent as
            // empty strings. For any other type, no Longitude or Latitude key is sent.
            if (type == 0) {
                if (!("000".equals(businessId) || "0".equals(businessId))) {
                    // Reads whatever coordinates App holds at this moment. Nothing in this method
                    // refreshes them first.
                    double tempLongitude = App.getContext().customerLng;
                    double tempLatitude = App.getContext().customerLat;
                    if (tempLongitude == 0 && tempLatitude == 0) {
                        jsonObject.put("Longitude", "");
                        jsonObject.put("Latitude", "");
                    } else {
                        jsonObject.put("Longitude", tempLongitude);
                        jsonObject.put("Latitude", tempLatitude);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetMobileLogin", jsonObject, listener);
    }

    /**
     * 获取验证码
     *
     * @param phoneNum
     * @param type
     * @param businessId
     * @param moreStoreId
     * @param listener
     */
    public void getVerifyCode(String phoneNum, int type, String businessId, String moreStoreId, ResponseListener listener) {
        // type is forwarded as a number. The set of valid codes is not checked here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", phoneNum);
            jsonObject.put("Type", type);
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("MoreStoreId", moreStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetVerifyCode", jsonObject, listener);
    }

    /**
     * 获取绑定账号电话号码与微信账号
     *
     * @param customerId
     * @param mobile
     * @param userNick
     * @param headImg
     * @param password
     * @param listener
     */
    public void bindNickAndMobile(int customerId, String mobile, String userNick, String headImg, String password, ResponseListener listener) {
        // Binds a mobile number to the customer. Whether the request is signed depends on the
        // nickname.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Mobile", mobile);

            // Avatar is added only when headImg is non-blank, so a blank picture sends no Avatar
            // key at all rather than an empty one.
            if (!StringUtil.isBlank(headImg)) {
                jsonObject.put("Avatar", headImg);
            }

            jsonObject.put("Password", password);
            // A non-blank nickname takes the signed path. addSign sees CustomerId, Mobile,
            // Password and possibly Avatar, and then UserNick is added. A blank nickname posts
            // unsigned and sends no UserNick key.
            if (!StringUtil.isBlank(userNick)) {
                //加签名，昵称在签名之后加入
                httpClient.addSign(jsonObject, "EasySupport.BindNickAndMobile");
                jsonObject.put("UserNick", userNick);
                // Unlike most methods here, both posts sit inside the try. An exception during
                // filling means nothing is sent and this method never reaches the listener.
                httpClient.postSigned(AppConfig.apiBaseUrl, "EasySupport.BindNickAndMobile", jsonObject, listener);
            } else {
                httpClient.post(AppConfig.apiBaseUrl, "EasySupport.BindNickAndMobile", jsonObject, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取手机重组密码
     *
     * @param phone
     * @param checkCode
     * @param businessId
     * @param moreStoreId
     * @param listener
     */
    public void updatePwdByMobileVerify(String phone, String checkCode, String businessId, String moreStoreId, ResponseListener listener) {
        // Adds the two store ids and a fixed VerifyCodeType of "1". updatePwdByMobile posts to the
        // same action without them.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", phone);
            jsonObject.put("Password", checkCode);
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("MoreStoreId", moreStoreId);
            jsonObject.put("VerifyCodeType", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same action string as updatePwdByMobile, so the two methods differ only in the extra
        // keys this one sends.
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetMobileUpatePwd", jsonObject, listener);
    }

    /**
     * 获取手机重组密码
     *
     * @param phone
     * @param checkCode
     * @param listener
     */
    public void updatePwdByMobile(String phone, String checkCode, ResponseListener listener) {
        // Sends only Mobile and Password, with no store ids and no VerifyCodeType.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", phone);
            jsonObject.put("Password", checkCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetMobileUpatePwd", jsonObject, listener);
    }

    /**
     * 加载分享提示
     *
     * @param customerId
     * @param listener
     */
    public void getShareTips(int customerId, ResponseListener listener) {
        // Single numeric CustomerId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetShareTips", jsonObject, listener);
    }

    /**
     * 删除更多门店
     *
     * @param businessId
     * @param customerId
     * @param listener
     */

    public void removeStore(String businessId, String customerId, ResponseListener listener) {
        // Two string keys. There is no store id here, unlike addStore.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.RemoveStore", jsonObject, listener);

    }

    /**
     * 删除个人通知
     *
     * @param customerId
     * @param messageId
     * @param listener
     */
    public void deleteCustomerMessage(String customerId, int messageId, ResponseListener listener) {
        // messageId is an int and goes as a JSON number, while customerId is a string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("MessageId", messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.DeleteCustomerMessage", jsonObject, listener);
    }


    /**
     * 通过领券记录查看券的使用范围
     *
     * @param couponId
     * @param businessId
     * @param longitude
     * @param latitude
     * @param customerId
     * @param listener
     */
    public void getStoreListByCoupon(String couponId, String businessId, Double longitude, Double latitude, String customerId, ResponseListener listener) {
        // The coordinates are boxed Doubles in this method.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CouponId", couponId);
            jsonObject.put("BusinessId", businessId);
            // == 0 unboxes the Doubles, so a null longitude throws NullPointerException here. The
            // catch takes it, and the request goes out with only CouponId and BusinessId.
            if (longitude == 0 && latitude == 0) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetStoreListByCoupon", jsonObject, listener);
    }

    /**
     * 通过商品id查看券的使用范围（请求时候，使用StoreId传递商品localItemId,BusinessId传递storeId）
     *
     * @param itemId
     * @param storeId
     * @param longitude
     * @param latitude
     * @param listener
     */
    public void getStoreListByBusinessId(String itemId, String storeId, String longitude, String latitude, RequestCallBack listener) {
        // Coordinate-aware lookup that uses the same "0" string rule as the other
        // string-coordinate calls.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("StoreId", itemId);
            jsonObject.put("BusinessId", storeId);
            // Only the exact text "0" on both axes clears the coordinates. A null value removes
            // its key instead.
            if ("0".equals(longitude) && "0".equals(latitude)) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetStoreListByBusinessId", jsonObject, listener);
    }

    /**
     * 通过CustomerId  获取顾客相关优惠券信息
     *
     * @param customerId
     * @param couponType
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getNewCouponList(String customerId, int couponType, int pageIndex, int pageSize, ResponseListener listener) {
        // couponType and the paging values go as numbers, and customerId as a string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CouponType", couponType);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetNewCouponList", jsonObject, listener);
    }

    /**
     * 获取可领取的优惠券
     *
     * @param customerId
     * @param listener
     */
    public void getCustomerNewCouponInfo(int customerId, ResponseListener listener) {
        // Single numeric CustomerId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerNewCouponInfo", jsonObject, listener);
    }

    /**
     * 是否绑定了手机号
     *
     * @param customerId
     * @param listener
     */
    public void isCustomerBindMobile(int customerId, ResponseListener listener) {
        // Single numeric CustomerId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.IsCustomerBindMobile", jsonObject, listener);
    }


    /**
     * 图片上传
     *
     * @param imgPath
     * @param imgName
     * @param listener
     */
    public void postImageTwo(String imgPath, String imgName, ResponseListener listener) {
        // The only upload here. It posts a string map rather than a JSONObject.
        Map<String, String> map = new HashMap<>();
        try {
            map.put("ImageName", imgName);
            //加签名，图片数据在签名之后加入
            httpClient.addMapSign(map, "EasySupport.PostEasyPostImageTwoUrl");
            // imgPath is stored as the ImageData value exactly as given. This method does not read
            // or encode any file.
            map.put("ImageData", imgPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // postSignedMap takes the map itself, so every value in the request is a Java string.
        httpClient.postSignedMap(AppConfig.apiBaseUrl, "EasySupport.PostEasyPostImageTwoUrl", map, listener);
    }


    /**
     * 获取导购手机号码
     *
     * @param guiderId
     * @param listener
     */
    public void getGuiderMobile(int guiderId, ResponseListener listener) {
        // Single numeric GuiderId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetGuiderMobile", jsonObject, listener);
    }

    /**
     * 获取优惠活动
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getCouponWelfareList(String customerId, int pageIndex, int pageSize, ResponseListener listener) {
        // The action string must stay exactly as written, because it names the server action.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetConponaWelfareList", jsonObject, listener);
    }

    /**
     * 获取优惠数据
     *
     * @param customerId
     * @param recordId
     * @param longitude
     * @param latitude
     * @param listener
     */
    public void getCouponDetail(int customerId, int recordId, double longitude, double latitude, ResponseListener listener) {
        // The coordinates are doubles here, handled with the exact-(0, 0) rule. recordId is an int
        // and goes as a number.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RecordId", recordId);
            if (longitude == 0 && latitude == 0) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCouponDetail", jsonObject, listener);
    }

    /**
     * 获取优惠数据
     *
     * @param customerId
     * @param type
     * @param couponType
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getUpdateCouponList(String customerId, int type, int couponType, int pageIndex, int pageSize, ResponseListener listener) {
        // Every value except customerId is an int and goes as a JSON number.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Type", type);
            jsonObject.put("CouponType", couponType);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetUpdateCouponList", jsonObject, listener);
    }

    /**
     * 获取优惠券版本信息
     *
     * @param customerId
     * @param type
     * @param couponType
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getCustomerCouponList(String customerId, String type, String couponType, String pageIndex, String pageSize, RequestCallBack listener) {
        // Every parameter is a string, so the keys it shares with getUpdateCouponList go as
        // strings rather than numbers.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Type", type);
            jsonObject.put("CouponType", couponType);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerCouponList", jsonObject, listener);
    }

    //获取全部订单
    public void getNewCustomerAllOrderList(int customerId, int pageIndex, int pageSize, int dataType, String orderId, ResponseListener listener) {
        // orderId is a string sent beside the numeric paging and data-type keys. A null orderId
        // removes the OrderId key rather than sending null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("DataType", dataType);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetNewCustomerAllOrderList", jsonObject, listener);
    }

    /**
     * 获取店铺订单数据
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getCustomerStoreOrderList(int customerId, int pageIndex, int pageSize, ResponseListener listener) {
        // Numeric id and numeric paging.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerStoreOrderList", jsonObject, listener);
    }

    //提交取消订单
    public void submitCancelOrder(int customerId, String orderId, ResponseListener listener) {
        // The action string differs in spelling from the method name and must stay as written.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitCancleOrder", jsonObject, listener);
    }

    //查询商品物流
    public void getExpressInfoList(int customerId, String orderId, ResponseListener listener) {
        // Tracking query for a whole order.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            // PackageId is always an empty string here. getExpressInfoListWithPackage posts to the
            // same action with a package id chosen by the caller.
            jsonObject.put("PackageId", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetExpressInfoList", jsonObject, listener);
    }

    /**
     * 查询物流
     *
     * @param customerId
     * @param orderId
     * @param packageId
     * @param listener
     */
    public void getExpressInfoListWithPackage(int customerId, String orderId, String packageId, RequestCallBack listener) {
        // Same action and keys as getExpressInfoList, but PackageId comes from the caller and the
        // callback type is RequestCallBack.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("PackageId", packageId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetExpressInfoList", jsonObject, listener);
    }

    //提交物流
    public void submitReturnGoodExpressInfo(int customerId, String orderId, String expressName, String expressNo, String remark, int expressId, String returnGoodsId, ResponseListener listener) {
        // Return-shipment details. Ids and tracking data are signed, and the remark is added
        // afterwards.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("ExpressName", expressName);
            jsonObject.put("ExpressNo", expressNo);
            jsonObject.put("ReturnGoodsId", returnGoodsId);
            jsonObject.put("ExpressId", expressId);
            // addSign runs after the six id and tracking keys. ExpressRemark is the only key added
            // after signing.
            httpClient.addSign(jsonObject, "EasySupport.SubmitReturnGoodExpressInfo");
            jsonObject.put("ExpressRemark", remark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.postSigned(AppConfig.apiBaseUrl, "EasySupport.SubmitReturnGoodExpressInfo", jsonObject, listener);
    }

    /**
     * 获取申请退货原因列表
     *
     * @param customerId
     * @param reasonType
     * @param listener
     */
    public void getReasonList(int customerId, int reasonType, ResponseListener listener) {
        // reasonType is forwarded as given. The values listed in the note below are not checked,
        // so any int is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            /**
             *
             * 1= 申请退货
             * 2= 退款
             * 3= 部分退款
             *
             */
            jsonObject.put("ReasonType", reasonType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetReasonList", jsonObject, listener);
    }

    /**
     * 提交申请退货
     *
     * @param customerId
     * @param orderId
     * @param reasonId
     * @param reasonRemark
     * @param jsonItemInfo
     * @param picInfo
     * @param returnType
     * @param returnGoodsId
     * @param businessId
     * @param alipayBean
     * @param listener
     */
    public void submitApplyReturnGoods(int customerId, String orderId, String reasonId, String reasonRemark, String jsonItemInfo, String picInfo, String returnType, String returnGoodsId, String businessId, RefundAccountBean alipayBean, ResponseListener listener) {
        // Return request. Order data and refund account fields are put before signing, and the
        // item list and remark after it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("ReasonId", reasonId);
            jsonObject.put("PicInfo", picInfo);
            jsonObject.put("ReturnType", returnType);
            jsonObject.put("ReturnGoodsId", returnGoodsId);
            jsonObject.put("BusinessId", businessId);
            // The bean is read without a null check. A null bean throws here, the catch takes it,
            // addSign is skipped, and postSigned still runs on a body that was never signed.
            jsonObject.put("RefundAccountType", alipayBean.getAccountType());
            jsonObject.put("AlipayAccount", alipayBean.getAlipayAccount());
            jsonObject.put("AlipayRealName", alipayBean.getAlipayRealName());
            jsonObject.put("BankRealName", alipayBean.getBankRealName());
            jsonObject.put("BankName", alipayBean.getBankName());
            jsonObject.put("BankCardNo", alipayBean.getBankCardNo());
            // Signing sees every key except JsonItemInfo and ReasonRemark, which are put on the
            // next two lines.
            httpClient.addSign(jsonObject, "EasySupport.SubmitApplyReturnGoods");
            jsonObject.put("JsonItemInfo", jsonItemInfo);
            jsonObject.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.postSigned(AppConfig.apiBaseUrl, "EasySupport.SubmitApplyReturnGoods", jsonObject, listener);
    }

    /**
     * 提交申请退款（以及部分退款）
     *
     * @param customerId   顾客Id
     * @param orderId      订单Id
     * @param reasonId     原因列表问题
     * @param reasonRemark 原因备注
     * @param refundType   保留值 (1 为部分退款 2 为退款)
     * @param moneyId      现为（部分退款）  moneyId
     * @param bean         退款账户
     * @param listener     返回
     */
    public void submitApplyRefund(String customerId, String orderId, String reasonId, String reasonRemark, String refundType, String moneyId, RefundAccountBean bean, ResponseListener listener) {
        // Refund request with an account taken from the bean.
        JSONObject jsonObject = new JSONObject();
        // prepare runs before the body is built. A null listener throws here, before any request
        // is made.
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("ReasonId", reasonId);
            jsonObject.put("RefundType", refundType);
            jsonObject.put("MoneyId", moneyId);
            jsonObject.put("RefundAccountType", bean.getAccountType());
            jsonObject.put("AlipayAccount", bean.getAlipayAccount());
            jsonObject.put("AlipayRealName", bean.getAlipayRealName());
            jsonObject.put("BankRealName", bean.getBankRealName());
            jsonObject.put("BankName", bean.getBankName());
            jsonObject.put("BankCardNo", bean.getBankCardNo());
            // ReasonRemark is the only key added after addSign. The six account fields are all in
            // the body while signing runs.
            httpClient.addSign(jsonObject, "EasySupport.SubmitApplyRefund");
            jsonObject.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.postSigned(AppConfig.apiBaseUrl, "EasySupport.SubmitApplyRefund", jsonObject, listener);
    }

    /**
     * 提交申请退款（以及部分退款），不带退款账户
     *
     * @param customerId   顾客Id
     * @param orderId      订单Id
     * @param reasonId     原因列表问题
     * @param reasonRemark 原因备注
     * @param refundType   保留值 (1 为部分退款 2 为退款)
     * @param moneyId      现为（部分退款）  moneyId
     * @param listener     返回
     */
    public void submitApplyRefundNoAccount(String customerId, String orderId, String reasonId, String reasonRemark, String refundType, String moneyId, ResponseListener listener) {
        // Same action and same key set as submitApplyRefund, without a RefundAccountBean.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("ReasonId", reasonId);
            jsonObject.put("RefundType", refundType);
            jsonObject.put("MoneyId", moneyId);
            // The six account keys are filled with a fixed RefundAccountType of 5 and empty
            // strings, so the body keeps the full shape that submitApplyRefund sends.
            jsonObject.put("RefundAccountType", 5);
            jsonObject.put("AlipayAccount", "");
            jsonObject.put("AlipayRealName", "");
            jsonObject.put("BankRealName", "");
            jsonObject.put("BankName", "");
            jsonObject.put("BankCardNo", "");
            // Signs with the same action string as submitApplyRefund, so both methods share one
            // signing and posting path.
            httpClient.addSign(jsonObject, "EasySupport.SubmitApplyRefund");
            jsonObject.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.postSigned(AppConfig.apiBaseUrl, "EasySupport.SubmitApplyRefund", jsonObject, listener);
    }

    /**
     * 退款详情
     *
     * @param customerId
     * @param orderId
     * @param returnGoodsId
     * @param listener
     */
    public void getRefundInfoByOrder(String customerId, String orderId, String returnGoodsId, ResponseListener listener) {
        // Calls prepare, then sends three string ids.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("ReturnGoodsId", returnGoodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetRefundInfoByOrder", jsonObject, listener);
    }

    /**
     * 退件填写退货运单界面
     *
     * @param customerId
     * @param orderId
     * @param returnGoodsId
     * @param listener
     */
    public void getExpressInfoByOrderId(String customerId, String orderId, String returnGoodsId, ResponseListener listener) {
        // Same three keys as getRefundInfoByOrder, posted to a different action.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("ReturnGoodsId", returnGoodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetExpressInfoByOrderId", jsonObject, listener);
    }

    /**
     * 获取 部分退款 商品
     *
     * @param customerId
     * @param moneyId
     * @param listener
     */
    public void getReturnGoodsInfoByMoneyId(String customerId, String moneyId, ResponseListener listener) {
        // Calls prepare, then sends the customer id and moneyId.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetReturnGoodsInfoByMoneyId", jsonObject, listener);
    }

    /**
     * 获取RefundAccount支付方式
     *
     * @param customerId       用户ID
     * @param popRefundCode    退款类型 1退货,2退款,3部分退款
     * @param goodsId          商品ID
     * @param popRefundGoodsId 部分退款 goodsId数组
     * @param listener         返回
     */
    public void getNewCustomerRefundAccount(String customerId, int popRefundCode, String goodsId, String popRefundGoodsId, ResponseListener listener) {
        // Refund account lookup. Partly signed, with the item list added last.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            //order 退款类型 1退货,2退款,3部分退款
            jsonObject.put("OrderType", popRefundCode);
            //typeId 退货或退款 商品ID,（部分退款是moneyId）
            jsonObject.put("TypeId", goodsId);
            // Only CustomerId, OrderType and TypeId are in the body while addSign runs.
            // JsonItemInfo is added after it.
            httpClient.addSign(jsonObject, "EasySupport.GetNewCustomerRefundAccount");
            //部分退款 goodsId数组
            jsonObject.put("JsonItemInfo", popRefundGoodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.postSigned(AppConfig.apiBaseUrl, "EasySupport.GetNewCustomerRefundAccount", jsonObject, listener);
    }

    /**
     * 提交保存RefundAccount支付方式
     *
     * @param customerId        用户Id
     * @param refundAccountBean 退款账户
     * @param listener          返回
     */
    public void submitCustomerRefundAccount(String customerId, RefundAccountBean refundAccountBean, ResponseListener listener) {
        // Unsigned, unlike the refund submissions. The six account keys come straight from the
        // bean's getters, and a null bean throws on the first getter.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RefundAccountType", refundAccountBean.getAccountType());
            jsonObject.put("AlipayAccount", refundAccountBean.getAlipayAccount());
            jsonObject.put("AlipayRealName", refundAccountBean.getAlipayRealName());
            jsonObject.put("BankRealName", refundAccountBean.getBankRealName());
            jsonObject.put("BankName", refundAccountBean.getBankName());
            jsonObject.put("BankCardNo", refundAccountBean.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitCustomerRefundAccount", jsonObject, listener);
    }

    //退货时候提交退款用的接口
    public void submitRefundAccountByGoodsId(String customerId, String orderId, String goodId, RefundAccountBean refundAccountBean
            , ResponseListener listener) {

        // goodId goes under ReturnGoodsId. The body is unsigned and has the same six account keys
        // as submitCustomerRefundAccount.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("ReturnGoodsId", goodId);
            jsonObject.put("RefundAccountType", refundAccountBean.getAccountType());
            jsonObject.put("AlipayAccount", refundAccountBean.getAlipayAccount());
            jsonObject.put("AlipayRealName", refundAccountBean.getAlipayRealName());
            jsonObject.put("BankRealName", refundAccountBean.getBankRealName());
            jsonObject.put("BankName", refundAccountBean.getBankName());
            jsonObject.put("BankCardNo", refundAccountBean.getBankCardNo());

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitRefundAccountByGoodsId", jsonObject, listener);

    }

    //部分退款提交退款账号用的接口
    public void submitRefundAccountByMoneyId(String customerId, String orderId, String moneyId, RefundAccountBean refundAccountBean
            , ResponseListener listener) {
        // Same account keys as submitRefundAccountByGoodsId, with MoneyId in place of
        // ReturnGoodsId.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("MoneyId", moneyId);
            jsonObject.put("RefundAccountType", refundAccountBean.getAccountType());
            jsonObject.put("AlipayAccount", refundAccountBean.getAlipayAccount());
            jsonObject.put("AlipayRealName", refundAccountBean.getAlipayRealName());
            jsonObject.put("BankRealName", refundAccountBean.getBankRealName());
            jsonObject.put("BankName", refundAccountBean.getBankName());
            jsonObject.put("BankCardNo", refundAccountBean.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitRefundAccountByMoneyId", jsonObject, listener);
    }

    /**
     * 获取部分退款详情信息
     *
     * @param customerId
     * @param moneyId
     * @param listener
     */
    public void getRefundInfoByMoneyId(String customerId, String moneyId, ResponseListener listener) {

        // Calls prepare, then sends the customer id and moneyId.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetRefundInfoByMoneyId", jsonObject, listener);

    }

    /**
     * 获取单款退单详情（部分退单/退款单一商品情况）
     *
     * @param customerId
     * @param goodsId
     * @param listener
     */
    public void getReturnGoodsInfoByGoodsId(String customerId, String goodsId, ResponseListener listener) {
        // Calls prepare, then sends the customer id and GoodsId.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GoodsId", goodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetReturnGoodsInfoByGoodsId", jsonObject, listener);

    }

    /**
     * 获取新版物流名
     *
     * @param customerId
     * @param listener
     */
    public void getExpressNameList(String customerId, ResponseListener listener) {
        // Calls prepare, then sends a single string CustomerId.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetExpressNameList", jsonObject, listener);
    }


    //获取淘宝单的详情数据
    public void getOrderInfoByOrderNo(int customerId, String orderNo, ResponseListener listener) {
        // Calls prepare, then sends two keys. orderNo is forwarded as a string.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("Type", customerId);

            jsonObject.put("OrderNo", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetOrderInfoByOrderNo", jsonObject, listener);

    }

    /**
     * 获取order 数据（支付）
     *
     * @param customerId
     * @param orderId
     * @param listener
     */
    public void getWaitPayOrderInfoByOrderId(int customerId, String orderId, ResponseListener listener) {
        // Calls prepare, then sends the order id with a fixed flag.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            // This flag is always 0 from this client. The same fixed value appears in
            // getOrderDetailByOrderId and getAccountVerifyCode.
            jsonObject.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetWaitPayOrderInfoByOrderId", jsonObject, listener);

    }

    /**
     * 获取购物车数量等信息
     *
     * @param customerId
     * @param itemCartId
     * @param itemNum
     * @param storeId
     * @param deliveryTypeId
     * @param pickStoreId
     * @param regionCode
     * @param listener
     */
    public void getCartItemCountInfo(String customerId, String itemCartId, String itemNum
            , int storeId, String deliveryTypeId, String pickStoreId, String regionCode, RequestCallBack listener) {
        // storeId is the only int. itemNum and the ids go as strings, and no quantity check
        // happens here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ItemCartId", itemCartId);
            jsonObject.put("ItemNum", itemNum);
            jsonObject.put("StoreId", storeId);
            jsonObject.put("DeliveryTypeId", deliveryTypeId);
            jsonObject.put("PickStoreId", pickStoreId);
            jsonObject.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCartItemCountInfo", jsonObject, listener);

    }

    /**
     * 删除购物车数据
     *
     * @param customerId
     * @param itemCartIds
     * @param listener
     */
    public void deleteCartItem(String customerId, String itemCartIds, ResponseListener listener) {
        // itemCartIds is a single string. How several ids are joined into it is left to the
        // caller.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ItemCartIds", itemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.DeleteCartItem", jsonObject, listener);
    }

    /**
     * 获取天猫店地址信息
     *
     * @param customerId
     * @param businessId
     * @param pageIndex
     * @param pageSize
     * @param longitude
     * @param latitude
     * @param listener
     */
    public void getCustomerTmallShopInfo(int customerId, int businessId, int pageIndex, int pageSize, String longitude, String latitude, ResponseListener listener) {
        // businessId is an int here. The string coordinates follow the same "0" rule as
        // getStoreListByLocation.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            if ("0".equals(longitude) && "0".equals(latitude)) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerTmallShopInfo", jsonObject, listener);

    }

    /**
     * 获取购物车数量
     *
     * @param customerId
     * @param storeId
     * @param deliveryTypeId
     * @param pickStoreId
     * @param regionCode
     * @param listener
     */
    public void getShopCartCount(String customerId, String storeId, String deliveryTypeId,
                                 String pickStoreId, String regionCode, RequestCallBack listener) {
        // Calls prepare, then sends five string values.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("StoreId", storeId);
            jsonObject.put("DeliveryTypeId", deliveryTypeId);
            jsonObject.put("PickStoreId", pickStoreId);
            jsonObject.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetShopCartCount", jsonObject, listener);
    }

    /**
     * 获取应用准备升级的数据
     *
     * @param customerId
     * @param listener
     */
    public void getUpdateCustomerPrivilegeInfo(int customerId, ResponseListener listener) {
        // Single numeric CustomerId after prepare.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetUpdateCustomerPrivilegeInfo", jsonObject, listener);
    }

    /**
     * 获取等级对应的套餐列表
     *
     * @param customerId
     * @param vipLevel
     * @param listener
     */
    public void getPackageByLevelList(int customerId, int vipLevel, ResponseListener listener) {
        // vipLevel goes under VIPLevel as a number.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("VIPLevel", vipLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetPackageByLevelList", jsonObject, listener);
    }

    /**
     * 提交购买等级
     *
     * @param customerId
     * @param packageLevel
     * @param listener
     */
    public void submitUpdateLevelByPoint(int customerId, int packageLevel, ResponseListener listener) {
        // packageLevel goes under the same VIPLevel key that getPackageByLevelList uses.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("VIPLevel", packageLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitUpdateLevelByPoint", jsonObject, listener);
    }

    /**
     * 提交购物车数据计算
     *
     * @param customerId
     * @param itemCartIds
     * @param storeId
     * @param listener
     */
    public void submitShoppingCartCalc(String customerId, String itemCartIds, int storeId, ResponseListener listener) {
        // storeId is an int here. The cart ids are a single string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ItemCartIds", itemCartIds);
            jsonObject.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitShoppingCartCalc", jsonObject, listener);
    }


    /**
     * 结算
     *
     * @param customerId
     * @param jsonItemCartIds
     * @param businessId
     * @param storeId
     * @param deliveryTypeId
     * @param pickStoreId
     * @param regionCode
     * @param listener
     */
    public void submitNewShoppingCartCalc(String customerId, String jsonItemCartIds, String businessId, String storeId, String deliveryTypeId, String pickStoreId, String regionCode, RequestCallBack listener) {
        // Checkout calculation. Six keys are signed and the cart ids are added afterwards.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("StoreId", storeId);
            jsonObject.put("DeliveryTypeId", deliveryTypeId);
            jsonObject.put("PickStoreId", pickStoreId);
            jsonObject.put("RegionCode", regionCode);
            // JsonItemCartIds is added after signing. The other six keys are in the body while
            // addSign runs.
            httpClient.addSign(jsonObject, "EasySupport.SubmitNewShoppingCartCalc");
            jsonObject.put("JsonItemCartIds", jsonItemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.postSigned(AppConfig.apiBaseUrl, "EasySupport.SubmitNewShoppingCartCalc", jsonObject, listener);
    }


    /**
     * 商品评论列表
     *
     * @param customerId
     * @param evaluationType
     * @param pageSize
     * @param pageIndex
     * @param listener
     */
    public void getItemOrderEvaluationList(String customerId, int evaluationType, int pageSize, int pageIndex, ResponseListener listener) {
        // Parameter order is pageSize then pageIndex, so callers must pass them in that order.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("EvaluationType", evaluationType);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetItemOrderEvaluationList", jsonObject, listener);
    }

    /**
     * 提交商品评论
     *
     * @param customerId
     * @param localItemId
     * @param itemOrderId
     * @param evaluationContent
     * @param picUrls
     * @param listener
     */
    public void submitItemEvaluation(String customerId, String localItemId, String itemOrderId, String evaluationContent, String picUrls, ResponseListener listener) {
        // Review submission. The ids and picture URLs are signed, and the review text is added
        // afterwards.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("LocalItemId", localItemId);
            jsonObject.put("ItemOrderId", itemOrderId);
            jsonObject.put("PicUrls", picUrls);
            // EvaluationContent is the only key added after addSign. PicUrls is in the body while
            // signing runs.
            httpClient.addSign(jsonObject, "EasySupport.SubmitItemEvaluation");
            jsonObject.put("EvaluationContent", evaluationContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.postSigned(AppConfig.apiBaseUrl, "EasySupport.SubmitItemEvaluation", jsonObject, listener);
    }

    /**
     * 更新的单品类搜索列表
     *
     * @param customerId
     * @param businessId
     * @param keyword               搜索关键字
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderTypeIndex
     * @param searchOptionType
     * @param categoryPlatformType
     * @param listener
     */
    public void getUpdateSearchProductListByKeyword(String customerId, int businessId, String keyword, int pageIndex, int pageSize, int orderType, int orderTypeIndex, int searchOptionType, int categoryPlatformType, ResponseListener listener) {
        // businessId is an int here and goes under BusinessId, where the other keyword searches
        // send GuiderId. CurrentCity is appended from preferences.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("KeyWord", keyword);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("OrderType", orderType);
            jsonObject.put("OrderTypeIndex", orderTypeIndex);
            //分类  1 品牌  2   一级品类 3 二级品类
            jsonObject.put("BusinessType", searchOptionType);
            //typeId ,当type >1 有效
            jsonObject.put("TypeId", categoryPlatformType);
            addCurrentCity(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetUpdateSearchProductListByKeyword", jsonObject, listener);
    }

    /**
     * 获取商品详情数据
     *
     * @param map
     * @param listener
     */
    public void getNewItemDetail(Map<String, String> map, RequestCallBack listener) {
        // Delegates to postMapRequest, so a null map or a null listener means nothing is sent and
        // no callback runs.
        postMapRequest("EasySupport.GetNewItemDetail", map, listener);
    }

    /**
     * 获取商品评论数据
     *
     * @param map
     * @param listener
     */
    public void getItemEvaluationList(Map<String, String> map, RequestCallBack listener) {
        // Delegates to postMapRequest with the evaluation-list action and the same null rules.
        postMapRequest("EasySupport.GetItemEvaluationList", map, listener);
    }

    /**
     * 加入购物车
     *
     * @param map
     * @param listener
     */
    public void addShoppingCart(Map<String, String> map, RequestCallBack listener) {
        // Delegates to postMapRequest. The map's keys become the body keys unchanged.
        postMapRequest("EasySupport.AddShoppingCart", map, listener);
    }

    /**
     * 提交购买
     *
     * @param map
     * @param listener
     */
    public void submitBuyItem(Map<String, String> map, RequestCallBack listener) {
        // Delegates to postMapRequest, so the body is unsigned and built entirely from the map.
        postMapRequest("EasySupport.SubmitBuyItem", map, listener);

    }

    /**
     * Copies every map entry into a JSONObject under the map's own key and posts it unsigned. A
     * null map or listener returns silently. If a put throws, for example for a null key allowed
     * by a HashMap, the loop stops, so entries that come later in iteration order are dropped and
     * those already copied are still posted.
     */
    public void postMapRequest(String action, Map<String, String> map, RequestCallBack listener) {
        if (map == null || listener == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();

        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, action, jsonObject, listener);
    }

    /**
     * Hands the map to postMap unchanged, so no JSONObject is built. As in postMapRequest, a null
     * map or listener returns without posting.
     */
    public void postRawMapRequest(String action, Map<String, String> map, RequestCallBack listener) {
        if (map == null || listener == null) {
            return;
        }

        httpClient.postMap(AppConfig.apiBaseUrl, action, map, listener);
    }


    /**
     * 获取产品线数据
     *
     * @param customerId
     * @param businessId
     * @param storeId
     * @param jsonItemCartIds
     * @param listener
     */
    public void getNewCartItemList(String customerId, String businessId, String storeId, String jsonItemCartIds, RequestCallBack listener) {
        // Cart list. Three ids are signed and the cart ids are added afterwards.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("StoreId", storeId);
            // JsonItemCartIds is added after signing. Only CustomerId, BusinessId and StoreId are
            // in the body while addSign runs.
            httpClient.addSign(jsonObject, "EasySupport.GetNewCartItemList");
            jsonObject.put("JsonItemCartIds", jsonItemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.postSigned(AppConfig.apiBaseUrl, "EasySupport.GetNewCartItemList", jsonObject, listener);
    }

    /**
     * 获取购物车列表
     *
     * @param customerId
     * @param storeId
     * @param jsonItemCartIds
     * @param deliveryTypeId
     * @param pickStoreId
     * @param regionCode
     * @param listener
     */
    public void getUpdateCartItemList(String customerId, String storeId, String jsonItemCartIds
            , String deliveryTypeId, String pickStoreId, String regionCode, RequestCallBack listener) {
        // Same signing split as getNewCartItemList, with the delivery and region keys also signed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("StoreId", storeId);
            jsonObject.put("DeliveryTypeId", deliveryTypeId);
            jsonObject.put("PickStoreId", pickStoreId);
            jsonObject.put("RegionCode", regionCode);
            // Five keys are signed here. JsonItemCartIds is the only key added afterwards.
            httpClient.addSign(jsonObject, "EasySupport.GetUpdateCartItemList");
            jsonObject.put("JsonItemCartIds", jsonItemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.postSigned(AppConfig.apiBaseUrl, "EasySupport.GetUpdateCartItemList", jsonObject, listener);
    }

    /**
     * 查询订单详情
     *
     * @param customerId
     * @param orderId
     * @param listener
     */
    public void getOrderDetailByOrderId(String customerId, String orderId, RequestCallBack listener) {
        // Calls prepare, then sends the order id and the fixed 0 flag also used by
        // getWaitPayOrderInfoByOrderId.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetOrderDetailByOrderId", jsonObject, listener);

    }

    /**
     * 获取二维码地址
     *
     * @param customerId
     * @param qrCode
     * @param listener
     */
    public void getQRCodeUrl(String customerId, String qrCode, RequestCallBack listener) {
        // Calls prepare, then forwards the scanned code unchanged.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("QRCode", qrCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetQRCodeUrl", jsonObject, listener);

    }

    /**
     * 获取动态详情信息
     *
     * @param map
     * @param listener
     */
    public void getDynamicDetail(Map<String, String> map, RequestCallBack listener) {
        // Delegates to postMapRequest with the map as the whole body.
        postMapRequest("EasySupport.GetDynamicDetail", map, listener);

    }

    /**
     * 判断是否有环信账号，若没有创建环信账号
     *
     * @param customerId 客户ID
     * @param listener
     */
    public void isExistIMAccount(int customerId, RequestCallBack listener) {
        // Calls prepare, then sends a single numeric CustomerId.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.IsExistIMAccount", jsonObject, listener);
    }

    /**
     * 获取顾客的发现接口
     *
     * @param customerId
     * @param businessId
     * @param longitude
     * @param latitude
     * @param currentCity
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getNewCustomerFound(String customerId, String businessId, String longitude, String latitude, String currentCity, int pageIndex, int pageSize, RequestCallBack listener) {
        // Same string-coordinate rule as getStoreListByLocation. The city comes from the caller
        // rather than from preferences.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BusinessId", businessId);
            if ("0".equals(longitude) && "0".equals(latitude)) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }
            jsonObject.put("CurrentCity", currentCity);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetNewCustomerFound", jsonObject, listener);
    }

    /**
     * 提交签到获取积分
     *
     * @param customerId
     * @param listener
     */
    public void submitCustomerSignPoint(int customerId, RequestCallBack listener) {
        // Calls prepare, then sends a single numeric CustomerId. This is the submit counterpart of
        // getCustomerSignPoint.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitCustomerSignPoint", jsonObject, listener);

    }

    /**
     * 提交 收藏
     * @param customerId
     * @param businessId
     * @param type
     * @param storeId
     * @param listener
     */
    public void submitFavorBusiness(int customerId, int businessId, int type, int storeId, RequestCallBack listener) {
        // Four int keys sent as JSON numbers after prepare.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("Type", type);
            jsonObject.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitFavorBusiness", jsonObject, listener);
    }

    /**
     * 获取账户信息
     *
     * @param customerId
     * @param listener
     */
    public void getCustomerWallet(String customerId, RequestCallBack listener) {
        // Calls prepare, then sends a string CustomerId.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerWallet", jsonObject, listener);
    }

    /**
     * 获取订单的支付结果
     *
     * @param customerId
     * @param orderNo
     * @param listener
     */
    public void getPaySuccessInfo(int customerId, String orderNo, ResponseListener listener) {
        // orderNo is a string and customerId a number.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderNo", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetPaySuccessInfo", jsonObject, listener);
    }

    /**
     * Calls prepare, then posts CustomerId, OrderId and the fixed 0 flag. orderId is a string
     * here.
     */
    public void getAccountVerifyCode(int customerId, String orderId, ResponseListener listener) {
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetAccountVerifyCode", jsonObject, listener);

    }

    /**
     * orderId is an int here, so OrderId goes as a JSON number, unlike the string order ids in the
     * refund calls.
     */
    public void getBusinessPayMethod(int customerId, int orderId, ResponseListener listener) {
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetBusinessPayMethod", jsonObject, listener);
    }

    /**
     * Posts the chosen payType for an order. Whether VerifyCodeType is attached depends only on
     * payType.
     */
    public void submitPayOrderByOrderId(int customerId, int orderId, int payType, ResponseListener listener) {
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("PayType", payType);

            // Only these exact PayType values get VerifyCodeType "3"; any other payType sends no
            // VerifyCodeType key. A new PayType that needs it has to be added to this list.
            if (payType == 4 || payType == 5 || payType == 6 || payType == 8 || payType == 10 || payType == 20) {
                // For example payType 5 sends VerifyCodeType "3", while payType 7 sends no such
                // key. The value is a string, not a number.
                jsonObject.put("VerifyCodeType", "3");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitPayOrderByOrderId", jsonObject, listener);
    }

    /**
     * 新支付
     *
     * @param customerId
     * @param orderNo
     * @param pageFrom
     * @param typeId
     * @param payPwd
     * @param listener
     */
    public void submitNewPayOrderByOrderId(int customerId, String orderNo, int pageFrom, int typeId,
                                           String payPwd, ResponseListener listener) {
        // typeId goes under PayType and payPwd under AccountBalancePwd. Unlike
        // submitPayOrderByOrderId, no VerifyCodeType is ever added.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderNo", orderNo);
            jsonObject.put("PageFrom", pageFrom);
            jsonObject.put("PayType", typeId);
            jsonObject.put("AccountBalancePwd", payPwd);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitNewPayOrderByOrderId", jsonObject, listener);
    }

    /**
     * 新支付
     *
     * @param orderNo
     * @param pageFrom
     * @param typeId
     * @param payPwd
     * @param cardId
     * @param cardExpired
     * @param safeCode
     * @param listener
     */
    public void submitNewPayOrderByCard(String orderNo, int pageFrom, int typeId, String payPwd,
                                        String cardId, String cardExpired, String safeCode, ResponseListener listener) {
        // Card payment posted to the same action as submitNewPayOrderByOrderId, with three card
        // keys added.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            // The customer id is read from AppConfig.customer rather than passed in, and
            // concatenating "" makes it a string. If AppConfig.customer is null, this line throws
            // and the request goes out with no keys.
            jsonObject.put("CustomerId", AppConfig.customer.getCustomerId() + "");
            jsonObject.put("OrderNo", orderNo);
            jsonObject.put("PageFrom", pageFrom);
            jsonObject.put("PayType", typeId);
            jsonObject.put("AccountBalancePwd", payPwd);
            // The card number, expiry and CVC2 are added as given and posted through the plain
            // post. This method applies no addSign to them.
            jsonObject.put("CardNumber", cardId);
            jsonObject.put("CardExpiry", cardExpired);
            jsonObject.put("CVC2", safeCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitNewPayOrderByOrderId", jsonObject, listener);
    }

    /**
     * 账户消费明细
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getAccountConsumptionList(int customerId, int pageIndex, int pageSize, ResponseListener listener) {
        // Numeric id and numeric paging after prepare.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetAccountConsumptionList", jsonObject, listener);
    }

    /**
     * 获取充值记录
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getRechargeAccountList(int customerId, int pageIndex, int pageSize, ResponseListener listener) {
        // Same body shape as getAccountConsumptionList, posted to a different action.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetRechargeAccountList", jsonObject, listener);
    }

    /**
     * 获取福利优惠券领取记录
     *
     * @param customerId
     * @param couponId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getReceiveWalfCouponCustomerList(int customerId, int couponId, int pageIndex, int pageSize, RequestCallBack listener) {
        // couponId is an int here, so CouponId goes as a number.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CouponId", couponId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetReceiveWalfCouponCustomerList", jsonObject, listener);
    }

    /**
     * 获得动态收藏列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */

    public void getDynamicFavorList(int customerId, int pageIndex, int pageSize, RequestCallBack listener) {
        // Numeric paging after prepare.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetDynamicFavorList", jsonObject, listener);
    }

    /**
     * 提交动态点赞
     *
     * @param customerId
     * @param dynamicId
     * @param praiseType
     * @param listener
     */
    public void submitDynamicPraise(String customerId, String dynamicId, int praiseType, ResponseListener listener) {
        // No prepare call. submitDynamicPraiseCallback sends the same body to the same action but
        // takes a RequestCallBack and calls prepare first.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("DynamicId", dynamicId);
            jsonObject.put("PraiseType", praiseType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitDynamicPraise", jsonObject, listener);
    }

    /**
     * 提交动态点赞
     *
     * @param customerId
     * @param dynamicId
     * @param praiseType
     * @param listener
     */
    public void submitDynamicPraiseCallback(String customerId, String dynamicId, int praiseType, RequestCallBack listener) {
        // Same three keys and action as submitDynamicPraise. This one calls prepare before
        // building.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("DynamicId", dynamicId);
            jsonObject.put("PraiseType", praiseType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitDynamicPraise", jsonObject, listener);
    }

    /**
     * 提交动态回复
     *
     * @param customerId
     * @param dynamicId
     * @param replyType
     * @param replyContent
     * @param listener
     */
    public void submitDynamicReply(String customerId, long dynamicId, int replyType, String replyContent, RequestCallBack listener) {
        // Reply to a post. The ids are signed and the reply text is added afterwards.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            // dynamicId is a long and goes under ReplyedId as a JSON number.
            jsonObject.put("ReplyedId", dynamicId);
            jsonObject.put("ReplyType", replyType);
            // ReplyContent is added after signing. CustomerId, ReplyedId and ReplyType are in the
            // body while addSign runs.
            httpClient.addSign(jsonObject, "EasySupport.SubmitDynamicReply");
            jsonObject.put("ReplyContent", replyContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.postSigned(AppConfig.apiBaseUrl, "EasySupport.SubmitDynamicReply", jsonObject, listener);
    }

    /**
     * 删除动态回复
     *
     * @param customerId
     * @param replyId
     * @param listener
     */
    public void deleteDynamicReply(String customerId, String replyId, RequestCallBack listener) {
        // Calls prepare, then sends two string ids.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ReplyId", replyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.DeleteDynamicReply", jsonObject, listener);
    }

    /**
     * 获取动态评论列表
     *
     * @param customerId
     * @param pageSize
     * @param pageIndex
     * @param dynamicId
     * @param listener
     */
    public void getDynamicCommentList(String customerId, int pageSize, int pageIndex, String dynamicId, RequestCallBack listener) {
        // Parameter order is pageSize then pageIndex, the reverse of getNewCouponList and many
        // others here, so swapped arguments send the wrong paging without any error.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("DynamicId", dynamicId);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetDynamicCommentList", jsonObject, listener);
    }

    /**
     * 提交动态评论
     *
     * @param customerId
     * @param dynamicId
     * @param commentContent
     * @param listener
     */
    public void submitDynamicComment(String customerId, String dynamicId, String commentContent, RequestCallBack listener) {
        // Comment submission. The ids are signed and the text is added afterwards.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("DynamicId", dynamicId);
            // Only CustomerId and DynamicId are in the body while addSign runs. CommentContent
            // follows.
            httpClient.addSign(jsonObject, "EasySupport.SubmitDynamicComment");
            jsonObject.put("CommentContent", commentContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.postSigned(AppConfig.apiBaseUrl, "EasySupport.SubmitDynamicComment", jsonObject, listener);
    }

    /**
     * 删除动态评论
     *
     * @param customerId
     * @param commentId
     * @param listener
     */
    public void deleteDynamicComment(String customerId, String commentId, RequestCallBack listener) {
        // Calls prepare, then sends two string ids.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CommentId", commentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.DeleteDynamicComment", jsonObject, listener);
    }

    /**
     * 提交订单单确认收货
     *
     * @param customerId
     * @param orderId
     * @param listener
     */
    public void submitOrderConfirmReceipt(String customerId, String orderId, RequestCallBack listener) {
        // Calls prepare, then sends two string ids.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitOrderConfirmReceipt", jsonObject, listener);
    }

    /**
     * 获取地区列表
     *
     * @param customerId
     * @param listener
     */
    public void getAreaList(int customerId, RequestCallBack listener) {
        // Single numeric CustomerId after prepare.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetAreaList", jsonObject, listener);

    }

    /**
     * 删除地址详情
     *
     * @param customerId
     * @param deliveryId
     * @param listener
     */
    public void deleteDeliveryDetail(int customerId, String deliveryId, RequestCallBack listener) {
        // The single deliveryId string goes under the plural DeliveryIds key.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("DeliveryIds", deliveryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.DeleteDeliveryDetail", jsonObject, listener);
    }

    /**
     * 更新默认地址
     *
     * @param customerId
     * @param deliveryId
     * @param isDefault
     * @param listener
     */
    public void submitDefaultDelivery(String customerId, String deliveryId, String isDefault, RequestCallBack listener) {
        // isDefault is a string and is forwarded without checking its value.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("DeliveryId", deliveryId);
            jsonObject.put("IsDefault", isDefault);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitDefaultDelivery", jsonObject, listener);

    }

    /**
     * 提交修改地址
     *
     * @param email
     * @param customerId
     * @param provinceName
     * @param cityName
     * @param regionName
     * @param provinceCode
     * @param cityCode
     * @param regionCode
     * @param detailAddress   详细地址
     * @param isDefault       是否为默认地址 1为是默认地址 0为不是默认地址
     * @param deliveryId
     * @param receiverName    收件人姓名
     * @param receiverMobile  收件人电话
     * @param realName        真实姓名
     * @param cardNo          身份证号
     * @param cardPositivePic 身份证图片 1
     * @param cardNativePic   身份证图片 2
     * @param locationAddress
     * @param longitude
     * @param latitude
     * @param addressType
     * @param countryCode
     * @param listener
     */
    public void submitDeliveryDetail(String email, String customerId, String provinceName, String cityName, String regionName,
                                     String provinceCode, String cityCode, String regionCode, String detailAddress,
                                     String isDefault, String deliveryId, String receiverName, String receiverMobile,
                                     String realName, String cardNo, String cardPositivePic, String cardNativePic,
                                     String locationAddress, double longitude, double latitude, String addressType, String countryCode, RequestCallBack listener) {
        // Saves an address. CityCode is derived from a cached province and city list rather than
        // taken straight from cityCode.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ProvinceCode", provinceCode);
            // Reads the cached province and city list as JSON text. When it is empty, no CityCode
            // key is sent at all, whatever cityCode the caller passed.
            String cityList = LoginPrefsUtil.getCityListJson();
            if (!StringUtil.isEmpty(cityList)) {
                // The list is parsed again on every call. If a matching province's getCityList()
                // returns null, the for loop throws, and the catch skips RegionCode and every
                // later key.
                List<ProvinceBean> provinces = new JsonUtil<ProvinceBean>().parseList(cityList, ProvinceBean.class);
                for (ProvinceBean bean : provinces) {

                    // For each city of a matching province, three checks are tried in order, and
                    // the first hit wins. The first is the city code containing cityCode as a
                    // substring. The second is a non-empty phone area code equal to cityCode. The
                    // third is an exact match on the city name. Because the first check is a
                    // substring test, cityCode "01" already matches a stored "110100", and an empty
                    // cityCode matches the first city of the province. break leaves only the inner loop, so
                    // later provinces with the same code are still scanned and can overwrite
                    // CityCode.
                    if (bean.getProvinceCode().equals(provinceCode)) {
                        for (CityBean city : bean.getCityList()) {
                            if (city.getCityCode().contains(cityCode)) {
                                jsonObject.put("CityCode", city.getCityCode());
                                break;
                            }
                            if (!StringUtil.isEmpty(city.getPhoneAreaCode()) && city.getPhoneAreaCode().equals(cityCode)) {
                                jsonObject.put("CityCode", city.getCityCode());
                                break;
                            }
                            if (city.getCityName().equals(cityName)) {
                                jsonObject.put("CityCode", city.getCityCode());
                                break;
                            }
                        }
                    }
                }

            }
            // RegionCode and the keys after it are put only if the city lookup above finished
            // without an exception.
            jsonObject.put("RegionCode", regionCode);
            jsonObject.put("DetailAdress", detailAddress);
            jsonObject.put("IsDefault", isDefault);
            jsonObject.put("DeliveryId", deliveryId);
            jsonObject.put("ReceiverName", receiverName);
            jsonObject.put("ReceiverMobile", receiverMobile);
            jsonObject.put("ProvinceName", provinceName);
            jsonObject.put("CityName", cityName);
            jsonObject.put("RegionName", regionName);
            jsonObject.put("RealName", realName);
            jsonObject.put("CardNo", cardNo);
            jsonObject.put("CardPositivePic", cardPositivePic);
            jsonObject.put("CardNativePic", cardNativePic);
            jsonObject.put("LocationAdress", locationAddress);
            // The coordinates are sent as numbers with no (0, 0) check, unlike the store lookups,
            // so (0, 0) reaches the server as two zeros.
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
            jsonObject.put("AddressType", addressType);
            //区号（国家区号）
            jsonObject.put("CountryCode", countryCode);
            // Email is the last key put, so an exception at any earlier put leaves it out while
            // the post still runs.
            jsonObject.put("Email",email);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitDeliveryDetail", jsonObject, listener);
    }

    /**
     * 获取地址列表(新)
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getDeliveryDetailList(int customerId, int pageIndex, int pageSize, RequestCallBack listener) {
        // Numeric paging after prepare.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetDeliveryDetailList", jsonObject, listener);
    }

    /**
     * 消息中心的属性
     *
     * @param customerId
     * @param listener
     */
    public void getMessageCenter(String customerId, RequestCallBack listener) {
        // Calls prepare, then sends a single string CustomerId.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetMessageCenter", jsonObject, listener);
    }

    /**
     * 获取评论回复列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getCommentReplyList(String customerId, int pageIndex, int pageSize, RequestCallBack listener) {
        // Calls prepare, then sends numeric paging with a string id.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCommentReplyList", jsonObject, listener);
    }

    /**
     * Calls prepare, then sends CustomerId alone, as a string.
     */
    public void getPointNumTaskList(String customerId, RequestCallBack listener) {
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetPointNumTaskList", jsonObject, listener);
    }

    /**
     * 获取签到信息
     *
     * @param customerId
     * @param listener
     */
    public void getCustomerSignPointList(int customerId, RequestCallBack listener) {
        // Single numeric CustomerId after prepare.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerSignPointList", jsonObject, listener);
    }

    /**
     * 提交推送开关状态
     *
     * @param customerId
     * @param pushType
     * @param listener
     */
    public void submitSignPushTips(int customerId, int pushType, RequestCallBack listener) {
        // pushType goes as a number and is not checked here.
        JSONObject jsonObject = new JSONObject();
        listener.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PushType", pushType);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitSignPushTips", jsonObject, listener);
    }

    /**
     * 获取热销商品列表
     *
     * @param customerId
     * @param pageIndex
     * @param listener
     */
    public void getHotSaleProductList(int customerId, int pageIndex, ResponseListener listener) {
        // PageSize is fixed at 20, and no prepare call is made.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", 20);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetHotSaleProductList", jsonObject, listener);
    }

    /***
     * 获取支付状态
     *
     * @param customerId
     * @param orderId
     * @param listener
     */
    public void getOrderStatusByOrderId(int customerId, int orderId, ResponseListener listener) {
        // orderId is an int here and goes as a JSON number.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetOrderStatusByOrderId", jsonObject, listener);

    }

    /***
     * 上新活动
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param promotionId
     * @param guiderId
     * @param listener
     */
    public void getPromotionItemList(String customerId, int pageIndex, int pageSize, String promotionId, String guiderId, RequestCallBack listener) {
        // The guiderId argument fills StoreId, as it also does in getItemCategoryList and
        // getQuickDeliveryItemList.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("PromotionId", promotionId);
            jsonObject.put("StoreId", guiderId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetPromotionItemList", jsonObject, listener);
    }

    /***
     * 获取分享用的东西
     *
     * @param customerId
     * @param listener
     */
    public void getCustomerDetailInfo(int customerId, ResponseListener listener) {
        // Single numeric CustomerId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerDetailInfo", jsonObject, listener);

    }

    /**
     * 获取所有拼团活动
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param listener
     */
    public void getAllGroupActivityList(String customerId, int pageIndex, int pageSize, ResponseListener listener) {
        // Numeric paging with a string customer id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetAllGroupActivityList", jsonObject, listener);
    }

    /**
     * 获取团列表（我开团和我参团）
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param groupStatus 0 我开团 1 我参团
     * @param tool
     */
    public void getCustomerGroupList(String customerId, String pageIndex, String pageSize, String groupStatus, ResponseListener tool) {
        // Catches only JSONException. groupStatus is a string, so the 0 and 1 values go as JSON
        // strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("GroupStatus", groupStatus);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerGroupList", jsonObject, tool);
    }

    /**
     * 获取二级分类数据
     *
     * @param customerId  顾客Id
     * @param guiderId    导购Id
     * @param categoryType 品类type
     * @param tool        返回
     */
    public void getItemCategoryList(String customerId, String guiderId, String categoryType, RequestCallBack tool) {
        // guiderId fills StoreId. A null categoryType removes FirstLevelId rather than sending a
        // null value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("StoreId", guiderId);
            // categoryType is sent as FirstLevelId, and IsShowAllianceCategoryType is always "0".
            jsonObject.put("FirstLevelId", categoryType);
            jsonObject.put("IsShowAllianceCategoryType", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetItemCategoryList", jsonObject, tool);
    }

    /**
     * 获取快递列表
     *
     * @param customerId 顾客Id
     * @param tool       返回
     */
    public void getQuickDeliveryCategoryList(String customerId, RequestCallBack tool) {
        // Single string CustomerId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetQuickDeliveryCategoryList", jsonObject, tool);
    }

    /**
     * 获取品牌列表
     *
     * @param customerId 顾客Id
     * @param pageIndex
     * @param pageSize
     * @param tool       返回
     */
    public void getBrandClassList(String customerId, String pageIndex, String pageSize, RequestCallBack tool) {
        // The paging values are strings and go as JSON strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetBrandClassList", jsonObject, tool);
    }

    /**
     * 获取30分钟达商品列表
     *
     * @param customerId      顾客Id
     * @param guiderId        顾客guiderId
     * @param pageIndex       页数默认为1
     * @param limit           每页个数
     * @param orderType       排序类型
     * @param orderTypeIndex  排序类型1 升序  0 降序
     * @param jsOnItemTypeAry 商品分类数组
     * @param keyword         搜索关键词
     * @param tool            返回
     */
    public void getQuickDeliveryItemList(String customerId, String guiderId, String pageIndex,
                                         String limit, String orderType, String orderTypeIndex,
                                         String jsOnItemTypeAry, String keyword,
                                         RequestCallBack tool) {
        // Every argument is a string, so even the paging and sort keys go as JSON strings. The
        // limit argument is sent as PageSize.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("StoreId", guiderId);
            jsonObject.put("OrderType", orderType);
            jsonObject.put("OrderTypeIndex", orderTypeIndex);
            jsonObject.put("JsonItemCategoryId", jsOnItemTypeAry);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", limit);
            jsonObject.put("KeyWord", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetQuickDeliveryItemList", jsonObject, tool);
    }

    /**
     * 获取品牌列表
     *
     * @param customerId 顾客Id
     * @param brandId    品牌分类Id
     * @param tool
     */
    public void getAllBrandList(String customerId, String brandId, RequestCallBack tool) {
        // brandId goes under BrandClassId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BrandClassId", brandId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetAllBrandList", jsonObject, tool);
    }

    /**
     * 获取供应商列表
     *
     * @param customerId
     * @param supplierType
     * @param tool
     */
    public void getSupplierList(String customerId, String supplierType, RequestCallBack tool) {
        // supplierType is forwarded as a string without checking its value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("SupplierType", supplierType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetSupplierList", jsonObject, tool);
    }

    /**
     * 获取拼团详情
     *
     * @param customerId
     * @param groupDetailId
     * @param showAll       true 按 GroupDetailId 查询 false 按 GroupId 查询
     * @param tool
     */
    public void getCustomerGroupDetail(String customerId, String groupDetailId, boolean showAll, ResponseListener tool) {
        JSONObject jsonObject = new JSONObject();
        // showAll picks both the action and the key. true posts GroupDetailId to
        // GetCustomerGroupDetail, false posts GroupId to GetCustomerAttendGroupDetail, and the
        // same id value is used either way.
        String action = showAll ? "EasySupport.GetCustomerGroupDetail" : "EasySupport.GetCustomerAttendGroupDetail";

        try {
            jsonObject.put("CustomerId", customerId);

            if (showAll) {
                jsonObject.put("GroupDetailId", groupDetailId);
            } else {
                jsonObject.put("GroupId", groupDetailId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, action, jsonObject, tool);

    }

    /**
     * 获取团的人数列表
     *
     * @param customerId
     * @param groupOrDetailId
     * @param pageIndex
     * @param pageSize
     * @param isGroupDetail
     * @param tool
     */
    public void getGroupCustomerList(String customerId, String groupOrDetailId, String pageIndex, String pageSize, boolean isGroupDetail, ResponseListener tool) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            // Both keys are always sent: the chosen one carries the id and the other is the number
            // 0. For example isGroupDetail false with id "42" sends GroupId "42" and GroupDetailId
            // 0.
            if (isGroupDetail) {
                jsonObject.put("GroupDetailId", groupOrDetailId);
                jsonObject.put("GroupId", 0);
            } else {
                jsonObject.put("GroupId", groupOrDetailId);
                jsonObject.put("GroupDetailId", 0);
            }
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetGroupCustomerList", jsonObject, tool);
    }

    /**
     * 更新客户登录时间
     *
     * @param customerId
     * @param responseListener
     */
    public void updateCustomerLoginTime(String customerId, ResponseListener responseListener) {
        // Single string CustomerId. Catches only JSONException.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.UpdateCustomerLoginTime", jsonObject, responseListener);
    }

    /**
     * 获取店铺订单详情
     *
     * @param customerId
     * @param orderId
     * @param requestCallBack
     */
    public void getCustomerStoreOrderDetail(String customerId, String orderId, RequestCallBack requestCallBack) {
        // orderId goes under RecordId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RecordId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerStoreOrderDetail", jsonObject, requestCallBack);
    }

    /***
     *获取热更新接口
     */
	public void getAppHotFix(String version,RequestCallBack requestCallBack)
    {
        // Takes only the version from the caller. The other three keys come from AppConfig and a
        // fixed platform string.
        JSONObject jsonObject = new JSONObject();
		// prepare runs before filling. A null callback throws here, before any request is made.
		requestCallBack.prepare();
        try
		{
			//商家
            jsonObject.put("TmallShopId", AppConfig.getBusinessId());
            // The business id comes from AppConfig.getBusinessId, and UrlEnv carries
            // AppConfig.apiSettingIndex.
            jsonObject.put("Version", version);
            jsonObject.put("AppType", "android");
            jsonObject.put("UrlEnv", AppConfig.apiSettingIndex);
        }
		catch (Exception e)
		{
            e.printStackTrace();
        }
		// The catch takes Exception, so a failure while reading AppConfig still lets this post run
		// with the keys put before it.
		httpClient.post(AppConfig.apiBaseUrl,"EasySupport.GetAppHotFix",jsonObject,requestCallBack);
    }

    /**
     * 获取APP 广告
     *
     * @param customerId
     * @param requestCallBack
     */
    public void getAppAdvertisementInfo(String customerId, RequestCallBack requestCallBack)
    {
        // Single string CustomerId. Catches only JSONException.
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("CustomerId", customerId);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl,"EasySupport.GetAppAdvertisementInfo",jsonObject,requestCallBack);
    }

    /**
     * Sends the new mobile together with both verification codes, old and new. Unlike
     * getModifyMobileVerifyCode, this method makes no prepare call.
     */
    public void submitModifyMobile(String customerId, String mobile, String oldVerifyCode, String newVerifyCode, RequestCallBack requestCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Mobile", mobile);
            jsonObject.put("OldVerifyCode", oldVerifyCode);
            jsonObject.put("NewVerifyCode", newVerifyCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitModifyMobile", jsonObject, requestCallBack);
    }

    /**
     * 获取验证码
     *
     * @param customerId
     * @param verifyCodeType 验证码类型
     * @param mobile
     * @param requestCallBack
     */
    public void getModifyMobileVerifyCode(int customerId, int verifyCodeType, String mobile, ResponseListener requestCallBack) {
        // Calls prepare, then sends verifyCodeType under Type as a number.
        JSONObject jsonObject = new JSONObject();
        requestCallBack.prepare();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Type", verifyCodeType);
            jsonObject.put("Mobile", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetModifyMobileVerifyCode", jsonObject, requestCallBack);
    }

    /**
     * 根据品牌手册id获取品牌手册商品列表
     *
     * @param customerId
     * @param itemWikipediaId
     * @param pageIndex
     * @param pageSize
     * @param requestCallBack
     */
    public void getItemListByItemWikipediaId(String customerId, String itemWikipediaId, int pageIndex, int pageSize, RequestCallBack requestCallBack) {
        // Numeric paging with two string ids.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ItemWikipediaId", itemWikipediaId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetItemListByItemWikipediaId", jsonObject, requestCallBack);
    }

    /**
     * Builds ten GoodsBean objects locally, all with the same fixed item id, picture URL and
     * title, and sends no request. Each call returns a new list.
     */
    public List<GoodsBean> getSampleGoods() {
        List<GoodsBean> guessLikes = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            GoodsBean bean = new GoodsBean();
            bean.setLocalItemId("86");
            bean.setPicUrl("https://img.alicdn.com/imgextra/i4/627032304/TB2RFW7epXXXXXsXpXXXXXXXXXX_!!627032304-0-sitemanager.jpg");
            bean.setTitle("韩国纯棉格子衬衫女装2015夏秋韩版潮装宽松七分中袖长袖学生衬衣");

            guessLikes.add(bean);
        }

        return guessLikes;
    }

    /**
     * 获取更改支付密码验证码
     *
     * @param customerId
     * @param mobile
     * @param requestCallBack
     */
    public void getModifyAccountBalancePwdVerifyCode(int customerId, String mobile, ResponseListener requestCallBack){
        // Two keys and no prepare call.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Mobile", mobile);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetModifyAccountBalancePwdVerifyCode", jsonObject, requestCallBack);
    }

    /**
     * 更改支付密码
     *
     * @param customerId
     * @param accountBalancePwd
     * @param verifyCode
     * @param requestCallBack
     */
    public void submitModifyAccountBalancePwd(int customerId, String accountBalancePwd, String verifyCode, ResponseListener requestCallBack){
        // The new balance password and the verification code go in the same unsigned body.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("AccountBalancePwd", accountBalancePwd);
            jsonObject.put("VerifyCode", verifyCode);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitModifyAccountBalancePwd", jsonObject, requestCallBack);
    }

    /**
     * 获取满减商品列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param fullReduceId
     * @param storeId
     * @param requestCallBack
     */
    public void getFullReduceItemList(String customerId, int pageIndex, int pageSize, String fullReduceId, String storeId, ResponseListener requestCallBack){
        // Numeric paging with three string ids.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("FullReduceId", fullReduceId);
            jsonObject.put("StoreId", storeId);
        }catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetFullReduceItemList", jsonObject, requestCallBack);
    }

    /**
     * 获取商品的优惠券列表
     *
     * @param customerId      顾客Id
     * @param localItemId     商品Id
     * @param storeId         门店Id
     * @param tool            返回
     */
    public void getItemCouponList(String customerId, String localItemId, String storeId, RequestCallBack tool) {
        // Three string ids and no paging.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("LocalItemId", localItemId);
            jsonObject.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetItemCouponList", jsonObject, tool);
    }

    /**
     * 添加购物车
     *
     * @param customerId
     * @param itemIds
     * @param storeId
     * @param requestCallBack
     */
    public void batchAddShoppingCart(int customerId, String itemIds, String storeId, ResponseListener requestCallBack){
        // itemIds is a single string placed under JsonItemIds, not a parsed array.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("JsonItemIds", itemIds);
            jsonObject.put("StoreId", storeId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.BatchAddShoppingCart", jsonObject, requestCallBack);
    }

    /**
     * Lists the returnable goods for one order, with a numeric customer id and a string order id.
     */
    public void getReturnGoodsListByOrderId(int customerId, String orderId, ResponseListener requestCallBack){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetReturnGoodsListByOrderId", jsonObject, requestCallBack);
    }

    /**
     * 提交申请退货（新版）
     *
     * @param customerId
     * @param orderId
     * @param reasonId
     * @param reasonRemark
     * @param jsonItemInfo
     * @param picInfo
     * @param returnType
     * @param returnGoodsId
     * @param businessId
     * @param alipayBean
     * @param listener
     */
    public void submitNewApplyReturnGoods(int customerId, String orderId, String reasonId, String reasonRemark, String jsonItemInfo, String picInfo, String returnType, String returnGoodsId, String businessId, RefundAccountBean alipayBean, ResponseListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("ReasonId", reasonId);
            jsonObject.put("PicInfo", picInfo);
            // Same key layout and signing split as submitApplyReturnGoods, under its own action.
            // JsonItemInfo and ReasonRemark are added after addSign.
            jsonObject.put("ReturnType", returnType);
            jsonObject.put("ReturnGoodsId", returnGoodsId);
            jsonObject.put("BusinessId", businessId);
            // As in submitApplyReturnGoods, a null bean throws here, and postSigned then runs
            // without addSign ever having been called.
            jsonObject.put("RefundAccountType", alipayBean.getAccountType());
            jsonObject.put("AlipayAccount", alipayBean.getAlipayAccount());
            jsonObject.put("AlipayRealName", alipayBean.getAlipayRealName());
            jsonObject.put("BankRealName", alipayBean.getBankRealName());
            jsonObject.put("BankName", alipayBean.getBankName());
            jsonObject.put("BankCardNo", alipayBean.getBankCardNo());
            httpClient.addSign(jsonObject, "EasySupport.SubmitNewApplyReturnGoods");
            jsonObject.put("JsonItemInfo", jsonItemInfo);
            jsonObject.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.postSigned(AppConfig.apiBaseUrl, "EasySupport.SubmitNewApplyReturnGoods", jsonObject, listener);
    }

    /**
     * 获取顾客的发现页
     * @param customerId
     * @param longitude
     * @param latitude
     * @param currentCity
     * @param pageIndex
     * @param pageSize
     * @param requestCallBack
     */
    public void getUpdateCustomerFound(String customerId, String longitude, String latitude, String currentCity, int pageIndex
            , int pageSize, RequestCallBack requestCallBack){
        // The coordinates go as given, with no "0" check, unlike getNewCustomerFound, and there is
        // no BusinessId key.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
            jsonObject.put("CurrentCity", currentCity);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetUpdateCustomerFound", jsonObject, requestCallBack);
    }

    /**
     * 分享获取积分
     *
     * @param customerId
     * @param platformId
     * @param shareId
     * @param shareType
     * @param requestCallBack
     */
    public void submitSendPointByShare(String customerId, int platformId, String shareId, int shareType
            , RequestCallBack requestCallBack){
        // shareId goes under ShareTypeId and shareType under ShareType.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PlatformId", platformId);
            jsonObject.put("ShareTypeId", shareId);
            jsonObject.put("ShareType", shareType);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitSendPointByShare", jsonObject, requestCallBack);
    }

    /**
     * 外卖商品列表
     * @param takeAwayConfigBean
     * @param requestCallBack
     */
    public void getTakeAwayFormItemList(TakeAwayConfigBean takeAwayConfigBean, RequestCallBack requestCallBack){
        // Every value comes from the bean's getters. A null bean throws at the first getter, and
        // the catch leaves the body empty before posting.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", takeAwayConfigBean.getCustomerId());
            jsonObject.put("StoreId", takeAwayConfigBean.getStoreId());
            jsonObject.put("OrderType", takeAwayConfigBean.getOrderType());
            jsonObject.put("OrderTypeIndex", takeAwayConfigBean.getOrderTypeIndex());
            jsonObject.put("JsonItemCategoryId", takeAwayConfigBean.getJsonItemCategoryId());
            jsonObject.put("PageIndex", takeAwayConfigBean.getPageIndex());
            jsonObject.put("PageSize", takeAwayConfigBean.getPageSize());
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetTakeAwayFormItemList", jsonObject, requestCallBack);
    }

    /**
     * 商品搜索
     * @param takeAwaySearchConfigBean
     * @param requestCallBack
     */
    public void getTakeAwayFormItemListByKeyWord(TakeAwaySearchConfigBean takeAwaySearchConfigBean
            , RequestCallBack requestCallBack){
        // Same rule as getTakeAwayFormItemList: a null bean means an empty body is posted.
        // getKeyword fills KeyWord.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", takeAwaySearchConfigBean.getCustomerId());
            jsonObject.put("StoreId", takeAwaySearchConfigBean.getStoreId());
            jsonObject.put("KeyWord", takeAwaySearchConfigBean.getKeyword());
            jsonObject.put("PageIndex", takeAwaySearchConfigBean.getPageIndex());
            jsonObject.put("PageSize", takeAwaySearchConfigBean.getPageSize());
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetTakeAwayFormItemListByKeyWord", jsonObject, requestCallBack);
    }

    /**
     * 获取充值卡信息
     * @param customerId
     * @param cardNo
     * @param verifyCode
     * @param requestCallBack
     */
    public void getRechargeableCardInfo(String customerId, String cardNo, String verifyCode, RequestCallBack requestCallBack){
        // Card number and verification code are forwarded as given.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CardNo", cardNo);
            jsonObject.put("VerifyCode", verifyCode);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetRechargeableCardInfo", jsonObject, requestCallBack);
    }

    /**
     * 充值卡充值
     * @param customerId
     * @param cardNo
     * @param verifyCode
     * @param requestCallBack
     */
    public void submitRechargeableCardToAccountBalance(String customerId, String cardNo
            , String verifyCode, RequestCallBack requestCallBack){
        // Same three keys as getRechargeableCardInfo, posted to the submit action.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CardNo", cardNo);
            jsonObject.put("VerifyCode", verifyCode);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitRechargeableCardToAccountBalance", jsonObject
                , requestCallBack);
    }

    /**
     * 获取在线充值信息
     * @param customerId
     * @param rechargeAmount
     * @param requestCallBack
     */
    public void getOnlineRechargeInfo(String customerId, String rechargeAmount, RequestCallBack requestCallBack){
        // rechargeAmount is a string and is sent as given, with no parsing or rounding here.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RechargeAmount", rechargeAmount);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl,"EasySupport.GetOnlineRechargeInfo", jsonObject, requestCallBack);
    }

    /**
     * 提交在线充值
     * @param customerId
     * @param rechargeAmount
     * @param payMethod
     * @param requestCallBack
     */
    public void submitPayOnlineRecharge(String customerId, String rechargeAmount, String payMethod, RequestCallBack requestCallBack){
        // Same amount handling as getOnlineRechargeInfo, with payMethod added as a string.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RechargeAmount", rechargeAmount);
            jsonObject.put("PayMethod", payMethod);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitPayOnlineRecharge"
                , jsonObject, requestCallBack);
    }

    /**
     * 获取充值成功信息
     * @param customerId
     * @param rechargeOrderId
     * @param requestCallBack
     */
    public void getRechargeSuccessInfo(String customerId, String rechargeOrderId, RequestCallBack requestCallBack){
        // Two string ids.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RechargeOrderId", rechargeOrderId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetRechargeSuccessInfo", jsonObject, requestCallBack);
    }

    /**
     * 获取供应商商品列表
     * @param customerId
     * @param storeId
     * @param supplierId
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderTypeIndex
     * @param jsonItemCategoryId
     * @param requestCallBack
     */
    public void getSupplierItemList(String customerId, String storeId, String supplierId, int pageIndex, int pageSize,
                                    int orderType, int orderTypeIndex, String jsonItemCategoryId, RequestCallBack requestCallBack){
        // Supplier item list with paging, sort and category filter. CurrentCity is appended from
        // preferences last.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("SupplierId", supplierId);
            jsonObject.put("StoreId", storeId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("OrderType", orderType);
            jsonObject.put("OrderTypeIndex", orderTypeIndex);
            jsonObject.put("JsonItemCategoryId", jsonItemCategoryId);
            addCurrentCity(jsonObject);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetSupplierItemList",
                jsonObject, requestCallBack);
    }

    /**
     * 获取配送类型
     * @param customerId
     * @param storeId
     * @param requestCallBack
     */
    public void getDeliveryTypeList(String customerId, String storeId, RequestCallBack requestCallBack){
        // Two string ids.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("StoreId", storeId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetDeliveryTypeList", jsonObject, requestCallBack);
    }

    /**
     * 获取可配送列表
     * @param customerId
     * @param longitude
     * @param latitude
     * @param sortType
     * @param requestCallBack
     */
    public void getDeliveryBusinessList(String customerId, String longitude, String latitude
            , String sortType, RequestCallBack requestCallBack){
        // The coordinates go as given, with no "0" check. getNewDeliveryBusinessList builds the
        // identical body for a different action.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
            jsonObject.put("SortType", sortType);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetDeliveryBusinessList"
                , jsonObject, requestCallBack);
    }

    /**
     * 获取可配送列表
     * @param customerId
     * @param longitude
     * @param latitude
     * @param sortType
     * @param requestCallBack
     */
    public void getNewDeliveryBusinessList(String customerId, String longitude, String latitude
            , String sortType, RequestCallBack requestCallBack){
        // Same four keys as getDeliveryBusinessList.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
            jsonObject.put("SortType", sortType);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetNewDeliveryBusinessList"
                , jsonObject, requestCallBack);
    }

    /**
     * 获取购物车数量
     * @param customerId
     * @param itemId
     * @param skuId
     * @param itemNum
     * @param countType
     * @param storeId
     * @param stockType
     * @param regionCode
     * @param requestCallBack
     */
    public void getTakeAwayFormCartItemCountInfo(String customerId, String itemId, String skuId, String itemNum
            , int countType, String storeId, int stockType, String regionCode, RequestCallBack requestCallBack){
        // countType and stockType go as numbers, and every other value as a string.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("StoreId", storeId);
            jsonObject.put("ItemId", itemId);
            jsonObject.put("SkuId", skuId);
            jsonObject.put("ItemNum", itemNum);
            jsonObject.put("CountType", countType);
            jsonObject.put("StockType", stockType);
            jsonObject.put("RegionCode", regionCode);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetTakeAwayFormCartItemCountInfo"
                , jsonObject, requestCallBack);
    }

    /**
     * 发现新接口
     * @param customerId
     * @param longitude
     * @param latitude
     * @param pageIndex
     * @param pageSize
     * @param version
     * @param templateId
     * @param requestCallBack
     */
    public void getCustomFoundList(String customerId, String longitude, String latitude, int pageIndex, int pageSize, String version, String templateId, RequestCallBack requestCallBack){
        // The coordinates go as given, with no "0" check.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("Version", version);
            jsonObject.put("TemplateId", templateId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomFoundList", jsonObject,
                requestCallBack);
    }

    /**
     * 获取直播信息
     * @param customerId
     * @param liveId
     * @param requestCallBack
     */
    public void getLiveInfo(String customerId, String liveId, RequestCallBack requestCallBack){
        // Two string ids.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("LiveId", liveId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetLiveInfo", jsonObject, requestCallBack);
    }

    /**
     * 获取商品详情
     * @param customerId
     * @param itemId
     * @param longitude
     * @param latitude
     * @param storeId
     * @param stockType
     * @param regionCode
     * @param requestCallBack
     */
    public void getUpdateItemDetail(String customerId, String itemId, double longitude, double latitude, String storeId
            , String stockType, String regionCode, RequestCallBack requestCallBack){
        // The coordinates are doubles sent as numbers with no (0, 0) check.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
            jsonObject.put("ItemId", itemId);
            jsonObject.put("StoreId", storeId);
            // stockType passes through NumberUtil.toInt with 0 as its first argument and is then
            // turned back into a string, so StockType goes as a JSON string here.
            jsonObject.put("StockType", "" + NumberUtil.toInt(0, stockType));
            jsonObject.put("RegionCode", regionCode);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetUpdateItemDetail", jsonObject
                , requestCallBack);
    }

    /**
     * 获取商品直播信息
     * @param customerId
     * @param itemId
     * @param requestCallBack
     */
    public void getItemLiveInfo(int customerId, String itemId, RequestCallBack requestCallBack){
        // Numeric customer id and string item id.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ItemId", itemId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl
                , "EasySupport.GetItemLiveInfo", jsonObject, requestCallBack);
    }

    /**
     * 获取商品规格信息
     * @param itemId
     * @param stockType
     * @param regionCode
     * @param packageId
     * @param listener
     */
    public void getItemSkuInfo(String itemId, String stockType, String regionCode, String packageId,
                               ResponseListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The customer id comes from AppConfig.customer rather than from a parameter. If that
            // is null, this put throws and the request goes out empty.
            jsonObject.put("CustomerId", AppConfig.customer.getCustomerId());
            jsonObject.put("ItemId", itemId);
            // StockType goes as a number here, while getUpdateItemDetail sends it as a string.
            jsonObject.put("StockType", NumberUtil.toInt(0, stockType));
            jsonObject.put("RegionCode", regionCode);
            jsonObject.put("PackageId", packageId);
        } catch (Exception e) {

            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl,"EasySupport.GetItemSkuInfo", jsonObject, listener);
    }

    /**
     * 获取商品规格信息
     * @param map
     * @param listener
     */
    public void getItemSkuInfoByMap(Map<String,Object> map,RequestCallBack listener)
    {
        // Same action as getItemSkuInfo, but every key comes from the map, and each value keeps
        // its own JSON type. A null map throws inside the try, and an empty body is posted.
        JSONObject object = new JSONObject();
        try
        {
            for (Map.Entry<String, Object> stringObjectEntry : map.entrySet()) {

                object.put(stringObjectEntry.getKey(),stringObjectEntry.getValue());
            }

        }
        catch (Exception e)
        {

            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl,"EasySupport.GetItemSkuInfo",object,listener);
    }

    /**
     * 获取评论数量   以及最新一条评论
     *
     * @param customerId
     * @param localItemId
     * @param listener
     */
    public void getItemEvaluationInfo(int customerId, String localItemId, RequestCallBack listener) {
        // localItemId goes under ItemId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ItemId", localItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl,"EasySupport.GetItemEvaluationInfo", jsonObject, listener);
    }

    /**
     * 获取主播列表
     * @param customerId
     * @param pageIndex
     * @param requestCallBack
     */
    public void getLiveChannelList(int customerId, int pageIndex, RequestCallBack requestCallBack){
        // PageSize is fixed at 20.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", 20);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetLiveChannelList", jsonObject, requestCallBack);
    }

    /**
     * 获取直播预告列表
     * @param customerId
     * @param pageIndex
     * @param requestCallBack
     */
    public void getLiveAdvanceNoticeList(int customerId, int pageIndex, RequestCallBack requestCallBack){
        // PageSize is fixed at 10 here, not the 20 used by getLiveChannelList.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", 10);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetLiveAdvanceNoticeList", jsonObject, requestCallBack);
    }

    /**
     * 获取扫条码获取商品信息
     * @param customerId
     * @param productCode
     * @param storeNo
     * @param requestCallBack
     */
    public void getItemInfoByProductCode(String customerId, String productCode, String storeNo, RequestCallBack requestCallBack){
        // productCode and storeNo are forwarded as given.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ProductCode", productCode);
            jsonObject.put("StoreNo",storeNo);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetItemInfoByProductCode", jsonObject, requestCallBack);
    }

    /**
     * 获取扫二维码获取商品详情
     * @param customerId
     * @param itemQrCode
     * @param storeNo
     * @param requestCallBack
     */
    public void getItemInfoByQrCode(String customerId, String itemQrCode, String storeNo, RequestCallBack requestCallBack){
        // Scanned code lookup. Three string keys.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            // itemQrCode is sent as ItemId.
            jsonObject.put("ItemId", itemQrCode);
            jsonObject.put("StoreNo", storeNo);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetItemInfoByQrCode", jsonObject, requestCallBack);
    }

    /**
     * 直播播放地址
     * @param customerId
     * @param businessId
     * @param liveId
     * @param requestCallBack
     */
    public void getRtmpPlayUrl(String customerId, String businessId, String liveId, RequestCallBack requestCallBack){
        // Posts to the live server through postUrl, appending the path to AppConfig.liveServerUrl.
        // Keys start with a lower-case letter, unlike the apiBaseUrl bodies.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("customerId", customerId);
            jsonObject.put("tmallShopId", businessId);
            jsonObject.put("liveId", liveId);
            // Always the string "1". sendHeartBeatMessage posts to the same live server.
            jsonObject.put("isEnableHearBeatCheck", "1");
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.postUrl(AppConfig.liveServerUrl + "getRTMPPlayURL", jsonObject, requestCallBack);
    }

    /**
     * 获取主播点播播放地址
     * @param customerId
     * @param businessId
     * @param liveId
     * @param requestCallBack
     */
    public void getMp4VodPlayUrl(String customerId, String businessId, String liveId, RequestCallBack requestCallBack){
        // Same lower-case keys as getRtmpPlayUrl without the heartbeat flag, posted to a different
        // path.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("customerId", customerId);
            jsonObject.put("tmallShopId", businessId);
            jsonObject.put("liveId", liveId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.postUrl(AppConfig.liveServerUrl + "getMP4VODPlayURL", jsonObject, requestCallBack);
    }

    /**
     * 产品列表
     * @param customerId
     * @param liveId
     * @param responseListener
     */
    public void getLiveItemList(String customerId, String liveId,ResponseListener responseListener){
        // Two string ids, posted to apiBaseUrl rather than the live server.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("LiveId", liveId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetLiveItemList", jsonObject, responseListener);
    }
    /**
     * The customer id comes from AppConfig.customer. pushType goes under Type as a number.
     */
    public void submitLiveAdvanceNoticePush(String liveId,int pushType, ResponseListener requestCallBack){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", AppConfig.customer.getCustomerId());
            jsonObject.put("LiveId", liveId);
            jsonObject.put("Type", pushType);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitLiveAdvanceNoticePush", jsonObject, requestCallBack);
    }

    /**
     * 客户离开直播间
     * @param customerId
     * @param liveId
     * @param requestCallBack
     */
    public void submitCustomerLeaveLiveChannel(String customerId, String liveId, RequestCallBack requestCallBack){
        // Live server call with lower-case keys through postUrl.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("customerId", customerId);
            jsonObject.put("liveId", liveId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.postUrl(AppConfig.liveServerUrl + "submitCustomerLeaveLiveChannel", jsonObject, requestCallBack);
    }

    /**
     * 获取邻近门店-提货方式
     * @param customerId
     * @param storeId
     * @param longitude
     * @param latitude
     * @param pageIndex
     * @param pageSize
     * @param requestCallBack
     */
    public void getStorePickList(String customerId, String storeId, String longitude, String latitude
            , String pageIndex, String pageSize, RequestCallBack requestCallBack){
        // The coordinates and paging go as strings, with no "0" check.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
            jsonObject.put("StoreId", storeId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetStorePickList", jsonObject, requestCallBack);

    }

    /**
     *根据版本号获取闪屏
     *
     * @param currentVersion
     * @param businessId
     * @param moreStoreId
     * @param requestCallBack
     */
    public void getVisitorInfoByVersion(String currentVersion, String businessId, String moreStoreId, ResponseListener requestCallBack){
        // Three string values and no customer id.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("Version", currentVersion);
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("MoreStoreId", moreStoreId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetVisitorInfoByVersion", jsonObject, requestCallBack);

    }

    /**
     * Numeric customer id. The two category values are strings.
     */
    public void getItemBrandFilterList(int customerId, String categoryTypeId, String categoryId
            , ResponseListener responseListener){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CategoryType", categoryTypeId);
            jsonObject.put("CategoryLevelId", categoryId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetItemBrandFilterList", jsonObject
                , responseListener);
    }

    /**
     * Same key names as getItemBrandFilterList, so the brand type and brand id travel in
     * CategoryType and CategoryLevelId.
     */
    public void getItemCategoryFilterList(int customerId, String brandTypeId, String brandId
            , ResponseListener responseListener){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CategoryType", brandTypeId);
            jsonObject.put("CategoryLevelId", brandId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetItemCategoryFilterList", jsonObject
                , responseListener);
    }

    /**
     * 获取品牌文章
     * @param customerId
     * @param brandId
     * @param modularType
     * @param pageIndex
     * @param pageSize
     * @param requestCallBack
     */
    public void getModularArticleList(int customerId, String brandId, String modularType, String pageIndex, String pageSize
            , ResponseListener requestCallBack){
        // brandId goes under ModularId, and the paging values are strings.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("ModularId", brandId);
            jsonObject.put("ModularType", modularType);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetModularArticleList", jsonObject
                , requestCallBack);
    }

    /**
     * 获取次日达商品列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderTypeIndex
     * @param storeId
     * @param jsonItemCategoryIds
     * @param keyword
     * @param regionCode
     * @param requestCallBack
     */
    public void getNextDayServiceItemList(String customerId, String pageIndex, String pageSize, String orderType
            , String orderTypeIndex, String storeId, String jsonItemCategoryIds, String keyword, String regionCode, ResponseListener requestCallBack){
        // Every value is a string, including paging and sort.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("OrderType", orderType);
            jsonObject.put("OrderTypeIndex", orderTypeIndex);
            jsonObject.put("StoreId", storeId);
            jsonObject.put("JsonItemCategoryId", jsonItemCategoryIds);
            jsonObject.put("KeyWord", keyword);
            jsonObject.put("RegionCode", regionCode);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetNextDayServiceItemList", jsonObject
                , requestCallBack);
    }

    /**
     * 获取品牌分类
     * @param customerId
     * @param brandId
     * @param requestCallBack
     */
    public void getBrandCategoryFilterList(String customerId, String brandId, ResponseListener requestCallBack){
        // Two string ids.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BrandId", brandId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetBrandCategoryFilterList", jsonObject
                , requestCallBack);
    }

    /**
     * 获取快递类型
     * @param customerId
     * @param requestCallBack
     */
    public void getQuickDeliveryCategoryFilterList(String customerId, ResponseListener requestCallBack){
        // Single string CustomerId.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetQuickDeliveryCategoryFilterList"
                , jsonObject, requestCallBack);
    }

    /**
     * The only method here whose callback is not the last parameter. regionCode comes after it.
     */
    public void getNextDayServiceCategoryFilterList(String customerId, ResponseListener requestCallBack, String regionCode){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RegionCode", regionCode);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetNextDayServiceCategoryFilterList"
                , jsonObject, requestCallBack);
    }

    /**
     * 获取供应商
     * @param customerId
     * @param supplierId
     * @param requestCallBack
     */
    public void getSupplierCategoryFilterList(String customerId, String supplierId, ResponseListener requestCallBack){
        // Two string ids.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("SupplierId", supplierId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetSupplierCategoryFilterList",
                jsonObject, requestCallBack);
    }

    /**
     * 获取次日达配送区域
     * @param requestCallBack
     */
    public void getNextDayServiceAreaList(ResponseListener requestCallBack){
        // The customer id comes from AppConfig.customer. A null customer sends an empty body.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", AppConfig.customer.getCustomerId());
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetNextDayServiceAreaList"
                , jsonObject, requestCallBack);
    }

    /**
     * The customer id comes from AppConfig.customer, and regionCode is a caller string.
     */
    public void getIsSupportNextDayService(String regionCode, ResponseListener requestCallBack){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", AppConfig.customer.getCustomerId());
            jsonObject.put("RegionCode", regionCode);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetIsSupportNextDayService",
                jsonObject, requestCallBack);
    }

    /**
     * Three string ids.
     */
    public void getItemPackageList(String customerId, String storeId, String itemId, RequestCallBack requestCallBack){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("StoreId", storeId);
            jsonObject.put("ItemId", itemId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetItemPackageList", jsonObject, requestCallBack);
    }

    /**
     * 获取套装商品列表
     * @param customerId
     * @param storeId
     * @param packageId  套装ID
     * @param packageNum 套装数量
     * @param jsonPackageItemInfo skuID+购买个数
     * @param requestCallBack
     */
    public void getPackageItemList(String customerId, String storeId, String packageId, String packageNum
            , String jsonPackageItemInfo, RequestCallBack requestCallBack){
        // packageNum is a string, and jsonPackageItemInfo goes as a JSON string, not an object.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("StoreId", storeId);
            jsonObject.put("PackageId", packageId);
            jsonObject.put("PackageNum", packageNum);
            jsonObject.put("JsonPackageItemInfo", jsonPackageItemInfo);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetPackageItemList", jsonObject
                , requestCallBack);
    }

    /**
     * 获取未读优惠券
     * @param customerId
     * @param requestCallBack
     */
    public void getNoReadCouponList(String customerId, RequestCallBack requestCallBack){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetNoReadCouponList", jsonObject
                , requestCallBack);
    }

    /**
     * 获取商品套装信息
     * @param customerId
     * @param itemId
     * @param requestCallBack
     */
    public void getItemPackageInfo(String customerId, String itemId, RequestCallBack requestCallBack){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ItemId", itemId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetItemPackageInfo", jsonObject
                , requestCallBack);
    }

    /**
     * 提交购买套餐
     * @param packageId
     * @param packageNum
     * @param jsonPackageItemInfo 套装中SKU ID与购买数量。{ "82147588" : 2
     *                            ,  "117026252" : 1, "129910370 " : 1 })
     * @param requestCallBack
     */
    public void submitBuyPackageItem(String packageId, String packageNum, String jsonPackageItemInfo
            , RequestCallBack requestCallBack){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", AppConfig.customer.getCustomerId());
            // Reads the store id through the guide bean. If it is missing, this throws after
            // CustomerId was put, and the request goes out without StoreId or the three package
            // keys.
            jsonObject.put("StoreId", AppConfig.customer.getGuideBean().getStoreId());
            jsonObject.put("PackageId", packageId);
            jsonObject.put("PackageNum", packageNum);
            jsonObject.put("JsonPackageItemInfo", jsonPackageItemInfo);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitBuyPackageItem", jsonObject,
                requestCallBack);
    }

    /**
     * The customer id comes from AppConfig.customer, and no arguments are sent.
     */
    public void getQuickDeliveryStatistics(ResponseListener responseListener){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", AppConfig.customer.getCustomerId());
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetQuickDeliveryStatistics",
                jsonObject, responseListener);
    }

    /**
     * The customer id comes from AppConfig.customer. regionCode is a caller string.
     */
    public void getNextDayServiceStatistics(String regionCode,ResponseListener responseListener){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", AppConfig.customer.getCustomerId());
            jsonObject.put("RegionCode", regionCode);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetNextDayServiceStatistics"
                , jsonObject, responseListener);
    }

    /**
     * 发送心跳信号
     * @param customerId
     * @param liveId
     * @param requestCallBack
     */
    public void sendHeartBeatMessage(String customerId, String liveId, RequestCallBack requestCallBack){
        // Live server call with lower-case keys through postUrl.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("customerId", customerId);
            jsonObject.put("liveId", liveId);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.postUrl(AppConfig.liveServerUrl + "sendHeartBeatMessage", jsonObject, requestCallBack);
    }

    /***
     * 获取客户参与的布局ID
     * @param customerId
     * @param requestCallBack
     */
    public void getCustomerLayoutType(String customerId,RequestCallBack requestCallBack){

        // Single string CustomerId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
        }catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl,"EasySupport.GetCustomerLayoutType",jsonObject,requestCallBack);
    }

    /***
     * 获取模板数据
     * @param customerId
     * @param layoutType  1双标签类型   2三标签
     * @param pageType     1为直播标签  2为品推
     * @param requestCallBack
     */
    public void getTemplateTabList(String customerId,String layoutType,int pageType,RequestCallBack requestCallBack){

        // layoutType goes under TemplateId, and pageType is an int.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId",customerId);
            jsonObject.put("TemplateId",layoutType);
            jsonObject.put("PageType",pageType);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl,"EasySupport.GetTemplateTabList",jsonObject,requestCallBack);
    }

    /**
     * Numeric paging with two string ids.
     */
    public void getBusinessActivityCustomerList(String customerId, String activityId, int pageIndex, int pageSize
            , RequestCallBack requestCallBack){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ActivityId", activityId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetBusinessActivityCustomerList",
                jsonObject, requestCallBack);
    }

    /**
     * The coordinates are doubles sent as numbers with no (0, 0) check.
     * getBusinessActivityDetailAtLocation posts to the same action with string coordinates and the
     * customer id from AppConfig.
     */
    public void getBusinessActivityDetail(String customerId, String activityId, double longitude, double latitude
            , RequestCallBack requestCallBack){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ActivityId", activityId);
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetBusinessActivityDetail",
                jsonObject, requestCallBack);
    }

    /**
     * Numeric id and numeric paging.
     */
    public void getBusinessActivityList(int customerId, int pageIndex, int pageSize
            , ResponseListener responseListener){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetBusinessActivityList"
                , jsonObject, responseListener);
    }

    /**
     * 获取顾客参与的活动列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param responseListener
     */
    public void getCustomerActivityList(int customerId, int pageIndex, int pageSize
            , ResponseListener responseListener){
        // Same body shape as getBusinessActivityList, posted to a different action.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerActivityList"
                , jsonObject, responseListener);
    }

    /**
     * 获取顾客参与的活动详情
     * @param activityDetailId
     * @param longitude
     * @param latitude
     * @param requestCallBack
     */
    public void getCustomerActivityDetail(String activityDetailId, double longitude, double latitude
            , RequestCallBack requestCallBack){
        // The customer id comes from AppConfig.customer. The coordinates are numbers with no (0,
        // 0) check.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", AppConfig.customer.getCustomerId());
            jsonObject.put("ActivityDetailId", activityDetailId);
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerActivityDetail"
                , jsonObject, requestCallBack);
    }

    /**
     * Same action as getBusinessActivityDetail, with string coordinates and the customer id from
     * AppConfig.
     */
    public void getBusinessActivityDetailAtLocation(String activityId, String longitude, String latitude, ResponseListener responseListener){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", AppConfig.customer.getCustomerId());
            jsonObject.put("ActivityId", activityId);
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetBusinessActivityDetail"
                , jsonObject, responseListener);
    }

    /**
     * 报名参加活动
     * @param activityId
     * @param signUpName
     * @param signUpMobile
     * @param requestCallBack
     */
    public void submitBusinessActivitySignUp(String activityId, String signUpName
            , String signUpMobile, RequestCallBack requestCallBack){
        // signUpMobile goes under the Moblie key exactly as written, and Name carries the sign-up
        // name.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", AppConfig.customer.getCustomerId());
            jsonObject.put("ActivityId", activityId);
            jsonObject.put("Name", signUpName);
            jsonObject.put("Moblie", signUpMobile);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitBusinessActivitySignUp",
                jsonObject, requestCallBack);
    }

    /**
     * 支付码获取
     * @param deviceUniqueIndentify
     * @param requestCallBack
     */
    public void getCustomerPaymentCode(String deviceUniqueIndentify, RequestCallBack requestCallBack){
        // The customer id comes from AppConfig.customer, and the device identifier comes from the
        // caller.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", AppConfig.customer.getCustomerId());
            jsonObject.put("DeviceUniqueIndentify", deviceUniqueIndentify);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerPaymentCode",
                jsonObject, requestCallBack);
    }

    /**
     * The customer id comes from AppConfig.customer, and paymentCode is forwarded as given.
     */
    public void getCustomerPaymentInfo(String paymentCode, RequestCallBack requestCallBack){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", AppConfig.customer.getCustomerId());
            jsonObject.put("PaymentCode", paymentCode);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCustomerPaymentInfo",
                jsonObject, requestCallBack);
    }

    /**
     * SystemType is always "android". The version and device type come from the caller.
     */
    public void submitOpenScanCodePay(String verifyCode, String deviceUniqueIndentify, String systemVersion
            , String deviceType, RequestCallBack requestCallBack){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", AppConfig.customer.getCustomerId());
            jsonObject.put("VerifyCode", verifyCode);
            jsonObject.put("DeviceUniqueIndentify", deviceUniqueIndentify);
            jsonObject.put("SystemType", "android");
            jsonObject.put("SystemVersion", systemVersion);
            jsonObject.put("DeviceType", deviceType);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitOpenScanCodePay", jsonObject
                , requestCallBack);
    }

    /**
     * 获取验证码
     * @param verifyCodeType
     * @param requestCallBack
     */
    public void getScanCodePayVerifyCode(int verifyCodeType, RequestCallBack requestCallBack){
        // verifyCodeType goes under VerifyCodeType as a number.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", AppConfig.customer.getCustomerId());
            jsonObject.put("VerifyCodeType", verifyCodeType);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetScanCodePayVerifyCode",
                jsonObject, requestCallBack);
    }

    /**
     * 关闭扫码支付
     * @param requestCallBack
     */
    public void submitCloseScanCodePay(RequestCallBack requestCallBack){
        // The customer id comes from AppConfig.customer and is the only key.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", AppConfig.customer.getCustomerId());
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitCloseScanCodePay", jsonObject,
                requestCallBack);
    }

    /**
     * 绑定新设备
     * @param deviceUniqueIdentify
     * @param verifyCode
     * @param requestCallBack
     */
    public void submitBindNewDevice(String deviceUniqueIdentify, String verifyCode, RequestCallBack requestCallBack){
        // The parameter's value goes under the DeviceUniqueIndentify key exactly as written.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("CustomerId", AppConfig.customer.getCustomerId());
            jsonObject.put("DeviceUniqueIndentify", deviceUniqueIdentify);
            jsonObject.put("VerifyCode", verifyCode);
        } catch (Exception e){
            e.printStackTrace();
        }
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.SubmitBindNewDevice", jsonObject,
                requestCallBack);
    }

    /**
     * 获取国家区号列表
     * @param requestCallBack
     */
    public void getCountryPhoneAreaCodeList(RequestCallBack requestCallBack){
        // Posts an empty body, and there is no try block because nothing is put.
        JSONObject jsonObject = new JSONObject();
        httpClient.post(AppConfig.apiBaseUrl, "EasySupport.GetCountryPhoneAreaCodeList",
                jsonObject, requestCallBack);
    }



}
