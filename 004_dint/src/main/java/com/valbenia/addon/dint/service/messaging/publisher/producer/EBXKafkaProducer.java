/*
 * Publishes serialized messages to Kafka topics as the concrete Producer that ProducerFactory
 * builds. The base class serializes each message once and calls send for each topic; here each
 * call becomes an unkeyed record handed to an asynchronous Kafka producer. When Kafka reports the
 * result, the completion callback lowers the shared in-flight count and logs whether the send
 * succeeded.
 */
package com.valbenia.addon.dint.service.messaging.publisher.producer;

import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.service.messaging.publisher.serializer.StringSerializer;

import java.util.Map;

import org.apache.kafka.clients.producer.Callback;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.ByteArraySerializer;

public class EBXKafkaProducer extends Producer {

    private final KafkaProducer<String, byte[]> kafkaProducer;

    public EBXKafkaProducer(Map<String, Object> properties, StringSerializer serializer) {
        super(properties, serializer, "kafka server");
        // Keys are typed String, but records are built without a key. Values are the already
        // serialized bytes, so Kafka's byte array serializer passes them through unchanged.
        this.kafkaProducer = new KafkaProducer<>(properties,
                                                 new org.apache.kafka.common.serialization.StringSerializer(),
                                                 new ByteArraySerializer());
    }

    @Override
    public void close() {
        // Kafka's close waits for pending sends to finish, so callbacks for those sends can still
        // run during this call.
        this.kafkaProducer.close();
    }

    @Override
    protected void send(String topic, byte[] message, Object originalMessage) {
        ProducerRecord<String, byte[]> producerRecord = new ProducerRecord<>(topic, message);
        Callback resultCallback = getResultCallback(topic, originalMessage);
        kafkaProducer.send(producerRecord, resultCallback);
    }

    private Callback getResultCallback(String topic, Object originalMessage) {
        // Runs once per record when Kafka reports the outcome, and lowers the count whether the
        // send failed or not.
        return (meta, ex) -> {
            decreaseCount();
            if (ex == null) {
                DintLogger.getLoggingCategory().info("Successful send message to kafka, topic " + topic + ", message " + originalMessage);
            } else {
                DintLogger.getLoggingCategory().error("Failed to send message to kafka, topic  " + topic + ", message " + originalMessage, ex);
            }
        };
    }

}
