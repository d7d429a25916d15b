/*
 * Sorts additional field mappings in ascending order of their order value.
 */
package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.dex.mapping.AdditionalFieldMapping;
import com.valbenia.addon.dex.mapping.Field;

import java.util.Comparator;

/**
 * Additional field mapping comparator
 */
public final class AdditionalFieldMappingComparator implements Comparator<AdditionalFieldMapping<Field>> {
	
	/**
	 * compare
	 * @param add1
	 * @param add2
	 * @return
	 */
	@Override
	public int compare(AdditionalFieldMapping<Field> add1, AdditionalFieldMapping<Field> add2) {
		if (add1!=null && add2!=null) {
			// Orders 2 and 5 give -3, so the mapping with order 2 sorts first.
			return add1.getOrder() - add2.getOrder();
		}
		// A null argument on either side yields -1.
		return -1;
	}

}
