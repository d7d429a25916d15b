/*
 * Describes the split-string transformation to the host framework: a fixed code, a localized label
 * and description, one string input, one string output and five parameters. The parameter order
 * must match the indexes 0 to 4 that the split logic reads in setup, which also rejects any count
 * other than five. getTransformation picks an executor per service type; import, export and
 * transfer each get their own subclass, and all of them share the same split logic. The
 * transformation works one way on single values.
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

/**
 * The public definition of the Split String function.
 */
public final class ON_SplitStringDefinition implements TransformationDefinition {

  @Override
  public String getCode() {
    return "[ON] Split string";

  }

  @Override
  public UserMessage getLabel() {
    return DataExchangeInfoMessages.get_Transformation_SplitString_Label();
  }


  @Override
  public UserMessage getDescription() {
    return DataExchangeInfoMessages.get_Transformation_SplitString_Description();
  }


  @Override
  public List<InputDefinition> getInputDefinitions() {

    List<InputDefinition> inputDefinitions = new ArrayList<InputDefinition>();

    InputDefinition input = new InputDefinition("Input string",
        DataExchangeInfoMessages.get_Transformation_SplitString_Input_Description(),
        SchemaTypeName.XS_STRING, false);

    inputDefinitions.add(input);

    return inputDefinitions;
  }


  @Override
  public OutputDefinition getOutputDefinition() {

    OutputDefinition outputDefinition =
        new OutputDefinition(
            DataExchangeInfoMessages.get_Transformation_SplitString_Output_Desciption(),
            SchemaTypeName.XS_STRING, false);

    return outputDefinition;
  }


  @Override
  public List<ParameterDefinition> getParameterDefinitions() {

    List<ParameterDefinition> parameterDefinitions = new ArrayList<ParameterDefinition>();

    // The default "ebx:anywhitespace" is turned by the split logic into the regex \s+, and the
    // pieces it joins back are separated by a single space.
    ParameterDefinition separatorParam = new ParameterDefinition("Separator",
        DataExchangeInfoMessages.get_Transformation_SplitString_Parameters_Separator_Description(),
        SchemaTypeName.XS_STRING, "ebx:anywhitespace");
    parameterDefinitions.add(separatorParam);

    // Positions are 1-based and must be above zero; a blank value makes the split start from the
    // last piece.
    ParameterDefinition substringPosition = new ParameterDefinition("Substring position",
        DataExchangeInfoMessages
            .get_Transformation_SplitString_Parameters_SubstringPosition_Description(),
        SchemaTypeName.XS_INT, "1");
    parameterDefinitions.add(substringPosition);

    // With input "a b c", position 2, 5 parts and postfix Yes, the end index 2+5-1=6 is clamped to
    // 3, which gives "b c"; a blank value runs to the last piece.
    ParameterDefinition numOfPart = new ParameterDefinition(" Number of part(s)",
        DataExchangeInfoMessages
            .get_Transformation_SplitString_Parameters_PartNumber_Description(),
        SchemaTypeName.XS_INT, "1");
    parameterDefinitions.add(numOfPart);

    // Setup accepts only Yes or No, in any case, and treats blank as No; any other text fails. A
    // prefix puts the separator before each piece except the first one selected.
    ParameterDefinition prefixInclude = new ParameterDefinition("Include the separator as prefix",
        DataExchangeInfoMessages
            .get_Transformation_SplitString_Parameters_PrefixInclude_Description(),
        SchemaTypeName.XS_BOOLEAN, "No");
    parameterDefinitions.add(prefixInclude);

    // A postfix puts the separator after each piece except the last one, so turning on both
    // doubles it between pieces.
    ParameterDefinition postfixInclude =
        new ParameterDefinition("Include the separator as postfix",
            DataExchangeInfoMessages
                .get_Transformation_SplitString_Parameters_PostfixInclude_Description(),
            SchemaTypeName.XS_BOOLEAN, "No");
    parameterDefinitions.add(postfixInclude);

    return parameterDefinitions;
  }


  @Override
  public Transformation getTransformation(ServiceType serviceType) {

    // Each call builds a new instance, so the fields filled by setup are not shared between calls;
    // service types not listed here get null.
    switch (serviceType) {

      case XML_IMPORT:
        return new ON_SplitStringForImport();

      case CSV_IMPORT:
        return new ON_SplitStringForImport();

      case SPREADSHEET_IMPORT:
        return new ON_SplitStringForImport();

      case XML_EXPORT:
        return new ON_SplitStringForExport();

      case CSV_EXPORT:
        return new ON_SplitStringForExport();

      case SPREADSHEET_EXPORT:
        return new ON_SplitStringForExport();

      case TRANSFER:
        return new ON_SplitStringForTransfer();

      default:
        return null;
    }
  }


  @Override
  public boolean isBidirectional() {
    return false;
  }


  @Override
  public boolean isAggregation() {
    return false;
  }

}
