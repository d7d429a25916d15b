/*
 * Immutable value holding the four strings that locate an EBX table: dataspace key, dataset name,
 * table path and data model location, as EBXContainerReader formats them. Nothing is validated, so
 * any of them may be null, and because equals is not overridden, two identifiers with equal
 * strings still compare unequal.
 */
package com.valbenia.addon.dint.dataconnector.spec;

/**
 * Represents a {@link com.onwbp.adaptation.AdaptationTable table} in an EBX repository.
 */
public class AdaptationTableIdentifier {

  private final String dataspaceKey;
  private final String datasetName;
  private final String tablePath;
  private final String datamodel;

  public AdaptationTableIdentifier(String dataspaceKey, String datasetName, String tablePath,
      String datamodel) {
    this.dataspaceKey = dataspaceKey;
    this.datasetName = datasetName;
    this.tablePath = tablePath;
    this.datamodel = datamodel;
  }

  public final String getDataspaceKey() {
    return this.dataspaceKey;
  }

  public final String getDatasetName() {
    return this.datasetName;
  }

  public final String getTablePath() {
    return this.tablePath;
  }

  public final String getDatamodel() {
    return this.datamodel;
  }

}
