/*
 * Fills StringParameterEditor's information block with a label showing the default time format
 * HH:mm:ss.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dex.transformation.ParameterEditorContext;
import com.valbenia.ui.form.widget.WidgetWriterForList;

public final class TimeParameterEditor extends StringParameterEditor
{
   
    @Override
    public void addInformation(ParameterEditorContext editorContext, String webName)
    {
        WidgetWriterForList writer = editorContext.getWidgetWriterForList();
        
        // for matches the id StringParameterEditor gives the input, which links the label to it.
        writer.add("<label").addSafeAttribute("for", webName).add(">");
        // The message is written with add, not addSafeInnerHTML, so it is not passed through the
        // safe-HTML writer.
        writer.add(DataExchangeInfoMessages.get_Ui_Label_DefaultDateTimeFormat("HH:mm:ss"));
        writer.add("</label>");
    }
}
