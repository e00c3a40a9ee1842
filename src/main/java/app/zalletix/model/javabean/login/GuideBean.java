/*
 * Parcelable holder for the member's guide, shop and business strings. writeToParcel and the
 * Parcel constructor move all seventeen fields as strings in one fixed order, and CREATOR connects
 * them for Android's unparcelling. Setters store strings as given, and getGuiderId and
 * getBusinessId adjust the value on read. CustomerStore.save copies these values into its table
 * through the getters.
 */
package app.zalletix.model.javabean.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.u1city.androidframe.common.number.NumberUtil;

/**
 * 会员绑定的导购。Values are held as the Strings they were set with; guiderId is read back as int
 * through NumberUtil.toInt, and businessId reads "" rather than null.
 */
public class GuideBean implements Parcelable {

    private String guiderCode;
    private String guiderId;
    private String guiderShopBack;
    private String guiderShopID;
    private String storeId;
    private String guiderShopLogo;
    private String guiderShopName;
    private String guiderShopNotice;
    private String guiderBack;
    private String guiderLogo;
    private String guiderNick;
    /**
     * guiderNotice is parcelled, but CustomerStore has no column for it, so save leaves it out.
     */
    private String guiderNotice;
    private String businessId;
    private String businessName;
    private String businessLogo;
    private String businessCode;
    private String storeName;

    /**
     * Public no-argument constructor for building a guide through setters; CREATOR uses the Parcel
     * constructor instead.
     */
    public GuideBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field on one side only shifts every later value into the wrong field.
     */
    protected GuideBean(Parcel in) {
        guiderCode = in.readString();
        guiderId = in.readString();
        guiderShopBack = in.readString();
        guiderShopID = in.readString();
        storeId = in.readString();
        guiderShopLogo = in.readString();
        guiderShopName = in.readString();
        guiderShopNotice = in.readString();
        guiderBack = in.readString();
        guiderLogo = in.readString();
        guiderNick = in.readString();
        guiderNotice = in.readString();
        businessId = in.readString();
        businessName = in.readString();
        businessLogo = in.readString();
        businessCode = in.readString();
        storeName = in.readString();
    }

    public String getGuiderCode() {
        return guiderCode;
    }

    public void setGuiderCode(String guiderCode) {
        this.guiderCode = guiderCode;
    }

    /**
     * Converted on every call; CustomerStore.save stores this int in its INTEGER guiderId column.
     */
    public int getGuiderId() {
        return NumberUtil.toInt(guiderId);
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getGuiderShopBack() {
        return guiderShopBack;
    }

    public void setGuiderShopBack(String guiderShopBack) {
        this.guiderShopBack = guiderShopBack;
    }

    public String getGuiderShopID() {
        return guiderShopID;
    }

    public void setGuiderShopID(String guiderShopID) {
        this.guiderShopID = guiderShopID;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getGuiderShopLogo() {
        return guiderShopLogo;
    }

    public void setGuiderShopLogo(String guiderShopLogo) {
        this.guiderShopLogo = guiderShopLogo;
    }

    public String getGuiderShopName() {
        return guiderShopName;
    }

    public void setGuiderShopName(String guiderShopName) {
        this.guiderShopName = guiderShopName;
    }

    public String getGuiderShopNotice() {
        return guiderShopNotice;
    }

    public void setGuiderShopNotice(String guiderShopNotice) {
        this.guiderShopNotice = guiderShopNotice;
    }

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

    public String getGuiderNotice() {
        return guiderNotice;
    }

    public void setGuiderNotice(String guiderNotice) {
        this.guiderNotice = guiderNotice;
    }

    /**
     * Never null: a business id that was never set, or set to null, reads "".
     */
    public String getBusinessId() {
        // Because of this mapping, CustomerStore.save writes "" rather than NULL to businessId for
        // a guide whose id was never set.
        return businessId == null ? "" : businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guiderCode);
        // Written as the raw string, so the text survives parcelling unchanged and only
        // getGuiderId converts it.
        dest.writeString(guiderId);
        dest.writeString(guiderShopBack);
        dest.writeString(guiderShopID);
        dest.writeString(storeId);
        dest.writeString(guiderShopLogo);
        dest.writeString(guiderShopName);
        dest.writeString(guiderShopNotice);
        dest.writeString(guiderBack);
        dest.writeString(guiderLogo);
        dest.writeString(guiderNick);
        dest.writeString(guiderNotice);
        // Writes the raw field rather than the getter's value, so a null businessId stays null
        // through the parcel and only reads as "" via the getter.
        dest.writeString(businessId);
        dest.writeString(businessName);
        dest.writeString(businessLogo);
        dest.writeString(businessCode);
        dest.writeString(storeName);
    }

    /**
     * Android looks up this static CREATOR field to rebuild the bean; createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Creator<GuideBean> CREATOR = new Creator<GuideBean>() {
        @Override
        public GuideBean createFromParcel(Parcel in) {
            return new GuideBean(in);
        }

        @Override
        public GuideBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            return new GuideBean[size];
        }
    };
}
