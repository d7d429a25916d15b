/*
 * Renders the separator combo box and, when it can be edited, a script that keeps the
 * separator-character field in step with the chosen separator. The script runs once when the page
 * is rendered and again after each change of the combo. In a table or when the editor is disabled,
 * only a disabled combo is written, with no message and no script.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public final class SeparatorWidget extends CommonWidget 
{
	public SeparatorWidget(WidgetFactoryContext wfc)
	{
		super(wfc);
	}

	@Override
	protected UserMessage getUserMessage() 
	{
		return DataExchangeInfoMessages.get_Ui_Message_SubmitAfterSelectSeparatorWithOtherValue();
	}
	
	@Override
	protected Path getPath() 
	{
		return DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Separator;
	}

	@Override
	public void write(WidgetWriter writer, WidgetDisplayContext context) 
	{
		// This path writes no message and no script, so the separator-character field is not
		// hidden or filled here.
		if(context.isDisplayedInTable() || isEditorDisabled())
		{
			UIComboBox widget = writer.newComboBox(Path.PARENT.add(getPath()));
			widget.setEditorDisabled(true);
			writer.addWidget(widget);
			return;
		}
		
		UIComboBox widget = writer.newComboBox(Path.PARENT.add(getPath()));
		// This name must match the function declared in printJSUpdateSeparatorCharacter.
		widget.setActionOnAfterValueChanged(JsFunctionCall.on("ebx_addon_DEX_updateSeparatorCharacter"));
		writer.addWidget(widget);
		writer.add(getMessage(writer.getLocale()));
		// The script is added only after the combo, so the combo's value is present when the
		// initial call reads it.
		printJSUpdateSeparatorCharacter(writer);
	}
	
	
	private void printJSUpdateSeparatorCharacter(WidgetWriter writer)
	{
		// Both paths are prefixed so that the script reads and writes this form's inputs.
		Path pathSepatatorCharacter = writer.getPrefixedPath(Path.PARENT.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SeparatorCharacter));
		Path pathSepatator = writer.getPrefixedPath(Path.PARENT.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Separator));
				
		// The call comes before the declaration and relies on JavaScript hoisting function
		// declarations within one script.
		writer.addJS("ebx_addon_DEX_updateSeparatorCharacter();");
		writer.addJS("function ebx_addon_DEX_updateSeparatorCharacter() {");
		writer.addJS("var separator = "); writer.addJS_getNodeValue(pathSepatator); writer.addJS(";");
		writer.addJS("var separatorCharacter = document.getElementById('" + writer.getWidgetName(pathSepatatorCharacter) + "');");
		writer.addJS("var div = document.createElement('div');");
		writer.addJS("div.id = 'label_separator';");
		// The label div has a fixed id and is appended only once, next to the character input;
		// later runs find and reuse it.
		writer.addJS("var divSeparator = document.getElementById('label_separator');   ");
        writer.addJS("if(!divSeparator){   ");
        writer.addJS("   separatorCharacter.parentElement.appendChild(div);");
        writer.addJS("}   ");
        writer.addJS("divSeparator = document.getElementById('label_separator');   ");
        
		// With no separator chosen, the character input is hidden and the label is cleared.
		writer.addJS("if(!separator) {");
	    writer.addJS(" divSeparator.innerHTML = '';  ");
	    writer.addJS(" separatorCharacter.setAttribute('type', 'hidden');  ");
		writer.addJS("return;");
		writer.addJS("}");
		
		// ,
		writer.addJS("if(separator.key === '"); writer.addJS("comma"); writer.addJS("') {");
		writer.addJS_setNodeValue("','", pathSepatatorCharacter);
	    writer.addJS(" divSeparator.innerHTML = ',';  ");
	    writer.addJS(" separatorCharacter.setAttribute('type', 'hidden');  ");
		writer.addJS("\t\treturn;");
		writer.addJS("}");

   		// ;
		writer.addJS("if(separator.key === '"); writer.addJS("semicolon"); writer.addJS("') {");
		writer.addJS_setNodeValue("';'", pathSepatatorCharacter);
	    writer.addJS(" divSeparator.innerHTML = ';';  ");
	    writer.addJS(" separatorCharacter.setAttribute('type', 'hidden');  ");
		writer.addJS("\t\treturn;");
		writer.addJS("}");
		
		// tab
		writer.addJS("if(separator.key === '"); writer.addJS("tab"); writer.addJS("') {");
		writer.addJS_setNodeValue("'separator'", pathSepatatorCharacter);
	    writer.addJS(" divSeparator.innerHTML = '';  ");
	    writer.addJS(" separatorCharacter.setAttribute('type', 'hidden');  ");
		writer.addJS("\t\treturn;");
		writer.addJS("}");
		
		// space
		writer.addJS("if(separator.key === '"); writer.addJS("space"); writer.addJS("') {");
		writer.addJS_setNodeValue("'separator'", pathSepatatorCharacter);
	    writer.addJS(" divSeparator.innerHTML = '';  ");
	    writer.addJS(" separatorCharacter.setAttribute('type', 'hidden');  ");
		writer.addJS("\t\treturn;");
		writer.addJS("}");
		
		// other
		writer.addJS("if(separator.key === '"); writer.addJS("other"); writer.addJS("') {");
		writer.addJS("separatorCharacter.readOnly = false;");
	    writer.addJS(" divSeparator.innerHTML = '';  ");
	    writer.addJS("  separatorCharacter.setAttribute('type', 'text'); ");
		writer.addJS("if(separatorCharacter.value == 'separator'){");
		writer.addJS_setNodeValue("''", pathSepatatorCharacter);
		writer.addJS("}");
		writer.addJS("\t\treturn;");
		writer.addJS("}");
		writer.addJS("}");
	}
}
