/*
 * Pairs the execution step where a transformation failed with the user message that describes the
 * failure. Both values are fixed by the constructor.
 */
package com.valbenia.addon.dint.transformation;

import com.onwbp.base.text.UserMessage;

/**
 * Represents a transformation error with an {@link ExecutionStep}.
 *
 * @see ExecutionStep
 */
public final class TransformationError {

  private final ExecutionStep executionStep;

  private final UserMessage userMessage;

  public TransformationError(ExecutionStep executionStep, UserMessage userMessage) {
    this.userMessage = userMessage;
    this.executionStep = executionStep;
  }

  public ExecutionStep getExecutionStep() {
    return executionStep;
  }

  public UserMessage getUserMessage() {
    return userMessage;
  }

}
