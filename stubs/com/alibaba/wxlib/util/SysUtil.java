/* STAND-IN [S]: the IM SDK's process helper. There is one process: it is the main one, never the IM
   service's. */
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

public class SysUtil {
    private static Application application;
    private static int shareChannelDomain;

    public static void setApplication(Application app) {
        application = app;
    }

    public static void setShareChannelDomain(int domain) {
        shareChannelDomain = domain;
    }

    public static boolean isTCMSServiceProcess(Context context) {
        return false;
    }

    public static boolean isMainProcess() {
        return true;
    }
}
