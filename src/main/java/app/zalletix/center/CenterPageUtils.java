/*
 * Records the given activity as the current one by storing it on App's shared context object.
 */
package app.zalletix.center;

import android.app.Activity;

import app.zalletix.core.App;

public class CenterPageUtils {

    // 记下当前页面
    public static void initPage(Activity activity) {
        App.getContext().setCurrentActivity(activity);
    }
}
