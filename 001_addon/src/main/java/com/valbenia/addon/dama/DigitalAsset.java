package com.valbenia.addon.dama;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.dama.common.DriveUtils;
import com.valbenia.addon.dama.ext.bean.DigitalAssetKey;
import com.valbenia.addon.dama.i18n.APIErrorMessages;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.schema.PathAccessException;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class represents a digital asset in the platform.
 * 
 *
 */
public final class DigitalAsset {

	/** Digital asset physical name */
	private String physicalName;
	/** Digital asset External ID */
	private String externalID;
	/** Digital asset metadata list */
	private List<MetaData> metadata;
	/** Digital asset label (User message) */
	private UserMessage label;
	/** Digital asset description (User message) */
	private UserMessage description;
	/** Digital asset creation date */
	private Date creationDate;
	/** Digital asset last update date */
	private Date lastUpdateDate;
	/** Digital asset URL */
	private String url;
	/** Digital asset versions */
	private List<Version> versions;
	/** Digital asset context (fields used: Context, DigitalAssetKey) */
	private final DigitalAssetContext digitalAssetContext;

	/**
	 * Constructor for the asset with the provided digital asset key from data model
	 * 
	 * @param digitalAssetContext
	 *            Complex object used to wrap context, digital asset key, ...
	 * @throws DAMException
	 */
	public DigitalAsset(DigitalAssetContext digitalAssetContext) throws DAMException {
		// The context is stored before init runs, so getDigitalAssetRecord and getFile can use it
		// later. If init throws because the asset record is missing, no instance is returned.
		this.digitalAssetContext = digitalAssetContext;
		init(digitalAssetContext);
	}

	/**
	 * Returns the physical name
	 * 
	 * @return Digital asset physical name
	 */
	public String getPhysicalName() {
		return this.physicalName;
	}

	/**
	 * Sets the physical name of the digital asset
	 * 
	 * @param physicalName
	 *            Digital asset physical name
	 */
	public void setPhysicalName(String physicalName) {
		this.physicalName = physicalName;
	}

	/**
	 * Returns the label
	 * 
	 * @return Digital asset label (User message)
	 */
	public UserMessage getLabel() {
		return this.label;
	}

	/**
	 * Sets the label of the digital asset
	 * 
	 * @param label
	 *            Digital asset label (User message)
	 */
	public void setLabel(UserMessage label) {
		this.label = label;
	}

	/**
	 * Returns the description
	 * 
	 * @return Digital asset description (User message)
	 */
	public UserMessage getDescription() {
		return this.description;
	}

	/** Sets the description of the digital asset
	 * 
	 * @param userMessage
	 */
	public void setDescription(UserMessage userMessage) {
		this.description = userMessage;
	}

	/** Returns the URL of the digital asset
	 * 2 digital asset URLs can be requested:
	 * - root URL behaves like a badge
	 * - URL with version as a parameter
	 */
	public String getURL() {
		return url;
	}

	/**
	 * Sets the URL of the digital asset
	 * 2 digital asset URLs can be requested:
	 * - root URL behaves like a badge
	 * - URL with version as a parameter
	 */
	public void setURL(String url) {
		this.url = url;
	}

	/** Returns the creation date of the digital asset */
	public Date getCreationDate() {
		return this.creationDate;
	}

	/** Sets the creation date of the digital asset */
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	/** Returns the last update date of the digital asset */
	public Date getLastUpdateDate() {
		return this.lastUpdateDate;
	}

