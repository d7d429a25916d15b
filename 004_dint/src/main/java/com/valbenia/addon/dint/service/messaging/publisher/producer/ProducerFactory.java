/*
 * Builds a Producer from stored connector and producer configuration, but only for the Kafka
 * connector type; any other type raises IllegalArgumentException. Connector properties go into one
 * map first and producer properties second. The merged map then configures an EBXKafkaProducer
 * that serializes messages as UTF-8 text.
 */
package com.valbenia.addon.dint.service.messaging.publisher.producer;

import com.valbenia.addon.dint.dataaccess.messaging.model.ConnectorConfiguration;
import com.valbenia.addon.dint.dataaccess.messaging.model.ProducerConfiguration;
import com.valbenia.addon.dint.dataaccess.messaging.model.Property;
import com.valbenia.addon.dint.dataaccess.messaging.model.ServiceConfiguration;
import com.valbenia.addon.dint.service.messaging.constants.ConnectorType;
import com.valbenia.addon.dint.service.messaging.publisher.serializer.StringSerializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProducerFactory {

    public static Producer createProducer(ProducerConfiguration producerConfiguration, ServiceConfiguration producerTopicConfiguration,
            ConnectorConfiguration connectorConfiguration) {
        ConnectorType type = ConnectorType.get(connectorConfiguration.getType());
        if (ConnectorType.KAFKA != type) {
            throw new IllegalArgumentException("Connector type " + type + " not supported yet!");
        }
        Map<String, Object> allProperties = new HashMap<>();
        List<Property> propertiesConnector = connectorConfiguration.getProperties();
        List<Property> propertiesProducer = producerConfiguration.getProperties();
        // Order matters: a key present in both lists keeps the producer value. For example,
        // connector acks=1 and producer acks=all yields acks=all.
        convertProperties(propertiesConnector, type, allProperties);
        convertProperties(propertiesProducer, type, allProperties);
        return new EBXKafkaProducer(allProperties, new StringSerializer());

    }

    private static void convertProperties(List<Property> properties, ConnectorType type, Map<String, Object> propertiesAfterConvert) {
        // Copies each key and value unchanged into the shared map, so a later duplicate key
        // replaces an earlier one.
        properties.forEach((property) -> {
            String key = property.getKey();
            Object value = property.getValue();
            propertiesAfterConvert.put(key, value);
        });
    }

}
