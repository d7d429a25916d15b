/*
 * Accepts a field mapping configuration record only when its table mapping configuration belongs
 * to the table mapping its field mapping resolves to. Resolution uses two shared lookups. The
 * first maps the field mapping to a table mapping through tableMappingByFieldMapping, which
 * DEXFieldMappingXMLFilter fills. The second maps that table mapping to a set of configuration
 * keys through tableMappingConfigurationsByTableMapping. If either map is empty when this filter
 * runs, every record is rejected. The filter reads shared state and never writes it.
 */
package com.valbenia.addon.adix.core.xmlfilter.datamapping;

import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Set;

/**
 * DEXFieldMappingConfigurationXMLFilter
 */
public final class DEXFieldMappingConfigurationXMLFilter implements DEXConfigurationXMLFilter {

	/**
	 * Schema path for reading the field mapping reference of each record.
	 */
	private final XMLField fkFieldMappingXMLField = new XMLField(
			DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration.getPathInSchema().add(
					DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKFieldMapping).format());

	/**
	 * Schema path for reading the table mapping configuration reference of each record.
	 */
	private final XMLField fkTableMappingConfigurationXMLField = new XMLField(
			DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration.getPathInSchema().add(
					DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKTableMappingConfiguration).format());

	/**
	 * Instantiates a new DEX field mapping configuration XML filter.
	 *
	 * @throws DataExchangeException the data exchange exception
	 */
	public DEXFieldMappingConfigurationXMLFilter() throws DataExchangeException {

	}

	/**
	 * @see com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter#execute(com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext)
	 */
	@Override
	public DEXConfigurationXMLFilterResult execute(DEXConfigurationXMLFilterContext context) {

		DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();

		// Rejects at once when either lookup map is empty, because no chain through them could
		// then succeed.
		if (context.getXMLRecord() != null && !context.getXMLFilterManager().getTableMappingByFieldMapping().isEmpty() && !context.getXMLFilterManager().getTableMappingConfigurationsByTableMapping().isEmpty()) {
			// Get the field mapping
			Object fkFieldMappingValue = context.getXMLRecord().getValue(this.fkFieldMappingXMLField);

			// A null or empty field mapping value is rejected before the configuration value is
			// even read.
			if (fkFieldMappingValue != null && !AddonStringUtils.isEmpty(fkFieldMappingValue.toString())) {
				// Get the table mapping configuration
				Object fkTableMappingConfigurationValue = context.getXMLRecord().getValue(this.fkTableMappingConfigurationXMLField);

				// A null or empty configuration value is rejected as well, so both references are
				// required.
				if (fkTableMappingConfigurationValue != null && !AddonStringUtils.isEmpty(fkTableMappingConfigurationValue.toString())) {
					// Find corresponding table mapping
					String tableMapping = context.getXMLFilterManager().getTableMappingByFieldMapping().get(fkFieldMappingValue.toString());

					// Example: a record with field mapping F and configuration C is accepted only
					// if F resolves to a non-empty table mapping M and the set stored under M
					// contains C. A missing set for M also leads to rejection.
					if (AddonStringUtils.isEmpty(tableMapping)) {
						result.setAccepted(false);
					} else {
						// Get table mapping configurations
						Set<String> tableMappingConfigurations = context.getXMLFilterManager().getTableMappingConfigurationsByTableMapping().get(tableMapping);

						// Verify
						result.setAccepted(tableMappingConfigurations != null && tableMappingConfigurations.contains(fkTableMappingConfigurationValue.toString()));
					}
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
