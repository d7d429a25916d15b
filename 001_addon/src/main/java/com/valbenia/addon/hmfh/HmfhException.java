/*
 * Checked exception carrying a UserMessage for display; the Exception-only constructor builds that
 * message from the cause's own message text.
 */
package com.valbenia.addon.hmfh;

import com.onwbp.base.text.UserMessage;

import java.util.Locale;

public final class HmfhException extends Exception
{
  private final UserMessage message;
  
  public HmfhException(Throwable cause, UserMessage message)
  {
    super(cause);
    this.message = message;
  }
  
  public HmfhException(UserMessage message)
  {
    this.message = message;
  }
  
  public HmfhException(Exception cause)
  {
    super(cause);
    this.message = UserMessage.createError(cause.getMessage());
  }
  
  public UserMessage getUserMessage()
  {
    // When no message was given, this casts the cause to HmfhException and returns its message
    // instead; getMessage(Locale) reads the field directly with no such fallback.
    if (this.message == null) { return ((HmfhException) this.getCause())
        .getUserMessage(); }
    return this.message;
  }

  public String getMessage(Locale locale)
  {
    return this.message.formatMessage(locale);
  }
}
