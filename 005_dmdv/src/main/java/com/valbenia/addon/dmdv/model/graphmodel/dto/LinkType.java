/*
 * Kinds of graph link. parse ignores case, so "tree" gives TREE, and null or unmatched text gives
 * UNKNOWN.
 */
package com.valbenia.addon.dmdv.model.graphmodel.dto;

public enum LinkType {

	LINE, TREE, GROUP, UNKNOWN;

	public static LinkType parse(final String value) {
		for (final LinkType linkType : LinkType.values()) {
			if (linkType.name().equalsIgnoreCase(value)) {
				return linkType;
			}
		}
		return UNKNOWN;
	}

	public boolean isGroup() {
		return this == GROUP;
	}
}
