/*
 * Holds the table descriptor, selected primary keys and repository that a generator starts from.
 * From these it derives fresh node objects and the live table.
 */
package com.valbenia.addon.gram.graph;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.instance.Repository;

import java.util.LinkedHashSet;
import java.util.Set;

public final class GraphDataValueSelection 
{
	private final TableDescriptor tableDescriptor;
	private final Set<PrimaryKey> selectedRecords;
	private final Repository repository;
	
	protected GraphDataValueSelection(final TableDescriptor tableDescriptor, final Set<PrimaryKey> selection, final Repository repository)
	{
		this.tableDescriptor = tableDescriptor;
		// The set is stored as passed, so later changes by the caller show through
		// getSelectedRecords.
		this.selectedRecords = selection;
		this.repository = repository;
	}
	
	public TableDescriptor getTableDescriptor() {
		return tableDescriptor;
	}
	
	public Set<PrimaryKey> getSelectedRecords() {
		return selectedRecords;
	}
	
	public Set<GraphNode> getSelectedNodes() {
		
		// The LinkedHashSet keeps the selection's iteration order. Each call builds new GraphNode
		// instances with empty links, not nodes shared with any existing graph.
		Set<GraphNode> nodes = new LinkedHashSet<GraphNode>();
		for(PrimaryKey pk : selectedRecords) {
			nodes.add(new GraphNode(getTableDescriptor(), pk));
		}	
		
		return nodes;
	}
	
	public AdaptationTable getSelectedTable() {
		// Resolved again on each call, and null when the dataspace, dataset or table path no
		// longer resolves.
		return tableDescriptor.getTable(repository);
	}
	
	public Repository getRepository() {
		return repository;
	}
	
}
