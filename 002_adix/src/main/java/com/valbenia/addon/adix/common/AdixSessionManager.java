/*
 * Keeps the state of the import and export wizards for one user session in a single string-keyed
 * map, held by one manager stored under the "sessionManager" session attribute. Callers obtain it
 * through initInSession, then read and write typed values through paired getters and savers, each
 * tied to a fixed key. When a key is absent, some getters return a fresh default that is not
 * stored, so changes to it are lost until a saver is called. Others store the default, so later
 * calls share it.
 */
package com.valbenia.addon.adix.common;

import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.commons.fileupload.FileItem;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.dao.SpecFileColumn;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdixSessionManager {

	/**
	 * Holds values of many types under string keys; each getter casts, so a value saved under a
	 * key must have the type its getter expects or a ClassCastException follows.
	 */
	private final Map<String, Object> mapSession = new HashMap<>();

	/**
	 * Returns the manager already in the session, or creates one and stores it, so repeated calls
	 * within a session share the same map.
	 */
	public static AdixSessionManager initInSession(Session session) {
		AdixSessionManager sessionManager = (AdixSessionManager) session.getAttribute("sessionManager");
		if (sessionManager != null) {
			return sessionManager;
		}
		sessionManager = new AdixSessionManager();
		session.setAttribute("sessionManager", sessionManager);
		return sessionManager;
	}

	private AdixSessionManager() {
	}

	public void setData(final String key, final Object value) {
		this.mapSession.put(key, value);
	}

	public Object getData(final String key) {
		return this.mapSession.get(key);
	}
	
	
	/**
	 * Creates and stores an empty list on first use, so callers can append to the returned list
	 * and the change stays in the session.
	 */
	@SuppressWarnings("unchecked")
	public List<TableMapping> getImportedTableMappings(){
		final String key = "sequenceImport.importedTableMapping";
		List<TableMapping> data = (List<TableMapping>) getData(key);
		if(data == null){
			data = new ArrayList<>();
			setData(key, data);
		}
		return data;
	}
	
	/**
	 * Returns null when nothing has been recorded, otherwise the most recently appended mapping.
	 */
	public TableMapping getLastImportedTableMapping(){
		final List<TableMapping> data = getImportedTableMappings();
		return data.isEmpty()?null:data.get(data.size()-1);
	}
	
	/**
	 * Clears the map of the manager stored in the given session, which need not be this instance;
	 * the manager itself stays in the session.
	 */
	public void releaseAllSessions(Session session) {
		AdixSessionManager sessionManager = (AdixSessionManager) session.getAttribute("sessionManager");
		if (sessionManager != null) {
			sessionManager.mapSession.clear();
		}
	}

	public void releaseSession(String sessionKey) {
		if (this.mapSession != null && this.mapSession.containsKey(sessionKey)) {
			this.mapSession.remove(sessionKey);
		}
	}

	public void setErrorMessage(final UserMessage errorMessage) {
		this.mapSession.put("error", errorMessage);
	}

	public UserMessage getErrorMessage() {
		final Object error = this.mapSession.get("error");
		return error == null ? null : (UserMessage) error;
	}

	/**
	 * When no patterns are saved, the empty list returned is not stored; changes reach the session
	 * only through saveDatePatterns.
	 */
	@SuppressWarnings("unchecked")
	public List<DatePattern> getDatePatterns() {
		final Object datePatterns = this.mapSession.get("datePattern");
		return datePatterns == null ? new ArrayList<DatePattern>() : (List<DatePattern>) datePatterns;
	}

	/**
	 * Stores a copy in a new list, so later changes to the passed collection do not affect the
	 * session.
	 */
	public void saveDatePatterns(final Collection<DatePattern> datePatterns) {
		this.mapSession.put("datePattern", new ArrayList<>(datePatterns));
	}

	public DatePattern getDefaultDatePattern() {
		final Object datePatterns = this.mapSession.get("defaultDatePattern");
		return datePatterns == null ? null : (DatePattern) datePatterns;
	}

	public void saveDefaultDatePattern(DatePattern pattern) {
		this.mapSession.put("defaultDatePattern", pattern);
	}

	/**
	 * Export
	 */
	public UserMessageList getExportErrorMessageFromSession() {
		if (this.mapSession.get("exportErrorMessage") == null) {
			return new UserMessageList();
		}
		return (UserMessageList) this.mapSession.get("exportErrorMessage");
	}

	/**
	 * Defaults to false when no flag has been saved.
	 */
	public boolean isExportError() {
		if (this.mapSession.get("isExportError") == null) {
			return false;
		}
		return (Boolean) this.mapSession.get("isExportError");
	}

	public void setExportErrorToSession(final Boolean isExportError) {
		this.mapSession.put("isExportError", isExportError);
	}

	public void setExportErrorMessageToSession(UserMessageList msgErrors) {
		this.mapSession.put("exportErrorMessage", msgErrors);
	}

	/**
	 * When no form is saved, a new empty form is returned but not stored; a saved object of
	 * another type raises an AdixException.
	 */
	public ExportFormHandling getExportFormHandlingFromSession() throws AdixException {
		if (this.mapSession.get("exportForm") == null) {
			return new ExportFormHandling();
		}
		return AdixDataAccessUtils.getInstance().getExportFormHandling(this.mapSession.get("exportForm"));
	}

	public void saveExportFormHandlingToSession(ExportFormHandling form) {
		this.mapSession.put("exportForm", form);
	}

	public MappingSheetTables getMappingForExport() {
		return (MappingSheetTables) this.mapSession.get("exportMapping");
	}

	public void saveMappingForExport(MappingSheetTables mapping) {
		this.mapSession.put("exportMapping", mapping);
	}

	public DEXInterfaceConfigurationBean getExportPreference() {
		final Object pref = this.mapSession.get("preferences");
		return pref == null ? null : (DEXInterfaceConfigurationBean) pref;
	}

	public void saveExportPreference(DEXInterfaceConfigurationBean pref) {
		this.mapSession.put("preferences", pref);
	}

	/**
	 * Import
	 */
	public void initSessionForImport() {
		// Replaces the form, mapping and preference entries with new instances, so import state
		// left under those keys is discarded. The new preference also replaces any export
		// preference, since both use the "preferences" key.
		FormHandling formHandling = new ImportFormHandling();
		MappingSheetTables mapping = new MappingSheetTables();
		DEXInterfaceConfigurationBean preference = new DEXInterfaceConfigurationBean("");
		saveFormHandling(formHandling);
		saveMappingSheetTables(mapping);
		saveImportPreference(preference);
	}

	public FileItem getUploadFile() {
		final Object fileUpload = this.mapSession.get("fileUpload");
		return fileUpload == null ? null : (FileItem) fileUpload;
	}

	public void saveUploadFile(FileItem uploadFile) {
		this.mapSession.put("fileUpload", uploadFile);
	}

	/**
	 * Returns a new map, not stored, when none is saved; saveSpecFileColumn puts the map back
	 * after adding to it.
	 */
	@SuppressWarnings("unchecked")
	public Map<Integer, SpecFileColumn> getSpecFileColumn() {
		final Object mapFileColumn = this.mapSession.get("specFileColumn");
		return mapFileColumn == null ? new HashMap<Integer, SpecFileColumn>()
		        : (Map<Integer, SpecFileColumn>) mapFileColumn;
	}

	/**
	 * Adds or replaces the column at the given index, then puts the map under its key, so the
	 * first save creates the entry.
	 */
	public void saveSpecFileColumn(Integer index, SpecFileColumn specFileColumn) {
		final Map<Integer, SpecFileColumn> mapFileColumn = getSpecFileColumn();
		mapFileColumn.put(index, specFileColumn);
		this.mapSession.put("specFileColumn", mapFileColumn);
	}

	// Import preference
	public void savePrefNamesIntoSession(Set<String> setPrefNames) {
		this.mapSession.put("prefNames", setPrefNames);
	}

	@SuppressWarnings("unchecked")
	public Set<String> getPrefNamesFromSession() {
		final Object prefNames = this.mapSession.get("prefNames");
		return prefNames == null ? new HashSet<String>() : (Set<String>) prefNames;
	}

	public void saveDeleteCurrentPrefIntoSession(Boolean isDeleted) {
		this.mapSession.put("deleteCurrentPref", isDeleted);
	}

	/**
	 * Defaults to Boolean.FALSE when nothing is saved.
	 */
	public Boolean getDeleteCurrentPref() {
		final Boolean isDeleted = (Boolean) this.mapSession.get("deleteCurrentPref");
		return isDeleted == null ? Boolean.FALSE : isDeleted;
	}

	public void saveRecreatePrefIntoSession(DEXInterfaceConfigurationBean clonePref) {
		this.mapSession.put("recreatePref", clonePref);
	}

	public DEXInterfaceConfigurationBean getRecreatePrefFromSession() {
		final Object clonePref = this.mapSession.get("recreatePref");
		return clonePref == null ? null : (DEXInterfaceConfigurationBean) clonePref;
	}

	/**
	 * Adds to the stored set in place, because getChangeMappingTblKeys creates and stores the set
	 * on first use; a key already present is kept once.
	 */
	public void saveChangeMappingTblKey(Integer keyTbl) {
		Set<Integer> keyTbls = getChangeMappingTblKeys();
		keyTbls.add(keyTbl);
	}

	@SuppressWarnings("unchecked")
	public Set<Integer> getChangeMappingTblKeys() {
		Object tblChangeMapping = this.mapSession.get("tblChangeMapping");
		if (tblChangeMapping == null) {
			tblChangeMapping = new HashSet<Integer>();
			this.mapSession.put("tblChangeMapping", tblChangeMapping);
		}
		return (Set<Integer>) tblChangeMapping;
	}

	public void saveActionPreference(String action) {
		this.mapSession.put("action", action);
	}

	/**
	 * Stores and returns an empty string when no action has been saved, so the result is never
	 * null.
	 */
	public String getActionPreference() {
		Object actionPref = this.mapSession.get("action");
		if (actionPref == null) {
			actionPref = "";
			this.mapSession.put("action", actionPref);
		}
		return (String) actionPref;
	}

	public FormHandling getFormHandling() {
		final Object formHandling = this.mapSession.get("form");
		return formHandling == null ? null : (FormHandling) formHandling;
	}

	public void saveFormHandling(FormHandling formHandling) {
		this.mapSession.put("form", formHandling);
	}
	
	/**
	 * Reads the same "preferences" entry as getExportPreference, so it may return a bean saved by
	 * the export side.
	 */
	public DEXInterfaceConfigurationBean getImportPreference() {
		final Object pref = this.mapSession.get("preferences");
		return pref == null ? null : (DEXInterfaceConfigurationBean) pref;
	}

	public void saveImportPreference(DEXInterfaceConfigurationBean pref) {
		this.mapSession.put("preferences", pref);
	}
	
	/**
	 * Returns a new mapping, not stored, when none is saved; the private saveMappingSheetTables,
	 * called only from initSessionForImport, is what stores one.
	 */
	public MappingSheetTables getImportMapping() {
		final Object mapping = this.mapSession.get("mapping");
		return mapping == null?new MappingSheetTables():(MappingSheetTables) mapping;
	}

	private void saveMappingSheetTables(MappingSheetTables mapping) {
		this.mapSession.put("mapping", mapping);
	}
	
	/**
	 * Returns an empty string when absent, otherwise the string form of the saved value.
	 */
	public String getPreferenceNameExisted() {
		return this.mapSession.get("preferenceNameExisted") == null?"":this.mapSession.get("preferenceNameExisted").toString();
	}

	public void setPreferenceNameExisted(String prefName){
		this.mapSession.put("preferenceNameExisted", prefName);
	}
	
}
