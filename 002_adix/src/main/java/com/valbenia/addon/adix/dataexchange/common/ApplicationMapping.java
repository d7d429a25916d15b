package com.valbenia.addon.adix.dataexchange.common;

import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XMLPath;
import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XPath;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Defines the application mapping definition used in import / export data
 * 
 * Stores all data that are used in mapping (Mapping definition, source path,
 * target path)
 */
public final class ApplicationMapping {
	/** Source application access point. */
	private DataExchange_Application sourceApplication;

	/** Target application access point. */
	private DataExchange_Application targetApplication;

	/** Table mapping definition list. */
	private List<? extends TableMapping> tableMappings;

	/** XML path list in the case of Export application into XML format. */
	private Set<XMLPath> selectedTablePaths;

	/** Root paths in the case of Import application into XML format. */
	private Set<XPath> rootPaths;

	/**
	 * Gets the Source Application access point used in mapping.
	 * 
	 * @return DataExchange_Application
	 */
	public DataExchange_Application getSourceApplication() {
		return sourceApplication;
	}

	/**
	 * Sets the Source Application access point used in mapping.
	 * 
	 * @param sourceApplication
	 *            Source Application access point
	 */
	public void setSourceApplication(
			final DataExchange_Application sourceApplication) {
		// Stored as given, with no null check; the same holds for the target application.
		this.sourceApplication = sourceApplication;
	}

	/**
	 * Gets the Target Application access point used in mapping.
	 * 
	 * @return DataExchange_Application
	 */
	public DataExchange_Application getTargetApplication() {
		return targetApplication;
	}

	/**
	 * Sets the Target Application access point used in mapping.
	 * 
	 * @param targetApplication
	 *            Target Application access point
	 */
	public void setTargetApplication(
			final DataExchange_Application targetApplication) {
		this.targetApplication = targetApplication;
	}

	/**
	 * Gets the list of Table Mapping used in mapping.
	 * 
	 * @return List<? extends TableMapping>
	 */
	public List<? extends TableMapping> getTableMappings() {
		// When no list was set, a new empty list is returned on each call, so anything added to it
		// is not kept. Once a list is set, that same list object is returned.
		if (tableMappings == null) {
			return new ArrayList<TableMapping>();
		} else {
			return tableMappings;
		}
	}

	/**
	 * Sets the list of Table Mapping used in mapping.
	 * 
	 * @param tableMappings
	 *            List of Table Mapping
	 */
	public void setTableMappings(final List<? extends TableMapping> tableMappings) {
		// Null is accepted; getTableMappings then falls back to an empty list.
		this.tableMappings = tableMappings;
	}

	/**
	 * Only used in Export to XML application. XML Table Path is configured in
	 * Export Wizard step by step.
	 * 
	 * @return the selectedTablePaths
	 */
	public Set<XMLPath> getSelectedTablePaths() {
		// Unlike getTableMappings, this returns null when nothing was set, so callers must check
		// for null.
		return selectedTablePaths;
	}

	/**
	 * @param selectedTablePaths
	 *            the selectedTablePaths to set
	 */
	public void setSelectedTablePaths(final Set<XMLPath> selectedTablePaths) {
		this.selectedTablePaths = selectedTablePaths;
	}

	/**
	 * Only used in Import from XML application. Root Paths are built from Table
	 * Mapping configured.
	 * 
	 * @return the rootPaths
	 */
	public Set<XPath> getRootPaths() {
		// Returns null when nothing was set; no empty default is applied here.
		return rootPaths;
	}

	/**
	 * @param rootPaths
	 *            the rootPaths to set
	 */
	public void setRootPaths(final Set<XPath> rootPaths) {
		this.rootPaths = rootPaths;
	}
}
