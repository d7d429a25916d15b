/*
 * Describes one transformation: its category, code, label, input and output definitions, optional
 * parameters, and the function that does the work. The description defaults to null and the
 * parameter list to an empty list.
 */
package com.valbenia.addon.dint.transformation;

import com.onwbp.base.text.UserMessage;

import java.util.Collections;
import java.util.List;

public interface TransformationDefinition<I, O> {

  TransformationCategory getTransformationCategory();

  String getCode();

  UserMessage getLabel();

  default UserMessage getDescription() {
    return null;
  }

  InputDefinition getInputDefinition();

  OutputDefinition getOutputDefinition();

  default List<ParameterDefinition> getParameterDefinitions() {
    return Collections.emptyList();
  }

  /**
   * Gets the transformation function body.
   *
   * @return the transformation function body
   */
  TransformationFunction<I, O> getFunction();

}
