package com.valbenia.addon.igov;

import com.onwbp.base.text.UserMessage;

/**
 * Represents a governance exception.
 * 
 */
public final class IGovException extends Exception
{

  private final UserMessage userMessage;

  /**
   * Build a governance exception containing an user message.
   * @param userMessage A message for the user (can contain HTML formatting).
   */
  public IGovException(UserMessage userMessage)
  {
    // The message is kept only here; the Exception's own message is not set, so getMessage() gives
    // null.
    this.userMessage = userMessage;
  }

  /**
   * @return user message associated with this exception.
   */
  public UserMessage getUserMessage()
  {
    return this.userMessage;
  }

}
