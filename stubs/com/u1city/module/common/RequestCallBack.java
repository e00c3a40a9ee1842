/* REPLACEMENT [R]: small working replacement of the outside library's RequestCallBack (reads the reply envelope
   and calls onSuccess / onFailure / onError). */
package com.u1city.module.common;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public abstract class RequestCallBack extends ResponseListener {
    private final boolean showMessage;

    public RequestCallBack(Context context) {
        this(context, true, true);
    }

    public RequestCallBack(Context context, boolean showLoading) {
        this(context, showLoading, true);
    }

    public RequestCallBack(Context context, boolean showLoading, boolean showMessage) {
        super(context);
        setShowLoading(showLoading);
        this.showMessage = showMessage;
    }

    /** reply with Code "000" */
    public abstract void onSuccess(ApiResponse response) throws Exception;

    /** 0: the server answered a failure, 1: no reply (network), 2: onSuccess threw */
    public abstract void onError(int errorCode);

    /** reply with another Code: shows its Message, then onError(0) */
    public void onFailure(ApiResponse response) {
        String message = response.getMessage();
        if (showMessage && message != null && message.length() > 0 && getOwnerContext() != null) {
            Toast.makeText(getOwnerContext(), message, Toast.LENGTH_SHORT).show();
        }
        onError(0);
    }

    @Override
    public void onResponse(JSONObject json) {
        ApiResponse response = new ApiResponse(json);
        if (response.isSuccess()) {
            try {
                onSuccess(response);
            } catch (Exception e) {
                LogUtil.e(Log.getStackTraceString(e));
                onError(2);
            }
        } else {
            onFailure(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        onError(1);
    }
}
