/*
 * Checks that a table path chosen in a table-configuration record exists in that record's data
 * model. The sibling data-model field is parsed into a schema location and resolved against the
 * repository, then the value's string form is parsed as a path under the root node. If no node is
 * found there, a not-exist message is added.
 */
package com.valbenia.addon.dmdv.schema.constraint;

import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

public final class TableConfigurationConstraint implements Constraint<Object> {

	@Override
	public void checkOccurrence(Object table, ValueContextForValidation vContext) throws InvalidSchemaException {
		// The data model is read from the sibling field; when that field is not set, nothing is checked.
		String datamodel = (String) vContext.getValue(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel));
		if (datamodel == null) {
			return;
		}
		SchemaLocation schemaLocation = SchemaLocation.parse(datamodel);
		// The repository comes from the validated dataset's home, whereas TableConditionConstraint
		// uses the DMDV factory's repository. A data model that does not resolve is not reported
		// here.
		SchemaNode rootNode = AddonSchemaUtils.getSchemaNode(schemaLocation, vContext.getAdaptationInstance().getHome().getRepository());
		if (rootNode == null) {
			return;
		}
		SchemaNode tableNode = rootNode.getNode(Path.parse(table.toString()));
		if (tableNode == null) {
			vContext.addMessage(DMDVErrorMessages.get_Graph_Data_Table_Configuration_Table_Not_Exist());
		}
	}

	@Override
	public void setup(ConstraintContext aContext) {
		
	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
		return "";
	}

}
