/*
 * Builds a publisher for on-demand publishing from a service code by following the chain from
 * service to producer to connector. Each link is checked in turn, and a missing or unsuitable
 * piece stops the build with a DataIntegrationException carrying a specific message. The connector
 * and producer properties are then merged and passed to PublisherFactory with the topics, message
 * format and connector type. Nothing is cached here.
 */
package com.valbenia.addon.dint.service.messaging;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataaccess.messaging.loader.ConnectorConfigLoader;
import com.valbenia.addon.dint.dataaccess.messaging.loader.ProducerConfigLoader;
import com.valbenia.addon.dint.dataaccess.messaging.loader.ServiceConfigurationLoader;
import com.valbenia.addon.dint.dataaccess.messaging.model.ConnectorConfiguration;
import com.valbenia.addon.dint.dataaccess.messaging.model.ProducerConfiguration;
import com.valbenia.addon.dint.dataaccess.messaging.model.ServiceConfiguration;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.service.messaging.constants.ProducerMode;
import com.valbenia.addon.dint.service.messaging.publisher.Publisher;
import com.valbenia.addon.dint.service.messaging.publisher.PublisherFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class PublisherConfigManager {
	
	private static PublisherConfigManager INSTANCE = new PublisherConfigManager();
	
	public static PublisherConfigManager getInstance() {
		return INSTANCE;
	}

	private PublisherConfigManager() {
	}

	/**
	 * Checks run in this order: the service exists, allows on-demand mode and has at least one
	 * topic; its producer exists; and that producer's connector exists. The first failed check
	 * decides the message.
	 */
	public Publisher getPublisherOnDemand(String serviceCode) throws DataIntegrationException {
		ServiceConfiguration serviceConfig = ServiceConfigurationLoader.load(serviceCode);
		if (serviceConfig == null) {
			throw new DataIntegrationException(DintErrorMessages.get_Dint_Messaging_Error_Serviceconfiguration_LoadCode(serviceCode));
		}

		// The service qualifies if any of its modes maps to ON_DEMAND, and other modes alongside
		// it are allowed.
		boolean modeValid = false;
		for (String mode : serviceConfig.getModes()) {
			if (ProducerMode.ON_DEMAND == ProducerMode.get(mode)) modeValid = true;
		}

		if (!modeValid) {
			throw new DataIntegrationException(DintErrorMessages.get_Dint_Messaging_Error_Serviceconfiguration_ApplyModeOnDemand());
		}

		List<String> topics = serviceConfig.getTopicCodes();

		if (topics.isEmpty()) {
			throw new DataIntegrationException(DintErrorMessages.get_Dint_Messaging_Error_Serviceconfiguration_TopicIsEmpty());
		}

		String producerCode = serviceConfig.getProducerCode();
		Optional<ProducerConfiguration> producerConfigOptional = ProducerConfigLoader.loadByCode(producerCode);
		if (!producerConfigOptional.isPresent()) {
			throw new DataIntegrationException(
					DintErrorMessages.get_Dint_Messaging_Error_Serviceconfiguration_ProducerConfigNotFound(producerCode));
		}

		ProducerConfiguration producerConfig = producerConfigOptional.get();

		String connectorCode = producerConfig.getConnectorCode();

		Optional<ConnectorConfiguration> connectorConfigOptional = ConnectorConfigLoader.getConnector(connectorCode);
		if (!connectorConfigOptional.isPresent()) {
			throw new DataIntegrationException(
					DintErrorMessages.get_Dint_Messaging_Error_Serviceconfiguration_ConnectorConfigNotFound(connectorCode));
		}

		ConnectorConfiguration connectorConfig = connectorConfigOptional.get();

		// Connector properties go in first and producer properties second, so the producer's value
		// wins on a shared key. For example, if both set "retries", the publisher receives the
		// producer's value.
		Map<String, Object> properties = new HashMap<>();
		connectorConfig.getProperties().forEach(e -> properties.put(e.getKey(), e.getValue()));

		producerConfig.getProperties().forEach(e -> properties.put(e.getKey(), e.getValue()));

		// The connector's type chooses the kind of publisher, and the service code is passed along
		// with the merged settings.
		return PublisherFactory.getPublisher(connectorConfig.getType(), topics
				, serviceConfig.getMessageFormat(), properties
				, serviceCode);
	}

}
