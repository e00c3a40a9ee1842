/* REPLACEMENT [R]: small working replacement of the outside library's ResponseListener (Volley-style reply
   callback that shows / hides the owning screen's loading indicator). */
package com.u1city.module.common;

import android.content.Context;

import com.android.volley.VolleyError;
import com.u1city.module.base.BaseActivity;

import org.json.JSONObject;

public abstract class ResponseListener {
    private final Context ownerContext;
    private boolean showLoading = true;

    public ResponseListener(Context context) {
        this.ownerContext = context;
    }

    public abstract void onResponse(JSONObject response);

    public abstract void onErrorResponse(VolleyError error);

    /** called before a request is sent: shows the owning screen's loading indicator */
    public void prepare() {
        if (showLoading && ownerContext instanceof BaseActivity) {
            final BaseActivity activity = (BaseActivity) ownerContext;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.startLoading();
                }
            });
        }
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /** the context this listener was made with (HttpClient tags its requests with it) */
    public Context getOwnerContext() {
        return ownerContext;
    }

    /** from HttpClient, on the main thread */
    public final void deliverReply(JSONObject response) {
        hideLoading();
        onResponse(response);
    }

    /** from HttpClient, on the main thread */
    public final void deliverError(VolleyError error) {
        hideLoading();
        onErrorResponse(error);
    }

    private void hideLoading() {
        if (ownerContext instanceof BaseActivity) {
            ((BaseActivity) ownerContext).stopLoading();
        }
    }
}
