/*
 * Accepts an object class record only when its uuid is in the filter manager's object-class set.
 * Its controller supplies it for the transforming stage only.
 */
package com.valbenia.addon.adix.core.xmlfilter.semanticmodel;

import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.XMLField;

public final class DEXObjectClassXMLFilter implements DEXConfigurationXMLFilter {
	
	private final XMLField uuidXMLField = new XMLField(DataExchangePaths._DataExchange_SemanticModel_ObjectClass.getPathInSchema().add(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Uuid).format());
	
	public DEXObjectClassXMLFilter() throws DataExchangeException {
		
	}

	@Override
	public DEXConfigurationXMLFilterResult execute(final DEXConfigurationXMLFilterContext context) {
		final DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();
		// An empty object-class set rejects every record before the uuid is read, so nothing
		// passes without a selection.
		if(context.getXMLRecord() == null || context.getXMLFilterManager().getObjectClasses().isEmpty()) {
			result.setAccepted(false);
			return result;
		}
		final Object fkObjectClassValue = context.getXMLRecord().getValue(this.uuidXMLField);
		// A null uuid is rejected. Otherwise the value's toString form is looked up. For example,
		// a uuid that is held in the set gives acceptance.
		result.setAccepted(fkObjectClassValue != null && context.getXMLFilterManager().getObjectClasses().contains(fkObjectClassValue.toString()));
		
		return result;
	}

}
