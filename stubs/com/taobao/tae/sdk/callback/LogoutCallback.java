/* STAND-IN [S]: the Taobao SDK's logout callback, as TBaoAuthUtil calls it. */
package com.taobao.tae.sdk.callback;

public interface LogoutCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
