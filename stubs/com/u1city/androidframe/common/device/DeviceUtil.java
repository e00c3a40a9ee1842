/* REPLACEMENT [R]: small working replacement of the outside library's DeviceUtil. */
package com.u1city.androidframe.common.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceUtil {
    public DeviceUtil() {
    }

    public static String getBrand(Context context) {
        return Build.BRAND;
    }

    /** ANDROID_ID, or "" */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
