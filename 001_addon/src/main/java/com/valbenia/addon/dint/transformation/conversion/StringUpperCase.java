/*
 * Defines a singleton string-to-string conversion whose function upper-cases its input, together
 * with the input and output descriptors and the label it exposes to the transformation framework.
 */
package com.valbenia.addon.dint.transformation.conversion;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationFunction;

/**
 * Converts the input string into upper case.
 */
public final class StringUpperCase extends ConversionTransformationDefinition<String, String> {

	/**
	 * Created eagerly. The empty constructor touches no static field, so the definitions declared
	 * after it are in place before any getter runs.
	 */
	private static final StringUpperCase INSTANCE = new StringUpperCase();

	public static StringUpperCase getInstance() {
		return INSTANCE;
	}

	private StringUpperCase() {
	}

	private static final InputDefinition INPUT_STRING = new InputDefinition("Input_String", //$NON-NLS-1$
			DintAPIInfoMessages.get_Dint_Transform_StringUpperCaseFunction_Input_Label(), //
			null, DefaultDataTypes.STRING, //
			false);

	private static final OutputDefinition OUTPUT_UPPER_CASED_STRING = new OutputDefinition("Output_UpperCasedString", //$NON-NLS-1$
			DintAPIInfoMessages.get_Dint_Transform_StringUpperCaseFunction_Output_Label(), //
			null, DefaultDataTypes.STRING, //
			false);

	@Override
	public String getCode() {
		return "[ON] String Upper Case"; //$NON-NLS-1$
	}

	@Override
	public UserMessage getLabel() {
		return DintAPIInfoMessages.get_Dint_Transform_StringUpperCaseFunction_Label();
	}

	@Override
	public InputDefinition getInputDefinition() {
		return INPUT_STRING;
	}

	@Override
	public OutputDefinition getOutputDefinition() {
		return OUTPUT_UPPER_CASED_STRING;
	}

	@Override
	public TransformationFunction<String, String> getFunction() {

		// Each call returns a new stateless lambda whose result depends only on the context's
		// input value.
		return executionContext -> {
			String inputString = executionContext.getInputValue();
			// Null passes through unchanged. toUpperCase() with no argument follows the JVM
			// default locale, so under a Turkish locale "title" becomes "TİTLE" with a dotted
			// capital I.
			return inputString == null ? null : inputString.toUpperCase();
		};
	}

}
