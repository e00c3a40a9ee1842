/*
 * A BlankPageActivity that only passes the title 退款信息 to its superclass.
 */
package app.zalletix.view.order;

import app.zalletix.view.BlankPageActivity;

public class RefundInfoActivity extends BlankPageActivity {

    public RefundInfoActivity() {
        super("退款信息");
    }
}
