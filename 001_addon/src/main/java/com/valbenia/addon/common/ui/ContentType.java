/*
 * Closed set of two content kinds, HTML and JS, each carrying the text written into sniplet URLs;
 * parse maps "js" to JS and any other text, null included, to HTML.
 */
package com.valbenia.addon.common.ui;

public final class ContentType {

  public final static ContentType HTML = new ContentType("html");

  public final static ContentType JS = new ContentType("js");

  private final String value;

  public final static ContentType parse(String value) {
    if (JS.value.equals(value))
      return JS;
    return HTML;
  }

  private ContentType(String value) {
    this.value = value;
  }

  public boolean isHTML() {
    return this == HTML;
  }

  public boolean isJS() {
    return this == JS;
  }

  public String format() {
    return this.value;
  }
}
