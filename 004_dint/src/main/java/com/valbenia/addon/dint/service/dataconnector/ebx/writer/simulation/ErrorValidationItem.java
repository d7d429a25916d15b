/*
 * Pairs a user message with its severity and, optionally, the source field it concerns. The
 * predicate methods classify an item by its ErrorType so callers can tell errors from warnings and
 * information.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.schema.Field;

public class ErrorValidationItem {

  private final Field sourceField;
  private final ErrorType errorType;
  private final UserMessage errorMessage;

  public ErrorValidationItem(ErrorType errorType, Field sourceField, UserMessage errorMessage) {
    this.errorType = errorType;
    this.sourceField = sourceField;
    this.errorMessage = errorMessage;
  }

  /**
   * For messages not tied to a field; getSourceField then returns null.
   */
  public ErrorValidationItem(ErrorType errorType, UserMessage errorMessage) {
    this.sourceField = null;
    this.errorMessage = errorMessage;
    this.errorType = errorType;
  }

  public Field getSourceField() {
    return this.sourceField;
  }

  public UserMessage getErrorMessage() {
    return this.errorMessage;
  }

  public ErrorType getErrorType() {
    return this.errorType;
  }

  /**
   * BLOCKING, TECHNICAL and VALIDATION count as errors; WARNING and INFORMATION do not. A null
   * errorType throws NullPointerException here.
   */
  public final boolean isError() {
    return this.errorType.equals(ErrorType.BLOCKING)
        || this.errorType.equals(ErrorType.TECHNICAL)
        || this.errorType.equals(ErrorType.VALIDATION);
  }

  public final boolean isWaringValidation() {
    return this.errorType.equals(ErrorType.WARNING);
  }

  public final boolean isInformationValidation() {
    return this.errorType.equals(ErrorType.INFORMATION);
  }
}
