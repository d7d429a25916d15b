package com.valbenia.addon.dama.ext.bean;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

/**
 * 
 * This class is used to create the {@link DriveContext} object.
 * 
 */
public final class DriveContextBuilder {

  /**
   * Holds no state; each build call returns a new DriveContext.
   */
  private static final DriveContextBuilder INSTANCE = new DriveContextBuilder();

  private DriveContextBuilder() {
    super();
  }

  public static DriveContextBuilder getInstance() {
    return INSTANCE;
  }

  /**
   * Build a Drive context
   * 
   * @param dataset dataset
   * @param table table
   * @param mediaPath path to the media
   * @param driveId The id of the drive
   * @param session session
   * @return the driveContext
   */
  public DriveContext buildDriveContext(final Adaptation dataset,
                                        final AdaptationTable table,
                                        final Path mediaPath,
                                        final String driveId,
                                        final Session session) {
    final DriveContext driveContext = new DriveContext(dataset, table, mediaPath, session);
    // Overrides the drive id init resolved from the media field, even with null, so the given
    // driveId always wins.
    driveContext.setDriveId(driveId);

    return driveContext;
  }

  /**
   * Build a Drive context
   *
   * @param dataset dataset
   * @param dacCode The id of the digital asset component
   * @param driveId The id of the drive
   * @param session session
   * @return the driveContext
   */
  public DriveContext buildDriveContext(Adaptation dataset, String dacCode, String driveId,
      Session session) {
    // mediaPath is resolved from the component code; the table stays null.
    return new DriveContext(dataset, dacCode, driveId, session);
  }

  /**
   * Build a Drive context
   * 
   * @param dataset dataset
   * @param driveId The id of the drive
   * @param session session
   * 
   * @return the driveContext
   */
  public DriveContext buildDriveContextFromDriveId(Adaptation dataset, final String driveId,
      Session session) {
    // Table, media path and component id all stay null in this context.
    return new DriveContext(dataset, driveId, session);
  }
}
