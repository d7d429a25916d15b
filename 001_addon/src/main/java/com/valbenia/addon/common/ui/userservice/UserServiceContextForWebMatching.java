/*
 * Builds a UserServiceContext for matching services, adding a stored table node and an optional
 * table path over what the plain web variant keeps. Two explicit constructors serve callers
 * without a request and leave serviceContext null. The request constructor copies home,
 * repository, adaptation, selection, table, path, session and locale, and sets the call-specific
 * ones to null for a dataspace-level call. getCurrentPathInAdaptation prefers the explicit table
 * path and otherwise falls back to the ServiceContext. Resource URLs, UI writer, current node and
 * isCalledOnInstance tolerate a null serviceContext; the remaining delegations do not.
 */
package com.valbenia.addon.common.ui.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.CommonException;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public final class UserServiceContextForWebMatching extends UserServiceContext {

	private final ServiceContext serviceContext;

	private final Repository repository;

	private final AdaptationHome currentHome;

	private final SchemaNode currentTable;

	private final Adaptation currentAdaptation;

	private final List<Adaptation> selectedRecords;

	private final Path currentPath;

	/**
	 * Not final and set only by the nine-argument constructor. When it is null,
	 * getCurrentPathInAdaptation reads from serviceContext.
	 */
	private Path currentTablePath;

	private final Session session;

	private final Locale locale;

	/**
	 * Leaves currentTablePath null. getCurrentPathInAdaptation then reads from serviceContext,
	 * which this constructor sets to null.
	 */
	protected UserServiceContextForWebMatching(Repository repository, AdaptationHome currentHome, SchemaNode currentTable, List<Adaptation> selectedRecords, Adaptation currentAdaptation,
			Path currentPath, Session session, Locale locale) {

		this.serviceContext = null;
		this.repository = repository;
		this.currentHome = currentHome;
		this.currentTable = currentTable;
		this.selectedRecords = selectedRecords;
		this.currentAdaptation = currentAdaptation;
		this.currentPath = currentPath;
		this.session = session;
		this.locale = locale;
	}    

	/**
	 * Sets currentTablePath so that getCurrentPathInAdaptation can answer without any
	 * ServiceContext.
	 */
	protected UserServiceContextForWebMatching(Repository repository, AdaptationHome currentHome, SchemaNode currentTable, List<Adaptation> selectedRecords, Adaptation currentAdaptation,
			Path currentPath, Path currentTablePath, Session session, Locale locale) {

		this.serviceContext = null;
		this.repository = repository;
		this.currentHome = currentHome;
		this.currentTable = currentTable;
		this.selectedRecords = selectedRecords;
		this.currentAdaptation = currentAdaptation;
		this.currentPath = currentPath;
		this.currentTablePath = currentTablePath;
		this.session = session;
		this.locale = locale;
	}
	
	protected UserServiceContextForWebMatching(HttpServletRequest request) throws CommonException {

		this.serviceContext = ServiceContext.getServiceContext(request);
		if (this.serviceContext == null) {
			// Clears the current thread's UserServiceContext before throwing, so a failed
			// construction leaves no context value on this thread.
			UserServiceContext.THREAD_LOCAL.set(null);
			throw new CommonException(UserMessage.createInfo("Invalid action."));
		}

		this.currentHome = serviceContext.getCurrentHome();
		// The repository comes from the current dataspace, not from the session.
		this.repository = currentHome.getRepository();
		this.currentAdaptation = serviceContext.isCalledOnHome() ? null : serviceContext.getCurrentAdaptation();
		// Unlike the plain web variant, the selection is null, not a list, when the service is
		// called on a dataspace.
		this.selectedRecords = serviceContext.isCalledOnHome() ? null : serviceContext.getSelectedOccurrences();
		// Stores the table node once. getCurrentTable returns this copy and does not ask the
		// ServiceContext again.
		this.currentTable = serviceContext.isCalledOnHome() ? null : serviceContext.getCurrentTable();
		this.currentPath = serviceContext.isCalledOnHome() ? null : serviceContext.getCurrentPathInAdaptation();
		this.session = serviceContext.getSession();
		// The request constructor never sets currentTablePath, so path lookups go through the
		// ServiceContext.
		this.locale = session.getLocale();
	}

	@Override
	public Repository getRepository() {

		return repository;
	}

	@Override
	public AdaptationHome getCurrentHome() {

		return currentHome;
	}

	@Override
	public Adaptation getCurrentAdaptation() {

		return currentAdaptation;
	}

	/**
	 * Returns the same list as getSelectedOccurrences.
	 */
	public List<Adaptation> getSelectedRecords() {

		return selectedRecords;
	}

	@Override
	public Path getCurrentPath() {

		return currentPath;
	}

	@Override
	public Session getSession() {

		return session;
	}

	@Override
	public Locale getLocale() {

		return locale;
	}

	@Override
	public String getBaseResourceURL() {

		// Resolves the base URL against the "/www/common/" folder, or returns null when there is
		// no request.
		return serviceContext == null ? null : serviceContext.getURLForResource("/www/common/");
	}

	@Override
	public String getURLForResource(ResourceType resourceType, String resourceName) {

		return serviceContext == null ? null : serviceContext.getURLForResource(resourceType, resourceName);
	}

	@Override
	public String getURLForResource(ResourceType resourceType, String resourceName, Locale locale) {

		return serviceContext == null ? null : serviceContext.getURLForResource(resourceType, resourceName, locale);
	}

	@Override
	public String getURLForResource(String moduleName, ResourceType resourceType, String resourceName) {

		// Supplies the locale from the live ServiceContext rather than from the stored locale
		// field.
		return serviceContext == null ? null : serviceContext.getURLForResource(moduleName, resourceType, resourceName, serviceContext.getLocale());
	}

	@Override
	public boolean isCalledOnHierarchyNode() {

		// No null guard here. This method requires a request-built instance.
		return serviceContext.isCalledOnHierarchyNode();
	}

	@Override
	public Path getCurrentPathInAdaptation() {

		// Example: built with table path P, this returns P; built from a request, it returns the
		// ServiceContext's current path.
		if (currentTablePath != null)
			return currentTablePath;
		else
			return serviceContext.getCurrentPathInAdaptation();
	}

	@Override
	public boolean isCalledOnOccurrencePage() {

		return serviceContext.isCalledOnOccurrencePage();
	}

	@Override
	public List<Adaptation> getSelectedOccurrences() {

		return selectedRecords;
	}

	@Override
	public String getURLForSelection(Adaptation record) {

		// These selection URLs delegate without a null check, so they need a request-built
		// instance.
		return serviceContext.getURLForSelection(record);
	}

	@Override
	public String getURLForSelection(Adaptation table, Path ascendantPath) {

		return serviceContext.getURLForSelection(table, ascendantPath);
	}

	@Override
	public UIHttpManagerComponent createWebComponentForSubSession() {

		return serviceContext.createWebComponentForSubSession();
	}

	@Override
	public UIServiceComponentWriter getUIComponentWriter() {

		// Returns null when there is no request, unlike the web variant, which would dereference
		// null.
		return serviceContext == null ? null : serviceContext.getUIComponentWriter();
	}

	@Override
	public SchemaNode getCurrentNode() {

		return serviceContext == null ? null : serviceContext.getCurrentNode();
	}

	@Override
	public boolean isCalledOnInstance() {

		// Reports false, rather than failing, when the context was built without a request.
		return serviceContext == null ? false : serviceContext.isCalledOnInstance();
	}

	@Override
	public SchemaNode getCurrentTable() {

		return currentTable;
	}

	@Override
	public String getURLForResource(String moduleName, ResourceType etype, String keyfield, Locale loc) {

		// No null guard here, so this overload and getURLForForwardingToResource require a
		// request-built instance.
		return serviceContext.getURLForResource(moduleName, etype, keyfield, loc);
	}

	@Override
	public String getURLForForwardingToResource(String value) {
		
		return serviceContext.getURLForForwardingToResource(value);
	}

	@Override
	public String getSessionId() {
		
		// Uses the HTTP session id of the stored session.
		return session.getHttpSessionId();
	}

}
