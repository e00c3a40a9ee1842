/*
 * Builds a dialog with no title bar from dialog_confirm, with a title and two text buttons that
 * default to cancel (取消) and confirm (确定). Its width is the given pixel value and its height wraps
 * the content. Callers change texts through the getters and attach handlers with the setters. No
 * handler is set by default, so a button click does nothing until one is given.
 */
package app.zalletix.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.zalletix.R;

/**
 * 标题加左右两个按钮的确认框
 */
public class ConfirmDialog extends Dialog {
    private TextView titleView;
    private TextView leftButton;
    private TextView rightButton;

    public ConfirmDialog(Context context, int widthPx) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        titleView = (TextView) findViewById(R.id.tv_confirm_title);
        leftButton = (TextView) findViewById(R.id.tv_confirm_left);
        rightButton = (TextView) findViewById(R.id.tv_confirm_right);
        leftButton.setText("取消");
        rightButton.setText("确定");
        // Called after setContentView, which has already created the window content.
        getWindow().setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public void setLeftButtonListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightButtonListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
