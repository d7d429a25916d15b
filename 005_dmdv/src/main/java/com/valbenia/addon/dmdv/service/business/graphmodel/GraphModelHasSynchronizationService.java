/*
 * Declares a check that returns a GraphModelDisplay for a locale, plus an accessor for the graph
 * display.
 */
package com.valbenia.addon.dmdv.service.business.graphmodel;

import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;

import java.util.Locale;

public interface GraphModelHasSynchronizationService {

    GraphModelDisplay hasSynchronization(Locale currentLocale);
    
    GraphModelDisplay getGraphDisplay();
}
