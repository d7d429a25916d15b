/*
 * Pairs a step name with its label as two strings; a list of these describes a path one step at a
 * time, as RecordBean's table paths do.
 */
package com.valbenia.addon.dmdv.model.incremental.uibean;

/**
 * One labelled step of a path: its name (a node name or a key) and its label. Equality and hash
 * depend on both.
 */
public final class StepInfo {

	private String name;

	private String label;

	public StepInfo() {
		super();
	}

	public StepInfo(final String argName, final String argLabel) {
		name = argName;
		label = argLabel;
	}

	public String getName() {
		return name;
	}

	public void setName(final String argName) {
		name = argName;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(final String argLabel) {
		label = argLabel;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds in the name and then the label with the multiplier 31, null counting as 0, so the
		// hash agrees with equals.
		result = prime * result + (name == null ? 0 : name.hashCode());
		result = prime * result + (label == null ? 0 : label.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		final StepInfo other = (StepInfo) obj;
		// The same name with a different label is a different step, so ("T", "Table") differs from
		// ("T", "Tables").
		return (name == null ? other.name == null : name.equals(other.name))
				&& (label == null ? other.label == null : label.equals(other.label));
	}
}
