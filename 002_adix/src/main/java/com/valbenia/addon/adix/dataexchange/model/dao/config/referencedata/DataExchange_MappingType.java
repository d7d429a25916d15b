package com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.schema.Path;

import java.util.List;

/**
 * The bean encapsulates a record of the adaptation table of the structure <i>DataExchange_MappingType</i>.
 */
public final class DataExchange_MappingType extends DAOBean {

  /**
   * Constructor.
   * 
   * @param containerDataset the dataset the adaptation table that contains this record belongs to
   */
  public DataExchange_MappingType(final Adaptation containerDataset) {
    super(containerDataset);
  }

  /**
   * Constructor.
   * 
   * @param containerTable the adaptation table that contains this record
   */
  public DataExchange_MappingType(final AdaptationTable containerTable) {
    super(containerTable);
  }

  /**
   * Returns the value of the element <i>Uuid</i>.
   * 
   * @return the value of the element <i>Uuid</i>
   */
  public String getUuid() {
    return (String) this.getValue(DataExchangePaths._DataExchange_ReferenceData_MappingType._Uuid);
  }

  /**
   * Sets the value of the element <i>Uuid</i>.
   * 
   * @param uuid the new value of the element <i>Uuid</i>
   */
  public void setUuid(final String uuid) {
    this.putValue(DataExchangePaths._DataExchange_ReferenceData_MappingType._Uuid, uuid);
  }

  /**
   * Returns the value of the element <i>Code</i>.
   * 
   * @return the value of the element <i>Code</i>
   */
  public String getCode() {
    return (String) this.getValue(DataExchangePaths._DataExchange_ReferenceData_MappingType._Code);
  }

  /**
   * Sets the value of the element <i>Code</i>.
   * 
   * @param code the new value of the element <i>Code</i>
   */
  public void setCode(final String code) {
    this.putValue(DataExchangePaths._DataExchange_ReferenceData_MappingType._Code, code);
  }

  /**
   * Returns the value of the element <i>Name</i>.
   * 
   * @return the value of the element <i>Name</i>
   */
  public String getName() {
    return (String) this.getValue(DataExchangePaths._DataExchange_ReferenceData_MappingType._Name);
  }

  /**
   * Sets the value of the element <i>Name</i>.
   * 
   * @param name the new value of the element <i>Name</i>
   */
  public void setName(final String name) {
    this.putValue(DataExchangePaths._DataExchange_ReferenceData_MappingType._Name, name);
  }

  /**
   * Returns the value of the element <i>Description</i>.
   * 
   * @return the value of the element <i>Description</i>
   */
  @SuppressWarnings("unchecked")
  public List<DescriptionBean> getDescription() {
    // The unchecked cast assumes the stored list holds DescriptionBean elements. A wrong element
    // type fails only when an element is read. No locale lookup is done here, unlike
    // DataExchange_Path.getComment(Locale).
    return (List<DescriptionBean>) this.getValue(DataExchangePaths._DataExchange_ReferenceData_MappingType._Description);
  }

  /**
   * Sets the value of the element <i>Description</i>.
   * 
   * @param description the new value of the element <i>Description</i>
   */
  public void setDescription(final List<DescriptionBean> description) {
    this.putValue(DataExchangePaths._DataExchange_ReferenceData_MappingType._Description, description);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @SuppressWarnings("unchecked")
  protected void loadValues(final Adaptation record) {
    // The string casts require string-typed schema fields. A mismatch fails the load with a
    // ClassCastException, and fields copied before it keep their new values.
    this.setUuid((String) record.get(DataExchangePaths._DataExchange_ReferenceData_MappingType._Uuid));
    this.setCode((String) record.get(DataExchangePaths._DataExchange_ReferenceData_MappingType._Code));
    this.setName((String) record.get(DataExchangePaths._DataExchange_ReferenceData_MappingType._Name));
    // Unchecked: the element type of the record's list is not checked at this point.
    this.setDescription((List<DescriptionBean>) record.get(DataExchangePaths._DataExchange_ReferenceData_MappingType._Description));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Path getAdaptationTablePath() {
    // Fixed for every instance. It ties this bean to the mapping-type reference table in the
    // generated paths.
    return DataExchangePaths._DataExchange_ReferenceData_MappingType.getPathInSchema();
  }

}
