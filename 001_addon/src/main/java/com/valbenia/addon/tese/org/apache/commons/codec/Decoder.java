/*
 * Generic decoding contract taking and returning any Object, failing with DecoderException.
 */
package com.valbenia.addon.tese.org.apache.commons.codec;

public interface Decoder {
  Object decode(Object pObject) throws com.valbenia.addon.tese.org.apache.commons.codec.DecoderException;
}
