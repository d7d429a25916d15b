package com.valbenia.addon.dint.dataconnector.spec;

/**
 * UPDATE_OR_INSERT is the write mode target specs start with.
 */
public enum EBXWriteMode {

	/**
	 * Creates or updates.
	 */
	UPDATE_OR_INSERT,

	/**
	 * Updates only (won't create)
	 */
	UPDATE_ONLY,

	/**
	 * Insertions only(won't update)
	 */
	INSERT_ONLY,

	/**
	 * Delete only
	 */
	DELETE_ONLY,

	/**
	 * Replace all content
	 */
	REPLACE_ALL_CONTENT
}
