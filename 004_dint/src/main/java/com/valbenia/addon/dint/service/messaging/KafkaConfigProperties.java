/*
 * Holds the Kafka configuration key names used by the messaging code and marks which of them are
 * producer settings. KafkaServiceUtil uses the bootstrap key, and KafkaPropertyValidation checks
 * the two producer keys.
 */
package com.valbenia.addon.dint.service.messaging;

import java.util.Arrays;
import java.util.List;

public final class KafkaConfigProperties {
	
	private KafkaConfigProperties() {}
	
	public static final String CONNECTOR_NAME = "Kafka";
	public static final String BOOTSTRAP_SERVERS = "bootstrap.servers";
	public static final String REQUEST_TIMEOUT = "request.timeout.ms";
	public static final String CONNECTION_MAX_IDLE = "connections.max.idle.ms";
	public static final String KEY_SERIALIZER = "key.serializer";
	public static final String VALUE_SERIALIZER = "value.serializer";
	
	// Producer
	public static final String RETRIES = "retries";
	public static final String BATCH_SIZE = "batch.size";
	/**
	 * Returns a fixed-size list on each call, so callers cannot add or remove entries.
	 */
	public static List<String> getProducerProperties() {
		return Arrays.asList(RETRIES, BATCH_SIZE );
	} 
	
}
