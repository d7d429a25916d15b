/*
 * Validates one Kafka property value entered by a user. A failure is recorded as a localized error
 * in the validation context instead of being thrown. Only the retries and batch size keys are
 * checked, and any other key passes unchecked.
 */
package com.valbenia.addon.dint.service.messaging;

import static com.valbenia.addon.dint.i18n.DintErrorMessages.get_Dint_Messaging_Error_InvalidPropertyValue;
import static com.valbenia.addon.dint.service.messaging.KafkaConfigProperties.BATCH_SIZE;
import static com.valbenia.addon.dint.service.messaging.KafkaConfigProperties.RETRIES;

import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.instance.ValueContextForInputValidation;

import java.util.Locale;
import java.util.Objects;

public class KafkaPropertyValidation {
	
	private KafkaPropertyValidation() {};

	/**
	 * Property and value must both be non-null, or a NullPointerException is thrown before any
	 * check. For example, "3" passes, "-1" adds an error, and "abc" fails parsing, is logged, and
	 * adds the same error.
	 */
	public static void validateProperty(String property, String value, ValueContextForInputValidation propertyValueContext,
			Locale locale) {
		Objects.requireNonNull(property);
		Objects.requireNonNull(value);
		
		if (property.equals(RETRIES) || property.equals(BATCH_SIZE)) {
			try {
				int intValue = Integer.parseInt(value);
				// Zero is accepted, so only negative numbers are rejected.
				if (intValue < 0) {
					propertyValueContext.addError(get_Dint_Messaging_Error_InvalidPropertyValue(property).formatMessage(locale));	
				}
			} catch (Exception ex) {
				DintLogger.getLoggingCategory().error("Failed to prase string " + value + " to int", ex);
				propertyValueContext.addError(get_Dint_Messaging_Error_InvalidPropertyValue(property).formatMessage(locale));
			}		
		}
	}
	
}
