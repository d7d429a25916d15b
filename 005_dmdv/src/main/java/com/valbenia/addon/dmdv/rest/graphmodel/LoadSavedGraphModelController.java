/*
 * Declares calls to list saved graph models wrapped in ResponseData and to regenerate a display
 * from a saved one. hasSynchronization, despite its name, returns a GraphModelDisplay rather than
 * a boolean. The last two calls take different types, SavedGraphBean and SavedGraphContext, under
 * the same parameter name.
 */
package com.valbenia.addon.dmdv.rest.graphmodel;

import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SavedGraphBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SavedGraphContext;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SavedGraphList;

public interface LoadSavedGraphModelController {

    ResponseData<SavedGraphList> loadSavedGraphModels();

    GraphModelDisplay hasSynchronization(
            SavedGraphBean optimizedGraphModelKey);

    GraphModelDisplay generateSavedGraphModel(
            SavedGraphContext optimizedGraphModelKey);

}
