/*
 * Setter-only goods record holding a local item id, picture URL and title as strings; the class
 * defines no getters.
 */
package app.zalletix.model.javabean;

/**
 * 商品（示例商品列表）。
 */
public class GoodsBean {

    private String localItemId;
    private String picUrl;
    private String title;

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
