/*
 * Gives page beans one access point to the service context of either a plain GET/POST request or
 * an AJAX component call. The constructor used sets isAjaxComponent, which decides where messages
 * go and where parameters are read. Methods that need the servlet request throw
 * IllegalStateException in AJAX mode. Parameter reads can fall back to session-specific values and
 * then to session input parameters. getAllBeansFromRequest uses that fallback to fill beans by
 * reflection from parameters named "key.field". Values can be kept in a per-controller page map or
 * in the session, and URLs for sniplets, selections and embedded components are built from the
 * servlet mapping and from web components.
 */
package com.valbenia.addon.common.ui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.commons.fileupload.FileItem;
import com.onwbp.org.apache.commons.fileupload.FileItemFactory;
import com.onwbp.org.apache.commons.fileupload.FileUploadException;
import com.onwbp.org.apache.commons.fileupload.disk.DiskFileItemFactory;
import com.onwbp.org.apache.commons.fileupload.servlet.ServletFileUpload;
import com.valbenia.addon.common.persistence.PersistedContext;
import com.valbenia.addon.common.persistence.PersistedEntityFactory;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.LoggingCategory;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIServiceComponentWriter;
import com.valbenia.ui.view.ViewPublicationName;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * The ContentController is accessible to BEAN's to get access to Onwell content and manipulate the generated href, in an abstract way.<br>
 * @see #getURLForPostToSniplet(Class)
 *
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class ContentController {
  
  // Only stored and returned by getAccessMode; the sniplet URL builders write their own DIRECT or
  // AJAX mode instead of this value.
  private final AccessMode accessMode;

  // Holds values put with page scope, so they last only as long as this controller; values in
  // other scopes go to the session.
  private final Map<String, Object> pageContext= new HashMap<String, Object>();

  // Null when the service is called on the home, so callers of getPersistenceFactory must handle
  // null there.
  private final PersistedEntityFactory persistedFactory;

  // Servlet request in GET/POST mode and null in AJAX mode, where request parameters come from
  // ajaxContext instead.
  private final HttpServletRequest request;

  // Multipart items of the current request, parsed once since the body can only be read once.
  private List<FileItem> fileItems;

  // Set only by the AJAX constructor and null in GET/POST mode.
  private final UIAjaxContext ajaxContext;
  
  private final ServiceContext serviceContext;

  // Resource passed to the URL builders for sniplet posts and AJAX calls, and sent as the
  // snipletMapping parameter to AJAX components.
  private final String servletMapping;

  // Fixed at construction: true only when the UIAjaxContext constructor was used.
  private final boolean isAjaxComponent;
  
  // Joins a bean key and a field name into a parameter name, e.g. key "user" and field "age" give
  // "user.age".
  public final String VAR_SEPARATOR=".";

  /**
   * Controller in GET/POST mode
   */
  public ContentController(HttpServletRequest request, String servletMapping, AccessMode accessMode) {
    // GET/POST mode has no AJAX context; the service context is taken from the servlet request.
    this.ajaxContext=null;
    this.request = request;
    this.serviceContext = ServiceContext.getServiceContext(request);
    this.servletMapping = servletMapping;
    this.accessMode = accessMode;
    this.isAjaxComponent=false;
    // On the home there is no current adaptation to build a persistence context from, so the
    // factory stays null.
    if (serviceContext.isCalledOnHome()) {
      this.persistedFactory = null;
    }
    else {
      Adaptation currentAdaptation = this.serviceContext.getCurrentAdaptation();
      PersistedContext persistedContext;
      // A record is replaced by its containing dataset, so a record page and its dataset page get
      // a persistence context on the same dataset.
      if (currentAdaptation.isTableOccurrence()) {
        persistedContext = new PersistedContext(currentAdaptation.getContainer());
      }
      else {
        persistedContext = new PersistedContext(currentAdaptation);
      }
      this.persistedFactory = new PersistedEntityFactory(persistedContext);
    }
  }

  /**
   * Controller in AJAX mode
   */
  public ContentController(UIAjaxContext ajaxContext, String servletMapping, AccessMode accessMode) {
    // AJAX mode has no servlet request, and the persistence factory is built on the AJAX context's
    // current dataset with no home check.
    this.request = null;
    this.ajaxContext=ajaxContext;
    this.serviceContext = ajaxContext.getServiceContext();
    this.servletMapping = servletMapping;
    this.accessMode = accessMode;
    this.isAjaxComponent=true;
    this.persistedFactory = new PersistedEntityFactory(new PersistedContext(ajaxContext.getCurrentDataSet()));
  }

  public void addMessage(UserMessage aMessage) {
    // AJAX calls report messages through the AJAX context, and other requests report them through
    // the service context.
    if(isAjaxComponent)
    {
      ajaxContext.addUserMessage(aMessage);
    }
    else
    {
      serviceContext.addMessage(aMessage);
    }
  }

  public UIHttpManagerComponent createWebComponentForSubSession()
  {
    return this.serviceContext.createWebComponentForSubSession();
  }

  public UIHttpManagerComponent createWebComponentForRootSession() {
    return this.serviceContext.createWebComponentForRootSession();
  }

  public ProcedureResult execute(Procedure procedure) {
    return serviceContext.execute(procedure);
  }

  public ProcedureResult execute(boolean addErrorMessageIfException,Procedure procedure) {
    return serviceContext.execute(addErrorMessageIfException,procedure);
  }

  // Page scope reads this controller's map, and any other scope reads the session attributes.
  public Object get(String key, Scope scope) {
    if (scope.isPage()) {
      return pageContext.get(key);
    }
    return getSession().getAttribute(key);
  }

  public AccessMode getAccessMode() {
    return accessMode;
  }

  // For each mapped key, a bean is built only if at least one request parameter starts with the
  // key plus the separator. Keys with no such parameter are left out of the result, and a bean
  // that fails to build is stored as null. E.g. mapping {"user": User.class} with parameter
  // "user.name" gives {"user": a User whose name is set}.
  public Map<String, Object> getAllBeansFromRequest(Map<String,Class> mapping) {
    if(isAjaxComponent)
    {
      throw new IllegalStateException("This method is not available via ajax request");
    }
    Map<String, Object> result = new HashMap<String, Object>();
    Iterator<String> iterator = mapping.keySet().iterator();
    while (iterator.hasNext())
    {
      String key= iterator.next();
      Iterator<String> parameters = getParametersNames().iterator();
      while (parameters.hasNext())
      {
        String parameter= parameters.next();
        // One matching parameter is enough to build the bean, since initBean reads every field on
        // its own.
        if(parameter.startsWith(key+this.VAR_SEPARATOR))
        {
          Object bean = initBean(key, mapping.get(key));
          result.put(key, bean);
          break;
        }
      }
    }
    return result;
  }

  public String getComponentURLForSelection(
    Adaptation adaptation,
    Path path,
    String predicate,
    Map<String, String> parameters,
    boolean hideRecordsFeatures,
    boolean hideDatasetFeatures,
    boolean hideViewFeatures)
  {
    // The predicate is used only when a path is given; without a path the dataset or record itself
    // is selected.
    UIHttpManagerComponent component = this.serviceContext.createWebComponentForSubSession();
    if (path != null)
    {
      if (predicate == null)
      {
          component.selectNode(adaptation, path);
      }
      else
      {
          component.selectNode(adaptation, path, predicate);
      }
    }
    else
    {
      component.selectInstanceOrOccurrence(adaptation);
    }
    component.setScope(UIHttpManagerComponent.Scope.NODE);
    if (parameters != null)
    {
        Iterator<Map.Entry<String, String>> iterator = parameters.entrySet().iterator();
        while (iterator.hasNext())
        {
          Map.Entry<String, String> entry = iterator.next();
          // Each caller-supplied entry is added to the component as a specific parameter.
          AddonWebComponentUtils.addSpecificParameters(component, entry.getKey(), entry.getValue());
        }
    }
    if (hideDatasetFeatures)
    {
      component.hideAllDataSetFeatures();
    }
    if (hideRecordsFeatures)
    {
      component.hideAllRecordFeatures();
    }
    if (hideViewFeatures)
    {
      component.hideAllViewFeatures();
    }
    return component.getURIWithParameters();
  }

  public String getComponentURLForSelection(
    Path path,
    String predicate,
    Map<String, String> parameters,
    boolean hideRecordsFeatures,
    boolean hideDatasetFeatures,
    boolean hideViewFeatures)
  {
    // Same as the overload above, applied to the current adaptation.
    return getComponentURLForSelection(this.serviceContext.getCurrentAdaptation(), path, predicate, parameters, hideRecordsFeatures, hideDatasetFeatures, hideViewFeatures);
  }

  public Adaptation getCurrentAdaptation() {
    return serviceContext.getCurrentAdaptation();
  }

  public Adaptation getCurrentDataset() {
    Adaptation dataset = getCurrentAdaptation();
    // A record is replaced by its container dataset, and a dataset is returned as is.
    if(dataset.isTableOccurrence()) {
      dataset= dataset.getContainer();
    }
    return dataset;
  }

  public AdaptationHome getCurrentHome() {
    return serviceContext.getCurrentHome();
  }

  public SchemaNode getCurrentNode() {
    return serviceContext.getCurrentNode();
  }

  public Path getCurrentPathInAdaptation() {
    return serviceContext.getCurrentPathInAdaptation();
  }

  // Throws in AJAX mode. The multipart body is parsed on the first call and the same list is
  // returned afterwards; if parsing fails, fileItems stays null and the next call parses again.
  public List<FileItem> getFileItems() throws FileUploadException {
    if(isAjaxComponent)
    {
      throw new IllegalStateException("This method is not available via ajax request");
    }
    FileItemFactory factory = new DiskFileItemFactory();
    ServletFileUpload upload = new ServletFileUpload(factory);
    if (fileItems == null) {
      fileItems = upload.parseRequest(request);
    }
    return fileItems;
  }

  public String getParameter(String parameter) {
    return getParameter(parameter, false);
  }
  
  public String[] getParameters(String parameter) {
    if(isAjaxComponent)
    {
      return ajaxContext.getOptionalRequestParameterValues(parameter);
    }
    return request.getParameterValues(parameter);

  }

  // With lookup true, a value missing from the request is read from the session-specific
  // parameters and then from the session input parameters.
  public String getParameter(String parameter, boolean lookup) {
    return getParameter(parameter, lookup, false);
  }

  // A multipart read scans the parsed form fields, and a parse error leaves the value null so the
  // lookup fallback below still applies; a plain read uses the servlet request.
  public String getParameter(String parameter, boolean lookup, boolean isMultipartForm) {
    String value;
    if (isAjaxComponent) {
      // multipart forms aren't supported by ajax components
      value = isMultipartForm ? null : ajaxContext.getOptionalRequestParameterValue(parameter);
    } else {
      if (isMultipartForm) {
        value = null;
        // looking for the given parameter in multipart form
        try {
          List<FileItem> files = getFileItems();
          // The loop does not stop at the first match, so when a field name repeats, the last
          // matching form field wins.
          for (FileItem file : files) {
            if (file.isFormField() && parameter.equals(file.getFieldName())) {
              value = file.getString();
            }
          }
        }
        // ignore the error so that if the parameter is not found, read the value from current session
        // or from input parameters.
        catch (FileUploadException e) {
        }
      } else {
        value = request.getParameter(parameter);
      }
    }
    // if value is null and lookup is true, read the value from current session or from input parameters
    if (value == null && lookup) {
      // Session-specific parameter values are tried before the session input parameters.
      value = AddonWebComponentUtils.getSpecificParameterValue(getSession(), parameter);
      if (value == null) {
        value= getSession().getInputParameterValue(true, parameter);
      }
    }
    return value;
  }

  // Reads the servlet request directly and gives the names of its parameters.
  public Set<String> getParametersNames() {
    return request.getParameterMap().keySet();
  }

  // Null when the service is called on the home, as set up in the first constructor.
  public PersistedEntityFactory getPersistenceFactory() {
    return persistedFactory;
  }

  private <T> String getPropertyFullName(String name, Field field) {
    // Builds the parameter name for one bean field from the key, the separator and the field name.
    return name+this.VAR_SEPARATOR+getPropertyShortName(field);
   }
  
  private String getPropertyShortName(Field field) {
   return field.getName();
  }
  
  public Repository getRepository() {
    return serviceContext.getCurrentHome().getRepository();
  }
  
  protected ServiceContext getServiceContext()
  {
    return this.serviceContext;
  }

  public Session getSession() {
    return serviceContext.getSession();
  }

  public ServiceKey getServiceKey() {
    return serviceContext.getServiceKey();
  }

  // Both AJAX component and iframe URLs forward to the resource, while navigation and post URLs
  // include it.
  public String getURLForAjaxComponent(String action) {
    return serviceContext.getURLForForwardingToResource(action);
  }

  public String getURLForIFrame(String action) {
    return serviceContext.getURLForForwardingToResource(action);
  }

  public String getURLForNavigation(String action) {
    return serviceContext.getURLForIncludingResource(action);
  }

  public String getURLForPost(String action) {
    return serviceContext.getURLForIncludingResource(action);
  }

  public String getURLForSelection(Adaptation datasetOrRecord) {
    return serviceContext.getURLForSelection(datasetOrRecord);
  }

  public String getURLForSelection(Adaptation dataset, Path nodePath) {
    return serviceContext.getURLForSelection(dataset, nodePath);
  }

  public String getURLForEndingService() {
    return serviceContext.getURLForEndingService();
  }

  public String getURLForEndingServiceInPopup() {
    return serviceContext.getURLForEndingServiceInPopup();
  }

  public String getURLForServiceSelection(Adaptation datasetOrRecord, ServiceKey serviceKey) {
    return serviceContext.getURLForServiceSelection(datasetOrRecord, serviceKey);
  }

  public String getURLForResource(String action) {
    return serviceContext.getURLForResource(action);
  }

  public String getURLForResource(String moduleName, ResourceType resourceType, String path, Locale locale) {
    return serviceContext.getURLForResource(moduleName, resourceType, path, locale);
  }

  // The servlet mapping becomes an included resource URL, and the query gets the sniplet class
  // name, "html" content and the DIRECT mode. E.g. class a.B adds
  // "&sniplet=a.B&sniplet_content=html".
  public String getURLForPostToSniplet(Class snipletClass) {
    return getURLForPost(servletMapping) + "&sniplet=" + snipletClass.getName() + "&sniplet_content=" + ContentType.HTML.format() + "&sniplet_mode=" + AccessMode.DIRECT.format();

  }

  // Takes the same parameters as the post URL but builds a forwarding URL, with the caller's
  // content type and the AJAX mode.
  public String getURLForSnipletAjaxCall(Class snipletClass, ContentType contentType) {
    return getURLForAjaxComponent(servletMapping) + "&sniplet=" + snipletClass.getName() + "&sniplet_content=" + contentType.format() + "&sniplet_mode=" + AccessMode.AJAX.format();

  }

  public String getURLForSnipletAjaxCall(Class snipletClass, ClassLoader classLoader, ContentType contentType, String ajaxComponent) {
    return getURLForSnipletAjaxCall(snipletClass, contentType,ajaxComponent);
  }

  // Sends the sniplet parameters, including the servlet mapping as snipletMapping, to a named AJAX
  // component rather than appending them to a forwarding URL.
  public String getURLForSnipletAjaxCall(Class snipletClass,ContentType contentType, String ajaxComponent) {
    Map<String, String> parameters = new HashMap<String, String>();
    parameters.put("sniplet", snipletClass.getName());
    parameters.put("sniplet_content", contentType.format());
    parameters.put("snipletMapping", servletMapping);
    parameters.put("sniplet_mode", AccessMode.AJAX.format());
    return this.serviceContext.getURLForAjaxComponent(ajaxComponent,parameters);
  }

  // Opens the built-in tabular view of the table filtered by the predicate, with all view, record
  // and dataset features hidden.
  public String getURLForTable(AdaptationTable table, String predicate) {
    UIHttpManagerComponent comp = this.serviceContext.createWebComponentForSubSession();
    comp.selectNode(table.getContainerAdaptation(), table.getTablePath(), predicate);
    comp.setScope(UIHttpManagerComponent.Scope.NODE);
    comp.setViewPublication(ViewPublicationName.BUILT_IN_TABULAR_VIEW.format());
    
    comp.hideAllViewFeatures();
    comp.hideAllRecordFeatures();
    comp.hideAllDataSetFeatures();
    return comp.getURIWithParameters();
  }


  // Opens the given service in a sub-session component scoped to one node of the dataset.
  public String getURLToServiceAsWebComponentForIFrame(ServiceKey key, Adaptation dataset, Path path)
  {
    UIHttpManagerComponent comp = this.serviceContext.createWebComponentForSubSession();
    comp.setService(key);
    comp.selectNode(dataset, path);
    comp.setScope(UIHttpManagerComponent.Scope.NODE);
    return comp.getURIWithParameters();
  }

  public String getURLToServiceAsWebComponentForIFrame(ServiceKey key, Adaptation datasetOrRecord)
  {
    UIHttpManagerComponent comp = this.serviceContext.createWebComponentForSubSession();
    comp.setService(key);
    comp.selectInstanceOrOccurrence(datasetOrRecord);
    comp.setScope(UIHttpManagerComponent.Scope.NODE);
    return comp.getURIWithParameters();
  }

  // Picks the back-link target: ending the service on the home; an empty string when there is no
  // current adaptation; the table or the dataset when on a dataset; ending the service on a record
  // page whose up-to-date instance exists; otherwise the record's table.
  public String getBackPageUrl() 
  {
    if(isCalledOnHome())
    {
      return getURLForEndingService();
    }
    Adaptation adaptation;
    try
    {
      // An IndexOutOfBoundsException while reading the current adaptation is taken as having none,
      // and gives an empty URL.
      adaptation = getCurrentAdaptation();
    }
    catch (IndexOutOfBoundsException e)
    {
      return "";
    }      

    if (adaptation.isSchemaInstance())
    {
      // On a dataset, the link returns to the current node's table if it belongs to one, and to
      // the dataset otherwise.
      SchemaNode tableNode = getCurrentNode().getTableNode();
      if (tableNode==null)
      {
        return getURLForSelection(adaptation);
      }
      return getURLForSelection(adaptation, tableNode.getPathInAdaptation());
    }

    if (isCalledOnOccurrencePage()  && adaptation.getUpToDateInstance()!=null)
    {
      return getURLForEndingService();
    }
    else
    {
      return getURLForSelection(adaptation.getContainer(), adaptation.getContainerTable().getTablePath());
    }
  }    
  
  
  public UIServiceComponentWriter getWriter()
  {
    return this.serviceContext.getUIComponentWriter();
  }
  public List<Adaptation> getSelectedOccurrences(){
    return this.serviceContext.getSelectedOccurrences();
  }
  public Request getCurrentRequestOnSelectedOccurrences()
  {
    return this.serviceContext.getCurrentRequestOnSelectedOccurrences();
  }

  public boolean isCalledOnOccurrencePage()
  {
    return this.serviceContext.isCalledOnOccurrencePage();
  }

  public boolean isCalledOnHierarchyNode()
  {
    return this.serviceContext.isCalledOnHierarchyNode();
  }

  public boolean isCalledOnTable()
  {
    return this.serviceContext.isCalledOnTable();
  }

  public SchemaNode getCurrentTable()
  {
    return this.serviceContext.getCurrentTable();
  }

  public boolean isCalledOnTableSelection()
  {
    return this.serviceContext.isCalledOnTableSelection();
  }

  public boolean isCalledOnInstance()
  {
    return this.serviceContext.isCalledOnInstance();
  }

  public boolean isCalledOnHome()
  {
    return this.serviceContext.isCalledOnHome();
  }
  
  /**
   * Create a new bean and set each of its declared fields from the request parameter named
   * "name.fieldName" (looked up in the session or input parameters if absent).
   * Integer fields are parsed as integers, all others as strings; an Integer field whose value is
   * empty or missing keeps its default.
   * @param name object short name
   */
  private <T>T initBean(String name,Class<T> beanClass) {
    // Any failure is logged and gives null, which getAllBeansFromRequest stores as is. Failures
    // include a class with no usable no-argument constructor, a field without matching get and set
    // accessors, or a parse error.
    try
    {
      T result= beanClass.newInstance();
      // Only the fields the class itself declares are filled; inherited fields are not.
      Field [] fields = beanClass.getDeclaredFields();
      for (int i = 0; i < fields.length; i++)
      {
          Field field= fields[i];
          Method writeMethod = new PropertyDescriptor(getPropertyShortName(field), beanClass).getWriteMethod();
          // Lookup is true, so a field missing from the request can still be taken from the
          // session.
          String parameter = getParameter(getPropertyFullName(name, field), true);
          SchemaTypeName typeName;
          // An empty or missing value leaves an Integer or int field at its default, and is
          // parsed as a string for the other fields.
          if(AddonStringUtils.isEmpty(parameter))
          {
            if(field.getType().equals(Integer.class) || field.getType().equals(int.class))
            {
              continue;
            }
            typeName= SchemaTypeName.XS_STRING;
          }
          else
          {
            if(field.getType().equals(Integer.class) || field.getType().equals(int.class))
            {
                typeName= SchemaTypeName.XS_INTEGER;
            }
            else
            {
                typeName= SchemaTypeName.XS_STRING;
            }
          }
          // E.g. "42" for an int field is parsed as XS_INTEGER, while any text for a String field
          // is parsed as XS_STRING before the setter is invoked.
          writeMethod.invoke(result,RawFormattingPolicy.POLICY.parse(parameter, typeName));
      }
      return result;
    }
    catch(Throwable t)
    {
      LoggingCategory.getKernel().error("Unable to init bean",t);
      return null;
    }
  }

  // Page scope wins over session scope for the same key, and a null page value falls through to
  // the session.
  public Object lookup(String key) {
    Object value=get(key, Scope.PAGE);
    if(value!=null) return value;
    return get(key, Scope.SESSION);
  }
  
  // Any scope other than page writes a session attribute.
  public void put(String key, Object value, Scope scope) {
    if(scope.isPage())
    {
      pageContext.put(key,value);
    }
    else
    {
      getSession().setAttribute(key,value);
    }
  }
  
  public void setTitle(UserMessage aMessage)
  {
    this.serviceContext.setTitle(aMessage);
  }
  
  /**
   * Return URL corresponding to the passed in documentation link. This URL is used to show documentation in browser.
   * @param linkToDocumentation the documentation to create URL for 
   * @return the URL
   */
  public String getLinkToDocumentation(LinkToDocumentation linkToDocumentation) 
  {
    // A null link gives an empty URL, which setContextSensitiveHelpURL then passes on as is.
    if(linkToDocumentation == null ) return "";
    return linkToDocumentation.getURL(serviceContext);
  }
  
  /**
   * Set context sensitive URL. This URL will be used when doing context sensitive help
   * (e.g. by clicking ? icon) may then be shown e.g. as help.
   * @param linkToDocumentation the documentation to be shown when doing context sensitive help
   */
  public void setContextSensitiveHelpURL(LinkToDocumentation linkToDocumentation) 
  {
    this.serviceContext.setContextSensitiveHelpURL(getLinkToDocumentation(linkToDocumentation));
  }
  
  /**
   * 
   * @return true  if the servlet was call in Ajax mode  
   */
  public boolean isAjaxRequest() {
    return isAjaxComponent;
  }
}
