/*
 * The companion field built by the enum field, holding the display labels for the enum values and
 * reporting itself as an enum label; the enum field creates it with the STRING type.
 */
package com.valbenia.addon.dint.service.schema;

import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.schema.SchemaNode;

import java.util.List;

public final class EBXEnumLabelField extends EBXBaseField {

	private final List<String> enumLabels;

	EBXEnumLabelField(SchemaNode schemaNode, EBXSchemaPath tablePath, GenericDintPath path, String label,
			DataType dataType, boolean multiValued, List<String> enumLabels) {
		super(schemaNode, tablePath, path, label, dataType, multiValued);
		this.enumLabels = enumLabels;
	}

	@Override
	public boolean isEnumLabel() {
		return true;
	}

	public final List<String> getEnumLabels() {
		return this.enumLabels;
	}

}
