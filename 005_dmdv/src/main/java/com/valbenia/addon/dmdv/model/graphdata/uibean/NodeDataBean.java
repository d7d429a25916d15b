/*
 * Holds one graph node: the record it stands for (data space, data set, table path, primary key),
 * its label, its root and starting flags, and styling values each paired with a legend string. It
 * also carries a node class, a category, free-form properties and table label steps. Equality and
 * hashing use only the integer key, so two beans with the same key are equal whatever their other
 * fields hold.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean;

import com.valbenia.addon.dmdv.model.incremental.uibean.StepInfo;

import java.util.List;
import java.util.Map;

public final class NodeDataBean {

  /**
   * This is the only identity field for equals and hashCode; changing it after the bean is put in
   * a hash set or map leaves it under its old bucket.
   */
  private int key;

  private String label;

  private String primaryKey;

  private String tablePath;

  private String dataSpace;

  private String dataSet;

  /**
   * Set independently of isStartingNode; nothing here keeps the two flags consistent.
   */
  private boolean rootNode;

  /**
   * Table label steps, kept by reference as passed in.
   */
  private List<StepInfo> tableLabelInfo;

  /**
   * The field keeps the is prefix, but the accessors are isStartingNode and setStartingNode, so
   * the bean property is startingNode.
   */
  private boolean isStartingNode;

  private String backgroundColor;

  private String backgroundColorLegend;

  private String borderColor;

  private String borderColorLegend;

  private String labelColor;

  private String labelColorLegend;

  /**
   * Border style and width are ints, unlike the string colours, and each still has its own legend
   * string.
   */
  private int borderStyle;

  private String borderStyleLegend;

  private int borderWidth;

  private String borderWidthLegend;

  private String nodeClass;

  /**
   * Free-form string properties, kept by reference and null until set.
   */
  private Map<String, String> properties;

  private String category;

  @Override
  public int hashCode() {
    // With prime 31 and seed 1 the hash is 31 + key, so key 5 gives 36; the sum wraps silently
    // only for keys within 31 of Integer.MAX_VALUE.
    final int prime = 31;
    int result = 1;
    result = prime * result + key;
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Exact class comparison is used rather than instanceof; the class is final, so no subclass
    // can reach this check.
    if (getClass() != obj.getClass()) {
      return false;
    }
    NodeDataBean other = (NodeDataBean) obj;
    // Only key is compared; label, table path, colours and every other field are ignored, matching
    // hashCode.
    if (key != other.key) {
      return false;
    }
    return true;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public int getKey() {
    return key;
  }

  public void setKey(int key) {
    this.key = key;
  }

  public String getPrimaryKey() {
    return primaryKey;
  }

  public void setPrimaryKey(String primaryKey) {
    this.primaryKey = primaryKey;
  }

  public String getTablePath() {
    return tablePath;
  }

  public void setTablePath(String tablePath) {
    this.tablePath = tablePath;
  }

  public String getDataSpace() {
    return dataSpace;
  }

  public void setDataSpace(String dataSpace) {
    this.dataSpace = dataSpace;
  }

  public String getDataSet() {
    return dataSet;
  }

  public void setDataSet(String dataSet) {
    this.dataSet = dataSet;
  }

  public boolean isRootNode() {
    return rootNode;
  }

  public void setRootNode(boolean rootNode) {
    this.rootNode = rootNode;
  }

  public String getBackgroundColor() {
    return backgroundColor;
  }

  public void setBackgroundColor(String backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public String getBackgroundColorLegend() {
    return backgroundColorLegend;
  }

  public void setBackgroundColorLegend(String backgroundColorLegend) {
    this.backgroundColorLegend = backgroundColorLegend;
  }

  public String getBorderColor() {
    return borderColor;
  }

  public void setBorderColor(String borderColor) {
    this.borderColor = borderColor;
  }

  public String getBorderColorLegend() {
    return borderColorLegend;
  }

  public void setBorderColorLegend(String borderColorLegend) {
    this.borderColorLegend = borderColorLegend;
  }

  public String getLabelColor() {
    return labelColor;
  }

  public void setLabelColor(String labelColor) {
    this.labelColor = labelColor;
  }

  public String getLabelColorLegend() {
    return labelColorLegend;
  }

  public void setLabelColorLegend(String labelColorLegend) {
    this.labelColorLegend = labelColorLegend;
  }

  public int getBorderStyle() {
    return borderStyle;
  }

  public void setBorderStyle(int borderStyle) {
    this.borderStyle = borderStyle;
  }

  public String getBorderStyleLegend() {
    return borderStyleLegend;
  }

  public void setBorderStyleLegend(String borderStyleLegend) {
    this.borderStyleLegend = borderStyleLegend;
  }

  public int getBorderWidth() {
    return borderWidth;
  }

  public void setBorderWidth(int borderWidth) {
    this.borderWidth = borderWidth;
  }

  public String getBorderWidthLegend() {
    return borderWidthLegend;
  }

  public void setBorderWidthLegend(String borderWidthLegend) {
    this.borderWidthLegend = borderWidthLegend;
  }

  public String getNodeClass() {
    return nodeClass;
  }

  public void setNodeClass(String nodeClass) {
    this.nodeClass = nodeClass;
  }

  public Map<String, String> getProperties() {
    return properties;
  }

  public void setProperties(Map<String, String> properties) {
    this.properties = properties;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public List<StepInfo> getTableLabelInfo() {
    return tableLabelInfo;
  }

  public void setTableLabelInfo(List<StepInfo> tableLabelInfo) {
    this.tableLabelInfo = tableLabelInfo;
  }

  public boolean isStartingNode() {
    return isStartingNode;
  }

  public void setStartingNode(boolean isStartingNode) {
    this.isStartingNode = isStartingNode;
  }
}
