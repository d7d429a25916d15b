/*
 * String form of Encoder: turns one String into another, reporting failure through
 * EncoderException.
 */
package com.valbenia.addon.tese.org.apache.commons.codec;

public interface StringEncoder extends com.valbenia.addon.tese.org.apache.commons.codec.Encoder {
  String encode(String pString) throws com.valbenia.addon.tese.org.apache.commons.codec.EncoderException;
}
