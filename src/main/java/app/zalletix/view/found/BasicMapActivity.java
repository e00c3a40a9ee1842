/*
 * A BlankPageActivity that only passes the title 地图 to its superclass.
 */
package app.zalletix.view.found;

import app.zalletix.view.BlankPageActivity;

public class BasicMapActivity extends BlankPageActivity {

    public BasicMapActivity() {
        super("地图");
    }
}
