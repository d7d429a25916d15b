package com.valbenia.addon.dama.cache;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dama.paths.DrivePaths;

/**
 * This class holds the information on cached table indexes in order to be retrieved for quick
 * access to beans. <br/>
 * <br/>
 * It is bound to the Dam API.
 * 
 */
public final class APICacheManager {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static APICacheManager INSTANCE = new APICacheManager();

	private APICacheManager() {
	}

	public static APICacheManager getInstance() {
		return APICacheManager.INSTANCE;
	}

	/**
	 * Builds the Status index ahead of use; the returned index is discarded.
	 */
	public void initCache(Adaptation damDataset) {
		this.getStatusTableIndex(damDataset);
	}

	public StatusTableIndex getStatusTableIndex(Adaptation damDataset) {
		StatusTableIndexDefinition statusTableIndexDefinition = new StatusTableIndexDefinition();
		// The cast relies on StatusTableIndexDefinition creating only StatusTableIndex instances.
		return (StatusTableIndex) statusTableIndexDefinition.getTableIndex(damDataset
				.getTable(DrivePaths._DriveGroup_Status.getPathInSchema()));
	}
}
