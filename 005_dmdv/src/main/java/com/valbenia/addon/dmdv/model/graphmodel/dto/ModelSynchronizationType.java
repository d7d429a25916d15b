/*
 * Synchronization states for a model item. parse ignores case and, having no UNKNOWN value,
 * returns UNCHANGED for null or unmatched text.
 */
package com.valbenia.addon.dmdv.model.graphmodel.dto;

public enum ModelSynchronizationType {

	UNCHANGED, UPDATE, DELETE, CREATE;

	public static ModelSynchronizationType parse(String type) {
		for (final ModelSynchronizationType usage : ModelSynchronizationType.values()) {
			if (usage.name().equalsIgnoreCase(type)) {
				return usage;
			}
		}
		return UNCHANGED;
	}

	public boolean isCreate() {
		return this == CREATE;
	}
}
