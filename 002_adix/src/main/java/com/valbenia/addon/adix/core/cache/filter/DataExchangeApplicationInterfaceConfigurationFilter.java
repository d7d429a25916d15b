/*
 * Accepts an application-interface-configuration record only when its application-interface key is
 * in the set given at construction. A null set becomes empty, and an empty set rejects every
 * record without reading it. The set is held by reference, so the caller's later edits affect the
 * filter.
 */
package com.valbenia.addon.adix.core.cache.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.HashSet;
import java.util.Set;

public final class DataExchangeApplicationInterfaceConfigurationFilter implements AdaptationFilter
{

	private Set<String> fkApplicationInterfaces;

	public DataExchangeApplicationInterfaceConfigurationFilter(Set<String> fkApplicationInterfaces)
	{
		if (fkApplicationInterfaces == null)
		{
			this.fkApplicationInterfaces = new HashSet<String>();
		} else
		{
			this.fkApplicationInterfaces = fkApplicationInterfaces;
		}
	}

	@Override
	public boolean accept(Adaptation record)
	{
		if (this.fkApplicationInterfaces.isEmpty())
		{
			return false;
		}
		String fkSourceTable = record.getString(
				DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface);
		return fkSourceTable != null && this.fkApplicationInterfaces.contains(fkSourceTable);
	}

}
