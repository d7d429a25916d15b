/*
 * Stateless static helpers over strings; each method reads its input once and builds a new value.
 * The two HTML methods share escapeHtml, joinList feeds joinStrings, and splitByCharSeparator
 * turns its char into a string for splitByStringSeparator. Null input gives null or an empty
 * string depending on the method, as each method's own comment states.
 */
package com.valbenia.addon.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * String utilities shared by the add-ons: emptiness, escaping for HTML, JavaScript and primary keys,
 * joining and splitting.
 */
public final class AddonStringUtils
{
    /**
     * Private so that the class is used only through its static methods.
     */
    private AddonStringUtils()
    {
    }

    /**
     * @return true if the string is <code>null</code> or has no character.
     */
    public static boolean isEmpty(final String aString)
    {
        return aString == null || aString.length() == 0;
    }

    /**
     * Escapes the single quotes of a text put in a JavaScript string delimited by single quotes:
     * it's becomes it\'s.
     *
     * @return the escaped text, <code>null</code> for <code>null</code>.
     */
    public static String escapeSingleQuote(final String aString)
    {
        if (aString == null)
        {
            return null;
        }
        // String.replace matches literally, not as a regular expression, so every single quote is
        // escaped in one pass.
        return aString.replace("'", "\\'");
    }

    /**
     * Escapes the characters that HTML gives a meaning to: &amp;, &lt;, &gt; and the double quote.
     *
     * @return the escaped text, an empty string for <code>null</code>.
     */
    public static String formatToHtml(final String aString)
    {
        return escapeHtml(aString, false);
    }

    /**
     * Like {@link #formatToHtml(String)}, and escapes the single quote too, so that the result is
     * safe in an attribute delimited by single quotes as well as in a text.
     *
     * @return the escaped text, an empty string for <code>null</code>.
     */
    public static String formatToSafeHtml(final String aString)
    {
        return escapeHtml(aString, true);
    }

