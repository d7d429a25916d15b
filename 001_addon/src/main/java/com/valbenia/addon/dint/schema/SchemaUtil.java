/*
 * Projects a field list onto parallel lists of labels or data types, keeping the input order.
 */
package com.valbenia.addon.dint.schema;

import java.util.List;
import java.util.stream.Collectors;

public final class SchemaUtil {

	/**
	 * Returns each field's label, since Field has no separate name.
	 */
	public static List<String> getNames(List<? extends Field> fields) {
		return fields.stream().map(Field::getLabel).collect(Collectors.toList());
	}

	public static List<DataType> getDataTypes(List<? extends Field> fields) {
		return fields.stream().map(Field::getDataType).collect(Collectors.toList());
	}
	
	private SchemaUtil() {
	}

}
