/*
 * Mutable width-and-height pair for an image. Each setter changes one dimension without touching
 * the other, and the values are stored as given.
 */
package com.valbenia.addon.dama.ext.bean;

/**
 * This class is used to store the width and height of an image. The no-argument form leaves both
 * at 0, which stands for the original size.
 */
public class Size {

  /**
   * Java's default of 0 for int fields is what the no-argument constructor relies on.
   */
  private int width;
  private int height;

  /**
   * Create an empty size: width and height are 0.
   */
  public Size() {
  }

  /**
   * Create a size.
   *
   * @param width width
   * @param height height
   */
  public Size(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /**
   * Get the width.
   *
   * @return width
   */
  public int getWidth() {
    return width;
  }

  /**
   * Set the width.
   *
   * @param width width
   */
  public void setWidth(int width) {
    this.width = width;
  }

  /**
   * Get the height.
   *
   * @return height
   */
  public int getHeight() {
    return height;
  }

  /**
   * Set the height.
   *
   * @param height height
   */
  public void setHeight(int height) {
    this.height = height;
  }
}
