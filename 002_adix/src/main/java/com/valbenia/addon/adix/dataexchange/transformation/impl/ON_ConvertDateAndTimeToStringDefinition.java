/*
 * Describes the one-input transformation with code "[ON] TF-05": it takes an xs:dateTime value,
 * yields an xs:string, and has one optional string parameter for the pattern. Labels and
 * descriptions come from DataExchangeInfoMessages. getTransformation picks the implementation by
 * service type: the three import types share one class, the three export types share another, and
 * transfer has its own.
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
 * This class defines the Transformation TF-05 - Convert date and time to string
 * 
 */
public final class ON_ConvertDateAndTimeToStringDefinition implements TransformationDefinition {

    @Override
    public String getCode() {
        return "[ON] TF-05";
    }

    @Override
    public UserMessage getLabel() {
        return DataExchangeInfoMessages.get_Transformation_ConvertDateTimeToString_Label();
    }

    @Override
    public UserMessage getDescription() {
        return DataExchangeInfoMessages.get_Transformation_ConvertDateTimeToString_Description();
    }

    @Override
    public List<InputDefinition> getInputDefinitions() {
        // A new list is built on each call, so a caller that changes the returned list does not
        // affect later calls.
        final List<InputDefinition> inputDefinitions = new ArrayList<>();
        inputDefinitions.add(new InputDefinition("Input date and time",
            DataExchangeInfoMessages.get_Transformation_ConvertDateTimeToString_Input_Description(),
            SchemaTypeName.XS_DATETIME, false));

        return inputDefinitions;
    }

    @Override
    public OutputDefinition getOutputDefinition() {
        return new OutputDefinition(
            DataExchangeInfoMessages.get_Transformation_ConvertDateTimeToString_Output_Description(),
            SchemaTypeName.XS_STRING, false);
    }

    @Override
    public List<ParameterDefinition> getParameterDefinitions() {
        final List<ParameterDefinition> parameterDefinitions = new ArrayList<>();
        // The only parameter sits at index 0 and defaults to an empty string. When the pattern is
        // empty, the transfer implementation stores its own fixed pattern before converting.
        parameterDefinitions.add(new ParameterDefinition("Date and time pattern",
            DataExchangeInfoMessages.get_Transformation_ConvertDateTimeToString_Parameters_Description(),
            SchemaTypeName.XS_STRING, ""));

        return parameterDefinitions;
    }

    @Override
    public boolean isBidirectional() {
        // Both directions are covered: the import implementation reads its node from the target
        // field, while the export and transfer ones read it from the source field.
        return true;
    }

    @Override
    public boolean isAggregation() {
        return false;
    }

    @Override
    public Transformation getTransformation(final ServiceType serviceType) {
        // Switching on a null serviceType throws a NullPointerException. Any service type not
        // listed here falls to default and yields null, so callers must handle a null result.
        switch (serviceType) {
            case XML_IMPORT:
            case SPREADSHEET_IMPORT:
            case CSV_IMPORT:
                return new ON_ConvertDateAndTimeToStringForImport();
            case XML_EXPORT:
            case SPREADSHEET_EXPORT:
            case CSV_EXPORT:
                return new ON_ConvertDateAndTimeToStringForExport();
            case TRANSFER:
                return new ON_ConvertDateAndTimeToStringForTransfer();
            default:
                return null;
        }
    }

}
