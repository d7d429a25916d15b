/*
 * Splits one string into a list of substrings at each literal occurrence of a configured
 * separator, and returns an empty list when the input is empty. A singleton exposes input, output
 * and parameter definitions held in static constants, so every getter call returns the same
 * objects. getFunction returns a new function object whose setup quotes the separator once and
 * stores it for transform to reuse on every input value.
 */
package com.valbenia.addon.dint.transformation.split;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.CollectionUtils;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.ParameterDefinition;
import com.valbenia.addon.dint.transformation.TransformationConfigurationContext;
import com.valbenia.addon.dint.transformation.TransformationExecutionContext;
import com.valbenia.addon.dint.transformation.TransformationFunction;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * This function:
 * <ul>
 * <li>Split the input string to slices according a parameterized given separator.</li>
 * <li>If input is empty the provided output will be empty list.</li>
 * </ul>
 * Parameter: <br>
 * <tt>Separator</tt> : a string making the separator between substrings<br>
 * <br>
 * <b>Examples:</b><br>
 * Input : <tt>"Go to play"</tt>, Separator : <tt>" "</tt>, Output : <tt>["Go", "to", "play"]</tt><br>
 * Input : <tt>"red,green,blue"</tt>, Separator : <tt>","</tt>, Output : <tt>["red","green","blue"]</tt><br>
 * Input : <tt>"Hello..World!"</tt>, Separator : <tt>"."</tt>, Output : <tt>["Hello", "", "World!"]</tt><br>
 */
public final class StringSplit extends SplitTransformationDefinition<String, String>
{
    private static final StringSplit INSTANCE = new StringSplit();

    public static StringSplit getInstance()
    {
        return INSTANCE;
    }

    private StringSplit()
    {
    }

    /**
     * Declares the string input; SplitTransformationDefinition.isValid rejects this transformation
     * if the input reports itself multi-valued.
     */
    private static final InputDefinition INPUT_STRING =
        new InputDefinition("Input_String",
                            DintAPIInfoMessages.get_Dint_Transform_StringSplitFunction_Input_Name(),
                            DintAPIInfoMessages.get_Dint_Transform_StringSplitFunction_Input_Description(),
                            DefaultDataTypes.STRING,
                            false);

    /**
     * Carries the list of pieces, and isValid requires it to be multi-valued. Unlike
     * SplitToAMultiValuedField, no setUnbounded call is made on it.
     */
    private static final OutputDefinition OUTPUT_SPLIT_SUBSTRINGS =
        new OutputDefinition("Output_SplitSubStrings",
                             DintAPIInfoMessages.get_Dint_Transform_StringSplitFunction_Output_Name(),
                             DintAPIInfoMessages.get_Dint_Transform_StringSplitFunction_Output_Description(),
                             DefaultDataTypes.STRING,
                             true);

    /**
     * Parameter code
     */
    public static final String SEPARATOR = "Param_Separator";
    /**
     * The fourth argument is a single space, the same value SplitToAMultiValuedField passes. setup
     * reads the parameter back through this definition's getName rather than through a separate
     * string.
     */
    private static final ParameterDefinition PARAM_SEPARATOR =
        new ParameterDefinition(SEPARATOR, DintAPIInfoMessages.get_Dint_Transform_StringSplitFunction_Param_Label(), DintAPIInfoMessages.get_Dint_Transform_StringSplitFunction_Param_Description(), " ");

    private static final String CODE = "[ON] String Split";

    @Override
    public String getCode()
    {
        return CODE;
    }

    @Override
    public UserMessage getLabel()
    {
        return DintAPIInfoMessages.get_Dint_Transform_StringSplitFunction_Label();
    }

    @Override
    public UserMessage getDescription()
    {
        return DintAPIInfoMessages.get_Dint_Transform_StringSplitFunction_Description();
    }

    @Override
    public InputDefinition getInputDefinition()
    {
        return INPUT_STRING;
    }

    @Override
    public OutputDefinition getOutputDefinition()
    {
        return OUTPUT_SPLIT_SUBSTRINGS;
    }

    @Override
    public List<ParameterDefinition> getParameterDefinitions()
    {
        return CollectionUtils.toUnmodifiableList(PARAM_SEPARATOR);
    }

    @Override
    public TransformationFunction<String, List<String>> getFunction()
    {
        return new TransformationFunction<String, List<String>>()
        {
            private String separator;

            @Override
            public void setup(TransformationConfigurationContext configurationContext) throws DataIntegrationException
            {
                // The separator is quoted once here rather than on every row, so a regex character
                // such as "." is matched literally. Unquoted, "." would match every character, and
                // "a.b" would split into no pieces at all.
                separator = Pattern.quote(configurationContext.getParameterValue(PARAM_SEPARATOR.getName()));
            }

            @Override
            public List<String> transform(TransformationExecutionContext<String> executionContext) throws DataIntegrationException
            {
                final String inputString = executionContext.getInputValue();

                // Input that AddonStringUtils.isEmpty treats as empty returns an immutable empty
                // list before split is reached.
                if (AddonStringUtils.isEmpty(inputString))
                {
                    return Collections.emptyList();
                }
                // split drops trailing empty pieces but keeps leading and inner ones, so
                // "Hello..World!." with "." gives ["Hello", "", "World!"]. The returned list is
                // fixed-size.
                return Arrays.asList(inputString.split(separator));
            }
        };
    }
}
