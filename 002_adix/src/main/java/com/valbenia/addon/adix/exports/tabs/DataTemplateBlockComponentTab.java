/*
 * Renders the data section of the export template form as one form row. `display` prints the tab
 * content from the data format style under the "adix_data" key. Exceptions are logged and stored
 * through `setException` instead of being thrown, and the `finally` block always closes the row
 * and the tab content style. Unlike the column-title tab, it leaves the title-or-subtitle mode
 * untouched and adds no disabled element ids.
 */
package com.valbenia.addon.adix.exports.tabs;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.TemplateFormat;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.common.ui.ContentController;

/**
 * The concrete implementation of {@link UITab}, prints the data settings (include format style of
 * data template) in the export form.
 *
 */
public final class DataTemplateBlockComponentTab extends ExportExcelTemplateTab {

  public DataTemplateBlockComponentTab(
          ContentController contentController,
          TemplateFormat templateFormat) {
    super(contentController, templateFormat);
  }

  @Override
  public String getId() {
    // The same id is passed as the content key to `printTabContent`.
    return "adix_data";
  }

  @Override
  public void display() {
    try {
      writer.startTableFormRow();
      // The data style is printed with the arguments 4 and 1 and the flag false, next to the
      // column-title tab's 3 and 1.
      printTabContent(templateFormat.getDataFormatStyle(), "adix_data", 4, 1, false);
    } catch (AdixException ex) {
      AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
      // Failures are kept on the tab through `setException` so the rest of the form still renders.
      setException(ex);
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error(
              AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
      setException(new AdixException(AdixErrorMessages
              .get_Exceptions_UnexpectedErrorOccur(ex)));
    } finally {
      // The row and content style are closed even when printing fails, keeping the page markup
      // balanced.
      writer.endTableFormRow();
      // close div to hide content decide by expand icon
      CommonMappingUIHelper.INSTANCE.printTabContentStyle(writer, getContentId());
    }
  }

  @Override
  protected void printTitleContentField() {
    // none
  }

  @Override
  public UserMessage getTitle() {
    return AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_DataTemplate();
  }

  @Override
  protected String resetAndGetTitleOrSubTitleValues() {
    // There is nothing to reset here, so an empty string is returned.
    return "";
  }

  @Override
  public UserMessage getDescription() {
    return AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_DataTemplateDescription();
  }

}
