/*
 * An enum-valued field that keeps its allowed values and builds a companion label field when
 * constructed. Both fields are multi-valued when the schema node allows more than one occurrence.
 */
package com.valbenia.addon.dint.service.schema;

import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.schema.SchemaNode;

import java.util.List;

public final class EBXEnumField extends EBXBaseField {

	private static final String ENUM_FIELD_LABEL_PATH_END_MARK = "_@EnumLabel@_";

	private final EBXEnumLabelField labelField;

	private final List<?> enumValues;

	EBXEnumField(SchemaNode schemaNode, EBXSchemaPath tablePath, GenericDintPath path, String label, DataType dataType,
			List<?> enumValues, List<String> enumLabels) {
		super(schemaNode, tablePath, path, label, dataType, schemaNode.getMaxOccurs() > 1);
		this.enumValues = enumValues;
		// The label field's path is this field's path plus a fixed suffix, and its label gains " -
		// Label", so "Country" becomes "Country - Label"; the different path keeps it unequal to
		// this field.
		this.labelField = new EBXEnumLabelField(schemaNode, tablePath,
				new GenericDintPath(path.format() + ENUM_FIELD_LABEL_PATH_END_MARK), label + " - Label",
				DefaultDataTypes.STRING, schemaNode.getMaxOccurs() > 1, enumLabels);
	}

	@Override
	public boolean isEnum() {
		return true;
	}

	@Override
	public EBXEnumLabelField getEnumLabelField() {
		return labelField;
	}

	public final List<?> getEnumValues() {
		return enumValues;
	}
}
