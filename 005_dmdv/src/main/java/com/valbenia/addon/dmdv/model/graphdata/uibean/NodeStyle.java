/*
 * Holds display settings for one table's nodes as plain mutable fields with paired getters and
 * setters. Nothing is computed or checked, so each value is exactly what the last setter stored.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean;

import com.valbenia.addon.dmdv.model.graphdata.config.IconType;

/**
 * Style of the nodes of one table: colors, icon, table label and border.
 */
public final class NodeStyle {

  private String backgroundColor;

  private String borderColor;

  private String textColor;

  private String secondaryColor;

  /**
   * Icon kind, set apart from the icon string below; nothing ties the two together.
   */
  private IconType iconType;

  private String icon;

  private String label;

  /**
   * Both border fields are ints that read 0 when never set, so an unset width cannot be told from
   * a width of zero.
   */
  private int borderWidth;

  private int borderStyle;

  public String getBackgroundColor() {
    return backgroundColor;
  }

  public void setBackgroundColor(String backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public String getBorderColor() {
    return borderColor;
  }

  public void setBorderColor(String borderColor) {
    this.borderColor = borderColor;
  }

  public String getTextColor() {
    return textColor;
  }

  public void setTextColor(String textColor) {
    this.textColor = textColor;
  }

  public String getSecondaryColor() {
    return secondaryColor;
  }

  public void setSecondaryColor(String secondaryColor) {
    this.secondaryColor = secondaryColor;
  }

  public IconType getIconType() {
    return iconType;
  }

  public void setIconType(IconType iconType) {
    this.iconType = iconType;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public int getBorderWidth() {
    return borderWidth;
  }

  public void setBorderWidth(int borderWidth) {
    this.borderWidth = borderWidth;
  }

  public int getBorderStyle() {
    return borderStyle;
  }

  public void setBorderStyle(int borderStyle) {
    this.borderStyle = borderStyle;
  }
}
