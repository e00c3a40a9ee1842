/*
 * Resets order badge counts in preferences to zero. The per-type key is "order_count_" plus the
 * type, so type 2 writes "order_count_2".
 */
package app.zalletix.center;

import android.content.Context;

import com.u1city.androidframe.common.prefs.PrefsUtil;

/**
 * 订单角标数
 */
public class OrderCenterUtils {

    // 全部订单的角标清零
    public static void clearAllOrderCount(Context context) {
        PrefsUtil.putInt(context, "order_count_all", 0);
    }

    // 某一类订单的角标清零
    public static void clearOrderCount(Context context, int type) {
        PrefsUtil.putInt(context, "order_count_" + type, 0);
    }
}
