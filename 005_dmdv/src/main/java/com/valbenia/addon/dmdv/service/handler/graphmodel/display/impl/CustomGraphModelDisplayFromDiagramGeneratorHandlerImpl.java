/*
 * A variant of CustomGraphModelDisplayHandlerImpl for graphs built from a diagram generator. It
 * keeps the parent's construction and node grouping and only swaps the bean handler used when the
 * display bean is generated. Both constructors pass everything to the parent, which stores the
 * graph key and the display.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.display.impl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.dto.GraphModelDTO;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelDisplayBean;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.GraphModelDisplayBeanHandler;
import com.valbenia.rest.inject.SessionContext;

import java.util.Set;

public final class CustomGraphModelDisplayFromDiagramGeneratorHandlerImpl
		extends
			CustomGraphModelDisplayHandlerImpl {

	public CustomGraphModelDisplayFromDiagramGeneratorHandlerImpl(String graphKey,
			Adaptation currentAdaptation, GraphModelDisplay graphDisplay) {
		super(graphKey, currentAdaptation, graphDisplay);
	}

	public CustomGraphModelDisplayFromDiagramGeneratorHandlerImpl(String graphKey,
			Adaptation currentAdaptation, GraphModelDTO graphDto, GraphModelDisplay graphDisplay) {
		super(graphKey, currentAdaptation, graphDto, graphDisplay);
	}

	@Override
	public GraphModelDisplayBean generateGraphModelDisplayBean(Set<String> tablePathDisplays,
			String tableRootNodeKey, Adaptation currentAdaptation, SessionContext sessionContext) {
		// A new handler is built on each call from the given table paths and root node key, the
		// parent's graph key and the inherited graphDisplay. currentAdaptation must not be null,
		// since its schema location is read.
		final GraphModelDisplayBeanHandler graphModelDisplayBeanHandler = new CustomGraphModelDisplayBeanFromDiagramGeneratorHandlerImpl(
				tablePathDisplays, tableRootNodeKey, getGraphKey(), graphDisplay);
		return graphModelDisplayBeanHandler.generateGraphModelDisplayBean(
				currentAdaptation.getSchemaLocation(), currentAdaptation, sessionContext);
	}
}
