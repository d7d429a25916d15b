package com.valbenia.addon.dama.ext.bean;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageString;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.LabelDescriptionForLocale;
import com.valbenia.addon.dama.DigitalAssetExtension;
import com.valbenia.addon.dama.DriveRequestManager;
import com.valbenia.addon.dama.common.APIConstants;
import com.valbenia.addon.dama.common.APIURLUtils;
import com.valbenia.addon.dama.common.APIUtils;
import com.valbenia.addon.dama.common.DriveUtils;
import com.valbenia.addon.dama.ext.AssetURLGenerator;
import com.valbenia.addon.dama.ext.enumeration.DigitalAssetState;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.i18n.APIErrorMessages;
import com.valbenia.addon.dama.models.ModificationAction;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.addon.dama.paths.MetadataPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Class that holds helper methods to build the digital asset instance 
 *
 */
public final class DigitalAssetBuilder {
    /**
     * The DAM url generator
     */
    private final AssetURLGenerator             urlGenerator;

    /**
     * The DEFAULT Digital asset builder instance
     */
    private static DigitalAssetBuilder DEFAULT_INSTANCE;

    /**
     * The parameterized constructor with the Asset URL generator
     * 
     * @param urlGenerator - The asset URL generator to set
     */
    public DigitalAssetBuilder(final AssetURLGenerator urlGenerator) {
        this.urlGenerator = urlGenerator;
    }
    
    /**
     * The static default instance holder
     * @param assetURLGenerator - The asset URL generator
     */
    public static void setDefaultAssetUrlGenerator(final AssetURLGenerator assetURLGenerator) {
        // Only the first call creates the default builder; later calls are ignored, even with a
        // different generator.
        if(DEFAULT_INSTANCE == null) {
            DEFAULT_INSTANCE = new DigitalAssetBuilder(assetURLGenerator);
        }
    }
    
    /**
     * The default instance getter
     * @return Return the default digital asset builder
     */
    public static DigitalAssetBuilder getDefault() {
        // This is null until setDefaultAssetUrlGenerator has been called.
        return DEFAULT_INSTANCE;
    }

