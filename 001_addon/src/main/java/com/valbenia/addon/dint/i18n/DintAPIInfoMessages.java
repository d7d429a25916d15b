/*
 * Factory methods for the add-on API's information texts. Each one builds a UserMessageRefXML with
 * INFO severity, a property key, the shared BASE_NAME bundle, an empty argument array and the
 * shared CLASS_LOADER. The key mirrors the method name: drop "get_", split at underscores, lower
 * the first letter of each part and join with dots, so renaming one side means renaming the other.
 * Methods are in key order and form groups: data types, data sources, transformation categories,
 * then the label, description and input, output and parameter texts of each transformation.
 */
package com.valbenia.addon.dint.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Information texts of the add-on's API (data type, data source and transformation labels), each read
 * from one property bundle. Every factory below builds a new INFO-severity reference on each call.
 */
public final class DintAPIInfoMessages {

	/*
	 * The base name to access the property file
	 */
	public static final String BASE_NAME = "com.valbenia.addon.dint.i18n.dintAPIInfoMessages";

	/**
	 * The loader of this class, captured once at class initialisation and handed to every
	 * reference along with BASE_NAME; it is public, so other code can pass the same loader and
	 * bundle name.
	 */
	public static final ClassLoader CLASS_LOADER = DintAPIInfoMessages.class.getClassLoader();

