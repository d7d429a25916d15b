/*
 * Supplies one configured string as the output value and takes no input. The singleton's setup
 * reads the "Param_Value" parameter into its function object, and transform then returns that same
 * value on every call, ignoring the execution context.
 */
package com.valbenia.addon.dint.transformation.supplier;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.CollectionUtils;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.ParameterDefinition;
import com.valbenia.addon.dint.transformation.TransformationCategory;
import com.valbenia.addon.dint.transformation.TransformationConfigurationContext;
import com.valbenia.addon.dint.transformation.TransformationExecutionContext;
import com.valbenia.addon.dint.transformation.TransformationFunction;

import java.util.List;

/**
 * Simply writes given value to output field. Accepts a parameter called <tt>"Param_Value"</tt>.
 */
public final class Constant extends SupplierTransformationDefinition<String>
{
    private static final Constant INSTANCE = new Constant();

    /**
     * Returned by getOutputDefinition; SupplierTransformationDefinition.isValid only checks that
     * it is not null.
     */
    private static final OutputDefinition OUTPUT_DEFINITION =
        new OutputDefinition("Output",
                             DintAPIInfoMessages.get_Dint_Transform_ConstantFunction_Output_Name(),
                             DintAPIInfoMessages.get_Dint_Transform_ConstantFunction_Output_Description(),
                             DefaultDataTypes.STRING,
                             false);

    /**
     * Passes null as the fourth argument, where the split transformations pass a single space.
     */
    private static final ParameterDefinition PARAM_VALUE =
        new ParameterDefinition("Param_Value",
                                DintAPIInfoMessages.get_Dint_Transform_ConstantFunction_Param_Label(),
                                DintAPIInfoMessages.get_Dint_Transform_ConstantFunction_Param_Description(),
                                null);

    public static Constant getInstance()
    {
        return INSTANCE;
    }

    private Constant()
    {
    }

    /**
     * SupplierTransformationDefinition leaves the category open, unlike
     * SplitTransformationDefinition, which fixes it as final, so each supplier sets its own.
     */
    @Override
    public TransformationCategory getTransformationCategory()
    {
        return TransformationCategory.CONSTANT;
    }

    @Override
    public String getCode()
    {
        return "[ON] Constant Value";
    }


    /**
     * Not an override: it returns a second code string, distinct from the one getCode returns, and
     * nothing in this class calls it.
     */
    public String getCodeForTemplate()
    {
        return "[ON] Dynamic Constant Value";
    }


    @Override
    public UserMessage getLabel()
    {
        return DintAPIInfoMessages.get_Dint_Transform_ConstantFunction_Label();
    }

    @Override
    public UserMessage getDescription()
    {
        return DintAPIInfoMessages.get_Dint_Transform_ConstantFunction_Description();
    }

    @Override
    public OutputDefinition getOutputDefinition()
    {
        return OUTPUT_DEFINITION;
    }

    @Override
    public List<ParameterDefinition> getParameterDefinitions()
    {
        return CollectionUtils.toUnmodifiableList(PARAM_VALUE);
    }

    @Override
    public TransformationFunction<Void, String> getFunction()
    {
        return new TransformationFunction<Void, String>()
        {
            // Each getFunction call creates a new function object, so each configuration holds its
            // own value.
            private String constantValue;

            @Override
            public void setup(TransformationConfigurationContext configurationContext) throws DataIntegrationException
            {
                // Read once during setup; if the context returns null, transform returns null for
                // every row.
                constantValue = configurationContext.getParameterValue(PARAM_VALUE.getName());
            }

            @Override
            public String transform(TransformationExecutionContext<Void> executionContext) throws DataIntegrationException
            {
                // The execution context, typed Void, is never read, so every call returns the same
                // value.
                return constantValue;
            }
        };
    }
}
