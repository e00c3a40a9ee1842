/*
 * Carries a keyword search for takeaway products with store, customer and paging values, all as
 * strings that stay null unless filled by reflection.
 */
package app.zalletix.model.javabean.productList;

/**
 * 外卖商品按关键字搜索的条件。
 */
public class TakeAwaySearchConfigBean {

    private String customerId;
    private String storeId;
    private String keyword;
    private String pageIndex;
    private String pageSize;

    public String getCustomerId() {
        return customerId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }
}
