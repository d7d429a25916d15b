/*
 * Gives one shared entry point for image resizing and hands each request to the resizer supplied
 * by ResizerFactory.
 */
package com.valbenia.addon.dama.common;

import com.valbenia.addon.dama.bridges.ResizerFactory;
import com.valbenia.addon.dama.ext.bean.ImageSize;
import com.valbenia.addon.dama.ext.exception.DAMException;

import java.io.InputStream;

public final class ResizeUtils
{

  private static final ResizeUtils INSTANCE = new ResizeUtils();

  private ResizeUtils()
  {

  }

  public static ResizeUtils getInstance()
  {
    return INSTANCE;
  }
  
  public InputStream resizeImage(InputStream inputStream, String fileName, ImageSize imageSize)
      throws DAMException
  {
    // The resizer is fetched on every call, so whatever the factory returns at that moment does
    // the work.
    return ResizerFactory.getResizer().resizeImage(inputStream, fileName, imageSize);
  }
  
}
