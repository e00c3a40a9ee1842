/*
 * A BlankPageActivity that only passes the title 支付结果 to its superclass.
 */
package app.zalletix.view.pay;

import app.zalletix.view.BlankPageActivity;

public class PayResultActivity extends BlankPageActivity {

    public PayResultActivity() {
        super("支付结果");
    }
}
