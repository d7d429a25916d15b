package com.valbenia.addon.dama;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dama.common.DriveUtils;
import com.valbenia.addon.dama.i18n.APIErrorMessages;
import com.valbenia.addon.dama.paths.DrivePaths;

import java.io.File;

/**
 * <font color="red"> <b>
 * <p>
 * You should not modify this class which is part of the Digital Asset Management add-on, it is not
 * customizable.
 * </p>
 * </b> </font>
 * <p>
 * Represent a Version used in different context
 * </p>
 */
public final class Version {
	/**
	 * The key is fixed for the life of the object, while name, comment and URL can be changed
	 * through their setters.
	 */
	private final DigitalAssetVersionKey	versionKey;
	private String									versionName;
	private String									comment;
	private String									url;

	public Version(DigitalAssetVersionKey key, String versionName, String comment, String url) {

		super();
		this.versionKey = key;
		this.versionName = versionName;
		this.comment = comment;
		this.url = url;
	}

	/**
	 * Return the key of the version
	 *
	 * @return
	 */
	public DigitalAssetVersionKey getVersionKey() {
		return versionKey;
	}

	/**
	 * Return the name of the version
	 *
	 * @return
	 */
	public String getVersionName() {
		return versionName;
	}

	/**
	 * Set the name of the version
	 *
	 * @param versionName
	 */
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	/**
	 * Return the comment of the version
	 *
	 * @return
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * Set the comment of the version
	 *
	 * @param comment
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Return the URL of the version
	 *
	 * @return
	 */
	public String getURL() {
		return url;
	}

	/**
	 * Set the URL of the version
	 *
	 * @param url
	 */
	public void setURL(String url) {
		this.url = url;
	}

	/**
	 * Download the current version to the targetFolder
	 * 
	 * @param targetFolder
	 * @param context
	 * @return
	 * @throws DAMException
	 */
	public File getFile(File targetFolder, Context context) throws DAMException {

		// Looks up the version record by this object's key; the name, comment and URL fields are
		// not used to locate the file.
		final Adaptation currentVersionAsset = context.getDAMConfigurationDataset().getTable(DrivePaths._DigitalAssetGroup_DigitalAssetVersion.getPathInSchema())
				.lookupAdaptationByPrimaryKey(this.versionKey.getPrimaryKey());

		// A missing version record ends the download with a DAMException that carries the
		// formatted key.
		if (currentVersionAsset == null)
			throw new DAMException(APIErrorMessages.get_Dam_Digital_Asset_Version_Not_Found(this.versionKey.getPrimaryKey().format()));

		// The owning asset is found through the version's foreign key, which is parsed back into a
		// primary key.
		final String assetKey = currentVersionAsset.getString(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._FKDigitalAsset);
		final Adaptation currentAsset = context.getDAMConfigurationDataset().getTable(DrivePaths._DigitalAssetGroup_DigitalAsset.getPathInSchema())
				.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(assetKey));
		if (currentAsset == null)
			throw new DAMException(APIErrorMessages.get_Dam_Digital_Asset_Not_Found(assetKey));

		final DriveUtils driveUtils = DriveUtils.getInstance();
		// The file name combines the asset key, the version key and the asset's MIME type, so each
		// version maps to its own file.
		final String fileName = driveUtils.buildFileName(
				currentAsset.getOccurrencePrimaryKey().format(), currentVersionAsset
						.getOccurrencePrimaryKey().format(), currentAsset
						.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType));

		// Without a drive record there is no physical root path, so the download cannot go on.
		final Adaptation currentDriveRecord = driveUtils.getDriveRecord(currentAsset);
		if (currentDriveRecord == null)
			throw new DAMException(APIErrorMessages.get_Dam_Drive_Not_Exist(currentAsset.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKDrive)));

		final String physicalRootPath = currentDriveRecord.getString(DrivePaths._DriveGroup_Drive._PhysicalRootPath);
		final File currentAssetFile = new File(physicalRootPath, fileName);

		// The copy in targetFolder gets the same file name as the stored file.
		final File userFile = new File(targetFolder, fileName);

		// Any failure while writing is rethrown as a DAMException, so callers handle one exception
		// type.
		try {
			driveUtils.writeUploadFile(userFile, currentAssetFile);
		} catch (Exception ex) {
			throw new DAMException(ex);
		}

		return userFile;
	}
}
