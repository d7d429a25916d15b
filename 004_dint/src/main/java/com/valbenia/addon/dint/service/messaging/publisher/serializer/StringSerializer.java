/*
 * Encodes a message as the UTF-8 bytes of its toString; a null message throws
 * NullPointerException.
 */
package com.valbenia.addon.dint.service.messaging.publisher.serializer;

import java.nio.charset.StandardCharsets;

public final class StringSerializer implements Serializer {

    @Override
    public byte[] serialize(Object message) {
        return message.toString().getBytes(StandardCharsets.UTF_8);
    }
}
