package com.valbenia.addon.dmdv.service.handler.graphdata.dto;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.dto.Route;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;

/**
 * Builds the routes that a single link configuration yields for one record, either outgoing from
 * it or incoming to it.
 */
public interface RouteGenerator {

	/**
	 * Generate the outgoing route
	 * @param adaptation
	 * @param graphDataConfiguration
	 * @param linkConfiguration
	 * @param locale
	 * @param session
	 * @return
	 */
	public List<Route> generateOutgoingRoute(Adaptation adaptation, GraphDataConfiguration graphDataConfiguration, GraphDataLinkConfiguration linkConfiguration, Locale locale, Session session);
	
	/**
	 * Generate the incoming route
	 * @param adaptation
	 * @param graphDataConfiguration
	 * @param linkConfiguration
	 * @param locale
	 * @param session
	 * @return
	 */
	public List<Route> generateIncomingRoute(Adaptation adaptation, GraphDataConfiguration graphDataConfiguration, GraphDataLinkConfiguration linkConfiguration, Locale locale, Session session);
	
}
