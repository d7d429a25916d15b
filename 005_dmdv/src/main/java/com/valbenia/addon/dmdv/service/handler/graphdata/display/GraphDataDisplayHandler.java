package com.valbenia.addon.dmdv.service.handler.graphdata.display;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.common.enumeration.Direction;
import com.valbenia.addon.dmdv.common.exception.DMDVAddonException;
import com.valbenia.addon.dmdv.model.graphdata.config.RelationshipType;
import com.valbenia.addon.dmdv.model.graphdata.programmatic.LinkImpl;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphDataBean;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Handler for Graph data
 *
 */
public interface GraphDataDisplayHandler {
	
	/**
	 * Return the GraphDataBean. 
	 * 
	 * returns the entry point in a graph for the given records
	 * 
	 * @param graphName
	 * @param records
	 * @param session
	 * @param locale
	 * @param applyAutoExpend
	 */
	GraphDataBean initGraph(String graphName, List<Adaptation> records,Session session, Locale locale, boolean applyAutoExpend) throws DMDVAddonException;
	
	/**
	 * check that the graph configuation  is valid for the given records
	 */
	void validateGraph(String graphName, List<Adaptation> records,Session session, Locale locale) throws DMDVAddonException;
	
	/**
	 * Return the expend graph
	 * @param graphName
	 * @param record
	 * @param direction  direction of the relation
	 * @param activeReference
	 * @param relationshipType RelationshipType to expand
	 * @param limitNumberLink
	 * @param session
	 * @param locale
	 */
	GraphDataBean expand(String graphName, Adaptation record, Direction direction, Set<String> activeReference, RelationshipType relationshipType, int limitNumberLink, Session session, Locale locale)throws DMDVAddonException;
	
	/**
	 * retrieve the link display object based on configuration informations
	 */
	List<LinkImpl> findLinkDetail(String graphName, Adaptation sourceRecord,  Adaptation targetRecord, Session session, Locale locale);


	
}