	/** Sets the last update date of the digital asset */
	public void setLastUpdateDate(Date lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	/** Returns the list of versions of the digital asset */
	public List<Version> getVersions() {
		return this.versions;
	}

	/** Sets the list of versions of the digital asset */
	public void setVersions(List<Version> versions) {
		this.versions = versions;
	}

	/** Returns the list of metadata of the digital asset */
	public List<MetaData> getMetaData() {
		return this.metadata;
	}

	/** Sets the list of metadata of the digital asset */
	public void setMetaData(List<MetaData> metaData) {
		this.metadata = metaData;
	}

	/** Returns the external ID (if exists) of the digital asset */
	public String getExternalID() {
		return this.externalID;
	}

	/** Sets the external ID of the digital asset */
	public void setExternalID(String externalID) {
		this.externalID = externalID;
	}

	/** Returns the context of the digital asset (composed of the digital asset key) */
	public DigitalAssetContext getDigitalAssetContext() {
		return this.digitalAssetContext;
	}

	/**
	 * Downloads digital asset current version on the local host in the target folder.
	 * 
	 * @param targetFolder
	 *            The target folder where to put the file downloaded
	 * @return The {@link File} that has been downloaded on local host.
	 * @throws DAMException
	 */
	public File getFile(File targetFolder) throws DAMException {
		// Each call reads the current record and streams the content again. Nothing cached by init
		// is used here.
		final DriveUtils driveUtils = DriveUtils.getInstance();

		// Get digital asset record
		Adaptation currentAsset = getDigitalAssetRecord();
		// The record is looked up again because it may have been removed since this object was
		// built.
		if (currentAsset == null) {
			throw new DAMException(
					APIErrorMessages.get_Dam_Digital_Asset_Not_Found(
							digitalAssetContext.getDigitalAssetKey().getPrimaryKey().format()));
		}
		// Get corresponding drive
		final DriveType driveType = driveUtils.getDriveType(digitalAssetContext.getDigitalAssetKey(),
				digitalAssetContext.getContext().getDAMDataspace().getRepository());

		// Get DriveManager linked to asset
		final DriveManager driveManager = DriveFactory.getDriveManager(driveType);

		// Get drive type label for error message if any
		Adaptation driveTypeRecord = digitalAssetContext.getContext().getDAMConfigurationDataset()
				.getTable(DrivePaths._ReferenceData_DriveType.getPathInSchema())
				.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(driveType.getDriveType()));

		// Check that the DriveManager is found
		if (driveManager == null) {
			// The drive type record is read only to label this message. If the configuration has
			// no record for the type, the raw drive type code is shown instead.
			throw new DAMException(APIErrorMessages.get_Dam_Register_Drive(driveTypeRecord==null?driveType.getDriveType():
				driveTypeRecord.getLabelOrName(digitalAssetContext.getContext().getSession().getLocale())));
		}

		// Default choice : use the physical name of the asset (name of the physical file
		// on Drive).
		final String fileName = driveUtils.getPhysicalAssetFileName(currentAsset);

		// Get the user file where the content of the current version of the asset will be
		// dumped
		File userFile = new File(targetFolder, fileName);

		// Any failure while writing, including runtime exceptions, is wrapped. Callers handle a
		// single DAMException type.
		try {
			// copy the content of the version on the user file
			driveUtils.writeUploadFile(userFile,
					driveManager.getDigitalAssetMediaContent(digitalAssetContext.getDigitalAssetKey()));
		} catch (Exception ex) {
			throw new DAMException(ex);
		}

		// The returned file sits in targetFolder and is named after the asset's physical file
		// name, not its label.
		return userFile;
	}

	/**
	 * @return Current Digital Asset's {@link Adaptation} instance
	 * (See {@link com.valbenia.addon.dama.paths.DrivePaths._DigitalAssetGroup_DigitalAsset})
	 */
	public Adaptation getDigitalAssetRecord() {
		// This returns null when no record has the key. It looks the record up fresh on every
		// call.
		return digitalAssetContext.getContext().getDAMConfigurationDataset()
				.getTable(DrivePaths._DigitalAssetGroup_DigitalAsset.getPathInSchema())
				.lookupAdaptationByPrimaryKey(digitalAssetContext.getDigitalAssetKey().getPrimaryKey());
	}

