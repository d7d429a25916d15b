/*
 * Accepts an additional field mapping transformation record only when its FK additional field
 * mapping value appears in the filter manager's additional field mappings.
 * DEXAdditionalFieldMappingXMLFilter adds to that collection, so records must reach that filter
 * first. While the collection is empty, every record is rejected. Apart from the precomputed field
 * path, this filter keeps no state of its own.
 */
package com.valbenia.addon.adix.core.xmlfilter.datamapping;

import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.XMLField;

/**
 * DEXAdditionalFieldMappingTransformationXMLFilter
 */
public final class DEXAdditionalFieldMappingTransformationXMLFilter implements DEXConfigurationXMLFilter {

	/**
	 * Schema path of the FK additional field mapping field, built once per filter and used to read
	 * that value from each record.
	 */
	private final XMLField fkAdditionalFieldMappingXMLField = new XMLField(
			DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation.getPathInSchema().add(
					DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._FKAdditionalFieldMapping).format());

	/**
	 * Instantiates a new DEX additional field mapping transformation XML filter.
	 *
	 * @throws DataExchangeException the data exchange exception
	 */
	public DEXAdditionalFieldMappingTransformationXMLFilter() throws DataExchangeException {

	}

	/**
	 * @see com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter#execute(com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext)
	 */
	@Override
	public DEXConfigurationXMLFilterResult execute(DEXConfigurationXMLFilterContext context) {

		DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();

		// A null record or an empty collection leads to rejection without any field being read.
		if (context.getXMLRecord() != null && !context.getXMLFilterManager().getAdditionalFieldMappings().isEmpty()) {
			// Get the additional field mapping
			Object fkAdditionalFieldMappingValue = context.getXMLRecord().getValue(this.fkAdditionalFieldMappingXMLField);

			// The value is compared as a string, so it must equal an entry added by
			// DEXAdditionalFieldMappingXMLFilter: a field mapping value and an additional field
			// value joined with the primary key separator. A null value is rejected.
			if (fkAdditionalFieldMappingValue != null && context.getXMLFilterManager().getAdditionalFieldMappings().contains(fkAdditionalFieldMappingValue.toString())) {
				result.setAccepted(true);
			} else {
				result.setAccepted(false);
			}
		} else {
			result.setAccepted(false);
		}

		return result;
	}
}
