/* STAND-IN [S]: the QR-code part of a share, as WebPageShareHandler fills it. */
package moncity.umengcenter.share.engine;

public class QrCodeInfo {
    private String description;

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "QrCodeInfo{description='" + description + "'}";
    }
}
