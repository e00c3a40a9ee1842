/* STAND-IN [S]: the page statistics SDK; page start and end are accepted and sent nowhere. */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
