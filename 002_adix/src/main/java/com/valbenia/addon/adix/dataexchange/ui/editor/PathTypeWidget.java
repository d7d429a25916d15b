package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.WidgetFactoryContext;

/**
 * {@link CommonWidget} for the path type field.
 *
 */
public final class PathTypeWidget extends CommonWidget {

	/**
	 * Constructor.
	 * @param context The {@link WidgetFactoryContext}
	 */
	public PathTypeWidget(WidgetFactoryContext context) {
		super(context);
	}

	/*
	 * (non-Javadoc)
	 * @see com.valbenia.addon.adix.dataexchange.ui.editor.CommonWidget#getUserMessage()
	 */
	@Override
	protected UserMessage getUserMessage() {
		// Message telling the user to submit after choosing a path type.
		return DataExchangeInfoMessages.get_Ui_Message_SubmitAfterSelectPathType();
	}

	/*
	 * (non-Javadoc)
	 * @see com.valbenia.addon.adix.dataexchange.ui.editor.CommonWidget#getPath()
	 */
	@Override
	protected Path getPath() {
		// The path type field of the path table, used by the common widget base.
		return DataExchangePaths._DataExchange_Path_Path._PathType;
	}
}
