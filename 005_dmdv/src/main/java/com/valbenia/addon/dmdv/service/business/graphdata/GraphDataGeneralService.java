package com.valbenia.addon.dmdv.service.business.graphdata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dmdv.common.exception.DMDVAddonException;
import com.valbenia.addon.dmdv.model.base.DMDVRecord;
import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphActionInfo;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphDataBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphDataConfigurationBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphDataFeatureBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphNameBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphStyleBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.NodeTemplateBean;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;

/**
 * Most graph operations take a graphKey. Building, validating and expanding a graph report
 * problems as DMDVAddonException, and getFailResult turns such an exception into a failed
 * ResponseData.
 */
public interface GraphDataGeneralService {

	/**
	 * Return the template of Graph
	 * 
	 * @return List<NodeTemplateBean>
	 */
	List<NodeTemplateBean> getGraphTemplate(String graphKey);

	/**
	 * Return the style of Graph
	 * 
	 * @param graphKey
	 * @param session
	 */
	GraphStyleBean getGraphStyle(String graphKey, Session session, Locale locale);

	/**
	 * Return the data result of Graph
	 * 
	 * @return GraphDataBean
	 * @throws DMDVAddonException
	 */
	GraphDataBean getGraph(String graphKey, final List<Adaptation> startingAdaptations, boolean isNeedValidate, final Session session,
			Locale locale)
			throws DMDVAddonException;

	/**
	 * validate provided graphKey
	 * 
	 * @param graphKey
	 * @throws DMDVAddonException
	 */
	void validateGraph(String graphKey, final List<Adaptation> startingAdaptations, final Session session, Locale locale)
			throws DMDVAddonException;

	/**
	 * get all configurations of Graph
	 * 
	 * @param session
	 * @throws DMDVAddonException
	 */
	GraphNameBean getGraphConfigurationKey(String graphKey, Session session,
			AdaptationTable dmdvTable,
			Locale locale) throws DMDVAddonException;

	/**
	 * get all configurations of allowed data model and table
	 * 
	 * @param dmdvTable
	 * @param locale
	 */
	List<DMDVRecord> getGraphConfiguration(final AdaptationTable dmdvTable, Locale locale);
	
	/**
	 * Update direction of current link
	 * @param uuid
	 * @param direction
	 * @param session
	 */
	String updateDirection(int uuid, String direction, final Session session);

	/**
	 * check whether record and link have same orientation and align to first link direction. 
	 * 
	 * @param graphKey
	 */
	boolean isOrientationSynchronized(String graphKey, final Session session);

	/**
	 * synchronize orientation of all links and records in provided Graph
	 * 
	 * @param graphKey
	 * @return the number of orientation of DMDVLinkList which is updated following first link.
	 */
	int synchronizeOrientation(String graphKey);
	
	/**
	 * get graph data configuration
	 * 
	 * @param graphKey
	 * @throws DMDVAddonException 
	 */
	GraphDataConfigurationBean getGraphDataConfigurationBean(String graphKey, final Session session) throws DMDVAddonException;
	
	/**
	 * Return fail ResponseData when generate graph
	 * @param ex
	 */
	ResponseData<GraphDataBean> getFailResult(final Exception ex);
	
	/**
	 * No graph key is passed, so the result cannot differ from one graph to another.
	 */
	GraphDataFeatureBean getGraphFeature(final Session session);

	/**
	 * Expand a node with provided action information
	 * @param graphActionInfos
	 * @param session
	 * @param locale
	 * @throws DMDVAddonException
	 */
	GraphDataBean expand(GraphActionInfo graphActionInfos, final Session session, Locale locale)
			throws DMDVAddonException;

}
