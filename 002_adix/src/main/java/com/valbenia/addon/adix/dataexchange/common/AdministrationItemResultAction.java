/*
 * One value for each record counter an administration item can print: created, updated, deleted,
 * invalid and unchanged.
 */
package com.valbenia.addon.adix.dataexchange.common;

/**
 * The columns printed in the result table of an administration item: one per counter of records.
 */
public enum AdministrationItemResultAction {

	PRINT_CREATED_RECORD,
	PRINT_UPDATED_RECORD,
	PRINT_DELETED_RECORD,
	PRINT_INVALID_RECORD,
	PRINT_UNCHANGED_RECORD

}
