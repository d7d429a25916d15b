/*
 * Accepts a path record only when its uuid is one of the path identifiers held by the filter
 * manager. The path controller supplies it as the filter for the transforming stage.
 */
package com.valbenia.addon.adix.core.xmlfilter.path;

import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.XMLField;

public final class DEXPathXMLFilter implements DEXConfigurationXMLFilter {
	
	private final XMLField uuidXMLField = new XMLField(DataExchangePaths._DataExchange_Path_Path.getPathInSchema().add(DataExchangePaths._DataExchange_Path_Path._Uuid).format());
	
	public DEXPathXMLFilter() throws DataExchangeException {
		
	}

	@Override
	public DEXConfigurationXMLFilterResult execute(final DEXConfigurationXMLFilterContext context) {
		final DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();
		// An empty path set rejects every record at once, before the uuid field is read.
		if(context.getXMLRecord() == null || context.getXMLFilterManager().getPaths().isEmpty()) {
			result.setAccepted(false);
			return result;
		}
		final Object uuidValue = context.getXMLRecord().getValue(this.uuidXMLField);
		// The lookup uses the uuid's toString form. A null uuid is rejected without the set being
		// consulted. For example, a uuid that is present in the set gives acceptance.
		result.setAccepted(uuidValue != null && context.getXMLFilterManager().getPaths().contains(uuidValue.toString()));
		
		return result;
	}

}
