/*
 * Derives every element id of the starting-position block from one prefix, and keeps the two
 * container ids in a set that template tabs merge into their disableable ids.
 */
package com.valbenia.addon.adix.exports.tabs;

import java.util.LinkedHashSet;
import java.util.Set;

public final class StartingPositionComponentId implements TableTemplateComponentId {

  private final String rowContainerId;
  private final String rowId;
  private final String columnId;
  private final String startingPositionGroupId;
  private final String rowMandatoryId;
  private final String columnMandatoryId;
  private final String columnContainerId;
  private final Set<String> elementIdsDisabled;

  public StartingPositionComponentId(final String prefix) {
    super();
    // Example: prefix 'adix_title' gives 'adix_title_row', 'adix_title_rowMandatory',
    // 'adix_title_row_container', the matching three column ids, and
    // 'adix_title_starting_position_group'.
    final String tmpPrefix = prefix + "_";
    this.rowId = tmpPrefix + "row";
    this.rowMandatoryId = tmpPrefix + "rowMandatory";
    this.rowContainerId = this.rowId + "_container";
    this.columnId = tmpPrefix + "column";
    this.columnMandatoryId = tmpPrefix + "columnMandatory";
    this.columnContainerId = this.columnId + "_container";
    this.startingPositionGroupId = tmpPrefix + "starting_position_group";
    // Insertion-ordered set holding only the row container id, then the column container id; the
    // two never collide because their suffixes differ.
    this.elementIdsDisabled = new LinkedHashSet<>();
    this.elementIdsDisabled.add(this.rowContainerId);
    this.elementIdsDisabled.add(this.columnContainerId);
  }

  public String getRowId() {
    return this.rowId;
  }

  public String getRowContainerId() {
    return this.rowContainerId;
  }

  public String getColumnId() {
    return this.columnId;
  }

  public String getStartingPositionGroupId() {
    return this.startingPositionGroupId;
  }

  public String getRowMandatoryId() {
    return this.rowMandatoryId;
  }

  public String getColumnMandatoryId() {
    return this.columnMandatoryId;
  }

  public String getColumnContainerId() {
    return this.columnContainerId;
  }

  @Override
  public Set<String> getElemenentIdsDisabled() {
    return this.elementIdsDisabled;
  }
}
