package com.valbenia.addon.dama.bridges;

import com.valbenia.addon.dama.ext.bean.Size;

/**
 * DAMImageInformation class.
 */
public final class DAMImageInfo {

  /** The size. */
  private Size size;

  /** The is color type cmyk. */
  private boolean isColorTypeCMYK;

  /** The is color type ycck. */
  private boolean isColorTypeYCCK;

  /**
   * Constructor.
   *
   * @param size the size
   * @param isColorTypeCMYK the is color type cmyk
   * @param isColorTypeYCCK the is color type ycck
   */
  public DAMImageInfo(Size size, boolean isColorTypeCMYK, boolean isColorTypeYCCK) {
    // Values are stored as given with no null check, so getSize may return null.
    this.size = size;
    // The two color flags are independent: nothing here stops both being true at once, or both
    // being false.
    this.isColorTypeCMYK = isColorTypeCMYK;
    this.isColorTypeYCCK = isColorTypeYCCK;
  }

  /**
   * Gets the size.
   *
   * @return the size
   */
  public Size getSize() {
    return size;
  }

  /**
   * Sets the size.
   *
   * @param size the size to set
   */
  public void setSize(Size size) {
    // Instances are mutable and shared by reference, so every holder of this object sees a
    // replaced size.
    this.size = size;
  }

  /**
   * Checks if is color type cmyk.
   *
   * @return true, if is color type cmyk
   */
  public boolean isColorTypeCMYK() {
    return isColorTypeCMYK;
  }

  /**
   * Sets the color type cmyk.
   *
   * @param isColorTypeCMYK the is color type cmyk to set
   */
  public void setColorTypeCMYK(boolean isColorTypeCMYK) {
    this.isColorTypeCMYK = isColorTypeCMYK;
  }

  /**
   * Checks if is color type ycck.
   *
   * @return true, if is color type ycck
   */
  public boolean isColorTypeYCCK() {
    return isColorTypeYCCK;
  }

  /**
   * Sets the color type ycck.
   *
   * @param isColorTypeYCCK the is color type ycck to set
   */
  public void setColorTypeYCCK(boolean isColorTypeYCCK) {
    this.isColorTypeYCCK = isColorTypeYCCK;
  }
}
