/*
 * Opens WebPageActivity for the registration protocol with a WebPageBean built by
 * WebPageBeanFactory.
 */
package app.zalletix.presenter.H5;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.model.modelWork.h5.WebPageBeanFactory;
import app.zalletix.view.H5.WebPageActivity;

/**
 * 打开 H5 页面
 */
public class H5Presenter {
    private Activity activity;

    public H5Presenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 用户注册协议
     */
    public void showProtocol(String title) {
        Intent intent = new Intent(activity, WebPageActivity.class);
        // WebPageActivity.initView reads the bean under this same "webPageBean" key and receives
        // null without it.
        intent.putExtra("webPageBean", WebPageBeanFactory.createRegisterPage(title));
        activity.startActivity(intent);
    }
}
