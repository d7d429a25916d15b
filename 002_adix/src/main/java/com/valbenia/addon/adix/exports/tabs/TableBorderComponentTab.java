/*
 * Renders the table-border tab: a pair of radio buttons sharing the name 'table_border', one for
 * no border and one for border, with the checked one chosen from the template format's border
 * flag. The tab has no title text, so its title-field and reset hooks do nothing.
 */
package com.valbenia.addon.adix.exports.tabs;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.TemplateFormat;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.common.ui.ContentController;
import com.valbenia.ui.UIFormLabelSpec;

public final class TableBorderComponentTab extends ExportExcelTemplateTab {

  public TableBorderComponentTab(final ContentController contentController,
      final TemplateFormat templateFormat) {
    super(contentController, templateFormat);
  }

  @Override
  public String getId() {
    return "table_border";
  }

  public void display() {
    // Line break separating the border row from what precedes it.
    writer.add("<br>");
    final UIFormLabelSpec.DocumentationPane tableBorder = new UIFormLabelSpec.DocumentationPane(
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_TableBorderTooltip());
    tableBorder.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_TableBorder(),
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_TableBorderTooltip());

    try {
      writer.startTableFormRow();
      writer.startFormRow(new UIFormLabelSpec(tableBorder,
          AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_TableBorder()));

      // No border option
      writer.add("<span ");
      writer.add(
          "class='adix_template_button'><input name='table_border' type='radio' value='table_no_border' id='table_no_border' ");
      // Exactly one option is checked: this one when isBorder is false, the next one when it is
      // true.
      if (!templateFormat.isBorder()) {
        writer.add(" checked='checked' ");
      }
      writer.add("/>");
      writer.add("<label for='");
      writer.add("table_no_border");
      writer.add("'>");
      writer.add(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_NoBorder());
      writer.add("</label></span>");

      // Border option
      writer.add("<input name='");
      writer.add("table_border");
      writer.add("' type='radio' value='");
      writer.add("table_border");
      writer.add("' id='table_border_id' ");
      if (templateFormat.isBorder()) {
        writer.add(" checked='checked' ");
      }
      writer.add("/>");
      writer.add("<label for='");
      writer.add("table_border_id");
      writer.add("'>");
      writer.add(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Border());
      writer.add("</label>");
    } finally {
      // Both rows are ended in finally, the inner form row first, so the markup stays nested even
      // if writing fails.
      this.writer.endFormRow();
      this.writer.endTableFormRow();
      CommonMappingUIHelper.INSTANCE.printTabContentStyle(this.writer, this.getContentId());
    }
  }

  public UserMessage getTitle() {
    return AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_TableBorder();
  }

  public UserMessage getDescription() {
    return AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_TableBorderDescription();
  }

  /**
   * This tab has no title text field to print.
   */
  @Override
  protected void printTitleContentField() {
    // Nothing done here
  }

  @Override
  protected String resetAndGetTitleOrSubTitleValues() {
    return "";
  }
}
