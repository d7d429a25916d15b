/*
 * Defines a split transformation that turns one string value into a list of strings by cutting it
 * at every occurrence of a configured separator, taken literally rather than as a regular
 * expression. The single instance's getters describe a string input, an unbounded string output
 * and one separator parameter. getFunction hands out a function object whose setup must run before
 * transform, because transform reads the separator that setup stores.
 */
package com.valbenia.addon.dint.transformation.split;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.CollectionUtils;
import com.valbenia.addon.dint.i18n.DintAPIErrorMessages;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.ParameterDefinition;
import com.valbenia.addon.dint.transformation.TransformationConfigurationContext;
import com.valbenia.addon.dint.transformation.TransformationExecutionContext;
import com.valbenia.addon.dint.transformation.TransformationFunction;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Split a single valued field into several multi-valued field<br>
 * If the single field is composed of <tt>value1 value2 value3 value4</tt>,<br>
 * The multi-valued field is composed of : <tt>(0)value1, (1)value2, (2)value3, (3)value4</tt>
 * <br><br>
 * Parameter : Separator (optional) : parameter separating the values of the single field. Defaults to Space.
 */
public class SplitToAMultiValuedField extends SplitTransformationDefinition<String, String>
{
    /**
     * The only instance; the private constructor keeps callers on getInstance.
     */
    private static final SplitToAMultiValuedField INSTANCE = new SplitToAMultiValuedField();

    public static SplitToAMultiValuedField getInstance()
    {
        return INSTANCE;
    }

    private SplitToAMultiValuedField()
    {
    }

    /**
     * Parameter code
     */
    public static final String SEPARATOR_NAME = "Separator";

    private static final String CODE = "[ON] Split To A Multi-Valued Field";

    @Override
    public String getCode()
    {
        return CODE;
    }

    @Override
    public UserMessage getLabel()
    {
        return DintAPIInfoMessages.get_Dint_Transform_SplitSingleFieldToMultiValueField_Label();
    }

    @Override
    public UserMessage getDescription()
    {
        return DintAPIInfoMessages.get_Dint_Transform_SplitSingleFieldToMultiValueField_Description();
    }

    @Override
    public InputDefinition getInputDefinition()
    {
        return new InputDefinition("Input_String",
                                   DintAPIInfoMessages.get_Dint_Transform_SplitSingleFieldToMultiValueField_Input_Name(),
                                   DintAPIInfoMessages.get_Dint_Transform_SplitSingleFieldToMultiValueField_Input_Description(),
                                   DefaultDataTypes.STRING,
                                   false);
    }

    @Override
    public OutputDefinition getOutputDefinition()
    {
        // A new definition is built on every call. SplitTransformationDefinition.isValid requires
        // this output to be multi-valued, and it is also marked unbounded here, which StringSplit
        // does not do.
        OutputDefinition def =
            new OutputDefinition("Output_SplitSigleFieldToMultiValueField",
                                 DintAPIInfoMessages.get_Dint_Transform_SplitSingleFieldToMultiValueField_Output_Name(),
                                 DintAPIInfoMessages.get_Dint_Transform_SplitSingleFieldToMultiValueField_Output_Description(),
                                 DefaultDataTypes.STRING,
                                 true);
        def.setUnbounded(true);
        return def;
    }


    @Override
    public List<ParameterDefinition> getParameterDefinitions()
    {
        // The fourth argument is a single space, which the class Javadoc describes as the default
        // separator; setup reads the value back under SEPARATOR_NAME.
        ParameterDefinition param =
            new ParameterDefinition(SEPARATOR_NAME,
                                    DintAPIInfoMessages.get_Dint_Transform_SplitSingleFieldToMultiValueField_Param_Label(),
                                    DintAPIInfoMessages.get_Dint_Transform_SplitSingleFieldToMultiValueField_Param_Description(),
                                    " ");
        return CollectionUtils.toUnmodifiableList(param);
    }

    @Override
    public TransformationFunction<String, List<String>> getFunction()
    {
        // Each call returns a fresh function object, so the separator field belongs to one
        // function and is not shared between configurations.
        return new TransformationFunction<String, List<String>>()
        {
            private String separator;

            @Override
            public void setup(TransformationConfigurationContext configurationContext) throws DataIntegrationException
            {
                separator = configurationContext.getParameterValue(SEPARATOR_NAME);
                // A null or empty separator fails configuration with a DataIntegrationException,
                // so transform can rely on a non-empty separator.
                if (separator == null || separator.isEmpty())
                {
                    throw new DataIntegrationException(DintAPIErrorMessages.get_Dint_Transformation_SplitSingleFieldToMultiValueField_Param_Empty());
                }
            }

            @Override
            public List<String> transform(TransformationExecutionContext<String> transformationContext) throws DataIntegrationException
            {
                String input = transformationContext.getInputValue();

                if (input == null)
                {
                    // Null input yields an immutable empty list. An empty string is not caught
                    // here: "".split(...) returns one empty element, so the result is [""].
                    return Collections.emptyList();
                }
                else
                {
                    // Pattern.quote makes characters such as "." or "|" match literally. split
                    // keeps leading and inner empty pieces but drops trailing ones, so ",a,,b,,"
                    // with "," gives ["", "a", "", "b"]. The list from Arrays.asList is
                    // fixed-size, so callers cannot add or remove elements.
                    return Arrays.asList(input.split(Pattern.quote(separator)));
                }
            }
        };
    }
}
