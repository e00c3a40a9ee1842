/*
 * Carries one customer summary as a bean of counters, flags, URLs, names and amounts, all received
 * and stored as Strings. Setters keep that text unchanged. Getters either hand the text back or
 * convert it on each read through NumberUtil, returning int counters, one boolean flag and a
 * Double amount. No field has an initializer, so every text getter returns null for a value never
 * set. toString reports only some of the fields.
 */
package app.zalletix.model.javabean.customer;

import com.u1city.androidframe.common.number.NumberUtil;

import java.io.Serializable;

public class NewCustomerMineInfoBean implements Serializable{

    /**
     * None of these fields is initialized, and nothing here validates or trims what a setter
     * passes in; each getter works on whatever text was last stored.
     */
    private String backgroundPicUrl;
    private String barCodeUrl;
    private String businessId;
    private String businessLogo;
    private String businessName;
    private String income;
    private String currentGrowthValue;
    private String memberType;
    private String pointNum;
    private String unUseCouponNum;
    private String totalGrowthValue;
    /**
     * The flags come back in different forms: isOpenIncome as text, isOpenSendPoint and
     * isOpenWallet as int, and isOpenBusinessActivity as boolean, so each must be tested in its
     * own way.
     */
    private String isOpenIncome;
    private String nickName;
    private String isOpenSendPoint;
    private String downLoadPointNum;
    private String favorCount;
    private String logo;
    private String qrCodeUrl;
    private String currentVIPLevelRemark;
    private String currentVIPPriviledgeCount;
    private String orderCount;
    private String unReadSystemMsg;
    private String currentVIPLevel;
    private String cashCouponNum;
    private String giftCouponNum;
    private String waitBuyerPayNum;
    private String waitSellerSendGoodsNum;
    private String waitBuyerConfirmGoodsNum;
    private String disCountCouponNum;
    private String welfareCouponNum;
    private String returnGoodsNum;
    private String isOpenBusinessActivity;

    /**
     * Converts the stored text on every call; the field itself is declared below this setter pair,
     * which Java allows.
     */
    public int getUnEvaluationItemNum() {
        return NumberUtil.toInt(unEvaluationItemNum);
    }

    public void setUnEvaluationItemNum(String unEvaluationItemNum) {
        this.unEvaluationItemNum = unEvaluationItemNum;
    }

    private String unEvaluationItemNum;
    private String isOpenWallet;

    /**
     * The three guider text fields pass through unchanged in both directions, unlike guiderId,
     * whose getter converts it to int.
     */
    private String guiderBack;
    private String guiderLogo;
    private String guiderNick;

