/*
 * Import-style result for a validation run. It also collects the primary keys of object classes,
 * properties, tables and fields, each in its own set.
 */
package com.valbenia.addon.adix.core.resultimp;

import com.onwbp.adaptation.PrimaryKey;

import java.util.HashSet;
import java.util.Set;

public final class ValidateDataResult extends ImportResultImpl {

  private final Set<PrimaryKey> objectClasses;
  private final Set<PrimaryKey> properties;
  private final Set<PrimaryKey> tables;
  private final Set<PrimaryKey> fields;

  public ValidateDataResult() {
    this.objectClasses = new HashSet<>();
    this.properties = new HashSet<>();
    this.tables = new HashSet<>();
    this.fields = new HashSet<>();
  }

  /**
   * Null keys are ignored in all four add methods. Each collection is a HashSet, so adding a key
   * already present changes nothing.
   */
  public void addObjectClass(PrimaryKey primaryKey) {
    if (primaryKey == null) {
      return;
    }
    objectClasses.add(primaryKey);
  }

  public void addProperty(PrimaryKey primaryKey) {
    if (primaryKey == null) {
      return;
    }
    properties.add(primaryKey);
  }

  public void addTable(PrimaryKey primaryKey) {
    if (primaryKey == null) {
      return;
    }
    tables.add(primaryKey);
  }

  public void addField(PrimaryKey primaryKey) {
    if (primaryKey == null) {
      return;
    }
    fields.add(primaryKey);
  }

  /**
   * The getters hand out the live sets, so callers can change them and bypass the null check of
   * the add methods.
   */
  public Set<PrimaryKey> getObjectClasses() {
    return objectClasses;
  }

  public Set<PrimaryKey> getProperties() {
    return properties;
  }

  public Set<PrimaryKey> getTables() {
    return tables;
  }

  public Set<PrimaryKey> getFields() {
    return fields;
  }
}