    /**
     * The digital asset builder method based on asset key
     * 
     * @param repository The currently selected repository
     * @param assetKey The currently selected asset instance (key)
     * @return DigitalAsset The requested digital asset bean instance
     * @throws DAMException Throw the DAM exceptions if something goes wrong
     */
    public DigitalAsset buildDigitalAsset(final Repository repository, final DigitalAssetKey assetKey) throws DAMException {
        final Adaptation damInstance = DriveUtils.getDAMConfigurationDataset(repository);

        // Without the DAM configuration dataset no table can be read, so the build fails before
        // any lookup.
        if (damInstance == null) {
            throw new DAMException(APIErrorMessages.get_Dam_Digital_Asset_Manager_Not_Found());
        }

        final AdaptationTable digitalAssetTable = damInstance.getTable(DrivePaths._DigitalAssetGroup_DigitalAsset.getPathInSchema());
        final PrimaryKey primaryKey = assetKey.getPrimaryKey();
        final Adaptation assetRecord = digitalAssetTable.lookupAdaptationByPrimaryKey(primaryKey);

        // An unknown key fails with the formatted primary key in the message instead of returning
        // null.
        if (assetRecord == null) {
            throw new DAMException(APIErrorMessages.get_Dam_Digital_Asset_Not_Found(primaryKey.format()));
        }

        final DigitalAsset digitalAsset = new DigitalAsset();
        digitalAsset.setKey(assetKey);

        final LabelDescription label = (LabelDescription) assetRecord
                .get(DrivePaths._DigitalAssetGroup_DigitalAsset._Name);
        digitalAsset.setExternalID(assetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._ExternalId));
        digitalAsset.setPhysicalName(assetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._LogicalName));
        digitalAsset.setLabel(label.getLabelAsUserMessage());
        digitalAsset.setDescription(label.getDescriptionAsUserMessage());
        digitalAsset.setCreationDate(assetRecord.getDate(DrivePaths._DigitalAssetGroup_DigitalAsset._CreationDate));
        digitalAsset.setLastUpdatedDate(
                assetRecord.getDate(DrivePaths._DigitalAssetGroup_DigitalAsset._LastUpdateDate));
        digitalAsset.setMetaData(APIUtils.getInstance().getAssetMetaData(assetKey.getPrimaryKey(), damInstance));
        digitalAsset.setURL(urlGenerator.generatePreviewURL(assetRecord
                .getString(DrivePaths._DigitalAssetGroup_DigitalAsset._Uuid)));
        digitalAsset
                .setFolderId(assetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKFolder));
        digitalAsset.setState(DigitalAssetState
                .parse(assetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKState)));

        final String mimeType = assetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType);
        digitalAsset.setExtension(mimeType);
        
        // Only image assets get a Size; for other content types the size stays unset.
        if (DigitalAssetExtension.parseExtension(mimeType).getDigitalAssetContentType().isImage()) {
            final int imgWidth = assetRecord.get_int(DrivePaths._DigitalAssetGroup_DigitalAsset._ImageWidth);
            final int imgHeight = assetRecord.get_int(DrivePaths._DigitalAssetGroup_DigitalAsset._ImageHeight);
            digitalAsset.setSize(new Size(imgWidth, imgHeight));
        }

        digitalAsset.setType(assetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKDigitalAssetType));

        digitalAsset.setFileSize((java.math.BigDecimal) assetRecord.get(DrivePaths._DigitalAssetGroup_DigitalAsset._FileSize));
        digitalAsset.setMd5CheckSumOfFile(assetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._Md5Checksum));

        // setAssetVersions sets both the version list and the current version, so it has to come
        // before any later override of the current version.
        setAssetVersions(digitalAsset, assetRecord, damInstance);
        setTags(digitalAsset, assetRecord, damInstance);

        return digitalAsset;
    }

    /**
     * The digital asset builder method based on asset key and locale
     * 
     * @param manager The currently selected manager home
     * @param assetKey The currently selected asset instance (key)
     * @param sessionLocale The session locale
     * @return DigitalAsset The requested digital asset bean instance
     * @throws DAMException Throw the DAM exceptions if something goes wrong
     */
    public DigitalAsset buildDigitalAsset(final AdaptationHome manager, final DigitalAssetKey assetKey, final Locale sessionLocale) throws DAMException {
        final Adaptation damInstance = DriveUtils.getDAMConfigurationDataset(manager.getRepository());

        if (damInstance == null) {
            throw new DAMException(APIErrorMessages.get_Dam_Digital_Asset_Manager_Not_Found());
        }

        final AdaptationTable digitalAssetTable = damInstance.getTable(DrivePaths._DigitalAssetGroup_DigitalAsset.getPathInSchema());
        final AdaptationTable digitalAssetVersionTable = damInstance.getTable(DrivePaths._DigitalAssetGroup_DigitalAssetVersion.getPathInSchema());
        final PrimaryKey primaryKey = assetKey.getPrimaryKey();
        final Adaptation assetRecord = digitalAssetTable.lookupAdaptationByPrimaryKey(primaryKey);

        if (assetRecord == null) {
            throw new DAMException(APIErrorMessages.get_Dam_Digital_Asset_Not_Found(primaryKey.format()));
        }
        
        Adaptation candidateVersion = null;
        // Try-with-resources closes the request result even if reading a record throws.
        try (final RequestResult reqVersions = digitalAssetVersionTable.createRequest().execute()) {
            Adaptation adaptationVersion;
            while ((adaptationVersion = reqVersions.nextAdaptation()) != null) {
                final boolean isCandidate = adaptationVersion.get_boolean(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._Candidate);
                final String assetID = adaptationVersion.getString(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._FKDigitalAsset);
                @SuppressWarnings("unchecked") final List<String> dataspace = (List<String>) adaptationVersion.get(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._DataspaceName);

                // When several version records are candidates for this asset in the current
                // dataspace, the last one the request returns wins. The whole version table is
                // scanned and filtered here, not queried by asset.
                if(isCandidate && assetID.equals(assetKey.getAssetID()) && dataspace.contains(manager.getKey().getName())) {
                    candidateVersion = adaptationVersion;
                }
            }
        }

        final DigitalAsset digitalAsset = new DigitalAsset();
        digitalAsset.setKey(assetKey);

        final LabelDescription label = (LabelDescription) assetRecord
                .get(DrivePaths._DigitalAssetGroup_DigitalAsset._Name);
        digitalAsset.setExternalID(assetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._ExternalId));
        digitalAsset.setPhysicalName(assetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._LogicalName));
        digitalAsset.setLabel(label.getLabelAsUserMessage());
        digitalAsset.setDescription(label.getDescriptionAsUserMessage());
        digitalAsset.setCreationDate(assetRecord.getDate(DrivePaths._DigitalAssetGroup_DigitalAsset._CreationDate));
        digitalAsset.setLastUpdatedDate(
                assetRecord.getDate(DrivePaths._DigitalAssetGroup_DigitalAsset._LastUpdateDate));
        digitalAsset.setMetaData(APIUtils.getInstance().getAssetMetaData(assetKey.getPrimaryKey(), damInstance));
        digitalAsset.setURL(urlGenerator.generatePreviewURL(
                assetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._Uuid)));
        digitalAsset
                .setFolderId(assetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKFolder));
        digitalAsset.setState(DigitalAssetState
                .parse(assetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKState)));

        final String mimeType = assetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType);
        digitalAsset.setExtension(mimeType);

        final DigitalAssetExtension extension = DigitalAssetExtension.parseExtension(mimeType);

        if (extension.getDigitalAssetContentType().isImage()) {
            final int imgWidth = assetRecord.get_int(DrivePaths._DigitalAssetGroup_DigitalAsset._ImageWidth);
            final int imgHeight = assetRecord.get_int(DrivePaths._DigitalAssetGroup_DigitalAsset._ImageHeight);
            digitalAsset.setSize(new Size(imgWidth, imgHeight));
        }

        digitalAsset.setType(assetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKDigitalAssetType));

        digitalAsset.setFileSize((java.math.BigDecimal) assetRecord.get(DrivePaths._DigitalAssetGroup_DigitalAsset._FileSize));
        digitalAsset.setMd5CheckSumOfFile(assetRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._Md5Checksum));

        setAssetVersions(digitalAsset, assetRecord, damInstance);
        setTags(digitalAsset, assetRecord, damInstance);

        // The metadata dataset is optional; without it the label from the asset record is kept.
        final Adaptation metadataInstance = manager.findAdaptationOrNull(APIConstants.CONFIGURATION.METADATA_DATASET_NAME);

        if(metadataInstance != null) {
            final AdaptationTable sharedResourceTable = metadataInstance.getTable(MetadataPaths._Shared_Resource.getPathInSchema());
            // The shared-resource record is looked up with the same primary key as the asset.
            final Adaptation sharedResourceRecord = sharedResourceTable.lookupAdaptationByPrimaryKey(assetKey.getPrimaryKey());

            final LabelDescription currentlabel = sharedResourceRecord != null ? (LabelDescription) sharedResourceRecord
                    .get(MetadataPaths._Shared_Resource._Name) : null;

            // The shared-resource label replaces the asset label only when it formats to a
            // non-empty string in the session locale. Text in other locales alone is not enough.
            if (currentlabel != null && !AddonStringUtils.isEmpty(currentlabel.getLabelAsUserMessage().formatMessage(sessionLocale))) {
                digitalAsset.setLabel(currentlabel.getLabelAsUserMessage());
            }
        }

        // This must run after setAssetVersions, because it replaces the current version that call
        // set from the IsCurrentVersion flag. The candidate is read with current forced to true,
        // and its logical name replaces the asset's physical name.
        if (candidateVersion != null) {
            digitalAsset.setCurrentVersion(getVersion(assetRecord, candidateVersion, true));
            digitalAsset.setPhysicalName(candidateVersion.getString(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._LogicalName));
        }

        return digitalAsset;
    }

    /**
     * The digital asset builder method based on asset ID, name and description for edit operation from table
     * 
     * @param repository The currently selected repository
     * @param sessionLocale The session locale
     * @param assetId The currently selected asset ID
     * @param name The name of the asset
     * @param description The description of the asset
     * @return DigitalAsset The requested digital asset bean instance
     * @throws DAMException Throw the DAM exceptions if something goes wrong
     */
    public DigitalAsset buildDigitalAssetForEdit(final Repository repository,
            final Locale sessionLocale, final String assetId, final String name, final String description) throws DAMException {
        // This throws the same DAM errors as buildDigitalAsset when the dataset or the asset
        // record is missing.
        final DigitalAsset digitalAsset = buildDigitalAsset(repository, new DigitalAssetKey(assetId));
        final LabelDescription labelDescription = getLabelDescriptionByLocale(digitalAsset, name, description, sessionLocale, repository);

        if (labelDescription == null) {
            throw new DAMException(UserMessage.createError("name parameter null"));
        }

        // The default string is cleared on the new label and description, so only the per-locale
        // entries built from repository locales carry text.
        final UserMessageString assetLabel = (UserMessageString) labelDescription.getLabelAsUserMessage();
        assetLabel.setStringForDefault("");

        final UserMessageString assetDescription = (UserMessageString) labelDescription.getDescriptionAsUserMessage();

        if (assetDescription != null) {
            assetDescription.setStringForDefault("");
        }

        digitalAsset.setLabel(assetLabel);
        digitalAsset.setDescription(assetDescription);
        // An edited asset is always reported as ACTIVATED, whatever state the record stores.
        digitalAsset.setState(DigitalAssetState.ACTIVATED);

        return digitalAsset;
    }

    /**
     * The label description constructor by locale
     * 
     * @param digitalAsset The currently selected digital asset instance (bean)
     * @param name The new localized name to be set
     * @param description The new localized description to be set
     * @param sessionLocale The session locale
     * @param repository The repository providing the locales
     * @return LabelDescription The localized label description, or null if both name and description are empty
     */
    private LabelDescription getLabelDescriptionByLocale(final DigitalAsset digitalAsset, final String name, final String description, final Locale sessionLocale, final Repository repository) {
        // When both name and description are empty, null is returned and buildDigitalAssetForEdit
        // raises the "name parameter null" error.
        if (AddonStringUtils.isEmpty(name) && AddonStringUtils.isEmpty(description)) {
            return null;
        }
        
        final List<Locale> repositoryLocales = repository.getLocales();
        final List<LabelDescriptionForLocale> labelForLocales = new ArrayList<>();

        // This changes the label object already held by the bean: its default string is cleared
        // before each locale is formatted from it.
        UserMessageString assetLabel = (UserMessageString) digitalAsset.getLabel();
        assetLabel.setStringForDefault("");

        // A missing description becomes an empty message, so every locale still gets a description
        // entry, "" unless the session locale receives new text.
        UserMessageString assetDescription =  (UserMessageString) digitalAsset.getDescription() == null ? new UserMessageString() : (UserMessageString) digitalAsset.getDescription();
        assetDescription.setStringForDefault("");

        final LabelDescription labelDescription = new LabelDescription();

        for (final Locale repositoryLocale : repositoryLocales) {
            final LabelDescriptionForLocale labelDescriptionForLocale = new  LabelDescriptionForLocale();
            labelDescriptionForLocale.setLocale(repositoryLocale);

            final String newLabel = getMessageByLocale(assetLabel, name, sessionLocale, repositoryLocale) ;
            labelDescriptionForLocale.setLabel(AddonStringUtils.isEmpty(newLabel) ? "" : newLabel);

            final String newDescription = getMessageByLocale(assetDescription, description, sessionLocale, repositoryLocale);
            labelDescriptionForLocale.setDescription(AddonStringUtils.isEmpty(newDescription) ? "" : newDescription);

            labelForLocales.add(labelDescriptionForLocale);
        }

        labelDescription.setLocalizedDocumentations(labelForLocales);

        return labelDescription;
    }

    /**
     * The message resolver by locale
     * 
     * @param assetUserMessage The existing asset user message
     * @param newMessage The new user message to be set
     * @param sessionLocale The session locale
     * @param repositoryLocale The predefined repository locales or current repository locale
     * @return String The message for the given repository locale
     */
    private String getMessageByLocale(final UserMessage assetUserMessage, final String newMessage, final Locale sessionLocale, final Locale repositoryLocale) {
        // The new text applies only to the session locale, and only when it is non-empty. Every
        // other locale keeps the existing message formatted for that locale, or "" when there is
        // none. Example: session fr, locales [en, fr], name "Logo" gives fr "Logo" and en the old
        // English label.
        return sessionLocale.equals(repositoryLocale) && !AddonStringUtils.isEmpty(newMessage) ? newMessage : assetUserMessage == null ? "" : assetUserMessage.formatMessage(repositoryLocale);
    }

    /**
     * The asset version reader method
     * 
     * @param digitalAsset The currently selected digital asset record
     * @param assetVersion The currently selected digital asset version record
     * @param current Flag telling whether this is the current version
     * @return DigitalAssetVersion The digital asset version bean
     */
    public DigitalAssetVersion getVersion(final Adaptation digitalAsset, final Adaptation assetVersion, final boolean current) {
        final DigitalAssetVersion version = new DigitalAssetVersion();
        version.setVersionKey(new DigitalAssetVersionKey(assetVersion.getOccurrencePrimaryKey()));
        version.setCurrentVersion(current);
        version.setVersionName(assetVersion.getString(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._BusinessVersion));
        version.setComment(assetVersion.getString(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._Comment));
        version.setURL(APIURLUtils.getInstance().getURLofDigitalAsset(digitalAsset, assetVersion, null, false));

        version.setStorageDate(assetVersion.getDate(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._StorageDate));
        version.setPhysicalName(assetVersion.getString(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._LogicalName));
        version.setProfileAuthor(assetVersion.getString(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._UserProfileAuthor));
        version.setFileSize((java.math.BigDecimal) assetVersion.get(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._FileSize));
        version.setCandidate(assetVersion.get_boolean(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._Candidate));
        @SuppressWarnings("unchecked") final List<String> dataspaces = (List<String>) assetVersion.get(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._DataspaceName);
        version.setDataspaceName(dataspaces);
        version.setExternalId(assetVersion.getString(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._ExternalId));
        final ModificationAction modification = (ModificationAction) assetVersion.get(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._ModificationActionsVersion);
        // When the record holds no modification action, the bean's value is left as it was.
        if(modification != null) {
            version.setModificationAction(modification);
        }

        // The image check uses the parent asset's MIME type, while width and height are read from
        // the version record through the asset's field paths.
        final String mimeType = digitalAsset.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType);
        final DigitalAssetExtension extension = DigitalAssetExtension.parseExtension(mimeType);

        if (extension.getDigitalAssetContentType().isImage()) {
            final int imgWidth = assetVersion.get_int(DrivePaths._DigitalAssetGroup_DigitalAsset._ImageWidth);
            final int imgHeight = assetVersion.get_int(DrivePaths._DigitalAssetGroup_DigitalAsset._ImageHeight);
            version.setSize(new Size(imgWidth, imgHeight));
        }

        return version;
    }

    /**
     * The asset version reader method
     * 
     * @param damInstance The DAM configuration dataset
     * @param versionId The version id to be retrieved
     * @param assetId The asset ID to be retrieved
     * @return DigitalAssetVersion The digital asset version bean
     */
    public DigitalAssetVersion getVersion(final Adaptation damInstance, final String versionId, final String assetId) {
        final Adaptation digitalAsset = damInstance.getTable(DrivePaths._DigitalAssetGroup_DigitalAsset.getPathInSchema())
                .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(assetId));
        final Adaptation assetVersion = damInstance.getTable(DrivePaths._DigitalAssetGroup_DigitalAssetVersion.getPathInSchema())
                .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(versionId));
        // The current flag comes from the version record itself, not from any candidate selection.
        final boolean current = assetVersion.get_boolean(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._IsCurrentVersion);

        return getVersion(digitalAsset, assetVersion, current);
    }

    /**
     * The digital asset tags setter
     * 
     * @param digitalAsset The digital asset bean instance to be injected
     * @param digitalAssetAdaptation The retrieved asset as adaptation
     * @param damInstance The DAM configuration dataset
     */
    private void setTags(final DigitalAsset digitalAsset, final Adaptation digitalAssetAdaptation, final Adaptation damInstance) {
        final AdaptationTable tagOfAssetTable = damInstance
                .getTable(DrivePaths._Classification_TagOfDigitalAsset.getPathInSchema());
        // The formatted primary key of the asset record is the value the tag request filters on.
        final String assetId = digitalAssetAdaptation.getOccurrencePrimaryKey().format();
        final String predicate = DriveRequestManager.getRequest(DriveRequestManager.GET_TAG_BY_ASSET_ID, new Object[] { assetId });
        final List<String> tags = new ArrayList<>();
        final RequestResult reqResult = tagOfAssetTable.createRequestResult(predicate);

        try {
            Adaptation tagAssetAdaptation;
            while ((tagAssetAdaptation = reqResult.nextAdaptation()) != null) {
                final String tagCode = tagAssetAdaptation
                        .getString(DrivePaths._Classification_TagOfDigitalAsset._FKTag);
                tags.add(tagCode);
            }
        } finally {
            reqResult.close();
        }

        // The list holds tag codes, not tag records; an asset with no tags gets an empty list.
        digitalAsset.setTagsByCodes(tags);
    }

    /**
     * The digital asset versions setter
     * 
     * @param digitalAsset The digital asset bean instance to be injected
     * @param digitalAssetAdaptation The retrieved asset as adaptation
     * @param damInstance The DAM configuration dataset
     */
    private void setAssetVersions(final DigitalAsset digitalAsset, final Adaptation digitalAssetAdaptation, final Adaptation damInstance) {
        final List<DigitalAssetVersion> versions = new ArrayList<>();
        final AdaptationTable versionTable = damInstance
                .getTable(DrivePaths._DigitalAssetGroup_DigitalAssetVersion.getPathInSchema());
        final String assetId = digitalAssetAdaptation.getOccurrencePrimaryKey().format();
        final String predicate = DriveRequestManager.getRequest(DriveRequestManager.GET_ASSET_VERSION_BY_ASSET, new Object[] { assetId });

        final RequestResult reqResult = versionTable.createRequestResult(predicate);

        try {
            Adaptation versionAdaptation;
            while ((versionAdaptation = reqResult.nextAdaptation()) != null) {
                final boolean current = versionAdaptation
                        .get_boolean(DrivePaths._DigitalAssetGroup_DigitalAssetVersion._IsCurrentVersion);
                final DigitalAssetVersion version = getVersion(digitalAssetAdaptation, versionAdaptation,
                        current);

                // If more than one version is flagged current, the last one read becomes the
                // asset's current version.
                if (current) {
                    digitalAsset.setCurrentVersion(version);
                }

                versions.add(version);
            }

            // The list keeps the order of the request results and is set only after the whole
            // request has been read.
            digitalAsset.setVersions(versions);
        } finally {
            reqResult.close();
        }
    }
}
