/*
 * Maps one row of the SQL data source reference table to a bean with a uuid key, a code, a name, a
 * data model string, table and schema name patterns, and a list of DescriptionBean entries. Each
 * accessor reads or writes one field by schema path through the inherited value store, and the
 * uuid is written as the primary key. loadValues copies all seven fields from a stored record
 * through the setters, and getAdaptationTablePath names the table the bean maps to.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.List;

public final class DEXSQLDataSource extends DAOBean {

  public DEXSQLDataSource(Adaptation containerDataset) {
    super(containerDataset);
  }

  public DEXSQLDataSource(AdaptationTable containerTable) {
    super(containerTable);
  }

  public String getUuid() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Uuid);
  }

  /**
   * Only the uuid is written with putPrimaryKey; every other setter in this class uses putValue.
   */
  public void setUuid(String uuid) {
    this.putPrimaryKey(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Uuid, uuid);
  }

  public String getCode() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Code);
  }

  public void setCode(String code) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Code, code);
  }

  public String getName() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Name);
  }

  public void setName(String name) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Name, name);
  }

  /**
   * Returns the stored data model field as a String; a non-String value in that field fails with
   * ClassCastException at this cast.
   */
  public String getEBXDataModel() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._EbxDataModel);
  }

  public void setEBXDataModel(String ebxDataModel) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._EbxDataModel,
        ebxDataModel);
  }

  public String getTableNamePattern() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._TableNamePattern);
  }

  /**
   * The pattern string is stored as given; nothing here checks or compiles it.
   */
  public void setTableNamePattern(String tableNamePatter) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._TableNamePattern,
        tableNamePatter);
  }

  public String getSchemaNamePattern() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._SchemaNamePattern);
  }

  /**
   * Stores the argument under the schema-name-pattern path, not the table-name-pattern one.
   */
  public void setSchemaNamePattern(String tableNamePatter) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._SchemaNamePattern,
        tableNamePatter);
  }

  /**
   * The cast is unchecked: the list's element type is not checked here, only when its elements are
   * read.
   */
  public List<DescriptionBean> getDescription() {
    return (List<DescriptionBean>) getValue(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Description);
  }

  public void setDescription(List<DescriptionBean> description) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Description,
        description);
  }

  @Override
  protected void loadValues(Adaptation record) {
    // Each of the seven fields is read from the record by its own path and cast to the setter's
    // parameter type. A null field stays null, while a field of another type throws
    // ClassCastException before the remaining fields are copied.
    this.setUuid((String) record.get(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Uuid));
    this.setCode((String) record.get(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Code));
    this.setName((String) record.get(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Name));
    this.setEBXDataModel((String) record.get(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._EbxDataModel));
    this.setTableNamePattern((String) record.get(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._TableNamePattern));
    this.setSchemaNamePattern((String) record.get(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._SchemaNamePattern));
    this.setDescription((List<DescriptionBean>) record.get(
        DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Description));
  }

  @Override
  public Path getAdaptationTablePath() {
    return DataExchangePaths._DataExchange_ReferenceData_SQLDataSource
        .getPathInSchema();
  }

}
