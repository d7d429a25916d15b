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
 *  1. DataTransfer Import Wizard, XML based: when Filter ApplicationByTypeVersion Records.
 *
 * Purpose: Filter XML record of ApplicationByTypeVersion based on following criteria:
 *  1. Filter by ApplicationByType is valid
 *     1.1 ApplicationByType should be contained in ApplicationByType XML Filter cache
 *</pre>
 **/
public final class DEXVersionXMLFilter implements DEXConfigurationXMLFilter {

    /**
     * ApplicationByTypeVersion._FKApplicationByType
     */
    private final XMLField fkApplicationByTypeXMLField;

    /**
     * Public constructor.
     * 
     * @throws DataExchangeException error.
     */
    public DEXVersionXMLFilter() throws DataExchangeException {
        this.fkApplicationByTypeXMLField = new XMLField(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion.getPathInSchema()
                .add(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._FKApplicationByType).format());
    }

    /**
     * {@inheritDoc}
     */
    @Override
		public DEXConfigurationXMLFilterResult execute(
			DEXConfigurationXMLFilterContext context) {
		DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();

		// DataTransfer Wizard -> XML Import -> if caching XML Model and DEXConfigurationSpec
		if (context.getXMLRecord() == null
				|| context.getXMLFilterManager()
						.getApplicationByTypes()
						.isEmpty()) {
			result.setAccepted(false);
			return result;
		}

		Object fkApplicationByTypeValue = context.getXMLRecord().getValue(this.fkApplicationByTypeXMLField);
		// A missing or empty reference rejects the record.
		if (fkApplicationByTypeValue == null || AddonStringUtils.isEmpty(fkApplicationByTypeValue.toString())) {
			result.setAccepted(false);
			return result;
		}

		// Accepted only for ApplicationByType ids already cached, whatever ApplicationType they
		// hold.
		result.setAccepted(context.getXMLFilterManager()
				.getApplicationByTypes()
				.containsKey(fkApplicationByTypeValue.toString()));
		return result;
	}
}
