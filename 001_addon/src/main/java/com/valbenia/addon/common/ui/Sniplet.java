/*
 * Base for server-side page fragments tied to a ContentController: subclasses write markup in
 * display and may return page JavaScript from getJavaScriptForPage. include renders another
 * sniplet, given as an instance or a class name resolved through SnipletFactory, either as HTML or
 * as JavaScript added to the writer; includeJS returns that JavaScript instead of writing it.
 */
package com.valbenia.addon.common.ui;

import com.valbenia.addon.common.CommonException;
import com.valbenia.addon.utils.AddonStringUtils;

public abstract class Sniplet
{
	protected final ContentController controller;

	/**
	 * HTTP-style status of the response, 200 unless a subclass changes it.
	 */
	private int responseCode = 200;

	public Sniplet(final ContentController controller)
	{
		this.controller = controller;
	}

	/**
	 * The content of the sniplet is defined only here
	 */
	public abstract void display();

	/**
	 * Returns the javascript to add to the page; empty by default, to be overridden by subclasses
	 * @return the javascript of the sniplet
	 */
	public String getJavaScriptForPage()
	{
		return "";
	}

	public final void include(final String snipletClassname) throws CommonException
	{
		this.include(snipletClassname, ContentType.HTML);
	}
	
	public final void include(final String snipletClassname, final ContentType contentType) throws CommonException
	{
		final Sniplet sniplet = this.getSniplet(snipletClassname);
		this.include(sniplet,contentType);
	}

	public final void include(final Sniplet sniplet)
	{
		this.include(sniplet, ContentType.HTML);
	}
	
	public final void include(final Sniplet sniplet, ContentType contentType)
	{
		// HTML mode writes markup through display; any other content type only adds the sniplet's
		// JavaScript.
		if (contentType.isHTML())
		{
			sniplet.display();
		} else
		{
			// In Ajax mode no JavaScript is written here, and empty scripts are skipped so no
			// blank script is added.
			if (this.controller.getAccessMode().isAjax()) { return; }
			final String javaScript = sniplet.getJavaScriptForPage();
			if (AddonStringUtils.isEmpty(javaScript)) { return; }
			this.controller.getWriter().addJS(javaScript);
		}
	}

	
	public final String includeJS(final String snipletClassname) throws CommonException
	{
		final Sniplet sniplet = this.getSniplet(snipletClassname);
		return this.includeJS(sniplet);
	}

	public final String includeJS(final Sniplet sniplet)
	{
		// Unlike include, this returns the script even in Ajax mode; the caller decides where it
		// goes.
		return sniplet.getJavaScriptForPage();
	}

	public final Sniplet getSniplet(final String snipletClassname) throws CommonException
	{
		// The class name is resolved with the class loader of the concrete subclass, so sniplets
		// from the same module are found.
		return SnipletFactory.get(snipletClassname, this.controller, this.getClass().getClassLoader());
	}
	
	public int getResponseCode()
	{
		return this.responseCode;
	}
	
	protected void setResponseCode(int responseCode)
	{
		this.responseCode = responseCode;
	}
}
