/*
 * Registers the indicator report export as a one-way, non-aggregating transformation with a fixed
 * code and label. It declares one input named "interval" and an output, both typed as any object,
 * and no parameters. getTransformation ignores the service type and creates a new
 * ExportIndicatorTransformation on every call. Because of that, the session stored by setup
 * belongs to one instance and is not shared with other instances.
 */
package com.valbenia.addon.dqid.controller.exporttransformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.transformation.InputDefinition;
import com.valbenia.addon.dex.transformation.OutputDefinition;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.SchemaTypeName_Object;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of the {@link TransformationDefinition} for the Insight report export
 * transformation.
 *
 */
public final class ExportIndicatorTransformationDefinition implements TransformationDefinition {

  /**
   * Retrieves the code of {@link Transformation}.
   *
   * @return code
   */
  @Override
  public String getCode() {
    return "Export_Insight_Report";
  }

  @Override
  public UserMessage getLabel() {
    return UserMessage.createInfo("Export Insight report");
  }

  @Override
  public UserMessage getDescription() {
    return UserMessage.createInfo("Export Insight report");
  }

  /**
   * Returns the list of all the input definitions. Input definitions of a {@link Transformation}
   *
   * @return List of {@link InputDefinition}
   */
  @Override
  public List<InputDefinition> getInputDefinitions() {
    final List<InputDefinition> inputs = new ArrayList<>();

    // The input is typed as any object because execute accepts every value and formats only those
    // in recognised columns.
    InputDefinition inputDefinition =
        new InputDefinition("interval", UserMessage.createInfo("interval"), new SchemaTypeName_Object(), false);
    inputs.add(inputDefinition);

    return inputs;
  }

  @Override
  public OutputDefinition getOutputDefinition() {
    return new OutputDefinition(UserMessage.createInfo("interval"),new SchemaTypeName_Object(),false);
  }

  @Override
  public List<ParameterDefinition> getParameterDefinitions() {
    // Collections.emptyList is immutable, so a caller that adds to this list gets
    // UnsupportedOperationException.
    return Collections.emptyList();
  }

  @Override
  public boolean isBidirectional() {
    return false;
  }

  @Override
  public boolean isAggregation() {
    return false;
  }

  @Override
  public Transformation getTransformation(ServiceType serviceType) {
    // No shared instance is kept, so each caller has to run setup on the object it receives.
    return new ExportIndicatorTransformation();
  }

}
