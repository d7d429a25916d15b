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
 *  1. DataTransfer Import Wizard, XML based: when Filter ApplicationObjectClass Records.
 *
 * Purpose: Filter XML record of ApplicationObjectClass based on following criteria:
 *  1. Filter by Application
 *     1.1 Application is not empty and should be contained in TypesByApplication cache.
 *  2. Filter by ObjectClass
 *     2.1 ObjectClass is not empty and should be contained in ObjectClass cache.
 *  3. Perform Action
 *     3.1 Mark ApplicationObjectClass as valid
 *     3.2 Cache ObjectClass Names
 *</pre>
 **/
public final class DEXApplicationObjectClassXMLFilter implements DEXConfigurationXMLFilter {

    /**
     * ApplicationObjectClass._FKApplication
     */
    private final XMLField fkApplicationXMLField;
    /**
     * ApplicationObjectClass._FKObjectClass
     */
    private final XMLField fkObjecClassXMLField;

    /**
     * Public constructor.
     * 
     * @throws DataExchangeException error.
     */
    public DEXApplicationObjectClassXMLFilter() throws DataExchangeException {
        // Both fields belong to the ApplicationObjectClass table in the schema.
        this.fkApplicationXMLField = new XMLField(DataExchangePaths._DataExchange_Application_ApplicationObjectClass.getPathInSchema()
                .add(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication).format());

        this.fkObjecClassXMLField = new XMLField(DataExchangePaths._DataExchange_Application_ApplicationObjectClass.getPathInSchema()
                .add(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass).format());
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

		Object fkApplicationValue = context.getXMLRecord().getValue(this.fkApplicationXMLField);
		// The application must be non-empty and already a key of the TypesByApplication cache.
		if (fkApplicationValue == null || AddonStringUtils.isEmpty(fkApplicationValue.toString())
				|| !context.getXMLFilterManager().getTypesByApplication().containsKey(fkApplicationValue.toString())) {
			result.setAccepted(false);
			return result;
		}

		Object fkObjectClassValue = context.getXMLRecord().getValue(this.fkObjecClassXMLField);
		// The ObjectClass must be non-empty and already present in the ObjectClass cache; an
		// unknown one rejects the record.
		if (fkObjectClassValue == null || AddonStringUtils.isEmpty(fkObjectClassValue.toString())
				|| !context.getXMLFilterManager().getObjectClasses().contains(fkObjectClassValue.toString())) {
			result.setAccepted(false);
			return result;
		}

		// mark record as accepted and cache the ObjectClass name
		result.setAccepted(true);
		context.getXMLFilterManager().getObjectClasses().add(fkObjectClassValue.toString());
		return result;
	}
}
