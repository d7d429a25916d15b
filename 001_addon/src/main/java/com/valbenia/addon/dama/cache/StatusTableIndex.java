/*
 * Keeps an in-memory map from a drive and extension pair to the number-of-files value of each
 * Status table record. It overrides the clear, add and remove hooks of CommonTableIndex so the map
 * follows the table's records, and getDriveStatus exposes that map to readers.
 */
package com.valbenia.addon.dama.cache;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.common.util.CommonTableIndex;
import com.valbenia.addon.dama.cache.bean.DriveWithExtension;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.schema.index.AddonTableIndexDefinition;

import java.util.HashMap;
import java.util.Map;

/**
 * The table index class for retrieval of DAM information <br/>
 *
 */
public final class StatusTableIndex extends CommonTableIndex {

	/**
	 * Keyed by drive id plus extension, valued by the record's number of files.
	 */
	private final Map<DriveWithExtension, Integer> driveStatus = new HashMap<>();

	public StatusTableIndex(AdaptationTable table, AddonTableIndexDefinition tableIndexDefinition) {
		super(table, tableIndexDefinition);
	}

	@Override
	protected void clear() {
		this.driveStatus.clear();
	}

	@Override
	protected void addToCache(Adaptation adaptation) {

		// Builds the key from the record's drive id and extension; a later record with an equal
		// key replaces the count already stored.
		String driveId = adaptation.getString(DrivePaths._DriveGroup_Status._DriveId);
		String extension = adaptation.getString(DrivePaths._DriveGroup_Status._Extension);
		int numberOfFile = adaptation.get_int(DrivePaths._DriveGroup_Status._NumberOfFile);

		DriveWithExtension absoluteNumberKey = new DriveWithExtension(driveId, extension);
		this.driveStatus.put(absoluteNumberKey, numberOfFile);
	}

	@Override
	protected void removeFromCache(Adaptation adaptation) {

		// Rebuilds the same key as addToCache, so only the drive id and extension matter for
		// removal.
		String driveId = adaptation.getString(DrivePaths._DriveGroup_Status._DriveId);
		String extension = adaptation.getString(DrivePaths._DriveGroup_Status._Extension);

		DriveWithExtension absoluteNumberKey = new DriveWithExtension(driveId, extension);
		this.driveStatus.remove(absoluteNumberKey);
	}

	/**
	 * Returns the live map itself, so callers see later cache changes and any change they make
	 * alters the cache.
	 */
	public Map<DriveWithExtension, Integer> getDriveStatus() {
		return this.driveStatus;
	}

}
