/*
 * Writes the parameter value as the body of a textarea, named and identified by webName, inside
 * the same inline-table div the other editors use; unlike StringParameterEditor it has no
 * information block.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.dex.transformation.ParameterEditorContext;
import com.valbenia.ui.form.widget.WidgetWriterForList;

public final class TextParameterEditor extends DEXParameterEditor
{
    @Override
    protected void printInput(ParameterEditorContext editorContext, String webName, String paramValue)
    {
        WidgetWriterForList writer = editorContext.getWidgetWriterForList();
        
        writer.add("<div").addSafeAttribute("style", "display: inline-table").add(">");

        writer.add("<textarea").addSafeAttribute("id", webName).addSafeAttribute("name", webName).add(">");
        // A textarea takes its value from its content, not from a value attribute.
        writer.addSafeInnerHTML(paramValue);
        writer.add("</textarea>");
        
        writer.add("</div>");
    }
}
