/*
 * Drives the credit card page through Robolectric. The page opens with an order number and id,
 * takes a card number and CVC, and gets its expiry from a dialog of number pickers. Confirming
 * returns the card to the caller only when all three are set. Saved card fields in preferences
 * prefill the page, and leaving asks first. The pick helper walks the latest dialog's views to
 * check the pickers and confirm them.
 */
package app.zalletix.pay;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.pay.CreditCardSettingActivity;
import app.zalletix.view.pay.PayActivity;

import com.u1city.androidframe.common.prefs.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The credit card page PayActivity opens for its result. */
public class CreditCardSettingTest extends PayTestBase {

    @Before
    public void buyer1() {
        signIn(10001, "13800000001");
    }

    private static CreditCardSettingActivity open() {
        Intent intent = new Intent().putExtra("order_no", "202401010001").putExtra("order_id", 1);
        // setup() runs create, start and resume, so the page's fields are filled before this
        // returns.
        return Robolectric.buildActivity(CreditCardSettingActivity.class, intent).setup().get();
    }

    @Test
    public void cardIsReturnedOnlyWhenComplete() {
        CreditCardSettingActivity activity = open();
        assertEquals("订单编号: 202401010001", text(activity, R.id.mOrderTv));
        // The amount arrives from the server later, so the test waits for its view to show before
        // reading it.
        waitFor(() -> shown(activity, R.id.mOrderPayment));
        assertEquals("订单金额:  128.5", text(activity, R.id.mOrderPayment));

        type(activity, R.id.mCardNoEt, "4111111111111111");
        type(activity, R.id.mBackThreeEt, "123");
        tap(activity, R.id.comfirmBtn);
        // No expiry has been picked yet, so confirming must leave the page open.
        assertFalse(activity.isFinishing());

        tap(activity, R.id.mSelectTimeTv);
        // Null skips checking the pickers' starting values and just confirms them, which gives the
        // current month and year.
        pick(null);
        Calendar now = Calendar.getInstance();
        // Calendar months start at 0, hence the +1; the value is zero-padded, so March gives "03".
        String month = String.format(Locale.US, "%02d", now.get(Calendar.MONTH) + 1);
        assertEquals(month + "/" + now.get(Calendar.YEAR), text(activity, R.id.mSelectTimeTv));
        tap(activity, R.id.comfirmBtn);
        assertEquals(PayActivity.RESULT_SETTING_CREDIT, shadowOf(activity).getResultCode());
        Intent card = shadowOf(activity).getResultIntent();
        assertEquals("4111111111111111", card.getStringExtra("CardNum"));
        // The result holds the year followed by the two-digit month, the reverse of the month/year
        // text shown on the page.
        assertEquals(now.get(Calendar.YEAR) + month, card.getStringExtra("CardExpiry"));
        assertEquals("123", card.getStringExtra("CVC2"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedCardIsShownAndItsExpiryPickedAgain() {
        // The page reads these preference keys when it opens; the expiry is stored as the year,
        // then the month.
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "credit_card_num", "5500000000000004");
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "credit_card_expiry", "202712");
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "credit_card_cvc", "321");
        CreditCardSettingActivity activity = open();
        assertEquals("5500000000000004", text(activity, R.id.mCardNoEt));
        assertEquals("321", text(activity, R.id.mBackThreeEt));
        assertEquals("12/2027", text(activity, R.id.mSelectTimeTv));

        tap(activity, R.id.mSelectTimeTv);
        // The first picker must start at the saved year and the second at the saved month.
        pick(new int[]{2027, 12});
        assertEquals("12/2027", text(activity, R.id.mSelectTimeTv));
        tap(activity, R.id.comfirmBtn);
        assertEquals("202712", shadowOf(activity).getResultIntent().getStringExtra("CardExpiry"));
    }

    /** checks the year and month the open picker shows (unless null), then confirms them */
    private static void pick(int[] expected) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        for (View view : views) {
            if (view instanceof NumberPicker && expected != null) {
                assertEquals(expected[0], ((NumberPicker) view).getValue());
                // After the first NumberPicker matches, the array shifts so that the next picker
                // is checked against the month.
                expected = new int[]{expected[1], 0};
            }
        }
        for (View view : views) {
            if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
        assertFalse(picker.isShowing());
    }

    /**
     * Depth-first, with each parent before its children, so pickers come in layout order; pick
     * relies on this to check the year before the month.
     */
    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    @Test
    public void leavingAsksFirst() {
        CreditCardSettingActivity activity = open();
        tap(activity, R.id.ibt_back);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出？", dialogText(dialog, R.id.tv_confirm_title));
        assertEquals("否", dialogText(dialog, R.id.tv_confirm_left));
        dialog.findViewById(R.id.tv_confirm_left).performClick();
        assertFalse(dialog.isShowing());
        // onBackPressed shows the same dialog instance again, which is why the old reference is
        // checked.
        activity.onBackPressed();
        assertTrue(dialog.isShowing());
        assertEquals("是", dialogText(dialog, R.id.tv_confirm_right));
        dialog.findViewById(R.id.tv_confirm_right).performClick();
        assertTrue(activity.isFinishing());
    }
}
