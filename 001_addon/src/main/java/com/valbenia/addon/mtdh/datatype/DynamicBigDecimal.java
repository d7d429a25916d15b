/*
 * Converts between text and BigDecimal for dynamic attributes of the XS_DECIMAL schema type, and
 * hands both directions to AddonXsFormats; DynamicDataTypeCatalog returns the shared BIGDECIMAL
 * instance for XS_DECIMAL.
 */
package com.valbenia.addon.mtdh.datatype;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonXsFormats;
import com.valbenia.schema.SchemaTypeName;

import java.math.BigDecimal;

/**
* Data type for Big Decimal.
 */
public final class DynamicBigDecimal implements DynamicDataType<BigDecimal>{

	
	
	@Override
	public String getName() {
		return SchemaTypeName.XS_DECIMAL.getNameWithoutPrefix();
	}
	

	
	@Override
	public UserMessage getLabel() {
		return SchemaTypeName.XS_DECIMAL.getBuiltInTypeLabel();
	}

	@Override
	public BigDecimal parse(String formatedValue) {
		AddonXsFormats xsFormat = new AddonXsFormats();
		// The generic parser chooses its rule from getSchemaTypeName, and the cast throws
		// ClassCastException if the parser returns anything other than a BigDecimal.
		return (BigDecimal)xsFormat.parse(formatedValue, getSchemaTypeName());
	}

	@Override
	public String format(BigDecimal value) {
		AddonXsFormats xsFormat = new AddonXsFormats();
		return xsFormat.formatOccurrenceToUnsafeXMLString(value, getSchemaTypeName());
	}

	@Override
	public SchemaTypeName getSchemaTypeName() {
		return SchemaTypeName.XS_DECIMAL;
	}

}
