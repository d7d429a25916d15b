package com.valbenia.ui;

import java.util.Locale;

import com.onwbp.base.text.UserMessage;

/**
 * Stands in for the platform's API: the HTML and JavaScript output shared by every writer and
 * response context (component writers, pane writers, widget writers, ajax and renderer contexts).
 */
public interface UIBodyWriter
{
    Locale getLocale();

    UIBodyWriter add(String aString);

    UIBodyWriter add(int anInt);

    UIBodyWriter add(UserMessage aMessage);

    UIBodyWriter add_cr();

    UIBodyWriter add_cr(String aString);

    UIBodyWriter addJS(String aScript);

    UIBodyWriter addJS_cr();

    UIBodyWriter addJS_cr(String aScript);

    UIBodyWriter addSafeAttribute(String aName, String aValue);

    UIBodyWriter addSafeAttribute(String aName, UserMessage aValue);

    UIBodyWriter addSafeInnerHTML(String aText);

    UIBodyWriter addSafeInnerHTML(UserMessage aMessage);
}
