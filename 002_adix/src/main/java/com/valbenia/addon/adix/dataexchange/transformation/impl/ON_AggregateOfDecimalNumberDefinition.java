/*
 * Registers the decimal-sum aggregation with the transformation framework. It supplies the code
 * and localized texts, a single xs:decimal input, an xs:decimal output and one xs:integer Scale
 * parameter, and builds the ON_AggregateOfDecimalNumber that does the work.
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

public final class ON_AggregateOfDecimalNumberDefinition implements TransformationDefinition {

  @Override
  public String getCode() {
    return "[ON] TF-06";
  }

  @Override
  public UserMessage getLabel() {
    return DataExchangeInfoMessages.get_Transformation_AggregateOfDecimalNumbers_Label();
  }

  @Override
  public UserMessage getDescription() {
    return DataExchangeInfoMessages.get_Transformation_AggregateOfDecimalNumbers_Description();
  }

  @Override
  public List<InputDefinition> getInputDefinitions() {
    List<InputDefinition> inputDefinitions = new ArrayList<InputDefinition>();
    // The input is typed xs:decimal, and its last flag is true, as in the integer aggregation but
    // not in the split string input.
    inputDefinitions.add(new InputDefinition("Input decimal number", DataExchangeInfoMessages.get_Transformation_AggregateOfDecimalNumbers_Input_Description(), SchemaTypeName.XS_DECIMAL, true));
    return inputDefinitions;
  }

  @Override
  public OutputDefinition getOutputDefinition() {
    return new OutputDefinition(DataExchangeInfoMessages.get_Transformation_AggregateOfDecimalNumbers_Output_Description(), SchemaTypeName.XS_DECIMAL, false);
  }

  @Override
  public List<ParameterDefinition> getParameterDefinitions() {
    List<ParameterDefinition> parameterDefinitions = new ArrayList<ParameterDefinition>();
    // The empty default leaves the scale unset, so setup skips it and execute returns the sum
    // without rounding.
    parameterDefinitions.add(new ParameterDefinition("Scale", DataExchangeInfoMessages.get_Transformation_AggregateOfDecimalNumbers_Parameters_Description(), SchemaTypeName.XS_INTEGER,
        ""));
    return parameterDefinitions;
  }

  @Override
  public Transformation getTransformation(ServiceType serviceType) {
    // A fresh instance is built on every call whatever the service type, so the scale and locale
    // stored by setup belong to that one instance.
    return new ON_AggregateOfDecimalNumber();
  }

  @Override
  public boolean isBidirectional() {
    return false;
  }

  @Override
  public boolean isAggregation() {
    // Reported as an aggregation, which matches ON_AggregateOfDecimalNumber implementing
    // AggregationTransformation; it is not bidirectional.
    return true;
  }
}
