/*
 * Describes the data exchange home for the administration area. It supplies the home key, label
 * and description, files the branch under the integration category, and turns off preloading with
 * validation at load. Dataset creation in this home is limited to one schema location and dataset
 * name pair.
 */
package com.valbenia.addon.adix.dataexchange.module;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.module.AdministrationBranch;
import com.valbenia.module.AdministrationCategory;
import com.valbenia.schema.SchemaLocation;

public final class DEXAdministrationBranch extends AdministrationBranch
{
	public UserMessage getHomeDescription()
	{
		return DataExchangeInfoMessages.get_Dataexchange_Addon_Dataspace_Description();
	}

	public HomeKey getHomeKey()
	{
		return DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE;
	}

	public UserMessage getHomeLabel()
	{
		return DataExchangeInfoMessages.get_Dataexchange_Addon_Dataspace_Label();
	}

	@Override
	public boolean isForbiddenToCreateDataSet(SchemaLocation schemaLocation, AdaptationName adaptationName)
	{
		// Creation is forbidden as soon as either the schema location or the dataset name differs
		// from the data exchange model constants; only that exact pair may be created.
		if ( ! DEXConstants.DATA_EXCHANGE_MODEL.SCHEMA_LOCATION.equals(schemaLocation) || ! DEXConstants.DATA_EXCHANGE_MODEL.DATASET.equals(adaptationName)) return true;
		
		return false;
	}
	
	@Override
	public boolean isLoadingStrategyToPreloadAndValidate() 
	{
		return false;
	}
	
	@Override
	public AdministrationCategory getAdministrationCategory() {
		return AdministrationCategory.INTEGRATION;
	}

}
