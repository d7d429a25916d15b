/*
 * Wraps one dataset; the dataspace is the dataset's home, and the factory is fetched from
 * DataHierarchyFactoryProviderBridge on each call, passing this context.
 */
package com.valbenia.addon.mtdh.reference;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.mtdh.DataHierarchyFactoryProviderBridge;

public final class DataHierarchyReferenceContextImpl implements DataHierarchyReferenceContext {

	private final Adaptation dataset;

	/**
	 * There is no null check here, so a null dataset makes getDataspace throw
	 * NullPointerException.
	 */
	protected DataHierarchyReferenceContextImpl(Adaptation dataset) {
		this.dataset = dataset;
	}

	@Override
	public AdaptationHome getDataspace() {
		return dataset.getHome();
	}

	@Override
	public Adaptation getDataset() {
		return dataset;
	}

	@Override
	public DataHierarchyReferenceFactory getFactory() {
		return DataHierarchyFactoryProviderBridge.getReferenceFactory(this);
	}

}