	/**
	 * First of the data type names, whose keys sit under "dint.dataType."; by the naming rule
	 * get_Dint_DataType_AnyType maps to "dint.dataType.anyType", each underscore becoming a dot
	 * and each part losing its capital first letter.
	 */
	public static UserMessageRef get_Dint_DataType_AnyType() {
		return new UserMessageRefXML(Severity.INFO, "dint.dataType.anyType", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * No arguments are passed here, as in every factory in this class, so the text cannot vary
	 * with values from the caller.
	 */
	public static UserMessageRef get_Dint_DataType_Boolean() {
		return new UserMessageRefXML(Severity.INFO, "dint.dataType.boolean", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Each call returns a new reference object, so two calls never give the same instance and code
	 * comparing these with == never finds a match.
	 */
	public static UserMessageRef get_Dint_DataType_Color() {
		return new UserMessageRefXML(Severity.INFO, "dint.dataType.color", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Dataset comes before Dataspace because keys are kept in character order and "datase" sorts
	 * before "datasp"; a new data type belongs at its key's place.
	 */
	public static UserMessageRef get_Dint_DataType_Dataset() {
		return new UserMessageRefXML(Severity.INFO, "dint.dataType.dataset", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_DataType_Dataspace() {
		return new UserMessageRefXML(Severity.INFO, "dint.dataType.dataspace", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Date and DateAndTime are separate entries; "dint.dataType.date" is a prefix of
	 * "dint.dataType.dateAndTime", but a property bundle looks keys up whole.
	 */
	public static UserMessageRef get_Dint_DataType_Date() {
		return new UserMessageRefXML(Severity.INFO, "dint.dataType.date", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Only the first letter of the part is lowered, so DateAndTime becomes "dateAndTime" with its
	 * inner capitals kept.
	 */
	public static UserMessageRef get_Dint_DataType_DateAndTime() {
		return new UserMessageRefXML(Severity.INFO, "dint.dataType.dateAndTime", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_DataType_Decimal() {
		return new UserMessageRefXML(Severity.INFO, "dint.dataType.decimal", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_DataType_Email() {
		return new UserMessageRefXML(Severity.INFO, "dint.dataType.email", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_DataType_Html() {
		return new UserMessageRefXML(Severity.INFO, "dint.dataType.html", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_DataType_Integer() {
		return new UserMessageRefXML(Severity.INFO, "dint.dataType.integer", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_DataType_Locale() {
		return new UserMessageRefXML(Severity.INFO, "dint.dataType.locale", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_DataType_Password() {
		return new UserMessageRefXML(Severity.INFO, "dint.dataType.password", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_DataType_Resource() {
		return new UserMessageRefXML(Severity.INFO, "dint.dataType.resource", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_DataType_String() {
		return new UserMessageRefXML(Severity.INFO, "dint.dataType.string", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_DataType_Text() {
		return new UserMessageRefXML(Severity.INFO, "dint.dataType.text", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_DataType_Time() {
		return new UserMessageRefXML(Severity.INFO, "dint.dataType.time", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_DataType_Uri() {
		return new UserMessageRefXML(Severity.INFO, "dint.dataType.uri", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Last data type; the part "Xml" gives the key segment "xml" with only its first letter
	 * lowered.
	 */
	public static UserMessageRef get_Dint_DataType_Xml() {
		return new UserMessageRefXML(Severity.INFO, "dint.dataType.xml", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Data source names start here under "dint.datasource.", with a lower-case s in "datasource",
	 * unlike the capital T in "dataType"; Csv, Ebx, Excel and Sql map to "csv", "ebx", "excel" and
	 * "sql".
	 */
	public static UserMessageRef get_Dint_Datasource_Csv() {
		return new UserMessageRefXML(Severity.INFO, "dint.datasource.csv", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Datasource_Ebx() {
		return new UserMessageRefXML(Severity.INFO, "dint.datasource.ebx", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Datasource_Excel() {
		return new UserMessageRefXML(Severity.INFO, "dint.datasource.excel", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Datasource_Sql() {
		return new UserMessageRefXML(Severity.INFO, "dint.datasource.sql", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Category labels, keyed "dint.transform.category.<name>.label", for the five names aggregate,
	 * constantValue, conversion, crossReference and split.
	 */
	public static UserMessageRef get_Dint_Transform_Category_Aggregate_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.category.aggregate.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_Category_ConstantValue_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.category.constantValue.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_Category_Conversion_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.category.conversion.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Keyed with a capital R as "crossReference", while the cross-reference transformation texts
	 * further down use "dint.transformation.crossreference"; property keys are case-sensitive, so
	 * the two spellings name separate entries.
	 */
	public static UserMessageRef get_Dint_Transform_Category_CrossReference_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.category.crossReference.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_Category_Split_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.category.split.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Constant function texts: description, label, output name and description, and a parameter
	 * label and description; this group has no input entries.
	 */
	public static UserMessageRef get_Dint_Transform_ConstantFunction_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.constantFunction.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Label sorts between the description and the output entries, so each group reads description,
	 * input.*, label, output.*, param.* in key order.
	 */
	public static UserMessageRef get_Dint_Transform_ConstantFunction_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.constantFunction.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_ConstantFunction_Output_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.constantFunction.output.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_ConstantFunction_Output_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.constantFunction.output.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Parameter texts here come as a description plus a label; the date and time transforms below
	 * pair a parameter description with a separate pattern entry instead.
	 */
	public static UserMessageRef get_Dint_Transform_ConstantFunction_Param_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.constantFunction.param.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_ConstantFunction_Param_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.constantFunction.param.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Date-time-to-string texts begin with the pattern entry because "dateTimePattern" sorts
	 * before "description"; the group has eight entries: pattern, description, label, input name
	 * and description, output name and description, and parameter description.
	 */
	public static UserMessageRef get_Dint_Transform_DateTimeToStringTransform_DateTimePattern() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.dateTimeToStringTransform.dateTimePattern", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_DateTimeToStringTransform_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.dateTimeToStringTransform.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_DateTimeToStringTransform_Input_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.dateTimeToStringTransform.input.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Input and output texts in this group are a name plus a description rather than a label, so
	 * the keys end in ".input.name" and ".input.description".
	 */
	public static UserMessageRef get_Dint_Transform_DateTimeToStringTransform_Input_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.dateTimeToStringTransform.input.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_DateTimeToStringTransform_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.dateTimeToStringTransform.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_DateTimeToStringTransform_Output_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.dateTimeToStringTransform.output.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_DateTimeToStringTransform_Output_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.dateTimeToStringTransform.output.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_DateTimeToStringTransform_Param_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.dateTimeToStringTransform.param.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * The date-to-string group mirrors the date-time one entry for entry, with "datePattern" in
	 * place of "dateTimePattern".
	 */
	public static UserMessageRef get_Dint_Transform_DateToStringTransform_DatePattern() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.dateToStringTransform.datePattern", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_DateToStringTransform_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.dateToStringTransform.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_DateToStringTransform_Input_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.dateToStringTransform.input.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_DateToStringTransform_Input_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.dateToStringTransform.input.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_DateToStringTransform_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.dateToStringTransform.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_DateToStringTransform_Output_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.dateToStringTransform.output.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_DateToStringTransform_Output_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.dateToStringTransform.output.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_DateToStringTransform_Param_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.dateToStringTransform.param.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Decimal-to-string has only this label entry, with no description, input, output or parameter
	 * text.
	 */
	public static UserMessageRef get_Dint_Transform_DecimalToStringTransform_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.decimalToStringTransform.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Integer aggregate texts: description, label, and input and output name and description, with
	 * no parameter entries.
	 */
	public static UserMessageRef get_Dint_Transform_IntegerAggregateTransform_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.integerAggregateTransform.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_IntegerAggregateTransform_Input_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.integerAggregateTransform.input.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_IntegerAggregateTransform_Input_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.integerAggregateTransform.input.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_IntegerAggregateTransform_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.integerAggregateTransform.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_IntegerAggregateTransform_Output_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.integerAggregateTransform.output.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_IntegerAggregateTransform_Output_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.integerAggregateTransform.output.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * The split-single-field-to-multi-value-field group has eight entries: description, label,
	 * input and output name and description, and a parameter label and description.
	 */
	public static UserMessageRef get_Dint_Transform_SplitSingleFieldToMultiValueField_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.splitSingleFieldToMultiValueField.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_SplitSingleFieldToMultiValueField_Input_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.splitSingleFieldToMultiValueField.input.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_SplitSingleFieldToMultiValueField_Input_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.splitSingleFieldToMultiValueField.input.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_SplitSingleFieldToMultiValueField_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.splitSingleFieldToMultiValueField.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_SplitSingleFieldToMultiValueField_Output_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.splitSingleFieldToMultiValueField.output.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_SplitSingleFieldToMultiValueField_Output_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.splitSingleFieldToMultiValueField.output.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_SplitSingleFieldToMultiValueField_Param_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.splitSingleFieldToMultiValueField.param.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_SplitSingleFieldToMultiValueField_Param_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.splitSingleFieldToMultiValueField.param.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * The string concat function has the same eight-entry shape as the split group above.
	 */
	public static UserMessageRef get_Dint_Transform_StringConcatFunction_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringConcatFunction.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringConcatFunction_Input_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringConcatFunction.input.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringConcatFunction_Input_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringConcatFunction.input.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringConcatFunction_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringConcatFunction.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringConcatFunction_Output_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringConcatFunction.output.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringConcatFunction_Output_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringConcatFunction.output.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringConcatFunction_Param_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringConcatFunction.param.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringConcatFunction_Param_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringConcatFunction.param.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * The string split function has the eight-entry shape again; its key part
	 * "stringSplitFunction" sorts after "stringConcatFunction", which sets its place.
	 */
	public static UserMessageRef get_Dint_Transform_StringSplitFunction_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringSplitFunction.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringSplitFunction_Input_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringSplitFunction.input.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringSplitFunction_Input_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringSplitFunction.input.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringSplitFunction_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringSplitFunction.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringSplitFunction_Output_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringSplitFunction.output.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringSplitFunction_Output_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringSplitFunction.output.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringSplitFunction_Param_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringSplitFunction.param.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringSplitFunction_Param_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringSplitFunction.param.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * String-to-boolean has the label-only shape, input label, label and output label, with each
	 * key ending in ".label" rather than ".name" or ".description".
	 */
	public static UserMessageRef get_Dint_Transform_StringToBooleanTransform_Input_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToBooleanTransform.input.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToBooleanTransform_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToBooleanTransform.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToBooleanTransform_Output_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToBooleanTransform.output.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * String-to-date-time has the same eight-entry shape as date-time-to-string, with its pattern
	 * entry first.
	 */
	public static UserMessageRef get_Dint_Transform_StringToDateTimeTransform_DateTimePattern() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToDateTimeTransform.dateTimePattern", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToDateTimeTransform_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToDateTimeTransform.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToDateTimeTransform_Input_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToDateTimeTransform.input.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToDateTimeTransform_Input_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToDateTimeTransform.input.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToDateTimeTransform_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToDateTimeTransform.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToDateTimeTransform_Output_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToDateTimeTransform.output.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToDateTimeTransform_Output_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToDateTimeTransform.output.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToDateTimeTransform_Param_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToDateTimeTransform.param.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * stringToDateTransform sorts after stringToDateTimeTransform because, after "stringToDateT",
	 * the "i" of "Time" comes before the "r" of "Transform".
	 */
	public static UserMessageRef get_Dint_Transform_StringToDateTransform_DatePattern() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToDateTransform.datePattern", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToDateTransform_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToDateTransform.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToDateTransform_Input_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToDateTransform.input.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToDateTransform_Input_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToDateTransform.input.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToDateTransform_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToDateTransform.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToDateTransform_Output_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToDateTransform.output.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToDateTransform_Output_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToDateTransform.output.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToDateTransform_Param_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToDateTransform.param.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * String-to-integer has the label-only shape, like string-to-boolean, and so do the locale and
	 * URI conversions below.
	 */
	public static UserMessageRef get_Dint_Transform_StringToIntegerTransform_Input_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToIntegerTransform.input.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToIntegerTransform_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToIntegerTransform.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToIntegerTransform_Output_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToIntegerTransform.output.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToLocaleTransform_Input_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToLocaleTransform.input.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToLocaleTransform_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToLocaleTransform.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToLocaleTransform_Output_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToLocaleTransform.output.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * String-to-time texts put their pattern entry, timePattern, last rather than first, since
	 * "timePattern" sorts after "param".
	 */
	public static UserMessageRef get_Dint_Transform_StringToTimeTransform_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToTimeTransform.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToTimeTransform_Input_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToTimeTransform.input.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToTimeTransform_Input_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToTimeTransform.input.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToTimeTransform_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToTimeTransform.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToTimeTransform_Output_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToTimeTransform.output.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToTimeTransform_Output_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToTimeTransform.output.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToTimeTransform_Param_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToTimeTransform.param.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToTimeTransform_TimePattern() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToTimeTransform.timePattern", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * "URI" stays upper case in the key "stringToURITransform", because the rule lowers only the
	 * first letter of each part.
	 */
	public static UserMessageRef get_Dint_Transform_StringToURITransform_Input_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToURITransform.input.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToURITransform_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToURITransform.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringToURITransform_Output_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringToURITransform.output.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * The string upper case function uses the label-only shape even though its name ends in
	 * Function, not Transform.
	 */
	public static UserMessageRef get_Dint_Transform_StringUpperCaseFunction_Input_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringUpperCaseFunction.input.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringUpperCaseFunction_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringUpperCaseFunction.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_StringUpperCaseFunction_Output_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.stringUpperCaseFunction.output.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * The time-to-string group has the same eight entries as string-to-time, with timePattern
	 * last.
	 */
	public static UserMessageRef get_Dint_Transform_TimeToStringTransform_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.timeToStringTransform.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_TimeToStringTransform_Input_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.timeToStringTransform.input.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_TimeToStringTransform_Input_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.timeToStringTransform.input.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_TimeToStringTransform_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.timeToStringTransform.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_TimeToStringTransform_Output_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.timeToStringTransform.output.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_TimeToStringTransform_Output_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.timeToStringTransform.output.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_TimeToStringTransform_Param_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.timeToStringTransform.param.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transform_TimeToStringTransform_TimePattern() {
		return new UserMessageRefXML(Severity.INFO, "dint.transform.timeToStringTransform.timePattern", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Cross-reference transformation texts sit under "dint.transformation." rather than
	 * "dint.transform."; they come last because, after "transform", the dot of "transform." sorts
	 * before the "a" of "transformation".
	 */
	public static UserMessageRef get_Dint_Transformation_Crossreference_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transformation.crossreference.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transformation_Crossreference_Input_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transformation.crossreference.input.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transformation_Crossreference_Input_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transformation.crossreference.input.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transformation_Crossreference_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transformation.crossreference.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transformation_Crossreference_Output_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transformation.crossreference.output.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transformation_Crossreference_Output_Name() {
		return new UserMessageRefXML(Severity.INFO, "dint.transformation.crossreference.output.name", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Parameters come as description-and-label pairs keyed ".param.<name>.description" and
	 * ".param.<name>.label", for dataset, dataspace, ignoreLookupUnsuccess, sourcefield, table and
	 * targetfield.
	 */
	public static UserMessageRef get_Dint_Transformation_Crossreference_Param_Dataset_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transformation.crossreference.param.dataset.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transformation_Crossreference_Param_Dataset_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transformation.crossreference.param.dataset.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transformation_Crossreference_Param_Dataspace_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transformation.crossreference.param.dataspace.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transformation_Crossreference_Param_Dataspace_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transformation.crossreference.param.dataspace.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * The part IgnoreLookupUnsuccess becomes "ignoreLookupUnsuccess" in the key, with only the
	 * first letter lowered.
	 */
	public static UserMessageRef get_Dint_Transformation_Crossreference_Param_IgnoreLookupUnsuccess_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transformation.crossreference.param.ignoreLookupUnsuccess.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transformation_Crossreference_Param_IgnoreLookupUnsuccess_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transformation.crossreference.param.ignoreLookupUnsuccess.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Sourcefield and Targetfield keep a lower-case f, giving the key segments "sourcefield" and
	 * "targetfield", not "sourceField".
	 */
	public static UserMessageRef get_Dint_Transformation_Crossreference_Param_Sourcefield_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transformation.crossreference.param.sourcefield.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transformation_Crossreference_Param_Sourcefield_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transformation.crossreference.param.sourcefield.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transformation_Crossreference_Param_Table_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transformation.crossreference.param.table.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transformation_Crossreference_Param_Table_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transformation.crossreference.param.table.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	public static UserMessageRef get_Dint_Transformation_Crossreference_Param_Targetfield_Description() {
		return new UserMessageRefXML(Severity.INFO, "dint.transformation.crossreference.param.targetfield.description", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Last entry in key order; a new cross-reference parameter goes in as a pair at its key's
	 * place among the existing ones.
	 */
	public static UserMessageRef get_Dint_Transformation_Crossreference_Param_Targetfield_Label() {
		return new UserMessageRefXML(Severity.INFO, "dint.transformation.crossreference.param.targetfield.label", BASE_NAME, new Object[] {}, CLASS_LOADER);
	}

}
