/*
 * Extends GraphFeatureBean with one String per node action, holding what is shown for opening a
 * record, showing link details, and collapsing or expanding children, parents, sources and targets
 * one level or recursively. Every field starts null and is read and written only through its own
 * accessor pair. No method here derives one value from another or checks the values, so a null or
 * empty display is stored and returned unchanged.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean;

import com.valbenia.addon.dmdv.model.base.uibean.GraphFeatureBean;

public final class GraphDataFeatureBean extends GraphFeatureBean {

  /**
   * Display value for the open record action; null until its setter is called.
   */
  private String openRecordDisplay;

  /**
   * Collapse group, one value per direction: child, parent, source and target. Each value is
   * independent of its expand counterpart below.
   */
  private String collapseChildDisplay;
  private String collapseParentDisplay;
  private String collapseSourceDisplay;
  private String collapseTargetDisplay;

  /**
   * One-level expand group, mirroring the collapse group field for field, in the same direction
   * order.
   */
  private String expandChildDisplay;
  private String expandParentDisplay;
  private String expandSourceDisplay;
  private String expandTargetDisplay;

  /**
   * This recursive group uses plural Children, Sources and Targets but singular Parent; each
   * accessor follows its field's spelling exactly, so callers must use the names as written.
   */
  private String recursivelyExpandChildrenDisplay;
  private String recursivelyExpandParentDisplay;
  private String recursivelyExpandSourcesDisplay;
  private String recursivelyExpandTargetsDisplay;

  /**
   * Display value for the link details action, the only action here not tied to a direction.
   */
  private String showLinkDetailsDisplay;

  public String getOpenRecordDisplay() {
    return openRecordDisplay;
  }

  public void setOpenRecordDisplay(String openRecordDisplay) {
    this.openRecordDisplay = openRecordDisplay;
  }

  public String getCollapseChildDisplay() {
    return collapseChildDisplay;
  }

  public void setCollapseChildDisplay(String collapseChildDisplay) {
    this.collapseChildDisplay = collapseChildDisplay;
  }

  public String getCollapseParentDisplay() {
    return collapseParentDisplay;
  }

  public void setCollapseParentDisplay(String collapseParentDisplay) {
    this.collapseParentDisplay = collapseParentDisplay;
  }

  public String getCollapseSourceDisplay() {
    return collapseSourceDisplay;
  }

  public void setCollapseSourceDisplay(String collapseSourceDisplay) {
    this.collapseSourceDisplay = collapseSourceDisplay;
  }

  public String getCollapseTargetDisplay() {
    return collapseTargetDisplay;
  }

  public void setCollapseTargetDisplay(String collapseTargetDisplay) {
    this.collapseTargetDisplay = collapseTargetDisplay;
  }

  public String getExpandChildDisplay() {
    return expandChildDisplay;
  }

  public void setExpandChildDisplay(String expandChildDisplay) {
    this.expandChildDisplay = expandChildDisplay;
  }

  public String getExpandParentDisplay() {
    return expandParentDisplay;
  }

  public void setExpandParentDisplay(String expandParentDisplay) {
    this.expandParentDisplay = expandParentDisplay;
  }

  public String getExpandSourceDisplay() {
    return expandSourceDisplay;
  }

  public void setExpandSourceDisplay(String expandSourceDisplay) {
    this.expandSourceDisplay = expandSourceDisplay;
  }

  public String getExpandTargetDisplay() {
    return expandTargetDisplay;
  }

  public void setExpandTargetDisplay(String expandTargetDisplay) {
    this.expandTargetDisplay = expandTargetDisplay;
  }

  public String getRecursivelyExpandChildrenDisplay() {
    return recursivelyExpandChildrenDisplay;
  }

  public void setRecursivelyExpandChildrenDisplay(String recursivelyExpandChildrenDisplay) {
    this.recursivelyExpandChildrenDisplay = recursivelyExpandChildrenDisplay;
  }

  public String getRecursivelyExpandParentDisplay() {
    return recursivelyExpandParentDisplay;
  }

  public void setRecursivelyExpandParentDisplay(String recursivelyExpandParentDisplay) {
    this.recursivelyExpandParentDisplay = recursivelyExpandParentDisplay;
  }

  public String getRecursivelyExpandSourcesDisplay() {
    return recursivelyExpandSourcesDisplay;
  }

  public void setRecursivelyExpandSourcesDisplay(String recursivelyExpandSourcesDisplay) {
    this.recursivelyExpandSourcesDisplay = recursivelyExpandSourcesDisplay;
  }

  public String getRecursivelyExpandTargetsDisplay() {
    return recursivelyExpandTargetsDisplay;
  }

  public void setRecursivelyExpandTargetsDisplay(String recursivelyExpandTargetsDisplay) {
    this.recursivelyExpandTargetsDisplay = recursivelyExpandTargetsDisplay;
  }

  public String getShowLinkDetailsDisplay() {
    return showLinkDetailsDisplay;
  }

  public void setShowLinkDetailsDisplay(String showLinkDetailsDisplay) {
    this.showLinkDetailsDisplay = showLinkDetailsDisplay;
  }
}
