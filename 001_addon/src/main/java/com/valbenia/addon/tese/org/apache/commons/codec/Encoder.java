/*
 * Generic encoding contract taking and returning any Object, failing with EncoderException.
 */
package com.valbenia.addon.tese.org.apache.commons.codec;

public interface Encoder {
  Object encode(Object pObject) throws com.valbenia.addon.tese.org.apache.commons.codec.EncoderException;
}
