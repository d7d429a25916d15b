/*
 * Describes the one-input transformation with code "[ON] TF-03": it takes an xs:date value, yields
 * an xs:string, and has one optional string parameter for the date pattern. Labels and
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
 * This class defines the Transformation TF-03 - Convert date to string
 * 
 */
public final class ON_ConvertDateToStringDefinition implements TransformationDefinition {

    @Override
    public String getCode() {
        return "[ON] TF-03";
    }

    @Override
    public UserMessage getLabel() {
        return DataExchangeInfoMessages.get_Transformation_ConvertDateToString_Label();
    }

    @Override
    public UserMessage getDescription() {
        return DataExchangeInfoMessages.get_Transformation_ConvertDateToString_Description();
    }

    @Override
    public List<InputDefinition> getInputDefinitions() {
        // A new list is built on each call, so a caller that changes the returned list does not
        // affect later calls.
        final List<InputDefinition> inputDefinitions = new ArrayList<>();
        inputDefinitions.add(new InputDefinition("Input date",
            DataExchangeInfoMessages.get_Transformation_ConvertDateToString_Input_Description(),
            SchemaTypeName.XS_DATE, false));

        return inputDefinitions;
    }

    @Override
    public OutputDefinition getOutputDefinition() {
        return new OutputDefinition(
            DataExchangeInfoMessages.get_Transformation_ConvertDateToString_Output_Description(),
            SchemaTypeName.XS_STRING, false);
    }

    @Override
    public List<ParameterDefinition> getParameterDefinitions() {
        final List<ParameterDefinition> parameterDefinitions = new ArrayList<>();
        // setup in ON_ConvertDateTimeToString reads only parameter 0. An empty value, which is the
        // default here, leaves the pattern empty. A non-empty value is trimmed and must match the
        // date regex, or setup throws an incorrect-format error.
        parameterDefinitions.add(new ParameterDefinition("Date pattern",
            DataExchangeInfoMessages.get_Transformation_ConvertDateToString_Parameters_Description(),
            SchemaTypeName.XS_STRING, ""));

        return parameterDefinitions;
    }

    @Override
    public boolean isBidirectional() {
        // Both directions are covered: convert in ON_ConvertDateTimeToString formats a Date into a
        // String and parses a String back into a Date.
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
                return new ON_ConvertDateToStringForImport();
            case XML_EXPORT:
            case SPREADSHEET_EXPORT:
            case CSV_EXPORT:
                return new ON_ConvertDateToStringForExport();
            case TRANSFER:
                return new ON_ConvertDateToStringForTransfer();
            default:
                return null;
        }
    }

}
