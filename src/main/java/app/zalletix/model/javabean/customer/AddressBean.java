/*
 * Holds one address record as values that go in and out of the bean unchanged, plus person and
 * card fields, coordinates, codes and a few flags. Most getters return the stored String
 * unchanged. The province, city and region name getters swap in "" for an empty name. The
 * coordinate and cross-border getters convert their text through NumberUtil on every call.
 * compareTo and toString read the fields directly, so they see the raw stored text, never the
 * getters' substituted or converted values.
 */
package app.zalletix.model.javabean.customer;

import com.u1city.androidframe.common.number.NumberUtil;
import com.u1city.androidframe.common.text.StringUtil;

import java.io.Serializable;

/**
 * Serializable address record. Its natural order puts default addresses ahead of the others. Every
 * numeric-looking value is kept as the String it was set with, except isSelected and countyrId,
 * which are int fields.
 */
public class AddressBean implements Serializable,Comparable<AddressBean> {

    private String deliveryId;
    private String receiverName;
    private String receiverMobile;
    /**
     * The province, city, region and detail fields start as "", so an instance built with no
     * setter calls returns and prints empty text; a setter can still store null, and only the
     * three name getters then filter it through StringUtil.isEmpty.
     */
    private String provinceName = "";
    private String provinceCode;
    private String cityName = "";
    private String cityCode;
    private String regionName = "";
    private String regionCode;
    private String detailAdress = "";
    private String isDefault;
    /**
     * Coordinates are stored exactly as set, as Strings, while their getters return double, so a
     * value read from a getter must be turned back into text before it can be passed to the
     * matching setter.
     */
    private String latitude;
    private String longitude;
    private String locationAdress;
    /**
     * Stored as text here but read back as an int by getIsCrossBorderBusiness, so the getter and
     * setter types do not match.
     */
    private String isCrossBorderBusiness;


    private String realName;
    private String cardNo;
    private String cardPositivePic;
    private String cardNativePic;
    private String inRange;

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    private String addressType;

    private String email;

    public String getInRange() {
        return inRange;
    }

    public void setInRange(String inRange) {
        this.inRange = inRange;
    }

    public int getIsSelected() {
        return isSelected;
    }

    private String countryName;
    private String countryCode;

    public String getLocationAdress() {
        return locationAdress;
    }

    public void setLocationAdress(String locationAdress) {
        this.locationAdress = locationAdress;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Java gives this plain int a default of 0 until setIsSelected is called; it plays no part in
     * the compareTo order.
     */
    private int isSelected;

    /**
     * Also 0 until set; toString prints it without quotes, as it does isSelected.
     */
    private int countyrId;
    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        // Returns "" instead of the stored value whenever StringUtil.isEmpty reports it empty, so
        // this result can differ from what toString prints for the same field.
        if (StringUtil.isEmpty(cityName))
            return "";
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDetailAdress() {
        // Unlike the three name getters, this one returns the field exactly as the setter left it,
        // with no substitution.
        return detailAdress;
    }

    public void setDetailAdress(String detailAdress) {
        this.detailAdress = detailAdress;
    }

    public double getLatitude() {
        // Converts the stored text on each call and never rewrites the field, so toString keeps
        // showing the text that was set.
        return NumberUtil.toDouble(latitude);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return NumberUtil.toDouble(longitude);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        // Same empty-to-"" substitution as getCityName, checked on every call.
        if (StringUtil.isEmpty(provinceName))
            return "";
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getRegionName() {
        // Same substitution again; regionCode, by contrast, is returned raw by its own getter.
        if (StringUtil.isEmpty(regionName))
            return "";
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getIsDefault() {
        // Handed back as raw text here, while compareTo converts this same field with
        // NumberUtil.toInt to decide the order.
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getCardNativePic() {
        return cardNativePic;
    }

    public void setCardNativePic(String cardNativePic) {
        this.cardNativePic = cardNativePic;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPositivePic() {
        return cardPositivePic;
    }

    public void setCardPositivePic(String cardPositivePic) {
        this.cardPositivePic = cardPositivePic;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getIsCrossBorderBusiness() {
        // Converts on each read, so a caller that wants to write the value back must first turn
        // the int into a String.
        return NumberUtil.toInt(isCrossBorderBusiness);
    }
    public void setIsCrossBorderBusiness(String isCrossBorderBusiness) {
        this.isCrossBorderBusiness = isCrossBorderBusiness;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getCountyrId() {
        return countyrId;
    }

    public void setCountyrId(int countyrId) {
        this.countyrId = countyrId;
    }

    @Override
    public int compareTo(AddressBean o) {
        // Subtracts this object's converted flag from the other's, so a larger isDefault sorts
        // earlier: with this at "1" and o at "0" the flags convert to 1 and 0, the result is 0 - 1
        // = -1, and this comes first. Equal flags give 0, so a stable sort such as
        // Collections.sort keeps those addresses in their incoming order.
        return NumberUtil.toInt(o.isDefault)-NumberUtil.toInt(this.isDefault);
    }

    @Override
    public String toString() {
        // Prints the raw field text, not the getters' results, so empty names appear as stored and
        // coordinates appear unconverted; the two int fields are printed without quotes.
        return "AddressBean{" +
                "deliveryId='" + deliveryId + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", receiverMobile='" + receiverMobile + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", regionName='" + regionName + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", detailAdress='" + detailAdress + '\'' +
                ", isDefault='" + isDefault + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", locationAdress='" + locationAdress + '\'' +
                ", isCrossBorderBusiness='" + isCrossBorderBusiness + '\'' +
                ", realName='" + realName + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", cardPositivePic='" + cardPositivePic + '\'' +
                ", cardNativePic='" + cardNativePic + '\'' +
                ", inRange='" + inRange + '\'' +
                ", addressType='" + addressType + '\'' +
                ", email='" + email + '\'' +
                ", countryName='" + countryName + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", countyrId=" + countyrId +
                ", isSelected=" + isSelected +
                '}';
    }
}
