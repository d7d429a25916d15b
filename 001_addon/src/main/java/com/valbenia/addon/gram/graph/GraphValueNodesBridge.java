package com.valbenia.addon.gram.graph;

/**
 * Bridge class to access to GraphNodes from a Service.
 * 
 */
public final class GraphValueNodesBridge {
	/**
	 * @return a new and empty GraphNodes
	 */
	public static GraphNodes createGraphGraphValueNodes() {
		// Public creation point because the GraphNodes constructors are protected.
		return new GraphNodes();
	}

	public static GraphNodes createGraphGraphValueNodes(final GraphDataValueSelection selection) {
		return new GraphNodes(selection);
	}
}
