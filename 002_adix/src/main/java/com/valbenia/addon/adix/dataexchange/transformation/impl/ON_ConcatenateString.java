/*
 * Aggregation transformation that joins several input values into one string, separated by a
 * configurable separator that defaults to one space. setup may replace the separator with the
 * first parameter's value, so it must run before execute for a custom separator to apply. execute
 * walks the inputs in order and skips null entries and values whose text is empty. It spreads list
 * values element by element. Values that are not strings are formatted through the field's schema
 * node when the input comes from an EBXField.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.transformation.AggregationTransformation;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionValue;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.TransformationConfigurationContext;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

import java.util.List;

public final class ON_ConcatenateString implements AggregationTransformation {

	/**
	 * Separator state is held per instance. It stays a single space when there are no parameters
	 * or the first one has an empty value.
	 */
	private String concatenation = " ";

	public ON_ConcatenateString() {

	}

	@Override
	public void setup(TransformationConfigurationContext configurationContext) throws DataExchangeException {

		if (configurationContext == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
		}

		if (configurationContext.getParameters() == null || configurationContext.getParameters().isEmpty()) {
			return;
		}

		// Only the first parameter is read; any further parameters are ignored.
		ParameterDefinition param = configurationContext.getParameters().get(0);

		// An empty parameter value keeps the space default, so this parameter cannot select an
		// empty separator.
		if (AddonStringUtils.isEmpty(param.getValue())) {
			return;
		}

		concatenation = param.getValue();
	}

	@Override
	public Object execute(AggregationTransformationExecutionContext executionContext) throws DataExchangeException {

		List<AggregationTransformationExecutionValue> inputValues = executionContext.getInputValues();

		// A null or empty input list is returned as it is, not as a string.
		if (inputValues == null || inputValues.isEmpty()) {
			return inputValues;
		}

		StringBuilder sb = new StringBuilder();

		// Counts pieces already appended, so that the separator goes before every piece but the
		// first and skipped entries never leave doubled separators. For example, inputs "a", null,
		// "", "b" with separator "-" give "a-b".
		int count = 0;

		for (AggregationTransformationExecutionValue executionValue : inputValues) {
			
			if (executionValue == null) {
				continue;
			}

			Object inputValue = executionValue.getValue();
			// The node is reset for each entry, so one field's schema node is never used to format
			// another field's value.
			SchemaNode node = null;
			
			if (EBXField.class.isInstance(executionValue.getField())) {
				EBXField ebxColumn = (EBXField) executionValue.getField();
				node =  ebxColumn.getSchemaNode();
			}
			
			if (inputValue == null || "".equals(inputValue.toString())) {
				continue;
			}

			// Each non-empty element of a list input counts as its own piece. For example,
			// ["x","y"] followed by "z" with a space separator gives "x y z".
			if (List.class.isInstance(inputValue)) {
				List<Object> inputs = (List<Object>) inputValue;

				for (Object input : inputs) {
					if (input == null || "".equals(input.toString())) {
						continue;
					}

					if (count > 0) {
						sb.append(concatenation);
					}

					if (String.class.isInstance(input)) {
						sb.append(input);
					} else {
						if (node == null) {
							sb.append(input);
						} else {
							sb.append(node.formatToXsString(input));
						}
					}

					count++;
				}

				// Skips the single-value path below, so the list object itself is never appended.
				continue;
			}

			if (count > 0) {
				sb.append(concatenation);
			}

			if (String.class.isInstance(inputValue)) {
				sb.append((String) inputValue);
			} else {
				if (node == null) {
					sb.append(inputValue);
				} else {
					sb.append(node.formatToXsString(inputValue));
				}
			}

			count++;
		}

		// When every entry was skipped, the result is an empty string and not null.
		return sb.toString();
	}
}
