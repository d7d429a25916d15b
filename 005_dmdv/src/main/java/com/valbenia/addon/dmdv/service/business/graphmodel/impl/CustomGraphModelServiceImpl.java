/*
 * Graph model service built from a named custom graph model configuration record. The constructor
 * fetches the record through DataAccess and reads its data source field as the diagram generator
 * class. That class then keys the DTO handler and, through buildGraphKey, a
 * CustomGraphModelDisplayHandlerImpl. A static helper resolves a configuration name, falling back
 * to a session parameter.
 */
package com.valbenia.addon.dmdv.service.business.graphmodel.impl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.dto.GraphModelDTO;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.GraphModelDisplayHandler;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.impl.CustomGraphModelDisplayHandlerImpl;
import com.valbenia.addon.dmdv.service.handler.graphmodel.dto.GraphModelCustomHandler;
import com.valbenia.addon.dmdv.service.handler.graphmodel.dto.impl.GraphModelCustomHandlerImpl;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.service.Session;

import java.util.Locale;

public final class CustomGraphModelServiceImpl extends GraphModelGeneralServiceImpl {

    private final String graphConfigurationName;
    private final String diagramGeneratorClass;

    public CustomGraphModelServiceImpl(String graphConfigurationName) {
        super();
        this.graphConfigurationName = graphConfigurationName;

        // The lookup runs during construction, so a missing configuration makes construction throw
        // a RuntimeException instead of failing at first use.
        Adaptation customGraphModel = DataAccess.getInstance().getCustomGraphModel(this.graphConfigurationName);
        if (customGraphModel == null) {
            throw new RuntimeException("Can't get custom graph model");
        }
        // The generator class name comes from the record's DataSource field, so changing that
        // field changes which DTO handler and graph key are used.
        diagramGeneratorClass = customGraphModel.getString(DMDVConfigurationPaths._DataModelConfiguration_Configuration._DataSource);
    }

    @Override
    public GraphModelDTO generateGraphModelDTO(Session session, Locale locale) {
        GraphModelCustomHandler dtoHandler = new GraphModelCustomHandlerImpl(diagramGeneratorClass, session);
        return dtoHandler.generateGraphModelDTO(locale);
    }

    /**
     * Falls back to the session's "configName" parameter when the name is empty according to
     * AddonStringUtils.isEmpty. For example, an empty name with configName set to X returns X,
     * while a non-empty name "A" returns "A" unchanged.
     */
    public static String getConfigurationName(String graphConfigurationName, Session session) {
        if (AddonStringUtils.isEmpty(graphConfigurationName)) {
            return AddonWebComponentUtils.getSpecificParameterValue(session, "configName");
        }
        return graphConfigurationName;
    }

    protected String getGraphDTOKey() {
        return diagramGeneratorClass;
    }

    @Override
    protected GraphModelDisplayHandler getGraphModelDisplayHandler(Adaptation currentAdaptation, GraphModelDisplay graphDisplay) {
        // Same key-building call as the diagram generator service, but it yields the plain custom
        // display handler.
        String graphKey = buildGraphKey(diagramGeneratorClass, false);
        return new CustomGraphModelDisplayHandlerImpl(graphKey, currentAdaptation, graphDisplay);
    }
}
