/*
 * Supplies the localized hint shown above an application-type field in edit mode, and takes the
 * field's current value, cast to String, as its default.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.instance.ValueContext;

public final class ApplicationTypeUIBeanEditor extends CommonUIBeanEditor  {

	@Override
	protected UserMessage getUserMessage() {
		return DataExchangeInfoMessages.get_Ui_Message_SubmitAfterSelectApplicationType();
	}
	
	protected String getDefaultValue(ValueContext vContext){
		String pathValue = (String) vContext.getValue();

		return pathValue;
	}
}
