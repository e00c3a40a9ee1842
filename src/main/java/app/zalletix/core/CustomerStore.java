/*
 * Keeps the signed-in member in SQLite as a single row of customerinfo. getInstance hands out one
 * shared helper per Application context, and onCreate builds the schema the first time the
 * database is opened. save flattens a CustomerBean and its optional GuideBean into ContentValues
 * whose keys must match the column names in onCreate. It then replaces the table contents inside
 * one transaction.
 */
package app.zalletix.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.javabean.login.GuideBean;

/**
 * 当前登录会员的本地存储（表 customerinfo 只保存一行）
 */
public class CustomerStore extends SQLiteOpenHelper {
    private static final String DB_NAME = "zalletix.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, and onUpgrade
     * alters nothing.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "customerinfo";

    /**
     * Shared helper, read and replaced only inside the synchronized getInstance.
     */
    private static CustomerStore instance;
    /**
     * The application context this helper was built with; getInstance compares it by reference to
     * detect a new Application.
     */
    private final Context appContext;

    private CustomerStore(Context appContext) {
        super(appContext, DB_NAME, null, DB_VERSION);
        this.appContext = appContext;
    }

    public static synchronized CustomerStore getInstance(Context context) {
        // Reducing to the application context means the helper never keeps an Activity alive, and
        // every activity of one running app gets the same instance.
        Context appContext = context.getApplicationContext();
        // 应用重新创建（新的 Application）时换一个新的 helper
        if (instance == null || instance.appContext != appContext) {
            instance = new CustomerStore(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These column names are the exact keys that save puts. userid, customerId and guiderId
        // are INTEGER and all others are TEXT. userid as INTEGER PRIMARY KEY is SQLite's rowid
        // alias, so a row inserted without it gets a generated id.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + "userid INTEGER PRIMARY KEY, "
                + "shopid TEXT, usernick TEXT, topuserid TEXT, name TEXT, mobile TEXT, gender TEXT, "
                + "refreshtoken TEXT, accesstoken TEXT, appLogo TEXT, code TEXT, session TEXT, "
                + "logourl TEXT, authenticated TEXT, shopFrom TEXT, tmallShopName TEXT, "
                + "customerId INTEGER, customerLogo TEXT, customerName TEXT, isShareTips TEXT, "
                + "password TEXT, registerTime TEXT, "
                + "guiderCode TEXT, guiderId INTEGER, guiderShopBack TEXT, guiderShopID TEXT, storeId TEXT, "
                + "guiderShopLogo TEXT, guiderShopName TEXT, guiderShopNotice TEXT, guiderBack TEXT, "
                + "guiderLogo TEXT, guiderNick TEXT, businessId TEXT, businessName TEXT, businessLogo TEXT, "
                + "businessCode TEXT, storeName TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 只有第 1 版
    }

    public SQLiteDatabase getDatabase() {
        // Opens the database file, creating it through onCreate on first use.
        return getWritableDatabase();
    }

    /**
     * 用 customer 替换表中唯一的一行
     */
    public void save(CustomerBean customer) {
        ContentValues values = new ContentValues();
        String userId = customer.getUserId();
        // An optional minus and at most 18 digits cannot overflow a long, so parseLong never
        // throws here. For example, " 42 " stores 42, while "4a" or a 19-digit id leaves userid
        // out.
        if (userId != null && userId.trim().matches("-?\\d{1,18}")) {
            values.put("userid", Long.parseLong(userId.trim()));
        }
        values.put("shopid", customer.getShopId());
        values.put("usernick", customer.getUserNick());
        values.put("topuserid", customer.getTopUserId());
        values.put("name", customer.getName());
        values.put("mobile", customer.getMobile());
        values.put("gender", customer.getGender());
        values.put("refreshtoken", customer.getRefreshToken());
        values.put("accesstoken", customer.getAccessToken());
        values.put("appLogo", customer.getAppLogo());
        values.put("code", customer.getCode());
        values.put("session", customer.getSession());
        values.put("logourl", customer.getLogourl());
        values.put("authenticated", customer.getAuthenticated());
        values.put("shopFrom", customer.getShopFrom());
        values.put("tmallShopName", customer.getTmallShopName());
        // getCustomerId already returns an int, so the INTEGER column receives a number rather
        // than the raw text.
        values.put("customerId", customer.getCustomerId());
        values.put("customerLogo", customer.getCustomerLogo());
        values.put("customerName", customer.getCustomerName());
        values.put("isShareTips", customer.getIsShareTips());
        values.put("password", customer.getPassword());
        values.put("registerTime", customer.getRegisterTime());
        // Without a guide the guide columns are not put at all; because the old row is deleted
        // first, they read as NULL in the new row.
        GuideBean guide = customer.getGuideBean();
        if (guide != null) {
            values.put("guiderCode", guide.getGuiderCode());
            values.put("guiderId", guide.getGuiderId());
            values.put("guiderShopBack", guide.getGuiderShopBack());
            values.put("guiderShopID", guide.getGuiderShopID());
            values.put("storeId", guide.getStoreId());
            values.put("guiderShopLogo", guide.getGuiderShopLogo());
            values.put("guiderShopName", guide.getGuiderShopName());
            values.put("guiderShopNotice", guide.getGuiderShopNotice());
            values.put("guiderBack", guide.getGuiderBack());
            values.put("guiderLogo", guide.getGuiderLogo());
            values.put("guiderNick", guide.getGuiderNick());
            values.put("businessId", guide.getBusinessId());
            values.put("businessName", guide.getBusinessName());
            values.put("businessLogo", guide.getBusinessLogo());
            values.put("businessCode", guide.getBusinessCode());
            values.put("storeName", guide.getStoreName());
        }
        SQLiteDatabase db = getWritableDatabase();
        // Delete and insert commit together. If insertOrThrow fails, setTransactionSuccessful is
        // skipped and endTransaction rolls back. The previous row stays, and the exception reaches
        // the caller.
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            db.insertOrThrow(TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
