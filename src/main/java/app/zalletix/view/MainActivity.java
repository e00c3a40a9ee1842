/*
 * Home page, shown as a blank page titled 首页 (home page) through BlankPageActivity.
 */
package app.zalletix.view;

public class MainActivity extends BlankPageActivity {

    public MainActivity() {
        super("首页");
    }
}
