/*
 * Serializable description of a web page to open: its type, id, title, main URL, filter URL, a
 * POST switch with its body, and two store flags. Only type, title and webPageUrl can be read back
 * through this class; the other fields are set through setters alone.
 */
package app.zalletix.model.javabean.H5;

import java.io.Serializable;

/**
 * H5 页面：WebPageBeanFactory 填写，WebPageShareHandler 和 WebPageActivity 读取。A bean whose type is
 * never set keeps type 0.
 */
public class WebPageBean implements Serializable {

    private int webPageType = 0;
    private String id;
    private String title;
    private String webPageUrl;
    /**
     * A separate string from webPageUrl; getWebPageUrl never returns it.
     */
    private String filterPageUrl;
    /**
     * 是否 POST 打开，postKeyValue 为 POST 的内容
     */
    private boolean post;
    /**
     * Held independently of post, so setting a body does not switch post on.
     */
    private String postKeyValue;
    /**
     * Two separate flags, both set by createStorePage.
     */
    private boolean storePage;
    private boolean store;

    public int getWebPageType() {
        return webPageType;
    }

    public void setWebPageType(int webPageType) {
        this.webPageType = webPageType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public void setFilterPageUrl(String filterPageUrl) {
        this.filterPageUrl = filterPageUrl;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public void setPostKeyValue(String postKeyValue) {
        this.postKeyValue = postKeyValue;
    }

    public void setStorePage(boolean storePage) {
        this.storePage = storePage;
    }

    public void setStore(boolean store) {
        this.store = store;
    }
}
