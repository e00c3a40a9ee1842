/* REPLACEMENT [R]: small working replacement of the outside library's StringUtil. */
package com.u1city.androidframe.common.text;

import android.widget.TextView;

public class StringUtil {
    /** null or "" */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** null or only white space */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** null -> "" */
    public static void setText(TextView view, String text) {
        view.setText(safeString(text));
    }

    /** null -> "" */
    public static String safeString(String text) {
        return text == null ? "" : text;
    }
}
