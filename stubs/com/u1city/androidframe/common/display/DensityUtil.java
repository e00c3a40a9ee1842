/* REPLACEMENT [R]: small working replacement of the outside library's DensityUtil. */
package com.u1city.androidframe.common.display;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
