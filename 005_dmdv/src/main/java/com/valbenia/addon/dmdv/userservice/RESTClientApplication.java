package com.valbenia.addon.dmdv.userservice;

import com.valbenia.addon.dmdv.rest.CommonRESTService;
import com.valbenia.addon.dmdv.rest.graphdata.GraphDataConfigController;
import com.valbenia.addon.dmdv.rest.graphdata.GraphDataController;
import com.valbenia.addon.dmdv.rest.graphmodel.impl.DisplayCustomGraphModelControllerImpl;
import com.valbenia.addon.dmdv.rest.graphmodel.impl.GraphModelControllerImpl;
import com.valbenia.addon.dmdv.rest.graphmodel.impl.GraphModelSelectTableControllerImpl;
import com.valbenia.addon.dmdv.rest.graphmodel.impl.GraphModelTemplateControllerImpl;
import com.valbenia.addon.dmdv.rest.graphmodel.impl.LoadSavedGraphModelControllerImpl;
import com.valbenia.addon.dmdv.rest.incremental.IncrementalGraphController;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.URLQuery;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.userservice.UserServiceResourceLocator;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Path;

/**
 * It allows to provides local JS REST client-application into an EBX UserService.
 */
public final class RESTClientApplication {
  /**
   * Writes the HTML that starts the client application and passes it its routes and REST URLs.
   */
  private final UserServiceResourceLocator resourceLocator;
  private final UIComponentWriter writer;

  private final String entryRoute;

  /*
   * Add all url globally accessible from the service .
   */
  private final Map<String, String> restUrlsByPath =
      new HashMap<>();

  private final Map<String, String> attrValuesByNames = new HashMap<>();

  /*
   * All loaded rest service paths
   */
  private static final List<String> REST_PATHS =
      new LinkedList<>();
  private static final URLQuery EMPTY_URL_QUERY = new URLQuery();

  private static final Class<?>[] REST_SERVICE_CLASSES = {
    CommonRESTService.class,
    GraphDataController.class,
    GraphDataConfigController.class,
    IncrementalGraphController.class,
    GraphModelControllerImpl.class,
    GraphModelSelectTableControllerImpl.class,
    GraphModelTemplateControllerImpl.class,
    LoadSavedGraphModelControllerImpl.class,
    DisplayCustomGraphModelControllerImpl.class
  };
  private static final String REST_BASE_PATH = "/ebx-addon-dmdv/rest";

  static {
    // Initalize everything at once, base root path is invariant.
    for (Class<?> restServiceClass : REST_SERVICE_CLASSES) {
      Path classAnnotation = restServiceClass.getAnnotation(Path.class);
      // A class without a class-level @Path contributes no paths.
      if (classAnnotation != null) {
        addMethodPaths(restServiceClass, classAnnotation.value());
      }
    }
  }

  /**
   * Registers the full REST path of each annotated method of the given class.
   * 
   * @param restServiceClass
   *          The REST service class to scan.
   * @param classPath
   *          The path declared on the class.
   */
  private static void addMethodPaths(Class<?> restServiceClass, String classPath) {
    // Only public methods are scanned, including inherited ones. Methods without @Path are
    // ignored.
    for (Method method : restServiceClass.getMethods()) {
      Path methodAnnotation = method.getAnnotation(Path.class);
      if (methodAnnotation != null) {
        REST_PATHS.add(REST_BASE_PATH + classPath + methodAnnotation.value());
      }
    }
  }

  /**
   * Instantiate the client-app display.
   * 
   * @param resourceLocator
   *          The service's resource locator used to route path to from service view.
   * @param writer
   *          The writer to use to insert html content.
   * @param entryRoute
   *          An internal URL representing the client application route to load first.
   */
  public RESTClientApplication(UserServiceResourceLocator resourceLocator, UIComponentWriter writer,
      String entryRoute) {
    this.resourceLocator = resourceLocator;
    this.writer = writer;

    // The entry route must be non-empty and start with "/". Otherwise construction fails with
    // IllegalArgumentException.
    if (AddonStringUtils.isEmpty(entryRoute) || !entryRoute.startsWith("/")) {
      throw new IllegalArgumentException("Invalid entry route: " + entryRoute);
    }
    this.entryRoute = entryRoute;

    // Load all absolute rest urls
    this.loadRestUrls();
  }

