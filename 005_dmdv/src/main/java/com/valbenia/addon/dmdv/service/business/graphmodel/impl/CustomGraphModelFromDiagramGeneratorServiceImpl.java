/*
 * Graph model service whose diagram generator class name is passed straight to the constructor.
 * That name serves as the DTO key and feeds a GraphModelCustomHandlerImpl, which builds the DTO.
 * Display handlers are new CustomGraphModelDisplayFromDiagramGeneratorHandlerImpl instances, keyed
 * by buildGraphKey(class, false). centerTable casts the handler from getGraphModelDisplayHandler
 * back to that concrete type, so the two methods must stay in step.
 */
package com.valbenia.addon.dmdv.service.business.graphmodel.impl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.dto.GraphModelDTO;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelDisplayBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelGenerateParam;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.GraphModelDisplayHandler;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.impl.CustomGraphModelDisplayFromDiagramGeneratorHandlerImpl;
import com.valbenia.addon.dmdv.service.handler.graphmodel.dto.GraphModelCustomHandler;
import com.valbenia.addon.dmdv.service.handler.graphmodel.dto.impl.GraphModelCustomHandlerImpl;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.service.Session;

import java.util.Locale;
import java.util.Set;

public final class CustomGraphModelFromDiagramGeneratorServiceImpl extends GraphModelGeneralServiceImpl {
    /**
     * The constructor does not check this for null or empty; whatever arrives is passed on to
     * every handler.
     */
    private final String diagramGeneratorClass;

    public CustomGraphModelFromDiagramGeneratorServiceImpl(String diagramGeneratorClass) {
        this.diagramGeneratorClass = diagramGeneratorClass;
    }

    /**
     * Returns the raw generator class name, whereas the display handler gets the key produced by
     * buildGraphKey.
     */
    protected String getGraphDTOKey() {
        return diagramGeneratorClass;
    }

    @Override
    protected GraphModelDisplayHandler getGraphModelDisplayHandler(Adaptation currentAdaptation, GraphModelDisplay graphDisplay) {
        // The false flag is passed as is; CustomGraphModelServiceImpl makes the same call.
        String graphKey = buildGraphKey(diagramGeneratorClass, false);
        // A new handler is created on every call and bound to the given adaptation and display, so
        // no handler state survives between requests.
        return new CustomGraphModelDisplayFromDiagramGeneratorHandlerImpl(graphKey, currentAdaptation, graphDisplay);
    }

    @Override
    public GraphModelDTO generateGraphModelDTO(Session session, Locale locale) {
        // A fresh handler per call, tied to the caller's session.
        GraphModelCustomHandler dtoHandler = new GraphModelCustomHandlerImpl(diagramGeneratorClass, session);
        return dtoHandler.generateGraphModelDTO(locale);
    }

    @Override
    public GraphModelDisplayBean centerTable(GraphModelGenerateParam graphModelGenerateParam, Adaptation currentAdaptation, SessionContext sessionContext) {
        Set<String> selectedTables = graphModelGenerateParam.getSelectedTables();
        String rootNodekey = graphModelGenerateParam.getRootNodeKey();
        // The cast cannot fail, because this final class's getGraphModelDisplayHandler always
        // returns this concrete type; changing that method's return would make this throw
        // ClassCastException.
        CustomGraphModelDisplayFromDiagramGeneratorHandlerImpl beanHandler = (CustomGraphModelDisplayFromDiagramGeneratorHandlerImpl) getGraphModelDisplayHandler(currentAdaptation, graphModelGenerateParam.getGraphDisplay());
        // Calls the concrete handler's overload that takes the selected tables and root node key,
        // which is why the cast above is needed.
        return beanHandler.generateGraphModelDisplayBean(selectedTables, rootNodekey, currentAdaptation, sessionContext);
    }
}
