/*
 * STAND-IN [S]: the shop's API server and live server, as a small in-memory HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver + org.json). Each start() reloads /standin/standin-data.json from the class
 * path; replies are computed from the request and that state. Test hooks: url(), lastCode(mobile),
 * setOrderPaid(orderNo), deliveries(customerId), stop(). Wire format and signing: the header of
 * com.u1city.module.base.HttpClient; test accounts: README.md.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
	/** Shared signing secret, the same as the client's (HttpClient). */
	static final String SECRET = "zalletix-standin";
	private static final List<String> SIGNED = Arrays.asList("GetCustomerLogin", "PostEasyPostImageTwoUrl");
	private static final List<Integer> BALANCE_TYPES = Arrays.asList(4, 5, 6, 8, 10, 20);

	private interface Action {
		JSONObject run(JSONObject p) throws JSONException;
	}

	/** A failure reply: Code, Message and an optional Result. */
	private static class Fail extends RuntimeException {
		final String code;
		final JSONObject result;

		Fail(String code, String message, JSONObject result) {
			super(message);
			this.code = code;
			this.result = result;
		}
	}

	private final HttpServer server;
	private final String url;
	private final Map<String, Action> actions = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	/** Uploaded images by ImageName (PostEasyPostImageTwoUrl), served at /img/<name>. */
	private final Map<String, byte[]> images = new ConcurrentHashMap<>();
	private final Random random = new Random();
	private final JSONObject data;
	private final JSONArray businesses, guiders, customers, orders;
	private int nextCustomerId = 20001, nextDeliveryId = 1;

	private StandInServer() throws IOException, JSONException {
		data = new JSONObject(readAll(StandInServer.class.getResourceAsStream("/standin/standin-data.json")));
		businesses = data.getJSONArray("businesses");
		guiders = data.getJSONArray("guiders");
		customers = data.getJSONArray("customers");
		orders = data.getJSONArray("orders");
		for (int i = 0; i < customers.length(); i++) {
			JSONArray list = customers.getJSONObject(i).optJSONArray("deliveries");
			for (int k = 0; list != null && k < list.length(); k++) {
				nextDeliveryId = Math.max(nextDeliveryId, list.getJSONObject(k).getInt("DeliveryId") + 1);
			}
		}
		long now = System.currentTimeMillis();
		for (int i = 0; i < orders.length(); i++) {
			JSONObject o = orders.getJSONObject(i);
			o.put("endPayAt", now + o.optLong("endPayMinutes") * 60000L);
		}
		actions.put("GetVerifyCode", this::getVerifyCode);
		actions.put("GetMobileLogin", this::getMobileLogin);
		actions.put("GetVisitorInfoByVersion", this::getVisitorInfoByVersion);
		actions.put("GetGuiderInfoByGuiderId", p -> guiderInfo(guider(num(p, "GuiderId"))));
		actions.put("GetGuiderInfoByGuiderCode", p -> guiderInfo(guiderByCode(p.optString("GuiderCode"))));
		actions.put("BindNickAndMobile", this::bindNickAndMobile);
		actions.put("GetCustomerLogin", this::getCustomerLogin);
		actions.put("GetShareTips", p -> obj("isShareTips", customer(p).optString("isShareTips", "0")));
		actions.put("GetCustomerVersionInfo", this::getCustomerVersionInfo);
		actions.put("GetCustomerVersionInfoTest", this::getCustomerVersionInfo);
		actions.put("GetCustomerDetailInfo", this::getCustomerDetailInfo);
		actions.put("GetShopCartCount", p -> obj("num", cartNum(customer(p))));
		actions.put("GetAreaList", p -> obj("areaList", data.getJSONArray("areaList")));
		actions.put("SubmitDeliveryDetail", this::submitDeliveryDetail);
		actions.put("PostEasyPostImageTwoUrl", this::postImage);
		actions.put("GetCountryPhoneAreaCodeList", p -> obj("countryList", data.getJSONArray("countryList")));
		actions.put("GetBusinessPayMethod", p -> new JSONObject(business(order(p).optInt("businessId"))
				.getJSONObject("payMethod").toString()));
		actions.put("GetWaitPayOrderInfoByOrderId", this::getWaitPayOrderInfo);
		actions.put("GetAccountVerifyCode", this::getAccountVerifyCode);
		actions.put("SubmitNewPayOrderByOrderId", this::submitNewPayOrder);
		actions.put("SubmitCancleOrder", p -> {
			order(p).put("status", 4);
			return new JSONObject();
		});
		actions.put("GetOrderStatusByOrderId", p -> obj("orderStatus", order(p).optInt("status")));
		actions.put("BatchAddShoppingCart", this::batchAddShoppingCart);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		url = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	// ---- Java hooks (no action) ----

	public static StandInServer start() {
		try {
			StandInServer s = new StandInServer();
			s.server.start();
			return s;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (JSONException e) {
			throw new IllegalStateException("standin-data.json: " + e.getMessage(), e);
		}
	}

	/** "http://127.0.0.1:port", no trailing slash. */
	public String url() {
		return url;
	}

	/** The last code sent to that mobile (GetVerifyCode, or GetAccountVerifyCode for the customer's mobile), or null. */
	public synchronized String lastCode(String mobile) {
		return codes.get(mobile);
	}

	/** Marks the order paid (status 2), as a third-party payment would. */
	public synchronized void setOrderPaid(String orderNo) {
		try {
			JSONObject o = find(orders, "orderNo", orderNo);
			if (o == null) {
				throw new IllegalArgumentException("no order " + orderNo);
			}
			o.put("status", 2);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A copy of the customer's saved addresses: the data file's and the SubmitDeliveryDetail Params, by DeliveryId. */
	public synchronized JSONArray deliveries(int customerId) {
		try {
			JSONArray list = customer(customerId).optJSONArray("deliveries");
			return new JSONArray(list == null ? "[]" : list.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public void stop() {
		server.stop(0);
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if ("GET".equals(ex.getRequestMethod())) {
				byte[] image = path.startsWith("/img/") ? images.get(path.substring("/img/".length())) : null;
				if (path.startsWith("/h5")) {
					send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
							+ "<title>H5</title></head><body><h1>H5</h1><p>" + path + "</p></body></html>");
				} else if (image != null) {
					send(ex, 200, "image/jpeg", image);
				} else {
					send(ex, 404, "text/plain; charset=utf-8", "not found");
				}
				return;
			}
			String body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			JSONObject reply;
			synchronized (this) {
				if (path.startsWith("/live/")) {
					reply = live(path.substring("/live/".length()), body);
				} else {
					reply = easySupport(type, body);
				}
			}
			send(ex, 200, "application/json; charset=utf-8", reply.toString());
		} catch (JSONException e) {
			send(ex, 200, "application/json; charset=utf-8", "{\"Code\":\"001\",\"Message\":\"请求格式错误\",\"Result\":\"\"}");
		} catch (Exception e) {
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
		} finally {
			ex.close();
		}
	}

	/** JSON {"Action","Params",...} or a form with Action and the map's keys (HttpClient). */
	private JSONObject easySupport(String contentType, String body) throws JSONException {
		String action;
		JSONObject p;
		if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
			p = new JSONObject();
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					p.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
				}
			}
			action = (String) p.remove("Action");
			p.remove("DeviceId");
			p.remove("DeviceUniqueIndentify");
			if (p.has("Params")) {
				p = new JSONObject(p.getString("Params"));
			}
		} else {
			JSONObject req = new JSONObject(body);
			action = req.optString("Action");
			Object params = req.opt("Params");
			p = params instanceof JSONObject ? (JSONObject) params
					: new JSONObject(params == null ? "{}" : params.toString());
		}
		String name = action != null && action.startsWith("EasySupport.") ? action.substring(12) : "";
		try {
			Action a = actions.get(name);
			if (a == null) {
				throw fail("001", "未知接口: " + action);
			}
			if ((SIGNED.contains(name) || p.has("Sign")) && !signOk(action, p)) {
				throw fail("001", "签名错误");
			}
			return reply("000", "成功", a.run(p).toString());
		} catch (Fail f) {
			return reply(f.code, f.getMessage(), f.result == null ? "" : f.result.toString());
		}
	}

	/** Live server: /live/<path> with a camelCase JSON body. */
	private JSONObject live(String path, String body) throws JSONException {
		JSONObject p = new JSONObject(body.isEmpty() ? "{}" : body);
		if (p.optJSONObject("Params") != null) {
			p = p.getJSONObject("Params");
		}
		JSONObject live = find(data.getJSONArray("lives"), "liveId", p.optString("liveId"));
		if (live == null) {
			return reply("001", "直播不存在", "");
		}
		switch (path) {
			case "getRTMPPlayURL":
				return reply("000", "成功", obj("playUrl", live.optString("rtmpUrl")).toString());
			case "getMP4VODPlayURL":
				return reply("000", "成功", obj("playUrl", url + live.optString("vodPath")).toString());
			case "submitCustomerLeaveLiveChannel":
			case "sendHeartBeatMessage":
				return reply("000", "成功", "{}");
			default:
				return reply("001", "未知接口: " + path, "");
		}
	}

	/** Sign = md5(action + "&" + "k=v" of the SignKeys joined by "&" + "&" + SECRET), as the client's HttpClient. */
	private boolean signOk(String action, JSONObject p) throws JSONException {
		StringBuilder sb = new StringBuilder();
		for (String k : p.optString("SignKeys").split(",")) {
			if (!k.isEmpty()) {
				Object v = p.opt(k);
				sb.append(sb.length() == 0 ? "" : "&").append(k).append('=')
						.append(v instanceof Number ? JSONObject.numberToString((Number) v) : String.valueOf(v));
			}
		}
		return md5(action + "&" + sb + "&" + SECRET).equals(p.optString("Sign"));
	}

	// ---- actions ----

	private JSONObject getVerifyCode(JSONObject p) throws JSONException {
		String mobile = p.optString("Mobile");
		if (mobile.isEmpty()) {
			throw fail("001", "请输入手机号码");
		}
		if (num(p, "Type") == 0 && customerByAccount(mobile) != null) {
			throw fail("020", "该手机号已注册");
		}
		return obj("checkCode", newCode(mobile));
	}

	/** Type 2 SMS code, 1 password, 0 register; a GuiderCode without VerifyCode claims that guider. */
	private JSONObject getMobileLogin(JSONObject p) throws JSONException {
		String mobile = p.optString("Mobile");
		String pwd = p.optString("Password");
		String code = p.optString("VerifyCode");
		int type = num(p, "Type");
		JSONObject g = null;
		if (!p.optString("GuiderCode").isEmpty()) {
			g = guiderByCode(p.optString("GuiderCode"));
		}
		JSONObject c = customerByAccount(mobile);
		if (g != null && code.isEmpty()) {
			if (c == null) {
				throw fail("001", "该手机号未注册");
			}
			if (type == 0 && !pwd.equalsIgnoreCase(c.optString("password"))) {
				throw fail("001", "密码错误");
			}
		} else if (type == 1) {
			if (c == null || pwd.isEmpty() || !pwd.equalsIgnoreCase(c.optString("password"))) {
				throw fail("001", "账号或密码错误");
			}
		} else {
			if (mobile.isEmpty()) {
				throw fail("001", "请输入手机号码");
			}
			if (code.isEmpty() || !code.equals(codes.get(mobile))) {
				throw fail("001", "验证码错误");
			}
			if (type == 0 && c != null) {
				throw fail("020", "该手机号已注册");
			}
			if (c == null) {
				c = newCustomer(mobile, type == 0 ? pwd : "");
			}
		}
		if (g != null) {
			c.put("guiderId", g.getInt("guiderId"));
		}
		JSONObject r = customerKeys(c);
		r.put("isSettingPassword", c.optString("password").isEmpty() ? 0 : 1);
		r.put("isBindMobile", c.optString("mobile").isEmpty() ? 0 : 1);
		return r;
	}

	private JSONObject getVisitorInfoByVersion(JSONObject p) throws JSONException {
		JSONObject b = find(businesses, "businessId", String.valueOf(num(p, "BusinessId")));
		return obj("isOpenStoreScanCode", b == null ? 0 : b.optInt("isOpenStoreScanCode"));
	}

	private JSONObject bindNickAndMobile(JSONObject p) throws JSONException {
		JSONObject c = customer(p);
		String mobile = p.optString("Mobile");
		if (mobile.isEmpty()) {
			throw fail("001", "请输入手机号码");
		}
		JSONObject other = customerByAccount(mobile);
		if (other != null && other != c) {
			throw fail("020", "该手机号已绑定其他账号");
		}
		setMobile(c, mobile);
		if (!p.optString("Password").isEmpty()) {
			c.put("password", p.optString("Password"));
		}
		if (p.has("Avatar")) {
			c.put("avatar", p.optString("Avatar"));
		}
		if (p.has("UserNick")) {
			c.put("userNick", p.optString("UserNick"));
		}
		return customerKeys(c);
	}

	private JSONObject getCustomerLogin(JSONObject p) throws JSONException {
		JSONObject g = guiderByCode(p.optString("GuiderCode"));
		String nick = p.optString("UserNick");
		if (nick.isEmpty()) {
			throw fail("001", "缺少昵称");
		}
		JSONObject c = find(customers, "userNick", nick);
		if (c == null) {
			c = newCustomer("", "");
			c.put("userNick", nick);
			c.put("customerName", nick);
		}
		c.put("avatar", p.optString("Avatar"));
		c.put("guiderId", g.getInt("guiderId"));
		return customerKeys(c);
	}

	private JSONObject getCustomerVersionInfo(JSONObject p) throws JSONException {
		String newVersion = data.getJSONObject("version").getString("newVersion");
		String inner = p.optString("InnerVersion");
		JSONObject r = obj("newVersion", newVersion);
		r.put("isUpdate", !inner.isEmpty() && compareVersions(inner, newVersion) < 0 ? 1 : 0);
		return r;
	}

	private JSONObject getCustomerDetailInfo(JSONObject p) throws JSONException {
		JSONObject c = customer(p);
		JSONObject r = customerKeys(c);
		JSONObject app = appBusiness(c);
		r.put("isOpenFound", app.optString("isOpenFound"));
		r.put("isOpenScanCodePay", app.optInt("isOpenScanCodePay"));
		return r;
	}

	private JSONObject submitDeliveryDetail(JSONObject p) throws JSONException {
		JSONObject c = customer(p);
		for (String k : new String[]{"ReceiverName", "ReceiverMobile", "DetailAdress", "CountryCode"}) {
			if (p.optString(k).trim().isEmpty()) {
				throw fail("001", "缺少 " + k);
			}
		}
		if ("C037".equals(p.optString("CountryCode")) && p.optString("RegionCode").trim().isEmpty()) {
			throw fail("001", "缺少 RegionCode");
		}
		JSONArray list = c.optJSONArray("deliveries");
		if (list == null) {
			list = new JSONArray();
			c.put("deliveries", list);
		}
		String id = p.optString("DeliveryId");
		JSONObject d = new JSONObject(p.toString());
		if (id.isEmpty() || "0".equals(id)) {
			id = String.valueOf(nextDeliveryId++);
			d.put("DeliveryId", id);
			list.put(d);
		} else {
			int i = indexOf(list, "DeliveryId", id);
			if (i < 0) {
				throw fail("001", "地址不存在");
			}
			list.put(i, d);
		}
		return obj("deliveryId", id);
	}

	private JSONObject postImage(JSONObject p) throws JSONException {
		String name = p.optString("ImageName");
		if (name.isEmpty()) {
			throw fail("001", "缺少 ImageName");
		}
		String image = p.optString("ImageData");
		if (image.isEmpty()) {
			throw fail("001", "缺少 ImageData");
		}
		images.put(name, Base64.getDecoder().decode(image));
		return obj("all", url + "/img/" + name);
	}

	private JSONObject getWaitPayOrderInfo(JSONObject p) throws JSONException {
		JSONObject o = find(orders, "orderId", String.valueOf(num(p, "OrderId")));
		if (o == null || o.optInt("customerId") != num(p, "CustomerId")) {
			throw fail("005", "订单不存在");
		}
		int status = o.optInt("status");
		if (status != 1) {
			throw fail("005", status == 4 ? "订单已取消" : "订单已支付");
		}
		if (expired(o)) {
			throw fail("004", "订单已过支付期限");
		}
		if (o.optBoolean("invalid")) {
			throw fail("006", "订单已失效，将为您取消订单");
		}
		JSONObject r = obj("payment", o.getDouble("payment"));
		r.put("accountAmount", customer(o.getInt("customerId")).optDouble("balance", 0));
		r.put("itemNum", o.optInt("itemNum"));
		// what is left to pay after the balance (PayActivity shows it as "还需支付")
		r.put("extraAmount", Math.max(0, Math.round((o.getDouble("payment") - r.getDouble("accountAmount")) * 100) / 100.0));
		r.put("endPayTime", time(o.getLong("endPayAt")));
		r.put("serverTime", time(System.currentTimeMillis()));
		r.put("cashOnDeliveryTips", o.optString("cashOnDeliveryTips"));
		r.put("isReOpenGroup", o.optInt("isReOpenGroup"));
		return r;
	}

	private JSONObject getAccountVerifyCode(JSONObject p) throws JSONException {
		JSONObject o = order(p);
		if (expired(o)) {
			throw fail("002", "订单已过支付期限");
		}
		JSONObject c = customer(o.getInt("customerId"));
		String mobile = c.optString("mobile");
		return obj("checkCode", newCode(mobile.isEmpty() ? "customer:" + c.getInt("customerId") : mobile));
	}

	private JSONObject submitNewPayOrder(JSONObject p) throws JSONException {
		JSONObject o = find(orders, "orderNo", p.optString("OrderNo"));
		if (o == null || o.optInt("customerId") != num(p, "CustomerId")) {
			throw fail("001", "订单不存在");
		}
		int status = o.optInt("status");
		if (status == 2 || status == 3) {
			throw fail("008", "订单已支付");
		}
		if (status == 4) {
			throw fail("005", "订单已取消");
		}
		if (expired(o)) {
			throw fail("004", "订单已过支付期限");
		}
		if (o.optBoolean("invalid")) {
			throw fail("006", "订单已失效，将为您取消订单");
		}
		if (o.has("availableItemList")) {
			throw new Fail("0013", "订单中有商品已失效",
					obj("availableItemList", o.getJSONArray("availableItemList").toString()));
		}
		JSONObject c = customer(o.getInt("customerId"));
		int payType = num(p, "PayType");
		String pwd = p.optString("AccountBalancePwd");
		if (BALANCE_TYPES.contains(payType) && !pwd.isEmpty()
				&& !pwd.equalsIgnoreCase(md5(c.getInt("customerId") + c.optString("payPassword")))) {
			throw fail("007", "支付密码错误");
		}
		double payment = o.getDouble("payment");
		double balance = c.optDouble("balance", 0);
		if (payType == 4 && balance < payment) {
			throw fail("003", "账户余额不足");
		}
		if (payType == 27) {
			String expiry = p.optString("CardExpiry").replaceAll("\\D", "");
			if (!p.optString("CardNumber").matches("\\d{13,19}") || !p.optString("CVC2").matches("\\d{3}")
					|| !expiry.matches("\\d{4}(0[1-9]|1[0-2])")) {
				throw fail("0010", "信用卡信息有误");
			}
			if (expiry.compareTo(new SimpleDateFormat("yyyyMM").format(new Date())) < 0) {
				throw fail("0012", "信用卡已过期");
			}
		}
		if (payType == 4) {
			c.put("balance", Math.round((balance - payment) * 100) / 100.0);
			o.put("status", 2);
		} else if (payType == 27) {
			o.put("status", 2);
		} else if (payType == 21) {
			o.put("status", 3);
		}
		return obj("tradeNo", "T" + o.getString("orderNo"));
	}

	private JSONObject batchAddShoppingCart(JSONObject p) throws JSONException {
		JSONObject c = customer(p);
		JSONArray items;
		try {
			items = new JSONObject(p.optString("JsonItemIds")).getJSONArray("ItemIds");
		} catch (JSONException e) {
			throw fail("001", "商品数据格式错误");
		}
		JSONArray cart = c.getJSONArray("cart");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			String itemId = item.optString("itemId");
			String skuId = item.optString("skuId");
			int count = Math.max(1, toInt(item.optString("itemCount")));
			JSONObject line = null;
			for (int j = 0; j < cart.length(); j++) {
				JSONObject l = cart.getJSONObject(j);
				if (l.optString("itemId").equals(itemId) && l.optString("skuId").equals(skuId)) {
					line = l;
				}
			}
			if (line == null) {
				line = obj("itemId", itemId);
				line.put("skuId", skuId);
				cart.put(line);
			}
			line.put("itemCount", line.optInt("itemCount") + count);
		}
		return obj("num", cartNum(c));
	}

	// ---- state helpers ----

	/** The keys CustomerInfoAnalyis reads, plus the app keys every login screen reads. */
	private JSONObject customerKeys(JSONObject c) throws JSONException {
		JSONObject g = find(guiders, "guiderId", String.valueOf(c.optInt("guiderId")));
		JSONObject b = g == null ? null : find(businesses, "businessId", String.valueOf(g.optInt("businessId")));
		JSONObject app = appBusiness(c);
		JSONObject r = obj("customerId", c.getInt("customerId"));
		r.put("customerName", c.optString("customerName"));
		r.put("customerLogo", c.optString("avatar"));
		r.put("customerRealName", c.optString("realName"));
		r.put("registerTime", c.optString("registerTime"));
		r.put("appLogo", app.optString("appLogo"));
		r.put("isGuiderActive", g == null ? 0 : 1);
		r.put("isBusinessActive", b == null ? 0 : 1);
		r.put("guiderId", g == null ? 0 : g.getInt("guiderId"));
		r.put("storeId", g == null ? 0 : g.optInt("storeId"));
		for (String k : new String[]{"guiderCode", "guiderNick", "guiderLogo", "guiderBack", "guiderNotice",
				"guiderShopId", "guiderShopName", "guiderShopLogo", "guiderShopBack", "guiderShopNotice"}) {
			r.put(k, g == null ? "" : g.optString(k));
		}
		for (String k : new String[]{"businessId", "businessName", "businessLogo", "businessCode"}) {
			r.put(k, b == null ? "" : b.optString(k));
		}
		r.put("html5Url", url + "/h5");
		r.put("businessMobile", app.optString("businessMobile"));
		r.put("guiderAlias", app.optString("guiderAlias"));
		r.put("isNewHome", app.optInt("isNewHome"));
		r.put("homeRefreshMinutes", app.optInt("homeRefreshMinutes"));
		r.put("isExistIMAccount", c.optInt("isExistIMAccount"));
		return r;
	}

	/** The bound guider's business, else the first one (the app's own, 1001). */
	private JSONObject appBusiness(JSONObject c) throws JSONException {
		JSONObject g = find(guiders, "guiderId", String.valueOf(c.optInt("guiderId")));
		JSONObject b = g == null ? null : find(businesses, "businessId", String.valueOf(g.optInt("businessId")));
		return b != null ? b : businesses.getJSONObject(0);
	}

	private JSONObject guiderInfo(JSONObject g) throws JSONException {
		JSONObject r = obj("guiderId", g.getInt("guiderId"));
		r.put("guiderCode", g.optString("guiderCode"));
		r.put("guiderNick", g.optString("guiderNick"));
		r.put("businessId", g.optInt("businessId"));
		r.put("businessName", business(g.optInt("businessId")).optString("businessName"));
		return r;
	}

	private JSONObject guider(int id) throws JSONException {
		return require(guiders, "guiderId", id, "导购不存在");
	}

	private JSONObject guiderByCode(String code) throws JSONException {
		for (int i = 0; i < guiders.length(); i++) {
			if (!code.isEmpty() && guiders.getJSONObject(i).optString("guiderCode").equalsIgnoreCase(code.trim())) {
				return guiders.getJSONObject(i);
			}
		}
		throw fail("001", "邀请码不存在");
	}

	private JSONObject business(int id) throws JSONException {
		return require(businesses, "businessId", id, "商家不存在");
	}

	private JSONObject customer(JSONObject p) throws JSONException {
		return customer(num(p, "CustomerId"));
	}

	private JSONObject customer(int id) throws JSONException {
		return require(customers, "customerId", id, "用户不存在");
	}

	/** The order named by OrderId that belongs to CustomerId, else "001". */
	private JSONObject order(JSONObject p) throws JSONException {
		JSONObject o = find(orders, "orderId", String.valueOf(num(p, "OrderId")));
		if (o == null || o.optInt("customerId") != num(p, "CustomerId")) {
			throw fail("001", "订单不存在");
		}
		return o;
	}

	/** A phone ("13800000001"), "area-phone" ("852-91234567", area 86 for a customer without one) or an e-mail. */
	private JSONObject customerByAccount(String account) throws JSONException {
		int dash = account.indexOf('-');
		String area = dash > 0 ? account.substring(0, dash) : null;
		String phone = dash > 0 ? account.substring(dash + 1) : account;
		for (int i = 0; i < customers.length(); i++) {
			JSONObject c = customers.getJSONObject(i);
			String cArea = c.optString("areaCode").isEmpty() ? "86" : c.optString("areaCode");
			if (!phone.isEmpty() && phone.equals(c.optString("mobile")) && (area == null || area.equals(cArea))) {
				return c;
			}
			if (account.contains("@") && account.equalsIgnoreCase(c.optString("email"))) {
				return c;
			}
		}
		return null;
	}

	private JSONObject newCustomer(String mobile, String passwordMd5) throws JSONException {
		JSONObject c = obj("customerId", nextCustomerId++);
		setMobile(c, mobile);
		c.put("email", "");
		c.put("customerName", "");
		c.put("password", passwordMd5);
		c.put("payPassword", "");
		c.put("guiderId", 0);
		c.put("balance", 0.0);
		c.put("isShareTips", "0");
		c.put("isExistIMAccount", 0);
		c.put("registerTime", time(System.currentTimeMillis()));
		c.put("cart", new JSONArray());
		customers.put(c);
		return c;
	}

	private void setMobile(JSONObject c, String account) throws JSONException {
		int dash = account.indexOf('-');
		c.put("areaCode", dash > 0 ? account.substring(0, dash) : "");
		c.put("mobile", dash > 0 ? account.substring(dash + 1) : account);
	}

	private int cartNum(JSONObject c) throws JSONException {
		int n = 0;
		JSONArray cart = c.getJSONArray("cart");
		for (int i = 0; i < cart.length(); i++) {
			n += cart.getJSONObject(i).optInt("itemCount");
		}
		return n;
	}

	private boolean expired(JSONObject o) {
		return o.optLong("endPayAt") < System.currentTimeMillis();
	}

	private String newCode(String key) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(key, code);
		return code;
	}

	// ---- small utilities ----

	private static Fail fail(String code, String message) {
		return new Fail(code, message, null);
	}

	private static JSONObject reply(String code, String message, String result) throws JSONException {
		JSONObject r = obj("Code", code);
		r.put("Message", message);
		r.put("Result", result);
		return r;
	}

	private static JSONObject obj(String key, Object value) throws JSONException {
		return new JSONObject().put(key, value);
	}

	/** The first element whose key, read as text, equals value. */
	private static JSONObject find(JSONArray a, String key, String value) throws JSONException {
		int i = indexOf(a, key, value);
		return i < 0 ? null : a.getJSONObject(i);
	}

	/** The element whose key is id, else a "001" failure saying message. */
	private JSONObject require(JSONArray a, String key, int id, String message) throws JSONException {
		JSONObject o = find(a, key, String.valueOf(id));
		if (o == null) {
			throw fail("001", message);
		}
		return o;
	}

	private static int indexOf(JSONArray a, String key, String value) throws JSONException {
		for (int i = 0; i < a.length(); i++) {
			if (a.getJSONObject(i).optString(key).equals(value)) {
				return i;
			}
		}
		return -1;
	}

	/** A parameter sent as a number or as text ("12", "12.0"); 0 when missing or not a number. */
	private static int num(JSONObject p, String key) {
		return toInt(p.optString(key));
	}

	private static int toInt(String s) {
		try {
			return (int) Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\D+"), y = b.split("\\D+");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? toInt(x[i]) : 0, i < y.length ? toInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static String readAll(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("/standin/standin-data.json is not on the class path");
		}
		try (InputStream i = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = i.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
