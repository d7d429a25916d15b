/*
 * Shared parent of the boolean-to-string conversions. setup stores the session locale for the
 * import, export and transfer subclasses. Those subclasses pass it to their node-support checks.
 * The convert override decides the result per input type.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.transformation.TransformationConfigurationContext;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

/**
 * Parent for all transformation function: {@code Convert boolean to string}
 * 
 * Transformation function converting a value (of XS_BOOLEAN type) to a string
 * (XS_STRING type)
 * 
 **/
public class ON_ConvertBooleanToString extends ON_ConvertObjectToString {

	/**
	 * Set only in setup, so it stays null until setup has run. Subclasses read it as super.locale.
	 */
	protected Locale locale;

	public ON_ConvertBooleanToString() {
	}

	/**
	 * The session is read without a null check once the context itself is known to be non-null.
	 */
	public void setup(TransformationConfigurationContext configurationContext) throws DataExchangeException {
		if (configurationContext == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
		}

		this.locale = configurationContext.getSession().getLocale();
	}

	@Override
	protected final Object convert(Object object, SchemaNode sNode) throws DataExchangeException {
		// Null input, or input whose text is empty, converts to null instead of failing.
		if (object == null || AddonStringUtils.isEmpty(object.toString())) {
			// Transformation for empty value is allowed.
			return null;
		}

		// A Boolean becomes "true" or "false".
		if (Boolean.class.isInstance(object)) {
			return String.valueOf(object);
		}

		if (String.class.isInstance(object)) {
			String tmpValue = (String) object;

			// The match ignores case, and the result is a Boolean object, not a String. For
			// example, "TRUE" yields Boolean.TRUE.
			if (Boolean.TRUE.toString().equalsIgnoreCase(tmpValue) || Boolean.FALSE.toString().equalsIgnoreCase(tmpValue)) {
				return Boolean.valueOf(tmpValue);
			}

			// A string that does not spell true or false, such as "yes", fails as a wrong data
			// type.
			throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_WrongDataType(object));
		}

		// Any other type, such as an Integer, fails as an incorrect format.
		throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_IncorrectFormat(object));
	}
}
