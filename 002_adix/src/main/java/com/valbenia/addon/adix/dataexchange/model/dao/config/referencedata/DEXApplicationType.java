/*
 * Maps one row of the application-type reference table to a bean with a uuid, a code and a name,
 * each read and written by schema path through the inherited getValue, putValue and putPrimaryKey.
 * loadValues copies the three fields from a stored record through the public setters, and
 * getAdaptationTablePath names the table the bean belongs to.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

public final class DEXApplicationType extends DAOBean {

  public DEXApplicationType(Adaptation containerDataset) {
    super(containerDataset);
  }

  public DEXApplicationType(AdaptationTable containerTable) {
    super(containerTable);
  }

  public String getUuid() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Uuid);
  }

  /**
   * Unlike the code and name setters, the uuid goes through putPrimaryKey, so it is the field that
   * identifies the row.
   */
  public void setUuid(String uuid) {
    this.putPrimaryKey(
        DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Uuid, uuid);
  }

  public String getCode() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Code);
  }

  public void setCode(String code) {
    this.putValue(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Code,
        code);
  }

  public String getName() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Name);
  }

  public void setName(String name) {
    this.putValue(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Name,
        name);
  }

  @Override
  protected void loadValues(Adaptation record) {
    // Each field is fetched by its own schema path and cast to String; a null stored value passes
    // through the cast unchanged, while a non-String value throws ClassCastException here.
    this.setUuid((String) record.get(
        DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Uuid));
    this.setCode((String) record.get(
        DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Code));
    this.setName((String) record.get(
        DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Name));
  }

  @Override
  public Path getAdaptationTablePath() {
    return DataExchangePaths._DataExchange_ReferenceData_ApplicationType
        .getPathInSchema();
  }

}
