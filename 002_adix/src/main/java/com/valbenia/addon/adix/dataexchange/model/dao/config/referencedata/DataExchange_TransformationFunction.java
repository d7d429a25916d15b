package com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.schema.Path;

import java.util.List;

/**
 * The bean encapsulates a record of the adaptation table of the structure <i>DataExchange_TransformationFunction</i>.
 */
public final class DataExchange_TransformationFunction extends DAOBean {

  /**
   * Constructor.
   * 
   * @param containerDataset the dataset the adaptation table that contains this record belongs to
   */
  public DataExchange_TransformationFunction(final Adaptation containerDataset) {
    super(containerDataset);
  }

  /**
   * Constructor.
   * 
   * @param containerTable the adaptation table that contains this record
   */
  public DataExchange_TransformationFunction(final AdaptationTable containerTable) {
    super(containerTable);
  }

  /**
   * Returns the value of the element <i>Uuid</i>.
   * 
   * @return the value of the element <i>Uuid</i>
   */
  public String getUuid() {
    return (String) this.getValue(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Uuid);
  }

  /**
   * Sets the value of the element <i>Uuid</i>.
   * 
   * @param uuid the new value of the element <i>Uuid</i>
   */
  public void setUuid(final String uuid) {
    this.putValue(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Uuid, uuid);
  }

  /**
   * Returns the value of the element <i>Code</i>.
   * 
   * @return the value of the element <i>Code</i>
   */
  public String getCode() {
    return (String) this.getValue(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Code);
  }

  /**
   * Sets the value of the element <i>Code</i>.
   * 
   * @param code the new value of the element <i>Code</i>
   */
  public void setCode(final String code) {
    this.putValue(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Code, code);
  }

  /**
   * Returns the value of the element <i>Name</i>.
   * 
   * @return the value of the element <i>Name</i>
   */
  public String getName() {
    return (String) this.getValue(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Name);
  }

  /**
   * Sets the value of the element <i>Name</i>.
   * 
   * @param name the new value of the element <i>Name</i>
   */
  public void setName(final String name) {
    this.putValue(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Name, name);
  }

  /**
   * Returns the value of the element <i>JavaClass</i>.
   * 
   * @return the value of the element <i>JavaClass</i>
   */
  public String getJavaClass() {
    // Holds a class name as plain text. This bean neither loads nor checks the class, so a wrong
    // name is not detected here.
    return (String) this.getValue(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._JavaClass);
  }

  /**
   * Sets the value of the element <i>JavaClass</i>.
   * 
   * @param javaClass the new value of the element <i>JavaClass</i>
   */
  public void setJavaClass(final String javaClass) {
    // The name is stored as given, with no check that such a class exists.
    this.putValue(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._JavaClass, javaClass);
  }

  /**
   * Returns the value of the element <i>Description</i>.
   * 
   * @return the value of the element <i>Description</i>
   */
  @SuppressWarnings("unchecked")
  public List<DescriptionBean> getDescription() {
    // Unchecked cast: the elements are assumed to be DescriptionBean instances. A list of another
    // type fails only when an element is read.
    return (List<DescriptionBean>) this.getValue(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Description);
  }

  /**
   * Sets the value of the element <i>Description</i>.
   * 
   * @param description the new value of the element <i>Description</i>
   */
  public void setDescription(final List<DescriptionBean> description) {
    this.putValue(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Description, description);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @SuppressWarnings("unchecked")
  protected void loadValues(final Adaptation record) {
    // The string casts require string-typed schema fields. A mismatch fails the load with a
    // ClassCastException, and fields copied before it keep their new values.
    this.setUuid((String) record.get(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Uuid));
    this.setCode((String) record.get(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Code));
    this.setName((String) record.get(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Name));
    this.setJavaClass((String) record.get(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._JavaClass));
    // The description list is taken without checking its element type.
    this.setDescription((List<DescriptionBean>) record.get(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Description));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Path getAdaptationTablePath() {
    // Fixed for every instance. It ties this bean to the transformation-function reference table
    // in the generated paths.
    return DataExchangePaths._DataExchange_ReferenceData_TransformationFunction.getPathInSchema();
  }

}
