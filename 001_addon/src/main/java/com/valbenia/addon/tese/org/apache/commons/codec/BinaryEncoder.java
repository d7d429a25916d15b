/*
 * Byte-array form of Encoder: maps one byte array to another, failing with EncoderException.
 */
package com.valbenia.addon.tese.org.apache.commons.codec;

public interface BinaryEncoder extends com.valbenia.addon.tese.org.apache.commons.codec.Encoder {
  byte[] encode(byte[] pArray) throws com.valbenia.addon.tese.org.apache.commons.codec.EncoderException;
}
