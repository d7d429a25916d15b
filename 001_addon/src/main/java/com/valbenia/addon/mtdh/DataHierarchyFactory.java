package com.valbenia.addon.mtdh;

import com.valbenia.addon.mtdh.reference.DataHierarchyReferenceContext;
import com.valbenia.addon.mtdh.reference.DataHierarchyReferenceFactory;

/**
 * Meta hierarchy factory
 */
public interface DataHierarchyFactory {

	/**
	 * Meta data factory<br>
	 * <br>
	 * This factory provides access to the managers of data records of the MTDH data dataspace, as well as some utility methods of records.
	 * <br>
	 * 
	 * @param dataContext The data context
	 * @param referenceContext The reference context
	 * 
	 * @return The data factory
	 */
	public DataHierarchyDataFactory getDataFactory(
			DataHierarchyDataContext dataContext, 
			DataHierarchyReferenceContext referenceContext);

	// Reference
	
	/**
	 * Reference data factory<br>
	 * <br>
	 * This factory provides access to the managers of data records of the MTDH reference dataspace, as well as some utility methods of records.
	 * <br>
	 * 
	 * @param referenceContext The reference context
	 * 
	 * @return The reference factory
	 */
	public DataHierarchyReferenceFactory getReferenceFactory(
			DataHierarchyReferenceContext referenceContext);

}
