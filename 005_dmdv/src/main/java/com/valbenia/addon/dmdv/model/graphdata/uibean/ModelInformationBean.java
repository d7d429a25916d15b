/*
 * Carries one data model to the configuration editor, built from a SchemaLocation and a locale:
 * the location is kept as its formatted string and the label is the location's info text in that
 * locale. The tables list stays null until a caller sets it. The no-argument constructor and the
 * setters let the bean be filled one field at a time.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean;

import com.valbenia.schema.SchemaLocation;

import java.util.List;
import java.util.Locale;

/**
 * A data model offered in the configuration editor: its formatted schema location, its label,
 * whether it is the model of the starting table, and its tables once set. Identity rests on the
 * schema location.
 */
public final class ModelInformationBean {

  /**
   * Formatted schema location, and the only field that equality and hash read.
   */
  private String schemaLocation;

  private String label;

  private boolean fromStartingTable;

  private List<TableInformationBean> tables;

  public ModelInformationBean() {
  }

  public ModelInformationBean(SchemaLocation schemaLocation, Locale locale) {
    // Defaults to a model that is not the starting table's.
    this(schemaLocation, locale, false);
  }

  public ModelInformationBean(SchemaLocation schemaLocation, Locale locale, boolean fromStartingTable) {
    this.schemaLocation = schemaLocation.format();
    this.label = schemaLocation.toStringInfo(locale);
    this.fromStartingTable = fromStartingTable;
  }

  public String getSchemaLocation() {
    return schemaLocation;
  }

  public void setSchemaLocation(String schemaLocation) {
    this.schemaLocation = schemaLocation;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public boolean isFromStartingTable() {
    return fromStartingTable;
  }

  public void setFromStartingTable(boolean fromStartingTable) {
    this.fromStartingTable = fromStartingTable;
  }

  public List<TableInformationBean> getTables() {
    return tables;
  }

  public void setTables(List<TableInformationBean> tables) {
    this.tables = tables;
  }

  @Override
  public int hashCode() {
    // Hashes the location alone, matching equals; a null location hashes to 0.
    return schemaLocation == null ? 0 : schemaLocation.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    final ModelInformationBean other = (ModelInformationBean) obj;
    // Label, flag and tables are ignored, so two beans for one location are equal even if only one
    // is marked as the starting table's.
    return schemaLocation == null ? other.schemaLocation == null : schemaLocation.equals(other.schemaLocation);
  }
}
