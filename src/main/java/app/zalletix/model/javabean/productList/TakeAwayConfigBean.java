/*
 * Carries the query values for a takeaway product list request, including a category filter and
 * paging. Every field is a string with only a getter, so it stays null unless filled by
 * reflection.
 */
package app.zalletix.model.javabean.productList;

/**
 * 外卖商品列表的查询条件。
 */
public class TakeAwayConfigBean {

    private String customerId;
    private String storeId;
    private String orderType;
    private String orderTypeIndex;
    private String jsonItemCategoryId;
    /**
     * The paging values are strings, so a caller must parse them before doing any arithmetic.
     */
    private String pageIndex;
    private String pageSize;

    public String getCustomerId() {
        return customerId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderTypeIndex() {
        return orderTypeIndex;
    }

    public String getJsonItemCategoryId() {
        return jsonItemCategoryId;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }
}
