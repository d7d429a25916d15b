package com.valbenia.addon.dama.bridges;

import java.io.InputStream;

/**
 * Reading information from an image.
 */
public interface ImagingParser {
  
  /**
   * Get Image info from an input stream
   * 
   * @param inputStream the input stream of the image
   * @param imageFormatName the image format name
   * @return DAMImageInfo image information
   * @throws Exception if the image cannot be read
   */
  DAMImageInfo getImageInfo(InputStream inputStream, String imageFormatName) throws Exception;
  
  /**
   * Get image info from byte[]
   * 
   * @param image the image bytes
   * @return DAMImageInfo image information
   * @throws Exception if the image cannot be read
   */
  DAMImageInfo getImageInfo(byte[] image) throws Exception;
}
