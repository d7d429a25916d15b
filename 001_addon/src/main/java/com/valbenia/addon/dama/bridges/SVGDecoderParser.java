package com.valbenia.addon.dama.bridges;

import com.valbenia.addon.dama.ext.bean.Size;

import java.io.File;
import java.io.IOException;

/**
 * SVGDecoderParser interface.
 */
public interface SVGDecoderParser {

  /**
   * Gets the size of svg image.
   *
   * @param inputFile the input file
   * @return the size of svg image
   * @throws IOException Signals that an I/O exception has occurred.
   */
  public Size getSizeOfSVGImage(File inputFile) throws IOException;
}
