package com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.schema.Path;

/**
 * The bean encapsulates a record of the adaptation table of the structure
 * <i>DataExchange_DataType</i>.
 *
 */
public final class DataExchange_DataType
  extends DAOBean {

  /**
   * Constructor.
   * 
   * @param containerDataset the dataset the adaptation table that contains this record belongs to
   */
  public DataExchange_DataType(final Adaptation containerDataset) {
    super(containerDataset);
  }

  /**
   * Constructor.
   * 
   * @param containerTable the adaptation table that contains this record
   */
  public DataExchange_DataType(final AdaptationTable containerTable) {
    super(containerTable);
  }

  /**
   * Returns the value of the element <i>Uuid</i>.
   * 
   * @return the value of the element <i>Uuid</i>
   */
  public String getUuid() {
    return (String) this.getValue(DataExchangePaths._DataExchange_ReferenceData_DataType._Uuid);
  }

  /**
   * Sets the value of the element <i>Uuid</i>.
   * 
   * @param uuid the new value of the element <i>Uuid</i>
   */
  public void setUuid(final String uuid) {
    this.putValue(DataExchangePaths._DataExchange_ReferenceData_DataType._Uuid, uuid);
  }

  /**
   * Returns the value of the element <i>Code</i>.
   * 
   * @return the value of the element <i>Code</i>
   */
  public String getCode() {
    return (String) this.getValue(DataExchangePaths._DataExchange_ReferenceData_DataType._Code);
  }

  /**
   * Sets the value of the element <i>Code</i>.
   * 
   * @param code the new value of the element <i>Code</i>
   */
  public void setCode(final String code) {
    this.putValue(DataExchangePaths._DataExchange_ReferenceData_DataType._Code, code);
  }

  /**
   * Returns the value of the element <i>Name</i>.
   * 
   * @return the value of the element <i>Name</i>
   */
  public String getName() {
    // Returns the stored string as is. Nothing here falls back to the code when the name is
    // missing.
    return (String) this.getValue(DataExchangePaths._DataExchange_ReferenceData_DataType._Name);
  }

  /**
   * Sets the value of the element <i>Name</i>.
   * 
   * @param name the new value of the element <i>Name</i>
   */
  public void setName(final String name) {
    this.putValue(DataExchangePaths._DataExchange_ReferenceData_DataType._Name, name);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void loadValues(final Adaptation record) {
    // Copies Uuid, Code and Name from the record. Every cast requires a string-typed schema field,
    // or the load fails with a ClassCastException after the earlier fields are already set. This
    // table has no description list.
    this.setUuid((String) record.get(DataExchangePaths._DataExchange_ReferenceData_DataType._Uuid));
    this.setCode((String) record.get(DataExchangePaths._DataExchange_ReferenceData_DataType._Code));
    this.setName((String) record.get(DataExchangePaths._DataExchange_ReferenceData_DataType._Name));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Path getAdaptationTablePath() {
    // Fixed for every instance. It ties this bean to the data-type reference table in the
    // generated paths.
    return DataExchangePaths._DataExchange_ReferenceData_DataType.getPathInSchema();
  }
}
