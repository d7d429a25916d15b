package com.valbenia.addon.dex.result;

import com.valbenia.addon.dex.common.EBXRecordPrimaryKey;

import java.util.List;
import java.util.Map;

/**
 * Specific interface for Transfer Application results.
 */
public interface TransferResult extends ImportResult {


	/**
	 * List of the pks of the deleted records.
	 *
	 * @return the pks of the deleted records.
	 */
	List<EBXRecordPrimaryKey> getDeletedRecords();

	/**
	 * Return the pks of the created records.
	 *
	 * @return the pks of the created records.
	 * @see EBXRecordPrimaryKey
	 */
	Map<EBXRecordPrimaryKey,EBXRecordPrimaryKey> getCreatedRecords();

	/**
	 * Return the pks of the updated records.
	 *
	 * @return the pks of the updated records.
	 * @see EBXRecordPrimaryKey
	 */
	Map<EBXRecordPrimaryKey,EBXRecordPrimaryKey> getUpdatedRecords();

}
