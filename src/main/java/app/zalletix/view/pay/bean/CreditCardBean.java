/*
 * Holds the card number, expiry and CVC2 as plain strings behind getters and setters. Nothing here
 * checks or formats them, so a reader gets back exactly what was set, or null if nothing was set.
 */
package app.zalletix.view.pay.bean;

/**
 * 信用卡设置页返回的卡号、有效期和 CVC2。
 */
public class CreditCardBean {

    private String cardNum;
    private String cardExpiry;
    private String CVC2;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardExpiry() {
        return cardExpiry;
    }

    public void setCardExpiry(String cardExpiry) {
        this.cardExpiry = cardExpiry;
    }

    public String getCVC2() {
        return CVC2;
    }

    public void setCVC2(String CVC2) {
        this.CVC2 = CVC2;
    }
}
