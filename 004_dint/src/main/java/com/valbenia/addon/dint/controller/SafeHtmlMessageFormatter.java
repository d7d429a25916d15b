/*
 * Prepares message text for HTML through AddonStringUtils in a fixed order: formatToSafeHtml,
 * escapeSingleQuote, then formatWithHtmlLineSeparator.
 */
package com.valbenia.addon.dint.controller;

import com.valbenia.addon.utils.AddonStringUtils;

public interface SafeHtmlMessageFormatter {

    default String format(String message) {
        return AddonStringUtils.formatWithHtmlLineSeparator(
            AddonStringUtils.escapeSingleQuote(AddonStringUtils.formatToSafeHtml(message)));
    }
}
