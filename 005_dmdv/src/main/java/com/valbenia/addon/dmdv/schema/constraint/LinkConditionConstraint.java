/*
 * Checks an XPath-style link condition against the source and target tables of its
 * link-configuration record. The table keys are read from the record, resolved to schema nodes
 * through ConfigUtils, and passed with the condition to XPathValidation. If that returns a
 * message, it is added to the context.
 */
package com.valbenia.addon.dmdv.schema.constraint;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.common.util.XPathValidation;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

public final class LinkConditionConstraint implements Constraint<String> {

	@Override
	public void checkOccurrence(String value, ValueContextForValidation validationContext) throws InvalidSchemaException {
		// Null or empty conditions are accepted without any lookup.
		if (StringUtils.isEmpty(value)) {
			return;
		}
		AdaptationTable table = validationContext.getAdaptationTable();
		// Values held in any table other than the link-configuration table are left unchecked.
		if (!table.getTablePath().equals(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration.getPathInSchema())) {
			return;
		}
		// Four PARENT steps climb from the condition field to the record level before the sibling
		// table field is read. The count is tied to how deep the condition field sits in the
		// schema.
		Object targetTbl = validationContext.getValue(
				Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable)))));
		Object sourceTbl = validationContext.getValue(
				Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._SourceTable)))));
		// If either table key is unset, the condition cannot be checked against both tables, so
		// nothing is reported.
		if (targetTbl == null || sourceTbl == null) {
			return;
		}
		SchemaNode targetTableSchemaNode = ConfigUtils.getTableSchemaNode((String) targetTbl);
		SchemaNode sourceTableSchemaNode = ConfigUtils.getTableSchemaNode((String) sourceTbl);
		UserMessage validateCondition = XPathValidation.getErrorMessageFromValidateCondition(value, targetTableSchemaNode, sourceTableSchemaNode);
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
