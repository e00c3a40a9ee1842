/*
 * Plain holder for the signed-in member's account, shop, token and profile strings, plus an
 * optional GuideBean. Setters store exactly what they receive. Three getters convert to int on
 * read, so for those fields the setter takes a String and the getter returns an int.
 * CustomerStore.save reads these getters to build its single table row.
 */
package app.zalletix.model.javabean.login;

import com.u1city.androidframe.common.number.NumberUtil;

/**
 * 当前登录的会员。Every value is held as the String it was set with; customerId, isBusinessActive
 * and isGuiderActive are read back as int through NumberUtil.toInt ("12.0" gives 12, anything that
 * does not parse gives 0).
 */
public class CustomerBean {

    /**
     * CustomerStore.save writes this to the INTEGER userid column only when, trimmed, it is a
     * whole number of at most 18 digits.
     */
    private String userId;
    private String shopId;
    private String userNick;
    private String topUserId;
    private String name;
    private String mobile;
    private String gender;
    private String refreshToken;
    private String accessToken;
    private String appLogo;
    private String code;
    private String session;
    private String logourl;
    private String authenticated;
    private String shopFrom;
    private String tmallShopName;
    /**
     * Stored as text and converted by getCustomerId on every call, so setCustomerId("12") followed
     * by getCustomerId() gives 12.
     */
    private String customerId;
    private String customerLogo;
    private String customerName;
    private String isShareTips;
    private String password;
    private String registerTime;
    /**
     * isBusinessActive, isGuiderActive and customerRealName have no column in CustomerStore, so
     * save does not persist them.
     */
    private String isBusinessActive;
    private String isGuiderActive;
    private String customerRealName;
    /**
     * May be null; CustomerStore.save then leaves every guide column NULL in the new row.
     */
    private GuideBean guideBean;

    public String getUserId() {
        return userId;
    }

    /**
     * No check is made here; an id that is not numeric is kept as given and only left out when
     * CustomerStore.save writes the row.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getTopUserId() {
        return topUserId;
    }

    public void setTopUserId(String topUserId) {
        this.topUserId = topUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(String authenticated) {
        this.authenticated = authenticated;
    }

    public String getShopFrom() {
        return shopFrom;
    }

    public void setShopFrom(String shopFrom) {
        this.shopFrom = shopFrom;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    /**
     * Converted on each call; no getter returns the raw customerId string.
     */
    public int getCustomerId() {
        return NumberUtil.toInt(customerId);
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getIsShareTips() {
        return isShareTips;
    }

    public void setIsShareTips(String isShareTips) {
        this.isShareTips = isShareTips;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public int getIsBusinessActive() {
        return NumberUtil.toInt(isBusinessActive);
    }

    public void setIsBusinessActive(String isBusinessActive) {
        this.isBusinessActive = isBusinessActive;
    }

    public int getIsGuiderActive() {
        return NumberUtil.toInt(isGuiderActive);
    }

    public void setIsGuiderActive(String isGuiderActive) {
        this.isGuiderActive = isGuiderActive;
    }

    public String getCustomerRealName() {
        return customerRealName;
    }

    public void setCustomerRealName(String customerRealName) {
        this.customerRealName = customerRealName;
    }

    public GuideBean getGuideBean() {
        return guideBean;
    }

    public void setGuideBean(GuideBean guideBean) {
        this.guideBean = guideBean;
    }
}
