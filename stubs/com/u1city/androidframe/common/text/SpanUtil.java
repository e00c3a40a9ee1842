/* REPLACEMENT [R]: small working replacement of the outside library's SpanUtil (coloured text span). */
package com.u1city.androidframe.common.text;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpanUtil {
    /** colors text[start, end) with a hex colour such as "#FF5C30" */
    public static SpannableStringBuilder getColorSpan(String text, String color, int start, int end) {
        return getColorSpan(text, Color.parseColor(color), start, end);
    }

    /** colors text[start, end) with an int colour */
    public static SpannableStringBuilder getColorSpan(String text, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
