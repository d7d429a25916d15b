/*
 * Converts between text and java.util.Date for dynamic attributes of the XS_DATE schema type,
 * using the date-specific parse and format methods of AddonXsFormats rather than the generic
 * schema-keyed ones.
 */
package com.valbenia.addon.mtdh.datatype;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonXsFormats;
import com.valbenia.schema.SchemaTypeName;

import java.util.Date;

/**
* Data type for date.
 */
public final class DynamicDate implements DynamicDataType<Date>{

	/**
	 * DynamicDataTypeCatalog.add stores this type under this name.
	 */
	public String getName() {
		return SchemaTypeName.XS_DATE.getNameWithoutPrefix();
	}
	
	public UserMessage getLabel() {
		return SchemaTypeName.XS_DATE.getBuiltInTypeLabel();
	}

	public final Date parse(String formatedValue) {
		AddonXsFormats xsFormat = new AddonXsFormats();
		return xsFormat.parseDate(formatedValue);
	}

	public final String format(Date value) {
		AddonXsFormats xsFormat = new AddonXsFormats();
		return xsFormat.formatDate(value);
	}

	public SchemaTypeName getSchemaTypeName() {
		return SchemaTypeName.XS_DATE;
	}
}
