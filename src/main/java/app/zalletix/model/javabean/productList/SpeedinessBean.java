/*
 * Holds a delivery region as a list of cities, where each city is a list of latitude and longitude
 * vertices kept as strings. DeliveryAreaUtil parses these vertices to doubles and treats each
 * city's list as one polygon.
 */
package app.zalletix.model.javabean.productList;

import java.io.Serializable;
import java.util.List;

/**
 * 极速达的配送区域（"region"）：每个城市一组围成配送范围的坐标点。CityDelivery and AreaLocation are
 * shared with DeliveryTypeBean. Fields are named after the JSON keys.
 */
public class SpeedinessBean implements Serializable {

    /**
     * There is no setter or constructor, so this stays null unless filled by reflection;
     * DeliveryAreaUtil treats null as having no area at all.
     */
    private List<CityDelivery> cityDeliveryList;

    public List<CityDelivery> getCityDeliveryList() {
        return cityDeliveryList;
    }

    /**
     * 一个城市的配送范围
     */
    public static class CityDelivery implements Serializable {

        /**
         * The vertices are taken in list order, and consecutive entries form the polygon's edges,
         * including the edge from the last vertex back to the first.
         */
        private List<AreaLocation> deliveryAreaLocationList;

        public List<AreaLocation> getDeliveryAreaLocationList() {
            return deliveryAreaLocationList;
        }
    }

    /**
     * 配送范围的一个顶点，经纬度为文本
     */
    public static class AreaLocation implements Serializable {

        /**
         * Text that Double.parseDouble rejects, or a null value, makes DeliveryAreaUtil skip this
         * whole city.
         */
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
