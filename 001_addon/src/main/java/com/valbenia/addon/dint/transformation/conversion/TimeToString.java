/*
 * Describes the reverse of StringToTime: a singleton conversion from a time value to its string
 * form. It gives the shared date-time-to-string base class its input and output descriptors,
 * labels, a pattern parameter and the rule for accepting a pattern. The pattern key and its
 * HH:mm:ss value match those used by StringToTime, while the error messages belong to this
 * conversion.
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
import com.valbenia.addon.utils.AddonStringUtils;

public final class TimeToString extends AbstractDateTimeToStringTransformationDefinition {

	/**
	 * This is built before the static definitions below. That order is harmless because the
	 * constructor is empty and the getters read the fields only when called.
	 */
	private static final TimeToString INSTANCE = new TimeToString();

	public static TimeToString getInstance() {
		return INSTANCE;
	}

	private TimeToString() {
	}

	private static final InputDefinition INPUT_DEFINITION = new InputDefinition( //
			"Input_Time", //$NON-NLS-1$
			DintAPIInfoMessages.get_Dint_Transform_TimeToStringTransform_Input_Name(), //
			DintAPIInfoMessages.get_Dint_Transform_TimeToStringTransform_Input_Description(), //
			DefaultDataTypes.TIME, false);

	/**
	 * Public so callers can look up the pattern parameter by name; it equals
	 * StringToTime.FORMAT_PATTERN.
	 */
	public static final String FORMAT_PATTERN = "Param_Time_Format_Pattern"; //$NON-NLS-1$

	private static final ParameterDefinition PARAM_TIME_PATTERN = new ParameterDefinition( //
			FORMAT_PATTERN, //
			DintAPIInfoMessages.get_Dint_Transform_TimeToStringTransform_TimePattern(), //
			DintAPIInfoMessages.get_Dint_Transform_TimeToStringTransform_Param_Description(), //
			"HH:mm:ss");

	private static final OutputDefinition OUTPUT_DEFINITION = new OutputDefinition( //
			"Output_Formatted_String", //
			DintAPIInfoMessages.get_Dint_Transform_TimeToStringTransform_Output_Name(), //
			DintAPIInfoMessages.get_Dint_Transform_TimeToStringTransform_Output_Description(), //
			DefaultDataTypes.STRING, false);

	private static final String CODE = "[ON] Time Conversion"; //$NON-NLS-1$

	// ~~~~~~~~~~~~~ OVERRIDES ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

	@Override
	public String getCode() {
		return CODE;
	}

	@Override
	public UserMessage getLabel() {
		return DintAPIInfoMessages.get_Dint_Transform_TimeToStringTransform_Label();
	}

	@Override
	public UserMessage getDescription() {
		return DintAPIInfoMessages.get_Dint_Transform_TimeToStringTransform_Description();
	}

	@Override
	public InputDefinition getInputDefinition() {
		return INPUT_DEFINITION;
	}

	@Override
	protected ParameterDefinition getParamDateTimePattern() {
		return PARAM_TIME_PATTERN;
	}

	@Override
	protected void validatePatternParam(String param) throws DataIntegrationException {

		// Emptiness is judged by AddonStringUtils.isEmpty. When that returns true the || stops
		// there, so the matcher only sees a param that passed that check. The same
		// REGEX_TIME_FORMAT as StringToTime then decides validity.
		if (AddonStringUtils.isEmpty(param) || !APIConstants.DateTimeFormat.REGEX_TIME_FORMAT.matcher(param).matches())
			throw new DataIntegrationException(DintAPIErrorMessages.get_Dint_Transform_TimeToStringTransform_InvalidParamError(param));
	}

	@Override
	public final OutputDefinition getOutputDefinition() {
		return OUTPUT_DEFINITION;
	}

}
