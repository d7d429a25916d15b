/*
 * Holds the mutable style of one graph link. Each field starts at its default, and each setter
 * replaces one value without any check, so callers sharing an instance see every change.
 */
package com.valbenia.addon.dmdv.data;

/**
 * Styling of a link drawn on a graph: color, width, line type and shape. A new instance holds
 * the default style, a grey solid straight line of width 1.
 *
 */
public final class LinkStyle {

  /**
   * Default color string. setColor stores whatever it is given, null included, without checking
   * the format.
   */
  private String color = "#A6AAA9";

  /**
   * Starts at 1 with no bound kept, so setWidth stores zero or negative values as given.
   */
  private int width = 1;

  private LinkLineType lineType = LinkLineType.SOLID;

  private LinkShapeType shapeType = LinkShapeType.STRAIGHT;

  /**
   * @return color of the link, for example "#A6AAA9"
   */
  public String getColor() {
    return this.color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  /**
   * @return width of the link
   */
  public int getWidth() {
    return this.width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  /**
   * @return line type of the link
   */
  public LinkLineType getLineType() {
    return this.lineType;
  }

  public void setLineType(LinkLineType lineType) {
    this.lineType = lineType;
  }

  /**
   * @return shape of the link
   */
  public LinkShapeType getShapeType() {
    return this.shapeType;
  }

  public void setShapeType(LinkShapeType shapeType) {
    this.shapeType = shapeType;
  }
}
