/*
 * Declares the operations for graph model displays: reading a display's style, generating a
 * display for a locale, and producing UI beans for selected tables, saved graphs, generation
 * parameters and the state after a template is saved, plus synchronizing the template within a
 * session.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.display;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.model.graphmodel.config.GraphModelTemplateBean;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelDisplayBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelGenerateParam;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.service.Session;

import java.util.Locale;
import java.util.Set;

public interface GraphModelDisplayHandler {

    GraphModelTemplateBean getGraphModelStyle(GraphModelDisplay display);

    GraphModelDisplay generateGraphModelDisplay(Locale locale);

    /**
     * Takes the identifiers of the tables to include, together with the graph name and the
     * configuration record.
     */
    GraphModelDisplayBean generateGraphModelDisplayBean(Set<String> selectedTableIds, String graphName, Adaptation configRecord,
            SessionContext session);

    GraphModelDisplayBean getGraphModelDisplayBean(GraphModelGenerateParam param, SessionContext session);

    GraphModelDisplayBean generateGraphModelDisplayBeanForSavedGraph(GraphModelDisplay display, Set<String> selectedTableIds, String graphName,
            SessionContext session);

    GraphModelDisplayBean getGraphModelDisplayBeanAfterSaveTemplate(GraphModelGenerateParam param, SessionContext session);

    void synchronizeTemplate(Session session);
}
