/*
 * Reader whose subclasses must also map a current offset through correctOffset.
 */
package com.valbenia.addon.tese.org.apache.lucene.analysis;

import java.io.Reader;

public abstract class CharStream extends Reader {
  public abstract int correctOffset(int bCurrentOffset);
}
