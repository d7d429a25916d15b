package com.valbenia.addon.dml;

import com.onwbp.base.text.UserMessage;

/**
 * Define an exception for data model management. Each instance of this exception has an user
 * message which helps users to understand and fix the issue in UI easily.
 * 
 *
 */
public final class DataModelException extends Exception
{

  /** Exception message. */
  private final UserMessage message;

  /**
   * Initiate new instance with regard to user message.
   * 
   * @param message
   */
  public DataModelException(
    UserMessage message)
  {
    // The implicit super() leaves the cause and getMessage() null, so the text is only available
    // through getUserMessage().
    this.message = message;
  }

  /**
   * Initiate new instance with regard to a cause.
   * 
   * @param cause
   */
  public DataModelException(
    Throwable cause)
  {
    // The cause is kept for stack traces, while users see a generic error message built from it.
    super(cause);
    this.message = UserMessage.createError("An unexpected exception occurred.", cause);
  }

  /**
   * Return the user message that will be displayed in UI.
   * 
   * @return the user message that will be displayed in UI
   */
  public UserMessage getUserMessage()
  {
    return this.message;
  }
}
