/*
 * Holds the chart size, legend size and container CSS class set by callers. Each getter falls back
 * to a default when its value is unset or set to null, so Chart always gets usable values.
 */
package com.valbenia.addon.dqid.chart;

public class DisplayOptions
{
  private static final Size DEFAULT_CHART_SIZE  = Size.SMALL_SIZE;
  /**
   * The legend default is 200 wide by 35 high. The CSS class defaults to the empty string.
   */
  private static final Size DEFAULT_LEGEND_SIZE = new Size(200, 35);
  private Size              chartSize           = DEFAULT_CHART_SIZE;
  private Size              legendSize;
  private String            cssClassName;

  public void setChartSize(final Size chartSize)
  {
    this.chartSize = chartSize;
  }

  protected Size getChartSize()
  {
    return this.chartSize == null ? DEFAULT_CHART_SIZE : this.chartSize;
  }

  public void setLegendSize(final Size legendSize)
  {
    this.legendSize = legendSize;
  }

  protected Size getLegendSize()
  {
    return this.legendSize == null ? DEFAULT_LEGEND_SIZE : this.legendSize;
  }

  public void setCSSClassName(final String cssClassName)
  {
    this.cssClassName = cssClassName;
  }

  protected String getCSSClassName()
  {
    return this.cssClassName == null ? "" : this.cssClassName;
  }
}
