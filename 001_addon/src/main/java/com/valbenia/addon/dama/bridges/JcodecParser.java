package com.valbenia.addon.dama.bridges;

import com.valbenia.addon.dama.ext.exception.DAMException;

import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Extract image from a video.
 */
public interface JcodecParser {

  /**
   * Extract and generate image from a video file
   * 
   * @param inputStream the video file
   * @param time the time
   * @return BufferedImage
   * @throws DAMException the DAM exception
   */
  BufferedImage extractImageFromVideo(File inputStream, int time) throws DAMException;
}
