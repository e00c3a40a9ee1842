/* STAND-IN [S]: the share SDK's share content, with the members WebPageShareHandler uses. */
package moncity.umengcenter.share;

import moncity.umengcenter.share.engine.QrCodeInfo;

public class ShareBean {
    private String title;
    private String content;
    private String url;
    private String imageUrl;
    private boolean payResult;
    private QrCodeInfo qrCodeInfo;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPayResult(boolean payResult) {
        this.payResult = payResult;
    }

    public void setQrCodeInfo(QrCodeInfo qrCodeInfo) {
        this.qrCodeInfo = qrCodeInfo;
    }

    @Override
    public String toString() {
        return "ShareBean{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", payResult=" + payResult +
                ", qrCodeInfo=" + qrCodeInfo +
                '}';
    }
}
