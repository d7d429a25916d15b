/*
 * Describes a single-input conversion that turns a string into a time value. It supplies the input
 * and output descriptors, labels and a pattern parameter to the shared string-to-date-time base
 * class. The class is a singleton reached through getInstance. Its two protected hooks give that
 * base the time pattern parameter and the rule that decides whether a supplied pattern is
 * acceptable.
 */
package com.valbenia.addon.dint.transformation.conversion;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.APIConstants;
import com.valbenia.addon.dint.i18n.DintAPIErrorMessages;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.ParameterDefinition;

public final class StringToTime extends AbstractStringToDateTimeTransformationDefinition {

	/**
	 * The empty constructor reads none of the static fields, and the getters read them only when
	 * called, so building the instance before the definitions below are initialised is harmless.
	 */
	private static final StringToTime INSTANCE = new StringToTime();

	public static StringToTime getInstance() {
		return INSTANCE;
	}

	private StringToTime() {
	}

	private static final InputDefinition INPUT_DEFINITION = new InputDefinition( //
			"Input_String", //$NON-NLS-1$
			DintAPIInfoMessages.get_Dint_Transform_StringToTimeTransform_Input_Name(), //
			DintAPIInfoMessages.get_Dint_Transform_StringToTimeTransform_Input_Description(), //
			DefaultDataTypes.STRING, false);

	private static final OutputDefinition OUTPUT_DEFINITION = new OutputDefinition( //
			"Output_Parsed_Date", //$NON-NLS-1$
			DintAPIInfoMessages.get_Dint_Transform_StringToTimeTransform_Output_Name(), //
			DintAPIInfoMessages.get_Dint_Transform_StringToTimeTransform_Output_Description(), //
			DefaultDataTypes.TIME, false);

	/**
	 * This is the same key string as TimeToString.FORMAT_PATTERN, so both conversions name their
	 * pattern parameter identically.
	 */
	public static final String FORMAT_PATTERN = "Param_Time_Format_Pattern"; //$NON-NLS-1$

	private static final ParameterDefinition PARAM_TIME_PATTERN = new ParameterDefinition( //
			FORMAT_PATTERN, //
			DintAPIInfoMessages.get_Dint_Transform_StringToTimeTransform_TimePattern(), //
			DintAPIInfoMessages.get_Dint_Transform_StringToTimeTransform_Param_Description(), //
			"HH:mm:ss"); //$NON-NLS-1$

	private static final String CODE = "[ON] String to Time Conversion"; //$NON-NLS-1$

	// ~~~~~~~~~~~~ OVERRIDE ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

	@Override
	public String getCode() {
		return CODE;
	}

	@Override
	public UserMessage getLabel() {
		return DintAPIInfoMessages.get_Dint_Transform_StringToTimeTransform_Label();
	}

	@Override
	public UserMessage getDescription() {
		return DintAPIInfoMessages.get_Dint_Transform_StringToTimeTransform_Description();
	}

	@Override
	public InputDefinition getInputDefinition() {
		return INPUT_DEFINITION;
	}

	@Override
	public OutputDefinition getOutputDefinition() {
		return OUTPUT_DEFINITION;
	}

	@Override
	protected ParameterDefinition getParamDateTimePattern() {
		return PARAM_TIME_PATTERN;
	}

	@Override
	protected void validatePatternParam(String param) throws DataIntegrationException {

		// Rejects null, empty, and any pattern that REGEX_TIME_FORMAT does not match in full. The
		// null and empty tests come first, so the matcher is never handed null, and a null param
		// reaches the error message as null instead of raising a NullPointerException.
		if (!(param != null && !param.isEmpty() && APIConstants.DateTimeFormat.REGEX_TIME_FORMAT.matcher(param).matches()))
			throw new DataIntegrationException(DintAPIErrorMessages.get_Dint_Transform_StringToTimeTransform_InvalidParamError(param));
	}

	@Override
	protected UserMessage getErrorLabel() {
		return DintAPIErrorMessages.get_Dint_Transform_StringToTimeFunction_ErrorLabel();
	}

}
