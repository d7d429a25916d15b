/*
 * Gives a base access rule the CSV separator path of the import/export default option values and
 * "other" as the value to compare it with.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

/** 
 * The access rule for "separator character" field.<br/>
 */
public final class SeparatorCharacter_AccessRuleForDefaultOptionValues extends AccessRuleForDefaultOptionValuesTable {

	@Override
	protected Path getPathOfRecord() {
		return DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_Separator;
	}

	@Override
	protected String getCompareValue() {
		return "other";
	}

}
