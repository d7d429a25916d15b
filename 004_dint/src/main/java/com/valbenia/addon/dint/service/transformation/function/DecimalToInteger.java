/*
 * Defines a conversion transformation that turns a decimal input into an integer output, reached
 * through one shared instance. Its input and output definitions are fixed to the decimal and
 * integer data types. getFunction returns a lambda that converts each value exactly and refuses
 * any value that would lose information.
 */
package com.valbenia.addon.dint.service.transformation.function;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.i18n.DintAPIErrorMessages;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationCategory;
import com.valbenia.addon.dint.transformation.TransformationDefinition;
import com.valbenia.addon.dint.transformation.TransformationFunction;

import java.math.BigDecimal;

public class DecimalToInteger implements TransformationDefinition<BigDecimal, Integer> {

	private static final InputDefinition INPUT_DEFINITION = new InputDefinition("Input decimal to integer", null, null, DefaultDataTypes.DECIMAL, false);
	private static final OutputDefinition OUTPUT_DEFINITION = new OutputDefinition("Output decimal to integer", null, null, DefaultDataTypes.INTEGER, false);
	/**
	 * Created eagerly. The constructor is private, so code outside the class can only reach this
	 * shared instance through getInstance.
	 */
	private static final DecimalToInteger INSTANCE = new DecimalToInteger();

	public static DecimalToInteger getInstance() {
		return INSTANCE;
	}

	private DecimalToInteger() {
	}

	@Override
	public TransformationCategory getTransformationCategory() {
		return TransformationCategory.CONVERSION;
	}

	@Override
	public String getCode() {
		return "[ON] Decimal To Integer";
	}

	@Override
	public UserMessage getLabel() {
		return null;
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
	public TransformationFunction<BigDecimal, Integer> getFunction() {
		return context -> {
			BigDecimal input = context.getInputValue();
			try {
				// A null input passes through as null. intValueExact accepts only values with no
				// nonzero fraction that fit in an int: 3.00 gives 3, while 3.5 or 2147483648
				// throws ArithmeticException.
				return input == null ? null : input.intValueExact();
			} catch (Exception ex) {
				DintLogger.getLoggingCategory().error("Cannot convert decimal to integer ", ex);
				throw new DataIntegrationException(DintAPIErrorMessages.get_Dint_Service_Transform_DecimalToInteger(input),
						ex);
			}
		};
	}
}
