/*
 * Turns a record plus its messaging context into a message payload of type T.
 */
package com.valbenia.addon.dint.service.messaging.publisher.converter;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.service.messaging.MessagingContext;

public interface Converter<T> {
	T convert(MessagingContext context, Adaptation record);
}
