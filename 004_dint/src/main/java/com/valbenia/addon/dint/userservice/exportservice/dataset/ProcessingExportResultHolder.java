/*
 * Carries the file written by a dataset export, along with the processing statistics inherited
 * from ProcessingResultHolder.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset;

import com.valbenia.addon.dint.userservice.dataset_common.ProcessingResultHolder;

import java.io.File;

/**
 * Holder for processing export statistics
 */
public class ProcessingExportResultHolder extends ProcessingResultHolder {
	/**
	 * Set once in the constructor and never reassigned.
	 */
	private final File exportFile;

	public ProcessingExportResultHolder(File exportFile) {
		super();
		this.exportFile = exportFile;
	}

	public File getExportFile() {
		return exportFile;
	}

}
