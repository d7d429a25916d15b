/*
 * String form of Decoder: turns one String into another, reporting failure through
 * DecoderException.
 */
package com.valbenia.addon.tese.org.apache.commons.codec;

public interface StringDecoder extends com.valbenia.addon.tese.org.apache.commons.codec.Decoder {
  String decode(String pString) throws com.valbenia.addon.tese.org.apache.commons.codec.DecoderException;
}
