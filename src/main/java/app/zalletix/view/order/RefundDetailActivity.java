/*
 * A BlankPageActivity that only passes the title 退款详情 to its superclass.
 */
package app.zalletix.view.order;

import app.zalletix.view.BlankPageActivity;

public class RefundDetailActivity extends BlankPageActivity {

    public RefundDetailActivity() {
        super("退款详情");
    }
}
