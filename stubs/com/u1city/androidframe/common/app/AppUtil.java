/* REPLACEMENT [R]: small working replacement of the outside library's AppUtil. */
package com.u1city.androidframe.common.app;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {
    public AppUtil() {
    }

    /** versionName of this package, "" if unknown */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
