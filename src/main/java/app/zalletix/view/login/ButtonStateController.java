/*
 * Watches a phone field, a code or password field and optionally an area-code label, and
 * recomputes after every text change whether both inputs are acceptable. The result always sets
 * the button's activated state, and also its enabled state unless setAutoEnable(false) was called.
 * setPasswordMode and setAutoEnable should be called before bind, because bind evaluates the state
 * once at once and afterwards only on text changes.
 */
package app.zalletix.view.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 手机号和验证码（或密码）都填好时激活按钮
 */
public class ButtonStateController {
    private final EditText phoneEt;
    private final EditText codeEt;
    private final Button button;
    private final TextView areaCodeTv;
    private boolean passwordMode = false;
    private boolean autoEnable = true;

    public ButtonStateController(EditText phoneEt, EditText codeEt, Button button, TextView areaCodeTv) {
        this.phoneEt = phoneEt;
        this.codeEt = codeEt;
        this.button = button;
        this.areaCodeTv = areaCodeTv;
    }

    /**
     * true: 第二个输入框是密码（6-16 位字母或数字）；false: 验证码（不为空）
     */
    public void setPasswordMode(boolean passwordMode) {
        this.passwordMode = passwordMode;
    }

    /**
     * true（默认）: 同时设置按钮是否可点；false: 只设置激活状态，由页面在点击时提示
     */
    public void setAutoEnable(boolean autoEnable) {
        this.autoEnable = autoEnable;
    }

    public void bind() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateState();
            }
        };
        phoneEt.addTextChangedListener(watcher);
        codeEt.addTextChangedListener(watcher);
        if (areaCodeTv != null) {
            areaCodeTv.addTextChangedListener(watcher);
        }
        // This first evaluation makes text that is already filled in count before any typing
        // happens.
        updateState();
    }

    private void updateState() {
        boolean ready = isPhoneFilled() && isCodeFilled();
        button.setActivated(ready);
        if (autoEnable) {
            button.setEnabled(ready);
        }
    }

    private boolean isPhoneFilled() {
        String phone = phoneEt.getText().toString().trim();
        // With no area-code label the phone is treated as mainland; with a label, only text ending
        // in +86 counts. Example: "+86" needs exactly 11 digits after trimming, while "+852"
        // accepts any non-empty text.
        boolean mainland = areaCodeTv == null || areaCodeTv.getText().toString().endsWith("+86");
        return mainland ? phone.matches("\\d{11}") : phone.length() > 0;
    }

    private boolean isCodeFilled() {
        String code = codeEt.getText().toString().trim();
        // Example: "abc123" passes in password mode, while "abc12" (5 characters) and "abc_123"
        // (underscore) fail. In code mode any non-blank text passes.
        return passwordMode ? code.matches("[A-Za-z0-9]{6,16}") : code.length() > 0;
    }
}
