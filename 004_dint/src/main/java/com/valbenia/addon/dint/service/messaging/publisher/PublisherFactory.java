/*
 * Builds publishers either from raw connector settings or from stored service configuration. The
 * configuration path loads the producer configuration by code, checks the topic list, then loads
 * the connector named by that producer configuration, turning each missing piece into a
 * DataIntegrationException that carries a user error message. Both paths end in a PublisherTrigger
 * with a JSON converter, because JSON is the only format the converter lookup accepts.
 */
package com.valbenia.addon.dint.service.messaging.publisher;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataaccess.messaging.loader.ConnectorConfigLoader;
import com.valbenia.addon.dint.dataaccess.messaging.loader.ProducerConfigLoader;
import com.valbenia.addon.dint.dataaccess.messaging.model.ConnectorConfiguration;
import com.valbenia.addon.dint.dataaccess.messaging.model.ProducerConfiguration;
import com.valbenia.addon.dint.dataaccess.messaging.model.ServiceConfiguration;
import com.valbenia.addon.dint.service.messaging.constants.ConnectorType;
import com.valbenia.addon.dint.service.messaging.constants.FormatType;
import com.valbenia.addon.dint.service.messaging.constants.ProducerMode;
import com.valbenia.addon.dint.service.messaging.publisher.converter.Converter;
import com.valbenia.addon.dint.service.messaging.publisher.converter.JsonConverter;
import com.valbenia.addon.dint.service.messaging.publisher.producer.EBXKafkaProducer;
import com.valbenia.addon.dint.service.messaging.publisher.producer.Producer;
import com.valbenia.addon.dint.service.messaging.publisher.producer.ProducerFactory;
import com.valbenia.addon.dint.service.messaging.publisher.serializer.StringSerializer;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class PublisherFactory {

	/**
	 * Only Kafka passes the check: "Ems" resolves to a valid constant but is still rejected here.
	 * The properties map goes straight to the Kafka producer, which is built with a
	 * StringSerializer.
	 */
	public static Publisher getPublisher(String connectorType, List<String> topics, String formatType, Map<String, Object> properties,
			String code) {
		ConnectorType type = ConnectorType.get(connectorType);
		if (ConnectorType.KAFKA != type) {
			throw new IllegalArgumentException("Connector type " + type + " not supported yet!");
		}

		Converter<?> converter = getConverter(formatType);
		EBXKafkaProducer producer = new EBXKafkaProducer(properties, new StringSerializer());

		return new PublisherTrigger(code, producer, converter, topics);
	}

	/**
	 * The checks run in dependency order: the connector code comes from the producer
	 * configuration, so that configuration must be found first. An empty topic list fails before
	 * the connector lookup.
	 */
	public static Publisher create(ServiceConfiguration publisherConfiguaration) throws DataIntegrationException {
		Optional<ProducerConfiguration> producerConfiguration = ProducerConfigLoader.loadByCode(publisherConfiguaration.getProducerCode());
		if (!producerConfiguration.isPresent()) {
			throw new DataIntegrationException(getMessage(publisherConfiguaration.getCode(), " producerConfig not found!"));
		}
		List<String> topics = publisherConfiguaration.getTopicCodes();
		if (topics.isEmpty()) {
			throw new DataIntegrationException(getMessage(publisherConfiguaration.getCode(), " topics empty!"));
		}
		Optional<ConnectorConfiguration> connectorConfiguration = ConnectorConfigLoader.getConnector(producerConfiguration.get().getConnectorCode());
		if (!connectorConfiguration.isPresent()) {
			throw new DataIntegrationException(getMessage(publisherConfiguaration.getCode(), " connectorConfig not found!"));
		}

		return create(producerConfiguration.get(), publisherConfiguaration, connectorConfiguration.get(), topics);
	}

	private static Publisher create(ProducerConfiguration producerConfiguration, ServiceConfiguration publisherConfiguration,
			ConnectorConfiguration connectorConfiguration, List<String> topics) {

		// Only the first configured mode decides the branch; an unknown mode string throws
		// IllegalArgumentException.
		ProducerMode producerMode = ProducerMode.get(publisherConfiguration.getModes().get(0));

		// Both modes build the same publisher, so the default branch is reached only if
		// ProducerMode gains another constant.
		switch (producerMode) {
		case ON_EVENT:
		case ON_DEMAND:
			Producer producer = ProducerFactory.createProducer(producerConfiguration, publisherConfiguration, connectorConfiguration);

			String code = publisherConfiguration.getCode();
			String dataModel = publisherConfiguration.getDatamodel();
			String table = publisherConfiguration.getTablePath();

			String typeConverter = publisherConfiguration.getMessageFormat();
			Converter<?> converter = getConverter(typeConverter);

			return new PublisherTrigger(code, producer, converter, topics);
		default:
			throw new IllegalArgumentException("Mode: " + producerMode + " not supported yet!");
		}

	}

	/**
	 * valueOf is case-sensitive, so "json" throws IllegalArgumentException; "XML" resolves but
	 * falls to the default branch and is rejected as well.
	 */
	private static Converter<?> getConverter(String format) {
		FormatType type = FormatType.valueOf(format);
		switch (type) {
		case JSON:
			return new JsonConverter();
		default:
			throw new IllegalArgumentException("Converter: " + format + " not supported yet!");
		}
	}

	/**
	 * Prefixes the publisher code so the error names which configuration failed.
	 */
	private static UserMessage getMessage(String code, String reason) {
		return UserMessage.createError("Error while load config with publisher config " + code + " reason: " + reason);
	}
}
