/*
 * Counts the records in a selection as none, exactly one, or more than one.
 */
package com.valbenia.addon.adix.common;

public enum RecordSelectionStatus
{
	NO_RECORD, 
	ONE_RECORD,
	HAS_MORE_THAN_ONE_RECORD
}
