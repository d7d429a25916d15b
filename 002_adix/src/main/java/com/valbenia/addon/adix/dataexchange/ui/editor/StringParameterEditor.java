/*
 * Writes a single-line text input named and identified by webName inside an inline-table div.
 * Below the input it adds a padded block that addInformation fills. That block is empty here, and
 * subclasses such as TimeParameterEditor fill it.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.dex.transformation.ParameterEditorContext;
import com.valbenia.ui.form.widget.WidgetWriterForList;

public class StringParameterEditor extends DEXParameterEditor
{
    @Override
    protected void printInput(ParameterEditorContext editorContext, String webName, String paramValue)
    {
        WidgetWriterForList writer = editorContext.getWidgetWriterForList();
        
        writer.add("<div");
        writer.addSafeAttribute("style", "display: inline-table");
        writer.add(">");
        writer.add("<input");
        writer.addSafeAttribute("id", webName);
        writer.addSafeAttribute("name", webName);
        writer.addSafeAttribute("type", "text");
        writer.addSafeAttribute("value", paramValue);
        writer.add(">");
        
        // The padded div is written even when addInformation adds nothing.
        writer.add("<div").addSafeAttribute("style", "padding-top: 6px;").add(">");
        addInformation(editorContext, webName);
        writer.add("</div>");
        
        writer.add("</div>");
    }
    
    /**
     * Hook for text placed under the input; the default writes nothing.
     */
    public void addInformation(ParameterEditorContext editorContext, String webName)
    {
        
    }
}
