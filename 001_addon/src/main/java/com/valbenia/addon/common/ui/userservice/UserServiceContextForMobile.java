package com.valbenia.addon.common.ui.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.common.CommonException;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Every accessor returns null or false, so code reached through getContext() must handle those
 * values for mobile requests.
 */
public final class UserServiceContextForMobile extends UserServiceContext {

	/**
	 * The request is not read or kept; only the login and password parameters chose this type.
	 */
	protected UserServiceContextForMobile(final HttpServletRequest pRequest) throws CommonException {
		//At this time we don't need any construction
	}
	
	@Override
	public Repository getRepository() {
		// Unsupported method in this context
		return null;
	}

	@Override
	public AdaptationHome getCurrentHome() {
		// Unsupported method in this context
		return null;
	}

	@Override
	public Adaptation getCurrentAdaptation() {		
		// Unsupported method in this context
		return null;
	}

	@Override
	public Path getCurrentPath() {
		// Unsupported method in this context
		return null;
	}

	@Override
	public Session getSession() {
		// Unsupported method in this context
		return null;
	}

	@Override
	public Locale getLocale() {
		// Unsupported method in this context
		return null;
	}

	@Override
	public String getBaseResourceURL() {
		// Unsupported method in this context
		return null;
	}

	@Override
	public String getURLForResource(ResourceType type, String resource) {
		// Unsupported method in this context
		return null;
	}

	@Override
	public String getURLForResource(ResourceType type, String resource, Locale locale) {
		// Unsupported method in this context
		return null;
	}

	@Override
	public String getURLForResource(String moduleName, ResourceType type, String resource) {
		// Unsupported method in this context
		return null;
	}

	/**
	 * False for every boolean query, so mobile callers always follow the non-hierarchy, non-page,
	 * non-instance branch.
	 */
	@Override
	public boolean isCalledOnHierarchyNode() {
		// Unsupported method in this context
		return false;
	}

	@Override
	public Path getCurrentPathInAdaptation() {
		// Unsupported method in this context
		return null;
	}

	@Override
	public boolean isCalledOnOccurrencePage() {
		// Unsupported method in this context
		return false;
	}

	@Override
	public List<Adaptation> getSelectedOccurrences() {
		// Unsupported method in this context
		return null;
	}

	@Override
	public String getURLForSelection(Adaptation pRecord) {
		// Unsupported method in this context
		return null;
	}

	@Override
	public String getURLForSelection(Adaptation pNavAdp, Path pNavPath) {
		// Unsupported method in this context
		return null;
	}

	@Override
	public UIHttpManagerComponent createWebComponentForSubSession() {
		// Unsupported method in this context
		return null;
	}

	/**
	 * Null, so nothing can write UI output through this context.
	 */
	@Override
	public UIServiceComponentWriter getUIComponentWriter() {		
		// Unsupported method in this context
		return null;
	}

	@Override
	public SchemaNode getCurrentNode() {
		// Unsupported method in this context
		return null;
	}

	@Override
	public boolean isCalledOnInstance() {
		// Unsupported method in this context
		return false;
	}

	@Override
	public SchemaNode getCurrentTable() {
		// Unsupported method in this context
		return null;
	}

	@Override
	public String getURLForResource(String moduleName, ResourceType type, String keyfield, Locale locale) {
		// Unsupported method in this context
		return null;
	}

	/**
	 * Null, unlike the web case that CommonUserService uses to build the iframe URLs.
	 */
	@Override
	public String getURLForForwardingToResource(String pPath) {
		// Unsupported method in this context
		return null;
	}

	@Override
	public String getSessionId() {
		// Unsupported method in this context
		return null;
	}

}
