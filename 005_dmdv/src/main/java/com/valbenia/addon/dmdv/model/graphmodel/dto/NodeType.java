/*
 * Kinds of node in the graph model, with predicates for the kinds that other code tests.
 */
package com.valbenia.addon.dmdv.model.graphmodel.dto;

/**
 * Kind of a node in the graph model
 * 
 *
 */
public enum NodeType {

	GROUP, TABLE, GROUP_OUT_TABLE, PRIMARY_KEY, FOREIGN_KEY, PK_FK, ASSOCIATION, TABLE_GROUP, FIELD, UNKNOWN;

	/**
	 * Matches enum names ignoring case, so "pk_fk" gives PK_FK. Null or unmatched text gives
	 * UNKNOWN instead of an exception.
	 */
	public static NodeType parse(final String value) {
		for (final NodeType nodeType : NodeType.values()) {
			if (nodeType.name().equalsIgnoreCase(value)) {
				return nodeType;
			}
		}
		return UNKNOWN;
	}

	public boolean isGroup() {
		return this == GROUP;
	}

	public boolean isTable() {
		return this == TABLE;
	}

	public boolean isGroupOutTable() {
		return this == GROUP_OUT_TABLE;
	}

	public boolean isForeignKey() {
		return this == FOREIGN_KEY;
	}

	public boolean isUnknown() {
		return this == UNKNOWN;
	}

	public boolean isAssociation() {
		return this == ASSOCIATION;
	}
}
