package com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.schema.Path;

/**
 * The bean encapsulates a record of the adaptation table of the structure 
 * <i>DataExchange_ApplicationType</i>.
 *
 */
public final class DataExchange_ApplicationType
  extends DAOBean {
  
  /**
   * Constructor.
   * 
   * @param containerDataset the dataset the adaptation table that contains this record belongs to
   */
  public DataExchange_ApplicationType(final Adaptation containerDataset) {
    super(containerDataset);
  }
  
  /**
   * Constructor.
   * 
   * @param containerTable the adaptation table that contains this record
   */
  public DataExchange_ApplicationType(final AdaptationTable containerTable) {
    super(containerTable);
  }

  /**
   * Returns the value of the element <i>Uuid</i>.
   * 
   * @return the value of the element <i>Uuid</i>
   */
  public String getUuid() {
    return (String) getValue(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Uuid);
  }
  
  /**
   * Sets the value of the element <i>Uuid</i>.
   * 
   * @param uuid the new value of the element <i>Uuid</i>
   */
  public void setUuid(final String uuid) {
    putValue(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Uuid, uuid);
  }
  
  /**
   * Returns the value of the element <i>Code</i>.
   * 
   * @return the value of the element <i>Code</i>
   */
  public String getCode() {
    return (String) getValue(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Code);
  }
  
  /**
   * Sets the value of the element <i>Code</i>.
   * 
   * @param code the new value of the element <i>Code</i>
   */
  public void setCode(final String code) {
    putValue(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Code, code);
  }
  
  /**
   * Returns the value of the element <i>Name</i>.
   * 
   * @return the value of the element <i>Name</i>
   */
  public String getName() {
    // This name is the label that DataExchangeApplicationTypeFactory.getLabel returns for a known
    // type.
    return (String) getValue(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Name);
  }
  
  /**
   * Sets the value of the element <i>Name</i>.
   * 
   * @param name the new value of the element <i>Name</i>
   */
  public void setName(final String name) {
    putValue(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Name, name);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void loadValues(final Adaptation record) {
    // Copies the three fields from the record. Each cast requires a string-typed schema field. A
    // mismatch fails the load with a ClassCastException, and fields copied before it keep their
    // new values.
    setUuid((String) record.get(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Uuid));
    setCode((String) record.get(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Code));
    setName((String) record.get(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Name));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Path getAdaptationTablePath() {
    // Records of this table are loaded by a primary key parsed from the application-type key in
    // DataExchange_Path, so that key must name a record in this table.
    return DataExchangePaths._DataExchange_ReferenceData_ApplicationType.getPathInSchema();
  }
  
}
