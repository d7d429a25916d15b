/*
 * Registers the integer-sum aggregation: its code and localized texts, one xs:int input, an xs:int
 * output, no parameters, and a factory that returns a new ON_AggregateOfIntegerNumbers for every
 * service type.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.transformation.InputDefinition;
import com.valbenia.addon.dex.transformation.OutputDefinition;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.schema.SchemaTypeName;

import java.util.ArrayList;
import java.util.List;

public final class ON_AggregateOfIntegerNumbersDefinition implements TransformationDefinition {

  @Override
  public String getCode() {
    return "[ON] TF-07";
  }

  @Override
  public UserMessage getLabel() {
    return DataExchangeInfoMessages.get_Transformation_AggregateOfIntegerNumbers_Label();
  }

  @Override
  public UserMessage getDescription() {
    return DataExchangeInfoMessages.get_Transformation_AggregateOfIntegerNumbers_Description();
  }

  @Override
  public List<InputDefinition> getInputDefinitions() {
    List<InputDefinition> inputDefinitions = new ArrayList<InputDefinition>();
    // The input is typed xs:int and passes the same true flag as the decimal aggregation's input.
    inputDefinitions.add(new InputDefinition("Input integer number", DataExchangeInfoMessages.get_Transformation_AggregateOfIntegerNumbers_Input_Description(), SchemaTypeName.XS_INT, true));
    return inputDefinitions;
  }

  @Override
  public OutputDefinition getOutputDefinition() {
    return new OutputDefinition(DataExchangeInfoMessages.get_Transformation_AggregateOfIntegerNumbers_Output_Description(), SchemaTypeName.XS_INT, false);
  }

  @Override
  public List<ParameterDefinition> getParameterDefinitions() {
    // No parameters are declared, which matches ON_AggregateOfIntegerNumbers.setup reading only
    // the locale.
    List<ParameterDefinition> parameterDefinitions = new ArrayList<ParameterDefinition>();
    return parameterDefinitions;
  }

  @Override
  public Transformation getTransformation(ServiceType serviceType) {
    // Each call builds a new instance, so the locale stored by setup is not shared between calls
    // to this factory.
    return new ON_AggregateOfIntegerNumbers();
  }

  @Override
  public boolean isBidirectional() {
    return false;
  }

  @Override
  public boolean isAggregation() {
    // Reported as an aggregation, in line with ON_AggregateOfIntegerNumbers implementing
    // AggregationTransformation; it is not bidirectional.
    return true;
  }
}
