/*
 * Immutable pixel dimensions for a chart area or legend, with one shared small preset.
 */
package com.valbenia.addon.dqid.chart;

/**
 * A width and a height in pixels, for a chart or its legend.
 */
public final class Size
{
  /**
   * Size has no setters, so this one instance can be handed to every caller.
   */
  public static final Size SMALL_SIZE = new Size(300, 200);

  private final int width;
  private final int height;

  public Size(final int width, final int height)
  {
    this.width = width;
    this.height = height;
  }

  public int getWidth()
  {
    return this.width;
  }

  public int getHeight()
  {
    return this.height;
  }
}
