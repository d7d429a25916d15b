package com.valbenia.addon.gram.graph;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.util.Set;

public final class GraphDataValueContextBridge 
{
	/**
	 * Creates the GraphDataValueContext object, this object can be used with the {@link GraphDataValueGenerator} interface in order to compute the graph.
	 * 
	 * @param selectedRecords
	 * @param tableDescriptor
	 * @param session
	 * @param repository
	 * @return
	 */
	public static GraphDataValueContext createGraphDataValueContext(final Set<PrimaryKey> selectedRecords, final TableDescriptor tableDescriptor, final Session session, final Repository repository)
	{		
		
		// Every selected key is taken to be a row of the table described by tableDescriptor. The
		// set is stored by the selection as given, not copied.
		return new GraphDataValueContext(new GraphDataValueSelection(tableDescriptor, selectedRecords, repository), session);		
	}
	
}
