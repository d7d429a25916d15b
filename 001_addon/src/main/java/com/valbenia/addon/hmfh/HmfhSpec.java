package com.valbenia.addon.hmfh;

import com.onwbp.adaptation.Adaptation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Common settings shared by import and export; HmfhImportSpec and HmfhExportSpec extend this
 * class.
 */
public class HmfhSpec {

	/*** Error logging. */
	private boolean usingLog;

	/*** Application. */
	private String application;

	/*** List of dimensions. */
	private List<String> dimensions;

	/*** dataset used. */
	private Adaptation currentDataset;

	/*** datasetMapping used. */
	private Adaptation datasetMapping;

	/*** current locale. */
	private Locale currentLocale;

	/**
	 * Dataset and mapping start null and the locale starts as Locale.US, so their getters may
	 * return null until the setters are called.
	 */
	public HmfhSpec() {
		this.application = "";
		this.dimensions = new ArrayList<>();
		this.usingLog = false;
		this.currentDataset = null;
		this.datasetMapping = null;
		this.currentLocale = Locale.US;
	}

	// GetMethod

	/**
	 * Whether or not logging should be used.
	 * 
	 * @return true if and only if logging should be used.
	 **/
	public boolean isUsingLog() {
		return this.usingLog;
	}

	/**
	 * Name of current application.
	 * 
	 * @return currentApplication.
	 */
	public String getApplication() {
		return this.application;
	}

	/**
	 * List of dimensions.
	 * 
	 * @return List of dimensions.
	 */
	public List<String> getDimensions() {
		// Returns the stored list itself, so changes made by the caller show up here.
		return this.dimensions;
	}

	/**
	 * Dataset in use.
	 * 
	 * @return currentDataset.
	 */
	public Adaptation getCurrentDataset() {
		return this.currentDataset;
	}

	/**
	 * Current locale.
	 * 
	 * @return currentLocale.
	 */
	public Locale getCurrentLocale() {
		return this.currentLocale;
	}

	/**
	 * Mapping used for import/export.
	 * 
	 * @return datasetMapping.
	 */
	public Adaptation getDatasetMapping() {
		return this.datasetMapping;
	}

	// SetMethod

	/**
	 * Whether or not logging should be used.
	 * 
	 * @param usingLog Logging flag.
	 **/
	public void setUsingLog(boolean usingLog) {
		this.usingLog = usingLog;
	}

	/**
	 * Name of current application.
	 * 
	 * @param application currentApplication
	 */
	public void setApplication(String application) {
		this.application = application;
	}

	/**
	 * List of dimensions.
	 * 
	 * @param dimensions
	 */
	public void setDimensions(List<String> dimensions) {
		this.dimensions = dimensions;
	}

	/**
	 * Dataset in use.
	 * 
	 * @param currentDataset
	 */
	public void setCurrentDataset(Adaptation currentDataset) {
		this.currentDataset = currentDataset;
	}

	/**
	 * Current locale.
	 * 
	 * @param currentLocale
	 */
	public void setCurrentLocale(Locale currentLocale) {
		this.currentLocale = currentLocale;
	}

	/**
	 * Mapping used for import/export.
	 * 
	 * @param datasetMapping
	 */
	public void setDatasetMapping(Adaptation datasetMapping) {
		this.datasetMapping = datasetMapping;
	}

	@Override
	public String toString() {
		// A null dataset, mapping or locale prints as "null" instead of being dereferenced. For
		// example, a fresh spec gives " - [] - false - null - null - en".
		return this.application + " - " + this.dimensions +  " - " + this.usingLog + " - "
				+ (this.currentDataset == null ? null : this.currentDataset.getAdaptationName().getStringName()) + " - "
				+ (this.datasetMapping == null ? null : this.datasetMapping.getAdaptationName().getStringName()) + " - "
				+ (this.currentLocale == null ? null : this.currentLocale.getLanguage());
	}
}
