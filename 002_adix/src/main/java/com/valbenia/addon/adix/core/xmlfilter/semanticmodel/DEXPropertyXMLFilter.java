/*
 * Accepts a property record only when its uuid is in the filter manager's property set. Its
 * controller supplies it for the transforming stage only.
 */
package com.valbenia.addon.adix.core.xmlfilter.semanticmodel;

import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.XMLField;

public final class DEXPropertyXMLFilter implements DEXConfigurationXMLFilter {
	
	private final XMLField uuidXMLField = new XMLField(DataExchangePaths._DataExchange_SemanticModel_Property.getPathInSchema().add(DataExchangePaths._DataExchange_SemanticModel_Property._Uuid).format());
	
	public DEXPropertyXMLFilter() throws DataExchangeException {
		
	}

	@Override
	public DEXConfigurationXMLFilterResult execute(final DEXConfigurationXMLFilterContext context) {
		final DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();
		// An empty property set rejects every record at once, before any field lookup.
		if(context.getXMLRecord() == null || context.getXMLFilterManager().getProperties().isEmpty()) {
			result.setAccepted(false);
			return result;
		}
		final Object fkPropertyValue = context.getXMLRecord().getValue(this.uuidXMLField);
		// A null uuid is rejected. Otherwise the uuid's toString form must appear in the set. For
		// example, a uuid that is absent from the set gives a rejection.
		result.setAccepted(fkPropertyValue != null && context.getXMLFilterManager().getProperties().contains(fkPropertyValue.toString()));
		return result;
	}

}
