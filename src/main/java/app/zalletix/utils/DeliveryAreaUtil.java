/*
 * Decides whether a map point lies inside any city's delivery polygon taken from a SpeedinessBean
 * or a DeliveryTypeBean. Both overloads pass the same per-city list to isInAnyArea. That method
 * parses each city's vertex strings and runs a ray-casting test, and the first city that contains
 * the point ends the search with true. A null bean, point or list gives false.
 */
package app.zalletix.utils;

import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;

import java.util.List;

/**
 * 判断坐标是否在配送区域内（每个城市配送的区域坐标围成一个多边形）
 */
public class DeliveryAreaUtil {

    public static boolean isInDeliveryArea(MapView mapView, LatLng point, SpeedinessBean bean) {
        return bean != null && isInAnyArea(point, bean.getCityDeliveryList());
    }

    public static boolean isInDeliveryArea(MapView mapView, LatLng point, DeliveryTypeBean bean) {
        return bean != null && isInAnyArea(point, bean.getCityDeliveryList());
    }

    private static boolean isInAnyArea(LatLng point, List<SpeedinessBean.CityDelivery> cityDeliveryList) {
        if (point == null || cityDeliveryList == null) {
            return false;
        }
        for (SpeedinessBean.CityDelivery cityDelivery : cityDeliveryList) {
            List<SpeedinessBean.AreaLocation> locations = cityDelivery.getDeliveryAreaLocationList();
            // Fewer than three vertices cannot enclose an area, so such a city is skipped.
            if (locations == null || locations.size() < 3) {
                continue;
            }
            int size = locations.size();
            double[] lats = new double[size];
            double[] lngs = new double[size];
            // A non-numeric value throws NumberFormatException and a missing one throws
            // NullPointerException; both are RuntimeExceptions, so both are caught here.
            try {
                for (int i = 0; i < size; i++) {
                    lats[i] = Double.parseDouble(locations.get(i).getLatitude());
                    lngs[i] = Double.parseDouble(locations.get(i).getLongitude());
                }
            } catch (RuntimeException e) {
                // 坐标不是数字的区域不算
                continue;
            }
            if (isInPolygon(point.latitude, point.longitude, lats, lngs)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 射线法：从点向经度增大方向作射线，与多边形的边相交奇数次则在内部
     */
    private static boolean isInPolygon(double lat, double lng, double[] lats, double[] lngs) {
        boolean inside = false;
        // j trails i by one and starts at the last vertex, so the closing edge from the last
        // vertex to the first is checked too.
        for (int i = 0, j = lats.length - 1; i < lats.length; j = i++) {
            // Only edges whose two ends lie on opposite sides of the point's latitude are used.
            // This also means lats[j] never equals lats[i] in the division below.
            if ((lats[i] > lat) != (lats[j] > lat)) {
                // Finds the longitude where the edge crosses the point's latitude by linear
                // interpolation. For example, for the edge from (0,0) to (2,4) and lat 1, crossLng
                // = 0 + 1*4/2 = 2.
                double crossLng = lngs[i] + (lat - lats[i]) * (lngs[j] - lngs[i]) / (lats[j] - lats[i]);
                if (lng < crossLng) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }
}
