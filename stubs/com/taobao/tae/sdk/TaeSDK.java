/* STAND-IN [S]: the Taobao SDK entry point. Nothing is contacted; init and logout succeed, with the
   callback posted on the main looper. */
package com.taobao.tae.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taobao.tae.sdk.callback.InitResultCallback;
import com.taobao.tae.sdk.callback.LogoutCallback;

public class TaeSDK {
    private static int envIndex;

    public static void setEnvIndex(int index) {
        envIndex = index;
    }

    public static void asyncInit(Context context, final InitResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static void logout(Activity activity, final LogoutCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
