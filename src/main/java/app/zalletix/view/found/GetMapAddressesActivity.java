/*
 * A BlankPageActivity that only passes the title 选择地址 to its superclass.
 */
package app.zalletix.view.found;

import app.zalletix.view.BlankPageActivity;

public class GetMapAddressesActivity extends BlankPageActivity {

    public GetMapAddressesActivity() {
        super("选择地址");
    }
}
