/*
 * Implements HotFixManager.Listener and keeps the Context passed at construction in a field.
 */
package app.zalletix.hotfix;

import android.content.Context;

import com.u1city.androidframe.Component.hotFix.HotFixManager;

/**
 * 热修复回调
 */
public class HotFixListener implements HotFixManager.Listener {
    private Context context;

    public HotFixListener(Context context) {
        this.context = context;
    }
}
