/*
 * Extends the progress spec with the state of an import or simulation run: the import type, a
 * simulation configuration string, error and warning counts, a failure flag, the row counter
 * result and sequence results keyed by Integer. Fields are plain values set and read by callers;
 * none of the setters check their input.
 */
package com.valbenia.addon.adix.common.ajax;

import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.adix.core.filerowcounter.FileRowCounterResult;
import com.valbenia.addon.adix.imports.bean.SequenceTableMappingResult;

import java.util.HashMap;
import java.util.Map;

public final class ImportProgressInformationSpec extends ProgressInformationSpec{
	

	private ImportType importType;

	private String configSimulation;
	/**
	 * Counts start at 0 and are replaced, not accumulated, by their setters.
	 */
	private int errors;
	private int warnings;
	private boolean importFail;
	private FileRowCounterResult fileRowCounterResult;
	/**
	 * Null until setSequenceImportNext is called.
	 */
	private Map<Integer,SequenceTableMappingResult> sequenceImportNext;

	
	public String getConfigSimulation() {
		return configSimulation;
	}


	public void setConfigSimulation(String configSimulation) {
		this.configSimulation = configSimulation;
	}


	/**
	 * @return the importType
	 */
	public ImportType getImportType() {
		return importType;
	}

	/**
	 * @param importType
	 *            the importType to set
	 */
	public void setImportType(ImportType importType) {
		this.importType = importType;
	}


	public boolean isImportFail() {
		return importFail;
	}


	public void setImportFail(boolean importFail) {
		this.importFail = importFail;
	}


	public void setSequenceImportNext(Map<Integer, SequenceTableMappingResult> sequenceImportNext){
		this.sequenceImportNext = sequenceImportNext;
	}

	public Map<Integer,SequenceTableMappingResult> getSequenceImportNext(){
		// When unset, a new empty map is returned on each call and not stored, so entries put into
		// it are lost; the setter is the way to keep them.
		return sequenceImportNext == null ? new HashMap<>() : sequenceImportNext; 
	}


	public int getErrors() {
		return errors;
	}

	public void setErrors(int errors) {
		this.errors = errors;
	}


	public int getWarnings() {
		return warnings;
	}


	public void setWarnings(int warnings) {
		this.warnings = warnings;
	}


	public FileRowCounterResult getFileRowCounterResult() {
		return fileRowCounterResult;
	}


	public void setFileRowCounterResult(FileRowCounterResult fileRowCounterResult) {
		this.fileRowCounterResult = fileRowCounterResult;
	}


}
