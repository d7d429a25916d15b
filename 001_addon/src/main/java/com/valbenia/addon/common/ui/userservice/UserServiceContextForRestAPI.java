/*
 * Supplies a UserServiceContext for calls that come through the REST layer. It is built from an
 * injected SessionContext plus a dataspace, dataset, table and, optionally, selected records that
 * the caller passes in. Repository, session and locale are read live from the SessionContext, and
 * home, adaptation and table come from the constructor. Every URL, UI-writer and sub-session
 * method except the four-argument getURLForResource returns null, and the authentication token
 * serves as the session id.
 */
package com.valbenia.addon.common.ui.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.instance.Repository;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.List;
import java.util.Locale;

public final class UserServiceContextForRestAPI extends UserServiceContext {

	private final SessionContext sessionContext;

	private final AdaptationHome dataSpace;

	private final Adaptation dataSet;

	private final AdaptationTable table;

	private final String authenToken;

	/**
	 * Not final and only set by the six-argument constructor. With the five-argument constructor
	 * it stays null, so getSelectedOccurrences returns null rather than an empty list.
	 */
	private List<Adaptation> selectedRecords;
    
	/**
	 * Leaves selectedRecords null. Use the six-argument form when the service needs a selection.
	 */
	protected UserServiceContextForRestAPI(String authenToken, SessionContext sessionContext, AdaptationHome dataSpace, Adaptation dataSet, AdaptationTable table) {
		this.sessionContext = sessionContext;

		this.dataSpace = dataSpace;
		this.dataSet = dataSet;
		this.table = table;
		this.authenToken = authenToken;
	}

	protected UserServiceContextForRestAPI(String authenToken, SessionContext sessionContext, AdaptationHome dataSpace, Adaptation dataSet, AdaptationTable table, List<Adaptation> selectedRecords) {
		this.sessionContext = sessionContext;
		this.dataSpace = dataSpace;
		this.dataSet = dataSet;
		this.table = table;
		this.authenToken = authenToken;
		this.selectedRecords = selectedRecords;
	}
	
	@Override
	public Repository getRepository() {

		return sessionContext.getRepository();
	}

	@Override
	public AdaptationHome getCurrentHome() {

		return dataSpace;
	}

	@Override
	public Adaptation getCurrentAdaptation() {

		return dataSet;
	}
	
	public AdaptationTable getTable() {
		
		return table;
	}
	
	@Override
	public Path getCurrentPath() {

		// No node path is tracked here. The table path is exposed through
		// getCurrentPathInAdaptation instead.
		return null;
	}

	@Override
	public Session getSession() {

		return sessionContext.getSession();
	}

	@Override
	public Locale getLocale() {

		return sessionContext.getLocale();
	}

	@Override
	public String getBaseResourceURL() {

		// Not Implemented.
		return null;
	}

	@Override
	public String getURLForResource(ResourceType resourceType, String resourceName) {

		// Not Implemented.
		return null;
	}

	@Override
	public String getURLForResource(ResourceType resourceType, String resourceName, Locale locale) {
		return null;
	}

	@Override
	public String getURLForResource(String moduleName, ResourceType resourceType, String resourceName) {

		// Not Implemented.
		return null;
	}

	@Override
	public boolean isCalledOnHierarchyNode() {

		return false;
	}

	@Override
	public Path getCurrentPathInAdaptation() {

		// Dereferences table, so this method requires a context built with a non-null table.
		return table.getTablePath();
	}

	@Override
	public boolean isCalledOnOccurrencePage() {

		return false;
	}

	@Override
	public List<Adaptation> getSelectedOccurrences() {

		return selectedRecords;
	}

	@Override
	public String getURLForSelection(Adaptation record) {

		// Not Implemented.
		return null;
	}

	@Override
	public String getURLForSelection(Adaptation table, Path ascendantPath) {

		// Not Implemented.
		return null;
	}

	@Override
	public UIHttpManagerComponent createWebComponentForSubSession() {

		// Not Implemented.
		return null;
	}

	@Override
	public UIServiceComponentWriter getUIComponentWriter() {

		// Not Implemented.
		return null;
	}

	@Override
	public SchemaNode getCurrentNode() {
		
		return null;
	}

	@Override
	public boolean isCalledOnInstance() {

		// A context created without a table reports true here. It is treated as a call on the
		// dataset as a whole.
		return table == null;
	}

	@Override
	public SchemaNode getCurrentTable() {

		// Like getCurrentPathInAdaptation, this method requires a non-null table.
		return table.getTableNode();
	}

	@Override
	public String getURLForResource(String moduleName, ResourceType etype, String keyfield, Locale loc) {

		// Returns keyfield unchanged instead of building a URL. moduleName, etype and loc are
		// ignored.
		return keyfield;
	}

	@Override
	public String getURLForForwardingToResource(String value) {
		
		return null;
	}

	@Override
	public String getSessionId() {
		// The session id is the authentication token given at construction, not an HTTP session
		// id.
		return authenToken;
	}

}
