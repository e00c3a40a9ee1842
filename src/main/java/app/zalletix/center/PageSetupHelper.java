/*
 * Sets the activity window's soft-input mode once, OR-ing the pan-adjust and hidden-state flags
 * into a single value.
 */
package app.zalletix.center;

import android.app.Activity;
import android.view.WindowManager;

public class PageSetupHelper {

    // 软键盘: 不挤压布局, 进入时隐藏
    public static void setup(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
