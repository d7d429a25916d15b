/*
 * Keeps a field-mapping record when either its source-field key or its target-field key is among
 * the given field primary keys. The source is checked first. A null set becomes empty, and an
 * empty set rejects every record.
 */
package com.valbenia.addon.adix.core.cache.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.HashSet;
import java.util.Set;

public final class DataExchangeFieldMappingFilter implements AdaptationFilter
{

	private Set<String> pkFields;

	public DataExchangeFieldMappingFilter(Set<String> pkFields)
	{
		if (pkFields == null)
		{
			this.pkFields = new HashSet<String>();
		} else
		{
			this.pkFields = pkFields;
		}
	}

	@Override
	public boolean accept(Adaptation record)
	{
		if (this.pkFields.isEmpty())
		{
			return false;
		}
		String fkSourceField = record.getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource);

		if (fkSourceField != null && this.pkFields.contains(fkSourceField))
		{
			return true;
		}

		// Reached only when the source did not match; for example, a mapping from field X to field
		// Y passes for the set {Y} here.
		String fkTargetField = record.getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);

		return fkTargetField != null && this.pkFields.contains(fkTargetField);
	}

}
