package com.valbenia.addon.adix.dataexchange.model.dao.config.path;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DataExchange_ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

/**
 * The bean encapsulates a record of the adaptation table of the structure <i>DataExchange_Path</i>.
 */
public final class DataExchange_Path extends DAOBean {

  /**
   * Constructor.
   * 
   * @param containerDataset the dataset the adaptation table that contains this record belongs to
   */
  public DataExchange_Path(final Adaptation containerDataset) {
    super(containerDataset);
  }

  /**
   * Constructor.
   * 
   * @param containerTable the adaptation table that contains this record
   */
  public DataExchange_Path(final AdaptationTable containerTable) {
    super(containerTable);
  }

  /**
   * Returns the value of the element <i>Uuid</i>.
   * 
   * @return the value of the element <i>Uuid</i>
   */
  public String getUuid() {
    return (String) this.getValue(DataExchangePaths._DataExchange_Path_Path._Uuid);
  }

  /**
   * Sets the value of the element <i>Uuid</i>.
   * 
   * @param uuid the new value of the element <i>Uuid</i>
   */
  public void setUuid(final String uuid) {
    this.putValue(DataExchangePaths._DataExchange_Path_Path._Uuid, uuid);
  }

  /**
   * Returns the value of the element <i>Code</i>.
   * 
   * @return the value of the element <i>Code</i>
   */
  public String getCode() {
    return (String) this.getValue(DataExchangePaths._DataExchange_Path_Path._Code);
  }

  /**
   * Sets the value of the element <i>Code</i>.
   * 
   * @param code the new value of the element <i>Code</i>
   */
  public void setCode(final String code) {
    this.putValue(DataExchangePaths._DataExchange_Path_Path._Code, code);
  }

  /**
   * Parses the stored key string on each call. Unlike getApplicationType, this does not read the
   * referenced table.
   */
  public ApplicationType getFKApplicationType() {
    return ApplicationType.parse((String) this.getValue(DataExchangePaths._DataExchange_Path_Path._FKApplicationType));
  }

  /**
   * Stores the raw key string as given. It is only parsed when read back through
   * getFKApplicationType or getApplicationType.
   */
  public void setFKApplicationType(final String fKApplicationType) {
    this.putValue(DataExchangePaths._DataExchange_Path_Path._FKApplicationType, fKApplicationType);
  }

  /**
   * Resolves the application-type key to its record in the dataset that holds this path's table.
   * Any failure gives null, whether the key does not parse or the record cannot be loaded, so
   * callers must check for null.
   */
  public DataExchange_ApplicationType getApplicationType() {
    try {
      // The key is kept as a string in the record and is parsed again on every call, never cached.
      final String value = (String) this.getValue(DataExchangePaths._DataExchange_Path_Path._FKApplicationType);
      final PrimaryKey primaryKey = PrimaryKey.parseString(value);
      return DAOBeanFactory.getInstance()
        .loadDAOBean(this.getContainerTable().getContainerAdaptation(), primaryKey, DataExchange_ApplicationType.class);
    } catch (DataExchangeException ex) {
      return null;
    } catch (Exception ex) {
      return null;
    }
  }

  /**
   * Returns the value of the element <i>Path</i>.
   * 
   * @return the value of the element <i>Path</i>
   */
  public String getPath() {
    return (String) this.getValue(DataExchangePaths._DataExchange_Path_Path._Path);
  }

  /**
   * Sets the value of the element <i>Path</i>.
   * 
   * @param path the new value of the element <i>Path</i>
   */
  public void setPath(final String path) {
    this.putValue(DataExchangePaths._DataExchange_Path_Path._Path, path);
  }

  /**
   * Returns the value of the element <i>Dataspace</i>.
   * 
   * @return the value of the element <i>Dataspace</i>
   */
  public String getDataspace() {
    return (String) this.getValue(DataExchangePaths._DataExchange_Path_Path._Dataspace);
  }

  /**
   * Sets the value of the element <i>Dataspace</i>.
   * 
   * @param dataspace the new value of the element <i>Dataspace</i>
   */
  public void setDataspace(final String dataspace) {
    this.putValue(DataExchangePaths._DataExchange_Path_Path._Dataspace, dataspace);
  }

  /**
   * Returns the value of the element <i>Dataset</i>.
   * 
   * @return the value of the element <i>Dataset</i>
   */
  public String getDataset() {
    return (String) this.getValue(DataExchangePaths._DataExchange_Path_Path._Dataset);
  }

  /**
   * Stores the raw string without checking it. getPathType parses it only on read.
   */
  public void setPathType(final String pathType) {
    this.putValue(DataExchangePaths._DataExchange_Path_Path._PathType, pathType);
  }

  /**
   * Parses the stored string each time it is called.
   */
  public PathType getPathType() {
    return PathType.parse((String) this.getValue(DataExchangePaths._DataExchange_Path_Path._PathType));
  }

  /**
   * Sets the value of the element <i>Dataset</i>.
   * 
   * @param dataset the new value of the element <i>Dataset</i>
   */
  public void setDataset(final String dataset) {
    this.putValue(DataExchangePaths._DataExchange_Path_Path._Dataset, dataset);
  }

  /**
   * Returns the value of the element <i>Comment</i>.
   * 
   * @return the value of the element <i>Comment</i>
   */
  @SuppressWarnings("unchecked")
  public List<DescriptionBean> getComment() {
    return (List<DescriptionBean>) this.getValue(DataExchangePaths._DataExchange_Path_Path._Comment);
  }

  /**
   * Returns the value of the element <i>Comment</i> for the selected locale.
   * 
   * @param locale the target locale
   * @return the value of the element <i>Comment</i> for the selected locale
   */
  public String getComment(final Locale locale) {
    // Picks the text for the given locale from the stored list through the inherited
    // getLabelOfDescriptionBean.
    return getLabelOfDescriptionBean(locale, this.getComment());
  }

  /**
   * Sets the value of the element <i>Comment</i>.
   * 
   * @param comment the new value of the element <i>Comment</i>
   */
  public void setComment(final List<DescriptionBean> comment) {
    this.putValue(DataExchangePaths._DataExchange_Path_Path._Comment, comment);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @SuppressWarnings("unchecked")
  protected void loadValues(final Adaptation record) {
    // Each cast assumes the schema type of its record field. A mismatch fails the load with a
    // ClassCastException, and fields copied before it keep their new values. The two key fields
    // are copied as raw strings and parsed only by their getters.
    this.setUuid((String) record.get(DataExchangePaths._DataExchange_Path_Path._Uuid));
    this.setCode((String) record.get(DataExchangePaths._DataExchange_Path_Path._Code));
    this.setFKApplicationType((String) record.get(DataExchangePaths._DataExchange_Path_Path._FKApplicationType));
    this.setPathType((String) record.get(DataExchangePaths._DataExchange_Path_Path._PathType));
    this.setPath((String) record.get(DataExchangePaths._DataExchange_Path_Path._Path));
    this.setDataspace((String) record.get(DataExchangePaths._DataExchange_Path_Path._Dataspace));
    this.setDataset((String) record.get(DataExchangePaths._DataExchange_Path_Path._Dataset));
    // The unchecked cast does not check element types. A list of other elements fails only when an
    // element is read as a DescriptionBean.
    this.setComment((List<DescriptionBean>) record.get(DataExchangePaths._DataExchange_Path_Path._Comment));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Path getAdaptationTablePath() {
    // Returns a fixed schema path, the same for every instance.
    return DataExchangePaths._DataExchange_Path_Path.getPathInSchema();
  }

}
