/*
 * Describes a time-to-string conversion to the data exchange framework and hands out the object
 * that performs it. The describing methods report a fixed code, localized label and description,
 * one time-typed input, a string output and one string parameter named "Time pattern".
 * getTransformation then picks the import, export or transfer variant by service type; all three
 * extend ON_ConvertTimeToString, which holds the conversion itself. Each call builds fresh lists
 * and objects, so callers share nothing through this definition.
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
 * Bidirectional transformation that converts a time to string.
 */
public final class ON_ConvertTimeToStringDefinition implements TransformationDefinition
{

    /*
     * (non-Javadoc)
     * 
     * @see com.valbenia.addon.dex.transformation.TransformationDefinition#getCode()
     */
    @Override
    public String getCode()
    {
        // Fixed identifier for this definition, returned as a literal and not derived from the
        // label.
        return "[ON] TF-04";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.valbenia.addon.dex.transformation.TransformationDefinition#getLabel()
     */
    @Override
    public UserMessage getLabel()
    {
        return DataExchangeInfoMessages.get_Transformation_ConvertTimeToString_Label();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.valbenia.addon.dex.transformation.TransformationDefinition#getDescription()
     */
    @Override
    public UserMessage getDescription()
    {
        return DataExchangeInfoMessages.get_Transformation_ConvertTimeToString_Description();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valbenia.addon.dex.transformation.TransformationDefinition#getInputDefinitions()
     */
    @Override
    public List<InputDefinition> getInputDefinitions()
    {
        List<InputDefinition> inputDefinitions = new ArrayList<>();
        // The single input accepts an XS_TIME value; its name "Input time" is a plain string,
        // while the description beside it is a localized message.
        inputDefinitions.add(new InputDefinition("Input time",
            DataExchangeInfoMessages.get_Transformation_ConvertTimeToString_Input_Description(),
            SchemaTypeName.XS_TIME, false));
        return inputDefinitions;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valbenia.addon.dex.transformation.TransformationDefinition#getOutputDefinition()
     */
    @Override
    public OutputDefinition getOutputDefinition()
    {
        // The output is typed XS_STRING, matching the direction of the conversion from time to
        // text.
        return new OutputDefinition(
            DataExchangeInfoMessages.get_Transformation_ConvertTimeToString_Output_Description(),
            SchemaTypeName.XS_STRING, false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valbenia.addon.dex.transformation.TransformationDefinition#getParameterDefinitions
     * ()
     */
    @Override
    public List<ParameterDefinition> getParameterDefinitions()
    {
        List<ParameterDefinition> parameterDefinitions = new ArrayList<>();
        // The pattern parameter is string-typed; reading and applying it is left to the
        // ON_ConvertTimeToString variants, and the transfer variant sets its own pattern when this
        // one is empty.
        parameterDefinitions.add(new ParameterDefinition("Time pattern",
            DataExchangeInfoMessages.get_Transformation_ConvertTimeToString_Parameters_Description(),
            SchemaTypeName.XS_STRING, ""));
        return parameterDefinitions;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valbenia.addon.dex.transformation.TransformationDefinition#getTransformation(com.
     * valbenia.addon.dex.configuration.ServiceType)
     */
    @SuppressWarnings("rawtypes")
    @Override
    public Transformation getTransformation(final ServiceType serviceType)
    {
        // Six file-based service types fall into two groups of three that share one variant each,
        // and TRANSFER has its own; a new instance is built on every call, so state such as the
        // pattern belongs to each returned object.
        switch (serviceType)
        {
            case XML_IMPORT:
            case SPREADSHEET_IMPORT:
            case CSV_IMPORT:
                return new ON_ConvertTimeToStringForImport();

            case XML_EXPORT:
            case SPREADSHEET_EXPORT:
            case CSV_EXPORT:
                return new ON_ConvertTimeToStringForExport();

            case TRANSFER:
                return new ON_ConvertTimeToStringForTransfer();

            default:
                // Any service type not listed above yields null rather than an exception.
                return null;

        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valbenia.addon.dex.transformation.TransformationDefinition#isBidirectional()
     */
    @Override
    public boolean isBidirectional()
    {
        // Declared bidirectional; getTransformation supplies both an import and an export variant.
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valbenia.addon.dex.transformation.TransformationDefinition#isAggregation()
     */
    @Override
    public boolean isAggregation()
    {
        return false;
    }

}
