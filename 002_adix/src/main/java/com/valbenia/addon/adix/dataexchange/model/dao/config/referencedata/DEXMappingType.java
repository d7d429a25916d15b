/*
 * Maps one row of the mapping-type reference table to a bean with a uuid key, a code, a name and a
 * list of DescriptionBean entries. The getters and setters address each field by its schema path
 * through the inherited value store. loadValues copies all four fields from a record through the
 * setters, and getAdaptationTablePath identifies the table.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.List;

public final class DEXMappingType extends DAOBean {

  public DEXMappingType(Adaptation containerDataset) {
    super(containerDataset);
  }

  public DEXMappingType(AdaptationTable containerTable) {
    super(containerTable);
  }

  public String getUuid() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_MappingType._Uuid);
  }

  /**
   * Only the uuid goes through putPrimaryKey, which marks it as the row key; code, name and
   * description use putValue.
   */
  public void setUuid(String uuid) {
    this.putPrimaryKey(
        DataExchangePaths._DataExchange_ReferenceData_MappingType._Uuid, uuid);
  }

  public String getCode() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_MappingType._Code);
  }

  public void setCode(String code) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_MappingType._Code, code);
  }

  public String getName() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_MappingType._Name);
  }

  public void setName(String name) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_MappingType._Name, name);
  }

  /**
   * The cast is unchecked: only the outer List type is verified at runtime, so elements that are
   * not DescriptionBean surface as ClassCastException where they are used.
   */
  public List<DescriptionBean> getDescription() {
    return (List<DescriptionBean>) getValue(
        DataExchangePaths._DataExchange_ReferenceData_MappingType._Description);
  }

  public void setDescription(List<DescriptionBean> description) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_MappingType._Description,
        description);
  }

  @Override
  protected void loadValues(Adaptation record) {
    // The key is copied first and the other fields after it; a null in any record field is passed
    // to its setter as null.
    this.setUuid((String) record.get(
        DataExchangePaths._DataExchange_ReferenceData_MappingType._Uuid));
    this.setCode((String) record.get(
        DataExchangePaths._DataExchange_ReferenceData_MappingType._Code));
    this.setName((String) record.get(
        DataExchangePaths._DataExchange_ReferenceData_MappingType._Name));
    this.setDescription((List<DescriptionBean>) record.get(
        DataExchangePaths._DataExchange_ReferenceData_MappingType._Description));
  }

  @Override
  public Path getAdaptationTablePath() {
    return DataExchangePaths._DataExchange_ReferenceData_MappingType
        .getPathInSchema();
  }

}
