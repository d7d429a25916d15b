/*
 * Purge service result that adds per-storage breakdowns to ServiceResult's failure status and
 * exception.
 */
package com.valbenia.addon.dqid.service.purgeindicator;

import com.valbenia.addon.dqid.service.ServiceResult;

import java.util.List;

public interface PurgeIndicatorResult extends ServiceResult {

	List<PurgeIndicatorStorageResult> getPurgeIndicatorStorageResults();

}
