/* REPLACEMENT [R]: small working replacement of the outside library's PasswordWatcher. */
package com.u1city.androidframe.common.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** keeps letters and digits only, at most 16 */
public class PasswordWatcher implements TextWatcher {
    private static final int MAX_LENGTH = 16;

    private final EditText editText;
    public PasswordWatcher(EditText editText, Context context) {
        this.editText = editText;
    }

    public static boolean isValidPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String kept = text.replaceAll("[^A-Za-z0-9]", "");
        if (kept.length() > MAX_LENGTH) {
            kept = kept.substring(0, MAX_LENGTH);
        }
        if (!kept.equals(text)) {
            // setText calls this watcher again, which then finds nothing to change
            editText.setText(kept);
            editText.setSelection(kept.length());
        }
    }
}
