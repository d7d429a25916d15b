/*
 * Declares the creation of graph model display beans, either from a schema location with its
 * configuration record or from a saved graph record, each within a session context.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.display;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelDisplayBean;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.schema.SchemaLocation;

public interface GraphModelDisplayBeanHandler {

    GraphModelDisplayBean generateGraphModelDisplayBean(SchemaLocation location, Adaptation configRecord, SessionContext session);

    GraphModelDisplayBean generateGraphModelDisplayBeanForSavedGraph(Adaptation savedGraph, SessionContext session);
}
