/*
 * Renders the list separator choice of an application interface configuration as a combo box, and
 * adds browser script that keeps the companion separator character field in step with that choice.
 * In tables, or when the editor is disabled, only a disabled combo box is shown and no script is
 * emitted. Otherwise the combo box calls the generated script function after each change. The same
 * function is also called once when the form is written, so the character field starts in the
 * state that matches the stored choice.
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

public final class ListSeparatorWidget extends CommonWidget
{

  public ListSeparatorWidget(WidgetFactoryContext context)
  {
    super(context);
  }

  @Override
  protected UserMessage getUserMessage()
  {
    return DataExchangeInfoMessages.get_Ui_Message_SubmitAfterSelectListSeparatorWithOtherValue();
  }

  /**
   * Both the combo box and the script resolve this field from the parent of the current node.
   */
  @Override
  protected Path getPath()
  {
    return
        DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparator;
  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext context)
  {
    if (context.isDisplayedInTable() || isEditorDisabled())
    {
      final UIComboBox widget =
          writer.newComboBox(Path.PARENT.add(getPath()));
      widget.setEditorDisabled(true);
      writer.addWidget(widget);
      return;
    }
    writer.add(getMessage(writer.getLocale()));

    // The change action names the function that printJSUpdateSeparatorCharacter declares, so the
    // two names must stay identical.
    final UIComboBox widget =
        writer.newComboBox(Path.PARENT.add(getPath()));
    widget.setActionOnAfterValueChanged(JsFunctionCall.on("ebx_addon_DEX_updateListSeparatorCharacter"));
    writer.addWidget(widget);

    printJSUpdateSeparatorCharacter(writer);
  }

  /**
   * Prints some JS used to update the list separator character.
   */
  private void printJSUpdateSeparatorCharacter(WidgetWriter writer)
  {
    // Both paths are prefixed for the current form so the script can address the widgets rendered
    // on this page.
    final Path pathSepatatorCharacter = writer.getPrefixedPath(Path.PARENT.add(DataExchangePaths
        ._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparatorCharacter)
    );
    final Path pathSepatator = writer.getPrefixedPath(Path.PARENT.add(DataExchangePaths
        ._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparator));

    // Applies the update once for the value present when the form is written.
    writer.addJS("ebx_addon_DEX_updateListSeparatorCharacter();");

    writer.addJS("function ebx_addon_DEX_updateListSeparatorCharacter() {");
    writer.addJS("var separator = ");
    writer.addJS_getNodeValue(pathSepatator);
    writer.addJS(";");
    writer.addJS(
        "var separatorCharacter = document.getElementById('"
            + writer.getWidgetName(pathSepatatorCharacter)
            + "');"
    );
    // A new div is created on every call but appended only when no element with this id exists
    // yet, so repeated changes reuse one label next to the character field.
    writer.addJS("var div = document.createElement('div');");
    writer.addJS("div.id = 'label_list_separator';");
    writer.addJS(
        "var divSeparator = document.getElementById('label_list_separator');   "
    );
    writer.addJS(
        "if(!divSeparator){   "
    );
    writer.addJS(
        "   separatorCharacter.parentElement.appendChild(div);"
    );
    writer.addJS(
        "}   "
    );
    writer.addJS(
        "divSeparator = document.getElementById('label_list_separator');   "
    );
    // No selection gives a blank label and a hidden character field.
    writer.addJS("if(!separator) {");
    writer.addJS(" divSeparator.innerHTML = ' ';  ");
    writer.addJS(" separatorCharacter.style.display = 'none';");
    writer.addJS("return;");
    writer.addJS("}");

    // Comma and semicolon store the actual character in the hidden field and also show it in the
    // label.
    writer.addJS("if(separator.key === '");
    writer.addJS("listComma");
    writer.addJS("') {");
    writer.addJS_setNodeValue("','", pathSepatatorCharacter);
    writer.addJS(" divSeparator.innerHTML = ',';  ");
    writer.addJS(" separatorCharacter.style.display = 'none';");
    writer.addJS("\t\treturn;");
    writer.addJS("}");

    writer.addJS("if(separator.key === '");
    writer.addJS("listSemicolon");
    writer.addJS("') {");
    writer.addJS_setNodeValue("';'", pathSepatatorCharacter);
    writer.addJS(" divSeparator.innerHTML = ';';  ");
    writer.addJS(" separatorCharacter.style.display = 'none';");
    writer.addJS("\t\treturn;");
    writer.addJS("}");

    // Tab, space and line return store the 'listSeparator' marker instead of a character, leave
    // the label blank and keep the field hidden.
    writer.addJS("if(separator.key === '");
    writer.addJS("listTab");
    writer.addJS("') {");
    writer.addJS_setNodeValue("'listSeparator'", pathSepatatorCharacter);
    writer.addJS(" divSeparator.innerHTML = ' ';  ");
    writer.addJS(" separatorCharacter.style.display = 'none';");
    writer.addJS("\t\treturn;");
    writer.addJS("}");

    writer.addJS("if(separator.key === '");
    writer.addJS("listSpace");
    writer.addJS("') {");
    writer.addJS_setNodeValue("'listSeparator'", pathSepatatorCharacter);
    writer.addJS(" divSeparator.innerHTML = ' ';  ");
    writer.addJS(" separatorCharacter.style.display = 'none';");
    writer.addJS("\t\treturn;");
    writer.addJS("}");

    writer.addJS("if(separator.key === '");
    writer.addJS("lineReturn");
    writer.addJS("') {");
    writer.addJS_setNodeValue("'listSeparator'", pathSepatatorCharacter);
    writer.addJS(" divSeparator.innerHTML = ' ';  ");
    writer.addJS(" separatorCharacter.style.display = 'none';");
    writer.addJS("\t\treturn;");
    writer.addJS("}");

    // Other makes the field visible and editable for a custom character. A leftover
    // 'listSeparator' marker from an earlier choice is cleared so the user starts from an empty
    // value. A key matching none of these branches leaves the page unchanged.
    writer.addJS("if(separator.key === '");
    writer.addJS("listOther");
    writer.addJS("') {");
    writer.addJS("separatorCharacter.readOnly = false;");
    writer.addJS(" divSeparator.innerHTML = '';  ");
    writer.addJS(" separatorCharacter.style.display = 'inline';");
    writer.addJS("if(separatorCharacter.value === 'listSeparator'){");
    writer.addJS_setNodeValue("''", pathSepatatorCharacter);
    writer.addJS("}");
    writer.addJS("\t\treturn;");
    writer.addJS("}");

    writer.addJS("}");
  }
}
