/*
 * Holds one graph action request on a record: the graph configuration key, data space, data set,
 * table path and primary key it targets, plus the Direction and RelationshipType to follow. It
 * also carries whether to recurse and a set of link configuration ids. Every field starts as null
 * or false and is filled only through setters.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean;

import com.valbenia.addon.dmdv.common.enumeration.Direction;
import com.valbenia.addon.dmdv.model.graphdata.config.RelationshipType;

import java.util.Set;

public final class GraphActionInfo {

  private String graphConfigurationKey;

  private String dataSpace;

  private String dataSet;

  private String tablePath;

  private String primaryKey;

  private Direction direction;

  /**
   * The accessors keep the capital S in RelationShip, so the bean property is named
   * relationShipType.
   */
  private RelationshipType relationShipType;

  /**
   * The field keeps the is prefix, but the accessors are isRecursive and setRecursive, so bean
   * tools see the property as recursive.
   */
  private boolean isRecursive;

  /**
   * Holds several ids despite the singular name; being a Set, duplicates collapse, and the
   * reference passed to the setter is kept, not copied.
   */
  private Set<String> linkConfigurationId;

  public String getGraphConfigurationKey() {
    return graphConfigurationKey;
  }

  public void setGraphConfigurationKey(String graphConfigurationKey) {
    this.graphConfigurationKey = graphConfigurationKey;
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

  public String getTablePath() {
    return tablePath;
  }

  public void setTablePath(String tablePath) {
    this.tablePath = tablePath;
  }

  public String getPrimaryKey() {
    return primaryKey;
  }

  public void setPrimaryKey(String primaryKey) {
    this.primaryKey = primaryKey;
  }

  public Direction getDirection() {
    return direction;
  }

  public void setDirection(Direction direction) {
    this.direction = direction;
  }

  public RelationshipType getRelationShipType() {
    return relationShipType;
  }

  public void setRelationShipType(RelationshipType relationShipType) {
    this.relationShipType = relationShipType;
  }

  public boolean isRecursive() {
    return isRecursive;
  }

  public void setRecursive(boolean isRecursive) {
    this.isRecursive = isRecursive;
  }

  public Set<String> getLinkConfigurationId() {
    return linkConfigurationId;
  }

  public void setLinkConfigurationId(Set<String> linkConfigurationId) {
    this.linkConfigurationId = linkConfigurationId;
  }
}
