package com.valbenia.addon.dqid.cache;

import com.valbenia.addon.dqid.cache.bean.permission.PermissionDataset;

/**
 * The Interface PermissionDatasetTableIndex.
 */
public interface PermissionDatasetTableIndex extends CacheBeanIndex<PermissionDataset> {

	/**
	 * Gets the permission dataset.
	 *
	 * @param dataspaceCode the dataspace code
	 * @param datasetCode the dataset code
	 * @return the permission dataset
	 */
	PermissionDataset getPermissionDataset(String dataspaceCode, String datasetCode);
	
}
