package com.valbenia.addon.adix.core.xmlfilter.application;

import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.utils.AddonStringUtils;

/**
 *
 *<pre>
 * Use Case:
 *  1. DataTransfer Import Wizard, XML based: when Filter Application Records.
 *
 * Purpose: Filter XML record of Application based on following criteria:
 *  1. Filter by Application is valid
 *     1.1 Application should be contained in TypesByApplication XML Filter cache.
 *</pre>
 **/
public final class DEXApplicationXMLFilter implements DEXConfigurationXMLFilter {

    /**
     * Application._Uuid
     */
    private final XMLField uuidXMLField;

    /**
     * Public constructor.
     * 
     * @throws DataExchangeException error.
     */
    public DEXApplicationXMLFilter() throws DataExchangeException {
        // Application records are matched by their Uuid field.
        this.uuidXMLField = new XMLField(DataExchangePaths._DataExchange_Application_Application.getPathInSchema().add(DataExchangePaths._DataExchange_Application_Application._Uuid).format());
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public DEXConfigurationXMLFilterResult execute(
			DEXConfigurationXMLFilterContext context) {
		DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();

		// DataTransfer Wizard -> XML Import -> if caching XML Model and DEXConfigurationSpec
		if (context.getXMLRecord() == null || context.getXMLFilterManager().getTypesByApplication().isEmpty()) {
			result.setAccepted(false);
			return result;
		}

		Object fkApplicationValue = context.getXMLRecord().getValue(this.uuidXMLField);
		// A missing or empty uuid rejects the record.
		if (fkApplicationValue == null || AddonStringUtils.isEmpty(fkApplicationValue.toString())) {
			result.setAccepted(false);
			return result;
		}

		// Accepted only when the uuid is a key of TypesByApplication.
		result.setAccepted(context.getXMLFilterManager().getTypesByApplication().containsKey(fkApplicationValue.toString()));
		return result;
	}
}
