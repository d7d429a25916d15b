/*
 * Declares how a saved graph is rebuilt as a GraphModelDisplay from an Adaptation and the session
 * context.
 */
package com.valbenia.addon.dmdv.service.business.graphmodel;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.rest.inject.SessionContext;

public interface GraphModelLoadSavedGraphService {


	GraphModelDisplay generateSavedGraphModel(Adaptation currentAdaptation, SessionContext context);
}
