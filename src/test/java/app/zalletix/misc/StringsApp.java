/*
 * Test application whose getString results can be replaced per resource id through the shared
 * STRINGS map; ids missing from the map fall back to the normal resources.
 */
package app.zalletix.misc;

import android.content.res.Resources;

import app.zalletix.core.App;

import java.util.HashMap;
import java.util.Map;

/** The app built with other values of its build strings (MORE_STORE_ID, UPDATE_RELEASE): @Config(application = ...). */
public class StringsApp extends App {
    /**
     * Static and shared by every instance; the constructor clears it, so a test must put its
     * entries after the app is created.
     */
    static final Map<Integer, String> STRINGS = new HashMap<>();
    private Resources resources;

    public StringsApp() {
        STRINGS.clear();
    }

    @Override
    public Resources getResources() {
        // Built once and reused, so every caller sees the same overriding wrapper.
        if (resources == null) {
            Resources base = super.getResources();
            resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return STRINGS.containsKey(id) ? STRINGS.get(id) : super.getString(id);
                }
            };
        }
        return resources;
    }
}
