/*
 * Lists the data models that a graph model can use, filtered by publication mode. The mode is a
 * Boolean read two levels above the current node. The candidates are the repository's used schemas
 * that resolve to a schema node. Embedded mode keeps locations not packaged in a module, while the
 * other mode keeps only module-packaged ones. Display text comes from parsing the stored schema
 * location.
 */
package com.valbenia.addon.dmdv.schema.enumeration;

import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GraphModelDataModelEnumeration extends DataModelEnumeration {

	@Override
	public String displayOccurrence(String aValue, ValueContext aContext, Locale aLocale) throws InvalidSchemaException {
		// An empty stored value displays as an empty string rather than being parsed.
		if (AddonStringUtils.isEmpty(aValue)) {
			return "";
		}
		return SchemaLocation.parse(aValue).toStringInfo(aLocale);
	}

	@Override
	public List<String> getValues(ValueContext aContext) throws InvalidSchemaException {
		Boolean isEmbedded = (Boolean) aContext.getValue(Path.PARENT.add(Path.PARENT
				.add(DMDVConfigurationPaths._DataModelConfiguration_Configuration._DataModel_PublicationMode)));
		List<String> modelNames = new ArrayList<String>();
		// With no publication mode chosen, the list is empty, so no data model can be picked until
		// the mode is set.
		if (isEmbedded == null) {
			return modelNames;
		}
		Repository repository = aContext.getAdaptationInstance().getHome().getRepository();
		List<SchemaLocation> schemaLocations = AddonSchemaUtils.getUsedSchemas(repository);
		for (SchemaLocation schemaLocation : schemaLocations) {
			SchemaNode schemaNode = AddonSchemaUtils.getSchemaNode(schemaLocation, repository);
			// Locations that do not resolve to a schema node are left out of the choices.
			if (schemaNode == null) {
				continue;
			}
			// Example: a schema packaged in a module is listed only when isEmbedded is false, and
			// a non-module schema only when it is true.
			if (isEmbedded) {
				if (!schemaLocation.isPackagedInModule()) {
					modelNames.add(schemaLocation.format());
				}
			} else {
				if (schemaLocation.isPackagedInModule()) {
					modelNames.add(schemaLocation.format());
				}
			}
		}
		return modelNames;
	}
}
