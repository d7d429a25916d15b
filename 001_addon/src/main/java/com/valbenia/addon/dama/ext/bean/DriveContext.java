package com.valbenia.addon.dama.ext.bean;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dama.common.DAMLogger;
import com.valbenia.addon.dama.common.DriveUtils;
import com.valbenia.addon.dama.common.SchemaUtils;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

/**
 * This class is used to store information about the drive (drive id) of a Digital Asset.
 */
public final class DriveContext {

  private final Adaptation dataset;
  private final AdaptationTable table;
  /**
   * table and mediaPath are null for contexts built from a drive id. When a component id is given,
   * mediaPath is derived from it.
   */
  private final Path mediaPath;
  private final Session session;
  /**
   * Left null when init finds no component record or fails, unless set later through setDriveId.
   */
  private String driveId;
  private String digitalAssetComponentId;

  /**
   * Create an instance of {@link DriveContext}.
   *
   * @param dataset dataset
   * @param table table
   * @param mediaPath path to the media
   * @param session session
   * @deprecated Use {@link DriveContextBuilder} instead
   */
  @Deprecated
  public DriveContext(Adaptation dataset, AdaptationTable table, Path mediaPath, Session session) {
    this.dataset = dataset;
    this.table = table;
    this.mediaPath = mediaPath;
    this.session = session;
    // init runs after the fields are assigned but reads only its arguments, and it fills only the
    // component id and drive id.
    this.init(dataset, table, mediaPath);
  }

  /**
   * Create an instance of {@link DriveContext}.
   *
   * @param table table
   * @param mediaPath path to the media
   * @param session session
   */
  public DriveContext(AdaptationTable table, Path mediaPath, Session session) {
    // A null table throws NullPointerException here, because the dataset is taken from it.
    this.dataset = table.getContainerAdaptation();
    this.table = table;
    this.mediaPath = mediaPath;
    this.session = session;
    this.init(dataset, table, mediaPath);
  }

  /**
   * Drive-only context with no table, media path or component id, so getTable, getPath and
   * getDigitalAssetComponentId return null.
   */
  DriveContext(final Adaptation dataset, String driveId, final Session session) {
    this.driveId = driveId;
    this.session = session;
    this.dataset = dataset;
    this.table = null;
    this.mediaPath = null;
  }

  protected DriveContext(Adaptation dataset, String digitalAssetComponentId, String driveId, Session session) {

    this.driveId = driveId;
    this.session = session;
    this.dataset = dataset;
    this.digitalAssetComponentId = digitalAssetComponentId;
    this.table = null;
    this.mediaPath = SchemaUtils.getMediaPathFromDAC(digitalAssetComponentId, dataset);
  }

  /**
   * Resolve the digital asset component and its drive id from the media field.
   * 
   * @param userDataset dataset
   * @param userMediaTable table
   * @param mediaPath path to the media
   */
  private void init(Adaptation userDataset, AdaptationTable userMediaTable, Path mediaPath) {
    try {
      Path absoluteMediaPath = SchemaUtils.getFieldPath(userDataset, userMediaTable, mediaPath);
      Adaptation dacRecord = DriveUtils.getDACRecordWithoutCheckDAMConfig(userDataset, absoluteMediaPath);
      
      // No component record for this field: both ids stay unset instead of failing.
      if (dacRecord == null) {
        return;
      }

      this.digitalAssetComponentId = dacRecord.getOccurrencePrimaryKey().format();
      this.driveId = dacRecord.getString(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._FKDrive);
    } catch (DAMException ex) {
      // A DAMException is only logged, so construction succeeds with null ids and callers must
      // check getDriveId for null.
      DAMLogger.logException(ex.getMessage());
    }

  }

  /**
   * Get the drive id of {@link DriveContext}.
   * 
   * @return the drive id of {@link DriveContext}
   */
  public String getDriveId() {
    return driveId;
  }

  protected void setDriveId(String driveId) {
    this.driveId = driveId;
  }

  /**
   * Get the dataset of {@link DriveContext}.
   * 
   * @return the dataset of {@link DriveContext}
   */
  public Adaptation getDataset() {
    return dataset;
  }

  /**
   * Get the table of {@link DriveContext}.
   * 
   * @return the table of {@link DriveContext}
   */
  public AdaptationTable getTable() {
    return table;
  }

  /**
   * Get the path to the media of {@link DriveContext}.
   * 
   * @return the path to the media of {@link DriveContext}
   */
  public Path getPath() {
    return mediaPath;
  }

  /**
   * Get the session of {@link DriveContext}.
   * 
   * @return the session of {@link DriveContext}
   */
  public Session getSession() {
    return session;
  }

  /**
   * Get the digitalAssetComponentId of {@link DriveContext}.
   * 
   * @return the digitalAssetComponentId of {@link DriveContext}
   */
  public String getDigitalAssetComponentId() {
    return digitalAssetComponentId;
  }

}
