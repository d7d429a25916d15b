/*
 * Reads the default import/export option values from a configuration table. When the lookup yields
 * nothing, it falls back to a bean built with no record, so callers never receive null.
 */
package com.valbenia.addon.adix.core.cache.additionalconfiguration;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;

public final class DefaultOptionImportExportTableReader extends DEXCommonTableReader<DefaultOptionValueBean>{

	public DefaultOptionImportExportTableReader(AdaptationTable table){
		super(table);
	}

	public DefaultOptionValueBean getDefaultOptionValue()
	{
		DefaultOptionValueBean defaultOptionValue = this.getBean(this.getTable(), null);
		if(defaultOptionValue == null)
		{
			return new DefaultOptionValueBean(null);
		}
		return defaultOptionValue;
	}
}