    /**
     * Escaping one character at a time means the ampersands written for entities are never escaped
     * again: "<" gives "&lt;", whereas chained replacements in the wrong order would give
     * "&amp;lt;".
     */
    private static String escapeHtml(final String aString, final boolean isSingleQuoteEscaped)
    {
        if (aString == null)
        {
            return "";
        }
        // Sixteen extra chars leave room for a few entities before the builder has to grow; it
        // still grows as needed.
        final StringBuilder builder = new StringBuilder(aString.length() + 16);
        for (int i = 0; i < aString.length(); i++)
        {
            final char c = aString.charAt(i);
            switch (c)
            {
            case '&':
                builder.append("&amp;");
                break;
            case '<':
                builder.append("&lt;");
                break;
            case '>':
                builder.append("&gt;");
                break;
            case '"':
                builder.append("&quot;");
                break;
            case '\'':
                // With the flag off the quote is copied as is; with it on, "it's" becomes
                // "it&#39;s".
                builder.append(isSingleQuoteEscaped ? "&#39;" : "'");
                break;
            default:
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Escapes a text put in a JavaScript string literal (delimited by single or double quotes):
     * backslash, quotes, line breaks, tab, and "&lt;/" so that it cannot close a script element.
     *
     * @return the escaped text, an empty string for <code>null</code>.
     */
    public static String formatToScript(final String aString)
    {
        if (aString == null)
        {
            return "";
        }
        // Same one-pass approach as escapeHtml, so the backslashes this loop writes are never
        // doubled a second time.
        final StringBuilder builder = new StringBuilder(aString.length() + 16);
        for (int i = 0; i < aString.length(); i++)
        {
            final char c = aString.charAt(i);
            switch (c)
            {
            case '\\':
                builder.append("\\\\");
                break;
            case '\'':
                builder.append("\\'");
                break;
            case '"':
                builder.append("\\\"");
                break;
            // Raw line breaks would end a JavaScript string literal, so they become the
            // two-character sequences \n and \r.
            case '\n':
                builder.append("\\n");
                break;
            case '\r':
                builder.append("\\r");
                break;
            case '\t':
                builder.append("\\t");
                break;
            case '/':
                // The slash is escaped only when the input character just before it is '<', so
                // "</script>" becomes "<\/script>" while "a/b" stays as it is.
                builder.append(i > 0 && aString.charAt(i - 1) == '<' ? "\\/" : "/");
                break;
            default:
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Replaces each line break (CR LF, LF or CR) by an HTML line break.
     *
     * @return the text with &lt;br/&gt; in place of line breaks, <code>null</code> for
     *         <code>null</code>.
     */
    public static String formatWithHtmlLineSeparator(final String aString)
    {
        if (aString == null)
        {
            return null;
        }
        // The CR LF pair is replaced first; otherwise "a\r\nb" would go through the
        // single-character replacements and give two <br/> tags instead of one.
        return aString.replace("\r\n", "<br/>").replace("\n", "<br/>").replace("\r", "<br/>");
    }

    /**
     * Escapes the characters that have a meaning in the formatted form of a composite primary
     * key: the backslash and the separator "|" get a backslash before them, so a|b becomes a\|b.
     *
     * @return the escaped value, <code>null</code> for <code>null</code>.
     */
    public static String escapeSpecialCharactersForPrimaryKey(final String aString)
    {
        if (aString == null)
        {
            return null;
        }
        // Backslashes are doubled before pipes are escaped. In the other order, the backslash
        // added before each pipe would itself be doubled, turning a|b into a\\|b instead of a\|b.
        return aString.replace("\\", "\\\\").replace("|", "\\|");
    }

    /**
     * Collapses the white spaces as the XML Schema "collapse" facet does: tabs, line feeds and
     * carriage returns become spaces, runs of spaces become one space, and leading and trailing
     * spaces are removed.
     *
     * @return the collapsed text, <code>null</code> for <code>null</code>.
     */
    public static String collapse(final String aString)
    {
        if (aString == null)
        {
            return null;
        }
        final StringBuilder builder = new StringBuilder(aString.length());
        boolean isPendingSpace = false;
        for (int i = 0; i < aString.length(); i++)
        {
            final char c = aString.charAt(i);
            // Only these four characters count as white space; other Unicode spaces are kept as
            // ordinary characters.
            if (c == ' ' || c == '\t' || c == '\n' || c == '\r')
            {
                // A space is owed only once something has been written, which drops leading white
                // space. A run of white space sets the flag repeatedly but yields one space.
                // Trailing white space sets it with nothing after, so that space is never written.
                // Example: "  a \t b  " gives "a b".
                isPendingSpace = builder.length() > 0;
                continue;
            }
            if (isPendingSpace)
            {
                builder.append(' ');
                isPendingSpace = false;
            }
            builder.append(c);
        }
        return builder.toString();
    }

    /**
     * Puts the first character in upper case.
     *
     * @param isRestInLowerCase
     *            when true, the other characters are put in lower case; otherwise they are kept.
     * @return the capitalized text, the input itself when it is empty.
     */
    public static String capitalize(final String aString, final boolean isRestInLowerCase)
    {
        // Covers null too, so null gives null.
        if (isEmpty(aString))
        {
            return aString;
        }
        final String rest = aString.substring(1);
        // Only the first char is upper-cased on its own, and rest.toLowerCase uses the default
        // locale. Example: "hELLO" gives "Hello" with the flag and "HELLO" without it.
        return Character.toUpperCase(aString.charAt(0)) + (isRestInLowerCase ? rest.toLowerCase() : rest);
    }

    /**
     * Joins the elements of the collection, in its order, with the separator between them.
     *
     * @return the joined text, an empty string for a <code>null</code> or empty collection.
     */
    public static String joinList(final Collection<?> aList, final String aSeparator)
    {
        if (aList == null)
        {
            return "";
        }
        return joinStrings(aList.iterator(), aSeparator);
    }

    /**
     * Joins the elements given by the iterator, in order, with the separator between them.
     *
     * @return the joined text, an empty string for a <code>null</code> or empty iterator.
     */
    public static String joinStrings(final Iterator<?> anIterator, final String aSeparator)
    {
        final StringBuilder builder = new StringBuilder();
        if (anIterator == null)
        {
            return "";
        }
        while (anIterator.hasNext())
        {
            // StringBuilder.append(Object) writes "null" for a null element and the element's
            // toString otherwise.
            builder.append(anIterator.next());
            // Checking hasNext places the separator only between elements, never after the last; a
            // null separator joins them with nothing. Example: a, b, c with ", " gives "a, b, c".
            if (anIterator.hasNext() && aSeparator != null)
            {
                builder.append(aSeparator);
            }
        }
        return builder.toString();
    }

    /**
     * Replaces every occurrence of the searched text (taken literally) by the replacement.
     *
     * @return the new text, the input itself when it or the searched text is empty.
     */
    public static String replace(final String aString, final String aSearched, final String aReplacement)
    {
        // A null replacement also returns the input unchanged rather than failing.
        if (isEmpty(aString) || isEmpty(aSearched) || aReplacement == null)
        {
            return aString;
        }
        return aString.replace(aSearched, aReplacement);
    }

    /**
     * Splits the text at each occurrence of the separator (taken literally, not as a regular
     * expression). Every token is kept, empty ones too: "a||b" gives "a", "", "b".
     *
     * @return the tokens, <code>null</code> for <code>null</code>.
     */
    public static String[] splitByStringSeparator(final String aString, final String aSeparator)
    {
        if (aString == null)
        {
            return null;
        }
        // An empty or null separator cannot split, so the whole text becomes the single token.
        if (isEmpty(aSeparator))
        {
            return new String[] { aString };
        }
        final List<String> tokens = new ArrayList<>();
        int start = 0;
        int index;
        while ((index = aString.indexOf(aSeparator, start)) >= 0)
        {
            tokens.add(aString.substring(start, index));
            // Searching resumes after the whole separator, so matches never overlap: "aaa" split
            // by "aa" gives "" and "a".
            start = index + aSeparator.length();
        }
        // The remainder after the last separator is always added, so a trailing separator yields a
        // final empty token: "a|" gives "a" and "".
        tokens.add(aString.substring(start));
        return tokens.toArray(new String[tokens.size()]);
    }

    /**
     * Splits the text at each occurrence of the separator character. Every token is kept, empty
     * ones too: "/a/b" gives "", "a", "b".
     *
     * @return the tokens, <code>null</code> for <code>null</code>.
     */
    public static String[] splitByCharSeparator(final String aString, final char aSeparator)
    {
        return splitByStringSeparator(aString, String.valueOf(aSeparator));
    }
}
