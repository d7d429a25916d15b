/*
 * Makes a short random code from the first five characters of an upper-cased random UUID.
 */
package com.valbenia.addon.dint.common.util;

import com.valbenia.addon.dint.common.constant.DintConstants;

import java.util.UUID;

public final class UUIDUtils {

    private static final int CODE_MAX_LENGTH = 5;

    public static String createUUID() {
        final String randomUUID = UUID.randomUUID().toString().toUpperCase(DintConstants.DEFAULT_LOCALE);
        String code = "";
        // UUID text is always 36 characters, so this always truncates: "f47ac10b-..." gives
        // "F47AC". Five hex digits allow 1,048,576 codes, so repeats can occur.
        if (randomUUID.length() > CODE_MAX_LENGTH) {
            code = randomUUID.substring(0, CODE_MAX_LENGTH);
        } else {
            code = randomUUID;
        }
        return code;
    }

    private UUIDUtils() {
    }
}
