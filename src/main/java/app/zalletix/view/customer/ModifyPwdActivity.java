/*
 * A BlankPageActivity that only passes the title 修改密码 to its superclass.
 */
package app.zalletix.view.customer;

import app.zalletix.view.BlankPageActivity;

public class ModifyPwdActivity extends BlankPageActivity {

    public ModifyPwdActivity() {
        super("修改密码");
    }
}
