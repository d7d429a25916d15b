package com.valbenia.addon.gram.graph;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Defined the nodes of the graph.
 * 
 * @see GraphDataValueGenerator
 */
public final class GraphNodes {

	/**
	 * Maps each node to an optional display spec, where null means default display. Insertion
	 * order is kept for iteration.
	 */
	private final Map<GraphNode, DisplaySpec> nodes;
	/**
	 * Roots are tracked separately and are not added to the node map, so a root may be missing
	 * from it.
	 */
	private final Set<GraphNode> rootNodes;

	/**
	 * Create a new empty set of graph value nodes.
	 */
	protected GraphNodes() {
		this.nodes = new LinkedHashMap<GraphNode, DisplaySpec>();
		this.rootNodes = new LinkedHashSet<GraphNode>();
	}

	/**
	 * Seeds only the roots from the selection. The node map starts empty.
	 */
	protected GraphNodes(final GraphDataValueSelection selection) {

		this.nodes = new LinkedHashMap<GraphNode, DisplaySpec>();
		this.rootNodes = new LinkedHashSet<GraphNode>();

		for (PrimaryKey pk : selection.getSelectedRecords()) {
			this.rootNodes.add(new GraphNode(selection.getTableDescriptor(), pk));
		}

	}

	public Set<GraphNode> getRootNodes() 
	{
		// Read-only view; use addRoot to add.
		return Collections.unmodifiableSet(this.rootNodes);
	}

	/**
	 * Add a node to the graph.
	 * 
	 * @param nodeRecord
	 */
	public void addNode(final GraphNode nodeRecord) {
		// Re-adding an existing node resets its display spec to null. The map keeps the instance
		// stored first.
		this.nodes.put(nodeRecord, null);
	}

	/**
	 * Add a new node to the graph with a custom display specification.
	 * 
	 * @param nodeRecord
	 * @param customLayout
	 */
	public void addNode(final GraphNode nodeRecord, final DisplaySpec customLayout) {
		// For an existing node, only the display spec is replaced. The first stored instance stays
		// as the key.
		this.nodes.put(nodeRecord, customLayout);
	}

	/**
	 * Return the GraphValueNode from the graph of value nodes with the same
	 * {@link AdaptationTable} and {@link PrimaryKey} as the input record.
	 * 
	 * @param record
	 * @return
	 */
	public GraphNode get(final Adaptation record) {
		// The temporary node is built only for its identity. The stored instance is what gets
		// returned.
		return this.get(new GraphNode(record));
	}

	/**
	 * Return the GraphValueNode from the graph of value nodes with the same
	 * {@link AdaptationTable} and {@link PrimaryKey} as the input NodeRecord.
	 * 
	 * @param graphNode
	 * @return
	 */
	public GraphNode get(final GraphNode graphNode) {
		// Returns the stored instance, not the argument, so links added to it are shared by
		// everyone using this graph. The lookup scans all nodes linearly once containment is
		// confirmed.
		if (this.nodes.containsKey(graphNode)) {
			for (GraphNode node : this.nodes.keySet()) {
				if (node.equals(graphNode)) {
					return node;
				}
			}
		}
		return null;
	}

	/**
	 * Return the iterator of the graph nodes with their display specification
	 * 
	 * @return
	 */
	public Iterator<Map.Entry<GraphNode, DisplaySpec>> iterator() {
		return this.nodes.entrySet().iterator();
	}

	/**
	 * Return true if the aNode exists in the GraphNodes.
	 * 
	 * @param aNode
	 * @return
	 */
	public boolean contains(final GraphNode aNode) {
		return this.nodes.containsKey(aNode);
	}

	/**
	 * Return true if a Node in graph Nodes exists with the same AdaptationTable
	 * and PrimaryKey as the requested input record.
	 * 
	 * @param record
	 * @return
	 */
	public boolean contains(final Adaptation record) {
		return this.nodes.containsKey(new GraphNode(record));
	}

	/**
	 * Add all values of the Map<GraphNode,DisplaySpec> contain in nodes to the
	 * current GraphNodes.
	 * 
	 * @param nodes
	 */
	public void addAll(Map<GraphNode, DisplaySpec> nodes) {
		// Existing nodes keep their stored instance but take the display spec from the argument.
		this.nodes.putAll(nodes);
	}

	/**
	 * Delete all nodes in the current graph.
	 */
	public void clear() {
		// Root nodes are not cleared.
		this.nodes.clear();
	}

	/**
	 * Return the size of the current GraphNodes
	 * 
	 * @return
	 */
	public int size() {
		return this.nodes.size();
	}
	/**
	 * Return the number of root nodes of the current GraphNodes
	 * 
	 * @return
	 */
	public int sizeOfRoot() {
		// Counts roots even if they were never added to the node map.
		return this.rootNodes.size();
	}

	/**
	 * Add all the nodes from the input GraphValueNodes to the current
	 * GraphValueNodes.
	 * 
	 * @param graph
	 */
	public void addAll(GraphNodes graph) {
		Iterator<Map.Entry<GraphNode, DisplaySpec>> iterator = graph.iterator();
		while (iterator.hasNext()) {
			Map.Entry<GraphNode, DisplaySpec> entry = iterator.next();
			this.nodes.put(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * @return an iterator on the list of node records contain in the graph.
	 */
	public Iterator<GraphNode> keyIterator() {
		return this.nodes.keySet().iterator();
	}

	/**
	 * Return true if the graph is empty.
	 * 
	 * @return
	 */
	public boolean isEmpty() {
		return this.nodes.isEmpty();
	}
	
	public void addRoot(GraphNode nodeRecord) 
	{		
		this.rootNodes.add(nodeRecord);
	}
	
	public DisplaySpec getDisplaySpec(GraphNode node) {
		return this.nodes.get(node);
	}

}
