/*
 * Adds one mutable file slot to the table step state; it stays null until a step sets it.
 */
package com.valbenia.addon.dint.userservice;

import java.io.File;

/**
 * State shared by the steps of a table export: that of every table step, and the file the
 * processing step produced for the result step to offer.
 */
public class TableExportStepContext extends TableStepContext {
	private File file;

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}
}
