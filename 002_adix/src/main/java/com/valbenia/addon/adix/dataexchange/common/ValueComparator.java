package com.valbenia.addon.adix.dataexchange.common;

import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

import java.util.Comparator;
import java.util.Map;

public final class ValueComparator implements Comparator<SchemaNode> {
	private final Map<SchemaNode, String> table;

	public ValueComparator(Map<SchemaNode, String> table) {
		this.table = table;
	}

	@Override
	public int compare(SchemaNode n1, SchemaNode n2) {
		// Values can be:
		// 1- Empty
		// 2- Identical
		// 3- Different

		String k1 = table.get(n1);
		String k2 = table.get(n2);

		// A node whose mapped value is empty or absent is placed before a node with a non-empty
		// value; two such nodes are ordered by schema path.
		if (AddonStringUtils.isEmpty(k1))
			return AddonStringUtils.isEmpty(k2) ? n1.getPathInSchema().compareTo(n2.getPathInSchema()) : -1;
		if (AddonStringUtils.isEmpty(k2))
			return 1;

		// When both nodes map to the same value, the schema path breaks the tie.
		if (k1.equals(k2)) {
			return n1.getPathInSchema().compareTo(n2.getPathInSchema());
		} else {
			return k1.compareTo(k2);
		}
	}
}
