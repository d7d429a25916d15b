package com.valbenia.addon.dama;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dama.common.DAMLogger;
import com.valbenia.addon.dama.common.DriveUtils;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.addon.tese.core.TeseFilter;
import com.valbenia.addon.tese.core.TeseFilterMode;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.Date;
import java.util.List;

/**
 * 
 * Dynamic filter used in search screen.
 *
 */
public final class DriveSearchFilter implements TeseFilter {

    /** Search filter */
	private final SearchFilter searchFilter;
	
	/** The table of tags for assets */
	private final AdaptationTable tagOfDigitalAssetTable;
	/** User permissions */
	private final Permission permission;
	/** Session */
	private final Session session;

	/**
	 * Instantiates a new drive search filter.
	 *
	 * @param searchFilter
	 *            the search filter
	 * @param damConfigurationDataset
	 *            the dam configuration dataset
	 * @param permission
	 *            the permission
	 * @param session
	 *            the session
	 */
	public DriveSearchFilter(final SearchFilter searchFilter, final Adaptation damConfigurationDataset,
			final Permission permission, final Session session) {
		super();
		this.searchFilter = searchFilter;
		this.tagOfDigitalAssetTable = damConfigurationDataset
				.getTable(DrivePaths._Classification_TagOfDigitalAsset.getPathInSchema());
		this.permission = permission;
		this.session = session;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean filter(final AdaptationTable aTable, final PrimaryKey pKey) {
        // The primary key is resolved to a record, and the same rules as the record overload
        // apply.
        return this.filter(aTable.lookupAdaptationByPrimaryKey(pKey));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getAcceptPredicate(final SchemaNode tableNode) {
		// There is no static predicate, so every record reaches the dynamic filter below.
		return "";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TeseFilterMode getMode() {
		return TeseFilterMode.DYNAMIC;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean filter(final Adaptation aRecord) {
        // restricting digital assets of other users when not allowed to view them
        if (AccessPermission.NOT_ALLOWED.equals(this.permission.getViewDigitalAssetOfOtherUserPermission()) && !DriveUtils.getInstance().isDigitalAssetOfCurrentUser(aRecord,
                this.session)) {
            // When viewing other users' assets is not allowed, only assets of the session's user
            // pass.
            return true;
        }
        // restricting digital asset state Deactivated
        if (DigitalAssetState.DEACTIVATED.getState().equals(aRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKState))) {
            // Deactivated assets are excluded in every case.
            return true;
        }
        // check on Drive id
        if (!AddonStringUtils.isEmpty(this.searchFilter.getDriveId()) && !"0".equals(this.searchFilter.getDriveId())
                && !this.searchFilter.getDriveId().equals(aRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKDrive))) {
			// An empty drive id, or "0", means no drive restriction. Otherwise the record's drive
			// must match exactly.
			return true;
		}

		// check on MIME type
        if (!AddonStringUtils.isEmpty(this.searchFilter.getMimeType()) && !"0".equals(this.searchFilter.getMimeType())
                && !this.searchFilter.getMimeType().equals(aRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKMimeType))) {
			// "0" or empty means any MIME type; otherwise an exact match is required.
			return true;
		}
        // check on Content Type
        if (!AddonStringUtils.isEmpty(this.searchFilter.getAssetContentType()) && !"0".equals(this.searchFilter.getAssetContentType())
                && !this.searchFilter.getAssetContentType().equals(
                        aRecord.getString(DrivePaths._DigitalAssetGroup_DigitalAsset._FKDigitalAssetType))) {
			// "0" or empty means any content type; otherwise an exact match is required.
			return true;
		}
        // check on Date Range
        final Date creationDate = aRecord.getDate(DrivePaths._DigitalAssetGroup_DigitalAsset._CreationDate);
        final Date lastUpdateDate = aRecord.getDate(DrivePaths._DigitalAssetGroup_DigitalAsset._LastUpdateDate);
        final DateRange creationDateRange = this.searchFilter.getCreationDateRange();
        final DateRange updateDateRange = this.searchFilter.getUpdateDateRange();
        // A record without a date, or a filter without a range, passes the date checks.
        if (creationDate != null && creationDateRange != null && !creationDateRange.isInDateRange(creationDate)) {
			return true;
		}
        if (lastUpdateDate != null && updateDateRange != null && !updateDateRange.isInDateRange(lastUpdateDate)) {
			return true;
		}
        final PrimaryKey assetPK = aRecord.getOccurrencePrimaryKey();
		try {
			// With an empty tag list this yields true, so the record is kept.
			if (isAssetContainsAllTags(assetPK)) {
				return false;
			} else {
				return true;
			}
		} catch (final DAMException ex) {
			DAMLogger.logException(ex);
			// An error while reading tags excludes the record and is logged, so one bad record
			// does not fail the whole search.
			return true;
		}
	}

	/**
	 * Checks if is asset contains all tags.
	 *
	 * @param assetPK
	 *            the digital asset key
	 * @return true, if is asset contains all tags
	 * @throws DAMException
	 */
	private boolean isAssetContainsAllTags(final PrimaryKey assetPK) throws DAMException {
		// All listed tags are required, not any of them. For example, with filter tags "a" and
		// "b", an asset tagged only "a" is rejected. Each id is parsed as a primary key of the tag
		// table.
		final List<String> tagIds = this.searchFilter.getTagIds();
		for (final String value : tagIds) {
			if (!DriveUtils.getInstance().hasTag(assetPK, PrimaryKey.parseString(value),
					this.tagOfDigitalAssetTable)) {
				return false;
			}
		}
		return true;
	}

}
