/*
 * Declares building the table-selection bean for a graph display, in an internal variant and an
 * external variant, and checking whether table selection applies.
 */
package com.valbenia.addon.dmdv.service.business.graphmodel;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SelectDisplayTableBean;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.util.Locale;

public interface GraphModelSelectTableService {


	/**
	 * Internal variant; it also takes a Repository.
	 */
	SelectDisplayTableBean loadDisplayTables(GraphModelDisplay graphDisplay, Adaptation currentAdaptation, Session session, Locale locale, Repository repository);
	
	/**
	 * External variant, keyed by a root node string and taking no Repository.
	 */
	SelectDisplayTableBean loadExternalDisplayTables(GraphModelDisplay graphDisplay, String rootNode, Adaptation currentAdaptation, Session session, Locale locale);

	/**
	 * Returns a Boolean wrapper, not a primitive.
	 */
	Boolean hasSelectDisplayTables(Adaptation currentAdaptation, Session session);

}
