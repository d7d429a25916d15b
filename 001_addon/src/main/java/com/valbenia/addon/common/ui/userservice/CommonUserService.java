package com.valbenia.addon.common.ui.userservice;

import com.onwbp.base.text.UserMessage;
import com.onwbp.boot._ProductInfo;
import com.valbenia.addon.common.EBXNonPublicConstant;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIComponentWriter;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * EN: Common class for all implementations of User Service wrapper.
 * <p>
 * It is not mandatory, but provides a lot of helpful features.
 * <p>
 * Classes extending this one must define {@link #getServicePath()}, {@link ServicePlugin}, 
 * {@link ServiceDefinition} and {@link ServiceAssignment} which generally will only contain a call to the {@link ServicePlugin}.
 * <p>
 * Classes extending this one must implement the controller methods like the example below :
 * 
 * <pre>
@Controller
@RequestMapping(RequestMappingConstants.DEFAULT_USER_SERVICE_CONTROLLER)
public class UserServiceControllerImpl extends CommonUserServicesController {

	public UserServiceControllerImpl() {
		super(EBXServicesConstantBeans.DEFAULT_CONSTANT_BEAN);
	}

	@Override
	@RequestMapping(path = &quot;/index&quot;)
	public String getIndexPage(Model model, HttpServletRequest request) {
		return &quot;/index&quot;;
	}
}
 * </pre>
 * 
 * <pre>
 * &#064;Override
 * protected Map&lt;String, String&gt; getCustomAttributes() {
 * 	Map&lt;String, String&gt; customAttributes = new HashMap&lt;&gt;();
 * 	customAttributes.put(&quot;class&quot;, &quot;customClass&quot;);
 * 	return customAttributes;
 * }
 * </pre>
 * <p>
 * JS methods and CSS classes can be used from the service :
 * <pre>
 * UIComponentWriter writer = serviceContext.getUIComponentWriter();
 * writer.addJS_text("m_mySimpleLabel.innerHTML = 'Resized '");
 * writer.addCSS_rule("td", "text-align: right");
 * </pre>
 * 
 * <lu>
 * <h3>User service workbench.xml :</h3>
 * <pre>{@code
	<bean id="complianceUserService" class="com.valbenia.addon.common.ui.userservice.UserServicePlugin">
		<property name="serviceClass" value="my.package.name.SpecificUserServiceController" />
		<property name="modulesName">
			<set>
				<value>module_one</value>
				<value>com_two</value>
			</set>
		</property>
		<property name="httpAppendReplace" value="/setup/ebx-userservice-controller/=/www/module_one/setup-index/,/setup/ebx-userservice-controller/=/common/user-service.js/appendservice/" />
	</bean>
 	}</pre>
 * </lu>
 * <lu>
 * <h3>ebx-userservice-config.xml :</h3>
 * <pre>{@code
    <bean id="EBXServicesConstantBean" class="com.valbenia.addon.common.ui.userservice.EBXServicesConstantBean">
		<property name="colorsBean">
			<bean class="com.valbenia.addon.common.ui.userservice.EBXColorsConstantBean">
				<property name="mainColor" value="white" />
			</bean>
		</property>
	</bean>
 	}</pre>
 * </lu>
 * </p>
 */
public abstract class CommonUserService {

	// Colons are replaced for use in file names.
	private static final String EBX_PARAM_VERSION = _ProductInfo.getProductBuildNumber();
	/**
	 * replaceAll takes a regular expression, but ":" has no special meaning there, so every colon
	 * becomes a dash (for example "a:b:c" gives "a-b-c").
	 */
	private static final String EBX_FILE_VERSION  = EBX_PARAM_VERSION.replaceAll(":", "-");


	/**
	 * Resolved once per instance from the request; every title, help and URL written by display()
	 * comes from this context.
	 */
	protected final ServiceContext serviceContext;

	/**
	 * An instance is bound to a single request, so create a new one per request rather than
	 * reusing it.
	 */
	public CommonUserService(final HttpServletRequest pRequest) {
		this.serviceContext = ServiceContext.getServiceContext(pRequest);
	}

	/**
	 * EN: Called within the service method.
	 */
	public void display() {
		// Order matters: title and help are set before any markup, and all iframe attributes must
		// be written between the opening "<iframe" below and the closing ">" at the end.
		final UIComponentWriter writer = this.serviceContext.getUIComponentWriter();

		UserMessage title = this.getTitle();
		if (title != null) {
			// getTitle() is called a second time here, so an override should return the same value
			// on each call.
			this.serviceContext.setTitle(this.getTitle());
		}
		
		LinkToDocumentation helpURL = this.getHelpURL();
		if (helpURL != null) {
			// getHelpURL() is also called twice; the second result is the one resolved against the
			// service context.
			this.serviceContext.setContextSensitiveHelpURL(this.getHelpURL().getURL(this.serviceContext));
		}
		
		
		// Resizes the iframe along with the workspace.
		writer.addJS_cr("function serviceWrapperResizer(size){");
		// This id must match the id given to the iframe below, or the resize function finds no
		// element.
		writer.addJS_cr("var iframe = document.getElementById('serviceIframe');");
		writer.addJS_cr("iframe.style.width = size.w + 'px';");
		writer.addJS_cr("iframe.style.height = size.h + 'px';");
		writer.addJS_cr("}");
		// The listener is registered by function name, so it must stay equal to the name declared
		// in the script above.
		writer.addJS_addResizeWorkspaceListener("serviceWrapperResizer");

		// The workspace stops scrolling, so the iframe, sized by the listener, holds the
		// scrollbars.
		writer.addJS_cr("document.getElementById('ebx_WorkspaceContent').style.overflow = 'hidden';");
		writer.add("<div id='serviceWrapper' style='margin: -20px;'>");
		writer.add("<iframe id='serviceIframe' frameborder='0' style='min-height: 100px; width: 100%;'");

		// A null map adds nothing. Each entry becomes an attribute of the iframe tag, so this must
		// stay before the closing ">".
		Map<String, String> customAttributes = this.getCustomAttributes();
		if (customAttributes != null) {
			for (Iterator<Map.Entry<String, String>> iterator = customAttributes.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry<String, String> next = iterator.next();
				writer.addSafeAttribute(next.getKey(), next.getValue());
			}
		}

		// The iframe source is the index mapping, by default "/ebx-userservice-controller/index",
		// forwarded through the service context.
		writer.add(" src='")
			.add(this.serviceContext.getURLForForwardingToResource(this.getIndexPageRequestMapping()))
		.add("'");
		// Passes the subclass's service path to the page loaded in the iframe.
		writer.add(" data-service-path='")
			.add(this.getServicePath())
		.add("'");

		// Base URL the iframe content uses for its REST calls, by default built from
		// "/ebx-userservice-controller/url-for-rest".
		writer.add(" data-base-rest-url='")
			.add(this.serviceContext.getURLForForwardingToResource(this.getRestUrlRequestMapping()))
		.add("'");

		// By default, the URL that ends the service; override getCloseUrl() to change it.
		writer.add(" close-url='")
			.add(this.getCloseUrl())
		.add("'");

		// The file name carries the dashed build number, giving "_ebx_global" followed by that
		// number and ".css".
		this.addEBXStylesheet(writer, " data-ebx-global-css", "_ebx_global" + EBX_FILE_VERSION);
		this.addEBXStylesheet(writer, " data-ebx-skin-css", "../yui/assets/skins/sam/skin");
		// Only the plain name "ext-stylesheets" is written here, not a resolved URL.
		this.addEBXStylesheetToClone(writer, " data-ebx-custom-css", "ext-stylesheets");
		// The helper always prepends a space, so this name works without a leading space.
		this.addEBXStylesheet(writer, "data-ebx-images-svg-chrome-css", "ebx_images_svg_chrome");

		this.addEBXJavascript(writer, "data-ebx-global-js", "_ebx_global" + EBX_FILE_VERSION);
		this.addEBXJavascript(writer, "data-ebx-loader-js", "ebx_loader");

		// Closes the opening iframe tag; any attribute written after this line would land in the
		// iframe body instead.
		writer.add(">");
		writer.add("</iframe>");
		writer.add("</div>");
	}

	/**
	 * EN: Returns an associative map of additional attributes to be added to the iframe. Returns null by default. 
	 * @return An associative map of additional attributes to be added to the iframe. Returns null by default.
	 */
	protected Map<String, String> getCustomAttributes() {
		// Null is a valid result and means no extra attributes.
		return null;
	}

	protected UserMessage getTitle() {
		// Null leaves the current service title unchanged.
		return null;
	}
	
	protected LinkToDocumentation getHelpURL() {
		// Null means no context-sensitive help URL is set.
		return null;
	}

	/**
	 * Writes " name='url'"; fileName is given without extension, ".css" is appended, and the URL
	 * is resolved from the ebx_manager module for the writer's locale.
	 */
	private void addEBXStylesheet(final UIComponentWriter writer, final String attributeName, final String fileName) {
		writer.add(" ").add(attributeName).add("='")
		.add(this.serviceContext.getURLForResource(EBXNonPublicConstant.ebx_manager,
				ResourceType.STYLESHEET, fileName + ".css", writer.getLocale())
				)
		.add("'");
	}

	/**
	 * Writes the given name as the value, with no URL resolution or extension.
	 */
	private void addEBXStylesheetToClone(final UIComponentWriter writer, final String attributeName, final String fileName) {
		writer.add(" ").add(attributeName).add("='" + fileName + "'");
	}

	/**
	 * Same as addEBXStylesheet, but for a ".js" resource of type JSCRIPT.
	 */
	private void addEBXJavascript(final UIComponentWriter writer, final String attributeName, final String fileName) {
		writer.add(" ").add(attributeName).add("='")
		.add(this.serviceContext.getURLForResource(
				EBXNonPublicConstant.ebx_manager,
				ResourceType.JSCRIPT,
				fileName + ".js",
				writer.getLocale())
				)
		.add("'");
	}

	protected String getCloseUrl() {
		// Override to send the user somewhere other than the end of the service when closing.
		return this.serviceContext.getURLForEndingService();
	}

	/**
	 * The service path is used to determine where files will be taken in the following format :
	 * 
	 * <pre>{@code
	 * /{servicePath}/a/file/from/the/path
	 * }</pre>
	 * 
	 * This service path corresponds to the controller definition in workbench.xml :
	 * 
	 * <pre>{@code
	 * <bean class="com.onwbp.adaptation.AdaptationName">
	 * 	<constructor-arg value="myServicePathName" />
	 * </bean>
	 * }</pre>
	 * 
	 * 	<pre>{@code
	 * <bean id="myServicePathName" class="com.valbenia.ui.UIServiceDefinitionPlugin">
	 * 	<property name="openingMode" value="STANDALONE_WITHOUT_USER_AUTHENTICATION" />
	 * 	<property name="processMethod" value="display" />
	 * 	<property name="servletFilterEnabled" value="true" />
	 * 	<property name="controller">
	 * 		<bean class="com.valbenia.modulelabel.ui.userservice.UserServiceController"></bean>
	 * 	</property>
	 * </bean>
	 * }</pre>
	 * 
	 * 
	 * 
	 * <strong>You must define this method in your own implementation class.</strong>
	 * 
	 * @return the service path.
	 */
	protected abstract String getServicePath();

	/**
	 * EN : Returns the index page request mapping to be used. <code>/ebx-userservice-controller/index</code> by default.
	 * @return the index page request mapping to be used for the user service.
	 */
	protected String getIndexPageRequestMapping() {
		// Override to serve the index page from a different controller mapping.
		return RequestMappingConstants.DEFAULT_USER_SERVICE_CONTROLLER_INDEX;
	}

	/**
	 * EN : Returns the URL for rest mapping to be used. <code>/ebx-userservice-controller/url-for-rest</code> by default.
	 * @return the URL for rest mapping to be used for the user service.
	 */
	protected String getRestUrlRequestMapping() {
		// Override when the REST base URL is mapped elsewhere.
		return RequestMappingConstants.DEFAULT_USER_SERVICE_CONTROLLER_REST_URL;
	}
}
