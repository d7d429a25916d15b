/*
 * Carries per-table transfer data on top of TableMapping: source-to-target field path pairs, pairs
 * set aside as ignored, and node collections. Each getter lazily creates an empty collection, so
 * getters never return null. A setter stores the reference it is given, and a later getter call
 * replaces a stored null with an empty collection.
 */
package com.valbenia.addon.adix.dataexchange.controller.transferdata;

import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.common.TableMapping;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The object represents for a table mapping used for transferring data
 */
public final class TransferDataTableMapping extends TableMapping
{
	/**
	 * Keys are source field paths and values are the matching target field paths; LinkedHashMap
	 * keeps insertion order.
	 */
	private Map<Path,Path> fieldMappings;
	private Map<Path,Path> ignoredFieldMappings;
	/**
	 * There is no setter, so callers fill this map through the map returned by its getter.
	 */
	private Map<Path,Node> sourceMainFieldNodes;
	private List<Node> allColumnNodesOfTargetTable;
	
	public Map<Path, Path> getFieldMappings() 
	{
		if(this.fieldMappings==null)
			this.fieldMappings=new LinkedHashMap<Path,Path>();
		
		return this.fieldMappings;
	}
	
	public void setFieldMappings(Map<Path, Path> fieldMappings) 
	{
		this.fieldMappings = fieldMappings;
	}
					
	public Map<Path, Node> getSourceMainFieldNodes() 
	{
		if(this.sourceMainFieldNodes==null)
			this.sourceMainFieldNodes=new LinkedHashMap<Path,Node>();
		
		return this.sourceMainFieldNodes;
	}	
	
	public List<Node> getAllColumnNodesOfTargetTable() 
	{
		if(this.allColumnNodesOfTargetTable==null)
			this.allColumnNodesOfTargetTable=new ArrayList<Node>();
		
		return this.allColumnNodesOfTargetTable;
	}

	public void setAllColumnNodesOfTargetTable(List<Node> targetMainFieldNodes) 
	{
		this.allColumnNodesOfTargetTable = targetMainFieldNodes;
	}

	@Override
	public String toString()
	{
		// Reads the fields directly, so unset ones print as null and are not created. The ignored
		// mappings are not included.
		return "TransferDataTableMapping [fieldMappings=" + this.fieldMappings + ", sourceMainFieldNodes=" + this.sourceMainFieldNodes + ", targetMainFieldNodes=" + this.allColumnNodesOfTargetTable + "]";
	}

	public Map<Path, Path> getIgnoredFieldMappings() 
	{
		if(this.ignoredFieldMappings==null)
			this.ignoredFieldMappings=new LinkedHashMap<Path,Path>();
		
		return this.ignoredFieldMappings;
	}

	public void setIgnoredFieldMappings(Map<Path, Path> ignoredFieldMappings)
	{
		this.ignoredFieldMappings = ignoredFieldMappings;
	}	
}
