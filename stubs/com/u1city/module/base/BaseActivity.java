/* REPLACEMENT [R]: small working replacement of the outside library's BaseActivity (title + content layout,
   loading indicator, animated navigation, broadcast hook). */
package com.u1city.module.base;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

public class BaseActivity extends RxAppCompatActivity {
    protected String TAG = getClass().getSimpleName();

    private boolean firstLoading = false;
    private ProgressBar loadingView;
    private BroadcastReceiver broadcastReceiver;

    /** content layout below the title layout (titleLayout 0: none), then initView() and initData() */
    protected void onCreate(Bundle savedInstanceState, int layout, int titleLayout) {
        super.onCreate(savedInstanceState);
        setContentView(wrapLayouts(layout, titleLayout));
        initView();
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(wrapLayouts(layoutResID, 0));
        initView();
        initData();
    }

    private View wrapLayouts(int layout, int titleLayout) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (titleLayout != 0) {
            root.addView(getLayoutInflater().inflate(titleLayout, root, false));
        }
        root.addView(getLayoutInflater().inflate(layout, root, false));
        return root;
    }

    public void initView() {
    }

    public void initData() {
    }

    /** kept as a flag only */
    public void setFirstLoading(boolean firstLoading) {
        this.firstLoading = firstLoading;
    }

    /** a ProgressBar over the content (no dialog) */
    public void startLoading() {
        if (loadingView == null || loadingView.getParent() == null) {
            loadingView = new ProgressBar(this);
            addContentView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void finishAnimation() {
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public void startActivity(Intent intent, boolean anim) {
        startActivity(intent);
        if (anim) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public void startActivityForResult(Intent intent, int requestCode, boolean anim) {
        startActivityForResult(intent, requestCode);
        if (anim) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /** broadcasts matching the filter go to onReceiveBroadCast until onDestroy */
    public void setIntentFilter(IntentFilter filter) {
        if (broadcastReceiver == null) {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onReceiveBroadCast(context, intent);
                }
            };
        }
        registerReceiver(broadcastReceiver, filter);
    }

    public void onReceiveBroadCast(Context context, Intent intent) {
    }

    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = getApplicationContext().getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (packageName.equals(process.processName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        super.onDestroy();
    }
}
