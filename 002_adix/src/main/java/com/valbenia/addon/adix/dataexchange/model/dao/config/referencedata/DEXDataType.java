/*
 * Maps one row of the data-type reference table to a bean holding a uuid key, a code, a name and a
 * list of SQL data type strings. Values are read and written by schema path through the inherited
 * accessors. loadValues fills all four fields from a stored record, and getAdaptationTablePath
 * names the source table.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.List;

public final class DEXDataType extends DAOBean {

  public DEXDataType(Adaptation containerDataset) {
    super(containerDataset);
  }

  public DEXDataType(AdaptationTable containerTable) {
    super(containerTable);
  }

  public String getUuid() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_DataType._Uuid);
  }

  /**
   * The uuid is stored through putPrimaryKey, and the other fields through putValue.
   */
  public void setUuid(String uuid) {
    this.putPrimaryKey(
        DataExchangePaths._DataExchange_ReferenceData_DataType._Uuid, uuid);
  }

  public String getCode() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_DataType._Code);
  }

  public void setCode(String code) {
    this.putValue(DataExchangePaths._DataExchange_ReferenceData_DataType._Code,
        code);
  }

  public String getName() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_DataType._Name);
  }

  public void setName(String name) {
    this.putValue(DataExchangePaths._DataExchange_ReferenceData_DataType._Name,
        name);
  }

  /**
   * The cast to List<String> is unchecked: only the list itself is checked at runtime, so a list
   * holding other element types fails later, when an element is read as a String.
   */
  public List<String> getSQLDataTypes() {
    return (List<String>) getValue(
        DataExchangePaths._DataExchange_ReferenceData_DataType._SqlDataTypes);
  }

  public void setSQLDataTypes(List<String> sqlDataTypes) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_DataType._SqlDataTypes,
        sqlDataTypes);
  }

  @Override
  protected void loadValues(Adaptation record) {
    this.setUuid((String) record.get(
        DataExchangePaths._DataExchange_ReferenceData_DataType._Uuid));
    this.setCode((String) record.get(
        DataExchangePaths._DataExchange_ReferenceData_DataType._Code));
    this.setName((String) record.get(
        DataExchangePaths._DataExchange_ReferenceData_DataType._Name));
    // This uses the same unchecked list cast as getSQLDataTypes, so a record field holding a
    // non-String list is accepted here without error.
    this.setSQLDataTypes((List<String>) record.get(
        DataExchangePaths._DataExchange_ReferenceData_DataType._SqlDataTypes));
  }

  @Override
  public Path getAdaptationTablePath() {
    return DataExchangePaths._DataExchange_ReferenceData_DataType
        .getPathInSchema();
  }

}
