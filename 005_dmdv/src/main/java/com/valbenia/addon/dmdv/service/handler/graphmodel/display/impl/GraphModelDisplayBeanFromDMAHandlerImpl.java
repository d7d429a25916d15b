/*
 * Display-bean handler for calls that do not come from the API. Its template lookup uses the style
 * already set on the display first. Failing that, it uses the configured template record for the
 * schema location, and as a last resort the default template record from DataAccessAPI.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.display.impl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DataAccessAPI;
import com.valbenia.addon.dmdv.model.graphmodel.config.GraphModelTemplateBean;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.schema.SchemaLocation;

import java.util.Set;

public final class GraphModelDisplayBeanFromDMAHandlerImpl extends GraphModelDisplayBeanHandlerImpl {

	public GraphModelDisplayBeanFromDMAHandlerImpl(Set<String> tablePathDisplays,
			String tableRootNodeKey,
			GraphModelDisplay graphDisplay) {
		super(tablePathDisplays, tableRootNodeKey, graphDisplay);

	}

	@Override
	protected GraphModelTemplateBean getGraphTemplateRecord(SchemaLocation schemaLocation) {
		GraphModelDisplay graphDisplay=this.graphDisplay;
		GraphModelTemplateBean result=null;
		if (graphDisplay.getTemplateStyle()!=null) {
			result=graphDisplay.getTemplateStyle();
		}
		if (result==null) {
			
			// Reached only when the display carries no template style; a missing configured record
			// falls back to the default.
			Adaptation graphTemplateRecord = graphModelConfigHandler.getGraphTemplateRecord(schemaLocation);
			if (graphTemplateRecord == null) {
				result=new GraphModelTemplateBean(DataAccessAPI.getInstance().getDefaultGraphTemplateRecord());
			} else {
				result=new GraphModelTemplateBean(graphTemplateRecord);
			}
		}
		return result;
	}
	
	@Override
	protected boolean isCalledFromAPI() {
		return false;
	}

	

}
