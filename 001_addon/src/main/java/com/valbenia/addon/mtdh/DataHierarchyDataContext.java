package com.valbenia.addon.mtdh;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;

/**
 *  Data context
 *<br> <br>
 * This interface provides access to the manager of data records for the MTDH data dataspace.
 * <br>
 */
public interface DataHierarchyDataContext {
	
	/**
	 * Factory bound to this context's dataset, for reading and building MTDH data records.
	 */
	public DataHierarchyDataFactory getFactory();

	/**
	 * @return The dataspace
	 */
	public AdaptationHome getDataspace();
	
	/**
	 * @return The dataset
	 */
	public Adaptation getDataset();
	
}
