/*
 * Builds a UserServiceContext from the platform ServiceContext bound to an HTTP request, or from
 * explicit values when there is no request. The request constructors copy home, repository,
 * adaptation, path, session and locale once, at construction; for a call on a dataspace home,
 * adaptation and path stay null. If the request carries no ServiceContext, the constructors clear
 * the thread-local context and throw CommonException. An instance built from explicit values has a
 * null serviceContext. The four-argument-or-fewer resource URL methods then return null, but every
 * other delegating method needs a request-built instance.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public final class UserServiceContextForWeb extends UserServiceContext {

	private final ServiceContext serviceContext;

	private final Repository repository;

	private final AdaptationHome currentHome;

	private final Adaptation currentAdaptation;

	private final Path currentPath;

	private final Session session;

	private final Locale locale;

	/**
	 * Comes from one of three sources: an empty list for the explicit constructor, a
	 * caller-supplied list, or the request's own selection.
	 */
	private final List<Adaptation> selectedOccurences;

	/**
	 * Used when no HTTP request exists. Selection starts as an empty mutable list, not null.
	 */
	protected UserServiceContextForWeb(Repository repository, AdaptationHome currentHome, Adaptation currentAdaptation, Path currentPath, Session session, Locale locale) {

		// With serviceContext null, only the resource URL getters are guarded.
		// isCalledOnHierarchyNode, getCurrentTable and the other direct delegations dereference
		// it.
		this.serviceContext = null;
		this.repository = repository;
		this.currentHome = currentHome;
		this.currentAdaptation = currentAdaptation;
		this.currentPath = currentPath;
		this.session = session;
		this.locale = locale;
		this.selectedOccurences = new ArrayList<Adaptation>();

	}
    
	/**
	 * Lets the caller override the selection instead of reading it from the request's
	 * ServiceContext.
	 */
	protected UserServiceContextForWeb(HttpServletRequest request, List<Adaptation> selectedOccurences) throws CommonException {
        
		this.serviceContext = ServiceContext.getServiceContext(request);
        if (this.serviceContext == null) {
            // Clears the current thread's UserServiceContext before throwing. A failed
            // construction therefore leaves no context value on this thread.
            UserServiceContext.THREAD_LOCAL.set(null);
            throw new CommonException(UserMessage.createInfo("Invalid action."));
        }
		
		this.currentHome = serviceContext.getCurrentHome();
		// The repository is taken from the current dataspace, not from the session.
		this.repository = currentHome.getRepository();
		// A call made on a dataspace has no dataset or path, so both fields are null in that case.
		this.currentAdaptation = serviceContext.isCalledOnHome() ? null : serviceContext.getCurrentAdaptation();
		this.currentPath = serviceContext.isCalledOnHome() ? null : serviceContext.getCurrentPathInAdaptation();
		this.session = serviceContext.getSession();
		// The locale is read from the session. The three-argument module overload of
		// getURLForResource uses serviceContext.getLocale() instead.
		this.locale = session.getLocale();
		this.selectedOccurences = selectedOccurences;
	}
	
	protected UserServiceContextForWeb(HttpServletRequest request) throws CommonException {
        
		this.serviceContext = ServiceContext.getServiceContext(request);
        if (this.serviceContext == null) {
            UserServiceContext.THREAD_LOCAL.set(null);
            throw new CommonException(UserMessage.createInfo("Invalid action."));
        }
		
		this.currentHome = serviceContext.getCurrentHome();
		this.repository = currentHome.getRepository();
		this.currentAdaptation = serviceContext.isCalledOnHome() ? null : serviceContext.getCurrentAdaptation();
		this.currentPath = serviceContext.isCalledOnHome() ? null : serviceContext.getCurrentPathInAdaptation();
		this.session = serviceContext.getSession();
		this.locale = session.getLocale();
		// Takes the selection from the request's ServiceContext.
		this.selectedOccurences = serviceContext.getSelectedOccurrences();
	}
	
	/**
	 * Package-private. Returns null for an instance built from explicit values.
	 */
	@Override
	ServiceContext getServiceContext() {
		
		return serviceContext;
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

		// Resolves the base URL against the "/www/common/" resource folder.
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

		// From here on, methods delegate without a null check and therefore require a
		// request-built instance.
		return serviceContext.isCalledOnHierarchyNode();
	}

	@Override
	public Path getCurrentPathInAdaptation() {

		// Asks the ServiceContext each time rather than returning the stored currentPath. For a
		// call on a home, getCurrentPath gives null while this returns whatever the platform
		// reports.
		return serviceContext.getCurrentPathInAdaptation();
	}

	@Override
	public boolean isCalledOnOccurrencePage() {

		return serviceContext.isCalledOnOccurrencePage();
	}

	@Override
	public List<Adaptation> getSelectedOccurrences() {

		return selectedOccurences;
	}

	@Override
	public String getURLForSelection(Adaptation record) {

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

		return serviceContext.getUIComponentWriter();
	}

	@Override
	public SchemaNode getCurrentNode() {

		return serviceContext.getCurrentNode();
	}

	@Override
	public boolean isCalledOnInstance() {

		return serviceContext.isCalledOnInstance();
	}

	@Override
	public SchemaNode getCurrentTable() {

		return serviceContext.getCurrentTable();
	}

	@Override
	public String getURLForResource(String moduleName, ResourceType etype, String keyfield, Locale loc) {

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
