/*
 * Describes the data-exchange home in administration: its key, label and description. Creating a
 * dataset is allowed only for one schema location with one dataset name, both taken from the
 * data-exchange constants, and loading is set to preload and validate.
 */
package com.valbenia.addon.adix.dataexchange.module;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeConstants;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.module.AdministrationBranch;
import com.valbenia.schema.SchemaLocation;

public final class DataExchangeAdministrationBranch extends AdministrationBranch {

	public DataExchangeAdministrationBranch() {
	}

	@Override
	public UserMessage getHomeDescription() {
		return DataExchangeInfoMessages.get_Dataexchange_Addon_Dataspace_Description();
	}

	@Override
	public HomeKey getHomeKey() {
		return DataExchangeConstants.DATA_EXCHANGE_MODEL.DATASPACE;
	}

	@Override
	public UserMessage getHomeLabel() {
		return DataExchangeInfoMessages.get_Dataexchange_Addon_Dataspace_Label();
	}

	@Override
	public boolean isForbiddenToCreateDataSet(final SchemaLocation schemaLocation, final AdaptationName dataSetName) {
		// Both parts must match. The data-exchange schema location with any other dataset name, or
		// the right name under another schema, is forbidden (returns true).
		if(DataExchangeConstants.DATA_EXCHANGE_MODEL.SCHEMA_LOCATION.equals(schemaLocation) && DataExchangeConstants.DATA_EXCHANGE_MODEL.DATASET.equals(dataSetName)){
			return false;
		}

		return true;
	}

	@Override
	public boolean isLoadingStrategyToPreloadAndValidate() {
		// Returning true asks for the preload-and-validate loading strategy for this home.
		return true;
	}
}
