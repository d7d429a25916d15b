/*
 * Lists the validation rules a parameter condition can apply and checks a parameter's submitted
 * values against one of them. validate first enforces the emptiness rules and returns early when
 * the list is empty and the rule does not demand values. It then applies the boolean, date-range
 * or numeric-range check chosen by the rule and the parameter's schema type, using only the first
 * value. Each failure raises a DQIdException carrying a localized message built from the parameter
 * label and the condition label and value.
 */
package com.valbenia.addon.dqid;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.util.DataTypeUtils;
import com.valbenia.addon.dqid.common.DQIdException;
import com.valbenia.addon.dqid.common.FormatTypeBridge;
import com.valbenia.addon.dqid.i18n.DQIdAPIErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaTypeName;

import java.util.Date;
import java.util.List;

public enum ParameterValidationRule {

	NO_VALIDATION, EMPTY_VALUE, EMPTY_SET, DUPLICATED_VALUES, NUMERIC_RANGE, DATE_RANGE;

	public boolean noValidation() {
		return this == NO_VALIDATION;
	}

	public boolean isEmptyRule() {
		return (this == EMPTY_VALUE) || (this == EMPTY_SET);
	}

	public void validate(
			ParameterDefinition parameter,
			List<String> values,
			String conditionLabel,
			String conditionValue) throws DQIdException {
		final UserMessage paramLabel = parameter.getLabel();
		final boolean isEmptySet = values.isEmpty();
		// EMPTY_VALUE also fails when the first value is an empty string, while EMPTY_SET fails
		// only on an empty list.
		if ((this == EMPTY_VALUE) && (isEmptySet || AddonStringUtils.isEmpty(values.get(0)))) {
			throw new DQIdException(DQIdAPIErrorMessages.get_Dqid_Indicator_Input_Condition_Mandatory(paramLabel,
					conditionLabel, conditionValue));
		} else if ((this == EMPTY_SET) && (isEmptySet)) {
			throw new DQIdException(DQIdAPIErrorMessages.get_Dqid_Indicator_Input_Condition_Mandatory(paramLabel,
					conditionLabel, conditionValue));
		} else if (isEmptySet) {
			return;
		}

		final String paramValue = values.get(0);
		final SchemaTypeName dataType = parameter.getType();
		final DataTypeUtils dataTypeUtils = DataTypeUtils.getInstance();
		// For a boolean parameter under DUPLICATED_VALUES the first value must convert to TRUE;
		// false or null raises the duplicated-values error.
		if (dataTypeUtils.isBooleanType(dataType) && (this == DUPLICATED_VALUES)) {
			final Boolean booleanValue = (Boolean) FormatTypeBridge.convertValue(dataType, paramValue, null);
			if (!Boolean.TRUE.equals(booleanValue)) {
				throw new DQIdException(DQIdAPIErrorMessages.get_Dqid_Indicator_Input_Condition_DuplicatedValues(paramLabel,
						conditionLabel, conditionValue));
			}
		}

		if (dataTypeUtils.isDateTimeType(dataType) && (this == DATE_RANGE)) {
			final UserMessage invalidDateRangeMessage = DQIdAPIErrorMessages.get_Dqid_Indicator_Input_Condition_InvalidDateRange(
					paramLabel, conditionLabel);
			// Any exception here, including the one thrown inside or a conversion failure, is
			// rethrown with the same date-range message; the condition date must be strictly after
			// the parameter date.
			try {
				final Date fromDate = (Date) FormatTypeBridge.convertValue(dataType, paramValue, null);
				final Date toDate = (Date) FormatTypeBridge.convertValue(dataType, conditionValue, null);
				if (!toDate.after(fromDate)) {
					throw new DQIdException(invalidDateRangeMessage);
				}
			} catch (final Exception ex) {
				throw new DQIdException(invalidDateRangeMessage);
			}
		}

		if (this == NUMERIC_RANGE) {
			final UserMessage invalidNumericRangeMessage = DQIdAPIErrorMessages.get_Dqid_Indicator_Input_Condition_InvalidNumericRange(
					paramLabel, conditionLabel);
			try {
				final Double min = Double.valueOf(paramValue);
				final Double max = Double.valueOf(conditionValue);
				// Equal bounds pass: "5" against "5" is accepted, "10" against "5" fails, and
				// non-numeric text fails through the catch.
				if (min.compareTo(max) > 0) {
					throw new DQIdException(invalidNumericRangeMessage);
				}
			} catch (final Exception ex) {
				throw new DQIdException(invalidNumericRangeMessage);
			}
		}
	}
}
