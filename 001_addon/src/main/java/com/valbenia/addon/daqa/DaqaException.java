package com.valbenia.addon.daqa;

import com.onwbp.base.text.UserMessage;

@SuppressWarnings("javadoc")
public final class DaqaException extends Exception
{

  private final UserMessage message;

  /**
   * No cause is set here, so details travel only in message.
   */
  public DaqaException(UserMessage message)
  {
    this.message = message;
  }

  public DaqaException(Throwable t)
  {
    super(t);
    // A generic error message is built that still carries t.
    this.message = UserMessage.createError("An unexpected exception occurred.", t);
  }

  /**
   * The UserMessage contained in the exception when thrown.
   *
   * @return the UserMessage.
   */
  public UserMessage getUserMessage()
  {
    return message;
  }
}
