package com.valbenia.addon.dama.bridges;

import com.valbenia.addon.dama.ext.bean.ImageSize;
import com.valbenia.addon.dama.ext.exception.DAMException;

import java.io.InputStream;

/**
 * Resize image.
 */
public interface Resizer {

  /**
   * Resize image.
   * 
   * @param inputStream Image's input stream.
   * @param fileName File name.
   * @param imageSize Image size.
   * @return The resized image' input stream.
   */
  public InputStream resizeImage(InputStream inputStream, String fileName, ImageSize imageSize)
      throws DAMException;
}
