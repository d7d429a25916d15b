/*
 * Declares table-selection calls for a graph model: a check whether selectable display tables
 * exist, and two loaders that build a SelectDisplayTableBean from a GraphModelDisplay, one of them
 * for a named API.
 */
package com.valbenia.addon.dmdv.rest.graphmodel;

import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SelectDisplayTableBean;

public interface GraphModelSelectTableController {

    Boolean hasSelectDisplayTables();

    ResponseData<SelectDisplayTableBean> loadDisplayTables(
            GraphModelDisplay graphModelDisplay);
    
    ResponseData<SelectDisplayTableBean> loadExternalDisplayTables(String apiName, GraphModelDisplay graphModelDisplay);
}
