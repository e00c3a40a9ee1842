/*
 * A BlankPageActivity that only passes the title 修改支付密码 to its superclass.
 */
package app.zalletix.view.customer;

import app.zalletix.view.BlankPageActivity;

public class ModifyPayPwdActivity extends BlankPageActivity {

    public ModifyPayPwdActivity() {
        super("修改支付密码");
    }
}
