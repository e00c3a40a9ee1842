/* STAND-IN [S]: the push SDK wrapper; init keeps the callback and settings, no push ever arrives. */
package moncity.umengcenter.push;

import android.content.Context;

public class PushManager {
    private Context context;
    private Callback callback;
    private boolean debug;
    private String packageName;

    public PushManager(Context context) {
        this.context = context;
    }

    public void init(Callback callback, boolean debug, String packageName) {
        this.callback = callback;
        this.debug = debug;
        this.packageName = packageName;
    }

    /**
     * 推送回调（这里没有推送，所以没有方法被调用）
     */
    public interface Callback {
    }
}
