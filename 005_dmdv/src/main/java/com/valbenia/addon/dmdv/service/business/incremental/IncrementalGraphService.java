package com.valbenia.addon.dmdv.service.business.incremental;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.model.incremental.uibean.IncrementalGraphBean;
import com.valbenia.addon.dmdv.model.incremental.uibean.IncrementalGraphFeatureBean;
import com.valbenia.addon.dmdv.model.incremental.uibean.RecordBean;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;

/**
 * Incremental graph service
 */
public interface IncrementalGraphService {

	/**
	 * Initialize graph with selected records
	 * 
	 * @param selectedRecords
	 * @param session
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	public IncrementalGraphBean initGraph(List<Adaptation> selectedRecords, Session session, Locale locale)
			throws Exception;

	/**
	 * Expand graph
	 * 
	 * @param recordBeans
	 * @param session
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	public IncrementalGraphBean expandGraph(List<RecordBean> recordBeans, Session session, Locale locale)
			throws Exception;

	/**
	 * Get graph feature
	 * 
	 * @param session
	 * @return
	 */
	public IncrementalGraphFeatureBean getGraphFeature(Session session);
}
