/*
 * Lists, checks and labels table paths inside a dataset chosen in two sibling fields, the transfer
 * dataspace and the transfer dataset. Each working method reads both siblings first and stops
 * early if either is empty. In that case getValues offers no choices, checkOccurrence skips
 * validation and displayOccurrence shows the raw value. Choices come from EBXContainerReader and
 * validation from SchemaValidation, while labels are looked up directly in the repository.
 */
package com.valbenia.addon.dint.schema.config.constraint;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.validation.SchemaValidation;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public final class TableEnumeration implements ConstraintEnumeration<String> {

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
		// The dataspace is read before the dataset, so an empty dataspace ends the call without
		// reading the dataset field.
		Object value = valueContext.getValue(Path.PARENT.add(UserServiceConstant.TRANSFER_DATASPACE_PATH));
		String dataSpace = (String) value;
		if (AddonStringUtils.isEmpty(dataSpace)) {
			return new ArrayList<>();
		}
		String dataSet = (String) valueContext.getValue(Path.PARENT.add(UserServiceConstant.TRANSFER_DATASET_PATH));
		if (AddonStringUtils.isEmpty(dataSet)) {
			return new ArrayList<>();
		}
		return EBXContainerReader.getAllTablePath(dataSpace, dataSet);
	}
	
	@Override
	public void checkOccurrence(String value, ValueContextForValidation valueContext) throws InvalidSchemaException {
		// A null value gets no message from this constraint.
		if (value == null) {
			return;
		}
		String dataSpace = (String) valueContext.getValue(Path.PARENT.add(UserServiceConstant.TRANSFER_DATASPACE_PATH));
		if (AddonStringUtils.isEmpty(dataSpace)) {
			return;
		}
		String dataSet = (String) valueContext.getValue(Path.PARENT.add(UserServiceConstant.TRANSFER_DATASET_PATH));
		if (AddonStringUtils.isEmpty(dataSet)) {
			return;
		}
		// validateTablePath returns an Optional: a present value is a message to attach, and an
		// empty one means the path was accepted.
		Optional<UserMessageRef> validationMessage = SchemaValidation.validateTablePath(valueContext.getHome().getRepository(), dataSpace, dataSet, value);
		if (validationMessage.isPresent()) {
			valueContext.addMessage(validationMessage.get());
		}
	}
	
	@Override
	public String displayOccurrence(String value, ValueContext valueContext, Locale locale) throws InvalidSchemaException {
		if (value == null) {
			return "";
		}
		String dataSpace = (String) valueContext.getValue(Path.PARENT.add(UserServiceConstant.TRANSFER_DATASPACE_PATH));
		if (AddonStringUtils.isEmpty(dataSpace)) {
			return value;
		}
		String dataSet = (String) valueContext.getValue(Path.PARENT.add(UserServiceConstant.TRANSFER_DATASET_PATH));
		if (AddonStringUtils.isEmpty(dataSet)) {
			return value;
		}
		AdaptationHome home = valueContext.getHome().getRepository().lookupHome(HomeKey.parse(dataSpace));
		if (home == null) {
			return value;
		}
		// The dataset is looked up by name in the dataspace's home. A missing dataset, or one with
		// a severe error, is not read further, and the raw path is shown instead.
		Adaptation adaptation = home.findAdaptationOrNull(AdaptationName.forName(dataSet));
		if (adaptation == null || adaptation.hasSevereError()) {
			return value;
		}
		SchemaNode dataModelNode = adaptation.getSchemaNode();
		if (dataModelNode == null) return value;
		// The value is parsed as a path from the dataset's schema root, matching the table paths
		// getValues offers; a path with no node falls back to the raw value.
		SchemaNode tableNode = dataModelNode.getNode(Path.parse(value));
		if (tableNode == null) {
			return value;
		}
		return tableNode.getLabel(locale);
	}
}
