/*
 * A built-in aggregate transformation that joins a list of strings into one string, with a
 * configurable separator. The function reads the separator once in setup and uses it on every
 * transform call, where null entries become empty strings.
 */
package com.valbenia.addon.dint.transformation.aggregate;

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

import java.util.List;
import java.util.stream.Collectors;

/**
 * Concatenate the given list of String values.
 *
 *
 * <li>The function treats null entries as empty strings</li>
 *
 */
public final class StringConcat extends AggregateTransformationDefinition<String, String> {

  /**
   * The single shared instance; the private constructor below prevents any others.
   */
  private static final StringConcat INSTANCE = new StringConcat();

  public static StringConcat getInstance() {
    return INSTANCE;
  }

  private StringConcat() {
  }

  /**
   * To pass AggregateTransformationDefinition.isValid, the input must describe a multi-valued
   * STRING and the output below a single STRING value.
   */
  private static final InputDefinition INPUT_STRINGS = new InputDefinition("Input_Strings",
      DintAPIInfoMessages.get_Dint_Transform_StringConcatFunction_Input_Name(),
      DintAPIInfoMessages.get_Dint_Transform_StringConcatFunction_Input_Description(), DefaultDataTypes.STRING, true);

  private static final OutputDefinition OUTPUT_JOINED_STRING = new OutputDefinition("Output_JoinedString",
      DintAPIInfoMessages.get_Dint_Transform_StringConcatFunction_Output_Name(),
      DintAPIInfoMessages.get_Dint_Transform_StringConcatFunction_Output_Description(), DefaultDataTypes.STRING, false);

  /**
   * The key that setup looks up among the configuration context's parameter values.
   */
  public static final String SEPARATOR = "Param_Separator";

  private static final ParameterDefinition SEPARATOR_DEFINITION = new ParameterDefinition(SEPARATOR,
      DintAPIInfoMessages.get_Dint_Transform_StringConcatFunction_Param_Label(),
      DintAPIInfoMessages.get_Dint_Transform_StringConcatFunction_Param_Description(), " ");

  private static final String CODE = "[ON] String Concatenate";

  @Override
  public String getCode() {
    return CODE;
  }

  @Override
  public UserMessage getLabel() {
    return DintAPIInfoMessages.get_Dint_Transform_StringConcatFunction_Label();
  }

  @Override
  public UserMessage getDescription() {
    return DintAPIInfoMessages.get_Dint_Transform_StringConcatFunction_Description();
  }

  @Override
  public InputDefinition getInputDefinition() {
    return INPUT_STRINGS;
  }

  @Override
  public OutputDefinition getOutputDefinition() {
    return OUTPUT_JOINED_STRING;
  }

  @Override
  public List<ParameterDefinition> getParameterDefinitions() {
    return CollectionUtils.toUnmodifiableList(new ParameterDefinition[] { SEPARATOR_DEFINITION });
  }

  @Override
  public TransformationFunction<List<String>, String> getFunction() {
    // Each call returns a new function object with its own separator field, so setting up one
    // instance does not affect another. setup must run before transform: otherwise the separator
    // stays null and Collectors.joining throws a NullPointerException.
    return new TransformationFunction<List<String>, String>() {

      private String separator;

      @Override
      public void setup(TransformationConfigurationContext configurationContext) throws DataIntegrationException {
        // A missing parameter gives null, which is treated as an empty separator so that values
        // are joined with nothing between them.
        this.separator = configurationContext.getParameterValue(SEPARATOR);
        if (this.separator == null)
          this.separator = "";
      }

      @Override
      public String transform(TransformationExecutionContext<List<String>> executionContext)
          throws DataIntegrationException {
        List<String> inputStrings = executionContext.getInputValue();

        // With separator "-", the list ["a", null, "b"] gives "a--b", and an empty list gives "".
        // A null list throws a NullPointerException at stream().
        return inputStrings.stream().map(value -> value == null ? "" : value).collect(Collectors.joining(this.separator));
      }
    };

  }

}
