/*
 * Accepts a field mapping transformation record when its FK field mapping value is a key of the
 * filter manager's tableMappingByFieldMapping map. DEXFieldMappingXMLFilter fills that map with
 * accepted field mappings. Records seen while the map is still empty are all rejected, so the
 * field mapping filter must run first. This filter writes nothing to shared state.
 */
package com.valbenia.addon.adix.core.xmlfilter.datamapping;

import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.XMLField;

/**
 * DEXFieldMappingTransformationXMLFilter
 */
public final class DEXFieldMappingTransformationXMLFilter implements DEXConfigurationXMLFilter {

	/**
	 * Schema path for reading the field mapping reference of each record.
	 */
	private final XMLField fkFieldMappingXMLField = new XMLField(
			DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation.getPathInSchema().add(
					DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKFieldMapping).format());

	/**
	 * Instantiates a new DEX field mapping transformation XML filter.
	 *
	 * @throws DataExchangeException the data exchange exception
	 */
	public DEXFieldMappingTransformationXMLFilter() throws DataExchangeException {

	}

	/**
	 * @see com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter#execute(com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext)
	 */
	@Override
	public DEXConfigurationXMLFilterResult execute(DEXConfigurationXMLFilterContext context) {

		DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();

		// An empty tableMappingByFieldMapping means no record can match, so the record is rejected
		// without being read.
		if (context.getXMLRecord() != null && !context.getXMLFilterManager().getTableMappingByFieldMapping().isEmpty()) {
			// Get the field mapping
			Object fkFieldMappingValue = context.getXMLRecord().getValue(this.fkFieldMappingXMLField);

			// Keys in that map are source and target field values joined by the primary key
			// separator, so the record's value must have that exact string form. A null value is
			// rejected.
			if (fkFieldMappingValue != null && context.getXMLFilterManager().getTableMappingByFieldMapping().containsKey(fkFieldMappingValue.toString())) {
				// All fields specified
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
