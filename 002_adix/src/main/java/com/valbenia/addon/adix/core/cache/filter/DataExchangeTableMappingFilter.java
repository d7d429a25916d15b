/*
 * Keeps a table-mapping record when its source-table key or its target-table key is among the
 * given table primary keys. The source is checked first, and either one is enough. A null set
 * becomes empty, and an empty set rejects all records.
 */
package com.valbenia.addon.adix.core.cache.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.HashSet;
import java.util.Set;

public final class DataExchangeTableMappingFilter implements AdaptationFilter
{

	private Set<String> pkTables;

	public DataExchangeTableMappingFilter(Set<String> pkTables)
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
		String fkSourceTable = record.getString(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource);

		if (fkSourceTable != null && this.pkTables.contains(fkSourceTable))
		{
			return true;
		}

		// Reached only after the source check fails; a mapping from table A to table B passes for
		// the set {B} here.
		String fkTargetTable = record.getString(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget);

		return fkTargetTable != null && this.pkTables.contains(fkTargetTable);
	}

}
