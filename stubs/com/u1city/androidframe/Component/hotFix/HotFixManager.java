/* STAND-IN [S]: plain stand-in for the hot-fix (patch) service, which is not rebuilt; keeps the listener it is given. */
package com.u1city.androidframe.Component.hotFix;

import android.content.Context;

public class HotFixManager {
    private static HotFixManager instance;

    private Listener listener;

    public interface Listener {
    }

    private HotFixManager() {
    }

    public static synchronized HotFixManager getInstance(Context context) {
        if (instance == null) {
            instance = new HotFixManager();
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
