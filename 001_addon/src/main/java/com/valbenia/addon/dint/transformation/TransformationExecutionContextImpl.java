package com.valbenia.addon.dint.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.service.Session;

import java.util.function.Consumer;

public final class TransformationExecutionContextImpl<I> implements TransformationExecutionContext<I> {

  private final Session session;
  private final I inputValue;

  /**
   * Stays null until setErrorHandler is called.
   */
  private Consumer<UserMessage> errorHandler;

  public TransformationExecutionContextImpl(Session session, I inputValue) {
    this.session = session;
    this.inputValue = inputValue;
  }

  @Override
  public Session getSession() {
    return session;
  }

  @Override
  public I getInputValue() {
    return inputValue;
  }

  /**
   * Passing null brings back the log-only behaviour.
   */
  public void setErrorHandler(Consumer<UserMessage> errorHandler) {
    this.errorHandler = errorHandler;
  }

  /**
   * Reports the given error without failing the transformation.
   * <p>
   *   If no error handler is set, only a warning is logged.
   * </p>
   * @param errorMessage the error message
   */
  public void addErrorWithoutFailingTransformation(UserMessage errorMessage) {
    // The warning text does not include errorMessage, so without a handler the message itself is
    // never written out.
    if (this.errorHandler == null) {
      DintLogger.getLoggingCategory().warn("Additional error messages are not supported for composite conversion.");
    } else {
      this.errorHandler.accept(errorMessage);
    }
  }
}
