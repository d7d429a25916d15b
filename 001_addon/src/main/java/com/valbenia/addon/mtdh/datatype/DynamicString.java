/*
 * Text data type whose parse and format return their argument unchanged, null included;
 * DynamicDataTypeCatalog maps the string-like schema types it lists, such as OSD_EMAIL, to the
 * shared STRING instance.
 */
package com.valbenia.addon.mtdh.datatype;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;

/**
* Data type for string.
 */
public final class DynamicString implements DynamicDataType<String>{

	
	
	@Override
	public String getName() {
		return SchemaTypeName.XS_STRING.getNameWithoutPrefix();
	}
	

	
	@Override
	public UserMessage getLabel() {
		return SchemaTypeName.XS_STRING.getBuiltInTypeLabel();
	}

	@Override
	public String parse(String formatedValue) {
		return formatedValue;
	}

	@Override
	public String format(String value) {
		return value;
	}

	@Override
	public SchemaTypeName getSchemaTypeName() {
		return SchemaTypeName.XS_STRING;
	}

}
