package com.valbenia.addon.dama.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.common.schema.media.CommonMediaType;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dama.DriveRequestManager;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.i18n.APIErrorMessages;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * 
 * Contain methods as util related to get record in DAM configuration dataset or
 * related datasets.
 * <p>
 *
 */
public final class DriveUtils {
	/**
	 * Holds static helpers only, so no instance is ever created.
	 */
	private DriveUtils() {
		// Do nothing.
	}

	/**
	 * Returns the id of the selected Drive.
	 * 
	 * @return the id of the associated selected Drive. <b>NOTE:</b> It could
	 *         return null if path was not found in current dataset.
	 */
	public static String getDriveId(Adaptation dac) {
		// Returns the raw foreign key string, not the drive record; use getDriveRecordFromDAC for
		// the record.
		return dac.getString(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._FKDrive);
	}

	/**
	 * Returns true if a digital asset of the drive already has the MD5 checksum
	 * of the input file or the input logical name. Returns false if file is not
	 * duplicated.
	 * 
	 * @param repository
	 * @param driveId
	 * @param file
	 * @param logicalName
	 * @return true if input file is duplicated, else returns false.
	 * @throws DAMException
	 */
	public static boolean checkDuplicated(Repository repository, String driveId, File file, String logicalName)
			throws DAMException {
		Adaptation damaDataset = getDAMConfigurationDataset(repository);
		AdaptationTable assetTable = damaDataset.getTable(DrivePaths._DigitalAssetGroup_DigitalAsset.getPathInSchema());
		Request xRequest = assetTable.createRequest();
		// The parentheses are needed because "and" binds tighter than "or": without them the drive
		// restriction would apply to the logical-name test only, and a checksum match on any drive
		// would count as a duplicate.
		xRequest.setXPathFilter(
				String.format("(%s='%s' or %s='%s') and %s='%s'", DrivePaths._DigitalAssetGroup_DigitalAsset._Md5Checksum.format(),
						APIFileUtils.getInstance().getMd5CheckSumOfFile(file),
						DrivePaths._DigitalAssetGroup_DigitalAsset._LogicalName.format(), escapeSingleQuote(logicalName),
						DrivePaths._DigitalAssetGroup_DigitalAsset._FKDrive.format(), escapeSingleQuote(driveId)));
		// The result is closed by try-with-resources; one matching asset is enough to report a
		// duplicate.
		try (RequestResult result = xRequest.execute()) {
			return result.getSize() > 0;
		}
	}

	/**
	 * Return a string with single quote escaped (Replace single quote by 2
	 * single quotes).
	 * 
	 * 
	 * @param text
	 *            The string to escape.
	 * @return Return the string escaped, or <code>null</code> if input is empty.
	 */
	public static String escapeSingleQuote(String text) {
		// Null and empty input both give null, not an empty string, so a caller that formats the
		// result into a predicate gets the text "null" there.
		if (AddonStringUtils.isEmpty(text)) {
			return null;
		}
		// Each single quote is doubled, e.g. it's becomes it''s.
		return text.replace("'", "''");
	}

	/**
	 * Returns true if a digital asset of the drive already has the input MD5
	 * checksum or the input logical name. Returns false if file is not
	 * duplicated.
	 * 
	 * @param repository
	 * @param driveId
	 * @param md5CheckSumOfFile
	 * @param logicalName
	 * @return true if input file is duplicated, else returns false.
	 * @throws DAMException
	 */
	public static boolean checkDuplicated(Repository repository, String driveId, String md5CheckSumOfFile, String logicalName)
			throws DAMException {
		Adaptation damaDataset = getDAMConfigurationDataset(repository);
		AdaptationTable assetTable = damaDataset.getTable(DrivePaths._DigitalAssetGroup_DigitalAsset.getPathInSchema());
		Request xRequest = assetTable.createRequest();
		// Same filter as the File overload, but the checksum is taken as given, so no file is read
		// here.
		xRequest.setXPathFilter(
				String.format("(%s='%s' or %s='%s') and %s='%s'", DrivePaths._DigitalAssetGroup_DigitalAsset._Md5Checksum.format(),
						md5CheckSumOfFile, DrivePaths._DigitalAssetGroup_DigitalAsset._LogicalName.format(),
						escapeSingleQuote(logicalName), DrivePaths._DigitalAssetGroup_DigitalAsset._FKDrive.format(),
						escapeSingleQuote(driveId)));
		try (RequestResult result = xRequest.execute()) {
			return result.getSize() > 0;
		}
	}

	/**
	 * Checks if input dataset is DAM configuration or not.
	 * 
	 * @param dataset
	 *            The dataset to be checked.
	 * @return <code>true</code> if input is DAM configuration dataset,
	 *         otherwise returns <code>false</code>.
	 */
	public static boolean isDAMConfigurationDataset(Adaptation dataset) {
		// Both the home key and the dataset name must match.
		return APIConstants.CONFIGURATION.DAM_HOME.equals(dataset.getHome().getKey())
				&& APIConstants.CONFIGURATION.DAM_DATASET_NAME.equals(dataset.getAdaptationName());
	}

	/**
	 * Returns the DAM configuration dataset.
	 * 
	 * @param repository
	 *            The repository.
	 * @return <code>Adaptation</code> The dataset based on input repository.
	 */
	public static Adaptation getDAMConfigurationDataset(Repository repository) {
		// findAdaptationOrNull gives null when the home has no dataset with that name.
		AdaptationHome damHome = repository.lookupHome(APIConstants.CONFIGURATION.DAM_HOME);
		return damHome.findAdaptationOrNull(APIConstants.CONFIGURATION.DAM_DATASET_NAME);
	}

	/**
	 * Returns the drive record from input digital asset record.
	 * 
	 * @param digitalAsset
	 *            The Digital asset record.
	 * @return {@link Adaptation} The result drive record.
	 *         <p>
	 *         <b>NOTE:</b> It could return <code>null</code> If <b>FKDrive</b>
	 *         value in input <b>digitalAsset</b> is empty or absent.
	 *         </p>
	 */
	public static Adaptation getDriveRecord(Adaptation digitalAsset) {
		// Follows the FKDrive foreign key to the linked drive record; this is null when the
		// reference is empty or no record matches.
		return digitalAsset.getSchemaNode().getNode(DrivePaths._DigitalAssetGroup_DigitalAsset._FKDrive).getFacetOnTableReference()
				.getLinkedRecord(digitalAsset);
	}

