/*
 * Display handler whose bean generation builds a new GraphModelDisplayBeanFromDMAHandlerImpl on
 * each call. It passes that handler the inherited graphDisplay and the given display paths and
 * root key, then delegates bean creation to it. The schema location comes from the adaptation
 * passed to the call. Both constructors only forward their arguments to the parent handler.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.display.impl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.dto.GraphModelDTO;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelDisplayBean;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.GraphModelDisplayBeanHandler;
import com.valbenia.rest.inject.SessionContext;

import java.util.Set;

public final class GraphModelDisplayFromDMAHandlerImpl extends GraphModelDisplayHandlerImpl {
	
	

	public GraphModelDisplayFromDMAHandlerImpl(Adaptation currentAdaptation, GraphModelDisplay graphDisplay) {
		super(currentAdaptation,graphDisplay);
	}
	
	public GraphModelDisplayFromDMAHandlerImpl(Adaptation currentAdaptation, GraphModelDTO graphDto, GraphModelDisplay graphDisplay) {
		super(currentAdaptation,graphDto,graphDisplay);
	}
	
	

	@Override
	public GraphModelDisplayBean generateGraphModelDisplayBean(Set<String> tablePathDisplays, String tableRootNodeKey,
			Adaptation currentAdaptation, SessionContext sessionContext) {
		
		// A fresh bean handler is built for every call, so no bean-handler state carries over
		// between calls.
		GraphModelDisplayBeanHandler displayBeanHandler = new GraphModelDisplayBeanFromDMAHandlerImpl(tablePathDisplays,tableRootNodeKey,graphDisplay);
		return displayBeanHandler.generateGraphModelDisplayBean(currentAdaptation.getSchemaLocation(), currentAdaptation, sessionContext);
	}


	
	

}
