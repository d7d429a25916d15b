/*
 * Base for transformations that reduce a list of values to one value. The category is fixed to
 * AGGREGATE. isValid, which the registry calls before storing a definition, requires non-null
 * input and output definitions, a typed multi-valued input and a typed single-valued output. It
 * then passes the value-class check to TransformationBridge. Each failed check logs an error
 * naming the class and returns false.
 */
package com.valbenia.addon.dint.transformation.aggregate;

import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationBridge;
import com.valbenia.addon.dint.transformation.TransformationCategory;
import com.valbenia.addon.dint.transformation.TransformationDefinition;
import com.valbenia.addon.dint.transformation.ValidatableDefinition;

import java.util.List;

public abstract class AggregateTransformationDefinition<I, O> extends ValidatableDefinition
    implements TransformationDefinition<List<I>, O> {

  @Override
  public final TransformationCategory getTransformationCategory() {
    return TransformationCategory.AGGREGATE;
  }

  /**
   * Final, so subclasses cannot change these checks.
   */
  @Override
  protected final boolean isValid() {

    String className = this.getClass().getName();

    InputDefinition inputDefinition = this.getInputDefinition();
    OutputDefinition outputDefinition = this.getOutputDefinition();

    if (inputDefinition == null || outputDefinition == null) {
      DintLogger.getLoggingCategory()
          .error("Input definition and output definition of an aggregate transformation cannot be null: " + className);
      return false;
    }

    // The declared input type is a List of I, so the input definition must be multi-valued to
    // match it.
    if (inputDefinition.getType() == null || !inputDefinition.isMultiValued()) {
      DintLogger.getLoggingCategory()
          .error("Input definition of an aggregate transformation must be a list: " + className);
      return false;
    }

    // A multi-valued output would not match the single O this class produces.
    if (outputDefinition.getType() == null || outputDefinition.isMultiValued()) {
      DintLogger.getLoggingCategory()
          .error("Output definition of an aggregate transformation must be a single value: " + className);
      return false;
    }

    return TransformationBridge.hasValidInputAndOutputValueClasses(this);
  }

}
