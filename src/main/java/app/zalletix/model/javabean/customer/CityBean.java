/*
 * Getter-only city record: its code and name, a phone area code, and the list of RegionBean
 * districts under it, making it the middle level between ProvinceBean and RegionBean.
 */
package app.zalletix.model.javabean.customer;

import java.util.List;

/**
 * 市，ProvinceBean 的 cityList 元素。
 */
public class CityBean {

    private String cityCode;
    private String cityName;
    /**
     * 电话区号
     */
    private String phoneAreaCode;
    private List<RegionBean> regionList;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public List<RegionBean> getRegionList() {
        return regionList;
    }
}
