package com.valbenia.addon.mtdh;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;

/**
 * Default implementation of data context
 * 
 *<br>
 * This class provides access to the manager of data records for the MTDH data dataspace.
 * <br>
 */
public final class DataHierarchyDataContextImpl implements DataHierarchyDataContext {

	/**
	 * MTDH data dataset
	 */
	private final Adaptation dataset;
	
	// Context
	
	/**
	 * Creation of data context implementation
	 * 
	 * @param dataset
	 */
	protected DataHierarchyDataContextImpl(Adaptation dataset) {
		this.dataset = dataset;
	}

	// Getters
	
	public AdaptationHome getDataspace() {
		// The dataspace is always derived from the dataset, so the two never disagree.
		return this.dataset.getHome();
	}
	
	public Adaptation getDataset() {
		return this.dataset;
	}
	
	// Data factory
	
	@Override
	public DataHierarchyDataFactory getFactory() {
		// Builds a new factory on each call. The provider must be initialized first, and the
		// reference context comes from the same repository.
		return DataHierarchyFactoryProvider.getDataFactory(
		        this, 
		        DataHierarchyFactoryProvider.getReferenceContext(getDataspace())
        );
	}

}
