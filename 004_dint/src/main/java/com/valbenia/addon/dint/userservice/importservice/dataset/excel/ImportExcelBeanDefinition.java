/*
 * Holds the settings of an Excel dataset import, with defaults set in the constructor and in field
 * initializers. Besides the uploaded source file and the target table mappings, it carries the
 * import mode and parsing flags. It also holds the target dataset and dataspace as strings, the
 * current step as a string, a template reference, and validation and simulation-stop settings. The
 * class only stores values and checks none of them.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.excel;

import com.valbenia.addon.dint.schema.config.bean.TableMappingBean;
import com.valbenia.schema.types.file.UploadedFile;

import java.util.List;

public class ImportExcelBeanDefinition {
	private UploadedFile importedSource;
	/**
	 * Null until set; neither the constructor nor an initializer supplies a list.
	 */
	private List<TableMappingBean> targetTables;
	private String fileEncoding;
	private boolean checkEmptyOrNullPrimaryKey;
	private boolean ignoreTableFailure;
	private String importMode;
	private String listSeparator;
	private boolean caseSensitiveCompareHeader;
	/**
	 * Defaults to true through its initializer. The other booleans not set in the constructor
	 * start as false.
	 */
	private boolean includeColumnHeader = true;
	private boolean ignoreTheEmptyOrNullValues;
	private String dataset;
	private String dataspace;
	/**
	 * Holds a StateBean constant's name rather than the enum itself, so comparisons go through
	 * StateBean.X.name(); setState accepts any string.
	 */
	private String state;
	private String loadUserTemplate;

	private boolean downloadInvalidDataFile;

	// Validation options
	private boolean skipReportForNonBlockingConstraint;
	private boolean validateRecordOnly;
	/**
	 * These three counts are never initialized here, so they start at 0.
	 */
	private int simulationStopped;
	private int simulationStoppedError;
	private int simulationStoppedWarning;

	/**
	 * Step names whose name() values are stored in state; a new instance starts at DISPLAY_STEP.
	 */
	public enum StateBean {
		DISPLAY_STEP, MAPPING_STEP
	}

	/**
	 * Defaults: import mode "UPDATE_OR_INSERT", case-insensitive header comparison, empty or null
	 * primary keys checked, table failures ignored, empty or null values ignored, no invalid-data
	 * download. Fields not set here, such as fileEncoding, listSeparator, dataset, dataspace and
	 * loadUserTemplate, stay null.
	 */
	public ImportExcelBeanDefinition() {
		this.importMode = "UPDATE_OR_INSERT";
		this.caseSensitiveCompareHeader = false;
		this.checkEmptyOrNullPrimaryKey = true;
		this.ignoreTableFailure = true;
		this.state = StateBean.DISPLAY_STEP.name();
		this.ignoreTheEmptyOrNullValues = true;
		this.downloadInvalidDataFile = false;
	}

	public final boolean isSkipReportForNonBlockingConstraint() {
		return skipReportForNonBlockingConstraint;
	}

	public final void setSkipReportForNonBlockingConstraint(boolean skipReportForNonBlockingConstraint) {
		this.skipReportForNonBlockingConstraint = skipReportForNonBlockingConstraint;
	}

	public final boolean isValidateRecordOnly() {
		return validateRecordOnly;
	}

	public final void setValidateRecordOnly(boolean validateRecordOnly) {
		this.validateRecordOnly = validateRecordOnly;
	}

	public final int getSimulationStopped() {
		return simulationStopped;
	}

	public final void setSimulationStopped(int simulationStopped) {
		this.simulationStopped = simulationStopped;
	}

	public final int getSimulationStoppedError() {
		return simulationStoppedError;
	}

	public final void setSimulationStoppedError(int simulationStoppedError) {
		this.simulationStoppedError = simulationStoppedError;
	}

	public final int getSimulationStoppedWarning() {
		return simulationStoppedWarning;
	}

	public final void setSimulationStoppedWarning(int simulationStoppedWarning) {
		this.simulationStoppedWarning = simulationStoppedWarning;
	}

	public String getListSeparator() {
		return listSeparator;
	}

	public void setListSeparator(String listSeparator) {
		this.listSeparator = listSeparator;
	}

	public String getLoadUserTemplate() {
		return loadUserTemplate;
	}

	public void setLoadUserTemplate(String loadUserTemplate) {
		this.loadUserTemplate = loadUserTemplate;
	}

	public UploadedFile getImportedSource() {
		return importedSource;
	}

	public void setImportedSource(UploadedFile importedSource) {
		this.importedSource = importedSource;
	}

	public List<TableMappingBean> getTargetTables() {
		return targetTables;
	}

	public void setTargetTables(List<TableMappingBean> targetTables) {
		this.targetTables = targetTables;
	}

	public String getFileEncoding() {
		return fileEncoding;
	}

	public void setFileEncoding(String fileEncoding) {
		this.fileEncoding = fileEncoding;
	}

	public boolean isCheckEmptyOrNullPrimaryKey() {
		return checkEmptyOrNullPrimaryKey;
	}

	public void setCheckEmptyOrNullPrimaryKey(boolean checkEmptyOrNullPrimaryKey) {
		this.checkEmptyOrNullPrimaryKey = checkEmptyOrNullPrimaryKey;
	}

	public boolean isIgnoreTableFailure() {
		return ignoreTableFailure;
	}

	public void setIgnoreTableFailure(boolean ignoreTableFailure) {
		this.ignoreTableFailure = ignoreTableFailure;
	}

	public String getImportMode() {
		return importMode;
	}

	public void setImportMode(String importMode) {
		this.importMode = importMode;
	}

	public boolean isCaseSensitiveCompareHeader() {
		return caseSensitiveCompareHeader;
	}

	public void setCaseSensitiveCompareHeader(boolean caseSensitiveCompareHeader) {
		this.caseSensitiveCompareHeader = caseSensitiveCompareHeader;
	}

	public boolean isIncludeColumnHeader() {
		return includeColumnHeader;
	}

	public void setIncludeColumnHeader(boolean includeColumnHeader) {
		this.includeColumnHeader = includeColumnHeader;
	}

	public String getDataset() {
		return dataset;
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	public String getDataspace() {
		return dataspace;
	}

	public void setDataspace(String dataspace) {
		this.dataspace = dataspace;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public boolean isIgnoreTheEmptyOrNullValues() {
		return ignoreTheEmptyOrNullValues;
	}

	public void setIgnoreTheEmptyOrNullValues(boolean ignoreTheEmptyOrNullValues) {
		this.ignoreTheEmptyOrNullValues = ignoreTheEmptyOrNullValues;
	}

	public boolean isDownloadInvalidDataFile() {
		return downloadInvalidDataFile;
	}

	public void setDownloadInvalidDataFile(boolean downloadInvalidDataFile) {
		this.downloadInvalidDataFile = downloadInvalidDataFile;
	}
}
