/*
 * Describes the direct transformation, which carries the input value to the target field
 * unchanged, and hands out a pass-through variant for each service type. It declares one untyped
 * input, an untyped output and no parameters. getTransformation then returns a new import, export
 * or transfer instance, and each of them returns the context's input value as is.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.transformation.InputDefinition;
import com.valbenia.addon.dex.transformation.OutputDefinition;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.SchemaTypeName_Object;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * It is the definition of the default transformation implementation. The default transformation
 * simply transfers the input value to the target field
 */
public final class ON_DefaultTransformationDefinition implements TransformationDefinition
{
    /**
     * Default constructor
     * 
     */
    public ON_DefaultTransformationDefinition()
    {
        // Nothing to do here.
    }

    @Override
    public String getCode()
    {
        // Fixed identifier of this definition, returned verbatim.
        return "ON [DefaultTransformaion]";
    }

    @Override
    public UserMessage getLabel()
    {
        return DataExchangeInfoMessages.get_Ui_Label_Transformation_DirectTransformation();
    }

    @Override
    public UserMessage getDescription()
    {
        // The description reuses the label message, so both show the same text.
        return DataExchangeInfoMessages.get_Ui_Label_Transformation_DirectTransformation();
    }

    @Override
    public List<InputDefinition> getInputDefinitions()
    {
        final List<InputDefinition> inputDefinitions = new ArrayList<>();
        // Input and output both use SchemaTypeName_Object, so no specific schema type is declared
        // for either side.
        inputDefinitions
            .add(new InputDefinition("Input no source field value",
                DataExchangeInfoMessages.get_Ui_Label_Transformation_SourceFieldValue(),
                new SchemaTypeName_Object(), false));
        return inputDefinitions;
    }

    @Override
    public OutputDefinition getOutputDefinition()
    {
        return new OutputDefinition(
            DataExchangeInfoMessages.get_Ui_Label_Transformation_TargetFieldValue(),
            new SchemaTypeName_Object(), false);
    }

    @Override
    public List<ParameterDefinition> getParameterDefinitions()
    {
        // A new empty list on each call: the pass-through takes no parameters.
        return new ArrayList<>();
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Transformation getTransformation(final ServiceType serviceType)
    {
        // Same grouping as the other definitions: three import kinds, three export kinds and
        // TRANSFER each get a fresh variant.
        switch (serviceType)
        {
            case XML_IMPORT:
            case SPREADSHEET_IMPORT:
            case CSV_IMPORT:
                return new ON_DefaultTransformationForImport();
            case XML_EXPORT:
            case SPREADSHEET_EXPORT:
            case CSV_EXPORT:
                return new ON_DefaultTransformationForExport();
            case TRANSFER:
                return new ON_DefaultTransformationForTransfer();
            default:
                // Service types not listed above get null instead of a transformation.
                return null;
        }
    }

    @Override
    public boolean isBidirectional()
    {
        // Declared bidirectional; pass-through variants exist for both import and export.
        return true;
    }

    @Override
    public boolean isAggregation()
    {
        return false;
    }

}
