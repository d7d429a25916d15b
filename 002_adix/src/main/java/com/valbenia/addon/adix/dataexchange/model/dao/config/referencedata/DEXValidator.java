/*
 * Maps one row of the validator reference table to a bean with a code, a Java class name string, a
 * LabelDescription value and a list of per-locale LabelDescriptionForLocale entries. Unlike the
 * other reference beans here, it has no uuid, and the code is the primary key. loadValues copies
 * the four fields from a stored record, and getAdaptationTablePath names the table.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.LabelDescriptionForLocale;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.List;

public final class DEXValidator extends DAOBean {
  public DEXValidator(Adaptation containerDataset) {
    super(containerDataset);
  }

  public DEXValidator(AdaptationTable containerTable) {
    super(containerTable);
  }

  public String getCode() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_Validator._Code);
  }

  /**
   * The code is written through putPrimaryKey, so in this bean it identifies the row.
   */
  public void setCode(String code) {
    this.putPrimaryKey(
        DataExchangePaths._DataExchange_ReferenceData_Validator._Code, code);
  }

  public String getJavaClass() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_Validator._JavaClass);
  }

  public void setJavaClass(String javaClass) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_Validator._JavaClass,
        javaClass);
  }

  public void setLabelAndDescription(LabelDescription labelDescription) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_Validator._LabelAndDescription,
        labelDescription);
  }

  public LabelDescription getLabelAndDescription() {
    return (LabelDescription) getValue(
        DataExchangePaths._DataExchange_ReferenceData_Validator._LabelAndDescription);
  }

  /**
   * The localized list has its own path, whose name extends the label-and-description path. Its
   * getter and setter read and write that path separately from the combined value.
   */
  public void setLocalizedLabelAndDescription(
      List<LabelDescriptionForLocale> localizedLabelDescription) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_Validator._LabelAndDescription_LocalizedDocumentations,
        localizedLabelDescription);
  }

  public List<LabelDescriptionForLocale> getLocalizedLabelAndDescription() {
    return (List<LabelDescriptionForLocale>) getValue(
        DataExchangePaths._DataExchange_ReferenceData_Validator._LabelAndDescription_LocalizedDocumentations);
  }

  @Override
  public Path getAdaptationTablePath() {
    return DataExchangePaths._DataExchange_ReferenceData_Validator
        .getPathInSchema();
  }

  @Override
  protected void loadValues(Adaptation record) {
    // Copies the code and class name first, then the localized list, and only then the whole
    // LabelDescription. The last write targets the path whose name prefixes the localized one, so
    // keep this order in mind when moving these lines.
    this.setCode((String) record
        .get(DataExchangePaths._DataExchange_ReferenceData_Validator._Code));
    this.setJavaClass(
        (String) record.get(
            DataExchangePaths._DataExchange_ReferenceData_Validator._JavaClass));
    this.setLocalizedLabelAndDescription(
        (List<LabelDescriptionForLocale>) record.get(
            DataExchangePaths._DataExchange_ReferenceData_Validator._LabelAndDescription_LocalizedDocumentations));
    this.setLabelAndDescription((LabelDescription) record.get(
        DataExchangePaths._DataExchange_ReferenceData_Validator._LabelAndDescription));
  }
}
