/*
 * Creates one shared ImManager on first use and stores on it the context given to init and the
 * response given to setConfig. Because getInstance is synchronized, concurrent first calls still
 * produce a single instance, and init reaches that same instance.
 */
package app.zalletix.sdk.IM;

import android.content.Context;

import com.u1city.module.common.ApiResponse;

/**
 * 在线客服（IM）：保存初始化的上下文和登录后的配置
 */
public class ImManager {
    private static ImManager instance;
    private Context context;
    private ApiResponse config;

    private ImManager() {
    }

    public static synchronized ImManager getInstance() {
        if (instance == null) {
            instance = new ImManager();
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance().context = context;
    }

    public void setConfig(ApiResponse response) {
        this.config = response;
    }
}
