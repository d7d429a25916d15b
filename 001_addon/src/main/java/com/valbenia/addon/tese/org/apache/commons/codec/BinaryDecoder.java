/*
 * Byte-array form of Decoder: maps one byte array to another, failing with DecoderException.
 */
package com.valbenia.addon.tese.org.apache.commons.codec;

public interface BinaryDecoder extends com.valbenia.addon.tese.org.apache.commons.codec.Decoder {
  byte[] decode(byte[] pArray) throws com.valbenia.addon.tese.org.apache.commons.codec.DecoderException;
}
