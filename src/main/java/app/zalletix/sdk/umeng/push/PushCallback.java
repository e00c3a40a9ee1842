/*
 * Implements PushManager.Callback, keeps the context it is given and adds no methods of its own.
 */
package app.zalletix.sdk.umeng.push;

import android.content.Context;

import moncity.umengcenter.push.PushManager;

/**
 * 推送回调
 */
public class PushCallback implements PushManager.Callback {
    private Context context;

    public PushCallback(Context context) {
        this.context = context;
    }
}
