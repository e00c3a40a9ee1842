/*
 * Serializable carrier of map-picking state. It holds coordinates, the current and selected city,
 * the region and address being edited, location text, province, city and region codes, and
 * delivery areas. Most fields are plain setter/getter pairs or setter-only. setCurrentCity is
 * overloaded and writes two different fields depending on the argument type. setLatLngs accepts
 * either a DeliveryTypeBean or a SpeedinessBean and keeps only that object's city delivery list.
 */
package app.zalletix.model.javabean.found;

import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.productList.SpeedinessBean.CityDelivery;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;

import java.io.Serializable;
import java.util.List;

/**
 * 地图选点：收货地址页传给地图页（"mapInfo"），地图页选好后传回（"mapList"）。
 * isCurrentCity (setCurrentCity(boolean)) and currentCity (setCurrentCity(String)) are two fields.
 */
public class MapInfoBean implements Serializable {

    /**
     * Unset coordinates stay at 0.0, so a bean never given a position reports 0,0 rather than
     * signalling absence.
     */
    private double latitude;
    private double longitude;
    /**
     * A null argument can only match the String overload of setCurrentCity, since a boolean cannot
     * be null. setCurrentCity(null) therefore clears currentCity and leaves this flag alone.
     */
    private boolean isCurrentCity;
    private String currentCity;
    private String selectedCity;
    private String selectedRegionName;
    private String selectedAddress;
    /**
     * Kept apart from latitude and longitude; this editing pair has setters only in this class.
     */
    private double editingLatitude;
    private double editingLongitude;
    /**
     * 配送范围（每个城市一组顶点），没有时为 null
     */
    private List<CityDelivery> latLngs;
    /**
     * Location text pair, held separately from selectedAddress and selectedRegionName.
     */
    private String locationAddress;
    private String locationDetailAddress;
    /**
     * Province name with its code, plus city and region codes, all stored as the strings given.
     */
    private String province;
    private String provinceCode;
    private String cityCode;
    private String regionCode;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCurrentCity(boolean isCurrentCity) {
        this.isCurrentCity = isCurrentCity;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    public String getSelectedRegionName() {
        return selectedRegionName;
    }

    public void setSelectedRegionName(String selectedRegionName) {
        this.selectedRegionName = selectedRegionName;
    }

    public void setSelectedAddress(String selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public void setEditingLatitude(double editingLatitude) {
        this.editingLatitude = editingLatitude;
    }

    public void setEditingLongitude(double editingLongitude) {
        this.editingLongitude = editingLongitude;
    }

    /**
     * Keeps the delivery's city areas; a null delivery clears them.
     */
    public void setLatLngs(DeliveryTypeBean delivery) {
        this.latLngs = delivery == null ? null : delivery.getCityDeliveryList();
    }

    /**
     * Behaves like the DeliveryTypeBean overload. A bare setLatLngs(null) matches both overloads
     * and does not compile, so a null argument must be cast to one of the two types.
     */
    public void setLatLngs(SpeedinessBean speediness) {
        this.latLngs = speediness == null ? null : speediness.getCityDeliveryList();
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getLocationDetailAddress() {
        return locationDetailAddress;
    }

    public void setLocationDetailAddress(String locationDetailAddress) {
        this.locationDetailAddress = locationDetailAddress;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
