/*
 * Immutable pair of the record selection and the session handed to a graph generator. The
 * protected constructor keeps creation inside this package.
 */
package com.valbenia.addon.gram.graph;

import com.valbenia.service.Session;

public final class GraphDataValueContext
{	
	private final GraphDataValueSelection selection;
	private final Session session;	
	
	protected GraphDataValueContext(final GraphDataValueSelection selection, final Session session)
	{
		this.selection = selection;
		this.session = session;
	}

	public Session getSession()
	{
		return this.session;
	}
	
	public GraphDataValueSelection getSelection()
	{
		return this.selection;
	}	
}
