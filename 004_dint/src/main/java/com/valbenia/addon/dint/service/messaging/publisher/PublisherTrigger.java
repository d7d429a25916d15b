/*
 * Concrete publisher with no behaviour of its own; publishing, closing and the finished check all
 * come from Publisher, whose methods are final.
 */
package com.valbenia.addon.dint.service.messaging.publisher;

import com.valbenia.addon.dint.service.messaging.publisher.converter.Converter;
import com.valbenia.addon.dint.service.messaging.publisher.producer.Producer;

import java.util.List;

public class PublisherTrigger extends Publisher {

	public PublisherTrigger(String code, Producer producer, Converter<?> converter, List<String> topics) {
		super(code, producer, converter, topics);
	}
}
