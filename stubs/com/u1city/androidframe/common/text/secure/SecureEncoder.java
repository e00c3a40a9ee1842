/* REPLACEMENT [R]: small working replacement of the outside library's SecureEncoder. */
package com.u1city.androidframe.common.text.secure;

import com.u1city.androidframe.common.text.encrypt.Md5Encoder;

public class SecureEncoder {
    /** mode 0: Md5Encoder.encode(key + data) */
    public static String encrypt(String key, String data, int mode) {
        if (mode != 0) {
            throw new IllegalArgumentException("unsupported mode " + mode);
        }
        return Md5Encoder.encode(key + data);
    }
}
