/*
 * Declares loading the saved graph models for an Adaptation as SavedGraphBean entries, localized
 * for the current locale.
 */
package com.valbenia.addon.dmdv.service.business.graphmodel;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SavedGraphBean;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;

public interface GraphModelSaveGraphService {

    List<SavedGraphBean> loadSavedGraphModels(Adaptation currentAdaptation, Session session, Locale currentLocale);
}
