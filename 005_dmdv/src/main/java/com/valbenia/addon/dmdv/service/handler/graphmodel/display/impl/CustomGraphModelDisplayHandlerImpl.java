/*
 * A display handler for custom graphs that carries a graph key alongside the base
 * GraphModelDisplayHandlerImpl state. Bean generation is delegated to a fresh
 * CustomGraphModelDipslayBeanHandlerImpl, which uses the key to pick the graph template. Node
 * grouping is extended to record a per-node tooltip taken from the DTO. Subclasses reach the key
 * through getGraphKey and can override generateGraphModelDisplayBean to use another bean handler.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.display.impl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.dto.GraphModelDTO;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelDisplayBean;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.GraphModelDisplayBeanHandler;
import com.valbenia.rest.inject.SessionContext;

import java.util.Locale;
import java.util.Set;

public class CustomGraphModelDisplayHandlerImpl extends GraphModelDisplayHandlerImpl {

	private String graphKey;

	public CustomGraphModelDisplayHandlerImpl(String graphKey, Adaptation currentAdaptation,
			GraphModelDisplay graphDisplay) {
		super(currentAdaptation, graphDisplay);
		this.graphKey = graphKey;
	}

	/**
	 * Same as the other constructor, but it also hands a GraphModelDTO to the parent.
	 */
	public CustomGraphModelDisplayHandlerImpl(String graphKey, Adaptation currentAdaptation,
			GraphModelDTO graphDto, GraphModelDisplay graphDisplay) {
		super(currentAdaptation, graphDto, graphDisplay);
		this.graphKey = graphKey;
	}

	protected String getGraphKey() {
		return graphKey;
	}

	@Override
	public GraphModelDisplayBean generateGraphModelDisplayBean(Set<String> tablePathDisplays,
			String tableRootNodeKey, Adaptation currentAdaptation, SessionContext sessionContext) {
		// A handler is built on each call and not kept. currentAdaptation must not be null,
		// because its schema location is passed on.
		final GraphModelDisplayBeanHandler graphModelDisplayBeanHandler = new CustomGraphModelDipslayBeanHandlerImpl(
				tablePathDisplays, tableRootNodeKey, graphKey, graphDisplay);
		return graphModelDisplayBeanHandler.generateGraphModelDisplayBean(
				currentAdaptation.getSchemaLocation(), currentAdaptation, sessionContext);
	}

	@Override
	protected void addNodeGroup(GraphModelDisplay graphDisplay, String nodeKey, Locale locale,
			Adaptation currentAdaptation) {
		super.addNodeGroup(graphDisplay, nodeKey, locale, currentAdaptation);
		// The base grouping runs first. The tooltip is then stored under the same node key on the
		// GraphModelDisplay, where the bean handler's getInformationExternalTable reads it back.
		graphDisplay.setTooltip(nodeKey, getTooltipFromDTO(nodeKey));
	}
}
