package com.valbenia.addon.common.ui.util.react;

import com.valbenia.addon.common.ui.util.react.element.ReactElement;
import com.valbenia.addon.common.ui.util.react.props.JSVar;
import com.valbenia.addon.common.ui.util.react.props.Props;
import com.valbenia.ui.UIResourceLocatorUtils;

import java.util.UUID;

/**
 * Makes it easier to insert a React component onto the page (through render method call) with react
 * toolkit.
 *
 * <ul>
 *   <li>{@link #render(String)} or {@link #render(String, Props, String)} returns a div containing
 *       the rendered react component. (Works everywhere, may cause CSP issue.)
 *   <li>{@link #getRenderScript(String, Props, JSVar)} or {@link #getRenderScript(String, Props,
 *       String)} returns a script that can be evaluated to render a react component.
 * </ul>
 */
public class ReactUtil {
  /**
   * Global object the loader script is expected to define. Render calls go through its entry for
   * this module.
   */
  private static final String EBX_ADDON_REACT_TOOLKIT_OBJ = "EBX_Addon_ReactToolkit";
  private static final String COMPONENT_OUTPUT_DIR = "/www/common/jscripts/comp/";
  private static final String SCRIPT_OPEN_TAG = "<script type=\"text/javascript\">";
  private static final String SCRIPT_CLOSE_TAG = "</script>";

  private final String cacheControlId;
  /** Name of the module that uses this util. */
  private final String moduleName;
  /** Where 'react_toolkit_loader.js' is stored. */
  private final String scriptLocation;

  /**
   * @param moduleName name of the module that uses this util.
   * @param scriptLocation define where to find react_toolkit_loader.js. If null, the module's
   *     component output directory under its public path is used.
   * @param cacheControlId unique cache control id.
   */
  private ReactUtil(String moduleName, String scriptLocation, String cacheControlId) {
    this.moduleName = moduleName;
    // Default example: with no public path prefix and module "m", this gives
    // "/m/www/common/jscripts/comp/". The value must end with "/" because the loader file name is
    // appended to it directly.
    this.scriptLocation =
        scriptLocation != null
            ? scriptLocation
            : "/"
                + UIResourceLocatorUtils.getModulePublicPathPrefix().orElse("")
                + this.moduleName
                + COMPONENT_OUTPUT_DIR;
    this.cacheControlId = cacheControlId;
  }

  /** @param moduleName name of the module that uses this util. */
  public static ReactUtil forModuleName(String moduleName) {
    // Each instance gets a fresh random id in the loader URL's query string, so the browser treats
    // each instance's loader URL as a separate cache entry.
    return new ReactUtil(moduleName, null, UUID.randomUUID().toString());
  }

  /**
   * @param moduleName name of the module that uses this util.
   * @param scriptLocation define where to find react_toolkit_loader.js
   */
  public static ReactUtil forModuleName(String moduleName, String scriptLocation) {
    return new ReactUtil(moduleName, scriptLocation, UUID.randomUUID().toString());
  }

  /**
   * @param componentName name of the react component to render
   * @return html for inserting react component to the page
   */
  public String render(String componentName) {
    return this.render(componentName, null, null);
  }

  /**
   * @param componentName name of the react component to render
   * @param props react component's props
   * @param containerQuerySelector document query selector for the container element of the react
   *     component. If null, a container will be generated.
   * @return html for inserting react component to the page
   */
  public String render(String componentName, Props props, String containerQuerySelector) {
    return this.render(componentName, props, containerQuerySelector, null);
  }

  /**
   * @param componentName name of the react component to render
   * @param props react component's props
   * @param containerQuerySelector document query selector for the container element of the react
   *     component. If null, a container will be generated.
   * @param containerClassName class name(s) to add to the generated container. (Ensure that
   *     'containerQuerySelector' is null in that case)
   * @return html for inserting react component to the page
   */
  public String render(
      String componentName, Props props, String containerQuerySelector, String containerClassName) {

    StringBuilder sb = new StringBuilder();

    if (containerQuerySelector == null) {
      // The random id keeps several generated containers on one page apart.
      String generatedId = "reactUtilId-" + UUID.randomUUID();
      // The container is written before the scripts so querySelector can find it when the inline
      // script runs. containerClassName is used only here, so it is ignored when a selector is
      // given.
      sb.append("<div id=\"")
          .append(generatedId)
          .append("\"")
          .append(" class=\"")
          .append(containerClassName == null ? "" : containerClassName)
          .append("\"></div>");
      containerQuerySelector = "#" + generatedId;
    }

    // A plain script src element runs before the inline script that follows it, so the loader has
    // already run when the render call is made.
    sb.append(getReactToolkitLoaderScriptElement());
    sb.append(SCRIPT_OPEN_TAG)
        .append(renderComponent(componentName, props, containerQuerySelector))
        .append(SCRIPT_CLOSE_TAG);
    return sb.toString();
  }

