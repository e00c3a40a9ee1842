/*
 * Refund account data with getters only: an account type, Alipay account and real name, and bank
 * holder name, bank name and card number. Nothing in this class assigns the fields, and
 * accountType is the only value not returned as the stored text.
 */
package app.zalletix.model.javabean.order;

import com.u1city.androidframe.common.number.NumberUtil;

/**
 * 退款账户。accountType is held as text and read back as int through NumberUtil.toInt.
 */
public class RefundAccountBean {

    private String accountType;
    private String alipayAccount;
    private String alipayRealName;
    private String bankRealName;
    private String bankName;
    private String bankCardNo;

    public int getAccountType() {
        return NumberUtil.toInt(accountType);
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAlipayRealName() {
        return alipayRealName;
    }

    public String getBankRealName() {
        return bankRealName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }
}
