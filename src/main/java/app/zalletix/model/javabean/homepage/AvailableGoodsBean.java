/*
 * Getter-only item entry holding the local item id, SKU id and quantity, all as strings, so num
 * needs converting before any arithmetic.
 */
package app.zalletix.model.javabean.homepage;

/**
 * 失效订单里仍可购买的商品，由 JsonUtil 按字段名从 availableItemList 解析。
 */
public class AvailableGoodsBean {

    private String localItemId;
    private String num;
    private String skuId;

    public String getLocalItemId() {
        return localItemId;
    }

    public String getNum() {
        return num;
    }

    public String getSkuId() {
        return skuId;
    }
}
