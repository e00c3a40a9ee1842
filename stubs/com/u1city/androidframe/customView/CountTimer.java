/* REPLACEMENT [R]: small working replacement of the outside library's CountTimer (verification-code countdown). */
package com.u1city.androidframe.customView;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/** 60 s with the view disabled showing "<n>s", then "重新获取" */
public class CountTimer {
    private static final int SECONDS = 60;

    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoEnable = true;
    private OnBacllkCountTimer onBacllkCountTimer;
    private int remaining;

    public interface OnBacllkCountTimer {
        void startTimerTvColor();

        void endTimerTvColor();
    }

    public CountTimer(TextView textView) {
        this.textView = textView;
    }

    /** whether the view is enabled again at the end (default true) */
    public void setAutoEnable(boolean autoEnable) {
        this.autoEnable = autoEnable;
    }

    public void setOnBacllkCountTimer(OnBacllkCountTimer onBacllkCountTimer) {
        this.onBacllkCountTimer = onBacllkCountTimer;
    }

    public void start() {
        handler.removeCallbacks(tick);
        remaining = SECONDS;
        textView.setEnabled(false);
        textView.setText(remaining + "s");
        if (onBacllkCountTimer != null) {
            onBacllkCountTimer.startTimerTvColor();
        }
        handler.postDelayed(tick, 1000);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining > 0) {
                textView.setText(remaining + "s");
                handler.postDelayed(this, 1000);
                return;
            }
            textView.setText("重新获取");
            if (autoEnable) {
                textView.setEnabled(true);
            }
            if (onBacllkCountTimer != null) {
                onBacllkCountTimer.endTimerTvColor();
            }
        }
    };
}
