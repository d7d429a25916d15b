package com.valbenia.addon.adix.core.xmlfilter.application;

import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.configuration.ImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportScope;
import com.valbenia.addon.dex.mapping.XMLField;

import java.util.Set;

/**
 *
 *<pre>
 * Use Case:
 *  1. DataTransfer Import Wizard, XML based: when Filter ApplicationInterface Records.
 *
 * Purpose: Filter XML record of ApplicationInterfaces based on following criteria:
 *  1. Interface should contain ApplicationByTypeFrom and ApplicationByTypeTo values
 *  2. Accepted if Interface is an XML, SQL or transfer configuration based on Import Scope Values
 *  3. Otherwise accepted if Interface is referenced by an accepted ApplicationInterfacePreference
 *  4. ApplicationType MUST be Unknown at this stage.
 *  5. Perform Action
 *      5.1 Cache Interfaces (XML, SQL or transfer configuration only)
 *      5.2 Cache ApplicationByType Ids
 *</pre>
 **/
public final class DEXApplicationInterfaceXMLFilter implements DEXConfigurationXMLFilter {

    /**
     * ApplicationByTypeFrom field
     */
    private final XMLField fkApplicationByTypeFromXMLField;
    /**
     * ApplicationByTypeTo field
     */
    private final XMLField fkApplicationByTypeToXMLField;
    /**
     * Contains all import scope values.
     */
    private final Set<ImportScope> importScopeValues;

    /**
     * Public constructor.
     * 
     * @param configurationSpec the {@link ImportDataExchangeConfigurationSpec}. Cannot be null.
     * @throws DataExchangeException error.
     */
    public DEXApplicationInterfaceXMLFilter(ImportDataExchangeConfigurationSpec configurationSpec) throws DataExchangeException {
        // Both fields belong to the ApplicationInterface table; together their values form the
        // interface key.
        fkApplicationByTypeFromXMLField = new XMLField(DataExchangePaths._DataExchange_Application_ApplicationInterface.getPathInSchema()
                .add(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom).format());

        fkApplicationByTypeToXMLField = new XMLField(DataExchangePaths._DataExchange_Application_ApplicationInterface.getPathInSchema()
                .add(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo).format());
        // Scopes are taken once at construction and reused for every record.
        importScopeValues = configurationSpec.getImportScopes();
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public DEXConfigurationXMLFilterResult execute(
			DEXConfigurationXMLFilterContext context) {
		DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();

		// DataTransfer Wizard -> XML Import -> if caching XML Model and DEXConfigurationSpec
		if (context.getXMLRecord() == null) {
			result.setAccepted(false);
			return result;
		}

		Object fkApplicationByTypeFromValue = context.getXMLRecord().getValue(this.fkApplicationByTypeFromXMLField);
		// Only null values are rejected here; both references are needed to build the interface
		// key.
		if (fkApplicationByTypeFromValue == null) {
			result.setAccepted(false);
			return result;
		}

		Object fkApplicationByTypeToValue = context.getXMLRecord().getValue(this.fkApplicationByTypeToXMLField);
		if (fkApplicationByTypeToValue == null) {
			result.setAccepted(false);
			return result;
		}
		// This key must equal the ApplicationInterface string cached by
		// DEXApplicationInterfacePreferenceXMLFilter, or the lookup below never matches.
		String fkApplicationInferace = CommonUtils.getInstance().joinByPrimaryKeySeparator(fkApplicationByTypeFromValue, fkApplicationByTypeToValue);
		if (CommonUtils.getInstance().isXMLOrSQLOrTransferConfigurationBasedOnInterface(this.importScopeValues,
				fkApplicationByTypeFromValue.toString(),
				fkApplicationByTypeToValue.toString())) {
			// XML, SQL and transfer configuration interfaces are accepted without a matching
			// preference, and only they are added to the interfaces cache.
			context.getXMLFilterManager()
					.getInterfaces().add(fkApplicationInferace);
			
			// Both application types are registered as UNKNOWN; DEXVersionXMLFilter accepts
			// versions only for keys in this map.
			context.getXMLFilterManager()
				.getApplicationByTypes()
				.put(fkApplicationByTypeFromValue.toString(), ApplicationType.UNKNOWN);
			context.getXMLFilterManager()
				.getApplicationByTypes()
				.put(fkApplicationByTypeToValue.toString(), ApplicationType.UNKNOWN);
			result.setAccepted(true);
			return result;
		}

		// Other interfaces need an accepted preference, so the preference filter must have run
		// first on the same filter manager.
		boolean accepted = context.getXMLFilterManager()
				.getApplicationInterfacePreferencesByFKApplicationInterface().containsKey(fkApplicationInferace);

		result.setAccepted(accepted);
		if (!accepted) {
			return result;
		}
		context.getXMLFilterManager()
				.getApplicationByTypes()
				.put(fkApplicationByTypeFromValue.toString(), ApplicationType.UNKNOWN);
		context.getXMLFilterManager()
				.getApplicationByTypes()
				.put(fkApplicationByTypeToValue.toString(), ApplicationType.UNKNOWN);

		return result;
	}
}
