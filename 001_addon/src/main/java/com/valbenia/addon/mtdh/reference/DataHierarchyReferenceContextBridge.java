package com.valbenia.addon.mtdh.reference;

import com.onwbp.adaptation.Adaptation;

/**
 * A Bridge class to create Data Hierarchy Reference context instances
 * 
 */
public final class DataHierarchyReferenceContextBridge {

	/**
	 * Creates an instance of DataHierarchyReferenceContext
	 * 
	 * @param dataset
	 *            The dataset which contains the Data Hierarchy data model
	 * @return an instance of DataHierarchyReferenceContext
	 */
	public static DataHierarchyReferenceContext createReferenceContext(Adaptation dataset) {
		// Each call builds a new context. The constructor is protected in a final class, so other
		// packages must come through here.
		return new DataHierarchyReferenceContextImpl(dataset);
	}

}
