/*
 * Declares how an expanded graph model display is generated for a locale, and how its UI bean is
 * obtained for a named graph, configuration record and session.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.display;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelDisplayBean;
import com.valbenia.rest.inject.SessionContext;

import java.util.Locale;

public interface ExpandGraphModelDisplayHandler {

    void generateExpandedGraphModelDisplay(Locale locale);

    GraphModelDisplayBean getExpandedGraphModelDisplayBean(String graphName, Adaptation configRecord, SessionContext session);
}
