/*
 * Describes the integer conversion transformation to the framework: its code, label, description,
 * one int input and a string output, with no parameters. getTransformation picks the import,
 * export or transfer subclass of ON_ConvertIntegerToString for a service type. The transformation
 * is declared bidirectional and not an aggregation.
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

public final class ON_ConvertIntegerToStringDefinition implements TransformationDefinition {

	
    @Override
    public String getCode() {
        // Fixed identifier of this transformation; the decimal variant uses TF-01.
        return "[ON] TF-02";
    }

    @Override
    public UserMessage getLabel() {
        return DataExchangeInfoMessages.get_Transformation_ConvertIntegerToString_Label();
    }

    @Override
    public UserMessage getDescription() {
        return DataExchangeInfoMessages.get_Transformation_ConvertIntegerToString_Description();
    }

    @Override
    public List<InputDefinition> getInputDefinitions() {

        List<InputDefinition> inputDefinitions = new ArrayList<>();
        // Declares one input of XML Schema int type, although convert also accepts Long,
        // BigInteger, Short and Byte values.
        inputDefinitions.add(new InputDefinition("Input integer number", DataExchangeInfoMessages.get_Transformation_ConvertIntegerToString_Input_Description(), SchemaTypeName.XS_INT, false));
        return inputDefinitions;
    }

    @Override
    public OutputDefinition getOutputDefinition() {

        return new OutputDefinition(DataExchangeInfoMessages.get_Transformation_ConvertIntegerToString_Output_Description(), SchemaTypeName.XS_STRING, false);
    }

    @Override
    public List<ParameterDefinition> getParameterDefinitions() {
        
    	// Returns an empty list, which matches setup reading only the session locale and no
    	// parameters.
    	List<ParameterDefinition> parameterDefinitions = new ArrayList<>();
    	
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
            return new ON_ConvertIntegerToStringForImport();
        case XML_EXPORT:
        case SPREADSHEET_EXPORT:
        case CSV_EXPORT:
            return new ON_ConvertIntegerToStringForExport();
        case TRANSFER:
            return new ON_ConvertIntegerToStringForTransfer();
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
