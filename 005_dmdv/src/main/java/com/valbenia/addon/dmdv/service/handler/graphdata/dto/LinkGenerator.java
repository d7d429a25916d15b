package com.valbenia.addon.dmdv.service.handler.graphdata.dto;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.data.Link;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.RelationshipType;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Builds the links of one relationship type for a record. The first two methods start from a
 * single record and take a set of dataset names. The third builds outgoing links from one given
 * record to another given record.
 */
public interface LinkGenerator {

	/**
	 * Generate the outgoing link
	 * @param adaptation
	 * @param graphConfiguration
	 * @param relationshipType
	 * @param datasets
	 * @param locale
	 * @param session
	 * @return
	 */
	List<Link> generateOutgoingLink(Adaptation adaptation, GraphDataConfiguration graphConfiguration, RelationshipType relationshipType,
			Set<String> datasets, Locale locale, Session session);
	
	/**
	 * Generate the incoming link
	 * @param adaptation
	 * @param graphConfiguration
	 * @param relationshipType
	 * @param datasets
	 * @param locale
	 * @param session
	 * @return
	 */
	List<Link> generateIncomingLink(Adaptation adaptation, GraphDataConfiguration graphConfiguration, RelationshipType relationshipType,
			Set<String> datasets, Locale locale, Session session);

	/**
	 * Generate the outgoing link
	 * @param adaptation
	 * @param otherAdaptation
	 * @param graphConfiguration
	 * @param relationshipType
	 * @param locale
	 * @param session
	 * @return
	 */
	List<Link> generateOutgoingLink(Adaptation adaptation, Adaptation otherAdaptation, GraphDataConfiguration graphConfiguration,
			RelationshipType relationshipType, Locale locale, Session session);

}
