/*
 * Holds the options for a transfer between tables: a mode string, source and target table lists,
 * and three behaviour flags. It is a plain mutable holder with no checks.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig;

import java.util.List;

public final class EBXTransferOption {

	private String transferMode;
	/**
	 * The lists are kept by reference. Setters store the caller's list and getters return it, so
	 * changes made on either side are seen by both. Both lists are null until set.
	 */
	private List<TableOption> sources;
	private List<TableOption> targets;
	private boolean includeComputedValues;
	private boolean ignoreTheEmptyOrNullValues;
	private boolean checkEmptyOrNullPrimaryKey;

	public String getTransferMode() {
		return transferMode;
	}

	public void setTransferMode(String transferMode) {
		this.transferMode = transferMode;
	}

	public List<TableOption> getSources() {
		return sources;
	}

	public void setSources(List<TableOption> sources) {
		this.sources = sources;
	}

	public List<TableOption> getTargets() {
		return targets;
	}

	public void setTargets(List<TableOption> targets) {
		this.targets = targets;
	}

	/**
	 * The boolean accessors here use the get prefix rather than is, unlike the other option
	 * holders. This matters for any code that finds accessors by name.
	 */
	public boolean getIncludeComputedValues() {
		return includeComputedValues;
	}

	public void setIncludeComputedValues(boolean includeComputedValues) {
		this.includeComputedValues = includeComputedValues;
	}

	public boolean getIgnoreTheEmptyOrNullValues() {
		return ignoreTheEmptyOrNullValues;
	}

	public void setIgnoreTheEmptyOrNullValues(boolean ignoreTheEmptyOrNullValues) {
		this.ignoreTheEmptyOrNullValues = ignoreTheEmptyOrNullValues;
	}

	public boolean getCheckEmptyOrNullPrimaryKey() {
		return checkEmptyOrNullPrimaryKey;
	}

	public void setCheckEmptyOrNullPrimaryKey(boolean checkEmptyOrNullPrimaryKey) {
		this.checkEmptyOrNullPrimaryKey = checkEmptyOrNullPrimaryKey;
	}

}
