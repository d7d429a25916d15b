/*
 * Static helpers: escapes quote characters in attribute values with the quote-only escape map, and
 * builds the input tag used for a field.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.UIComponentWriter;

import java.util.HashMap;
import java.util.Map;

public final class HTMLUtils {

    /**
     * Only quotes are escaped: ' becomes &#39; and " becomes &#34;. Characters such as < and &
     * pass through unchanged.
     */
    private static final Map<Character, String> HTML_ESCAPE_MAP = new HashMap<>();
    static{
        HTML_ESCAPE_MAP.put('\'', "&#39;");
        HTML_ESCAPE_MAP.put('"', "&#34;");
    }

    private HTMLUtils() {

    }
    /**
     * Example: a"b'c becomes a&#34;b&#39;c.
     */
    public static String escapeStringForAttributeValue(String str){
        return escapeString(str,HTML_ESCAPE_MAP);
    }
    /**
     * Input that AddonStringUtils.isEmpty reports as empty is returned unchanged; otherwise each
     * character is replaced by its map entry or copied as it is.
     */
    private static String  escapeString(String str,Map<Character, String> escapeMap) {
        if (AddonStringUtils.isEmpty(str)) {
            return str;
        }

        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            String replacement = escapeMap.get(c);
            if (replacement == null) {
                sb.append(c);
            } else {
                sb.append(replacement);
            }
        }

        return sb.toString();
    }

    /**
     * Returns a text input tag whose value is defaultValue's string form, or none when
     * defaultValue is null.
     */
    public static HTMLInputFieldTag getInputFieldTag(
            UIComponentWriter writer , SchemaTypeName propertyType, Object defaultValue) {
        return new HTMLTextInputFieldTag(defaultValue);
    }
}
