/* REPLACEMENT [R]: small working replacement of the outside library's BaseApplication. */
package com.u1city.module.base;

import android.app.Application;

import com.u1city.module.common.LogUtil;

public class BaseApplication extends Application {
    private boolean pgyEnabled;
    private int footerBgColor;

    /** crash collection switch: only kept as a flag here */
    public void enablePgy(boolean enable) {
        pgyEnabled = enable;
    }

    /** sets LogUtil's tag and debug level */
    public void initLogger(String tag, boolean isDebug) {
        LogUtil.init(tag, isDebug);
    }

    /** colour resource for list footers: only kept here */
    public void setFooterBgColor(int colorRes) {
        footerBgColor = colorRes;
    }
}
