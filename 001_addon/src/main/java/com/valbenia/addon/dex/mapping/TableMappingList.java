/*
 * Keeps an ordered, growable list of table mappings that callers can walk with for-each. It wraps
 * an ArrayList, so duplicates and insertion order are kept.
 */
package com.valbenia.addon.dex.mapping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TableMappingList<SC extends Field, TC extends Field> implements Iterable<TableMapping<SC, TC>> {

	private final List<TableMapping<SC, TC>> tableMappings = new ArrayList<TableMapping<SC, TC>>();

	public void add(final TableMapping<SC, TC> tableMapping) {
		tableMappings.add(tableMapping);
	}

	public int getSize() {
		return tableMappings.size();
	}

	public boolean isEmpty() {
		return tableMappings.isEmpty();
	}

	/**
	 * Returns the backing list's own iterator, so calling remove on it changes this list.
	 */
	public Iterator<TableMapping<SC, TC>> iterator() {
		return tableMappings.iterator();
	}

	public void addAll(final TableMappingList<SC, TC> tableMappingList) {
		// Null or empty input is a no-op; otherwise the mappings are appended in the other list's
		// order.
		if (tableMappingList == null || tableMappingList.isEmpty()) {
			return;
		}
		tableMappings.addAll(tableMappingList.tableMappings);
	}

}
