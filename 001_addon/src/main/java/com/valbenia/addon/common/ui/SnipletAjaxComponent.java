/*
 * Ajax entry point that builds and renders a sniplet named in the request. It reads the sniplet
 * class name, servlet mapping and access mode from request parameters, wraps them with the context
 * in a ContentController, creates the sniplet through SnipletFactory with the subclass's class
 * loader, then writes its markup followed by its JavaScript.
 */
package com.valbenia.addon.common.ui;

import com.valbenia.addon.common.CommonException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

public abstract class SnipletAjaxComponent extends UIAjaxComponent
{
	public static final String SERVLET_MAPPING = "snipletMapping";

	public static final String CLASS_LOADER = "classLoader";

	@Override
	public void doAjaxResponse(final UIAjaxContext context)
	{

		final String snipletClassname = context.getOptionalRequestParameterValue("sniplet");
		final String servletMapping = context.getOptionalRequestParameterValue(SERVLET_MAPPING);
		// A request without the sniplet parameter is rejected before any controller or sniplet is
		// built.
		if (AddonStringUtils.isEmpty(snipletClassname)) { throw new IllegalStateException(); }
		ContentType.parse(context.getOptionalRequestParameterValue("sniplet_content"));
		final AccessMode mode = AccessMode.parse(context.getOptionalRequestParameterValue("sniplet_mode"));
		final ContentController contentController = new ContentController(context, servletMapping, mode);
		final Sniplet sniplet;
		try
		{
			sniplet = SnipletFactory.get(snipletClassname, contentController, this.getClassLoader());
		}
		catch (final CommonException ex)
		{
			// Factory failures are rethrown unchecked because doAjaxResponse declares no checked
			// exceptions.
			throw new IllegalStateException(ex);
		}
		sniplet.display();
		// Unlike Sniplet.include, the JavaScript is added here whatever the access mode, with only
		// empty scripts skipped.
		final String javaScript = sniplet.getJavaScriptForPage();
		if (AddonStringUtils.isEmpty(javaScript)) { return; }
		contentController.getWriter().addJS(javaScript);
	}
	
	public abstract ClassLoader getClassLoader(); 

}