  /**
   * Returns bare JavaScript without script tags, for callers that evaluate the string themselves.
   * The loader is fetched by injecting a script element, and the render runs only in that
   * element's onload handler.
   */
  public String getRenderScript(String componentName, Props props, JSVar containerVar) {
    String renderComponentScript = renderComponent(componentName, props, containerVar);
    return getLoaderOfLoaderScript(renderComponentScript);
  }

  public String getRenderScript(String componentName, Props props, String containerSelector) {
    String renderComponentScript = renderComponent(componentName, props, containerSelector);
    return getLoaderOfLoaderScript(renderComponentScript);
  }

  /**
   * document.body must exist when this runs. Each evaluation appends another script element with
   * the same URL.
   */
  private String getLoaderOfLoaderScript(String onLoadCallBack) {
    String script =
        " var sEl = document.createElement('script'); sEl.setAttribute('src', '"
            + getLoaderScriptURL()
            + "'); sEl.onload = function () {"
            + onLoadCallBack
            + " }; document.body.appendChild(sEl);";
    return selfExecute(script);
  }

  private String renderComponent(String componentName, Props props, JSVar container) {
    String renderFunction = getRenderFunction(componentName, props, container);

    return selfExecute(executeByReactToolkit(renderFunction));
  }

  private String renderComponent(String componentName, Props props, String selector) {
    // The selector is emitted as an escaped string literal, so quotes or "</script>" inside it
    // cannot end the literal or the script element.
    String varDeclare =
        "var rtkContainer = document.querySelector(" + toJsStringLiteral(selector) + ");";
    // The extra function scope keeps rtkContainer local, so several renders on one page do not
    // share it.
    return selfExecute(varDeclare + renderComponent(componentName, props, new JSVar("rtkContainer")));
  }

  private String getReactToolkitLoaderScriptElement() {
    return "<script src=\"" + getLoaderScriptURL() + "\"></script>";
  }

  private String getLoaderScriptURL() {
    return this.scriptLocation + "react_toolkit_loader.js?cache_control_id=" + this.cacheControlId;
  }

  private String executeByReactToolkit(String renderFunction) {
    // Example for module "m": window.EBX_Addon_ReactToolkit['m'].renderQueue.render(function (lib)
    // {...});
    return "window."
        + EBX_ADDON_REACT_TOOLKIT_OBJ
        + "['"
        + moduleName
        + "'].renderQueue.render("
        + renderFunction
        + ");";
  }

  private String getRenderFunction(String componentName, Props props, JSVar container) {

    // Building the element first validates componentName, so an invalid name throws
    // IllegalArgumentException before it is spliced into the script. The tree is Suspense (with a
    // "Loading" div fallback), then StrictMode, then the component.
    ReactElement comp =
        ReactElement.wrapInReactSuspend(
            ReactElement.wrapInReactStrictMode(ReactElement.createElement(componentName, props)));

    // A component missing from lib is logged to the console and skipped, rather than throwing in
    // the browser.
    return "function (lib) {"
        + "  var React = lib.React;"
        + "  var ReactDOM = lib.ReactDOM;"
        + "  var "
        + componentName
        + " = lib."
        + componentName
        + ";"
        + "  if ("
        + componentName
        + " === undefined) {"
        + "    console.error('Component not found: "
        + componentName
        + "');"
        + "    return;"
        + "  }"
        + "  ReactDOM.render("
        + comp.toJsString()
        + ", "
        + container.toJsString()
        + ");"
        + "}";
  }

  /**
   * The immediately invoked function keeps declared variables out of the global scope.
   */
  private static String selfExecute(String script) {
    return "(function(){" + script + "})();";
  }

  private static String toJsStringLiteral(String value) {
    StringBuilder sb = new StringBuilder("'");
    for (char c : String.valueOf(value).toCharArray()) {
      if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&'
          || c == '/' || c == 0x2028 || c == 0x2029) {
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.append('\'').toString();
  }
}
