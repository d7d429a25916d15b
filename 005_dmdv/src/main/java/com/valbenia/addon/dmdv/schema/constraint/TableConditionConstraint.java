/*
 * Checks an XPath-style condition in a table-configuration record against the table that record
 * configures. The record's table path and data model are read, and the data model is resolved to
 * its root schema node through the DMDV factory's repository. The table node found under that root
 * is passed to XPathValidation with no source table.
 */
package com.valbenia.addon.dmdv.schema.constraint;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.util.XPathValidation;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

public final class TableConditionConstraint implements Constraint<String> {

	@Override
	public void checkOccurrence(String value, ValueContextForValidation validationContext) throws InvalidSchemaException {
		if (StringUtils.isEmpty(value)) {
			return;
		}
		AdaptationTable table = validationContext.getAdaptationTable();
		// Values held in any table other than the table-configuration table are left unchecked.
		if (!table.getTablePath().equals(DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema())) {
			return;
		}
		// Four PARENT steps climb to the record level. A missing table path, data model, root node
		// or table node ends the check without adding any message.
		String tablePathStr = (String) validationContext.getValue(
				Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table)))));
		if (tablePathStr == null) {
			return;
		}
		String dataModel = (String) validationContext.getValue(
				Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel)))));
		if (dataModel == null) {
			return;
		}
		SchemaLocation schemaLocation = SchemaLocation.parse(dataModel);
		SchemaNode rootSchemaNode = AddonSchemaUtils.getSchemaNode(schemaLocation, DMDVFactory.getInstance().getRepository());
		if (rootSchemaNode == null) {
			return;
		}
		Path tablePath = Path.parse(tablePathStr);
		SchemaNode targetTableSchemaNode = rootSchemaNode.getNode(tablePath);
		if (targetTableSchemaNode == null) {
			return;
		}
		// Only the target node is supplied and the source is null, whereas the link condition
		// passes both table nodes.
		UserMessage validateCondition = XPathValidation.getErrorMessageFromValidateCondition(value, targetTableSchemaNode, null);
		if (validateCondition != null) {
			validationContext.addMessage(validateCondition);
		}
	}

	@Override
	public void setup(ConstraintContext aContext) {

	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
		return null;
	}
}
