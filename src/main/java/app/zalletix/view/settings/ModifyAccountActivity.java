/*
 * A BlankPageActivity that only passes the title 修改账号 to its superclass.
 */
package app.zalletix.view.settings;

import app.zalletix.view.BlankPageActivity;

public class ModifyAccountActivity extends BlankPageActivity {

    public ModifyAccountActivity() {
        super("修改账号");
    }
}
