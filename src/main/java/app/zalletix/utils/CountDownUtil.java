/*
 * Runs one Android CountDownTimer at a time and gives the listener each remaining time as
 * HH:mm:ss, then calls onFinish. The listener is read at every tick, so it can be set or replaced
 * while a countdown runs.
 */
package app.zalletix.utils;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * 倒计时，每个间隔把剩余时间交给监听
 */
public class CountDownUtil {
    private CountdownListener countdownListener;
    private CountDownTimer timer;

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    /**
     * @param totalMs    总时长
     * @param intervalMs 间隔
     * @param format     显示格式，调用方只用 2：HH:mm:ss
     */
    public void start(long totalMs, long intervalMs, int format) {
        // Without this cancel, a restart would leave the old timer still ticking into the same
        // listener.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(totalMs, intervalMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (countdownListener != null) {
                    countdownListener.onTick(formatTime(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                if (countdownListener != null) {
                    countdownListener.onFinish();
                }
            }
        };
        timer.start();
    }

    private static String formatTime(long millis) {
        long totalSeconds = millis / 1000;
        // For example, 3,725,400 ms is 3725 s, which is 1 h, 2 min and 5 s, shown as 01:02:05.
        // Hours do not wrap at 24, so 90000 s shows as 25:00:00.
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    public interface CountdownListener {
        void onTick(CharSequence time);

        void onFinish();
    }
}
