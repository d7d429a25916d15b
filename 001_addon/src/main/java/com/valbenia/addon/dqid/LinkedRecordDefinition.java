/*
 * Describes how linked records are configured: an optional activation message, a list of option
 * parameters, and a map from option value to the reference path used for that option.
 */
package com.valbenia.addon.dqid;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LinkedRecordDefinition {

	private final UserMessage activeDescription;

	private final List<ParameterDefinition> options = new ArrayList<>();

	private final Map<String, Path> referencePaths = new LinkedHashMap<>();

	public LinkedRecordDefinition() {
		// Leaves the activation message unset, so getActivationMessage returns null.
		this(null);
	}

	public LinkedRecordDefinition(final UserMessage activeDescription) {
		this.activeDescription = activeDescription;
	}

	public UserMessage getActivationMessage() {
		return this.activeDescription;
	}

	public void addOption(final ParameterDefinition options) {
		this.options.add(options);
	}

	public List<ParameterDefinition> getOptions() {
		return this.options;
	}

	public void addReferencePath(final String optionValue, final Path path) {
		// A second path for the same option value replaces the first; an unknown option value
		// gives null from getReferencePath.
		this.referencePaths.put(optionValue, path);
	}

	public Path getReferencePath(final String optionValue) {
		return this.referencePaths.get(optionValue);
	}

}
