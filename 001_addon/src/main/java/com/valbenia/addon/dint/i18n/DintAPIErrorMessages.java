/*
 * Builds error messages for the add-on's import and transform services. Each string constant is a
 * message key, and each static getter pairs one key with the shared BASE_NAME and CLASS_LOADER in
 * a new UserMessageRefXML at ERROR severity. The only shared state is these constants, so getters
 * can be called in any order and from any thread. Some getters pass an empty argument array.
 * Others wrap their single parameter as the only message argument.
 */
package com.valbenia.addon.dint.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Final and made only of static members, so callers use the getters directly and the class is
 * never subclassed.
 */
public final class DintAPIErrorMessages {

	/*
	 * The base name to access the property file
	 */
	public static final String BASE_NAME = "com.valbenia.addon.dint.i18n.dintAPIErrorMessages";
	
	/**
	 * Captured once when the class is initialized and reused by every getter, so all messages go
	 * through the loader that loaded this class rather than the caller's.
	 */
	public static final ClassLoader CLASS_LOADER = DintAPIErrorMessages.class.getClassLoader();
	
	/**
	 * Each key is handed to UserMessageRefXML exactly as written, so editing a key string changes
	 * which entry every caller of the matching getter gets.
	 */
	public static final String PDint_Service_Error_IncorrectFileFormatMessage = "dint.service.error.incorrectFileFormatMessage";
	
	/**
	 * The legacy and OpenXML spreadsheet formats have separate column and line keys. Their getters
	 * take no arguments, so the resulting message cannot name the offending row or column.
	 */
	public static final String PDint_Service_Import_Excel_Xls_ColumnOutRange = "dint.service.import.excel.xls.columnOutRange";
	
	public static final String PDint_Service_Import_Excel_Xls_LineOutRange = "dint.service.import.excel.xls.lineOutRange";
	
	public static final String PDint_Service_Import_Excel_Xlsx_ColumnOutRange = "dint.service.import.excel.xlsx.columnOutRange";
	
	public static final String PDint_Service_Import_Excel_Xlsx_LineOutRange = "dint.service.import.excel.xlsx.lineOutRange";
	
	/**
	 * Only this key and the string-to-decimal key in the service group have getters with a
	 * parameter; the caller's label becomes the message's single argument.
	 */
	public static final String PDint_Service_Transform_DecimalToInteger = "dint.service.transform.decimalToInteger";
	
	public static final String PDint_Service_Transform_StringToDecimal = "dint.service.transform.stringToDecimal";
	
	/**
	 * The three errorLabel keys here get no-argument getters, so the message is the same whatever
	 * value failed to parse.
	 */
	public static final String PDint_Transform_StringToDateFunction_ErrorLabel = "dint.transform.StringToDateFunction.errorLabel";
	
	public static final String PDint_Transform_StringToDateTimeFunction_ErrorLabel = "dint.transform.StringToDateTimeFunction.errorLabel";
	
	public static final String PDint_Transform_StringToTimeFunction_ErrorLabel = "dint.transform.StringToTimeFunction.errorLabel";

	/**
	 * Its getter takes errorContent, letting the caller put the rejected input or format text into
	 * the message.
	 */
	public static final String PDint_Transform_AbstractStringToDateTimeFunction_InvalidFormat = "dint.transform.abstractStringToDateTimeFunction.invalidFormat";
	
	/**
	 * Its getter takes no arguments, so neither the limit nor the sum that passed it appears in
	 * the message.
	 */
	public static final String PDint_Transform_AggregateInteger_ExceedMaxValue = "dint.transform.aggregateInteger.exceedMaxValue";
	
	/**
	 * Every invalid-parameter key from here through the time-to-string key has a getter with
	 * exactly one errorLabel parameter.
	 */
	public static final String PDint_Transform_DateTimeToStringTransform_InvalidParamError = "dint.transform.dateTimeToStringTransform.invalidParamError";
	
	public static final String PDint_Transform_DateToStringTransform_InvalidParamError = "dint.transform.dateToStringTransform.invalidParamError";
	
	public static final String PDint_Transform_StringToDateTimeTransform_InvalidParamError = "dint.transform.stringToDateTimeTransform.invalidParamError";
	
	public static final String PDint_Transform_StringToDateTransform_InvalidParamError = "dint.transform.stringToDateTransform.invalidParamError";
		
	public static final String PDint_Transform_StringToIntegerTransform_InvalidParamError = "dint.transform.stringToIntegerTransform.invalidParamError";
	
