/*
 * Builds the display bean for a custom graph that is identified by a graph key. It takes the graph
 * template from the CustomGraphModelFactory the key resolves to, and otherwise uses the default
 * template record. CustomGraphModelDisplayHandlerImpl creates a new instance for each request,
 * passing its table paths, root node key, graph key and GraphModelDisplay. The inherited
 * generation logic then calls back into getGraphTemplateRecord and isCalledFromAPI.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.display.impl;

import com.valbenia.addon.dmdv.DataAccessAPI;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.model.extension.CustomGraphModelFactory;
import com.valbenia.addon.dmdv.model.extension.GraphModelTemplate;
import com.valbenia.addon.dmdv.model.graphmodel.config.GraphModelTemplateBean;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.schema.SchemaLocation;

import java.util.Set;

public final class CustomGraphModelDipslayBeanHandlerImpl
		extends GraphModelDisplayBeanHandlerImpl {

	private String graphKey;

	public CustomGraphModelDipslayBeanHandlerImpl(Set<String> tablePathDisplays,
			String tableRootNodeKey, String graphKey, GraphModelDisplay graphDisplay) {
		super(tablePathDisplays, tableRootNodeKey, graphDisplay);
		this.graphKey = graphKey;
	}

	/**
	 * @return the graphKey
	 */
	public String getGraphKey() {
		return graphKey;
	}

	@Override
	protected GraphModelTemplateBean getGraphTemplateRecord(SchemaLocation schemaLocation) {

		String diagramGeneratorClass = getGraphKey();

		// The key is resolved through DataAccess; a result that is null or is not a
		// CustomGraphModelFactory falls through to the default template at the end.
		Object instance = DataAccess.getInstance().getClassForName(diagramGeneratorClass);

		if (instance != null && CustomGraphModelFactory.class.isInstance(instance)) {
			CustomGraphModelFactory diagramGenerator = (CustomGraphModelFactory) instance;
			GraphModelTemplate template = diagramGenerator.getGraphModelTemplate();

			// A factory that supplies no template also gets the default record, so no bean is ever
			// built on a null factory template.
			if (template == null) {
				return new GraphModelTemplateBean(
						DataAccessAPI.getInstance().getDefaultGraphTemplateRecord());
			}

			return new GraphModelTemplateBean(template);
		}

		return new GraphModelTemplateBean(
				DataAccessAPI.getInstance().getDefaultGraphTemplateRecord());
	}

	/**
	 * Returns whatever tooltip the GraphModelDisplay holds for nodeKey, such as the one
	 * CustomGraphModelDisplayHandlerImpl.addNodeGroup stores from the DTO.
	 */
	protected String getInformationExternalTable(GraphModelDisplay graphDisplay, String nodeKey) {
		return graphDisplay.getTooltip(nodeKey);
	}

	/**
	 * Fixed at true for every custom graph; the inherited handler reads it through this override.
	 */
	@Override
	protected boolean isCalledFromAPI() {
		return true;
	}

}
