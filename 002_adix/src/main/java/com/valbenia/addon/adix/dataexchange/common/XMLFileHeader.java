package com.valbenia.addon.adix.dataexchange.common;

/**
 * Enum to handle different types of node.
 */
public enum XMLFileHeader {


	/**
	 * Reordering these constants changes their ordinal values and natural ordering.
	 */
	ROOT_NODE,
	PARENT_TABLE_NODE,
	TABLE_NODE,
	FIELD_NODE,
	GROUP_NODE,
	GROUP_FIELD_NODE,
	NOT_UNDEFINED_NODE,
	INVALID_NODE,
	HEADER_TYPE,
	APPLICATION_NAME_TYPE,
	APPLICATION_VERSION_TYPE,
	GENERATED_DATE_TYPE,
	APPLICATION_TYPE_TYPE;

}
