/*
 * Converts between text and Integer for dynamic attributes of the XS_INTEGER schema type;
 * DynamicDataTypeCatalog returns the shared INTEGER instance for both XS_INT and XS_INTEGER.
 */
package com.valbenia.addon.mtdh.datatype;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonXsFormats;
import com.valbenia.schema.SchemaTypeName;

/**
* Data type for integer.
 */
public final class DynamicInteger implements DynamicDataType<Integer>{
	
	@Override
	public String getName() {
		return SchemaTypeName.XS_INTEGER.getNameWithoutPrefix();
	}
	

	
	@Override
	public UserMessage getLabel() {
		return SchemaTypeName.XS_INTEGER.getBuiltInTypeLabel();
	}

	@Override
	public Integer parse(String formatedValue) {
		AddonXsFormats xsFormat = new AddonXsFormats();
		// Parsing uses XS_INTEGER even for XS_INT attributes, and the cast throws
		// ClassCastException if the parser returns a non-Integer result.
		return (Integer)xsFormat.parse(formatedValue, getSchemaTypeName());
	}

	@Override
	public String format(Integer value) {
		AddonXsFormats xsFormat = new AddonXsFormats();
		return xsFormat.formatOccurrenceToUnsafeXMLString(value, getSchemaTypeName());
	}

	@Override
	public SchemaTypeName getSchemaTypeName() {
		return SchemaTypeName.XS_INTEGER;
	}

}
