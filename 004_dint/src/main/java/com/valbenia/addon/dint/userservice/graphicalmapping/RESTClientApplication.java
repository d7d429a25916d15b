/*
 * Writes the HTML that hosts the client-side application and tells it where the server REST
 * endpoints are. A static initializer runs once per class load and collects the full path of every
 * public @Path method on the listed controller classes. Each instance resolves those paths to URLs
 * through its resource locator. display writes CSS overrides, then a script that defines a global
 * serviceInfo object holding the custom attributes, the entry route and the REST URL map. It then
 * writes the app-root container and the four script bundles. Attributes must be added before
 * display to appear in serviceInfo.
 */
package com.valbenia.addon.dint.userservice.graphicalmapping;

import com.valbenia.addon.dint.controller.CommonController;
import com.valbenia.addon.dint.controller.MappingController;
import com.valbenia.addon.dint.userservice.common.ResourceLocatorUtil;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.userservice.UserServiceResourceLocator;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Path;

public final class RESTClientApplication
{
    private final UserServiceResourceLocator resourceLocator;
    private final UIComponentWriter writer;
    private final String entryRoute;
    /**
     * Full REST path mapped to its resolved URL; filled once in the constructor.
     */
    private final Map<String, String> restUrlsByPath = new HashMap<>();
    private final Map<String, String> attrValuesByNames = new HashMap<>();
    /**
     * Shared by all instances; filled only in the static block and read afterwards.
     */
    private final static List<String> REST_PATHS = new LinkedList<>();
    /**
     * Only these classes are scanned, so endpoints of any other controller never reach the
     * client's URL map.
     */
    private static final Class<?>[] REST_SERVICE_CLASSES = { MappingController.class, CommonController.class };
    public static final String REST_BASE_PATH = "ebx-addon-dint/rest";

    static {
        for( Class<?> restServiceClass : REST_SERVICE_CLASSES) {
            Path classAnnotation = restServiceClass.getAnnotation( Path.class );
            // A class without a class-level @Path contributes no paths, even if its methods carry
            // @Path.
            if (classAnnotation != null) {
                addMethodPaths( restServiceClass, classAnnotation.value() );
            }
        }
    }

    private static void addMethodPaths(Class<?> restServiceClass, String classPath)
    {
        // getMethods includes inherited public methods and has no fixed order. Parts are joined as
        // they stand, with no slash normalization: class path "/m" and method path "/list" give
        // "ebx-addon-dint/rest/m/list".
        for( Method method : restServiceClass.getMethods() ) {
            Path methodAnnotation = method.getAnnotation( Path.class );
            if (methodAnnotation != null) {
                REST_PATHS.add( REST_BASE_PATH + classPath + methodAnnotation.value() );
            }
        }
    }

    public RESTClientApplication(UserServiceResourceLocator resourceLocator,
                                 UIComponentWriter writer,
                                 String entryRoute)
    {
        this.resourceLocator = resourceLocator;
        this.writer = writer;
        // A null or empty route, or one without a leading slash, throws. For example
        // "graphicalMapping" is rejected and "/graphicalMapping" is accepted.
        if (AddonStringUtils.isEmpty( entryRoute ) || !entryRoute.startsWith( "/" )) {
            throw new IllegalArgumentException( "Invalid entry route: " + entryRoute );
        }

        this.entryRoute = entryRoute;
        // Must run after resourceLocator is assigned, since each path is resolved through it.
        loadRestUrls();
    }

    private void loadRestUrls()
    {
        for( String path : REST_PATHS ) {
            restUrlsByPath.put( path, ResourceLocatorUtil.getURLForRest( resourceLocator, path ) );
        }
    }

    public void addAttribute(String name,
                             String value)
    {
        // A later call with the same name replaces the earlier value.
        attrValuesByNames.put( name, value );
    }

    public void display()
    {
        addGlobalJSServiceInfo();
        writer.add( "<div id='serviceWrapper'" ).add( " style='height: 100%;'" ).add( ">" );
        addClientApp();
        writer.add( "</div>" );
    }

    private void addGlobalJSServiceInfo()
    {
        writer.add( "<style type='text/css'>" );
        writer.add( ".ebx_form_bottom_bar_spacer {height: 0px !important;}" );
        writer.add( ".ebx_WorkspaceFormBodyWithPadding { padding: 0 !important; }" );
        writer.add( "#ebx_WorkspaceFormBody, #ebx_WorkspaceContentArea, #ebx_WorkspaceContentForm { height: 100% !important; }" );
        writer.add( "</style>" );

        writer.add( "<script type='text/javascript'>" );
        writer.add( "window.onload = function() {" );
        // On load, the enclosing frame element is shown by setting its display and visibility.
        writer.add( "window.parent.frameElement.style.display = 'block';" );
        writer.add( "window.parent.frameElement.style.visibility = 'visible';" );
        writer.add( "};" );
        writer.add( "function openPopup(url) { EBX_Utils.openInternalPopupLargeSize(url); }" );
        writer.add( "function closeInternalPopup() { EBX_Utils.closeInternalPopup(); }" );
        writer.add( "var serviceInfo = {" );
        addJSAttributes();
        // Each attribute entry ends with ", ", so the entryRoute entry follows them directly.
        writer.add( "\"entryRoute\": \"" ).add( entryRoute ).add( "\", " );
        writer.add( "\"restURLs\": {" );
        for( Map.Entry<String, String> urlByPath : restUrlsByPath.entrySet() ) {
            // Every URL entry ends with a comma, so one entry produces {"p" : "u",}. JavaScript
            // object literals accept that trailing comma.
            writer.add( "\"" ).add( urlByPath.getKey() ).add( "\" : \"" ).add( urlByPath.getValue() ).add( "\"," );
        }
        writer.add( "}" );
        writer.add( "};" );
        writer.add( "</script>" );
    }

    private void addJSAttributes()
    {
        for( Map.Entry<String, String> valueByName : attrValuesByNames.entrySet() ) {
            // Names and values pass through formatToScript before they are placed inside double
            // quotes in the script.
            writer.add( "\"" )
                  .add( AddonStringUtils.formatToScript( valueByName.getKey() ) )
                  .add( "\": \"" )
                  .add( AddonStringUtils.formatToScript( valueByName.getValue() ) )
                  .add( "\", " );
        }
    }

    private void addClientApp()
    {
        writer.add( "<app-root iconClass=\"" ).add( "ebx_IconAnimWaitBig" ).add( "\">" ); // wrapper container of the client app
        // Placeholder div with the wait-icon class, written inside app-root.
        writer.add( "<div id=\"app_waiting\" class=\"" ).add( "ebx_IconAnimWaitBig" ).add( "\"></div>" );
        writer.add( "</app-root>" );

        // The bundles are registered in the listed order: inline, polyfills, vendor, main.
        includeJSFile( "inline.bundle.js" );
        includeJSFile( "polyfills.bundle.js" );
        includeJSFile( "vendor.bundle.js" );
        includeJSFile( "main.bundle.js" );
    }

    private void includeJSFile(String fileName)
    {
        // Each bundle URL is resolved from the JSCRIPT resources of this locator and registered as
        // a JavaScript dependency, not written inline.
        writer.addJavaScriptDependency( resourceLocator.getURLForResource( ResourceType.JSCRIPT, fileName ) );
    }
}
