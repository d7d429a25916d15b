/*
 * Mutable pair of a locale and a text; the UserMessage constructor turns a message into plain text
 * for the given locale.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.onwbp.base.text.UserMessage;

import java.util.Locale;

/**
 * One localized text of a label or description list: a locale and the text in that locale.
 */
public final class DescriptionBean
{
  /**
   * Both fields stay null with the no-argument constructor until they are set.
   */
  private Locale locale;

  private String label;

  public DescriptionBean()
  {
  }

  public DescriptionBean(final String label, final Locale locale)
  {
    this.label = label;
    this.locale = locale;
  }

  /**
   * The text of the message in the given locale (null for no message).
   */
  public DescriptionBean(final UserMessage label, final Locale locale)
  {
    // The message is formatted once, in the given locale, so the bean keeps plain text; a null
    // message gives a null label while the locale is still set.
    this(label == null ? null : label.formatMessage(locale), locale);
  }

  public Locale getLocale()
  {
    return locale;
  }

  public void setLocale(final Locale locale)
  {
    this.locale = locale;
  }

  public String getLabel()
  {
    return label;
  }

  public void setLabel(final String label)
  {
    this.label = label;
  }
}
