/*
 * Converts between text and java.util.Date for dynamic attributes of the XS_DATETIME schema type;
 * DynamicDataTypeCatalog returns the shared DATETIME instance for XS_DATETIME.
 */
package com.valbenia.addon.mtdh.datatype;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonXsFormats;
import com.valbenia.schema.SchemaTypeName;

import java.util.Date;

/**
* Data type for datetime.
 */
public final class DynamicDateTime implements DynamicDataType<Date>{

	public String getName() {
		return SchemaTypeName.XS_DATETIME.getNameWithoutPrefix();
	}
	
	public UserMessage getLabel() {
		return SchemaTypeName.XS_DATETIME.getBuiltInTypeLabel();
	}

	public final Date parse(String formatedValue) {
		AddonXsFormats xsFormat = new AddonXsFormats();
		// Parsing and formatting use the datetime-specific methods, not the schema-keyed generic
		// ones, so getSchemaTypeName is not consulted here.
		return xsFormat.parseDateTime(formatedValue);
	}

	public final String format(Date value) {
		AddonXsFormats xsFormat = new AddonXsFormats();
		return xsFormat.formatDateTime(value);
	}

	public SchemaTypeName getSchemaTypeName() {
		return SchemaTypeName.XS_DATETIME;
	}


}
