package com.valbenia.addon.mtdh.datatype;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;

import java.math.BigDecimal;
import java.util.Date;

/**
* Interface to specify the data type of a dynamic attribute.
*
 */
public interface DynamicDataType<T> {
	/**
	 * Shared instances. The implementations shown hold no fields, so one instance of each can
	 * serve every caller.
	 */
	DynamicDataType<BigDecimal> BIGDECIMAL = new DynamicBigDecimal();
	DynamicDataType<Boolean> BOOLEAN = new DynamicBoolean();
	DynamicDataType<Date> DATE = new DynamicDate();
	DynamicDataType<Date> DATETIME = new DynamicDateTime();
	DynamicDataType<Integer> INTEGER = new DynamicInteger();
	DynamicDataType<String> STRING = new DynamicString();
	DynamicDataType<Date> TIME = new DynamicTime();
	
	/**
	 * Get the unique name of the data type.
	 * @return name of the data type.
	 */
	String getName();

	/**
	 * Get the label of the data type.
	 * @return label of the data type.
	 */
	UserMessage getLabel();
	
	/**
	 * Parse a {@link String} and get the matching typed value.
	 * @param formatedValue {@link String}
	 * @return typed value to return from the formated {@link String}
	 */
	T parse(String formatedValue);
	
	/**
	 * Format a typed value into {@link String}.
	 * @param value typed value to format
	 * @return String
	 */
	String format(T value);


	/**
	 * Schema type used for formatting. Several schema types can map to one data type, so this is
	 * not always the type the data type was looked up by.
	 */
	SchemaTypeName getSchemaTypeName();
}
