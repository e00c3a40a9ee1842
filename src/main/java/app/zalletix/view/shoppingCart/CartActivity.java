/*
 * A BlankPageActivity that only passes the title 购物车 to its superclass.
 */
package app.zalletix.view.shoppingCart;

import app.zalletix.view.BlankPageActivity;

public class CartActivity extends BlankPageActivity {

    public CartActivity() {
        super("购物车");
    }
}
