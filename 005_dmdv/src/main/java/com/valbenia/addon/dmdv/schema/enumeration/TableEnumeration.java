/*
 * Offers the tables of the data model chosen in a sibling field as enumeration values and shows
 * each one by its label. getRootNode reads the data model one level up and resolves it only if it
 * is among the repository's used schemas. Both getValues and displayOccurrence start from that
 * root node. The enumeration adds no validation of its own and returns empty documentation.
 */
package com.valbenia.addon.dmdv.schema.enumeration;

import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;

import java.util.List;
import java.util.Locale;

public final class TableEnumeration implements ConstraintEnumeration<String> {

	@Override
	public String displayOccurrence(String value, ValueContext vContext, Locale locale) throws InvalidSchemaException {
		if (AddonStringUtils.isEmpty(value)) {
			return "";
		}
		// Without a resolvable data model there is nothing to label, so an empty string is shown.
		SchemaNode datamodelNode = getRootNode(vContext);
		if (datamodelNode == null) {
			return "";
		}
		SchemaNode tabelNode = datamodelNode.getNode(Path.parse(value));
		// A stored path that no longer names a node in the model is shown as the raw path rather
		// than hidden.
		return tabelNode == null ? value : tabelNode.getLabel(locale);
	}

	@Override
	public List<String> getValues(ValueContext vContext) throws InvalidSchemaException {
		List<String> tablePaths = DMDVCollectionUtils.newArrayList();
		SchemaNode rootNode = getRootNode(vContext);
		if (rootNode == null) {
			return tablePaths;
		}
		// Each table node is stored as its schema path in formatted form, the same form
		// displayOccurrence parses back with Path.parse.
		List<SchemaNode> tableNodes = DataAccess.getInstance().getTableNodes(rootNode);
		for (SchemaNode tableNode : tableNodes) {
			tablePaths.add(tableNode.getPathInSchema().format());
		}
		return tablePaths;
	}

	/**
	 * The data model is read from a sibling field, one parent step up. This differs from
	 * TableLabelConditionConstraint, which climbs two parents from a label field.
	 */
	private SchemaNode getRootNode( ValueContext vContext) {
		String datamodel = (String) vContext.getValue(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel));
		if (AddonStringUtils.isEmpty(datamodel)) {
			return null;
		}
		SchemaLocation schemaLocation = SchemaLocation.parse(datamodel);
		List<SchemaLocation> usedSchemas = AddonSchemaUtils.getUsedSchemas(vContext.getAdaptationInstance().getHome()
				                           .getRepository());
		// A data model not listed among the repository's used schemas yields null, so stale or
		// unknown locations offer no tables.
		if((schemaLocation!=null)&& usedSchemas.contains(schemaLocation)) {
			return AddonSchemaUtils.getSchemaNode(schemaLocation, vContext.getAdaptationInstance().getHome()
					.getRepository());
		} else {
			return null;
		}
	}

	@Override
	public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException {
	}

	@Override
	public void setup(ConstraintContext aContext) {
	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
		// An empty string rather than null is returned, unlike the other constraints in this
		// add-on.
		return "";
	}
}
