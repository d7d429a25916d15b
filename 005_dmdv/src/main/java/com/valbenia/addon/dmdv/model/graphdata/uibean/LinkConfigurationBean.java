/*
 * Holds a link configuration id and the label shown for it in a context menu, filled by the
 * two-argument constructor or by setters after the empty one.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean;

public final class LinkConfigurationBean {
  private String id;
  private String contextMenuLabel;

  public LinkConfigurationBean() {
    // Do nothing
  }

  public LinkConfigurationBean(String id, String contextMenuLabel) {
    this.id = id;
    this.contextMenuLabel = contextMenuLabel;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getContextMenuLabel() {
    return contextMenuLabel;
  }

  public void setContextMenuLabel(String contextMenuLabel) {
    this.contextMenuLabel = contextMenuLabel;
  }
}
