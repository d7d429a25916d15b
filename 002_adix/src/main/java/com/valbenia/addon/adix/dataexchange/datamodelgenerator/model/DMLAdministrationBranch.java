/*
 * Declares the data modeler's administration dataspace, with its fixed key, localized label and
 * description, and the integration category. It marks that datasets here are not preloaded and
 * validated on loading, and it restricts dataset creation to one schema and dataset name.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLConstants;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerInfoMessages;
import com.valbenia.addon.dml.DataModelConstant;
import com.valbenia.instance.HomeKey;
import com.valbenia.module.AdministrationBranch;
import com.valbenia.module.AdministrationCategory;
import com.valbenia.schema.SchemaLocation;

public final class DMLAdministrationBranch extends AdministrationBranch
{

	@Override
	public UserMessage getHomeDescription()
	{
		return DataModelerInfoMessages.get_Datamodeler_Addon_DataSpace_Description();
	}

	@Override
	public HomeKey getHomeKey()
	{
		return DataModelConstant.DATASPACE;
	}

	@Override
	public UserMessage getHomeLabel()
	{
		return DataModelerInfoMessages.get_Datamodeler_Addon_DataSpace_Label();
	}

	@Override
	public boolean isForbiddenToCreateDataSet(SchemaLocation schemaLocation, AdaptationName dataSetID)
	{
		// Creation is allowed only when both the schema location and the dataset name match. Any
		// other schema, or the right schema under another name, is forbidden.
		if (DMLConstants.DATA_MODELER_MODEL.SCHEMA_LOCATION.equals(schemaLocation) && DataModelConstant.DATASET.equals(dataSetID))
		{
			return false;
		}

		return true;
	}

	@Override
	public boolean isLoadingStrategyToPreloadAndValidate()
	{
		return false;
	}

	@Override
	public AdministrationCategory getAdministrationCategory()
	{
		return AdministrationCategory.INTEGRATION;
	}

}
