/*
 * A BlankPageActivity titled 填写邀请码 that, once created, listens for the ACTION_CLOSE_GUIDER_CODE
 * broadcast and finishes itself when that action arrives.
 */
package app.zalletix.view.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import app.zalletix.view.BlankPageActivity;

public class GuiderCodeActivity extends BlankPageActivity {

    public GuiderCodeActivity() {
        super("填写邀请码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 品牌加入成功后关闭本页
        setIntentFilter(new IntentFilter("ACTION_CLOSE_GUIDER_CODE"));
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        // The superclass handler runs first, so whatever it does with the broadcast still happens
        // before this screen closes.
        super.onReceiveBroadCast(context, intent);
        if ("ACTION_CLOSE_GUIDER_CODE".equals(intent.getAction())) {
            finish();
        }
    }
}
