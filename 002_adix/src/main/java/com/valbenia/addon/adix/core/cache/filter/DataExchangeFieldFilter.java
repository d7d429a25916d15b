/*
 * Keeps field records whose table key is among the given table primary keys; a null set becomes
 * empty, an empty set rejects everything, and the set is held by reference.
 */
package com.valbenia.addon.adix.core.cache.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.HashSet;
import java.util.Set;

public final class DataExchangeFieldFilter implements AdaptationFilter
{

	private Set<String> pkTables;

	public DataExchangeFieldFilter(Set<String> pkTables)
	{
		if (pkTables == null)
		{
			this.pkTables = new HashSet<String>();
		} else
		{
			this.pkTables = pkTables;
		}
	}

	@Override
	public boolean accept(Adaptation record)
	{
		if (this.pkTables.isEmpty())
		{
			return false;
		}
		String fkTable = record.getString(DataExchangePaths._DataExchange_DataModel_Field._FKTable);
		return fkTable != null && this.pkTables.contains(fkTable);
	}

}
