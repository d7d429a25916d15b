package com.valbenia.addon.dama.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestPagination;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.LabelDescriptionForLocale;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.AddonXsFormats;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dama.DriveRequestManager;
import com.valbenia.addon.dama.ext.backuprestore.RestoreSpec;
import com.valbenia.addon.dama.ext.bean.DigitalAsset;
import com.valbenia.addon.dama.ext.bean.DigitalAssetComponentContext;
import com.valbenia.addon.dama.ext.bean.DigitalAssetKey;
import com.valbenia.addon.dama.ext.bean.DigitalAssetSpec;
import com.valbenia.addon.dama.ext.bean.DigitalAssetVersion;
import com.valbenia.addon.dama.ext.bean.DigitalAssetVersionKey;
import com.valbenia.addon.dama.ext.bean.DriveContext;
import com.valbenia.addon.dama.ext.bean.DriveType;
import com.valbenia.addon.dama.ext.bean.FolderKey;
import com.valbenia.addon.dama.ext.bean.MetaData;
import com.valbenia.addon.dama.ext.bean.SortCriteria;
import com.valbenia.addon.dama.ext.enumeration.DAMType;
import com.valbenia.addon.dama.ext.enumeration.SearchCriteria;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.ext.exception.OperationExecutionStatus;
import com.valbenia.addon.dama.ext.resource.Resource;
import com.valbenia.addon.dama.i18n.APIErrorMessages;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.addon.dama.servicecomponent.EditAssetServiceSpec;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Session;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.ws.rs.BadRequestException;

/**
 * A stateless singleton that checks DAM API arguments and builds the XPath filters for asset
 * searches.
 */
public final class APIUtils
{
    /** The Constant FIELD_NULL_PREDICATE. */
    public static final String FIELD_NULL_PREDICATE = "osd:is-null(";

    ////////////////////////////////////////////
    // Singleton
    ////////////////////////////////////////////
    private static final APIUtils INSTANCE = new APIUtils();

    /**
     * Instantiates a new API utils.
     */
    private APIUtils()
    {
    }

    /**
     * Gets the single instance of APIUtils.
     *
     * @return single instance of APIUtils
     */
    public static APIUtils getInstance()
    {
        return INSTANCE;
    }

