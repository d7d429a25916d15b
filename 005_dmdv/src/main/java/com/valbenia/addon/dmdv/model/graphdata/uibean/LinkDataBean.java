/*
 * A mutable bean that describes one graph link for display. It holds the ends as ints, the
 * labelled table paths of both ends, a label and an orientation, style fields, and the
 * configurations behind the link. equals and hashCode use only key, so two beans with the same key
 * count as one in a set even when their other fields differ. Which bean is kept then depends on
 * the order they were added in.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean;

import com.valbenia.addon.dmdv.model.base.RecordImpl;
import com.valbenia.addon.dmdv.model.incremental.uibean.StepInfo;
import com.valbenia.addon.dmdv.model.incremental.uibean.TableLabelInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Link data for the graph. Identity rests on key alone (the hash of the link: its two records and
 * its relationship type), so links of several configurations over the same records are one bean,
 * which keeps the id and menu label of each configuration.
 */
public final class LinkDataBean {

  /**
   * Set the key before the bean goes into a hash set; changing it afterwards leaves the bean filed
   * under its old hash.
   */
  private int key;

  private int from;

  private int to;

  private String type;

  private boolean expandedAutomatically;

  private List<StepInfo> fromTable;

  private List<StepInfo> toTable;

  private String label;

  private String linkOrientation;

  /**
   * Final and created with the bean, so it is never null; ids come in through
   * addLinkConfigurationId or through the live map.
   */
  private final Map<String, String> linkConfigurationIds = new LinkedHashMap<>();

  private boolean multipleLinks;

  private String color;

  private String lineType;

  private int width;

  private String shapeType;

  @Override
  public int hashCode() {
    // The key itself is the hash, in step with equals; for example, a key of 42 hashes to 42.
    return key;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    // Compares keys only and ignores every other field.
    return key == ((LinkDataBean) obj).key;
  }

  public int getKey() {
    return key;
  }

  public void setKey(int key) {
    this.key = key;
  }

  public int getFrom() {
    return from;
  }

  public void setFrom(int from) {
    this.from = from;
  }

  public int getTo() {
    return to;
  }

  public void setTo(int to) {
    this.to = to;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public boolean isExpandedAutomatically() {
    return expandedAutomatically;
  }

  public void setExpandedAutomatically(boolean expandedAutomatically) {
    this.expandedAutomatically = expandedAutomatically;
  }

  public List<StepInfo> getFromTable() {
    return fromTable;
  }

  /**
   * Keeps the labelled path of the table of the start record.
   */
  public void setFromTable(RecordImpl record, Locale locale) {
    // Reads the table that contains the record and builds its labelled path in the given locale;
    // the list replaces any earlier one.
    this.fromTable = new TableLabelInfo(record.getAdaptation().getContainerTable(), locale).getPaths();
  }

  public List<StepInfo> getToTable() {
    return toTable;
  }

  /**
   * Keeps the labelled path of the table of the end record.
   */
  public void setToTable(RecordImpl record, Locale locale) {
    // Built the same way as the path of the start table, from the table that contains the end
    // record.
    this.toTable = new TableLabelInfo(record.getAdaptation().getContainerTable(), locale).getPaths();
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getLinkOrientation() {
    return linkOrientation;
  }

  public void setLinkOrientation(String linkOrientation) {
    this.linkOrientation = linkOrientation;
  }

  /**
   * Link configuration ids in the order they were added, each with its context menu label.
   */
  public Map<String, String> getLinkConfigurationIds() {
    // Returns the live map, so changes made through it show in the bean.
    return linkConfigurationIds;
  }

  /**
   * Putting an id that is already present replaces its label but keeps its first position in the
   * order.
   */
  public void addLinkConfigurationId(String linkConfigurationId, String contextMenuLabel) {
    linkConfigurationIds.put(linkConfigurationId, contextMenuLabel);
  }

  public boolean isMultipleLinks() {
    return multipleLinks;
  }

  public void setMultipleLinks(boolean multipleLinks) {
    this.multipleLinks = multipleLinks;
  }

  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public String getLineType() {
    return lineType;
  }

  public void setLineType(String lineType) {
    this.lineType = lineType;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public String getShapeType() {
    return shapeType;
  }

  public void setShapeType(String shapeType) {
    this.shapeType = shapeType;
  }
}
