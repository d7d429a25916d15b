package com.valbenia.addon.hmfh;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * Contains results of the import.
 * </p>
 */
public final class HmfhImportResult {

	/**
	 * Name of dataset mapping in import.
	 **/
	private String datasetMappingName;

	/**
	 * Description of results in each table.
	 **/
	private List<HmfhImportResultForTable> importResults;

	/**
	 * Array of dimensions which was in import file, but does not exist in current
	 * EBX5 hierarchies.
	 **/
	private List<String> dimensionsNotImported;

	/**
	 * Array of represent a list of import parameters (business dimension or time
	 * dimension) and their metadata, which contain unsupported tags. These elements
	 * will be not imported and user should be aware about this fact. For example:
	 * <user friendly name> Key, <user friendly name> Description of business
	 * dimension.
	 **/
	private Set<String> unsupportedTags;

	/**
	 * Errors and warnings occurred during the import.
	 **/
	private UserMessageList userMessages;

	private String application;

	/**
	 * Collections start empty and names start empty. The userMessages field stays null until
	 * setUserMessages is called, so callers must check it.
	 */
	public HmfhImportResult() {
		this.importResults = new ArrayList<>();
		this.dimensionsNotImported = new ArrayList<>();
		this.unsupportedTags = new HashSet<>();
		this.userMessages = null;
		this.application = "";
		this.datasetMappingName = "";
	}

	// GetMethod

	public String getApplication() {
		return this.application;
	}

	public String getDatasetMappingName() {
		return this.datasetMappingName;
	}

	/**
	 * The getters return the stored collections themselves, so callers can add entries in place.
	 */
	public List<String> getDimensionsNotImported() {
		return this.dimensionsNotImported;
	}

	public List<HmfhImportResultForTable> getImportResultsForTables() {
		return this.importResults;
	}

	/**
	 * This is a set, so a tag reported twice is kept once.
	 */
	public Set<String> getUnsupportedTags() {
		return this.unsupportedTags;
	}

	public UserMessageList getUserMessages() {
		return this.userMessages;
	}

	// SetMethod

	public void setApplication(String application) {
		this.application = application;
	}

	public void setDatasetMappingName(String datasetName) {
		this.datasetMappingName = datasetName;
	}

	public void setDimensionsNotImported(List<String> dimensionsNotImported) {
		this.dimensionsNotImported = dimensionsNotImported;
	}

	public void setImportResultsForTables(List<HmfhImportResultForTable> importResults) {
		this.importResults = importResults;
	}

	/**
	 * The setters replace the stored reference, and a null passed in is returned as is by the
	 * matching getter.
	 */
	public void setUnsupportedTags(Set<String> unsupportedTags) {
		this.unsupportedTags = unsupportedTags;
	}

	public void setUserMessages(UserMessageList userMessages) {
		this.userMessages = userMessages;
	}
}
