/*
 * Date-time parameter editor that keeps the input of StringParameterEditor and adds a label,
 * pointing at the field's web name, that states the default format "yyyy-MM-dd HH:mm:ss".
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dex.transformation.ParameterEditorContext;
import com.valbenia.ui.form.widget.WidgetWriterForList;

public final class DateTimeParameterEditor extends StringParameterEditor
{
	@Override
	public void addInformation(ParameterEditorContext pEditorContext, String pWebName)
	{
		final WidgetWriterForList vWriter = pEditorContext.getWidgetWriterForList();
		vWriter.add("<label").addSafeAttribute("for", pWebName).add(">");
		vWriter.add(DataExchangeInfoMessages.get_Ui_Label_DefaultDateTimeFormat("yyyy-MM-dd HH:mm:ss"));
		vWriter.add("</label>");
	}
}
