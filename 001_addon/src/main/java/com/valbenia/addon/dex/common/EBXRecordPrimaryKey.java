package com.valbenia.addon.dex.common;

import com.onwbp.adaptation.PrimaryKey;

/**
 * The Interface EBXRecordPrimaryKey.
 *
 */
public interface EBXRecordPrimaryKey extends RecordPrimaryKey {

	/**
	 * Returns the EBX primary key.
	 *
	 * @return the EBX primary key.
	 */
	PrimaryKey getPrimaryKey();

}
