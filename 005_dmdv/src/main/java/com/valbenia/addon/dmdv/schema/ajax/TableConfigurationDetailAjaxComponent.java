/*
 * Answers an Ajax request with the URI of a sub-session web component opened on one
 * table-configuration record. The record's key comes from the request and is looked up in the
 * configuration dataset's table-configuration table. When no record matches, an error message is
 * returned in place of the URI.
 */
package com.valbenia.addon.dmdv.schema.ajax;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIHttpManagerComponent;

/*****************
 * Create AJAX Component to get URI of a table configuration record
 * 
 */
public class TableConfigurationDetailAjaxComponent extends UIAjaxComponent {


	@Override
	public void doAjaxResponse(UIAjaxContext uiAjaxContext) {

		String tableConfigurationKey = uiAjaxContext.getOptionalRequestParameterValue("tableConfigurationKey");

		/** create web component **/
		UIHttpManagerComponent comp = uiAjaxContext.createWebComponentForSubSession();
		comp.setScope(UIHttpManagerComponent.Scope.NODE);
		comp.hideDataSetFeature(UIHttpManagerComponent.DataSetFeatures.TITLE);
		
		// The component URI carries runFromDataset=true alongside the scope and hidden-title
		// settings made above.
		AddonWebComponentUtils.addSpecificParameters(comp, "runFromDataset", "true");
		
		AdaptationTable tableConfigurationTable = ConfigUtils.getDatasetConfig().getTable(DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema());
		Adaptation configurationAdaptation = tableConfigurationTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(tableConfigurationKey));
		// Only a found record gets selected and bound to the table-configuration service, so only
		// that branch produces a URI.
		if(configurationAdaptation != null){
			comp.selectInstanceOrOccurrence(configurationAdaptation);
			comp.setService(DMDVAPIConstants.TABLE_CONFIGURATION);
			
			/** add uri of created component to response **/
			uiAjaxContext.add(comp.getURIWithParameters());
		}else{
			// The response then holds the error text, so the caller gets either a URI or a
			// message.
			uiAjaxContext.add(DMDVErrorMessages.get_Graph_Data_Configuration_Table_Configuration_Not_Existed());
		}
	}

}
