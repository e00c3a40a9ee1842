/*
 * Shows a waiting dialog with no title bar, built from dialog_login with the given message.
 * Neither the back key nor a touch outside can close it, so the code that shows it must also
 * dismiss it.
 */
package app.zalletix.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import app.zalletix.R;

/**
 * 登录中的提示框：转圈和提示文字，不能取消
 */
public class LoginDialog extends Dialog {

    public LoginDialog(Context context, String msg) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login);
        ((TextView) findViewById(R.id.tv_login_message)).setText(msg);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
