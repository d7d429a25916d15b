/*
 * Accepts an additional field mapping record when both its field mapping and its additional field
 * are known to the shared filter manager, and records each accepted pair for a later filter. It
 * reads tableMappingByFieldMapping, which DEXFieldMappingXMLFilter fills, and tableByField. If
 * either map is empty, nothing is accepted. Each accepted record adds its field mapping and
 * additional field values, joined by the primary key separator, to the additional field mappings
 * that DEXAdditionalFieldMappingTransformationXMLFilter checks. This filter therefore has to run
 * before that one.
 */
package com.valbenia.addon.adix.core.xmlfilter.datamapping;

import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.utils.AddonStringUtils;

/**
 * DEXAdditionalFieldMappingXMLFilter
 */
public final class DEXAdditionalFieldMappingXMLFilter implements DEXConfigurationXMLFilter {

	/**
	 * Schema path used to read the additional field reference from each record.
	 */
	private final XMLField fkAdditionalFieldXMLField = new XMLField(
			DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping.getPathInSchema().add(
					DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKAdditionalField).format());

	/**
	 * Schema path used to read the field mapping reference from each record.
	 */
	private final XMLField fkFieldMappingXMLField = new XMLField(
			DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping.getPathInSchema().add(
					DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKFieldMapping).format());

	/**
	 * Instantiates a new DEX additional field mapping XML filter.
	 *
	 * @throws DataExchangeException the data exchange exception
	 */
	public DEXAdditionalFieldMappingXMLFilter() throws DataExchangeException {

	}

	/**
	 * @see com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter#execute(com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext)
	 */
	@Override
	public DEXConfigurationXMLFilterResult execute(DEXConfigurationXMLFilterContext context) {

		DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();

		// Both maps must hold entries, since otherwise no lookup below could succeed; the record
		// is rejected without being read.
		if (context.getXMLRecord() != null && !context.getXMLFilterManager().getTableByField().isEmpty() && !context.getXMLFilterManager().getTableMappingByFieldMapping().isEmpty()) {
			// Get the field mapping
			Object fkFieldMappingValue = context.getXMLRecord().getValue(this.fkFieldMappingXMLField);

			// The FK field mapping value must be non-null, non-empty and a key of
			// tableMappingByFieldMapping. A key is present there only if DEXFieldMappingXMLFilter
			// stored that joined source/target pair.
			if (fkFieldMappingValue != null && !AddonStringUtils.isEmpty(fkFieldMappingValue.toString()) && context.getXMLFilterManager().getTableMappingByFieldMapping().containsKey(fkFieldMappingValue.toString())) {
				// Get the additional field
				Object fkAdditionalFieldValue = context.getXMLRecord().getValue(this.fkAdditionalFieldXMLField);

				// The additional field only has to be a key of tableByField; unlike the field
				// mapping, its value is not checked for emptiness. Only this branch adds to the
				// shared collection, so rejected records leave it unchanged.
				if (fkAdditionalFieldValue != null && context.getXMLFilterManager().getTableByField().containsKey(fkAdditionalFieldValue.toString())) {
					// All fields specified
					result.setAccepted(true);

					// Store
					context.getXMLFilterManager().getAdditionalFieldMappings().add(CommonUtils.getInstance().joinByPrimaryKeySeparator(fkFieldMappingValue, fkAdditionalFieldValue));
				} else {
					result.setAccepted(false);
				}
			} else {
				result.setAccepted(false);
			}
		} else {
			result.setAccepted(false);
		}

		return result;
	}
}
