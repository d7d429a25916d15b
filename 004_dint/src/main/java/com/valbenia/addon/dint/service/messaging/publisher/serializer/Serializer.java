/*
 * Turns an outgoing message object into the bytes a Producer sends.
 */
package com.valbenia.addon.dint.service.messaging.publisher.serializer;

public interface Serializer {

    byte[] serialize(Object message);
}
