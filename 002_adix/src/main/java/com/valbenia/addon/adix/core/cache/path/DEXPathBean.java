/*
 * Holds one row of the data-exchange Path table as plain fields. load fills them from the record's
 * Code, application type, path type, path, data model, dataspace, dataset and SQL data source
 * columns, plus the record's primary key. The application type and path type strings become enums
 * through their parse methods. Identity rests only on the primary key: equals compares it, and
 * hashCode returns a value cached in the constructor. So two beans read from the same row match in
 * sets and maps whatever their other fields hold.
 */
package com.valbenia.addon.adix.core.cache.path;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;

public final class DEXPathBean extends DEXBean {

  private PathType pathType;
  private ApplicationType applicationType;
  private String path;
  private String sqlDataSource; /* This field keeps information of DataSource Key of SQL type */
  private String dataModel;
  private String dataspace;
  private String dataset;
  private String code;
  private PrimaryKey primaryKey;

  private final int hashCode;

  public DEXPathBean(Adaptation p_record) {
    super(p_record);
    // Computed here, after super(p_record) has run, so the hash reflects whatever primaryKey holds
    // at that point; the setters leave it as it is.
    hashCode = computeHashCode();
  }

  @Override
  public void load(Adaptation p_record) {
    this.code = p_record.getString(DataExchangePaths._DataExchange_Path_Path._Code);
    this.applicationType = ApplicationType.parse(
        p_record.getString(DataExchangePaths._DataExchange_Path_Path._FKApplicationType));
    this.pathType = PathType.parse(
        p_record.getString(DataExchangePaths._DataExchange_Path_Path._PathType));
    this.path = p_record.getString(DataExchangePaths._DataExchange_Path_Path._Path);
    this.dataModel = p_record.getString(DataExchangePaths._DataExchange_Path_Path._DataModel);
    this.dataspace = p_record.getString(DataExchangePaths._DataExchange_Path_Path._Dataspace);
    this.dataset = p_record.getString(DataExchangePaths._DataExchange_Path_Path._Dataset);
    this.sqlDataSource =
        p_record.getString(DataExchangePaths._DataExchange_Path_Path._FKSQLDataSource);
    // This is the record's own key object, and equals and the cached hash use nothing else.
    this.primaryKey = p_record.getOccurrencePrimaryKey();
  }

  public PathType getPathType() {
    return this.pathType;
  }

  public void setPathType(PathType pathType) {
    this.pathType = pathType;
  }

  public ApplicationType getApplicationType() {
    return this.applicationType;
  }

  public void setApplicationType(ApplicationType applicationType) {
    this.applicationType = applicationType;
  }

  public String getPath() {
    return this.path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getSQLDataSource() {
    return this.sqlDataSource;
  }

  public void setSQLDataSource(String sqlDataSource) {
    this.sqlDataSource = sqlDataSource;
  }

  public String getDataModel() {
    return this.dataModel;
  }

  public String getDataspace() {
    return this.dataspace;
  }

  public String getDataset() {
    return this.dataset;
  }

  public PrimaryKey getPrimaryKey() {
    return this.primaryKey;
  }

  public void setPrimaryKey(PrimaryKey primaryKey) {
    this.primaryKey = primaryKey;
  }

  public String getCode() {
    return this.code;
  }

  @Override
  public int hashCode() {
    return this.hashCode;
  }

  private int computeHashCode() {
    final int prime = 31;
    int result = 1;
    // With prime 31 and a start of 1 this works out to 31 plus the key's hash, so a null key gives
    // 31.
    result = prime * result + ((this.primaryKey == null) ? 0 : this.primaryKey.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    DEXPathBean other = (DEXPathBean) obj;
    // Two null keys count as equal, a null key never equals a non-null one, and an object of
    // another class is already rejected by the getClass test.
    if (this.primaryKey == null) {
      if (other.primaryKey != null) {
        return false;
      }
    } else if (!this.primaryKey.equals(other.primaryKey)) {
      return false;
    }
    return true;
  }
}
