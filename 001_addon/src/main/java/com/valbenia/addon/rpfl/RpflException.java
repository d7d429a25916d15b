package com.valbenia.addon.rpfl;

import com.onwbp.base.text.UserMessage;

import java.util.Locale;

/**
 * Local exceptions of the RPFL API.
 */
public final class RpflException extends Exception
{
  private final UserMessage message;

  public RpflException(UserMessage message)
  {
    this.message = message;
  }

  public RpflException(Exception ex)
  {
	// Any exception is wrapped in the generic problem message. The exception is not set as this
	// exception's cause.
	this.message = APIErrorMessages.get_Rpfl_Api_ProblemOccurred(ex);
  }

  /**
   * Returns the message describing this exception.
   * 
   * @param locale -
   *            the locale on which the message should be formatted.
   * 
   * @return the message describing the exception.
   */

  public String getMessage(Locale locale)
  {
    // This uses the stored message directly, without the cause fallback of getUserMessage.
    return this.message.formatMessage(locale);
  }

  /**
   * Returns the message describing this exception.
   * @return the UserMessage.
   */

  public UserMessage getUserMessage()
  {
    //In some occasion, the local message is set to null and only the cause is set.
    if(this.message != null)
    {
      return this.message;
    } else
    {
      // This relies on the cause being an RpflException. A null cause or any other type fails here
      // instead of returning a message.
      return ((RpflException)this.getCause()).getUserMessage();
    }
  }
}
