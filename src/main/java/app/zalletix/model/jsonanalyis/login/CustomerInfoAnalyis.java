/*
 * Turns a customer-info API response into a CustomerBean with a nested GuideBean. The constructor
 * passes the raw JSON to ApiResponse and then parses the "Result" field, which holds JSON text, as
 * its own object. Fields are copied with opt* getters, so absent keys give empty strings or 0
 * instead of exceptions. Callers read the filled bean through getCustomerBean once construction is
 * done.
 */
package app.zalletix.model.jsonanalyis.login;

import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.javabean.login.GuideBean;

import com.u1city.module.common.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerInfoAnalyis extends ApiResponse {
	private CustomerBean customerBean;

	public CustomerInfoAnalyis(JSONObject content) {
		super(content);
		// Created before the try block so getCustomerBean never returns null; if parsing fails the
		// bean keeps its defaults and gets no GuideBean.
		customerBean = new CustomerBean();
		try {
			// "Result" is read as a string and parsed again. A missing key or text that is not
			// JSON throws JSONException, which skips all the field copying below.
			JSONObject jsonObject = new JSONObject(content.getString("Result"));
			customerBean.setAppLogo(jsonObject.optString("appLogo"));//app LOGO
			// optInt gives 0 for a missing or non-numeric value, so the stored id becomes the text
			// "0" rather than an empty string.
			customerBean.setCustomerId("" + jsonObject.optInt("customerId"));//会员id
			customerBean.setCustomerLogo(jsonObject.optString("customerLogo"));//会员头像
			customerBean.setCustomerName(jsonObject.optString("customerName"));//会员名称
			// optString turns a JSON null into the text "null", which is mapped to "" here. The
			// customer name set on the line above keeps that text unchanged.
			customerBean.setUserNick(jsonObject.optString("customerName").equals("null") ? "" : jsonObject.optString("customerName"));//会员别名
			customerBean.setIsBusinessActive("" + jsonObject.optInt("isBusinessActive"));//判断当前的商家是否是合作商家
			customerBean.setIsGuiderActive("" + jsonObject.optInt("isGuiderActive"));//当前导购状态
			customerBean.setRegisterTime(jsonObject.optString("registerTime"));//注册时间
			customerBean.setCustomerRealName(jsonObject.optString("customerRealName"));//用户真实名称

			GuideBean guideBean = new GuideBean();
			guideBean.setGuiderCode(jsonObject.optString("guiderCode"));//邀请码
			guideBean.setGuiderId("" + jsonObject.optInt("guiderId"));//导购id
			guideBean.setGuiderShopBack(jsonObject.optString("guiderShopBack"));//导购店铺背景图
			guideBean.setGuiderShopID(jsonObject.optString("guiderShopId"));//导购店铺id
			guideBean.setStoreId(jsonObject.optString("storeId"));//导购所在门店id
			guideBean.setGuiderShopLogo(jsonObject.optString("guiderShopLogo"));//导购店铺LOGO
			guideBean.setGuiderShopName(jsonObject.optString("guiderShopName"));//导购店铺名称
			guideBean.setGuiderShopNotice(jsonObject.optString("guiderShopNotice"));//导购店铺通知
			guideBean.setGuiderLogo(jsonObject.optString("guiderLogo"));//导购头像,人头像
			guideBean.setGuiderBack(jsonObject.optString("guiderBack"));//导购背景图
			guideBean.setGuiderNick(jsonObject.optString("guiderNick"));//导购别名
			guideBean.setGuiderNotice(jsonObject.optString("guiderNotice"));//导购通知
			guideBean.setBusinessId(jsonObject.optString("businessId"));//模板编号
			guideBean.setBusinessLogo(jsonObject.optString("businessLogo"));//模板logo
			guideBean.setBusinessName(jsonObject.optString("businessName"));//模板名称
			guideBean.setBusinessCode(jsonObject.optString("businessCode"));//模板code
			// Only reached when "Result" parsed; the opt* calls above cannot throw.
			customerBean.setGuideBean(guideBean);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public CustomerBean getCustomerBean() {
		return customerBean;
	}
}