	/**
	 * Returns drive record based on input digital asset version record.
	 * 
	 * @param digitalAssetVersionRecord
	 *            The digital asset version.
	 * @return {@link Adaptation} The drive record associated with input
	 *         digitalAssetVersion.
	 * @throws DAMException
	 *             If the digital asset of the version is not found.
	 */
	public static Adaptation getDriveRecordFromAssetVersion(Adaptation digitalAssetVersionRecord) throws DAMException {
		Adaptation digitalAssetRecord = getDigitalAssetRecordFromAssetVersion(digitalAssetVersionRecord);
		// A version whose asset reference points to no record raises a DAMException carrying the
		// raw reference value.
		if (digitalAssetRecord == null) {
			throw new DAMException(APIErrorMessages
					.get_Dam_Digital_Asset_Not_Found(digitalAssetVersionRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._FKDigitalAsset)));
		}
		// The drive can still be null when the asset has no drive reference.
		return getDriveRecord(digitalAssetRecord);
	}

	/**
	 * Returns drive record based on input DAC record.
	 * 
	 * @param dacRecord
	 *            The DAC record.
	 * @return {@link Adaptation} The drive record associated with input
	 *         <b>dacRecord</b> record.
	 */
	public static Adaptation getDriveRecordFromDAC(Adaptation dacRecord) {
		return dacRecord.getSchemaNode().getNode(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._FKDrive)
				.getFacetOnTableReference().getLinkedRecord(dacRecord);
	}

	/**
	 * Returns drive record based on input primary key.
	 * 
	 * @param pk
	 *            Primary key of drive record needs to get.
	 * @param damDataset
	 *            The DAM configuration dataset.
	 * @return {@link Adaptation} The drive record with the primary key is
	 *         <b>pk</b> or null if input <b>pk</b> is <code>null</code> or can't
	 *         find a corresponding record.
	 */
	public static Adaptation getDriveRecordFromPK(PrimaryKey pk, Adaptation damDataset) {
		// Only the key is checked for null; damDataset must be non-null.
		if (pk == null) {
			return null;
		}
		AdaptationTable driveTable = damDataset.getTable(DrivePaths._DriveGroup_Drive.getPathInSchema());
		return driveTable.lookupAdaptationByPrimaryKey(pk);
	}

	/**
	 * Returns the DAC record corresponding to <b>userDataset</b> and
	 * <b>fieldPath</b>.
	 * <p>
	 * Returns <code>null</code> if input <b>userDataset</b>,
	 * <b>fieldPath</b> is <code>null</code> or input <b>userDataset</b> is the DAM
	 * configuration dataset.
	 * </p>
	 * 
	 * @param userDataset
	 *            The user dataset.
	 * @param fieldPath
	 *            The field path from which DAC is retrieved.
	 * @return {@link Adaptation} The corresponding DAC record.
	 */
	public static Adaptation getDACRecord(Adaptation userDataset, Path fieldPath) {
		// The configuration dataset itself never yields a DAC here;
		// getDACRecordWithoutCheckDAMConfig drops that check.
		if (userDataset == null || fieldPath == null || isDAMConfigurationDataset(userDataset)) {
			return null;
		}
		Adaptation damConfigurationDataset = getDAMConfigurationDataset(userDataset.getHome().getRepository());
		AdaptationTable dacTable = damConfigurationDataset
				.getTable(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent.getPathInSchema());
		// The DAC is matched on the schema location of the user dataset together with the
		// formatted field path.
		String predicate = DriveRequestManager.getRequest(DriveRequestManager.GET_DAC_BY_DATA_MODEL_AND_FIELD_PATH,
				new Object[] { SchemaUtils.getCurrentDatasetSchemaLocation(userDataset), fieldPath.format() });

		return DataAccessUtils.getInstance().getAdaptation(dacTable.createRequestResult(predicate));
	}
	
	/**
	 * Returns the DAC record corresponding to <b>userDataset</b> and
	 * <b>fieldPath</b>.
	 * <p>
	 * Returns <code>null</code> if input <b>userDataset</b>,
	 * <b>fieldPath</b> is <code>null</code>.
	 * </p>
	 * 
	 * @param userDataset
	 *            The user dataset.
	 * @param fieldPath
	 *            The field path from which DAC is retrieved.
	 * @return {@link Adaptation} The corresponding DAC record.
	 */
	public static Adaptation getDACRecordWithoutCheckDAMConfig(Adaptation userDataset, Path fieldPath) {
		// Same lookup as getDACRecord, but a DAC can also be found for a field of the
		// configuration dataset itself.
		if (userDataset == null || fieldPath == null) {
			return null;
		}
		Adaptation damConfigurationDataset = getDAMConfigurationDataset(userDataset.getHome().getRepository());
		AdaptationTable dacTable = damConfigurationDataset
				.getTable(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent.getPathInSchema());
		String predicate = DriveRequestManager.getRequest(DriveRequestManager.GET_DAC_BY_DATA_MODEL_AND_FIELD_PATH,
				new Object[] { SchemaUtils.getCurrentDatasetSchemaLocation(userDataset), fieldPath.format() });

		return DataAccessUtils.getInstance().getAdaptation(dacTable.createRequestResult(predicate));
	}

	/**
	 * Returns the DAC record corresponding to input <b>primaryKey</b> value.
	 * 
	 * @param damDataset
	 *            The DAM dataset.
	 * @param primaryKey
	 *            The DAC code.
	 * @return {@link Adaptation} The DAC record corresponding to input
	 *         <b>primaryKey</b>.
	 */
	public static Adaptation getDACRecordFromPK(Adaptation damDataset, PrimaryKey primaryKey) {
		// Either input being null gives null, with no lookup.
		if (primaryKey == null || damDataset == null) {
			return null;
		}
		AdaptationTable dacTable = damDataset.getTable(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent.getPathInSchema());
		return dacTable.lookupAdaptationByPrimaryKey(primaryKey);
	}

	/**
	 * Returns the DAC record corresponding to input <b>dacCode</b> value.
	 * 
	 * @param damDataset
	 *            The DAM dataset.
	 * @param dacCode
	 *            The DAC code.
	 * @return {@link Adaptation} The DAC record corresponding to input
	 *         <b>dacCode</b>.
	 */
	public static Adaptation getDACRecordFromPK(Adaptation damDataset, String dacCode) {
		// An empty or null code gives null before any parsing.
		if (AddonStringUtils.isEmpty(dacCode) || damDataset == null) {
			return null;
		}
		return getDACRecordFromPK(damDataset, PrimaryKey.parseString(dacCode));
	}

	/**
	 * Returns the DAC record corresponding to input <b>dacCode</b> value.
	 * 
	 * @param repository
	 *            The repository.
	 * @param dacCode
	 *            The DAC code.
	 * @return {@link Adaptation} The DAC record corresponding to input
	 *         <b>dacCode</b>.
	 */
	public static Adaptation getDACRecordFromPK(Repository repository, String dacCode) {
		Adaptation damDataset = getDAMConfigurationDataset(repository);
		return getDACRecordFromPK(damDataset, dacCode);
	}

	/**
	 * Returns the DAC record corresponding to input <b>dacCode</b> value.
	 * 
	 * @param userDataset
	 *            The user dataset.
	 * @param dacCode
	 *            The DAC code.
	 * @return {@link Adaptation} The DAC record corresponding to input
	 *         <b>dacCode</b>.
	 */
	public static Adaptation getDACRecordFromUserDatasetAndPK(Adaptation userDataset, String dacCode) {
		// userDataset must be non-null; only its repository is used to find the configuration
		// dataset.
		Repository repository = userDataset.getHome().getRepository();
		Adaptation damDataset = DriveUtils.getDAMConfigurationDataset(repository);
		return getDACRecordFromPK(damDataset, dacCode);
	}

	/**
	 * Returns the Digital Asset record by input <b>digitalAssetKey</b>.
	 * 
	 * @param digitalAssetKey
	 *            The primary key of digital asset record.
	 * @param repository
	 *            Repository.
	 * @return {@link Adaptation} The digital asset occurrence having primary key
	 *         <b>digitalAssetKey</b>.
	 */
	public static Adaptation getDigitalAssetRecord(PrimaryKey digitalAssetKey, Repository repository) {
		Adaptation damDataset = getDAMConfigurationDataset(repository);
		return getDigitalAssetRecord(digitalAssetKey, damDataset);
	}

	/**
	 * Returns the Digital Asset record by input <b>digitalAssetKey</b>.
	 * 
	 * @param digitalAssetKey
	 *            The primary key of digital asset record.
	 * @param damDataset
	 *            The DAM configuration dataset.
	 * @return {@link Adaptation} The DA occurrence having primary key
	 *         <b>digitalAssetKey</b>.
	 */
	public static Adaptation getDigitalAssetRecord(PrimaryKey digitalAssetKey, Adaptation damDataset) {
		// Unlike the String overload, there is no empty-key guard here.
		return damDataset.getTable(DrivePaths._DigitalAssetGroup_DigitalAsset.getPathInSchema()).lookupAdaptationByPrimaryKey(digitalAssetKey);
	}

	/**
	 * Returns the Digital Asset record by input <b>assetId</b>.
	 * 
	 * @param assetId
	 *            The uuid of input digital asset record.
	 * @param damDataset
	 *            The DAM configuration dataset.
	 * @return {@link Adaptation} The DA occurrence having uuid is
	 *         <b>assetId</b>, or <code>null</code> if <b>assetId</b> is empty.
	 */
	public static Adaptation getDigitalAssetRecord(String assetId, Adaptation damDataset) {
		// An empty or null id gives null before the key is parsed.
		if (AddonStringUtils.isEmpty(assetId)) {
			return null;
		}
		PrimaryKey digitalAssetKey = PrimaryKey.parseString(assetId);
		return damDataset.getTable(DrivePaths._DigitalAssetGroup_DigitalAsset.getPathInSchema())
				.lookupAdaptationByPrimaryKey(digitalAssetKey);
	}

	/**
	 * Returns digital asset record based on input digital asset version
	 * occurrence.
	 * 
	 * @param digitalAssetVersion
	 *            The digital asset version record.
	 * @return {@link Adaptation} The digital asset occurrence relate to
	 *         <b>digitalAssetVersion</b>.
	 */
	public static Adaptation getDigitalAssetRecordFromAssetVersion(Adaptation digitalAssetVersion) {
		return digitalAssetVersion.getSchemaNode().getNode(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._FKDigitalAsset)
				.getFacetOnTableReference().getLinkedRecord(digitalAssetVersion);
	}

	/**
	 * Returns true if the current version of input digital asset record was
	 * authored by the user of the session.
	 * 
	 * @param digitalAsset
	 *            The digital asset occurrence need to check.
	 * @param session
	 *            The current session.
	 * @return <code>true</code> if input digital asset belong to current user,
	 *         otherwise returns <code>false</code>.
	 * 
	 */
	public static boolean isDigitalAssetOfCurrentUser(Adaptation digitalAsset, Session session) {
		Adaptation currentVersion = getCurrentVersionOfDigitalAsset(digitalAsset);
		if (currentVersion == null) {
			return false;
		}
		// The formatted user reference of the session is compared with the author stored on the
		// current version; an asset without a current version never belongs to the user.
		return session.getUserReference().format()
				.equals(currentVersion.getString(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._UserProfileAuthor));
	}

	/**
	 * Get all digital asset ids of digital asset relating to an asset folder.
	 * 
	 * @param damDataset
	 *            The DAM dataset.
	 * @param folderId
	 *            The folder id.
	 * @return {@link List} Return list that contains all digital asset ids of
	 *         digital asset relating to an asset folder.
	 */
	public static List<String> getAllAssetIdsInFolder(Adaptation damDataset, String folderId) {
		AdaptationTable assetTable = damDataset.getTable(DrivePaths._DigitalAssetGroup_DigitalAsset.getPathInSchema());
		StringBuilder predicate = new StringBuilder();
		// The predicate is FKFolder='folderId' with quotes doubled. It matches only assets placed
		// directly in that folder, not those in its subfolders.
		predicate.append(DrivePaths._DigitalAssetGroup_DigitalAsset._FKFolder.format()).append("=")
				.append("'").append(escapeSingleQuote(folderId)).append("'");
		Request request = assetTable.createRequest();
		request.setXPathFilter(predicate.toString());
		List<String> assetIds = new ArrayList<>();
		try (RequestResult requestResult = request.execute()) {
			Adaptation record;
			while ((record = requestResult.nextAdaptation()) != null) {
				assetIds.add(record.getOccurrencePrimaryKey().format());
			}
		}
		return assetIds;
	}

	/**
	 * Get all children folders of a folder by its id.
	 * 
	 * @param damDataset
	 *            The DAM dataset.
	 * @param folderId
	 *            The folder id.
	 * @return {@link List} Return list that contains all that children folder
	 *         of a folder.
	 */
	public static List<String> getAllChildrenFolders(Adaptation damDataset, String folderId) {
		List<String> folders = new ArrayList<>();
		AdaptationTable folderTable = damDataset.getTable(DrivePaths._DriveGroup_Folder.getPathInSchema());
		StringBuilder predicate = new StringBuilder();
		// Only direct children are returned, those whose ParentFolder equals folderId; deeper
		// descendants are not.
		predicate.append(DrivePaths._DriveGroup_Folder._ParentFolder.format()).append("=").append("'")
				.append(escapeSingleQuote(folderId)).append("'");
		Request request = folderTable.createRequest();
		request.setXPathFilter(predicate.toString());
		try (RequestResult requestResult = request.execute()) {
			Adaptation record;
			while ((record = requestResult.nextAdaptation()) != null) {
				folders.add(record.getOccurrencePrimaryKey().format());
			}
		}
		return folders;
	}

	/**
	 * Returns the Digital Asset Version record by input <b>versionKey</b>.
	 * 
	 * @param versionKey
	 *            The primary key of input digital asset version record.
	 * @param repository
	 *            The repository.
	 * @return {@link Adaptation} A digital asset version occurrence having
	 *         uuid is <b>versionKey</b>.
	 */
	public static Adaptation getDigitalAssetVersionRecord(PrimaryKey versionKey, Repository repository) {
		Adaptation damDataset = getDAMConfigurationDataset(repository);
		return getDigitalAssetVersionRecord(versionKey, damDataset);
	}

	/**
	 * Returns the Digital Asset Version record by input <b>versionKey</b>.
	 * 
	 * @param versionKey
	 *            The primary key of input digital asset version record.
	 * @param damDataset
	 *            The DAM configuration dataset.
	 * @return {@link Adaptation} A digital asset version occurrence having id
	 *         is <b>versionKey</b>.
	 */
	public static Adaptation getDigitalAssetVersionRecord(PrimaryKey versionKey, Adaptation damDataset) {
		return damDataset.getTable(DrivePaths._DigitalAssetGroup_DigitalAssetVersion.getPathInSchema())
				.lookupAdaptationByPrimaryKey(versionKey);
	}

	/**
	 * Get current version record belongs to a digital asset record.
	 * 
	 * @param digitalAsset
	 *            The digital asset record.
	 * @return {@link Adaptation} Return current version record of input digital
	 *         asset. <b>Note:</b> It could return <code>null</code> if version
	 *         reference corresponding to current version of input digital asset
	 *         record is empty or can't find a corresponding record.
	 */
	public static Adaptation getCurrentVersionOfDigitalAsset(Adaptation digitalAsset) {
		// A null asset gives null.
		if (digitalAsset == null) {
			return null;
		}
		return digitalAsset.getSchemaNode().getNode(DrivePaths._DigitalAssetGroup_DigitalAsset._FKCurrentVersion).getFacetOnTableReference()
				.getLinkedRecord(digitalAsset);
	}

	/**
	 * Returns a {@link RequestResult} contain all versions of a digital asset
	 * (All versions record's adaptation which have the <b>FKDigitalAsset</b> is
	 * the same as input digital asset).
	 * 
	 * @param digitalAsset
	 *            The digital asset need to find list of its version records.
	 * @return {@link RequestResult} The versions of input digital asset.
	 *         <p>
	 *         <b>Note:</b> Caller need to close result.
	 *         </p>
	 */
	public static RequestResult getVersionsOfDigitalAsset(Adaptation digitalAsset) {
		// The version table is taken from the asset's own dataset, not looked up through the
		// repository.
		AdaptationTable digitalAssetVersionTable = digitalAsset.getContainer()
				.getTable(DrivePaths._DigitalAssetGroup_DigitalAssetVersion.getPathInSchema());
		// The returned result is still open, and the caller must close it.
		return digitalAssetVersionTable.createRequestResult(
				DriveRequestManager.getRequest(DriveRequestManager.GET_ASSET_VERSION_BY_ASSET,
				new Object[] { digitalAsset.getOccurrencePrimaryKey().format() }));
	}

	/**
	 * Returns a {@link List} of all versions of a digital asset Record
	 * (All versions record's adaptation which have the <b>FKDigitalAsset</b> is
	 * the same as input digital asset).
	 * 
	 * @param assetRecord
	 *            The digital asset need to find list of its version records.
	 * @return {@link List} The list of version records of input digital asset.
	 */
	public static List<Adaptation> getAssetVersionsOfDigitalAsset(Adaptation assetRecord) {
		return DataAccessUtils.getInstance().getAdaptations(getVersionsOfDigitalAsset(assetRecord));
	}

	/**
	 * Returns the UUID of a version. Returns current version UUID if input
	 * version is <code>null</code>.
	 * 
	 * @param digitalAssetAdaptation
	 *            The digital asset occurrence.
	 * @param digitalAssetVersionRecord
	 *            The digital asset version occurrence.
	 * @return uuid of a digital asset version.
	 */
	public static String getUUIDOfVersion(Adaptation digitalAssetAdaptation, Adaptation digitalAssetVersionRecord) {
		// With no version given, the asset's current version reference is returned as stored, and
		// it may be null.
		if (digitalAssetVersionRecord == null) {
			return digitalAssetAdaptation.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKCurrentVersion);
		}
		return digitalAssetVersionRecord.getOccurrencePrimaryKey().format();
	}

	/**
	 * Get all tag clouds corresponding with a DAC record.
	 * 
	 * @param dac
	 *            The DAC occurrence.
	 * @return {@link List} Return list that contains all tag cloud corresponds
	 *         with DAC record.
	 */
	public static List<Adaptation> getAllTagCloudsOfDAC(Adaptation dac) {
		List<Adaptation> tagCloudRecords = new ArrayList<>();
		if (dac == null) {
			return tagCloudRecords;
		}
		String dacCode = dac.getOccurrencePrimaryKey().format();
		AdaptationTable tagCloudByDACTable = dac.getContainer()
				.getTable(DrivePaths._Classification_TagCloudByDAC.getPathInSchema());
		String predicate = DriveRequestManager.getRequest(DriveRequestManager.GET_TAG_CLOUD_BY_DAC, new Object[] { dacCode });
		// The result is closed in the finally block once the link rows have been read.
		RequestResult requestResult = tagCloudByDACTable.createRequestResult(predicate);
		if (requestResult != null) {
			Adaptation tagCloudByDACRecord;
			AdaptationTable tagCloudTable = dac.getContainer()
					.getTable(DrivePaths._Classification_TagCloud.getPathInSchema());
			try {
				while ((tagCloudByDACRecord = requestResult.nextAdaptation()) != null) {
					Adaptation tagCloudRecord = tagCloudTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(
							tagCloudByDACRecord.getString(DrivePaths._Classification_TagCloudByDAC._FKTagCloud)));
					// Link rows whose tag cloud record cannot be found are skipped.
					if (tagCloudRecord == null) {
						continue;
					}
					tagCloudRecords.add(tagCloudRecord);
				}
			} finally {
				requestResult.close();
			}
		}
		return tagCloudRecords;
	}

	/**
	 * Get all tag corresponding with a tag cloud record.
	 * 
	 * @param tagCloud
	 *            The tag cloud record.
	 * @return {@link List} Return list that contains all tag records
	 *         corresponds with input tag cloud record.
	 */
	public static List<Adaptation> getAllTagsOfTagCloud(Adaptation tagCloud) {
		List<Adaptation> tagRecords = new ArrayList<>();
		if (tagCloud == null) {
			return tagRecords;
		}
		String tagCloudId = tagCloud.getOccurrencePrimaryKey().format();
		AdaptationTable tagByTagCloudTable = tagCloud.getContainer()
				.getTable(DrivePaths._Classification_TagByTagCloud.getPathInSchema());
		String predicate = DriveRequestManager.getRequest(DriveRequestManager.GET_TAG_BY_TAG_CLOUD, new Object[] { tagCloudId });
		RequestResult requestResult = tagByTagCloudTable.createRequestResult(predicate);
		if (requestResult != null) {
			Adaptation tagByTagCloudRecord;
			AdaptationTable tagTable = tagCloud.getContainer().getTable(DrivePaths._Classification_Tag.getPathInSchema());
			try {
				while ((tagByTagCloudRecord = requestResult.nextAdaptation()) != null) {
					Adaptation tagRecord = tagTable.lookupAdaptationByPrimaryKey(
							PrimaryKey.parseString(tagByTagCloudRecord.getString(DrivePaths._Classification_TagByTagCloud._FKTag)));
					// Link rows whose tag record cannot be found are skipped.
					if (tagRecord == null) {
						continue;
					}
					tagRecords.add(tagRecord);
				}
			} finally {
				requestResult.close();
			}
		}
		return tagRecords;
	}

	/**
	 * Gets drive status record based on input drive id and mime type.
	 * 
	 * @param damDataset
	 *            The DAM configuration dataset.
	 * @param driveId
	 *            The drive id.
	 * @param mimeType
	 *            The mime type relate to drive.
	 * @return {@link Adaptation} Return drive status based on input drive id
	 *         and input mime type.
	 */
	public static Adaptation getDriveStatusRecord(Adaptation damDataset, String driveId, String mimeType) {
		// The key parts must follow the order of the status table's key fields: drive id first,
		// then the type. updateDriveStatusRecord passes an extension in the second position, the
		// same key that getFileNumberOfDriveWithExtension builds.
		Object[] statusRecordKeyParts = { driveId, mimeType };
		AdaptationTable driveStatusTable = damDataset.getTable(DrivePaths._DriveGroup_Status.getPathInSchema());
		PrimaryKey statusPrimaryKey = driveStatusTable.computePrimaryKey(statusRecordKeyParts);
		return driveStatusTable.lookupAdaptationByPrimaryKey(statusPrimaryKey);
	}

	/**
	 * Update field number of file of a drive status by input drive id, mime
	 * type, number of file.
	 * 
	 * @param pContext
	 *            The procedure context.
	 * @param damDataset
	 *            The DAM configuration dataset.
	 * @param driveId
	 *            The drive id.
	 * @param extension
	 *            The extension relate to drive.
	 * @param numberOfFile
	 *            The number of file to be updated.
	 * @throws ConstraintViolationException
	 *             The exception.
	 * @throws OperationException
	 *             The exception.
	 */
	public static void updateDriveStatusRecord(ProcedureContext pContext, Adaptation damDataset, String driveId, String extension,
			int numberOfFile) throws ConstraintViolationException, OperationException {
		// The status record must already exist. If the lookup returns null, getAdaptationName
		// throws a NullPointerException, so callers go through getFileNumberOfDriveWithExtension
		// first.
		Adaptation driveStatusRecord = getDriveStatusRecord(damDataset, driveId, extension);
		ValueContextForUpdate driveStatusContextForUpdate = pContext.getContext(driveStatusRecord.getAdaptationName());
		driveStatusContextForUpdate.setValue(numberOfFile, DrivePaths._DriveGroup_Status._NumberOfFile);
		pContext.doModifyContent(driveStatusRecord, driveStatusContextForUpdate);
	}

	/**
	 * Returns number of file with current extension and drive id in table
	 * "STATUS". If not exists the record, create default value for that
	 * extension.
	 * 
	 * @param pContext
	 * @param damDataset
	 * @param driveId
	 * @param extension
	 * @return the number of file.
	 * @throws OperationException
	 */
	public static int getFileNumberOfDriveWithExtension(ProcedureContext pContext, Adaptation damDataset, String driveId,
			String extension) throws OperationException {
		AdaptationTable statusTable = damDataset.getTable(DrivePaths._DriveGroup_Status.getPathInSchema());
		PrimaryKey pk = statusTable.computePrimaryKey(new Object[] { driveId, extension });
		Adaptation statusRecord = statusTable.lookupAdaptationByPrimaryKey(pk);
		// An existing status record returns its stored count unchanged.
		if (statusRecord != null) {
			return statusRecord.get_int(DrivePaths._DriveGroup_Status._NumberOfFile);
		}
		// A missing record is created with count 0 in the same procedure, so a later
		// updateDriveStatusRecord for the same drive and extension has a record to modify, and 0
		// is returned.
		int numberOfFile = 0;
		initNewStatusRecord(pContext, statusTable, driveId, extension, numberOfFile);
		return numberOfFile;
	}

	/**
	 * Init drive status record for new drive upon extension and drive id.
	 * 
	 * @param pContext
	 * @param driveStatusTable
	 * @param driveId
	 * @param mimeType
	 * @param numberOfFile
	 * @return the created status record.
	 * @throws ConstraintViolationException
	 * @throws OperationException
	 */
	private static Adaptation initNewStatusRecord(ProcedureContext pContext, AdaptationTable driveStatusTable, String driveId,
			String mimeType, int numberOfFile) throws ConstraintViolationException, OperationException {
		// The drive id and the extension form the record's key, and the count is its only other
		// value set here.
		ValueContextForUpdate createNewDriveStatusContext = pContext.getContextForNewOccurrence(driveStatusTable);
		createNewDriveStatusContext.setValue(driveId, DrivePaths._DriveGroup_Status._DriveId);
		createNewDriveStatusContext.setValue(mimeType, DrivePaths._DriveGroup_Status._Extension);
		createNewDriveStatusContext.setValue(numberOfFile, DrivePaths._DriveGroup_Status._NumberOfFile);
		return pContext.doCreateOccurrence(createNewDriveStatusContext, driveStatusTable);
	}

	/**
	 * Gets all of asset type in table "DIGITAL_ASSET_TYPE".
	 * 
	 * @param damDataset
	 *            The DAM configuration dataset.
	 * @return {@link List} Return list contains all of asset type in table
	 *         "DIGITAL_ASSET_TYPE".
	 */
	public static List<String> getAllAssetTypes(Adaptation damDataset) {
		AdaptationTable assetTypeTable = damDataset.getTable(DrivePaths._ReferenceData_DigitalAssetType.getPathInSchema());
		List<String> assetTypes = new ArrayList<>();
		try (RequestResult assetTypeRecords = assetTypeTable.createRequest().execute()) {
			Adaptation assetTypeRecord;
			while ((assetTypeRecord = assetTypeRecords.nextAdaptation()) != null) {
				assetTypes.add(assetTypeRecord.getOccurrencePrimaryKey().format());
			}
		}
		return assetTypes;
	}

	/**
	 * Returns all mime type records in table "MIME_TYPE".
	 * 
	 * @param damDataset
	 *            The DAM configuration dataset.
	 * @return {@link List} Return list contains all mime type records in table
	 *         "MIME_TYPE".
	 */
	public static List<String> getAllMimeTypes(Adaptation damDataset) {
		// The result is closed in the finally block even if reading a record fails.
		RequestResult mimeTypeRecords = damDataset.getTable(DrivePaths._ReferenceData_MimeType.getPathInSchema()).createRequest()
				.execute();
		List<String> mimeTypes = new ArrayList<>();
		try {
			Adaptation mimeTypeRecord;
			while ((mimeTypeRecord = mimeTypeRecords.nextAdaptation()) != null) {
				mimeTypes.add(mimeTypeRecord.getOccurrencePrimaryKey().format());
			}
		} finally {
			mimeTypeRecords.close();
		}
		return mimeTypes;
	}

	/**
	 * Gets supported extensions for DAM, as ['dmg', 'dng', ...]
	 * 
	 * @param damDataset
	 * @param locale
	 * @return the supported extensions.
	 */
	public static String getSupportedMimeTypesInMimeTypeTable(Adaptation damDataset, Locale locale) {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		// Builds a list like ['dmg', 'dng'], with every key lowercased using the given locale; an
		// empty table gives "[]".
		try (RequestResult mimeTypes = damDataset.getTable(DrivePaths._ReferenceData_MimeType.getPathInSchema()).createRequest().execute()) {
			int i = 0;
			Adaptation mimeType;
			while ((mimeType = mimeTypes.nextAdaptation()) != null) {
				// The separator goes before every item except the first.
				if (i != 0) {
					sb.append(", ");
				}
				sb.append("'").append(mimeType.getOccurrencePrimaryKey().format().toLowerCase(locale)).append("'");
				i++;
			}
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Looks up a mime type from table "MIME_TYPE".
	 * 
	 * @param damDataset
	 *            The DAM configuration dataset.
	 * @param extension
	 *            The extension.
	 * @return {@link Adaptation} The mime type record relative to input
	 *         extension.
	 */
	public static Adaptation lookupMimeType(Adaptation damDataset, String extension) {
		// The extension is used as the primary key exactly as given, with no case change.
		return damDataset.getTable(DrivePaths._ReferenceData_MimeType.getPathInSchema())
				.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(extension));
	}

	/**
	 * Returns all mime types corresponding to a input <b>assetType</b> in table
	 * "MIME_TYPE".
	 * 
	 * @param damDataset
	 *            The DAM configuration dataset.
	 * @param assetType
	 *            The asset type.
	 * @return {@link List} Return list of mime types have asset type
	 *         corresponding to input <b>assetType</b>.
	 */
	public static List<String> getAllMimeTypesWithAssetType(Adaptation damDataset, String assetType) {
		String predicate = DriveRequestManager.getRequest(DriveRequestManager.GET_MIMETYPE_BY_ASSET_TYPE, new Object[] { assetType });
		AdaptationTable mimeTypeTable = damDataset.getTable(DrivePaths._ReferenceData_MimeType.getPathInSchema());
		List<String> mimeTypes = new ArrayList<>();
		try (RequestResult requestResult = mimeTypeTable.createRequestResult(predicate)) {
			Adaptation mimeTypeRecord;
			while ((mimeTypeRecord = requestResult.nextAdaptation()) != null) {
				mimeTypes.add(mimeTypeRecord.getOccurrencePrimaryKey().format());
			}
		}
		return mimeTypes;
	}

	/**
	 * Returns string contain all supported extensions, separated by comma.
	 * <p>
	 * 
	 * @param dacRecord
	 *            The input DAC record.
	 * @return String contain all supported extensions.
	 */
	public static String getSupportedMimeTypeForErrorMessage(Adaptation dacRecord) {
		// Each listed code is looked up in the type table, and codes with no matching record are
		// left out of the message.
		List<String> supportedMimeTypes = dacRecord.getList(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._MimeTypes);
		AdaptationTable mimeTypeTable = dacRecord.getContainer().getTable(DrivePaths._ReferenceData_MimeType.getPathInSchema());
		StringBuilder errorMessage = new StringBuilder();
		int i = 0;
		for (String supportedMimeType : supportedMimeTypes) {
			Adaptation mimeTypeRecord = mimeTypeTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(supportedMimeType));
			if (mimeTypeRecord != null) {
				if (i != 0) {
					errorMessage.append(",");
					errorMessage.append(" ");
				}
				errorMessage.append(mimeTypeRecord.getOccurrencePrimaryKey().format());
			}
			i++;
		}
		return errorMessage.toString();
	}

	/**
	 * Returns true if a DAC record allows a input extension.
	 * 
	 * @param dacRecord
	 *            The DAC record.
	 * @param mimeType
	 *            The mime type need to check.
	 * @return <code>true</code> if <b>mimeType</b> is supported by <b>dacRecord
	 *         </b>, else returns <code>false</code>.
	 */
	public static boolean isSupportedExtension(Adaptation dacRecord, String mimeType) {
		// A DAC that does not restrict uploads accepts any type.
		boolean restrictFileUpload = dacRecord.get_boolean(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._RestrictFileUpload);
		if (!restrictFileUpload) {
			return true;
		}
		List<String> supportedExtensions = dacRecord.getList(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._MimeTypes);
		// Otherwise the type must match one listed code regardless of case, e.g. "JPG" matches
		// "jpg".
		return supportedExtensions.stream().anyMatch(mimeType::equalsIgnoreCase);
	}

	/**
	 * Returns physical asset file of input version record.
	 * 
	 * @param digitalAssetVersionRecord
	 *            The digital asset version record.
	 * @return {@link File} The physical file of input version.
	 * @throws DAMException
	 *             If the digital asset of the version is not found.
	 */
	public static File getPhysicalAssetFileOfDigitalAssetVersion(Adaptation digitalAssetVersionRecord) throws DAMException {
		// Throws a DAMException when the version's digital asset is not found.
		Adaptation driveRecord = getDriveRecordFromAssetVersion(digitalAssetVersionRecord);
		String drivePhysicalRootPath = driveRecord.getString(DrivePaths._DriveGroup_Drive._PhysicalRootPath);
		File physicalFolder = getPhysicalFolderContainsDigitalAssetVersionFile(digitalAssetVersionRecord, drivePhysicalRootPath);
		String physicalFileName = getPhysicalFileNameOfVersion(digitalAssetVersionRecord);
		// The full path is root/type/folderNumber/assetKey_versionKey.type. For example, root
		// /data, type pdf, folder 3, asset A and version V give /data/pdf/3/A_V.pdf.
		return new File(physicalFolder, physicalFileName);
	}

	/**
	 * Build file name of asset by asset uuid, version uuid and mime type value.
	 * 
	 * @param uuidAsset
	 *            The uuid of DA.
	 * @param uuidVersion
	 *            The uuid of the version.
	 * @param extension
	 *            The extension.
	 * @return the file name as <b>uuidAsset</b>_<b>uuidVersion</b>.<b>extension</b>
	 */
	public static String buildFileName(String uuidAsset, String uuidVersion, String extension) {
		StringBuilder sb = new StringBuilder(uuidAsset);
		// For example, asset a1, version v2 and extension pdf give "a1_v2.pdf".
		sb.append("_").append(uuidVersion).append(".").append(extension);
		return sb.toString();
	}

	/**
	 * Get the value of field "_PhysicalRootPath" in the value context of a
	 * drive record who has ID is contained by field "Drive" of the input
	 * digital asset.
	 * 
	 * @param digitalAsset
	 *            The digital asset occurrence.
	 * @return {@link String} Return the value of field "_PhysicalRootPath" in
	 *         the value context of a drive record, or an empty string if no
	 *         drive is found.
	 */
	public static String getDrivePhysicalRootPath(Adaptation digitalAsset) {
		AdaptationTable driveTable = digitalAsset.getContainer().getTable(DrivePaths._DriveGroup_Drive.getPathInSchema());
		String driveId = digitalAsset.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKDrive);
		// An empty drive reference or a missing drive record both give "", never null.
		if (AddonStringUtils.isEmpty(driveId)) {
			return "";
		}
		Adaptation driveRecord = driveTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(driveId));
		if (driveRecord == null) {
			return "";
		}
		return driveRecord.getString(DrivePaths._DriveGroup_Drive._PhysicalRootPath);
	}

	/**
	 * Get the name of the physical file link to current version of a digital
	 * asset.
	 */
	public static String getPhysicalFileNameOfAsset(Adaptation digitalAsset) {
		return getPhysicalFileNameOfAsset(digitalAsset, null);
	}

	/**
	 * Get the name of the physical file link to a digital asset version.
	 */
	public static String getPhysicalFileNameOfVersion(Adaptation digitalAssetVersion) {
		return getPhysicalFileNameOfAsset(null, digitalAssetVersion);
	}

	/**
	 * Get the name of the physical file contain in a digital asset or its
	 * version.
	 */
	public static String getPhysicalFileNameOfAsset(Adaptation digitalAsset, Adaptation digitalAssetVersion) {
		// With neither an asset nor a version there is nothing to name, so null is returned.
		if (digitalAsset == null && digitalAssetVersion == null) {
			return null;
		}
		// With only a version given, the asset is reached through the version's FKDigitalAsset
		// link.
		if (digitalAsset == null) {
			digitalAsset = getDigitalAssetRecordFromAssetVersion(digitalAssetVersion);
		}
		String assetKey = digitalAsset.getOccurrencePrimaryKey().format();
		// A given version supplies its own key; otherwise the asset's current version reference is
		// used, which may be null.
		String versionKey = digitalAssetVersion == null
				? digitalAsset.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKCurrentVersion)
				: digitalAssetVersion.getOccurrencePrimaryKey().format();
		// The extension always comes from the asset's FKMimeType, never from the version, so all
		// versions of one asset share an extension.
		return buildFileName(assetKey, versionKey,
				digitalAsset.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType));
	}

	/**
	 * Get the physical file contain in a digital asset by digital asset occurrence and
	 * location.
	 * 
	 * @param digitalAssetRecord
	 *            The digital asset occurrence.
	 * @param drivePhysicalRootPath
	 *            The physical location
	 * @return {@link File} Return the physical file contain in a digital asset by digital asset
	 *          occurrence and location.
	 */
	public static File getPhysicalAssetFileOfDigitalAsset(Adaptation digitalAssetRecord, String drivePhysicalRootPath) {
		File drivePhysicalPath = getPhysicalFolderContainsDigitalAssetPhysicalFile(digitalAssetRecord, drivePhysicalRootPath);
		String physicalFileName = getPhysicalFileNameOfAsset(digitalAssetRecord);
		return new File(drivePhysicalPath, physicalFileName);
	}

	/**
	 * Get Physical folder contains asset file corresponding to input value of
	 * the input digital asset current version and drive physical path.
	 * 
	 * @param digitalAssetRecord
	 *            The asset.
	 * @param drivePhysicalRootPath
	 *            The physical root path.
	 * @return {@link File} The physical folder contains asset file.
	 */
	public static File getPhysicalFolderContainsDigitalAssetPhysicalFile(Adaptation digitalAssetRecord, String drivePhysicalRootPath) {
		// The folder number is stored on the version record, so the asset's current version is
		// needed; with no current version, or no folder number on it, no folder can be built and
		// null is returned.
		Adaptation digitalAssetVersionRecord = getCurrentVersionOfDigitalAsset(digitalAssetRecord);
		if (digitalAssetVersionRecord == null) {
			return null;
		}
		Integer folderNumber = (Integer) digitalAssetVersionRecord.get(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._FolderNumber);
		if (folderNumber == null) {
			return null;
		}
		return getPhysicalFolderWithDrivePathMimeTypeAndFolderNumber(drivePhysicalRootPath,
				digitalAssetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType), folderNumber);
	}

	/**
	 * Get Physical folder contain asset file corresponding to input asset value
	 * of version record and drive path.
	 * 
	 * @param digitalAssetVersionRecord
	 *            The asset version record.
	 * @param drivePhysicalRootPath
	 *            The physical root path.
	 * @return The physical folder contain asset file, <code>null</code> if
	 *         no folder number found in input <b>digitalAssetVersionRecord</b>.
	 */
	public static File getPhysicalFolderContainsDigitalAssetVersionFile(Adaptation digitalAssetVersionRecord,
			String drivePhysicalRootPath) {
		// The folder number is taken from the given version, while the type comes from the asset
		// that version belongs to.
		Integer folderNumber = (Integer) digitalAssetVersionRecord.get(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._FolderNumber);
		if (folderNumber == null) {
			return null;
		}
		return getPhysicalFolderWithDrivePathMimeTypeAndFolderNumber(drivePhysicalRootPath,
				getMimeTypeOfAssetVersion(digitalAssetVersionRecord), folderNumber);
	}

	/**
	 * Returns physical folder with drive path, mime type, and folder number.
	 * 
	 * @param drivePhysicalRootPath
	 *            The input <b>drivePhysicalRootPath</b>.
	 * @param fkMimeType
	 *            The input <b>fkMimeType</b>.
	 * @param folderNumber
	 *            The folder number.
	 * @return {@link File} The physical folder with structure like:
	 *         <b>drivePhysicalRootPath</b>/<b>fkMimeType</b>/<b>folderNumber</b>
	 */
	public static File getPhysicalFolderWithDrivePathMimeTypeAndFolderNumber(String drivePhysicalRootPath, String fkMimeType,
			int folderNumber) {
		// The parts are joined with the platform separator, e.g. "/data", "pdf" and 3 give
		// "/data/pdf/3".
		String path = drivePhysicalRootPath + File.separatorChar + fkMimeType + File.separatorChar
				+ folderNumber;
		return new File(path);
	}

	/**
	 * Returns mime type of input <b>digitalAssetVersionRecord</b>.
	 * 
	 * @param digitalAssetVersionRecord
	 *            The digital asset version occurrence.
	 * @return {@link String} The mime type of input
	 *         <b>digitalAssetVersionRecord</b>
	 */
	private static String getMimeTypeOfAssetVersion(Adaptation digitalAssetVersionRecord) {
		return getDigitalAssetRecordFromAssetVersion(digitalAssetVersionRecord)
				.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType);
	}

	/**
	 * Collects, recursively under <b>papaNode</b>, the paths of all fields of
	 * type "mediaType" or "relationalMediaType" and adds them into input
	 * <b>fieldPaths</b>.
	 * 
	 * @param papaNode
	 *            The papa node. If it is a table node, its occurrence root node
	 *            children are browsed.
	 * @param fieldPaths
	 *            The list receiving the found paths.
	 * @param pathInAdaptation
	 *            <code>true</code> to add paths in adaptation, otherwise paths
	 *            in schema.
	 */
	public static void getMediaFieldNodes(SchemaNode papaNode, List<Path> fieldPaths, boolean pathInAdaptation) {
		if (papaNode == null) {
			return;
		}
		SchemaNode[] childrenNode;
		// For a table node, the fields of a record hang under the occurrence root node, not under
		// the table node itself, so that root's children are browsed instead.
		if (papaNode.isTableNode()) {
			childrenNode = papaNode.getTableOccurrenceRootNode().getNodeChildren();
		} else {
			childrenNode = papaNode.getNodeChildren();
		}
		for(SchemaNode childNode : childrenNode){
			if(AddonSchemaUtils.isUsingComplexType(childNode)){
				// A field is collected when its XS type name, without prefix, is tested against
				// the two media type names; only children using a complex type are tested at all.
				if("mediaType".equals(childNode.getXsTypeName().getNameWithoutPrefix()) || "relationalMediaType".endsWith(childNode.getXsTypeName().getNameWithoutPrefix())){
					if(pathInAdaptation){
						fieldPaths.add(childNode.getPathInAdaptation());
					}else{
						fieldPaths.add(childNode.getPathInSchema());
					}
				}
			}
			// Every child is visited recursively, including the matched media fields, so media
			// fields nested inside groups at any depth are collected too; the recursion ends at
			// nodes with no children.
			getMediaFieldNodes(childNode, fieldPaths, pathInAdaptation);
		}
	}

	/**
	 * Returns value of a node from a record.
	 * 
	 * @param record
	 *            The {@link Adaptation} need to get value.
	 * @param currentNode
	 *            The node which it's value will be read.
	 * @param fieldPath
	 *            The field path.
	 * @return {@link List} Return the value of input node as list of {@link CommonMediaType}s.
	 * @throws DAMException
	 *             The exception.
	 */
	public static List<CommonMediaType> getMediaTypeValue(Adaptation record, SchemaNode currentNode, String fieldPath)
			throws DAMException {
		try{
			List<CommonMediaType> mediaTypes = new ArrayList<>();
			// With maxOccurs of at most 1 the field holds a single media value; otherwise it holds
			// a list of them, which is added item by item.
			int maxOccurs = currentNode.getMaxOccurs();
			Object value = record.get(Path.SELF.add(fieldPath));
			if (value != null) {
				if (maxOccurs <= 1) {
					mediaTypes.add((CommonMediaType) value);
				} else {
					mediaTypes.addAll((List<CommonMediaType>) value);
				}
			}
			return mediaTypes;
		} catch(Exception ex){
			throw new DAMException(ex);
		}
	}
	
	/**
	 * Returns all media in input <b>currentRecord</b>.
	 * @param mediaTypeNode The {@link SchemaNode node} of media type.
	 * @param currentRecord The {@link Adaptation} need to get medias.
	 * @return the media values found.
	 */
	public static List<CommonMediaType> getMediaTypesFromFieldHasComplexParent(SchemaNode mediaTypeNode, Adaptation currentRecord){
		List<CommonMediaType> mediaTypes = new ArrayList<>();
		// An empty list means the media node has no complex parent, and its value can be read
		// straight from the record by its path in adaptation.
		List<SchemaNode> parentNodes = SchemaUtils.getParentNodesStartWithTerminalNode(mediaTypeNode);
		if(parentNodes.isEmpty()){
			Object object = currentRecord.get(mediaTypeNode.getPathInAdaptation());
			if(object==null){
				return mediaTypes;
			}
			if(mediaTypeNode.getMaxOccurs()<=1){
				mediaTypes.add((CommonMediaType) object);
			}else{
				mediaTypes.addAll((List<CommonMediaType>) object);
			}
			return mediaTypes;
		}
		List<Object> currentNodeValues = new ArrayList<>();
		int startIndex = 0;
		SchemaNode firstParent = parentNodes.get(startIndex);
		// The first parent level is read from the record itself, and every deeper level is read
		// from the values of the level above it.
		Object firstParentValue = currentRecord.get(firstParent.getPathInAdaptation());
		if(firstParentValue==null){
			return mediaTypes;
		}
		if(firstParent.getMaxOccurs()<=1){
			currentNodeValues.add(firstParentValue);
		}else{
			currentNodeValues.addAll((Collection<?>) firstParentValue);
		}
		getMediaTypesRecursive(mediaTypes, parentNodes, startIndex + 1, currentNodeValues, mediaTypeNode);
		return mediaTypes;
	}
	
	/**
	 * The recursive function used to read the value of mediaTypeNode when its
	 * parents may be multi-occurrence nodes: values are read level by level
	 * through <b>parentNodes</b>, then the media values are read from the last
	 * level.
	 * @param mediaTypes
	 * @param parentNodes
	 * @param nodeIndex
	 * @param parentValues
	 * @param mediaTypeNode
	 */
	private static void getMediaTypesRecursive(List<CommonMediaType> mediaTypes, List<SchemaNode> parentNodes, int nodeIndex, List<Object> parentValues, SchemaNode mediaTypeNode){
		// Base case: every parent level has been expanded, so the media node is read from each
		// collected parent value. For example, a repeated group with 2 items, each holding a media
		// list of 3, yields 6 media values.
		if(nodeIndex==parentNodes.size()){
			for(Object parentValue : parentValues){
				Object object = mediaTypeNode.executeRead(parentValue);
				if(object==null){
					continue;
				}
				if(mediaTypeNode.getMaxOccurs()<=1){
					mediaTypes.add((CommonMediaType) object);
				}else{
					mediaTypes.addAll((List<CommonMediaType>) object);
				}
			}
		}else{
			SchemaNode currentParentNode = parentNodes.get(nodeIndex);
			List<Object> currentNodeValues = new ArrayList<>();
			for(Object parentValue : parentValues){
				// Parent values that read as null are skipped, so an absent optional group drops
				// only its own branch and the other branches are still walked.
				Object object = currentParentNode.executeRead(parentValue);
				if(object==null){
					continue;
				}
				// A single-occurrence parent contributes its value as is, while a repeated parent
				// contributes each of its items, so the next level always receives a flat list of
				// values.
				if(currentParentNode.getMaxOccurs()<=1){
					currentNodeValues.add(object);
				}else{
					currentNodeValues.addAll((List<?>) object);
				}
			}
			getMediaTypesRecursive(mediaTypes, parentNodes, nodeIndex + 1, currentNodeValues, mediaTypeNode);
		}
	}
}
