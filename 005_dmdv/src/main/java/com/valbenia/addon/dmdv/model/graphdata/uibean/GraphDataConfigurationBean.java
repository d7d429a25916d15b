/*
 * Holds graph display settings: an integer orientation, a link routing flag and a highlight colour
 * string. All three are fixed by the only constructor and read through getters.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean;

public final class GraphDataConfigurationBean {
  private final int orientation;
  private final boolean linkRouting;
  private final String highlightColor;

  public GraphDataConfigurationBean(int orientation, boolean linkRouting, String highlightColor) {
    this.orientation = orientation;
    this.linkRouting = linkRouting;
    this.highlightColor = highlightColor;
  }

  public int getOrientation() {
    return orientation;
  }

  public boolean isLinkRouting() {
    return linkRouting;
  }

  public String getHighlightColor() {
    return highlightColor;
  }
}
