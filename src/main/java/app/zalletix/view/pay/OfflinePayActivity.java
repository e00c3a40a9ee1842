/*
 * A BlankPageActivity that only passes the title 货到付款 to its superclass.
 */
package app.zalletix.view.pay;

import app.zalletix.view.BlankPageActivity;

public class OfflinePayActivity extends BlankPageActivity {

    public OfflinePayActivity() {
        super("货到付款");
    }
}
