/*
 * Checks a label entered for a table configuration against the schema table that the same
 * configuration points to. The data model and table paths are read from fields two levels above
 * the validated node, then resolved through the add-on repository to a table schema node.
 * DynamicLabelUtils then decides whether the label fits that node. An invalid label adds one
 * message, chosen by which label field is being validated. Any missing piece returns silently, and
 * exceptions are logged rather than reported.
 */
package com.valbenia.addon.dmdv.schema.constraint;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.util.DynamicLabelUtils;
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

public final class TableLabelConditionConstraint implements Constraint<String> {

	@SuppressWarnings("unchecked")
	@Override
	public void checkOccurrence( String aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException {
		// If the Entered value is empty.
		if(StringUtils.isEmpty(aValue)) {
			return;
		}
		try {
			// Two parent steps from the validated node reach the table configuration; a null data
			// model means none has been chosen yet, so there is nothing to check against.
			String datamodel = (String) aValidationContext.getValue(Path.PARENT.add(Path.PARENT
					.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel)));
			if (datamodel == null) {
				return;
			}
			SchemaLocation schemaLocation = SchemaLocation.parse(datamodel);
			// The schema is looked up in the repository held by the factory singleton; a location
			// that does not resolve yields null and validation stops without a message.
			SchemaNode rootSchemaNode = AddonSchemaUtils.getSchemaNode(schemaLocation, DMDVFactory.getInstance().getRepository());
			if (rootSchemaNode == null) {
				return;
			}
			String tablePathStr = (String) aValidationContext.getValue(Path.PARENT.add(Path.PARENT
					.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table)));
			// The table field holds a path inside the data model's schema; a path that names no
			// node gives a null node and no message.
			Path tablePath = Path.parse(tablePathStr);
			SchemaNode tableSchemaNode = rootSchemaNode.getNode(tablePath);
			if (tableSchemaNode == null) {
				return;
			}
			boolean isValid = DynamicLabelUtils.validateNodeLabel(tableSchemaNode, aValue);
			if (!isValid) {
				UserMessage message = DMDVErrorMessages.get_Graph_Data_Configuration_Input_Invalid();
				// The generic message is replaced when the node's path, with a leading dot,
				// formats the same as the default-label or the localized-label path; the localized
				// check runs last, so it wins if both matched.
				if (DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DefaultLabel_Label.format().equals(
						"." + aValidationContext.getNode().getPathInAdaptation().format())) {
					message = DMDVErrorMessages.get_Graph_Data_Configuration_Default_Label_Invalid();
				}
				if (DMDVConfigurationPaths._DataConfiguration_TableConfiguration._LocalizedLabel_Label.format()
						.equals("." + aValidationContext.getNode().getPathInAdaptation().format())) {
					message = DMDVErrorMessages.get_Graph_Data_Configuration_Localized_Label_Invalid();
				}
				aValidationContext.addMessage(message);
			}	
		} catch (Exception ex) {
			// Exceptions are only logged, so a failure here leaves the field without any
			// validation message.
			DMDVLogger.getLoggingCategory().error(ex.getMessage(), ex);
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