	/**
	 * Fields are filled once from the record. Later changes to the record are not reflected until
	 * a new DigitalAsset is built.
	 */
	private void init(DigitalAssetContext digitalAssetContext) throws DAMException {
		final Context context = digitalAssetContext.getContext();
		final DigitalAssetKey digitalAssetKey = digitalAssetContext.getDigitalAssetKey();
		final Adaptation damConfigurationDataset = context.getDAMConfigurationDataset();

		final AdaptationTable digitalAssetTable = damConfigurationDataset
				.getTable(DrivePaths._DigitalAssetGroup_DigitalAsset.getPathInSchema());

		// Input checks
		// Check if asset exists
		final PrimaryKey digitalAssetPrimaryKey = digitalAssetKey.getPrimaryKey();
		final Adaptation digitalAssetAdaptation = digitalAssetTable.lookupAdaptationByPrimaryKey(digitalAssetPrimaryKey);
		// A missing asset is rejected here, before any field is set, so a half-filled instance is
		// never handed out.
		if (digitalAssetAdaptation == null) {
			throw new DAMException(
					APIErrorMessages.get_Dam_Digital_Asset_Not_Found(digitalAssetPrimaryKey.format()));
		}
		final String baseURL = context.getBaseURL();
		
				
		// Name and Description
		LabelDescription labelDescription = (LabelDescription) digitalAssetAdaptation
				.get(DrivePaths._DigitalAssetGroup_DigitalAsset._Name);
		
		// Set default attributes
		setExternalID(digitalAssetAdaptation.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._ExternalId));
		// The physical name is taken from the _LogicalName field of the record.
		setPhysicalName(digitalAssetAdaptation.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._LogicalName));
		setLabel(labelDescription.getLabelAsUserMessage());
		setDescription(labelDescription.getDescriptionAsUserMessage());
		setCreationDate(digitalAssetAdaptation.getDate(DrivePaths._DigitalAssetGroup_DigitalAsset._CreationDate));
		setLastUpdateDate(digitalAssetAdaptation.getDate(DrivePaths._DigitalAssetGroup_DigitalAsset._LastUpdateDate));
		
		// Setting Metadata
		setMetaData(DriveUtils.getInstance().getAssetMetaData(digitalAssetKey.getPrimaryKey(),
				damConfigurationDataset));
		// Only PathAccessException is wrapped; other runtime exceptions propagate unchanged. The
		// asset URL is built with a null version record, while each Version gets a URL built from
		// its own record.
		try {
			// Setting versions
			setVersions(getAssetVersions(digitalAssetAdaptation, damConfigurationDataset, new Size(), baseURL));
			// Setting URL
			setURL(DriveUtils.getInstance().getURLOfDigitalAssetWithSize(digitalAssetAdaptation, null, new Size(), baseURL,
					true, true));
		} catch (PathAccessException ex) {
			throw new DAMException(ex);
		}
	}

	/**
	 * Versions come in the order the request result yields them. The list is empty, never null,
	 * when the asset has no versions.
	 */
	private List<Version> getAssetVersions(Adaptation digitalAssetAdaptation, Adaptation damConfigurationDataset,
			Size size, String baseURL) {
		List<Version> assetVersions = new ArrayList<>();
		// Obtaining the versions table
		final AdaptationTable versionTable = damConfigurationDataset
				.getTable(DrivePaths._DigitalAssetGroup_DigitalAssetVersion.getPathInSchema());
		// Creating a request to obtain the versions
		final String assetId = digitalAssetAdaptation.getOccurrencePrimaryKey().format();
		// The request is filtered by the asset's formatted primary key, so only versions of this
		// asset are returned.
		final String predicate = DriveRequestManager.getRequest(DriveRequestManager.GET_ASSET_VERSION_BY_ASSET,
				assetId);

		// Obtaining the results
		final RequestResult versionResult = versionTable.createRequestResult(predicate);

		try {
			// Getting the versions and creating the Version object
			Adaptation versionAdaptation = null;
			// nextAdaptation returns null once the result is exhausted, which ends the loop.
			while ((versionAdaptation = versionResult.nextAdaptation()) != null) {
				// The version key is rebuilt by formatting and re-parsing the record's primary
				// key.
				assetVersions.add(new Version(
						new DigitalAssetVersionKey(
								PrimaryKey.parseString(versionAdaptation.getOccurrencePrimaryKey().format())),
						versionAdaptation.getString(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._BusinessVersion),
						versionAdaptation.getString(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._Comment),
						DriveUtils.getInstance().getURLOfDigitalAssetWithSize(digitalAssetAdaptation, versionAdaptation,
								size, baseURL, true, true)));
			}
		} finally {
			// The result is closed in finally, so it is released even when building a Version or
			// its URL throws.
			versionResult.close();
		}
		return assetVersions;
	}

}
