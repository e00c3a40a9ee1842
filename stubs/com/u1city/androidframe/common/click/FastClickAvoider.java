/* REPLACEMENT [R]: small working replacement of the outside library's FastClickAvoider. */
package com.u1city.androidframe.common.click;

import android.os.SystemClock;

public class FastClickAvoider {
    private final long interval;
    private boolean hasPrevious = false;
    private long previousTime;

    /** 500 ms */
    public FastClickAvoider() {
        this(500L);
    }

    public FastClickAvoider(long interval) {
        this.interval = interval;
    }

    /** true when this call comes within the interval of the previous call; the first call is never fast */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = hasPrevious && now - previousTime < interval;
        hasPrevious = true;
        previousTime = now;
        return fast;
    }
}
