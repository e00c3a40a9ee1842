/*
 * A BlankPageActivity that only passes the title 订单详情 to its superclass.
 */
package app.zalletix.view.order;

import app.zalletix.view.BlankPageActivity;

public class OrderDetailActivity extends BlankPageActivity {

    public OrderDetailActivity() {
        super("订单详情");
    }
}
