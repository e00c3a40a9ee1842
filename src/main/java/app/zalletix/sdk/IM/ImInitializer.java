/*
 * Keeps the latest login response in a static field, and each init call replaces the one before.
 */
package app.zalletix.sdk.IM;

import com.u1city.module.common.ApiResponse;

/**
 * IM 账号信息：保存登录返回的数据
 */
public class ImInitializer {
    private static ApiResponse accountInfo;

    public static void init(ApiResponse response) {
        accountInfo = response;
    }
}
