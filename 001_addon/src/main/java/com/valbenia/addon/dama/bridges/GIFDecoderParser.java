package com.valbenia.addon.dama.bridges;

import com.valbenia.addon.dama.ext.bean.Size;

import java.io.IOException;
import java.io.InputStream;

/**
 * GIFDecoderParser interface.
 */
public interface GIFDecoderParser {

  /**
   * Gets the size of gif image.
   *
   * @param inputStream the input stream
   * @return the size of gif image
   * @throws IOException Signals that an I/O exception has occurred.
   */
  public Size getSizeOfGIFImage(InputStream inputStream) throws IOException;
}
