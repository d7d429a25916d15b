/*
 * Converts between text and java.util.Date for dynamic attributes of the XS_TIME schema type;
 * DynamicDataTypeCatalog returns the shared TIME instance for XS_TIME.
 */
package com.valbenia.addon.mtdh.datatype;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonXsFormats;
import com.valbenia.schema.SchemaTypeName;

import java.util.Date;

/**
* Data type for time.
 */
public final class DynamicTime implements DynamicDataType<Date>{

	public String getName() {
		return SchemaTypeName.XS_TIME.getNameWithoutPrefix();
	}
	
	public UserMessage getLabel() {
		return SchemaTypeName.XS_TIME.getBuiltInTypeLabel();
	}

	public final Date parse(String formatedValue) {
		AddonXsFormats xsFormat = new AddonXsFormats();
		// Parsing and formatting use the time-specific methods of AddonXsFormats instead of the
		// schema-keyed generic ones.
		return xsFormat.parseTime(formatedValue);
	}

	public final String format(Date value) {
		AddonXsFormats xsFormat = new AddonXsFormats();
		return xsFormat.formatTime(value);
	}

	public SchemaTypeName getSchemaTypeName() {
		return SchemaTypeName.XS_TIME;
	}

}
