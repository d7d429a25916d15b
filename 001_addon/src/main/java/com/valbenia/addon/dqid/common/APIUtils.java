package com.valbenia.addon.dqid.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 *
 * Utility class with miscellaneous methods
 *
 */
public final class APIUtils {

    private APIUtils() {
        // There is no point to instantiate
    }

    /**
     * Null or non-numeric input gives 0, which cannot be told apart from a parsed "0".
     */
    public static int parseInt(final String value) {
        try {
            return Integer.parseInt(value);
        } catch (final NumberFormatException nfe) {
            return 0;
        }
    }

    /**
     * Get the formatted message, an empty string if null or empty.
     *
     * @param userMessage the user message to format.
     * @param locale the requested locale.
     *
     * @return an empty string or the message.
     */
    public static String getString(final UserMessage userMessage, final Locale locale) {
        return (userMessage == null) || AddonStringUtils.isEmpty(userMessage.formatMessage(locale)) ? "" : userMessage.formatMessage(locale);
    }

    /**
     * A limit of zero or less disables truncation. A truncated result is exactly lengthLimit
     * characters including the "...", so "abcdefghij" with limit 6 gives "abc...". A positive
     * limit must be at least 3, the length of the ellipsis.
     */
    public static String truncateString(final String value, final int lengthLimit) {
        if (AddonStringUtils.isEmpty(value)) {
            return "";
        } else if ((lengthLimit > 0) && (value.length() > lengthLimit)) {
            return value.substring(0, lengthLimit - "...".length()).concat("...");
        } else {
            return value;
        }

    }

    /**
     * <p>
     * An unmodifiable set created from an array of arguments.
     * </p>
     *
     * @param typeNames
     *            , arguments from which the unmodifiable set is created
     *
     * @return unmodifiable set from the arguments.
     */
    public static <T> Set<T> getSet(final T... typeNames) {
        // Duplicate arguments collapse into one entry, and argument order is not kept.
        final Set<T> set = new HashSet<>(Arrays.asList(typeNames));
        return Collections.unmodifiableSet(set);
    }

    private final static Map<String/*Date format Java*/, String/*Date format D3js*/> FORMAT_DATE_JAVA_TO_D3JS_MAP = INIT_FORMAT_DATE_JAVA_TO_D3JS_MAP();

    /**
     * Insertion order matters. Rules run one after another, and each rule sees the output of the
     * earlier ones. Longer tokens come first (EEEE before EEE, yyyy before yy) so that they are
     * replaced whole. For example, "dd/MM/yyyy" becomes "%d/%m/%Y".
     */
    private static Map<String, String> INIT_FORMAT_DATE_JAVA_TO_D3JS_MAP() {
        final Map<String, String> escapeMap = new LinkedHashMap<>();

        escapeMap.put("a", "%p");

        escapeMap.put("EEEE", "%A");
        escapeMap.put("EEE", "%a");

        escapeMap.put("MMMMM", "%B");
        escapeMap.put("MMMM", "%B");
        escapeMap.put("MMM", "%b");

        // "dd" goes through a placeholder because writing "%d" directly would let the next "d"
        // rule turn it into "%%e".
        escapeMap.put("dd", "TTTTTT"); //intermedial value
        escapeMap.put("d", "%e");

        escapeMap.put("HH", "%H");

        escapeMap.put("hh", "%I");

        escapeMap.put("DDD", "%j");

        escapeMap.put("MM", "%m");

        escapeMap.put("mm", "%M");

        escapeMap.put("SSS", "%L");

        escapeMap.put("ss", "%S");

        escapeMap.put("u", "%u");

        escapeMap.put("ww", "%V");

        escapeMap.put("yyyy", "%Y");
        escapeMap.put("yy", "%y");

        // Must stay last so that no earlier rule touches the "%d" it produces.
        escapeMap.put("TTTTTT", "%d"); //Replace intermedial value

        return escapeMap;
    }

    /**
     * Escape a Java date format string for d3js format
     *
     * @param str the Java date format
     *
     * @return the d3js date format, null if str is null
     */
    public static String escapeForChartAPIFormatDateD3js(final String str) {
        return escapeStringFor(str, FORMAT_DATE_JAVA_TO_D3JS_MAP);
    }

    private static String escapeStringFor(final String str,
            final Map<String, String> replacementMap) {
        if (str == null) {
            return null;
        }
        // The input is trimmed first; a null input returns null.
        String resultStr = str.trim();

        for (final Iterator<Map.Entry<String, String>> iterator = replacementMap.entrySet().iterator(); iterator.hasNext();) {
            final Map.Entry<String, String> entry = iterator.next();
            final String key = entry.getKey();
            if (!resultStr.contains(key)) {
                continue;
            }
            // replaceAll treats the key as a regex; the keys are plain letters only, so each one
            // matches literally.
            resultStr = resultStr.replaceAll(key, entry.getValue());
        }
        return resultStr;
    }
}
