/*
 * A BlankPageActivity that only passes the title 设置密码 to its superclass.
 */
package app.zalletix.view.login;

import app.zalletix.view.BlankPageActivity;

public class DynamicSettingPasswordActivity extends BlankPageActivity {

    public DynamicSettingPasswordActivity() {
        super("设置密码");
    }
}