  /**
   * Initalize rest url by path
   */
  private void loadRestUrls() {
    for (String path : REST_PATHS) {
      // Each relative path is mapped to an absolute URL from the locator, with no query
      // parameters.
      this.restUrlsByPath.put(path, this.resourceLocator.getURLForRest(path, EMPTY_URL_QUERY));
    }
  }

  /**
   * Add a javaScript attribute inside 'serviceInfo' object.
   * 
   * @param name
   *          The property name.
   * @param value
   *          The property value.
   */
  public void addAttribute(String name, String value) {
    // A second call with the same name replaces the earlier value.
    this.attrValuesByNames.put(name, value);
  }

  /**
   * Writes the client application html content.
   */
  public void display() {
    // serviceInfo is written before app-root and the bundles, so it already exists when the
    // bundles run.
    this.addGlobalJSServiceInfo();
    this.writer.add("<div id='serviceWrapper'").add(" style='height: 100%; box-sizing: border-box;'")
        .add(">");
    this.addClientApp();
    this.writer.add("</div>");
  }

  /**
   * Add a javascript object 'serviceInfo' which is containing global info locally.
   */
  private void addGlobalJSServiceInfo() {

    this.writer.add("<style type='text/css'>");
    this.writer.add(".ebx_form_bottom_bar_spacer {height: 0px !important;}");
    this.writer.add(".ebx_WorkspaceFormBodyWithPadding { padding: 0; }");
    this.writer.add(
        "#ebx_WorkspaceFormBody, #ebx_WorkspaceContentArea, #ebx_WorkspaceContentForm { height: 100% !important; }");
    this.writer.add("</style>");

    // Add javascript inter-app functions directly in the document context
    this.writer.add("<script type='text/javascript'>");
    // Popup helpers delegating to the EBX utilities
    this.writer.add(
        "function openPopup(url) { EBX_Utils.openInternalPopupLargeSize(url); }");
    this.writer
        .add("function closeInternalPopup() { EBX_Utils.closeInternalPopup(); }");

    // Define the global service info object
    this.writer.add("var serviceInfo = {");
    this.addJSAttributes();

    // Attributes written before this line end with ", " so this entry can follow them directly.
    this.writer.add("\"entryRoute\": \"").add(this.entryRoute).add("\", ");

    // Add absolute base url for each path in the 'restURLs' object
    this.writer.add("\"restURLs\": {");
    // HashMap order is unspecified, so the JS object's key order varies. Each entry ends with a
    // comma, which the closing brace accepts.
    for (Map.Entry<String, String> urlByPath : this.restUrlsByPath.entrySet()) {
      this.writer.add("\"").add(urlByPath.getKey()).add("\" : \"").add(urlByPath.getValue())
          .add("\",");
    }

    this.writer.add("}");
    this.writer.add("};");
    this.writer.add("</script>");
  }

  /**
   * Add addtional JS attributes inside service object.
   */
  private void addJSAttributes() {
    for (Map.Entry<String, String> valueByName : this.attrValuesByNames.entrySet()) {
      // Names and values pass through formatToScript before being placed between double quotes.
      this.writer.add("\"").add(AddonStringUtils.formatToScript(valueByName.getKey())).add("\": \"")
          .add(AddonStringUtils.formatToScript(valueByName.getValue())).add("\", ");
    }
  }

  /**
   * Add the client main app module.
   */
  private void addClientApp() {
    // Add main module tag with default internal waiting component
    this.writer.add("<app-root iconClass=\"").add(UICSSClasses.ICONS.ANIM_WAIT_BIG)
        .add("\">");
    // The waiting icon stays inside app-root until the client application replaces that content.
    this.writer.add("<div id=\"app_waiting\" class=\"").add(UICSSClasses.ICONS.ANIM_WAIT_BIG)
        .add("\"></div>");
    this.writer.add("</app-root>");

    // Add the client built scripts
    this.includeJSFile("inline.bundle.js");
    this.includeJSFile("scripts.bundle.js");
    this.includeJSFile("polyfills.bundle.js");
    this.includeJSFile("vendor.bundle.js");
    this.includeJSFile("main.bundle.js");
  }

  /**
   * @param fileName
   *          The js script file name present inside Base module jscript folder path.
   */
  private void includeJSFile(String fileName) {
    this.writer.add("<script type=\"text/javascript\" src=\"")
        .add(this.resourceLocator.getURLForResource(ResourceType.JSCRIPT, fileName))
        .add("\"></script>");
  }

}
