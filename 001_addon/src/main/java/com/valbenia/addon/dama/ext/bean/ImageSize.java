package com.valbenia.addon.dama.ext.bean;

import com.valbenia.addon.dama.ext.enumeration.ImageMode;

/**
 * This class is used to store image size information.
 */
public final class ImageSize extends Size {

  private ImageMode mode;

  /**
   * Create an instance of {@link ImageSize}.
   * 
   * @param width width of the image version
   * @param height height of the image version
   * @param mode image mode
   */
  public ImageSize(int width, int height, ImageMode mode) {

    // Width and height are stored through the Size setters. The mode is kept separately and may be
    // null.
    super.setWidth(width);
    super.setHeight(height);
    this.mode = mode;
  }

  /**
   * Get the mode.
   * 
   * @return image mode
   */
  public ImageMode getMode() {
    return mode;
  }

  /**
   * Set the mode.
   * 
   * @param mode image mode
   */
  public void setMode(ImageMode mode) {
    this.mode = mode;
  }
}