    /**
     * Get the drive record from the drive id of the context.
     * 
     * @param context
     *            the context
     * @return the drive record
     * @throws DAMException
     *             the DAM exception
     */
    public Adaptation getDriveRecord(final DriveContext context) throws DAMException
    {
        final String driveId = context.getDriveId();
        if (AddonStringUtils.isEmpty(driveId))
        {
            throw new DAMException(APIErrorMessages.get_Dam_Digital_Asset_DriveId_Is_Null());
        }
        // The context dataset is dereferenced without a check, so checkDriveContext should run
        // first.
        final AdaptationHome userHome = context.getDataset().getHome();
        final Adaptation damDataset = DriveUtils.getDAMConfigurationDataset(userHome.getRepository());
        if (damDataset == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_Digital_Asset_Manager_Not_Found());
        }
        final AdaptationTable driveTable = damDataset.getTable(DrivePaths._DriveGroup_Drive.getPathInSchema());
        // Returns null, rather than throwing, when no drive has this id.
        return driveTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(driveId));
    }

    /**
     * Give a dataSet and return the carousel configuration with given id, or null if the id is not found on any configuration or id is empty.
     * 
     * @param userDataset
     *            the user dataSet as {@link Adaptation}
     * @param id
     *            the carousel configuration id as {@link String}
     * @return return carousel configuration with given id and null if the id does not found on any configuration or id is null as {@link Adaptation}
     */
    public Adaptation getViewConfigurationRecord(final Adaptation userDataset, final String id)
    {

        // The DAM dataset is resolved before the id is checked, so userDataset must be non-null
        // even when id is empty.
        final Adaptation damDataset = DriveUtils.getDAMConfigurationDataset(userDataset.getHome().getRepository());

        // find view configuration based on id
        if (AddonStringUtils.isEmpty(id) || damDataset == null)
        {
            return null;
        }
        final AdaptationTable viewConfigurationTable = damDataset
                .getTable(DrivePaths._DigitalAssetComponentGroup_CarouselConfiguration.getPathInSchema());
        return viewConfigurationTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(id));
    }

    /**
     * Get the DriveType from DriveRecord property. In case, if the connector property of drive is null, an exception is thrown with specific error message.
     * <p>
     * The DriveType can be used to find Implementation of the given Drive.
     *
     * @param driveRecord
     *            the Drive Adaptation record
     * @return the driveType
     * @throws DAMException
     *             the {@link DAMException}
     */
    public DriveType getDriveType(final Adaptation driveRecord) throws DAMException
    {
        final String connectorType = driveRecord.getString(DrivePaths._DriveGroup_Drive._FKConnector);
        // A drive without a connector cannot be mapped to a DriveType.
        if (AddonStringUtils.isEmpty(connectorType))
        {
            throw new DAMException(APIErrorMessages.get_Dam_StorageManager_Connector_Null(driveRecord.getOccurrencePrimaryKey().format()));
        }
        return new DriveType(connectorType);
    }

    /**
     * Get DriveType of DigitalAsset.
     * 
     * @param digitalAssetKey
     *            the digital asset key
     * @param repository
     *            the repository
     * @return the drive type
     * @throws DAMException
     *             When drive of digital asset does not exist.
     */
    public DriveType getDriveType(final DigitalAssetKey digitalAssetKey, final Repository repository)
            throws DAMException
    {
        // Get drive ID
        final Adaptation digitalAssetRecord = DriveUtils.getDigitalAssetRecord(digitalAssetKey.getPrimaryKey(),
                repository);
        // Each missing link, from the asset to its drive, raises its own error.
        if (digitalAssetRecord == null)
        {
            throw new DAMException(
                    APIErrorMessages.get_Dam_Digital_Asset_Not_Found(digitalAssetKey.getPrimaryKey().format()));
        }
        final Adaptation driveRecord = DriveUtils.getDriveRecord(digitalAssetRecord);
        if (driveRecord == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_Drive_Not_Exist(
                    digitalAssetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKDrive)));
        }
        return getDriveType(driveRecord);
    }

    /**
     * Whether this driveType is external connector (NOT build-in implementation).
     *
     * @param driveType
     *            the driveType
     * @return {@code false} if it is external connector. {@code true} if it is built-in implementation
     */
    public boolean isBuiltInImplementationDriveType(final DriveType driveType)
    {
        return !driveType.isExternalConnector();
    }

    /**
     * Check the {@link EditAssetServiceSpec}.
     * 
     * @param editAssetServiceSpec
     *            the {@link EditAssetServiceSpec}
     * @throws DAMException
     *             the {@link DAMException}
     */
    public void checkEditAssetServiceSpec(final EditAssetServiceSpec editAssetServiceSpec) throws DAMException
    {
        // Check DigitalAssetKey
        final DigitalAssetKey digitalAssetKey = editAssetServiceSpec.getDigitalAssetKey();
        if (digitalAssetKey == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_Digital_Asset_Not_Null());
        }
        // The key's primary key is formatted without a null check.
        final PrimaryKey assetPrimaryKey = digitalAssetKey.getPrimaryKey();
        final String assetId = assetPrimaryKey.format();
        // Check user dataset
        final Adaptation userDataset = editAssetServiceSpec.getUserDataset();
        if (userDataset == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_User_Dataset_Not_Null());
        }
        final Adaptation assetRecord = DriveUtils.getDigitalAssetRecord(assetPrimaryKey,
                userDataset.getHome().getRepository());
        if (assetRecord == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_Digital_Asset_Not_Found(assetId));
        }
        final Adaptation driveRecordFromDigitalAsset = DriveUtils.getDriveRecord(assetRecord);
        if (driveRecordFromDigitalAsset == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_Drive_Of_Digital_Asset_Not_Found(assetId));
        }
        // Check Field Path
        final Path fieldPath = editAssetServiceSpec.getFieldPath();
        // The field path is optional. When it is given, its component must be registered and must
        // use the asset's drive.
        if (fieldPath != null)
        {
            final Adaptation dacRecord = DriveUtils.getDACRecord(userDataset, fieldPath);
            if (dacRecord == null)
            {
                throw new DAMException(APIErrorMessages.get_Dam_Field_Path_Not_Registered(fieldPath.format()));
            }
            final String driveId = DriveUtils.getDriveId(dacRecord);
            // Drive ids are compared as formatted primary keys.
            if (!driveId.equals(driveRecordFromDigitalAsset.getOccurrencePrimaryKey().format()))
            {
                final LabelDescription dacName = (LabelDescription)(
                        dacRecord.get(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._Name));
                final LabelDescription driveName = (LabelDescription)(
                        driveRecordFromDigitalAsset.get(DrivePaths._DriveGroup_Drive._Name));
                throw new DAMException(APIErrorMessages.get_Dam_Dac_Not_Associate_With_Drive(dacName, driveName));
            }
        }
    }

    /**
     * Check the drive context.
     * 
     * @param driveContext
     *            the context
     * @throws DAMException
     *             if the context is not valid
     */
    public void checkDriveContext(final DriveContext driveContext) throws DAMException
    {
        if (driveContext == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_Context_Is_Null());
        }
        if (driveContext.getDataset() == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_User_Dataset_Not_Null());
        }
        if (driveContext.getSession() == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_Session_Is_Null());
        }
        final String driveId = driveContext.getDriveId();
        // An empty id stops the check before any lookup. A non-empty id with no drive row raises
        // the same error.
        if (AddonStringUtils.isEmpty(driveId)
                || DriveUtils.getDriveRecordFromPK(PrimaryKey.parseString(driveId),
                        DriveUtils.getDAMConfigurationDataset(
                                driveContext.getDataset().getHome().getRepository()) ) == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_Drive_Not_Found());
        }
    }

    /**
     * Check the {@link DigitalAssetVersion} parameter.
     * 
     * @param assetVersion
     *            the {@link DigitalAssetVersion}
     * @throws DAMException
     *             {@link DAMException} if the parameter is null
     */
    public void checkDigitalAssetVersion(final DigitalAssetVersion assetVersion) throws DAMException
    {
        if (assetVersion == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_Digital_Asset_Version_Not_Null());
        }
        final DigitalAssetVersionKey assetVersionKey = assetVersion.getKey();
        checkDigitalAssetVersionKey(assetVersionKey);
    }

    /**
     * Check the {@link DigitalAssetVersionKey} parameter.
     * 
     * @param versionKey
     *            {@link DigitalAssetVersionKey}
     * @throws DAMException
     *             {@link DAMException}
     */
    public void checkDigitalAssetVersionKey(final DigitalAssetVersionKey versionKey) throws DAMException
    {
        if (versionKey == null || versionKey.getPrimaryKey() == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_Digital_Asset_Version_Key_Is_Null());
        }
    }

    /**
     * Check the {@link DigitalAsset} parameter.
     * 
     * @param digitalAsset
     *            the {@link DigitalAsset}
     * @throws DAMException
     *             {@link DAMException} if the parameter is null
     */
    public void checkDigitalAsset(final DigitalAsset digitalAsset) throws DAMException
    {
        if (digitalAsset == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_Digital_Asset_Not_Null());
        }
        final DigitalAssetKey digitalAssetKey = digitalAsset.getKey();
        checkDigitalAssetKey(digitalAssetKey);
    }

    /**
     * Check the {@link DigitalAssetKey} parameter.
     * 
     * @param digitalAssetKey
     *            {@link DigitalAssetKey}
     * @throws DAMException
     *             {@link DAMException}
     */
    public void checkDigitalAssetKey(final DigitalAssetKey digitalAssetKey) throws DAMException
    {
        if (digitalAssetKey == null || digitalAssetKey.getPrimaryKey() == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_Digital_Asset_Key_Is_Null());
        }
    }

    /**
     * Check the {@link FolderKey} parameter.
     * 
     * @param folderKey
     *            {@link FolderKey}
     * @throws DAMException
     *             {@link DAMException}
     */
    public void checkFolderKey(final FolderKey folderKey) throws DAMException
    {
        if (folderKey == null || folderKey.getPrimaryKey() == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_Folder_Key_Is_Null());
        }
    }

    /**
     * Check the {@link DigitalAssetSpec} parameter.
     * 
     * @param digitalAssetSpec
     *            {@link DigitalAssetSpec}
     * @throws DAMException
     *             {@link DAMException}
     */
    public void checkDigitalAssetSpec(final DigitalAssetSpec digitalAssetSpec) throws DAMException
    {
        if (digitalAssetSpec == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_Digital_Asset_Spec_Is_Null());
        }
        final Resource resource = digitalAssetSpec.getResource();
        // A resource without a file is rejected in the same way as a missing resource.
        if (resource == null || resource.getFile() == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_UploadFile_Is_Null());
        }
        if (resource.getFile() == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_UploadFile_Is_Null());
        }
    }

    /**
     * Check the {@link DigitalAssetComponentContext} parameter.
     * 
     * @param componentContext
     *            the {@link DigitalAssetComponentContext}
     * @throws DAMException
     *             {@link DAMException} if the parameter is null
     */
    public void checkDigitalAssetComponentContext(final DigitalAssetComponentContext componentContext)
            throws DAMException
    {
        if (componentContext == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_ComponentContext_Is_Null());
        }
        if (componentContext.getUserRecord() == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_User_Record_Not_Null());
        }
        if (componentContext.getMediaPath() == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_MediaPath_Is_Null());
        }
        if (componentContext.getSession() == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_Session_Is_Null());
        }
        // The checks run in dependency order: media field node, then component record, then drive.
        // Each one needs the one before it to have passed.
        final SchemaNode node = componentContext.getUserRecord().getSchemaNode()
                .getNode(SchemaUtils.getSelfPath(componentContext.getMediaPath().format()));
        if (node == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_Cannot_Specify_FieldPath());
        }
        final Adaptation dacRecord = DriveUtils.getDACRecord(componentContext.getUserRecord().getContainer(),
                SchemaUtils.getFieldPathFromDigitalAssetComponentContext(componentContext));
        if (dacRecord == null)
        {
            throw new DAMException(
                    APIErrorMessages.get_Dam_Access_Denied_This_Field_Might_Not_Be_Configured_By_Administrator());
        }
        final Adaptation driveRecord = DriveUtils.getDriveRecordFromDAC(dacRecord);
        if (driveRecord == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_No_Drive_Is_Configured());
        }
    }

    /**
     * Check the file exist.
     * 
     * @param digitalAssetRecord
     *            the {@link Adaptation}
     * @param physicalRootPath
     *            the physical root path
     * @param subPath
     *            the subpath
     * @return the DAMException if the file is invalid, otherwise null
     */
    public DAMException validateAssetFile(final Adaptation digitalAssetRecord, final String physicalRootPath,
            final String subPath)
    {
        // Returns the exception instead of throwing it. Null means the file is a readable regular
        // file.
        final File physicalFolder = DriveUtils.getPhysicalFolderContainsDigitalAssetPhysicalFile(digitalAssetRecord,
                physicalRootPath);
        return validateAssetFile(physicalFolder, subPath);
    }

    /**
     * Check the file exist.
     * 
     * @param physicalFolder
     *            the folder to check file exist
     * @param subPath
     *            the subpath
     * @return the DAMException if the file is invalid, otherwise null
     */
    private DAMException validateAssetFile(final File physicalFolder, final String subPath)
    {
        if (physicalFolder == null || !physicalFolder.exists())
        {
            return new DAMException(APIErrorMessages.get_Dam_The_Asset_Not_Exist());
        }
        final File file = new File(physicalFolder, subPath);
        // Existence is tested first, so a missing file reports not-exist rather than unreadable.
        if (!file.exists())
        {
            return new DAMException(APIErrorMessages.get_Dam_The_Asset_Not_Exist());
        }
        else if (file.isDirectory())
        {
            return new DAMException(APIErrorMessages.get_Dam_Invalid_Asset_Is_Directory());
        }
        else if (!file.canRead())
        {
            return new DAMException(APIErrorMessages.get_Dam_The_Asset_Cannot_Read());
        }
        return null;
    }

    /**
     * Get the {@link LabelDescription} by {@link UserMessage}.
     * 
     * @param damDataset
     *            the {@link Adaptation} dam dataset
     * @param label
     *            the {@link UserMessage} label to convert
     * @param description
     *            the {@link UserMessage} description to convert
     * @return the {@link LabelDescription} got after convert or empty if user input both label and description is null
     */
    public LabelDescription generateLabelDescriptionNewAPI(final Adaptation damDataset, final UserMessage label,
            final UserMessage description)
    {
        // both label and description are null: return an empty label description
        if (label == null && description == null)
        {
            // With both inputs null, no locale entries are produced.
            return new LabelDescription();
        }
        // get the localized documentation
        final List<Locale> locales = damDataset.getHome().getRepository().getLocales();
        final List<LabelDescriptionForLocale> labelForLocales = new ArrayList<>();
        LabelDescription labelDescription;
        labelDescription = new LabelDescription();
        // Produces one entry per repository locale, and a missing side becomes "". Example: with
        // two locales and only a label, there are two entries, each with an empty description.
        for (final Locale locale : locales)
        {
            final LabelDescriptionForLocale labelDescriptionForLocale = new LabelDescriptionForLocale();
            labelDescriptionForLocale.setLocale(locale);
            labelDescriptionForLocale.setLabel(label == null ? "" : label.formatMessage(locale));
            labelDescriptionForLocale.setDescription(description == null ? "" : description.formatMessage(locale));
            labelForLocales.add(labelDescriptionForLocale);

        }
        labelDescription.setLocalizedDocumentations(labelForLocales);
        return labelDescription;
    }

    /**
     * Checks for tag.
     *
     * @param assetKey
     *            the asset key
     * @param tagKey
     *            the tag key
     * @param tagOfDigitalAssetTable
     *            the tag of digital asset table
     * @return true, if successful
     * @throws DAMException
     *             the DAM exception
     */
    public boolean hasTag(final PrimaryKey assetKey, final PrimaryKey tagKey,
            final AdaptationTable tagOfDigitalAssetTable) throws DAMException
    {
        // The two parameters are named after the last steps of these paths. The result is true
        // when any link row joins the asset to the tag.
        final List<Path> paths = new ArrayList<>();
        paths.add(DrivePaths._Classification_TagOfDigitalAsset._FKDigitalAsset);
        paths.add(DrivePaths._Classification_TagOfDigitalAsset._FKTag);
        final List<Object> values = new ArrayList<>();
        values.add(assetKey.format());
        values.add(tagKey.format());

        return !DataAccessUtils.getInstance().isEmpty(
                createAndRequest(paths, values, null, null, tagOfDigitalAssetTable));
    }

    /**
     * Creates the and request.
     *
     * @param paths
     *            the paths
     * @param values
     *            the values
     * @param dateTimeMap
     *            the date time map
     * @param sortCriterias
     *            the sort criterias
     * @param dataSource
     *            the data source
     * @return the request result
     * @throws DAMException
     *             the DAM exception
     */
    public RequestResult createAndRequest(final List<Path> paths, final List<Object> values,
            final Map<Path, Map<String, String>> dateTimeMap, final List<SortCriteria> sortCriterias,
            final AdaptationTable dataSource) throws DAMException
    {
        // Returns null, not an empty result, when there are no paths. The paging variant returns
        // an empty list in that case.
        if (paths.isEmpty())
        {
            return null;
        }
        final int sizeOfPath = paths.size();
        if (sizeOfPath != values.size())
        {
            throw new DAMException(APIErrorMessages.get_Dam_The_Number_Of_Path_And_Number_Of_Value_Is_Not_Equal());
        }
        String predicate = null;
        StringBuilder predicateBuilder = new StringBuilder();
        // Each path becomes path=$name, where name is the path's last step, and is bound to its
        // value below. Example: paths ending in FKDigitalAsset and FKTag give "…=$FKDigitalAsset
        // and …=$FKTag". Two paths with the same last step would share one parameter, so last
        // steps must differ.
        for (int i = 0; i < sizeOfPath; i++)
        {
            final Path path = paths.get(i);
            predicateBuilder.append(path.format());
            predicateBuilder.append("=");
            predicateBuilder.append("$" + path.getLastStep().format());
            predicateBuilder.append(" and ");
        }
        if (dateTimeMap != null && !dateTimeMap.isEmpty())
        {
            predicateBuilder = predicateBuilder.delete(
                    predicateBuilder.length() - " and ".length(),
                    predicateBuilder.length());
            putDateTimePredicateBuilder(dateTimeMap, predicateBuilder, SearchCriteria.ALL_CRITERIA_MATCH);
            predicate = predicateBuilder.toString();
        }
        else
        {
            // Cuts the final " and ". Paths is non-empty here, so there is always one to cut.
            predicate = predicateBuilder.substring(0,
                    predicateBuilder.length() - " and ".length());
        }
        final Request request = dataSource.createRequest();
        if (sortCriterias != null && !sortCriterias.isEmpty())
        {
            final RequestSortCriteria requestSortCriteria = new RequestSortCriteria();
            for (final SortCriteria sortCriteria : sortCriterias)
            {
                if (sortCriteria == null)
                {
                    continue;
                }
                requestSortCriteria.add(getPathSort(sortCriteria, DAMType.DIGITAL_ASSET),
                        sortCriteria.isAscending());
                request.setSortCriteria(requestSortCriteria);
            }
        }

        // Parameter names must match the $name placeholders written above, which are the paths'
        // last steps.
        request.setXPathFilter(predicate);
        for (int i = 0; i < sizeOfPath; i++)
        {
            final Path path = paths.get(i);
            final Object value = values.get(i);
            request.setXPathParameter(path.getLastStep().format(), value);
        }
        return request.execute();

    }

    /**
     * Creates the and request And paging.
     *
     * @param session
     *            the session
     * @param paths
     *            the paths
     * @param values
     *            the values
     * @param dateTimeMap
     *            the date time map
     * @param sortCriterias
     *            the sort criterias
     * @param dataSource
     *            the data source
     * @param page
     *            the page
     * @param pageSize
     *            the page size
     * @param allCriteriaSearch
     *            the all criteria search
     * @return the list
     * @throws DAMException
     *             the DAM exception
     */
    public List<Adaptation> createAndRequestAndPaging(final Session session, final List<Path> paths,
            final List<Object> values, final Map<Path, Map<String, String>> dateTimeMap,
            final List<SortCriteria> sortCriterias, final AdaptationTable dataSource, final int page,
            final int pageSize, final SearchCriteria allCriteriaSearch) throws DAMException
    {
        // Paging arguments are checked first, so bad values throw BadRequestException even when
        // paths is empty.
        validateParamPaging(session, page, pageSize);
        if (paths.isEmpty())
        {
            return Collections.emptyList();
        }
        final int sizeOfPath = paths.size();
        if (sizeOfPath != values.size())
        {
            throw new DAMException(APIErrorMessages.get_Dam_The_Number_Of_Path_And_Number_Of_Value_Is_Not_Equal());
        }
        final StringBuilder predicateBuilder = new StringBuilder();
        final Adaptation damDataset = dataSource.getContainerAdaptation();
        generatePredicate(predicateBuilder, allCriteriaSearch, paths, values, dateTimeMap, damDataset);

        final String predicate = predicateBuilder.toString();
        final Request request = dataSource.createRequest();

        // A failure while building the sort is logged as a warning, and the query then runs
        // without a sort.
        try
        {
            if (sortCriterias != null && !sortCriterias.isEmpty())
            {
                final RequestSortCriteria requestSortCriteria = new RequestSortCriteria();
                for (final SortCriteria sortCriteria : sortCriterias)
                {
                    if (sortCriteria == null)
                    {
                        continue;
                    }
                    requestSortCriteria.add(getPathSort(sortCriteria, DAMType.DIGITAL_ASSET),
                            sortCriteria.isAscending());
                    request.setSortCriteria(requestSortCriteria);
                }
            }
        }
        catch (final Exception ex)
        {
            DAMLogger.getLoggingCategory().warn(ex.getMessage());
        }

        // No XPath parameters are set in this method; generatePredicate writes the values into the
        // filter as literals.
        request.setXPathFilter(predicate);

        final RequestPagination pagination = request.paginate();
        pagination.setPageSize(pageSize);

        // walk forward to the requested page; an unchanged page means it is past the last one
        RequestPagination.Page objPage = pagination.getFirstPage();
        // Moves page-1 steps from the first page. Page 3 calls getNextPage twice; page 1 returns
        // the first page's rows directly.
        for (int pageIterator = page; pageIterator > 1; pageIterator--)
        {
            final RequestPagination.Page nextPage = pagination.getNextPage(objPage);
            if (objPage.equals(nextPage))
            {
                return Collections.emptyList();
            }
            objPage = nextPage;
        }
        return objPage.getRows();

    }

    /**
     * Contain list value.
     *
     * @param values
     *            the values
     * @return true, if successful
     */
    private boolean containListValue(final List<Object> values)
    {
        // True as soon as any value is a List. List values decide the parentheses in
        // generatePredicate.
        for (final Object value : values)
        {
            if (value instanceof List)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Generate predicate.
     *
     * @param predicate
     *            the predicate
     * @param criteria
     *            the criteria
     * @param paths
     *            the paths
     * @param values
     *            the values
     * @param dateTimeMap
     *            the date time map
     * @param damDataset
     *            the dam dataset
     */
    private void generatePredicate(final StringBuilder predicate, final SearchCriteria criteria,
            final List<Path> paths, final List<Object> values, final Map<Path, Map<String, String>> dateTimeMap,
            final Adaptation damDataset)
    {
        // Values follow one convention in every branch. A List stands for several alternatives on
        // the same path. The string "is-null" becomes an osd:is-null test. Any other value is
        // compared for equality as a literal written by XPathExpressionHelper.
        boolean validDateTime = true;
        // Whether there are list values and whether there are date entries decide where
        // parentheses and connectors go below.
        final boolean containListValue = containListValue(values);
        if (dateTimeMap == null || dateTimeMap.isEmpty())
        {
            validDateTime = false;
        }
        // All criteria: every condition is joined with " and ", and a list becomes an or-group of
        // equalities. Example: paths T and M with values [img, doc] and x give (T='img' or
        // T='doc') and M='x', with literals shown quoted.
        if (criteria.isAllCriteriaMatch())
        {
            for (int i = 0; i < paths.size(); i++)
            {
                final Path path = paths.get(i);
                final String pathString = path.format();
                final Object value = values.get(i);
                if (value instanceof List)
                {
                    final String queryString = buildOrCondition((List<String>)value, pathString, criteria);
                    predicate.append(queryString);
                    predicate.append(" and ");
                }
                else if ("is-null".equals(value))
                {
                    predicate.append(FIELD_NULL_PREDICATE).append(pathString).append(")");
                    predicate.append(" and ");
                }
                else
                {
                    predicate.append(pathString);
                    predicate.append("=");
                    predicate.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(String.valueOf(value)))
                            .append(" ");
                    predicate.append(" and ");
                }
            }
            // The trailing " and " is kept only when date conditions follow, because those are
            // appended with their own leading connector already removed.
            if (!validDateTime)
            {
                predicate.delete(predicate.length() - " and ".length(), predicate.length());
            }
            putDateTimePredicateBuilder(dateTimeMap, predicate, criteria);
        }
        else if (criteria.isNoCriteriaMatch())
        {
            // No criteria: plain values still become equalities joined with " and ". List values
            // are replaced by their complement within reference data. Copies are made, so the
            // caller's path and value lists are not changed.
            final List<String> assetTypes = new ArrayList<>();
            final List<String> mimeTypes = new ArrayList<>();
            getAssetTypesAndExtensionsNoCriteria(paths, values, assetTypes, mimeTypes, damDataset);
            final List<Path> newPaths = new ArrayList<>(paths);
            final List<Object> newValues = new ArrayList<>(values);
            final Iterator<Path> pathIterator = newPaths.iterator();
            final Iterator<Object> valueIterator = newValues.iterator();

            // Each plain value is written out and removed from the copies, which leaves only list
            // values for the loop below. The two iterators advance together, so path and value
            // pairs stay aligned.
            while ((valueIterator.hasNext() && pathIterator.hasNext()))
            {

                final Path path = pathIterator.next();
                final String pathString = path.format();
                final Object value = valueIterator.next();
                if (value instanceof List)
                {
                    continue;
                }
                if ("is-null".equals(value))
                {
                    predicate.append(FIELD_NULL_PREDICATE).append(pathString).append(")");
                    predicate.append(" and ");
                    pathIterator.remove();
                    valueIterator.remove();
                }
                else
                {
                    predicate.append(pathString);
                    predicate.append("=");
                    predicate.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(String.valueOf(value)))
                            .append(" ");
                    predicate.append(" and ");
                    pathIterator.remove();
                    valueIterator.remove();
                }
            }
            // With dates, the list groups and the date conditions are or-ed inside one pair of
            // parentheses, closed after the dates.
            if (containListValue && validDateTime)
            {
                predicate.append("(");
            }

            //only process left which are list value like AssetType and MimeType.
            for (int i = 0; i < newPaths.size(); i++)
            {
                final Path path = newPaths.get(i);
                final String pathString = path.format();
                if (newValues.get(i) instanceof List)
                {
                    final boolean mimetypePath = DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType.equals(path);
                    // A list on the mime-type path uses the pruned mime types; a list on any other
                    // path uses the pruned asset types. A copy is taken so the pruned lists stay
                    // intact.
                    final List<String> invalidValues = new ArrayList<>(mimetypePath ? mimeTypes : assetTypes);
                    if (!invalidValues.isEmpty())
                    {
                        final List<String> allValues = mimetypePath ? DriveUtils.getAllMimeTypes(damDataset)
                                : DriveUtils.getAllAssetTypes(damDataset);
                        // With dates, the complement is listed positively; without dates, it
                        // becomes an and-group of inequalities. Example: with asset types img, doc
                        // and vid, and img requested, the result is (P='doc' or P='vid') with
                        // dates and (P!='img') without.
                        final String queryString = validDateTime ? buildOrCondition(invalidValues, allValues, pathString)
                                : buildAndCondition(invalidValues, pathString, criteria);
                        // If every value is excluded the group is empty, and nothing is added.
                        if (!AddonStringUtils.isEmpty(queryString))
                        {
                            predicate.append(queryString);
                            predicate.append(validDateTime ? " or " : " and ");
                        }
                    }
                }
                else
                {
                    predicate.append(pathString);
                    predicate.append("=");
                    predicate.append("$").append(path.getLastStep().format());
                    predicate.append(" and ");
                }
            }

            // Without dates the trailing " and " is trimmed. With dates the trailing " or " stays,
            // and the date conditions follow it.
            if (!validDateTime && predicate.length() > 0)
            {
                predicate.delete(predicate.length() - " and ".length(), predicate.length());
            }
            putDateTimePredicateBuilder(dateTimeMap, predicate, criteria);
            if (containListValue && validDateTime)
            {
                predicate.append(")");
            }
        }
        else
        {
            // At-least-one and not-all criteria: plain values are mandatory. Each is joined with "
            // and " ahead of the list groups, whatever the criteria.
            final List<Path> newPaths = new ArrayList<>(paths);
            final List<Object> newValues = new ArrayList<>(values);
            final List<Path> mandatoryPaths = new ArrayList<>();
            final List<Object> mandatoryValues = new ArrayList<>();
            String queryString;
            final boolean notAllCriteria = criteria.isNotAllCriteriaMatch();
            for (int i = 0; i < paths.size(); i++)
            {
                final Path path = paths.get(i);
                final String pathString = path.format();
                if (!(values.get(i) instanceof List))
                {
                    if ("is-null".equals(values.get(i)))
                    {
                        predicate.append(FIELD_NULL_PREDICATE).append(pathString).append(")");
                        predicate.append(" and ");
                        mandatoryPaths.add(path);
                        mandatoryValues.add(values.get(i));
                    }
                    else
                    {
                        predicate.append(pathString);
                        predicate.append("=");
                        predicate.append(
                                XPathExpressionHelper.encodeLiteralStringWithDelimiters(String.valueOf(values.get(i))))
                                .append(" ");
                        predicate.append(" and ");
                        mandatoryPaths.add(path);
                        mandatoryValues.add(values.get(i));
                    }
                }

            }
            newPaths.removeAll(mandatoryPaths);
            newValues.removeAll(mandatoryValues);
            if (containListValue)
            {
                predicate.append("(");
            }
            for (int i = 0; i < newPaths.size(); i++)
            {
                final Path path = newPaths.get(i);
                final String pathString = path.format();
                if (newValues.get(i) instanceof List)
                {
                    // Under not-all criteria each list becomes (P!=a and P!=b), and the groups are
                    // joined with " and ". Otherwise each list becomes (P=a or P=b), and the
                    // groups are joined with " or ".
                    queryString = notAllCriteria ? buildAndCondition((List<String>)newValues.get(i), pathString, criteria)
                            : buildOrCondition((List<String>)newValues.get(i), pathString, criteria);
                    predicate.append(queryString);
                    predicate.append(notAllCriteria ? " and " : " or ");
                }
            }

            if (!validDateTime)
            {
                predicate.delete(predicate.length() - " or ".length(), predicate.length());
            }
            if (containListValue && !validDateTime)
            {
                predicate.append(")");
            }

            if (!containListValue && validDateTime)
            {
                predicate.append("(");
            }
            putDateTimePredicateBuilder(dateTimeMap, predicate, criteria);

            // With dates, this closes the parenthesis opened either before the list groups or just
            // before the dates.
            if (validDateTime)
            {
                predicate.append(")");
            }
        }
    }

    /**
     * Get asset types and extensions for no criteria.
     *
     * @param paths
     *            the paths
     * @param values
     *            the values
     * @param assetTypes
     *            the asset types
     * @param mimeTypes
     *            the mime types
     * @param damDataset
     *            the dam dataset
     */
    private void getAssetTypesAndExtensionsNoCriteria(final List<Path> paths, final List<Object> values,
            final List<String> assetTypes, final List<String> mimeTypes, final Adaptation damDataset)
    {
        for (int i = 0; i < paths.size(); i++)
        {
            final Path path = paths.get(i);
            final boolean assetTypePath = DrivePaths._DigitalAssetGroup_DigitalAsset._FKDigitalAssetType.equals(path);
            final boolean mimetypePath = DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType.equals(path);
            if (values.get(i) instanceof List && assetTypePath)
            {
                assetTypes.addAll((List<String>)values.get(i));
            }
            if (values.get(i) instanceof List && mimetypePath)
            {
                mimeTypes.addAll((List<String>)values.get(i));
            }
        }
        processValuesForNoCriteria(mimeTypes, assetTypes, damDataset);
    }

    /**
     * Process extensions and asset types for no criteria.
     *
     * @param extensions
     *            the extensions
     * @param assetTypes
     *            the asset types
     * @param damDataset
     *            the dam dataset
     */
    private void processValuesForNoCriteria(final List<String> extensions, final List<String> assetTypes,
            final Adaptation damDataset)
    {
        // Both lists are pruned in place, and only when the search carries asset-type values and
        // mime-type values together. If either list is empty, both pass through unchanged. The
        // list named extensions holds the mime-type values.
        if (extensions.isEmpty() || assetTypes.isEmpty())
        {
            return;
        }

        final Iterator<String> iteratorExtensions = extensions.iterator();
        final List<String> validAssetTypes = new ArrayList<>();
        final Iterator<String> iteratorAssetTypes = assetTypes.iterator();
        final Map<String, List<String>> assetTypeAndExtensions = new HashMap<>();
        while (iteratorExtensions.hasNext())
        {
            final String assetExtension = iteratorExtensions.next();

            // A value with no mime-type record is skipped. It therefore stays in the list and
            // plays no part in the coverage test below.
            final Adaptation mimeTypeRecord = DriveUtils.lookupMimeType(damDataset, assetExtension);
            if (mimeTypeRecord == null)
            {
                continue;
            }
            // asset type of the extension
            final String fkAssetType = mimeTypeRecord.getString(DrivePaths._ReferenceData_MimeType._FKDigitalAssetType);
            // Records, per asset type, which of the requested mime types belong to it. The list is
            // rebuilt on each call before the value is added.
            assetTypeAndExtensions.compute(fkAssetType, (k, v) -> {
                v = (v != null) ? new ArrayList<>(v) : new ArrayList<>();
                v.add(assetExtension);
                return v;
            });
            if (!validAssetTypes.contains(fkAssetType))
            {
                validAssetTypes.add(fkAssetType);
            }

            // A mime type is kept if its asset type was also requested; any other is dropped from
            // the mime-type list. Example: asset types [image] and mime types [png, jpg, pdf],
            // where pdf belongs to document, leave the mime types as [png, jpg].
            if (assetTypes.contains(fkAssetType))
            {
                continue;
            }
            //when not match any items remove list of extensions
            iteratorExtensions.remove();
        }
        // An asset type survives only if the requested mime types cover exactly all the mime types
        // reference data gives it, compared as sets. In the example, image maps to {png, jpg} on
        // both sides, so it stays. If only [png] had been requested, image would be removed from
        // the asset types.
        final Map<String, List<String>> allAssetTypesAndExtensions = getAllAssetTypesAndExtensions(damDataset);
        //remove asset types doesn't match all extensions
        validAssetTypes.removeIf(validAssetType -> !listEqualsIgnoreOrder(allAssetTypesAndExtensions.get(validAssetType),
                assetTypeAndExtensions.get(validAssetType)));
        // After this, the requested asset-type list holds only the fully covered types collected
        // above.
        while (iteratorAssetTypes.hasNext())
        {
            final String assetType = iteratorAssetTypes.next();
            if (!validAssetTypes.contains(assetType))
            {
                iteratorAssetTypes.remove();
            }
        }

    }

    /**
     * List equals ignore order.
     *
     * @param <T>
     *            the generic type
     * @param list1
     *            the list 1
     * @param list2
     *            the list 2
     * @return true, if successful
     */
    private <T> boolean listEqualsIgnoreOrder(final List<T> list1, final List<T> list2)
    {
        // Null on either side counts as unequal, so an asset type missing from either map is never
        // kept. The comparison uses sets, which ignores order and duplicates: [a, a, b] equals [b,
        // a].
        if (list1 == null || list2 == null)
        {
            return false;
        }
        return new HashSet<>(list1).equals(new HashSet<>(list2));
    }

    /**
     * Get all asset types with their mime types in Reference Data.
     *
     * @param damDataset
     *            the dam dataset
     * @return the all asset types with reference data table
     */
    private Map<String, List<String>> getAllAssetTypesAndExtensions(final Adaptation damDataset)
    {
        // Maps each asset type in reference data to every mime type recorded for it.
        final Map<String, List<String>> allAssetTypeAndExtensionMap = new HashMap<>();
        final List<String> allAssetTypes = DriveUtils.getAllAssetTypes(damDataset);
        for (final String assetType : allAssetTypes)
        {
            allAssetTypeAndExtensionMap.put(assetType,
                    DriveUtils.getAllMimeTypesWithAssetType(damDataset, assetType));
        }
        return allAssetTypeAndExtensionMap;
    }

    /**
     * Builds the or condition.
     *
     * @param values
     *            the values
     * @param path
     *            the path
     * @param criteria
     *            the criteria
     * @return the string
     */
    private String buildOrCondition(final List<String> values, final String path, final SearchCriteria criteria)
    {
        // Blank values are dropped first, so an empty or all-blank list gives "()". The operator
        // is != under not-all and no criteria and = otherwise, and the terms are joined with " or
        // ".
        final List<String> refineValues = values.stream().filter(value -> !AddonStringUtils.isEmpty(value))
                .collect(Collectors.toList());
        final StringBuilder sb = new StringBuilder();
        final boolean isNotAllCriteria = criteria.isNotAllCriteriaMatch();
        final boolean isNoCriteria = criteria.isNoCriteriaMatch();
        sb.append("(");
        for (int i = 0; i < refineValues.size(); i++)
        {
            if (i == 0)
            {
                sb.append(path);
                sb.append(isNotAllCriteria || isNoCriteria ? "!=" : "=");
                sb.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(refineValues.get(i)));
            }
            else
            {
                sb.append(" ").append(" or ").append(" ")
                .append(path);
                sb.append(isNotAllCriteria || isNoCriteria ? "!=" : "=");
                sb.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(refineValues.get(i)));
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Gets the or condition.
     *
     * @param invalidValues
     *            the invalid values
     * @param allValues
     *            the all values
     * @param path
     *            the path
     * @return the or condition
     */
    private String buildOrCondition(final List<String> invalidValues, final List<String> allValues,
            final String path)
    {
        // Removes the excluded values from allValues in place, then lists whatever remains joined
        // with " or ". Returns "" when nothing remains, and the caller skips it.
        allValues.removeAll(invalidValues);
        final StringBuilder sb = new StringBuilder();
        if (allValues.isEmpty())
        {
            return sb.toString();
        }
        sb.append("(");
        final String equalsOperator = "=";
        for (int i = 0; i < allValues.size(); i++)
        {

            if (i == 0)
            {
                sb.append(path);
                sb.append(equalsOperator);
                sb.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(allValues.get(i)));
            }
            else
            {
                sb.append(" ").append(" or ").append(" ")
                .append(path);
                sb.append(equalsOperator);
                sb.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(allValues.get(i)));
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Builds the and condition.
     *
     * @param value
     *            the value
     * @param path
     *            the path
     * @param criteria
     *            the criteria
     * @return the string
     */
    private String buildAndCondition(final List<String> value, final String path, final SearchCriteria criteria)
    {
        // Blank values are not filtered here, and an empty list gives "()". Terms are joined with
        // " and ". Example: [a, b] under not-all criteria gives (P!='a' and P!='b').
        final StringBuilder sb = new StringBuilder();
        final boolean isNotAllCriteria = criteria.isNotAllCriteriaMatch();
        final boolean isNoCriteria = criteria.isNoCriteriaMatch();
        sb.append("(");

        for (int i = 0; i < value.size(); i++)
        {

            if (i == 0)
            {
                sb.append(path);
                sb.append(isNotAllCriteria || isNoCriteria ? "!=" : "=");
                sb.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(value.get(i)));
            }
            else
            {
                sb.append(" ").append(" and ").append(" ")
                .append(path);
                sb.append(isNotAllCriteria || isNoCriteria ? "!=" : "=");
                sb.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(value.get(i)));
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Validate param paging.
     *
     * @param session
     *            the session
     * @param pageIndex
     *            the page index
     * @param pageSize
     *            the page size
     */
    private void validateParamPaging(final Session session, final int pageIndex, final int pageSize)
    {
        // Page size must be at least 2 and page index at least 1. The message is localised with
        // the session locale, so the session must be non-null whenever a value is rejected.
        if (pageSize <= 1)
        {
            throw new BadRequestException(
                    APIErrorMessages.get_Dam_Invalid_Page_Size(pageSize).formatMessage(session.getLocale()));
        }
        if (pageIndex <= 0)
        {
            throw new BadRequestException(
                    APIErrorMessages.get_Dam_Invalid_Page_Index(pageIndex).formatMessage(session.getLocale()));
        }
    }

    /**
     * Gets the path sort.
     *
     * @param sortCriteria
     *            the sort criteria
     * @param damType
     *            the dam type
     * @return the path sort
     */
    public static Path getPathSort(final SortCriteria sortCriteria, final DAMType damType)
    {
        // Falls back to creation-date order when no sort field is given.
        if (sortCriteria == null || sortCriteria.getSortBy() == null)
        {
            return APIConstants.SORT_PATH.ASSET_SORT_CREATION_DATE;
        }
        return sortCriteria.getSortBy().getSortPath(damType);
    }

    /**
     * Append the date time predicate to the predicate builder.
     *
     * @param dateTimeMap
     *            the date time map
     * @param predicateBuilder
     *            the predicate builder
     * @param criteria
     *            the search criteria
     */
    private void putDateTimePredicateBuilder(final Map<Path, Map<String, String>> dateTimeMap,
            final StringBuilder predicateBuilder, final SearchCriteria criteria)
    {
        // Appends nothing when there are no date entries, so callers may call it unconditionally.
        if (dateTimeMap == null || dateTimeMap.isEmpty())
        {
            return;
        }
        final StringBuilder predicateDateTime = new StringBuilder();
        final Set<Map.Entry<Path, Map<String, String>>> entries = dateTimeMap.entrySet();
        final boolean isAtLeastOneCriterionMatch = criteria.isAtLeastOneCriterionMatch();
        final boolean isNoCriteriaMatch = criteria.isNoCriteriaMatch();

        // Only creation-date and last-update-date entries are used, and any other key is ignored.
        // Each entry is prefixed with " or " under at-least-one and no criteria, and with " and "
        // otherwise.
        for (final Map.Entry<Path, Map<String, String>> entry : entries)
        {
            if (DrivePaths._DigitalAssetGroup_DigitalAsset._CreationDate.equals(entry.getKey()))
            {
                final StringBuilder predicateCreationDate = new StringBuilder();

                predicateCreationDate
                        .append(isAtLeastOneCriterionMatch || isNoCriteriaMatch ? " or "
                                : " and ");
                predicateCreationDate.append(generatePredicateDate(entry, criteria));
                predicateDateTime.append(predicateCreationDate);
            }

            if (DrivePaths._DigitalAssetGroup_DigitalAsset._LastUpdateDate.equals(entry.getKey()))
            {
                final StringBuilder predicateLastUpdate = new StringBuilder();
                predicateLastUpdate
                        .append(isAtLeastOneCriterionMatch || isNoCriteriaMatch ? " or "
                                : " and ");
                predicateLastUpdate.append(generatePredicateDate(entry, criteria));
                predicateDateTime.append(predicateLastUpdate);
            }

        }
        // drop the leading connector
        predicateDateTime.delete(0, isAtLeastOneCriterionMatch || isNoCriteriaMatch
                ? " or ".length()
                        : " and ".length());
        // The leading connector has already been removed. When no entry matched, the builder was
        // empty, delete clamped to its length, and nothing is appended here.
        predicateBuilder.append(predicateDateTime);
    }

    /**
     * Generate predicate date.
     *
     * @param entry
     *            the entry
     * @param criteria
     *            the criteria
     * @return the string builder
     */
    private StringBuilder generatePredicateDate(final Map.Entry<Path, Map<String, String>> entry,
            final SearchCriteria criteria)
    {
        // Builds one parenthesised test for a date field from the optional "_fromDate" and
        // "_toDate" keys. When neither key is present the returned builder is empty.
        final boolean notAllCriteria = criteria.isNotAllCriteriaMatch();
        final boolean isAtLeastOneCriterionMatch = criteria.isAtLeastOneCriterionMatch();
        final boolean allCriteriaMatch = criteria.isAllCriteriaMatch();
        final boolean noCriteria = criteria.isNoCriteriaMatch();
        final Map<String, String> creationDateFromTo = entry.getValue();
        final boolean containDateFrom = creationDateFromTo.containsKey("_fromDate");
        final boolean containDateTo = creationDateFromTo.containsKey("_toDate");
        final StringBuilder predicateCreationDate = new StringBuilder();
        if ((containDateFrom || containDateTo))
        {
            predicateCreationDate
            .append("(");
        }

        // Under all and at-least-one criteria the test keeps values inside the range: the from
        // bound gives date-greater-than, the to bound gives date-less-than, and they are joined
        // with " and ". Under not-all and no criteria the test asks for values outside the range,
        // so the functions swap and are joined with " or ". Example for field D with bounds F and
        // T under all criteria: (date-greater-than(D,F) and date-less-than(D,T)), where F and T
        // are encoded literals.
        if (containDateFrom)
        {
            predicateCreationDate
            .append(allCriteriaMatch || isAtLeastOneCriterionMatch
                    ? " and "
                            : " or ");
            predicateCreationDate
            .append(notAllCriteria || noCriteria ? "date-less-than" : "date-greater-than");
            predicateCreationDate.append("(" + entry.getKey().format() + ","
                    + XPathExpressionHelper.encodeLiteralStringWithDelimiters(
                            String.valueOf(creationDateFromTo.get("_fromDate")))
                    + ")" );

        }

        if (containDateTo)
        {
            predicateCreationDate
            .append(allCriteriaMatch || isAtLeastOneCriterionMatch
                    ? " and "
                            : " or ");

            predicateCreationDate
            .append(notAllCriteria || noCriteria ? "date-greater-than" : "date-less-than");
            predicateCreationDate.append("(" + entry.getKey().format() + ","
                    + XPathExpressionHelper.encodeLiteralStringWithDelimiters(
                            String.valueOf(creationDateFromTo.get("_toDate")))
                    + ")");
        }
        if ((containDateFrom || containDateTo))
        {
            predicateCreationDate.append(")");
            // Each bound was written with a leading connector. This removes the first one, right
            // after "(", using a length taken from the same criteria test. One space stays behind,
            // so the group reads "( date-…".
            predicateCreationDate.delete("(".length(),
                    allCriteriaMatch || isAtLeastOneCriterionMatch
                    ? " and ".length()
                            : " or ".length());
        }
        return predicateCreationDate;
    }

    /**
     * Gets the digital asset Meta Data.
     *
     * @param digitalAssetPrimaryKey
     *            the digital asset primary key
     * @param damConfigurationDataset
     *            the DAM configuration dataset
     * @return the meta data of the asset
     */
    public List<MetaData> getAssetMetaData(final PrimaryKey digitalAssetPrimaryKey,
            final Adaptation damConfigurationDataset)
    {
        final List<MetaData> assetMetadata = new ArrayList<>();
        final String predicate = DriveRequestManager.getRequest(DriveRequestManager.GET_METADATA_BY_ASSET,
                new Object[]
                        { digitalAssetPrimaryKey.format() });
        final AdaptationTable metaDataTable = damConfigurationDataset
                .getTable(DrivePaths._DigitalAssetGroup_MetaDataValue.getPathInSchema());
        // Returns an empty list when the asset has no metadata rows.
        final RequestResult metaDataResult = metaDataTable.createRequestResult(predicate);
        Adaptation metaDataRecord;
        try
        {
            while ((metaDataRecord = metaDataResult.nextAdaptation()) != null)
            {
                assetMetadata.add(new MetaData(
                        metaDataRecord.getString(DrivePaths._DigitalAssetGroup_MetaDataValue._FKMetaDataType),
                        metaDataRecord.getString(DrivePaths._DigitalAssetGroup_MetaDataValue._Value)));
            }
        }
        finally
        {
            // The result is closed even when reading a row fails.
            metaDataResult.close();
        }
        return assetMetadata;
    }

    /**
     * Gets the status from ProcedureResult.
     *
     * @param procedureResult
     *            the procedure result
     * @return the status from procedure result
     */
    public OperationExecutionStatus getStatusFromProcedureResult(final ProcedureResult procedureResult)
    {
        // A status built without arguments stands for success.
        if (procedureResult.hasFailed())
        {
            return new OperationExecutionStatus(getDAMException(procedureResult.getException()));
        }
        return new OperationExecutionStatus();
    }

    /**
     * Gets the DAMException form OperationException.
     *
     * @param exception
     *            the exception
     * @return the DAM exception
     */
    public DAMException getDAMException(final OperationException exception)
    {
        final Throwable cause = exception.getCause();
        // A DAMException cause is returned as it is. Otherwise a new exception is built from the
        // message, falling back to the localized message when the message is empty.
        if (DAMException.class.isInstance(cause))
        {
            return (DAMException)cause;
        }
        final String message = exception.getMessage();
        return new DAMException((AddonStringUtils.isEmpty(message)) ? exception.getLocalizedMessage() : message);
    }

    /**
     * Gets the date from date time.
     *
     * @param date
     *            the date
     * @param isDateTo
     *            the is date to
     * @return the date from date time
     */
    public Date getDateFromDateTime(final Date date, final boolean isDateTo)
    {
        if (date == null)
        {
            return null;
        }
        // Truncates the time to midnight in the JVM default time zone. With isDateTo, the result
        // moves to the next midnight, so the whole chosen day lies before the bound. Example: any
        // time on a day gives that day at 00:00:00.000, or the following day's 00:00 for an upper
        // bound.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (isDateTo)
        {
            calendar.add(Calendar.DATE, 1);
        }
        return calendar.getTime();
    }

    /**
     * Format date from string.
     *
     * @param dateString
     *            the date string
     * @return the date
     */
    public Date formatDateFromString(final String dateString)
    {
        // A null or empty string gives null; anything else is parsed with AddonXsFormats.
        if (AddonStringUtils.isEmpty(dateString))
        {
            return null;
        }
        return new AddonXsFormats().parseDate(dateString);
    }

    /**
     * Gets the field node of media in schema.
     *
     * @param papaNode
     *            the papa node
     * @param fieldPaths
     *            the field paths
     * @param pathInAdaptation
     *            the path in adaptation
     */
    public void getMediaFieldNodes(final SchemaNode papaNode, final List<Path> fieldPaths,
            final boolean pathInAdaptation)
    {
        // Walks the schema depth-first and appends to the caller's list. Recursion also continues
        // into matched nodes, so nested media fields are collected too.
        if (papaNode == null)
        {
            return;
        }
        SchemaNode[] childrenNode;
        // A table node's fields are reached through its occurrence root.
        if (papaNode.isTableNode())
        {
            childrenNode = papaNode.getTableOccurrenceRootNode().getNodeChildren();
        }
        else
        {
            childrenNode = papaNode.getNodeChildren();
        }
        for (final SchemaNode childNode : childrenNode)
        {
            if (AddonSchemaUtils.isUsingComplexType(childNode)
                    && ("mediaType".equals(childNode.getXsTypeName().getNameWithoutPrefix())
                            || "relationalMediaType".endsWith(childNode.getXsTypeName().getNameWithoutPrefix())))
            {
                // pathInAdaptation chooses which form of the path is collected.
                if (pathInAdaptation)
                {
                    fieldPaths.add(childNode.getPathInAdaptation());
                }
                else
                {
                    fieldPaths.add(childNode.getPathInSchema());
                }
            }
            getMediaFieldNodes(childNode, fieldPaths, pathInAdaptation);
        }
    }

    /**
     * Check restore specification.
     *
     * @param restoreSpec
     *            the restore specification
     * @throws DAMException
     *             when restore specification invalid.
     */
    public void checkRestoreSpec(final RestoreSpec restoreSpec) throws DAMException
    {
        if (restoreSpec == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_Restore_Is_Null());
        }
        if (restoreSpec.getBackupFile() == null)
        {
            throw new DAMException(APIErrorMessages.get_Dam_Backup_File_Is_Null());
        }
    }

    /**
     * Gets the mime type record from asset record.
     *
     * @param assetRecord
     *            the asset record
     * @param repository
     *            the repository
     * @return the mime type record from asset record
     */
    public Adaptation getMimeTypeRecordFromAssetRecord(final Adaptation assetRecord,
            final Repository repository)
    {
        final String fkMimeType = assetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType);
        final AdaptationTable mimeTypeTable = DriveUtils.getDAMConfigurationDataset(repository)
                .getTable(DrivePaths._ReferenceData_MimeType.getPathInSchema());
        // Returns null when the asset's mime type has no row.
        return mimeTypeTable
                .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(fkMimeType));
    }
}
