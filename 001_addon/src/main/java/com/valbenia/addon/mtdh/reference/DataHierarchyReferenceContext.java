package com.valbenia.addon.mtdh.reference;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;

/**
 * The Data Hierarchy Reference context allowing to access Factory and repository info
 * 
 */
public interface DataHierarchyReferenceContext {

	/**
	 * Returns the Factory
	 * 
	 * @return the Factory
	 */
	public DataHierarchyReferenceFactory getFactory();

	/**
	 * Returns the Repository
	 * 
	 * @return the Repository
	 */
	public AdaptationHome getDataspace();

	/**
	 * Returns the Repository Dataset
	 * 
	 * @return the Repository Dataset
	 */
	public Adaptation getDataset();

}
