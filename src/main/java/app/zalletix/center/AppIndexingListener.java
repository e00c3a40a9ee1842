package app.zalletix.center;

import com.u1city.androidframe.Component.AppIndexing.AppIndexingManager;

/**
 * App Indexing 回调
 */
public class AppIndexingListener implements AppIndexingManager.Listener {
}
