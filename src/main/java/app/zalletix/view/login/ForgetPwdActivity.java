/*
 * A BlankPageActivity that only passes the title 忘记密码 to its superclass.
 */
package app.zalletix.view.login;

import app.zalletix.view.BlankPageActivity;

public class ForgetPwdActivity extends BlankPageActivity {

    public ForgetPwdActivity() {
        super("忘记密码");
    }
}
