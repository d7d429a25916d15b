/*
 * Couples a converter with a producer, so each published record is turned into a message and sent
 * to a fixed topic list. The code only identifies the publisher in the log line that close writes
 * after shutting the producer down.
 */
package com.valbenia.addon.dint.service.messaging.publisher;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.service.messaging.MessagingContext;
import com.valbenia.addon.dint.service.messaging.publisher.converter.Converter;
import com.valbenia.addon.dint.service.messaging.publisher.producer.Producer;

import java.util.List;

public abstract class Publisher {
	private final String code;
	private final Producer producer;
	private final List<String> topics;
	private final Converter<?> converter;

	public Publisher(String code, Producer producer, Converter<?> converter, List<String> topics) {
		this.code = code;
		this.producer = producer;
		this.converter = converter;
		this.topics = topics;
	}

	/**
	 * Conversion runs first, so if the converter throws, nothing is sent.
	 */
	public final void publish(MessagingContext context, Adaptation record) {
		Object content = converter.convert(context, record);
		producer.send(this.topics, content);
	}

	public final void close() {
		producer.close();
		DintLogger.getLoggingCategory().info("Close producer: " + producer.getProducerInform() + ", code: " + code);
	}

	public final String getCode() {
		return this.code;
	}

	/**
	 * True once the producer's count reaches zero.
	 */
	public final boolean isFinished() {
		return producer.getCount() == 0;
	}
}
