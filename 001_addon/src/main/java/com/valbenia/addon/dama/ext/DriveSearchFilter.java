package com.valbenia.addon.dama.ext;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dama.common.APIUtils;
import com.valbenia.addon.dama.common.DAMLogger;
import com.valbenia.addon.dama.common.DriveUtils;
import com.valbenia.addon.dama.ext.bean.DateRange;
import com.valbenia.addon.dama.ext.bean.Permission;
import com.valbenia.addon.dama.ext.bean.SearchFilter;
import com.valbenia.addon.dama.ext.enumeration.DigitalAssetState;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Session;

import java.util.Date;
import java.util.List;

/**
 * Filter that checks digital asset records against the search filter, permission, drive and folder
 * 
 */
public final class DriveSearchFilter {

    // SearchFilter to use
    private final SearchFilter searchFilter;

    // Tag of Digital Asset table used to check the tags attached to an asset
    private final AdaptationTable tagOfDigitalAssetTable;

    // Drive ID
    private final String driveID;

    // FOlder ID
    private final String folderId;

    // Permission used when fetching the data
    private final Permission permission;

    // Session used when fetching the data
    private final Session session;

    /**
     * Digital Asset Filter constructor
     *
     * @param searchFilter                  searchFilter to use
     * @param damConfigurationDataset       DAM Configuration dataset
     */
    public DriveSearchFilter(final SearchFilter searchFilter, final Adaptation damConfigurationDataset, final Permission permission, final Session session,
                             final String driveID, final String folderId) {
        this.searchFilter = searchFilter;
        // The tag table is resolved once here, so damConfigurationDataset must not be null.
        this.tagOfDigitalAssetTable = damConfigurationDataset.getTable(DrivePaths._Classification_TagOfDigitalAsset.getPathInSchema());
        this.permission = permission;
        this.session = session;
        this.driveID = driveID;
        this.folderId = folderId;
    }

    /**
     * Retrieves a record from the provided PK and check if the record is filtered out
     *
     * @param table             Table containing the record
     * @param primaryKey        Record PK
     * @return true if the record is filtered out, false if it is accepted
     */
    public boolean filter(final AdaptationTable table, final PrimaryKey primaryKey) {
        // Delegates to the record check below; the same true-means-excluded rule applies.
        return filter(table.lookupAdaptationByPrimaryKey(primaryKey));
    }

    /**
     * Predicat used when making a query to find all the digital asset record
     *
     * @return the predicate to use
     */
    public String getAcceptPredicate() {

        return "";
    }


    /**
     *
     * Check if the record given in parameter is filtered out by the criterion given when creating the object
     *
     * @param record        record to check
     * @return true if the record is filtered out, false if it is accepted
     */
    public boolean filter(final Adaptation record) {

        // If no permission is found inside the object -> the record is filtered out
        if (this.permission == null) {
            // Without a permission every record is excluded, whatever the search filter says.
            return true;
        }

        // Handle the permission viewOtherUserAsset
        if (this.permission.getViewDigitalAssetOfOtherUserPermission().isNotAllowed()) {
            // If the user is not allowed to see the data made by other users
            // We check if the current record is made by the logged user
            if (!DriveUtils.isDigitalAssetOfCurrentUser(record, this.session)) {
                return true;
            }
        }

        // Handle deactivated state -> deactivated are by nature hidden by default
        final DigitalAssetState assetState = DigitalAssetState.parse(record.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKState));


        // Deactivated assets are always excluded; no search option here can bring them back.
        if(assetState.isDeactivated()){
            return true;
        }

        // Handle Drive & Folder Filtering
        if (!AddonStringUtils.isEmpty(driveID) && !"0".equals(driveID) && !driveID.equals(record.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKDrive))) {
            // An empty driveID or "0" means any drive. Any other value must equal the record's
            // drive exactly.
            return true;
        }

        // A given folder id restricts results to that folder only, with no descent into subfolders
        // checked here.
        if (!AddonStringUtils.isEmpty(folderId) && !folderId.equals(record.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKFolder))) {
            return true;
        }

        // Unlike driveID, an empty folderId does not mean any folder: only assets that have no
        // folder pass.
        if (AddonStringUtils.isEmpty(folderId) && !AddonStringUtils.isEmpty(record.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKFolder))) {
            return true;
        }

        // Handle the list of allowedExtension
        if (this.searchFilter.getExtensions() != null && !this.searchFilter.getExtensions().contains(record.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType))) {
            // A null extension list means no restriction, but an empty list excludes every asset.
            return true;
        }

        // Handle the list of allowedType
        if (this.searchFilter.getAssetTypes() != null && !this.searchFilter.getAssetTypes().contains(record.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKDigitalAssetType))) {
            // Same rule as extensions: a null list accepts any type, and an empty list excludes
            // all.
            return true;
        }

        // Date Filter
        final Date creationDate = record.getDate(DrivePaths._DigitalAssetGroup_DigitalAsset._CreationDate);
        final Date lastUpdateDate = record.getDate(DrivePaths._DigitalAssetGroup_DigitalAsset._LastUpdateDate);

        // Getting the date range filter
        final DateRange creationDateRange = this.searchFilter.getCreationDateRange();
        final DateRange updateDateRange = this.searchFilter.getUpdateDateRange();

        // Check the creation date
        if (creationDate != null && creationDateRange != null && !creationDateRange.isInDateRange(creationDate)) {
            // A record without a creation date is never excluded by the creation range.
            return true;
        }

        // check the updateDate
        if (lastUpdateDate != null && updateDateRange != null && !updateDateRange.isInDateRange(lastUpdateDate)) {
            // A record without an update date is never excluded by the update range.
            return true;
        }

        final PrimaryKey assetPK = record.getOccurrencePrimaryKey();

        try {
            // The tag check runs last because it costs one lookup per requested tag.
            if (isAssetContainsAllTags(assetPK)) {
                // TAGS ok -> the asset is accepted !
                return false;
            } else {
                //Tags failed
                return true;
            }
        } catch (DAMException e) {
            // A failed tag lookup is logged and not rethrown, so the asset ends up excluded below.
            DAMLogger.logException(e);
        }



        return true;
    }

    /**
     * @param assetPK DigitalAsset record PK used when finding the attached tags
     * @return True if the digital asset record contains all the tags found in the search filter
     * @throws DAMException error occurred during the checking tags process
     */
    private boolean isAssetContainsAllTags(final PrimaryKey assetPK) throws DAMException {

        // getTags() must not be null. An empty list accepts every asset.
        final List<String> tagIds = this.searchFilter.getTags();

        // Every requested tag is required; the loop stops at the first missing one.
        for (String value : tagIds) {
            if (!APIUtils.getInstance().hasTag(assetPK, PrimaryKey.parseString(value), this.tagOfDigitalAssetTable)) {
                return false;
            }
        }
        return true;
    }

}
