package com.valbenia.addon.adix.core.common;

/** 
 * The MetaDataType defines Meta Data type.
 */
public enum MetaDataType
{
	/**
	 * Constant order fixes ordinal() values and the iteration order of values().
	 */
	HYPERLINK,
	BROKEN_FOREIGN_KEY,
	IS_LIST,
	SCHEMA_TYPE_NAME,
	SCHEMA_FACET_ENUMERATION,
	SCHEMA_FACET_ENUMERATION_LABEL,
	VALIDATION_REPORT,
	COMMENT
}
