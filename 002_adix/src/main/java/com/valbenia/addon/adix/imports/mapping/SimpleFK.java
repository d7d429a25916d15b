/*
 * Holds one non-composite foreign-key column with its header number and date format. Only these
 * three values are stored. The per-column getters return fixed values, and sub-mappings are never
 * kept.
 */
package com.valbenia.addon.adix.imports.mapping;

import com.valbenia.schema.SchemaNode;

import java.util.List;

/**
 * Simple one value FK (not composite)
 *
 */
public final class SimpleFK implements Mapping {
  private SchemaNode column;

  private int headerNo;

  private String dateFormat;

  /**
   * Starts at header 0 with an empty format, so getDateFormat returns "" rather than null until it
   * is set.
   */
  public SimpleFK() {
    this.headerNo = 0;
    this.dateFormat = "";
  }

  @Override
  public void setColumn(SchemaNode column) {
    this.column = column;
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
  public SchemaNode getColumn() {
    return column;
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

  @Override
  public String getDateFormat(SchemaNode column) {
    return null;
  }

  /**
   * Always null, and setMappings below ignores its argument, so callers walking sub-mappings must
   * handle null.
   */
  @Override
  public List<Mapping> getMappings() {
    return null;
  }

  @Override
  public void setMappings(List<Mapping> lstMapping) {

  }

}
