/*
 * Holds a delivery-type region as the same per-city polygon list that SpeedinessBean uses, so
 * DeliveryAreaUtil can test both with one routine.
 */
package app.zalletix.model.javabean.shoppingCart;

import app.zalletix.model.javabean.productList.SpeedinessBean.CityDelivery;

import java.io.Serializable;
import java.util.List;

/**
 * 配送方式的配送区域（"region"），城市范围与 SpeedinessBean 相同。
 */
public class DeliveryTypeBean implements Serializable {

    private List<CityDelivery> cityDeliveryList;

    public List<CityDelivery> getCityDeliveryList() {
        return cityDeliveryList;
    }
}
