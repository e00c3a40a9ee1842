/*
 * A BlankPageActivity that only passes the title 扫一扫 to its superclass.
 */
package app.zalletix.view.productList;

import app.zalletix.view.BlankPageActivity;

public class ScannerCameraActivity extends BlankPageActivity {

    public ScannerCameraActivity() {
        super("扫一扫");
    }
}
