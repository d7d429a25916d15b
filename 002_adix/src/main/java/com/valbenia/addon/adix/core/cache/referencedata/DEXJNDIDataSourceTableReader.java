/*
 * Returns JNDI data source rows as DEXJNDIDataSourceInformation beans: either the one matched by
 * its Name column, or all of them through the unfiltered getBeans overload.
 */
package com.valbenia.addon.adix.core.cache.referencedata;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class DEXJNDIDataSourceTableReader extends DEXCommonTableReader<DEXJNDIDataSourceInformation> {

	public DEXJNDIDataSourceTableReader(AdaptationTable p_table) {
		super(p_table);
	}

	public DEXJNDIDataSourceInformation getJNDIDataSourceInformation(String name) {
		// There is only one predicate, so using an unordered HashMap makes no difference to the
		// query.
		Map<Path, Object> predicates = new HashMap<Path, Object>();
		predicates.put(DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource._Name, name);
		return this.getBean(this.getTable(), predicates);
	}

	public Set<DEXJNDIDataSourceInformation> getAllJNDIDataSourceInformations() {
		return this.getBeans(this.getTable());
	}
}