    public String getGuiderBack() {
        return guiderBack;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    /**
     * storeId and guiderId are set as Strings but read as int, so writing a getter's result back
     * to its setter needs String.valueOf or similar.
     */
    public int getStoreId() {
        return NumberUtil.toInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getGuiderId() {
        return NumberUtil.toInt(guiderId);
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    private String storeId;

    /**
     * True only when the stored text converts to exactly 1: "1" gives true, while "0" or "2" give
     * false, as does any other value NumberUtil.toInt produces that is not 1.
     */
    public boolean isOpenBusinessActivity() {
        return NumberUtil.toInt(isOpenBusinessActivity) == 1;
    }

    public void setIsOpenBusinessActivity(String isOpenBusinessActivity) {
        this.isOpenBusinessActivity = isOpenBusinessActivity;
    }

    private String guiderId;


    private String accountAmount;

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * The waiting and return counters convert on every read, so repeated calls convert the same
     * text again each time; keep the int if it is needed often.
     */
    public int getWaitBuyerPayNum() {
        return NumberUtil.toInt(waitBuyerPayNum);
    }

    public void setWaitBuyerPayNum(String waitBuyerPayNum) {
        this.waitBuyerPayNum = waitBuyerPayNum;
    }

    public int getWaitSellerSendGoodsNum() {
        return NumberUtil.toInt(waitSellerSendGoodsNum);
    }

    public void setWaitSellerSendGoodsNum(String waitSellerSendGoodsNum) {
        this.waitSellerSendGoodsNum = waitSellerSendGoodsNum;
    }

    public int getWaitBuyerConfirmGoodsNum() {
        return NumberUtil.toInt(waitBuyerConfirmGoodsNum);
    }

    public void setWaitBuyerConfirmGoodsNum(String waitBuyerConfirmGoodsNum) {
        this.waitBuyerConfirmGoodsNum = waitBuyerConfirmGoodsNum;
    }

    public int getReturnGoodsNum() {
        return NumberUtil.toInt(returnGoodsNum);
    }

    public void setReturnGoodsNum(String returnGoodsNum) {
        this.returnGoodsNum = returnGoodsNum;
    }


    /**
     * income through nickName are returned as the same text they were set with, even where the
     * value looks numeric, such as pointNum, unUseCouponNum and totalGrowthValue.
     */
    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getCurrentGrowthValue() {
        return currentGrowthValue;
    }

    public void setCurrentGrowthValue(String currentGrowthValue) {
        this.currentGrowthValue = currentGrowthValue;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public String getUnUseCouponNum() {
        return unUseCouponNum;
    }

    public void setUnUseCouponNum(String unUseCouponNum) {
        this.unUseCouponNum = unUseCouponNum;
    }

    public String getTotalGrowthValue() {
        return totalGrowthValue;
    }

    public void setTotalGrowthValue(String totalGrowthValue) {
        this.totalGrowthValue = totalGrowthValue;
    }

    public String getIsOpenIncome() {
        return isOpenIncome;
    }

    public void setIsOpenIncome(String isOpenIncome) {
        this.isOpenIncome = isOpenIncome;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Converted to int, unlike isOpenIncome above, which stays text.
     */
    public int getIsOpenSendPoint() {
        return NumberUtil.toInt(isOpenSendPoint);
    }

    public void setIsOpenSendPoint(String isOpenSendPoint) {
        this.isOpenSendPoint = isOpenSendPoint;
    }

    public int getDownLoadPointNum() {
        return NumberUtil.toInt(downLoadPointNum);
    }

    public void setDownLoadPointNum(String downLoadPointNum) {
        this.downLoadPointNum = downLoadPointNum;
    }

    public int getFavorCount() {
        return NumberUtil.toInt(favorCount);
    }

    public void setFavorCount(String favorCount) {
        this.favorCount = favorCount;
    }

    /**
     * logo and qrCodeUrl stay text, while the counts on either side of them are converted.
     */
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getCurrentVIPLevelRemark() {
        return currentVIPLevelRemark;
    }

    public void setCurrentVIPLevelRemark(String currentVIPLevelRemark) {
        this.currentVIPLevelRemark = currentVIPLevelRemark;
    }

    /**
     * Returned as stored text, unlike currentVIPLevel below, which its getter converts to int.
     */
    public String getCurrentVIPPriviledgeCount() {
        return currentVIPPriviledgeCount;
    }

    public void setCurrentVIPPriviledgeCount(String currentVIPPriviledgeCount) {
        this.currentVIPPriviledgeCount = currentVIPPriviledgeCount;
    }

    public int getOrderCount() {
        return NumberUtil.toInt(orderCount);
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public int getUnReadSystemMsg() {
        return NumberUtil.toInt(unReadSystemMsg);
    }

    public void setUnReadSystemMsg(String unReadSystemMsg) {
        this.unReadSystemMsg = unReadSystemMsg;
    }

    /**
     * Converted to int, so a level set as "3" reads back as 3 and can be compared numerically,
     * while its remark stays text.
     */
    public int getCurrentVIPLevel() {
        return NumberUtil.toInt(currentVIPLevel);
    }

    public void setCurrentVIPLevel(String currentVIPLevel) {
        this.currentVIPLevel = currentVIPLevel;
    }

    /**
     * The four coupon-type counts convert on read, whereas unUseCouponNum is returned as text by
     * its own getter.
     */
    public int getCashCouponNum() {
        return NumberUtil.toInt(cashCouponNum);
    }

    public void setCashCouponNum(String cashCouponNum) {
        this.cashCouponNum = cashCouponNum;
    }

    public int getGiftCouponNum() {
        return NumberUtil.toInt(giftCouponNum);
    }

    public void setGiftCouponNum(String giftCouponNum) {
        this.giftCouponNum = giftCouponNum;
    }

    public int getDisCountCouponNum() {
        return NumberUtil.toInt(disCountCouponNum);
    }

    public void setDisCountCouponNum(String disCountCouponNum) {
        this.disCountCouponNum = disCountCouponNum;
    }

    public int getWelfareCouponNum() {
        return NumberUtil.toInt(welfareCouponNum);
    }

    public void setWelfareCouponNum(String welfareCouponNum) {
        this.welfareCouponNum = welfareCouponNum;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public void setBarCodeUrl(String barCodeUrl) {
        this.barCodeUrl = barCodeUrl;
    }

    /**
     * Returns an int rather than a boolean, so callers make the comparison themselves, unlike
     * isOpenBusinessActivity.
     */
    public int getIsOpenWallet() {
        return NumberUtil.toInt(isOpenWallet);
    }

    public void setIsOpenWallet(String isOpenWallet) {
        this.isOpenWallet = isOpenWallet;
    }

    /**
     * Declared with the boxed type Double, unlike the primitive double used for coordinates in
     * AddressBean, so a caller gets an object and may unbox it.
     */
    public Double getAccountAmount() {
        return NumberUtil.toDouble(accountAmount);
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    @Override
    public String toString() {
        // Reports the raw text of the member, counter and coupon fields only; the business,
        // background, bar-code, guider, store, wallet, account, activity and unEvaluationItemNum
        // values are left out, so changes to them never show in this output.
        return "NewCustomerMineInfoBean [income=" + income
                + ", currentGrowthValue=" + currentGrowthValue + ", memberType="
                + memberType + ", pointNum=" + pointNum + ", unUseCouponNum="
                + unUseCouponNum + ", totalGrowthValue=" + totalGrowthValue
                + ", isOpenIncome=" + isOpenIncome + ", nickName=" + nickName
                + ", isOpenSendPoint=" + isOpenSendPoint
                + ", downLoadPointNum=" + downLoadPointNum + ", favorCount="
                + favorCount + ", logo=" + logo + ", qrCodeUrl=" + qrCodeUrl
                + ", currentVIPLevelRemark=" + currentVIPLevelRemark
                + ", currentVIPPriviledgeCount=" + currentVIPPriviledgeCount
                + ", orderCount=" + orderCount + ", unReadSystemMsg="
                + unReadSystemMsg + ", currentVIPLevel=" + currentVIPLevel
                + ", cashCouponNum=" + cashCouponNum + ", giftCouponNum="
                + giftCouponNum + ", disCountCouponNum=" + disCountCouponNum
                + ", welfareCouponNum=" + welfareCouponNum
                + ", waitBuyerPayNum=" + waitBuyerPayNum
                + ", waitSellerSendGoodsNum=" + waitSellerSendGoodsNum
                + ", waitBuyerConfirmGoodsNum=" + waitBuyerConfirmGoodsNum
                + ", returnGoodsNum=" + returnGoodsNum + "]";
    }

}
