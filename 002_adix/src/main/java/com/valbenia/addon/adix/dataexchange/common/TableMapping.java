package com.valbenia.addon.adix.dataexchange.common;

import com.valbenia.schema.Path;

/**
 * Defines the mapping between 2 tables from the source application to the target application.
 */

public class TableMapping {
	/** Source Table Path. */
	private Path sourceTablePath;

	/** Target Table Path. */
	private Path targetTablePath;

	/**
	 * Gets the Source Table path for mapping.
	 *
	 * @return Path
	 */
	public Path getSourceTablePath() {
		// Null until the setter is called; no default path is applied.
		return sourceTablePath;
	}

	/**
	 * Sets the Source Table path for mapping.
	 *
	 * @param sourceTablePath The Source Table Path
	 */
	public void setSourceTablePath(final Path sourceTablePath) {
		// Any path is accepted, including null. Nothing checks it against the target path.
		this.sourceTablePath = sourceTablePath;
	}

	/**
	 * Gets the Target Table path for mapping.
	 *
	 * @return Path
	 */
	public Path getTargetTablePath() {
		return targetTablePath;
	}

	/**
	 * Sets the Target Table path for mapping.
	 *
	 * @param targetTablePath The Target Table Path
	 */
	public void setTargetTablePath(final Path targetTablePath) {
		// Set independently of the source path, so a mapping can hold only one side.
		this.targetTablePath = targetTablePath;
	}


}
