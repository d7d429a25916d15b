/*
 * Describes the automatic split string transformation to the framework: its code and localized
 * texts, one xs:string input, an xs:string output and a Separator parameter that defaults to
 * ebx:anywhitespace. It also picks the import, export or transfer implementation from the service
 * type.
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

public final class ON_AutomaticSplitStringDefinition implements TransformationDefinition {

  @Override
  public String getCode() {
    return "[ON] Automatic split string";
  }

  @Override
  public UserMessage getLabel() {
    return DataExchangeInfoMessages.get_Transformation_AutomaticSplitString_Label();
  }

  @Override
  public UserMessage getDescription() {
    return DataExchangeInfoMessages.get_Transformation_AutomaticSplitString_Description();
  }

  @Override
  public List<InputDefinition> getInputDefinitions() {
    List<InputDefinition> inputDefinitions = new ArrayList<InputDefinition>();
    // Unlike the aggregation inputs, this input passes false as its last flag.
    inputDefinitions.add(new InputDefinition("Input string", DataExchangeInfoMessages.get_Transformation_AutomaticSplitString_Input_Description(), SchemaTypeName.XS_STRING, false));
    return inputDefinitions;
  }

  @Override
  public OutputDefinition getOutputDefinition() {
    return new OutputDefinition(DataExchangeInfoMessages.get_Transformation_AutomaticSplitString_Output_Description(), SchemaTypeName.XS_STRING, false);
  }

  @Override
  public List<ParameterDefinition> getParameterDefinitions() {
    List<ParameterDefinition> parameterDefinitions = new ArrayList<ParameterDefinition>();
    // The default ebx:anywhitespace is the keyword that ON_AutomaticSplitString.setup maps to \s+.
    // Only the separator is declared here, though setup also accepts a second parameter for the
    // position.
    parameterDefinitions.add(new ParameterDefinition("Separator", DataExchangeInfoMessages.get_Transformation_AutomaticSplitString_Parameters_Separator_Description(), SchemaTypeName.XS_STRING,
        "ebx:anywhitespace"));
    return parameterDefinitions;
  }

  @Override
  public Transformation getTransformation(ServiceType serviceType) {
    // The three import service types share one implementation and the three export types another;
    // each call returns a new instance.
    switch (serviceType) {
    case XML_IMPORT:
    case SPREADSHEET_IMPORT:
    case CSV_IMPORT:
      return new ON_AutomaticSplitStringForImport();
    case XML_EXPORT:
    case SPREADSHEET_EXPORT:
    case CSV_EXPORT:
      return new ON_AutomaticSplitStringForExport();
    case TRANSFER:
      return new ON_AutomaticSplitStringForTransfer();
    default:
      // Any other service type gets null, so no transformation is built for it.
      return null;
    }
  }

  @Override
  public boolean isBidirectional() {
    return false;
  }

  @Override
  public boolean isAggregation() {
    // Not an aggregation: the split implementations handle one input value per call rather than a
    // list.
    return false;
  }
}
