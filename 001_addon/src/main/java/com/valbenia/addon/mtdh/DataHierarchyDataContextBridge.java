package com.valbenia.addon.mtdh;

import com.onwbp.adaptation.Adaptation;

public final class DataHierarchyDataContextBridge {

	/**
	 * Create default data context
	 * 
	 * @param dataset
	 * @return The default data context
	 */
	public static DataHierarchyDataContext createDataContext(Adaptation dataset){
		// Public entry point, since the implementation constructor is protected.
		return new DataHierarchyDataContextImpl(dataset);
	}
	
}
