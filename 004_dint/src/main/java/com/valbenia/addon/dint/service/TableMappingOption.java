package com.valbenia.addon.dint.service;

import java.util.List;

/** Represents options for mapping tables, including source and target table paths and names. */
public final class TableMappingOption {

  /**
   * Plain holder: all fields stay null until set.
   */
  private String sourceTableName;
  private String sourceTablePath;
  /**
   * The list reference is stored and returned as is, so changes made through the setter's argument
   * or the getter's result are shared with this option.
   */
  private List<String> targetTablePaths;

  /**
   * Gets source table name.
   *
   * @return the source table name
   */
  public final String getSourceTableName() {
    return sourceTableName;
  }

  /**
   * Sets source table name.
   *
   * @param sourceTableName the source table name
   */
  public final void setSourceTableName(String sourceTableName) {
    this.sourceTableName = sourceTableName;
  }

  /**
   * Gets source table path.
   *
   * @return the source table path
   */
  public final String getSourceTablePath() {
    return sourceTablePath;
  }

  /**
   * Sets source table path.
   *
   * @param sourceTablePath the source table path
   */
  public final void setSourceTablePath(String sourceTablePath) {
    this.sourceTablePath = sourceTablePath;
  }

  /**
   * Gets target table paths.
   *
   * @return the target table paths
   */
  public final List<String> getTargetTablePaths() {
    return targetTablePaths;
  }

  /**
   * Sets target table paths.
   *
   * @param targetTablePaths the target table paths
   */
  public final void setTargetTablePaths(List<String> targetTablePaths) {
    this.targetTablePaths = targetTablePaths;
  }
}
