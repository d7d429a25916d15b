/*
 * Builds the display bean for a custom graph produced by a diagram generator, and is created by
 * CustomGraphModelDisplayFromDiagramGeneratorHandlerImpl. The graph key is resolved through
 * DataAccess. If it yields a CustomGraphModelFactory with a non-null template, that template is
 * wrapped; otherwise the default template record is used. Unlike
 * CustomGraphModelDipslayBeanHandlerImpl, it offers no per-node tooltip lookup.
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

public final class CustomGraphModelDisplayBeanFromDiagramGeneratorHandlerImpl
		extends
			GraphModelDisplayBeanHandlerImpl {

	private String graphKey;

	public CustomGraphModelDisplayBeanFromDiagramGeneratorHandlerImpl(Set<String> tablePathDisplays,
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

		Object instance = DataAccess.getInstance().getClassForName(diagramGeneratorClass);

		// Three outcomes: a factory with a template gives that template, a factory returning null
		// gives the default, and anything else, including null, also gives the default.
		if (instance != null && CustomGraphModelFactory.class.isInstance(instance)) {
			CustomGraphModelFactory diagramGenerator = (CustomGraphModelFactory) instance;
			GraphModelTemplate template = diagramGenerator.getGraphModelTemplate();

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
	 * Fixed at true; the base class reads it through this override.
	 */
	@Override
	protected boolean isCalledFromAPI() {
		return true;
	}
}
