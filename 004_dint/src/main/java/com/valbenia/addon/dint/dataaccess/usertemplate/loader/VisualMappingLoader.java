/*
 * Assembles a VisualMapping by first checking that its record exists in the VisualMapping table.
 * It then gathers the mapping's assets, links and transforms, each loaded by the same id through
 * its own loader. Nothing is read from the record itself beyond the fact that it exists.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.loader;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.schema.Path;

public final class VisualMappingLoader {

	private VisualMappingLoader() {
	}

	public static VisualMapping load(String visualMappingId) {
		AdaptationTable visualMappingTable = getVisualMappingTable();

		// The id is parsed as a string-form primary key. A missing record returns null before any
		// of the child loaders run.
		Adaptation adaptation = visualMappingTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(visualMappingId));
		if (adaptation == null) {
			return null;
		}

		return createVisualMapping(visualMappingId);
	}

	private static VisualMapping createVisualMapping(String visualMappingId) {
		VisualMapping visualMapping = new VisualMapping();
		visualMapping.setVisualMappingId(visualMappingId);

		visualMapping.addAssets(AssetLoader.loadByVisualMapping(visualMappingId));
		visualMapping.addLinks(LinkLoader.loadByVisualMapping(visualMappingId));
		visualMapping.addTransforms(TransformLoader.loadByVisualMapping(visualMappingId));

		return visualMapping;
	}

	public static AdaptationTable getVisualMappingTable() {
		return EBXContainerReader.getConfigurationDataset().getTable(Path.parse("/DataIntegration/VisualMapping/VisualMapping"));
	}

}
