/*
 * Lists and labels table paths for a target-table field. The dataspace and dataset come from
 * hidden fields two levels up, not from siblings. The values read are passed straight to
 * EBXContainerReader and HomeKey.parse. checkOccurrence adds no validation, so any entered path
 * gets no message here. Labels fall back to the raw path whenever a lookup finds nothing.
 */
package com.valbenia.addon.dint.schema.config.constraint;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.List;
import java.util.Locale;

public final class TargetTableEnumeration implements ConstraintEnumeration<String> {

	@Override
	public void setup(ConstraintContext constraintContext) {
		// not implement
	}

	@Override
	public String toUserDocumentation(Locale locale, ValueContext valueContext) throws InvalidSchemaException {
		return "";
	}

	@Override
	public List<String> getValues(ValueContext valueContext) throws InvalidSchemaException {
		// Path.PARENT is applied twice, so the hidden fields are resolved under the grandparent
		// node of this field rather than beside it.
		String dataSpace = (String) valueContext.getValue(Path.PARENT.add(Path.PARENT.add(UserServiceConstant.TARGET_TABLES.HIDDEN_DATASPACE_PATH)));
		String dataSet = (String) valueContext.getValue(Path.PARENT.add(Path.PARENT.add(UserServiceConstant.TARGET_TABLES.HIDDEN_DATASET_PATH)));
		return EBXContainerReader.getAllTablePath(dataSpace, dataSet);
	}

	@Override
	public void checkOccurrence(String value, ValueContextForValidation valueContext) throws InvalidSchemaException {
		// not implements
	}
	
	@Override
	public String displayOccurrence(String value, ValueContext valueContext, Locale locale) throws InvalidSchemaException {
		if (value == null) {
			return "";
		}
		String dataSpace = (String) valueContext.getValue(Path.PARENT.add(Path.PARENT.add(UserServiceConstant.TARGET_TABLES.HIDDEN_DATASPACE_PATH)));
		String dataSet = (String) valueContext.getValue(Path.PARENT.add(Path.PARENT.add(UserServiceConstant.TARGET_TABLES.HIDDEN_DATASET_PATH)));
		AdaptationHome home = valueContext.getHome().getRepository().lookupHome(HomeKey.parse(dataSpace));
		if (home == null) {
			return value;
		}
		Adaptation adaptation = home.findAdaptationOrNull(AdaptationName.forName(dataSet));
		if (adaptation == null) {
			return value;
		}
		// The value is parsed as a schema path from the dataset root; if no node exists there, the
		// raw value is shown.
		SchemaNode tableNode = adaptation.getSchemaNode().getNode(Path.parse(value));
		if (tableNode == null) {
			return value;
		}
		return tableNode.getLabel(locale);
	}
}
