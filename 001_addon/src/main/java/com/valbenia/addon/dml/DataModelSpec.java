package com.valbenia.addon.dml;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

/**
 * Define specification beans for XSD Data Model Generator.
 * 
 *
 */
public final class DataModelSpec
{

  /** Repository instance. */
  private final Repository repository;

  /** Session instance. */
  private final Session session;

  /** Data model source instance. */
  private DataModelSource dataModelSource;

  /**
   * Define the flag indicate should XSD data model be saved into Dynamic Data Modeling dataset.
   * Default is false.
   */
  private boolean savedToDynamicDataModelingDataset;

  /**
   * Define the flag indicate should fields in XSD Data Model be applied label with value as same as
   * their names. Default is true.
   */
  private boolean fieldNameForLabelApplied;

  /**
   * Initiate new instance with regard to repository instance and session instance.
   * 
   * @param repository repository instance
   * @param session session instance
   */
  public DataModelSpec(
    Repository repository,
    Session session)
  {
    // Repository and session are final, so a spec is bound to them for its whole life. Only the
    // source and the two flags can change later.
    this.repository = repository;
    this.session = session;
    // saving to the Dynamic Data Modeling dataset is disabled by default.
    this.savedToDynamicDataModelingDataset = false;
    // default value to make sure names of fields will be applied to labels of fields in XSD.
    this.fieldNameForLabelApplied = true;
  }

  /**
   * Get data model source instance.
   * 
   * @return data model source instance
   */
  public DataModelSource getDataModelSource()
  {
    // Null until setDataModelSource is called; nothing here checks it.
    return dataModelSource;
  }

  /**
   * Set data model source instance.
   * 
   * @param dataModelSource data model source instance
   */
  public void setDataModelSource(
    DataModelSource dataModelSource)
  {
    this.dataModelSource = dataModelSource;
  }

  /**
   * Indicate whether should XSD data model be saved into Dynamic Data Modeling dataset.
   * 
   * @return whether should XSD data model be saved into Dynamic Data Modeling dataset or not
   */
  public boolean isSavedToDynamicDataModelingDataset()
  {
    // Starts false, so nothing is saved to the Dynamic Data Modeling dataset unless a caller
    // enables it.
    return savedToDynamicDataModelingDataset;
  }

  /**
   * Define whether should XSD data model be saved into Dynamic Data Modeling dataset or not.
   * 
   * @param savedToDynamicDataModelingDataset
   */
  public void setSavedToDynamicDataModelingDataset(
    boolean savedToDynamicDataModelingDataset)
  {
    this.savedToDynamicDataModelingDataset = savedToDynamicDataModelingDataset;
  }

  /**
   * Indicate if fields in XSD Data Model should be applied default labels with values as same as
   * their names.
   * 
   * @return should fields in XSD Data Model be applied default labels with values as same as their
   *         names
   */
  public boolean isFieldNameForLabelApplied()
  {
    // Starts true, so fields get their names as labels unless a caller turns this off.
    return fieldNameForLabelApplied;
  }

  /**
   * Define whether fields in XSD Data Model should be applied default labels with values as same as
   * their names.
   * 
   * @param fieldNameForLabelApplied
   */
  public void setFieldNameForLabelApplied(
    boolean fieldNameForLabelApplied)
  {
    this.fieldNameForLabelApplied = fieldNameForLabelApplied;
  }

  /**
   * Get the repository instance.
   * 
   * @return the repository instance
   */
  public Repository getRepository()
  {
    // Returned as passed to the constructor. Null is not rejected.
    return repository;
  }

  /**
   * Get the session instance.
   * 
   * @return the session instance
   */
  public Session getSession()
  {
    return session;
  }
}
