/*
 * Describes the administration dataspace that the add-on registers: its key, label and
 * description, preloading with validation, the integration category, and which dataset may be
 * created in it.
 */
package com.valbenia.addon.dint.module;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.common.constant.DintConstants;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.module.AdministrationBranch;
import com.valbenia.module.AdministrationCategory;
import com.valbenia.schema.SchemaLocation;

public final class DintAdministrationBranch extends AdministrationBranch {

	@Override
	public UserMessage getHomeDescription() {
		return DintInfoMessages.get_Dint_Addon_DataSpace_Description();
	}

	@Override
	public HomeKey getHomeKey() {
		return DintConstants.CONFIGURATION_DATASPACE_NAME;
	}

	@Override
	public UserMessage getHomeLabel() {
		return DintInfoMessages.get_Dint_Addon_DataSpace_Label();
	}

	@Override
	public boolean isLoadingStrategyToPreloadAndValidate() {
		return true;
	}

	@Override
	public boolean isForbiddenToCreateDataSet(
	      final SchemaLocation schemaLocation, final AdaptationName adaptName)
	{
		// Creation is forbidden unless both the schema location and the dataset name equal the
		// configuration constants. A matching schema under any other name, or any other schema, is
		// refused.
		return !DintConstants.DINT_CONFIGURATION_SCHEMA_LOCATION
		      .equals(schemaLocation)
		      || !DintConstants.CONFIGURATION_DATASET_NAME.equals(adaptName);
	}
	
	@Override
	public AdministrationCategory getAdministrationCategory()
	{
		return AdministrationCategory.INTEGRATION;
	}
}
