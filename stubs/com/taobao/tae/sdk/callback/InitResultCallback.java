/* STAND-IN [S]: the Taobao SDK's init callback, as App calls it. */
package com.taobao.tae.sdk.callback;

public interface InitResultCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
