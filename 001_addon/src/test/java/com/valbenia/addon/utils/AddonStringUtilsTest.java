/*
 * Pins AddonStringUtils' splitting, HTML and quote escaping, joining, whitespace collapsing and
 * capitalizing to fixed pairs of input and expected output.
 */
package com.valbenia.addon.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class AddonStringUtilsTest
{
    @Test
    void splittingKeepsEmptyTokensAndTakesTheSeparatorLiterally()
    {
        // The four pipes hold two "||" separators back to back, so one empty token sits between a
        // and b.
        assertArrayEquals(new String[] { "a", "", "b" }, AddonStringUtils.splitByStringSeparator("a||||b", "||"));
        // The dot stays inside a token, which shows the separator is matched as plain text.
        assertArrayEquals(new String[] { "a.b", "c" }, AddonStringUtils.splitByStringSeparator("a.b|c", "|"));
        assertArrayEquals(new String[] { "", "a", "b" }, AddonStringUtils.splitByCharSeparator("/a/b", '/'));
    }

    @Test
    void escapingForHtmlAndScript()
    {
        assertEquals("a &lt;b&gt; &amp; &quot;c&quot;", AddonStringUtils.formatToHtml("a <b> & \"c\""));
        assertEquals("it\\'s", AddonStringUtils.escapeSingleQuote("it's"));
    }

    @Test
    void joiningCollapsingAndCapitalizing()
    {
        assertEquals("a, b, c", AddonStringUtils.joinList(Arrays.asList("a", "b", "c"), ", "));
        assertEquals("a b c", AddonStringUtils.collapse("  a \t b\n\nc "));
        // With true the rest of the word is lower-cased, giving Name; with false only the first
        // letter changes, leaving NAME.
        assertEquals("Name", AddonStringUtils.capitalize("nAME", true));
        assertEquals("NAME", AddonStringUtils.capitalize("nAME", false));
    }
}
