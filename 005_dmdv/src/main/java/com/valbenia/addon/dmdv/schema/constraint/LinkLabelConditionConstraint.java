/*
 * Checks a link label against the source and target tables of its link-configuration record. The
 * table keys are read from the record, resolved to schema nodes, and mapped to table names through
 * the table-configuration table. DynamicLabelUtils.validateLinkLabel then decides, and a failure
 * adds a message chosen by which label field is being checked.
 */
package com.valbenia.addon.dmdv.schema.constraint;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.common.util.DynamicLabelUtils;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

public final class LinkLabelConditionConstraint implements Constraint<String> {

	/**
	 * Parses the given key, finds the matching record in the configuration dataset's
	 * table-configuration table, and returns that record's table field.
	 */
	private String getTableName(String targetTable) {
		AdaptationTable table = ConfigUtils.getDatasetConfig().getTable(DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema());
		Adaptation targetTableRecord = table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(targetTable));
		return targetTableRecord.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);
	}

	@Override
	public void checkOccurrence(String value, ValueContextForValidation validationContext) throws InvalidSchemaException {
		if (StringUtils.isEmpty(value)) {
			return;
		}
		AdaptationTable table = validationContext.getAdaptationTable();
		if (!table.getTablePath().equals(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration.getPathInSchema())) {
			return;
		}
		// Two PARENT steps reach the record level from the label field; the count must match the
		// label field's depth in the schema.
		Object targetTbl = validationContext.getValue(Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable)));
		Object sourceTbl = validationContext.getValue(Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._SourceTable)));
		if (targetTbl == null || sourceTbl == null) {
			return;
		}
		SchemaNode targetTableSchemaNode = ConfigUtils.getTableSchemaNode((String) targetTbl);
		SchemaNode sourceTableSchemaNode = ConfigUtils.getTableSchemaNode((String) sourceTbl);
		// If either key does not resolve to a schema node, the label is left unchecked, and
		// getTableName is never called for those keys.
		if (targetTableSchemaNode == null || sourceTableSchemaNode == null) {
			return;
		}
		// lookup the names of the tables
		String sourceDataTable = getTableName((String) sourceTbl);
		String targetDataTable = getTableName((String) targetTbl);

		boolean validateLabelResult = DynamicLabelUtils.validateLinkLabel(sourceTableSchemaNode, targetTableSchemaNode, sourceDataTable, targetDataTable, value);
		if (!validateLabelResult) {
			setError(validationContext);
		}
	}

	/**
	 * Picks the message by matching the validated node's path against the default-label and
	 * localized-label paths. For example, on the default label the default-label message is used;
	 * any other node gets the generic invalid-input message.
	 */
	private void setError(ValueContextForValidation iVContext) {
		UserMessage message = DMDVErrorMessages.get_Graph_Data_Configuration_Input_Invalid();
		// The check matches only when the configuration path's formatted form equals the node path
		// with a leading dot added.
		if (DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._DefaultLabel_Label.format().equals("." + iVContext.getNode().getPathInAdaptation().format())) {
			message = DMDVErrorMessages.get_Graph_Data_Configuration_Default_Label_Invalid();
		} else if (DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LocalizedLabel_Label.format().equals("." + iVContext.getNode().getPathInAdaptation().format())) {
			message = DMDVErrorMessages.get_Graph_Data_Configuration_Localized_Label_Invalid();
		}
		iVContext.addMessage(message);
	}

	@Override
	public void setup(ConstraintContext aContext) {

	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
		return null;
	}
}
