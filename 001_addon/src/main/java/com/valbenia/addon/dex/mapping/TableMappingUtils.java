/*
 * Static helpers that build table mappings and read or set their processed flag and target table.
 * Raw TableMapping parameters let callers pass mappings of any field types. A null mapping reads
 * as not processed and is ignored when marking.
 */
package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.dataexchange.DataExchangeException;

public final class TableMappingUtils {

    private TableMappingUtils() {
        super();
    }

	public static <SC extends Field, TC extends Field> TableMappingList<SC, TC> getTableMappings(CommonApplication sourceApplication, CommonApplication targetApplication) {
		return new TableMappingList<>();
	}

	public static <SC extends Field, TC extends Field> TableMapping<SC, TC> initTableMapping(Table<SC> sourceTable, Table<TC> targetTable)
			throws DataExchangeException {
		return new TableMapping<>(sourceTable, targetTable);
	}

	@SuppressWarnings("rawtypes")
	public static boolean isProcessed(final TableMapping tableMapping) {
		// A null mapping reads as not yet processed.
		return tableMapping == null ? false : tableMapping.isProcessed();
	}

	@SuppressWarnings("rawtypes")
	public static void setProcessed(final TableMapping tableMapping) {
		if (tableMapping == null) {
			return;
		}
		// Only ever sets the flag to true, and no helper here resets it.
		tableMapping.setProcessed(true);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void setTargetTable(final TableMapping tableMapping, final Table targetTable)
			throws DataExchangeException {
		// A null table is rejected by TableMapping with DataExchangeException, but the raw types
		// mean a table of the wrong field type is not caught at compile time.
		tableMapping.setTargetTable(targetTable);
	}
}
