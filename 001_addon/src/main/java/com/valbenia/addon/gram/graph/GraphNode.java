package com.valbenia.addon.gram.graph;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.instance.Repository;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Defined the node of the graph, the node is constructed by the {@link TableDescriptor} of the original {@link AdaptationTable} and the {@link PrimaryKey} of the record.
 * <br>
 * In order to have the current record the method {@link #getRecord(Repository)} can be used.
 * <br>
 * <br>
 * The nodes inside the same graph must be the same objects, means in JVM it must exists only one instance of the NodeRecord.
 * 
 */

public final class GraphNode 
{
    /**
     * Identity is tableDescriptor plus primaryKey only. Links are ignored by equals and hashCode.
     */
    private final TableDescriptor  tableDescriptor;
    private final PrimaryKey primaryKey;

    /**
     * The link holders are mutable while the identity fields are final. A node can therefore sit
     * in hash collections while its links are still being filled.
     */
    private final NodesTo nodesTo;
    private final NodesFrom nodesFrom;

    /**
     * Create a new NodeRecord from an existing {@link Adaptation} object.
     * @param record
     */
    public GraphNode(final Adaptation record)
    {
        // Keeps only the keys that locate the record, not the record itself. Use getRecord to read
        // the record again.
        this(new TableDescriptor(record.getContainerTable()) , record.getOccurrencePrimaryKey());       
    }

    /**
     * Create a NodeRecord from a {@link TableDescriptor} and a {@link PrimaryKey}
     * @param tableDescriptor
     * @param primaryKey
     */
    public GraphNode(final TableDescriptor tableDescriptor , final PrimaryKey primaryKey)
    {	
    	this.tableDescriptor = tableDescriptor;
        this.primaryKey = primaryKey;

        this.nodesTo = new NodesTo();
        this.nodesFrom = new NodesFrom();
    }

    /**
     * A null DisplaySpec value marks a link added without a custom display.
     */
    public Iterator<Map.Entry<GraphNode, DisplaySpec>> iteratorNodesTo() {
		return nodesTo.iterator();
	}

	public boolean nodesFromContains(GraphNode node) {
		return nodesFrom.contains(node);		
	}
    public boolean nodesToContains(GraphNode node) {
		return nodesTo.contains(node);		
	}


	/**
	 * Returns the live key set of the outgoing links. Removing from it removes links.
	 */
	public Set<GraphNode> keySetNodesTo() {
		return nodesTo.keySet();	
	}

	public Iterator<GraphNode> iteratorNodesFrom() {
		return nodesFrom.iterator();	
	
	}


	/**
     * Return the primaryKey
     * @return
     */
    public PrimaryKey getPrimaryKey()
    {
        return this.primaryKey;
    }

    /**
     * Add a NodesTo link from the current Node to another node, a custom label can be specified in order the display of the element.
     * @param graphNode
     * @param label
     */
    public void addNodesTo(final GraphNode graphNode,final DisplaySpec label)
    {
        // Adding the same target again replaces its DisplaySpec, and null is allowed. Only the
        // forward link is recorded; the target's addNodesFrom must be called separately.
        this.nodesTo.put(graphNode, label);
    }
    
    /**
     * Add a NodesTo link from the current Node to each node of the map, with its display specification.
     * @param linksTo
     */
    public void addAllNodesTo(final Map<GraphNode,DisplaySpec> linksTo)
    {
       for(Map.Entry<GraphNode, DisplaySpec> entry :  linksTo.entrySet()) {
    	   addNodesTo(entry.getKey(), entry.getValue());
       }
    }
    

    /**
     * @param nodeRecord
     * @return the link specification between the current node and input node
     */
    public DisplaySpec getLinkToSpec(GraphNode nodeRecord) 
    {
    	return this.nodesTo.get(nodeRecord);
	}

	/**
	 * A source already present is not added twice.
	 */
	public void addNodesFrom(final GraphNode recordDescriptor)
    {
        this.nodesFrom.add(recordDescriptor);
    }

    public void addAllNodesFrom(final Set<GraphNode> nodeRecords)
    {
        for(GraphNode nodeFrom : nodeRecords){
            addNodesFrom(nodeFrom);
        }
    }

    @Override
    public String toString() 
    {
        // The table description and the formatted key, joined by "_".
        return this.tableDescriptor.toString() +"_"+this.primaryKey.format();
    }

    public int sizeOfNodesTo()
    {
        return this.nodesTo.size();
    }

    public int sizeOfNodesFrom()
    {
        return this.nodesFrom.size();
    }
    
    /**
     * Null if the table no longer resolves or the lookup throws. Otherwise the result of the key
     * lookup is returned unchanged.
     */
    public Adaptation getRecord(final Repository repository)
    {
    	AdaptationTable table = tableDescriptor.getTable(repository);
    	
    	if(table == null) {
    		return null;
    	}else {
    		try {
    			return table.lookupAdaptationByPrimaryKey(this.primaryKey);
    		}catch(Exception ex) {
    			return null;
    		}
    		
    	}
    	
    	
    }

	public TableDescriptor getTableDescriptor() {
		return tableDescriptor;
	}


	/**
	 * Must stay consistent with equals: both use only primaryKey and tableDescriptor.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.primaryKey == null) ? 0 : this.primaryKey.hashCode());
		result = prime * result + ((this.tableDescriptor == null) ? 0 : this.tableDescriptor.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		// Exact class comparison. GraphNode is final, so this behaves like instanceof here.
		if (getClass() != obj.getClass())
		{
			return false;
		}
		GraphNode other = (GraphNode) obj;
		if (this.tableDescriptor == null)
		{
			if (other.tableDescriptor != null)
			{
				return false;
			}
		}
		else if (!this.tableDescriptor.equals(other.tableDescriptor))
		{
			return false;
		}
		if (this.primaryKey == null)
		{
			if (other.primaryKey != null)
			{
				return false;
			}
		}
		else if (!this.primaryKey.equals(other.primaryKey))
		{
			return false;
		}
		return true;
	}
    
	
}
