/*
 * Getter-only top level of the area tree: a province code and name with its CityBean list, each
 * city holding its own regions.
 */
package app.zalletix.model.javabean.customer;

import java.util.List;

/**
 * 省，由 JsonUtil 按字段名从地区列表（areaList）解析。
 */
public class ProvinceBean {

    private String provinceCode;
    private String provinceName;
    private List<CityBean> cityList;

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
