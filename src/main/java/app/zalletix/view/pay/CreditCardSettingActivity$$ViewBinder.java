/*
 * Connects the credit card screen's layout to its fields and its click handler. bind looks up each
 * required view in source by id, casts it into the matching field of target, and routes taps on
 * the clickable views to target.click. unbind clears the same fields so the activity no longer
 * holds those views.
 */
package app.zalletix.view.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CreditCardSettingActivity$$ViewBinder<T extends CreditCardSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is given a description naming the field, so a layout that lacks the id fails
        // inside bind with a message saying which field could not be filled.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.mOrderTv, "field 'mOrderTv'");
        target.mOrderTv = finder.castView(view, R.id.mOrderTv, "field 'mOrderTv'");
        view = finder.findRequiredView(source, R.id.mOrderPayment, "field 'mOrderPayment'");
        target.mOrderPayment = finder.castView(view, R.id.mOrderPayment, "field 'mOrderPayment'");
        view = finder.findRequiredView(source, R.id.mCardNoEt, "field 'mCardNoEt'");
        target.mCardNoEt = finder.castView(view, R.id.mCardNoEt, "field 'mCardNoEt'");
        view = finder.findRequiredView(source, R.id.mSelectTimeTv, "field 'mSelectTimeTv' and method 'click'");
        target.mSelectTimeTv = finder.castView(view, R.id.mSelectTimeTv, "field 'mSelectTimeTv'");
        // The expiry text is both a stored field and a click target, so one lookup gives it a
        // field assignment and a listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.mBackThreeEt, "field 'mBackThreeEt'");
        target.mBackThreeEt = finder.castView(view, R.id.mBackThreeEt, "field 'mBackThreeEt'");
        // The back and confirm buttons are only click targets and get no field, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ibt_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.comfirmBtn, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Only the six fields set in bind are nulled here; the listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.titleTv = null;
        target.mOrderTv = null;
        target.mOrderPayment = null;
        target.mCardNoEt = null;
        target.mSelectTimeTv = null;
        target.mBackThreeEt = null;
    }
}
