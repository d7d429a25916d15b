/*
 * Renders the application type foreign key found at the sibling path, through CommonWidget. In an
 * editable form it is preceded by a hint asking the user to submit after selecting a type.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.WidgetFactoryContext;

public final class ApplicationTypeWidget extends CommonWidget
{
	public ApplicationTypeWidget(WidgetFactoryContext context)
	{
		super(context);
	}
	
	@Override
	protected UserMessage getUserMessage()
	{
		return DataExchangeInfoMessages.get_Ui_Message_SubmitAfterSelectApplicationType();
	}
	
	@Override
	protected Path getPath()
	{
		return DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType;
	}
}
