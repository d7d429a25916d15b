/*
 * Accepts a link record between an object class and a property only when both its object-class key
 * and its property key are in the matching sets held by the filter manager. Its controller uses it
 * for the transforming stage only, and returns null for the caching stage. The keys are read as
 * text through CommonUtils.
 */
package com.valbenia.addon.adix.core.xmlfilter.semanticmodel;

import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.XMLField;

public final class DEXObjectClassPropertyXMLFilter implements DEXConfigurationXMLFilter {
	
	private final XMLField fkPropertyXMLField = new XMLField(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty.getPathInSchema().add(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKProperty).format());
	private final XMLField fkObjecClassXMLField = new XMLField(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty.getPathInSchema().add(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass).format());
	
	public DEXObjectClassPropertyXMLFilter() throws DataExchangeException {
		
	}

	@Override
	public DEXConfigurationXMLFilterResult execute(final DEXConfigurationXMLFilterContext context) {
		final DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();
		// If either set is empty, every record is rejected, since no link could match both sets.
		if(context.getXMLRecord() == null || context.getXMLFilterManager().getObjectClasses().isEmpty() || context.getXMLFilterManager().getProperties().isEmpty()) {
			result.setAccepted(false);
			return result;
		}
		
		// The object class is checked first. A miss returns at once, and the property field is
		// never read.
		final String fkObjectClassValue = CommonUtils.getInstance().convertXMLValueToString(context.getXMLRecord(), this.fkObjecClassXMLField);
		
		if(!context.getXMLFilterManager().getObjectClasses().contains(fkObjectClassValue)) {
			result.setAccepted(false);
			return result;
		}
		
		// The record is accepted only if the property key is also present. For example, a class
		// key that is in the set paired with a property key that is not gives a rejection.
		final String fkPropertyValue = CommonUtils.getInstance().convertXMLValueToString(context.getXMLRecord(), this.fkPropertyXMLField);
		result.setAccepted(context.getXMLFilterManager().getProperties().contains(fkPropertyValue));		
		return result;
	}

}
