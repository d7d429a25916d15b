/*
 * Lists, checks and labels dataset names for a field whose sibling field "dataspace" names the
 * dataspace to search. Each of the three working methods reads that sibling first. When it is
 * empty, getValues offers no choices, checkOccurrence adds no message and displayOccurrence shows
 * the raw value. Validation is delegated to SchemaValidation, which returns either a message to
 * attach or null.
 */
package com.valbenia.addon.dint.schema.config.constraint;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.validation.SchemaValidation;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DatasetEnumeration implements ConstraintEnumeration<String> {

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
		// Path.PARENT.add("dataspace") resolves the sibling field under the same parent node as
		// the enumerated field.
		String dataSpace = (String) valueContext.getValue(Path.PARENT.add("dataspace"));
		if (AddonStringUtils.isEmpty(dataSpace)) {
			return new ArrayList<>();
		}
		return EBXContainerReader.getAllDatasetsOfDataspace(dataSpace);
	}
	
	@Override
	public void checkOccurrence(String value, ValueContextForValidation valueContext) throws InvalidSchemaException {
		if (value == null) {
			return;
		}
		String dataSpace = (String) valueContext.getValue(Path.PARENT.add("dataspace"));
		if (AddonStringUtils.isEmpty(dataSpace)) {
			return;
		}
		// Only a non-null result from validateDataset is reported; null means the dataset was
		// accepted.
		UserMessageRef validationMessage = SchemaValidation.validateDataset(valueContext.getHome().getRepository(), dataSpace, value);
		if (validationMessage != null) {
			valueContext.addMessage(validationMessage);
		}
	}
	
	@Override
	public String displayOccurrence(String value, ValueContext valueContext, Locale locale) throws InvalidSchemaException {
		if (value == null) {
			return "";
		}
		String dataSpace = (String) valueContext.getValue(Path.PARENT.add("dataspace"));
		if (AddonStringUtils.isEmpty(dataSpace)) {
			return value;
		}
		// Each lookup step falls back to the raw dataset name, so an unknown dataspace or dataset
		// is shown as typed instead of raising an error.
		AdaptationHome home = valueContext.getHome().getRepository().lookupHome(HomeKey.parse(dataSpace));
		if (home == null) {
			return value;
		}
		Adaptation adaptation = home.findAdaptationOrNull(AdaptationName.forName(value));
		if (adaptation == null) {
			return value;
		}
		return adaptation.getLabel(locale);
	}
}
