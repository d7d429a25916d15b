/*
 * Converts between text and Boolean for dynamic attributes of the XS_BOOLEAN schema type;
 * DynamicDataTypeCatalog returns the shared BOOLEAN instance for XS_BOOLEAN.
 */
package com.valbenia.addon.mtdh.datatype;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonXsFormats;
import com.valbenia.schema.SchemaTypeName;

/**
* Data type for booleans.
 */
public final class DynamicBoolean implements DynamicDataType<Boolean>{
	@Override
	public String getName() {
		return SchemaTypeName.XS_BOOLEAN.getNameWithoutPrefix();
	}
	
	@Override
	public UserMessage getLabel() {
		return SchemaTypeName.XS_BOOLEAN.getBuiltInTypeLabel();
	}
	
	@Override
	public Boolean parse(String formatedValue) {
		AddonXsFormats xsFormat = new AddonXsFormats();
		// Parsing uses the dedicated boolean parser, while format goes through the generic
		// occurrence formatter, which is keyed by getSchemaTypeName.
		return xsFormat.parseBoolean(formatedValue);
	}

	@Override
	public String format(Boolean value) {
		AddonXsFormats xsFormat = new AddonXsFormats();
		return xsFormat.formatOccurrenceToUnsafeXMLString(value, getSchemaTypeName());
	}

	@Override
	public SchemaTypeName getSchemaTypeName() {
		return SchemaTypeName.XS_BOOLEAN;
	}

}