	public static final String PDint_Transform_StringToLocaleTransform_InvalidParamError = "dint.transform.stringToLocaleTransform.invalidParamError";

	public static final String PDint_Transform_StringToTimeTransform_InvalidParamError = "dint.transform.stringToTimeTransform.invalidParamError";

	public static final String PDint_Transform_StringToURITransform_InvalidParamError = "dint.transform.stringToURITransform.invalidParamError";

	public static final String PDint_Transform_TimeToStringTransform_InvalidParamError = "dint.transform.timeToStringTransform.invalidParamError";
	
	/**
	 * These three transformation keys all have no-argument getters.
	 */
	public static final String PDint_Transformation_Crossreference_Param_Empty = "dint.transformation.crossreference.param.empty";

	public static final String PDint_Transformation_Crossreference_TargetfField_Result_Empty = "dint.transformation.crossreference.targetfField.result.empty";

	public static final String PDint_Transformation_SplitSingleFieldToMultiValueField_Param_Empty = "dint.transformation.splitSingleFieldToMultiValueField.param.empty";	
	
	/**
	 * Creates a new message on each call, using an empty Object array, so no arguments are
	 * supplied to the message.
	 */
	public static UserMessageRef get_Dint_Service_Error_IncorrectFileFormatMessage() { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Service_Error_IncorrectFileFormatMessage, BASE_NAME,new Object[] {}, CLASS_LOADER);
	}
	
	/**
	 * The same no-argument pattern as above, keyed to the legacy-format column error.
	 */
	public static UserMessageRef get_Dint_Service_Import_Excel_Xls_ColumnOutRange() { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_Excel_Xls_ColumnOutRange, BASE_NAME,new Object[] {}, CLASS_LOADER);
	}
	
	public static UserMessageRef get_Dint_Service_Import_Excel_Xls_LineOutRange() { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_Excel_Xls_LineOutRange, BASE_NAME,new Object[] {}, CLASS_LOADER);
	}
	
	public static UserMessageRef get_Dint_Service_Import_Excel_Xlsx_ColumnOutRange() { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_Excel_Xlsx_ColumnOutRange, BASE_NAME,new Object[] {}, CLASS_LOADER);
	}
	
	public static UserMessageRef get_Dint_Service_Import_Excel_Xlsx_LineOutRange() { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Service_Import_Excel_Xlsx_LineOutRange, BASE_NAME,new Object[] {}, CLASS_LOADER);
	}
	
	/**
	 * Wraps errorLabel as element 0 of a one-element array. For example, passing "Amount" yields
	 * arguments {"Amount"}, and passing null still yields a one-element array holding null.
	 */
	public static UserMessageRef get_Dint_Service_Transform_DecimalToInteger(Object errorLabel) { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transform_DecimalToInteger, BASE_NAME,new Object[] {errorLabel}, CLASS_LOADER);
	}
	
	/**
	 * Same single-argument pattern as the decimal-to-integer getter; the label is whatever object
	 * the caller passes, not only a String.
	 */
	public static UserMessageRef get_Dint_Service_Transform_StringToDecimal(Object errorLabel) { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Service_Transform_StringToDecimal, BASE_NAME,new Object[] {errorLabel}, CLASS_LOADER);
	}
	
	/**
	 * No arguments are passed, even though the key's name refers to a label; any label text must
	 * come from the bundle entry itself.
	 */
	public static UserMessageRef get_Dint_Transform_StringToDateFunction_ErrorLabel() { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Transform_StringToDateFunction_ErrorLabel, BASE_NAME,new Object[] {}, CLASS_LOADER);
	}
	
	public static UserMessageRef get_Dint_Transform_StringToDateTimeFunction_ErrorLabel() { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Transform_StringToDateTimeFunction_ErrorLabel, BASE_NAME,new Object[] {}, CLASS_LOADER);
	}
		
	public static UserMessageRef get_Dint_Transform_StringToTimeFunction_ErrorLabel() { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Transform_StringToTimeFunction_ErrorLabel, BASE_NAME,new Object[] {}, CLASS_LOADER);
	}
	
	/**
	 * errorContent becomes the only argument. A caller that needs more than one value in this
	 * message has to combine them into that single object first.
	 */
	public static UserMessageRef get_Dint_Transform_AbstractStringToDateTimeFunction_InvalidFormat(Object errorContent) { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Transform_AbstractStringToDateTimeFunction_InvalidFormat, BASE_NAME,new Object[] {errorContent}, CLASS_LOADER);
	}
	
	/**
	 * Built with an empty argument array, like the other parameterless getters.
	 */
	public static UserMessageRef get_Dint_Transform_AggregateInteger_ExceedMaxValue() { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Transform_AggregateInteger_ExceedMaxValue, BASE_NAME,new Object[] {}, CLASS_LOADER);
	}
	
	/**
	 * The invalid-parameter getters from here through the time-to-string one differ only in key.
	 * Each puts its errorLabel at position 0 of the argument array.
	 */
	public static UserMessageRef get_Dint_Transform_DateTimeToStringTransform_InvalidParamError(Object errorLabel) { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Transform_DateTimeToStringTransform_InvalidParamError, BASE_NAME,new Object[] {errorLabel}, CLASS_LOADER);
	}
	
	public static UserMessageRef get_Dint_Transform_DateToStringTransform_InvalidParamError(Object errorLabel) { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Transform_DateToStringTransform_InvalidParamError, BASE_NAME,new Object[] {errorLabel}, CLASS_LOADER);
	}
	
	public static UserMessageRef get_Dint_Transform_StringToDateTimeTransform_InvalidParamError(Object errorLabel) { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Transform_StringToDateTimeTransform_InvalidParamError, BASE_NAME,new Object[] {errorLabel}, CLASS_LOADER);
	}
	
	public static UserMessageRef get_Dint_Transform_StringToDateTransform_InvalidParamError(Object errorLabel) { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Transform_StringToDateTransform_InvalidParamError, BASE_NAME,new Object[] {errorLabel}, CLASS_LOADER);
	}
	
	/**
	 * Same single-argument pattern, keyed to the string-to-integer parameter error.
	 */
	public static UserMessageRef get_Dint_Transform_StringToIntegerTransform_InvalidParamError(Object errorLabel) { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Transform_StringToIntegerTransform_InvalidParamError, BASE_NAME,new Object[] {errorLabel}, CLASS_LOADER);
	}
	
	public static UserMessageRef get_Dint_Transform_StringToLocaleTransform_InvalidParamError(Object errorLabel) { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Transform_StringToLocaleTransform_InvalidParamError, BASE_NAME,new Object[] {errorLabel}, CLASS_LOADER);
	}
	
	public static UserMessageRef get_Dint_Transform_StringToTimeTransform_InvalidParamError(Object errorLabel) { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Transform_StringToTimeTransform_InvalidParamError, BASE_NAME,new Object[] {errorLabel}, CLASS_LOADER);
	}
	
	/**
	 * Same single-argument pattern, keyed to the string-to-URI parameter error.
	 */
	public static UserMessageRef get_Dint_Transform_StringToURITransform_InvalidParamError(Object errorLabel) { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Transform_StringToURITransform_InvalidParamError, BASE_NAME,new Object[] {errorLabel}, CLASS_LOADER);
	}
	
	/**
	 * The last single-argument getter; any new one should also pass its parameter inside the
	 * Object array along with BASE_NAME and CLASS_LOADER.
	 */
	public static UserMessageRef get_Dint_Transform_TimeToStringTransform_InvalidParamError(Object errorLabel) { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Transform_TimeToStringTransform_InvalidParamError, BASE_NAME,new Object[] {errorLabel}, CLASS_LOADER);
	}
	
	/**
	 * Empty-parameter error for the cross-reference transformation, built with no arguments.
	 */
	public static UserMessageRef get_Dint_Transformation_Crossreference_Param_Empty() { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Transformation_Crossreference_Param_Empty, BASE_NAME,new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Reports an empty target-field result for the cross-reference transformation, also without
	 * arguments. The key string is used exactly as declared.
	 */
	public static UserMessageRef get_Dint_Transformation_Crossreference_TargetfField_Result_Empty() { 
		return new UserMessageRefXML(Severity.ERROR, PDint_Transformation_Crossreference_TargetfField_Result_Empty, BASE_NAME,new Object[] {}, CLASS_LOADER);
	}

	/**
	 * Empty-parameter error for the split-to-multi-value transformation; like every getter here it
	 * returns a new ERROR-severity message.
	 */
	public static UserMessageRef get_Dint_Transformation_SplitSingleFieldToMultiValueField_Param_Empty() {
		return new UserMessageRefXML(Severity.ERROR, PDint_Transformation_SplitSingleFieldToMultiValueField_Param_Empty, BASE_NAME,new Object[] {}, CLASS_LOADER);
	}

}
