package com.valbenia.addon.common.ui.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.common.CommonException;
import com.valbenia.instance.Repository;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * EN: Contains the EBX Context to access executed services like {@link CommonUserService}.
 * <p>
 * The class is based on a {@link ThreadLocal} pattern.
 * <p>
 * Common methods to access main information used by services instances are retrieved from the class.
 */
public abstract class UserServiceContext {

	/**
	 * One context per thread. Each setContext replaces the current thread's value; nothing here
	 * clears it.
	 */
	static final protected ThreadLocal<UserServiceContext> THREAD_LOCAL = new ThreadLocal<>();

	/**
	 * EN: Returns the current service context for the web, the mobile or the REST API.
	 * @return the current service context.
	 */
	public static final UserServiceContext getContext() {

		// Returns null on a thread where no setContext has run.
		return THREAD_LOCAL.get();
	}
	
	/**
	 * Give a main access to build the context according to the right use case: Mobile or Web
	 */
	public final static void setContext(final HttpServletRequest pRequest) throws CommonException {
		final UserServiceContext context;
		
		final Map<String, String[]> params = pRequest.getParameterMap();
		
		// Only the presence of both "login" and "password" parameters selects the mobile context,
		// whatever their values, even empty ones; all other requests get the web context.
		if (params.containsKey("login") && params.containsKey("password")){
			//Mobile case
			context = new UserServiceContextForMobile(pRequest);
		} else {
			//Web case
			context = new UserServiceContextForWeb(pRequest);
		
		}
		// Set only after construction succeeds. If a constructor throws CommonException, the
		// thread keeps its previous context.
		THREAD_LOCAL.set(context);
	}
	
	/**
	 * Builds the web context with the given selected occurrences.
	 * @param selectedOccurences the selected occurrences.
	 * @throws CommonException 
	 */
	public final static void setContext(final HttpServletRequest pRequest, final List<Adaptation> selectedOccurences) throws CommonException {
		// Always builds the web context, whatever parameters the request holds.
		final UserServiceContext context = new UserServiceContextForWeb(pRequest, selectedOccurences);
		
		THREAD_LOCAL.set(context);
	}
	
	/**
	 * Give a main access to build the context for REST API.
	 */
	public final static void setContext(final String pAuthenToken, final SessionContext pSessionContext, final AdaptationHome pHome,
			final Adaptation pAdaptation, final AdaptationTable pTable) {
		// Same as the overload below, with no selected records.
		setContext(pAuthenToken, pSessionContext, pHome, pAdaptation, pTable, null);
		
	}
	
	/**
	 * Give a main access to build the context for REST API with records. 
	 */
	public final static void setContext(final String pAuthenToken, final SessionContext pSessionContext, final AdaptationHome pHome,
			final Adaptation pAdaptation, final AdaptationTable pTable, final List<Adaptation> pSelectedRecords) {
		
		// The REST context is built from the given values, not from an HTTP request.
		final UserServiceContext context = new UserServiceContextForRestAPI(pAuthenToken, pSessionContext, pHome, pAdaptation, pTable, pSelectedRecords);
		
		THREAD_LOCAL.set(context);
		
	}
	
	/**
	 * Package-private access to the service context dedicated to the web case.
	 * @return the service context, null by default.
	 */
	ServiceContext getServiceContext(){
		// Subclasses that wrap a ServiceContext override this. The mobile context does not, so it
		// returns null there.
		return null;
	}
	
	/**
	 * EN: Returns the {@link Repository} of the current service context.
	 * @return the {@link Repository} of the current service context.
	 */
	public abstract Repository getRepository();

	/**
	 * EN: Returns the current {@link AdaptationHome} of the service context.
	 * @return the current {@link AdaptationHome}.
	 */
	public abstract AdaptationHome getCurrentHome();

	/**
	 * EN: Returns the current {@link Adaptation} of the service context.
	 * @return the current {@link Adaptation}.
	 */
	public abstract Adaptation getCurrentAdaptation();

	/**
	 * EN: Returns the {@link Path} in {@link #getCurrentAdaptation()} of the current service context.
	 * @return the {@link Path} in {@link #getCurrentAdaptation()} of the current service context.
	 */
	public abstract Path getCurrentPath();

	/**
	 * EN: Returns the {@link Session} for the current service context.
	 * <p>
	 * This is the {@link Session} that will be used on service calls and opening another service.
	 * @return the current {@link Session} for the service context.
	 */
	public abstract Session getSession();

	
	/**
	 * EN: Returns the {@link Locale} of the EBX session.
	 * @return the {@link Locale} of the EBX session.
	 */
	public abstract Locale getLocale();
	
	/**
	 * EN: Returns the relative path for resources that should be loaded as web content.
	 * @return the relative path for resources that should be loaded as web content.
	 */
	public abstract String getBaseResourceURL();

