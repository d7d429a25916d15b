/*
 * Describes the decimal conversion transformation to the framework: its code, label and
 * description, one decimal input, a string output and two parameters. getTransformation picks the
 * import, export or transfer subclass for a service type, and each subclass shares the conversion
 * logic of ON_ConvertDecimalToString. The transformation is declared bidirectional and not an
 * aggregation.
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

public final class ON_ConvertDecimalToStringDefinition implements TransformationDefinition {

	
    @Override
    public String getCode() {
        // Fixed identifier of this transformation; the integer variant uses TF-02.
        return "[ON] TF-01";
    }

    @Override
    public UserMessage getLabel() {
        return DataExchangeInfoMessages.get_Transformation_ConvertDecimalToString_Label();
    }

    @Override
    public UserMessage getDescription() {
        return DataExchangeInfoMessages.get_Transformation_ConvertDecimalToString_Description();
    }

    @Override
    public List<InputDefinition> getInputDefinitions() {

        List<InputDefinition> inputDefinitions = new ArrayList<>();
        // Declares exactly one input, of XML Schema decimal type.
        inputDefinitions.add(new InputDefinition("Input decimal number", DataExchangeInfoMessages.get_Transformation_ConvertDecimalToString_Input_Description(), SchemaTypeName.XS_DECIMAL, false));
        return inputDefinitions;
    }

    @Override
    public OutputDefinition getOutputDefinition() {

        return new OutputDefinition(DataExchangeInfoMessages.get_Transformation_ConvertDecimalToString_Output_Description(), SchemaTypeName.XS_STRING, false);
    }

    @Override
    public List<ParameterDefinition> getParameterDefinitions() {
        
    	List<ParameterDefinition> parameterDefinitions = new ArrayList<>();
    	
        // The order matters: setup reads the pattern at index 0 and the locale at index 1, and
        // ignores both unless exactly two parameters are present. Both default to an empty string,
        // which setup treats as not set.
        parameterDefinitions.add(new ParameterDefinition("Number format", DataExchangeInfoMessages.get_Transformation_ConvertDecimalToString_Parameters_Description(), SchemaTypeName.XS_STRING, ""));
        parameterDefinitions.add(new ParameterDefinition("Locale", DataExchangeInfoMessages.get_Transformation_ConvertDecimalToString_Parameters_Description(), SchemaTypeName.OSD_LOCALE, ""));
        
        return parameterDefinitions;
        
    }

    @Override
    public Transformation getTransformation(ServiceType serviceType) {
        // Each import, export and transfer service type gets a new instance; any other service
        // type yields null.
        switch (serviceType) {
        case XML_IMPORT:
        case SPREADSHEET_IMPORT:
        case CSV_IMPORT:
            return new ON_ConvertDecimalToStringForImport();
        case XML_EXPORT:
        case SPREADSHEET_EXPORT:
        case CSV_EXPORT:
            return new ON_ConvertDecimalToStringForExport();
        case TRANSFER:
            return new ON_ConvertDecimalToStringForTransfer();
        default:
            return null;
    	}
    }

    @Override
    public boolean isBidirectional() {
        return true;
    }

    @Override
    public boolean isAggregation() {
        return false;
    }


}
