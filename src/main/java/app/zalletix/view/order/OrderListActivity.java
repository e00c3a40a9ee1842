/*
 * A BlankPageActivity that only passes the title 我的订单 to its superclass.
 */
package app.zalletix.view.order;

import app.zalletix.view.BlankPageActivity;

public class OrderListActivity extends BlankPageActivity {

    public OrderListActivity() {
        super("我的订单");
    }
}
