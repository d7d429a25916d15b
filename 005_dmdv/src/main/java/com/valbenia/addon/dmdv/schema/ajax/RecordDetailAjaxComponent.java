package com.valbenia.addon.dmdv.schema.ajax;

import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIHttpManagerComponent;

/*****************
 * Create AJAX Component to get URI of record of EBX datasets
 * 
 */
public class RecordDetailAjaxComponent extends UIAjaxComponent {


	/**
	 * The response is only the URI of a sub-session component that opens the record chosen by the
	 * primaryKey, tablePath, dataset and dataspace parameters.
	 */
	@Override
	public void doAjaxResponse(UIAjaxContext uiAjaxContext) {

		String primaryKey = uiAjaxContext.getOptionalRequestParameterValue("primaryKey");
		String tablePath = uiAjaxContext.getOptionalRequestParameterValue("tablePath");
		String dataset = uiAjaxContext.getOptionalRequestParameterValue("dataset");
		String dataspace = uiAjaxContext.getOptionalRequestParameterValue("dataspace");

		/** create web component **/
		UIHttpManagerComponent comp = uiAjaxContext.createWebComponentForSubSession();
		// The view is limited to the selected node, and the dataset title is hidden.
		comp.setScope(UIHttpManagerComponent.Scope.NODE);
		comp.hideDataSetFeature(UIHttpManagerComponent.DataSetFeatures.TITLE);

		/** set record to component **/   
		comp.selectInstanceOrOccurrence(DataAccess.getInstance().getRecordFromEBX(primaryKey, tablePath, dataset, dataspace));

		/** add uri of created component to response **/
		uiAjaxContext.add(comp.getURIWithParameters());
	}

}
