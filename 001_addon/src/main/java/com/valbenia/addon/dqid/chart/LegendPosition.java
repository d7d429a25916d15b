/*
 * A closed set of four legend positions, kept closed by the private constructor. Each one holds
 * its code already wrapped in single quotes. Chart compares these codes with the template's legend
 * position string.
 */
package com.valbenia.addon.dqid.chart;

/**
 * Positions of the legend in the chart
 *
 */
public final class LegendPosition
{
  public static final LegendPosition NorthEast = new LegendPosition("'ne'");
  public static final LegendPosition NorthWest = new LegendPosition("'nw'");
  public static final LegendPosition SouthEast = new LegendPosition("'se'");
  public static final LegendPosition SouthWest = new LegendPosition("'sw'");

  private final String               position;

  private LegendPosition(String position)
  {
    this.position = position;
  }

  protected String getPosition()
  {
    return this.position;
  }
}
