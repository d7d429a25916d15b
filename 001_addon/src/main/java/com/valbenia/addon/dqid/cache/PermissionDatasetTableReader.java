/*
 * Dataset-permission bean reader that adds a lookup by user name and encoded dataset string.
 */
package com.valbenia.addon.dqid.cache;

import com.valbenia.addon.dqid.cache.bean.permission.PermissionDataset;

public interface PermissionDatasetTableReader  extends TableBeanReader<PermissionDataset> {
	PermissionDataset getPermissionDataset(String userName,String datasetEncodedString);
}
