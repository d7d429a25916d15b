package com.valbenia.addon.gram;

import com.onwbp.base.text.UserMessage;

/**
 * Exception carrying a {@link UserMessage} to report to the user.
 */
public final class GramException extends Exception {

  private final UserMessage userMessage;

  public GramException(UserMessage userMessage) {
    this.userMessage = userMessage;
  }

  /**
   * The message is taken from cause.getLocalizedMessage(), so a null cause throws
   * NullPointerException here.
   */
  public GramException(Throwable cause) {
    super(cause);
    this.userMessage = UserMessage.createError(cause.getLocalizedMessage());
  }

  public UserMessage getUserMessage() {
    return userMessage;
  }
}
