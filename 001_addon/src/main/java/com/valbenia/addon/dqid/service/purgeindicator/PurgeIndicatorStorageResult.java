package com.valbenia.addon.dqid.service.purgeindicator;

import java.util.List;

/**
 * Purge indicator storage result root container.
 *
 */
public interface PurgeIndicatorStorageResult {

	/**
	 * The storage these items were counted for, which may be ALL.
	 */
	PurgeIndicatorStorageEnum getStorage();

	List<PurgeIndicatorStorageResultItem> getResults();

}
