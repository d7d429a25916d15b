/*
 * Supplies the fixed set of display-option values from DisplayOption and turns each stored value
 * into localized text for the user. It places no constraint on the values themselves and provides
 * no documentation.
 */
package com.valbenia.addon.dmdv.schema.enumeration;

import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.addon.dmdv.model.graphmodel.config.DisplayOption;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public final class DisplayOptionEnumeration implements ConstraintEnumeration<String> {

	/**
	 * No per-value check is made; the allowed set comes only from getValues.
	 */
	@Override
	public void checkOccurrence( String aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException {

	}

	@Override
	public void setup(ConstraintContext aContext) {
	}

	@Override
	public String toUserDocumentation(Locale aLocale, ValueContext aContext) throws InvalidSchemaException {
		return null;
	}

	@Override
	public String displayOccurrence(String aValue, ValueContext aContext, Locale aLocale) throws InvalidSchemaException {
		return getMessage(aValue, aLocale);
	}

	@Override
	public List<String> getValues(ValueContext aContext) throws InvalidSchemaException {
		// These stored strings are the message keys that getMessage maps to display text.
		return DisplayOption.getAllDisplayOptions();
	}
	
	/**
	 * Maps a stored value to localized text. Five known keys each map to their own info message.
	 * Any other value is wrapped as an info message reference built from the raw string and
	 * formatted in the given locale.
	 */
	private String getMessage(String aValue, Locale aLocale) {
		if(aValue.equals("dmdv.ui.html.text.cardinality.on.fields")) {
			return DMDVInfoMessages.get_Dmdv_Ui_Html_Text_Cardinality_On_Fields().formatMessage(aLocale);
		} else if(aValue.equals("dmdv.ui.html.text.cardinality.on.links")) {
			return DMDVInfoMessages.get_Dmdv_Ui_Html_Text_Cardinality_On_Links().formatMessage(aLocale);
		} else if(aValue.equals("dmdv.ui.html.text.label.on.links")) {
			return DMDVInfoMessages.get_Dmdv_Ui_Html_Text_Label_On_Links().formatMessage(aLocale);
		} else if(aValue.equals("dmdv.ui.html.text.fk.as.fields")) {
			return DMDVInfoMessages.get_Dmdv_Ui_Html_Text_Fk_As_Fields().formatMessage(aLocale);
		} else if(aValue.equals("dmdv.ui.html.text.hidden.fields")) {
			return DMDVInfoMessages.get_Dmdv_Ui_Html_Text_Hidden_Fields().formatMessage(aLocale);
		}
		
		// Unknown values fall back to a message reference created from the value itself, so a new
		// option key displays without any change to this chain.
		return UserMessageRef.createInfo(aValue).formatMessage(aLocale);
	}
}
