/*
 * Application subclass that holds process-wide state and starts SDKs. onCreate first loads the
 * stored customer and sets the hot-fix listener. It then registers a logout receiver, builds a
 * device identifier and starts push. The remaining SDKs start only outside the TCMS service
 * process, and analytics, IM, logging, sharing, live show and app indexing start only in the main
 * process. Other code reaches the instance through getContext() and reads location, selected goods
 * and foreground flags from its public fields.
 */
package app.zalletix.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.support.multidex.MultiDex;

import app.zalletix.R;
import app.zalletix.center.AppIndexingListener;
import app.zalletix.hotfix.HotFixListener;
import app.zalletix.sdk.IM.ImManager;
import app.zalletix.sdk.umeng.push.PushCallback;
import app.zalletix.view.liveShow.LiveShowManager;
import app.zalletix.view.login.LoginActivity;

import com.alibaba.wxlib.util.SysUtil;
import com.taobao.tae.sdk.TaeSDK;
import com.taobao.tae.sdk.callback.InitResultCallback;
import com.u1city.androidframe.Component.AppIndexing.AppIndexingManager;
import com.u1city.androidframe.Component.hotFix.HotFixManager;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.module.common.LogUtil;
import com.u1city.module.base.BaseApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;

import moncity.umengcenter.push.PushManager;

public class App extends BaseApplication {


    private static final String TAG = App.class.getName();
    /**
     * Holds the running instance; it is null until onCreate assigns it, so nothing that calls
     * getContext() may run earlier.
     */
    public static App context;
    private Activity currentActivity;
    /**
     * 经度
     */
    public double customerLng = 0.0;
    /**
     * 纬度
     */
    public double customerLat = 0.0;
    public String customerCity = "";
    /**
     * 门店距离
     */
    public String distance;
    //记录是否被激活，即切换到了前台！
    public boolean isActive = true;
    /**
     * 记录app是否已启动
     */
    private boolean isAppStart = false;
    //退出登录广播
    private BroadcastReceiver loginOutReceiver;
    public HashMap<String, String> selectedGoods = new HashMap<>();

    public HashMap<String, String> getSelectedGoods() {
        return selectedGoods;
    }

    public void setSelectedGoods(HashMap<String, String> selectedGoods) {
        this.selectedGoods = selectedGoods;
    }

    //退出登录广播的防重复间隔
    private FastClickAvoider fastClickAvoider = new FastClickAvoider(1000L);

    /**
     * 唯一标示
     */
    public String deviceUniqueIndentify = "";
    /**
     * 增量补丁
     */
    private void checkPatch(){
        //初始化客户信息
        AppConfig.loadCustomer(this);
        HotFixManager.getInstance(this).setListener(new HotFixListener(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before checkPatch, because AppConfig.loadCustomer triggers AppConfig's
        // static initializer, which reads string resources through App.getContext().
        context = this;
        checkPatch();
        // The receiver is built once and kept in the field; onTerminate unregisters it and resets
        // the field to null.
        if (loginOutReceiver == null) {
            loginOutReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A logout broadcast that arrives within the avoider's 1000L interval of the
                    // previous one is dropped, so a burst of broadcasts opens the login screen
                    // once.
                    if (fastClickAvoider.isFastClick())
                        return;
                    if (intent.getAction().equals("com.zalletix.action_lgoin_out")) {
                        String msg = intent.getStringExtra("msg");
                        Intent goLogout = new Intent(context, LoginActivity.class);
                        goLogout.putExtra("flag", 1);
                        goLogout.putExtra("msg", msg);
                        // NEW_TASK is required because startActivity runs on the application
                        // context rather than an Activity, and CLEAR_TOP removes activities
                        // stacked above an existing login screen.
                        goLogout.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goLogout);
                    }
                }
            };
        }

        IntentFilter loginOutFilter = new IntentFilter();
        loginOutFilter.addAction("com.zalletix.action_lgoin_out");
        // Only senders holding the app's signature permission (the app itself) can force a logout.
        this.registerReceiver(loginOutReceiver, loginOutFilter, getPackageName() + ".permission.LOGIN_OUT", null);

        // Concatenates ANDROID_ID with the build fingerprint; if the ID lookup returns null, Java
        // string concatenation puts the text "null" in front of the fingerprint.
        deviceUniqueIndentify = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID) + Build.FINGERPRINT;
        LogUtil.d("deviceUniqueIndentify =" + deviceUniqueIndentify);
        new PushManager(this).init(new PushCallback(this), true, "app.zalletix");

        //旺信初始化
        SysUtil.setApplication(this);
        SysUtil.setShareChannelDomain(3);
        // Everything inside runs only outside the TCMS service process, so that process gets only
        // the receiver, push and SysUtil setup above.
        if (!SysUtil.isTCMSServiceProcess(this)) {
            //环境初始化
            TaeSDK.setEnvIndex(1);
            TaeSDK.asyncInit(this, new InitResultCallback() {
                @Override
                public void onFailure(int arg0, String arg1) {
                    LogUtil.d("init fail", "" + arg0);
                }

                @Override
                public void onSuccess() {
                }
            });
            // Only the main process builds the live show and app indexing managers, so
            // getLiveShowManager and getAppIndexingManager return null in every other process.
            if (SysUtil.isMainProcess()) {
                //对主进程进行初始化，其他进程则不需要
                MobclickAgent.setDebugMode(!isRelease());
                ImManager.init(getContext());
                //蒲公英收集bug
				enablePgy(!isRelease());
				initLogger("", !isRelease());
				setFooterBgColor(R.color.background_color);

				UMShareAPI.get(this);
				Config.isUmengSina = true;
				Config.DEBUG = !isRelease();
                //第三方模块初始化在这
                // 配置需要分享的相关平台
                PlatformConfig.setWeixin(AppConfig.appId, AppConfig.weichatSecret);
                PlatformConfig.setQQZone(AppConfig.qzAppId, AppConfig.qqAppKey);
                liveShowManager = new LiveShowManager();
                appIndexingManager = new AppIndexingManager(new AppIndexingListener());
            }
        }
    }

    private AppIndexingManager appIndexingManager;
    private LiveShowManager liveShowManager;

    public AppIndexingManager getAppIndexingManager() {
        return appIndexingManager;
    }

    public LiveShowManager getLiveShowManager() {
        return liveShowManager;
    }

    @Override
    public void initLogger(String tag, boolean isDebug) {
        super.initLogger(tag, isDebug);
    }

    /**
     * Compares the DEBUG_RELEASE string resource with "true" exactly; any other value, including
     * "True", counts as a debug build.
     */
    public boolean isRelease() {
        return "true".equals(getString(R.string.DEBUG_RELEASE));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public static App getContext() {
        return context;
    }

    /**
     * Only stores the reference; nothing in this class sets it, so it stays null until some other
     * code calls this.
     */
    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The field is reset after unregistering, so a repeated call skips the unregister.
        if (loginOutReceiver != null) {
            this.unregisterReceiver(loginOutReceiver);
            loginOutReceiver = null;
        }
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isAppStart() {
        return isAppStart;
    }

    public void setIsAppStart(boolean isAppStart) {
        this.isAppStart = isAppStart;
    }

}
