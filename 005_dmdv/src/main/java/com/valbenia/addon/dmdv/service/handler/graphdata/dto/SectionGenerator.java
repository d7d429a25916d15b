package com.valbenia.addon.dmdv.service.handler.graphdata.dto;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.common.enumeration.Direction;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.dto.Section;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.List;

/**
 * Builds the sections for a record in one direction. The table configuration is passed as a Path,
 * and the dataset is passed by name.
 */
public interface SectionGenerator  {

	/**
	 * Get the sections
	 * @param currentRecord
	 * @param displayTableOnly
	 * @param graphDataTableConfiguration
	 * @param direction
	 * @param configuration
	 * @param datasetName
	 * @param session
	 * @return
	 */
	List<Section> getSections(Adaptation currentRecord, boolean displayTableOnly, Path graphDataTableConfiguration, Direction direction,
			GraphDataConfiguration configuration, String datasetName, Session session);
	
}
