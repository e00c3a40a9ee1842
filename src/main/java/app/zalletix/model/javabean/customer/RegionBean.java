/*
 * Getter-only leaf of the area tree: one district's code and name as strings.
 */
package app.zalletix.model.javabean.customer;

/**
 * 区，CityBean 的 regionList 元素。
 */
public class RegionBean {

    private String regionCode;
    private String regionName;

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionName() {
        return regionName;
    }
}
