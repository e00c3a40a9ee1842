/* REPLACEMENT [R]: small working replacement of the outside library's NumberUtil (lenient parsing). */
package com.u1city.androidframe.common.number;

public class NumberUtil {
    /** trimmed parse, "12.0" -> 12; 0 if not a number */
    public static int toInt(String text) {
        return toInt(0, text);
    }

    /** trimmed parse, "12.0" -> 12; defaultValue if not a number */
    public static int toInt(int defaultValue, String text) {
        if (text == null) {
            return defaultValue;
        }
        String trimmed = text.trim();
        try {
            return Integer.parseInt(trimmed);
        } catch (NumberFormatException e) {
            try {
                double value = Double.parseDouble(trimmed);
                if (Double.isNaN(value) || Double.isInfinite(value)) {
                    return defaultValue;
                }
                return (int) value;
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    /** trimmed parse; 0 if not a number */
    public static double toDouble(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