	/**
	 * EN: Returns the URL for the given resource from the current module by using the given {@link ResourceType} and resource name.
	 * <br/>Example of use :
	 * <pre>
	 * <code>/**
	 *  * Example of convenience method that returns the URL for the resource located at
	 *  * {@code NodeSpecialAction/web/thehazymind.jpg}.
	 *  * @param serviceContext the current service context
	 *  * @return the URL for the resource.
	 *  &#47;
	 * public static String getURLThehazymind(ServiceContext serviceContext) {
	 *   return serviceContext.getURLForResource(ResourceType.WEB, "thehazymind.jpg");
	 * }<code>
	 * </pre>
	 * @param type The type of resource to access (doesn't require the full path).
	 * @param resource The resource name.
	 * @return the URL for the given resource from the current module. 
	 */
	public abstract String getURLForResource(ResourceType type, String resource);

	/**
	 * EN: Returns the URL for the given resource from the current module depending on the given {@link Locale} by using the given {@link ResourceType} and resource name.
	 * @param type The type of resource to access (doesn't require the full path).
	 * @param resource The resource name.
	 * @param locale The target locale.
	 * @return the URL for the given resource from the current module depending on the given {@link Locale}.
	 */
	public abstract String getURLForResource(ResourceType type, String resource, Locale locale);

	/**
	 * EN: Returns the URL for the given resource from a given module by using the given {@link ResourceType} and resource name.
	 * @param moduleName The name of the module.
	 * @param type The type of resource to access (doesn't require the full path).
	 * @param resource The resource name.
	 * @return the URL for the given resource from a given module by using the given {@link ResourceType} and resource name.
	 */
	public abstract String getURLForResource(String moduleName, ResourceType type, String resource);

	/**
	 * EN: Returns {@code true} if the current node is hierarchy, otherwise {@code false}.
	 * @return {@code true} if the current node is hierarchy, otherwise {@code false}.
	 */
	public abstract boolean isCalledOnHierarchyNode();

	/**
	 * EN: Returns the path in the current adaptation including possible path in a model.
	 * @return the path in the current adaptation including possible path in a model.
	 */
	public abstract Path getCurrentPathInAdaptation();

	/**
	 * EN: Returns {@code true} if the service is launched in an occurrence page (ie. instance page).
	 * @return {@code true} if the service is launched in an occurrence page, otherwise {@code false}.
	 */
	public abstract boolean isCalledOnOccurrencePage();

	/**
	 * EN: Returns selected records in the current page.
	 * @return selected records in the current page.
	 */
	public abstract List<Adaptation> getSelectedOccurrences();

	/**
	 * EN: Returns the URL for navigation to the given record.
	 * @param pRecord the record to navigate to.
	 * @return the URL for navigation to the given record.
	 */
	public abstract String getURLForSelection(Adaptation pRecord);

	/**
	 * EN: Returns the URL for navigation to the given record and path.
	 * @param pNavAdp the record to navigate to.
	 * @param pNavPath the path in record.
	 * @return the URL for navigation to the given record and path.
	 */
	public abstract String getURLForSelection(Adaptation pNavAdp, Path pNavPath);

	/**
	 * EN: Returns a new sub-session based on the current user's session.
	 * @return a new sub-session based on the current user's session.
	 */
	public abstract UIHttpManagerComponent createWebComponentForSubSession();

	/**
	 * EN: Returns the {@link UIServiceComponentWriter} of the current service.
	 * @return the {@link UIServiceComponentWriter} of the current service.
	 */
	public abstract UIServiceComponentWriter getUIComponentWriter();

	/**
	 * EN: Returns the current {@link SchemaNode}.
	 * @return the current {@link SchemaNode}.
	 */
	public abstract SchemaNode getCurrentNode();

	/**
	 * EN: Returns {@code true} if the service is launched in an instance, otherwise {@code false}.
	 * @return {@code true} if the service is launched in an instance, otherwise {@code false}.
	 */
	public abstract boolean isCalledOnInstance();

	/**
	 * EN: Returns the {@link SchemaNode} of the current table.
	 * @return the {@link SchemaNode} of the current table.
	 */
	public abstract SchemaNode getCurrentTable();

	/**
	 * EN: Returns the URL for the file-system resource in the given module depending on the given {@link Locale}, by using the given {@link ResourceType} and the resource keyfield.
	 * @param moduleName The name of the module.
	 * @param type The type of resource to access (doesn't require the full path).
	 * @param keyfield The resource keyfield.
	 * @param locale The target locale.
	 * @return the URL for the file-system resource in the given module depending on the given {@link Locale}, by using the given {@link ResourceType} and the resource keyfield.
	 */
	public abstract String getURLForResource(String moduleName, ResourceType type, String keyfield, Locale locale);

	/**
	 * EN: Returns the URL for forwarding to the resource at the given path.
	 */
	public abstract String getURLForForwardingToResource(String pPath);

	/**
	 * EN: Returns the id of the current session.
	 */
	public abstract String getSessionId();
}
