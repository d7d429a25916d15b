/*
 * Base class for outbound messaging producers. It logs its configuration, serializes each message
 * with the injected Serializer, and hands the bytes to the subclass's per-topic send for each
 * topic in the list. A counter tracks sends that have started but whose result the subclass has
 * not yet reported through decreaseCount.
 */
package com.valbenia.addon.dint.service.messaging.publisher.producer;

import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.service.messaging.publisher.serializer.Serializer;

import java.util.List;
import java.util.Map;

public abstract class Producer {

    protected final Map<String, Object> properties;

    private final Serializer serializer;

    private final String producerInform;

    /**
     * Raised once per topic send and lowered by subclasses when a send completes; for example, 3
     * messages sent to 2 topics add 6.
     */
    private int count = 0;

    public Producer(Map<String, Object> properties, Serializer serializer, String producerInform) {
        DintLogger.getLoggingCategory().info("Init producer with properties for " + producerInform);
        properties.forEach((key, value) -> DintLogger.getLoggingCategory().info(key + " : " + value));
        this.properties = properties;
        this.serializer = serializer;
        this.producerInform = producerInform;
    }

    private byte[] serializerMessage(Object message) {
        return serializer.serialize(message);
    }

    public final void send(List<String> topics, Object message) {
        DintLogger.getLoggingCategory().info("Send message to " + this.producerInform + ", topics: " + topics + ", message: " + message);
        try {
            // Serialized once and reused for every topic. A failure here or in any topic send is
            // logged and not rethrown, and topics after the failing one are not sent.
            byte[] content = serializerMessage(message);
            topics.forEach((topic) -> {
                count++;
                send(topic, content, message);
            });
        } catch (Exception ex) {
            DintLogger.getLoggingCategory().error("Error when send message to " + this.producerInform + ", topics: " + topics + ", message: " + message, ex);
        }
    }

    protected abstract void send(String topic, byte[] message, Object originalMessage);

    public final void send(List<String> topics, List<Object> messages) {
        messages.forEach((message) -> send(topics, message));
    }

    protected final void decreaseCount() {
        this.count--;
    }

    public final int getCount() {
        return count;
    }

    public abstract void close();

    public final String getProducerInform() {
        return producerInform;
    }
}
