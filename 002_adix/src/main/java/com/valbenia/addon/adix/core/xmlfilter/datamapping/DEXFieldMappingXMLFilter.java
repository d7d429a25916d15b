/*
 * Accepts a field mapping record when its source and target fields are both keys of the manager's
 * tableByField map and their table mapping is a key of applicationInterfaceByTableMapping. The
 * table mapping comes from the record's own FK table mapping when that is present. Otherwise it is
 * derived by joining the source and target fields' tables with the primary key separator. Each
 * accepted record stores its source/target pair, joined the same way, with that table mapping in
 * tableMappingByFieldMapping. The transformation, configuration and additional field mapping
 * filters all read that map, so this filter must see records before they do.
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
 * DEXFieldMappingXMLFilter
 */
public final class DEXFieldMappingXMLFilter implements DEXConfigurationXMLFilter {

	/**
	 * Schema path of the source field reference.
	 */
	private final XMLField fkSourceFieldXMLField = new XMLField(DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema().add(
			DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource).format());

	/**
	 * Schema path of the target field reference.
	 */
	private final XMLField fkTargetFieldXMLField = new XMLField(DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema().add(
			DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget).format());

	/**
	 * Schema path of the optional explicit table mapping reference.
	 */
	private final XMLField fkTableMappingXMLField = new XMLField(DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema().add(
			DataExchangePaths._DataExchange_DataMapping_FieldMapping._FkTableMapping).format());

	/**
	 * Instantiates a new DEX field mapping XML filter.
	 *
	 * @throws DataExchangeException the data exchange exception
	 */
	public DEXFieldMappingXMLFilter() throws DataExchangeException {

	}

	/**
	 * @see com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter#execute(com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext)
	 */
	@Override
	public DEXConfigurationXMLFilterResult execute(DEXConfigurationXMLFilterContext context) {

		DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();

		// With tableByField empty, neither field could be found, so the record is rejected
		// immediately.
		if (context.getXMLRecord() != null && !context.getXMLFilterManager().getTableByField().isEmpty()) {
			// Get the source field
			Object fkSourceFieldValue = context.getXMLRecord().getValue(this.fkSourceFieldXMLField);

			// A null or empty source field is rejected before the target field is read.
			if (fkSourceFieldValue != null && !AddonStringUtils.isEmpty(fkSourceFieldValue.toString())) {
				// Get the target field
				Object fkTargetFieldValue = context.getXMLRecord().getValue(this.fkTargetFieldXMLField);

				// The target field must likewise be non-null and non-empty.
				if (fkTargetFieldValue != null && !AddonStringUtils.isEmpty(fkTargetFieldValue.toString())) {
					// Both fields must be known tables' fields even when the record names its
					// table mapping explicitly, so an explicit table mapping does not skip this
					// check.
					if (!context.getXMLFilterManager().getTableByField().containsKey(fkSourceFieldValue.toString())
							|| !context.getXMLFilterManager().getTableByField().containsKey(fkTargetFieldValue.toString())) {
						result.setAccepted(false);
					} else {
						// Get the table mapping
						Object fkTableMappingValue = context.getXMLRecord().getValue(this.fkTableMappingXMLField);

						// Starts as null and is assigned on both branches below before it is used.
						String tableMapping = null;
						// An explicit FK table mapping is used as it stands and is not compared
						// with the tables of the two fields.
						if (fkTableMappingValue != null && !AddonStringUtils.isEmpty(fkTableMappingValue.toString())) {
							tableMapping = fkTableMappingValue.toString();
						} else {
							// Get the source table
							String sourceTable = context.getXMLFilterManager().getTableByField().get(fkSourceFieldValue.toString());

							// The source field is a key, as checked above, but its table may still
							// be empty. The early return leaves the record rejected and skips the
							// target lookup.
							if (AddonStringUtils.isEmpty(sourceTable)) {
								result.setAccepted(false);
								return result;
							}

							// Get the target table
							String targetTable = context.getXMLFilterManager().getTableByField().get(fkTargetFieldValue.toString());

							// The target table gets the same test, so a derived table mapping
							// never joins an empty table name.
							if (AddonStringUtils.isEmpty(targetTable)) {
								result.setAccepted(false);
								return result;
							}

							// Computed the table mapping
							tableMapping = CommonUtils.getInstance().joinByPrimaryKeySeparator(sourceTable, targetTable);
						}

						// Example: source S in table A, target T in table B, no FK table mapping.
						// The table mapping is A and B joined by the separator, and the record is
						// accepted only if that key is in applicationInterfaceByTableMapping. In
						// that case, S and T joined the same way are stored with that table
						// mapping.
						if (!context.getXMLFilterManager().getApplicationInterfaceByTableMapping().containsKey(tableMapping)) {
							result.setAccepted(false);
						} else {
							// Accepted
							result.setAccepted(true);

							// Store
							context.getXMLFilterManager().getTableMappingByFieldMapping().put(CommonUtils.getInstance().joinByPrimaryKeySeparator(fkSourceFieldValue, fkTargetFieldValue),
									tableMapping);
						}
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
