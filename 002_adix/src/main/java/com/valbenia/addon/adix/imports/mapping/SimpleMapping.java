/*
 * Carries the header number and date format for a node of value type. No column or sub-mappings
 * are kept: getColumn and getMappings return null, and their setters ignore the argument.
 */
package com.valbenia.addon.adix.imports.mapping;

import com.valbenia.schema.SchemaNode;

import java.util.List;

/**
 * Mapping of node of value type
 *
 */
public final class SimpleMapping implements Mapping {
  private int headerNo;

  private String dateFormat;

  /**
   * Starts at header 0 with an empty date format.
   */
  public SimpleMapping() {
    this.headerNo = 0;
    this.dateFormat = "";
  }

  @Override
  public void setHeaderNo(int headerNo) {
    this.headerNo = headerNo;
  }

  @Override
  public void setDateFormat(String dateFormat) {
    this.dateFormat = dateFormat;
  }

  @Override
  public int getHeaderNo() {
    return headerNo;
  }

  @Override
  public String getDateFormat() {
    return dateFormat;
  }

  @Override
  public int getHeaderNo(SchemaNode column) {
    return 0;
  }

  /**
   * Returns "" for any column, while the column-free getter returns the stored format.
   */
  @Override
  public String getDateFormat(SchemaNode column) {
    return "";
  }

  @Override
  public SchemaNode getColumn() {
    return null;
  }

  @Override
  public void setColumn(SchemaNode column) {

  }

  @Override
  public List<Mapping> getMappings() {
    return null;
  }

  @Override
  public void setMappings(List<Mapping> lstMapping) {

  }

}
