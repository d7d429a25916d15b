/*
 * Renders the column-title section of the export template form as one form row. The constructor
 * adds the disabled element ids of the starting-position and formatting components to the
 * inherited `elementIdsDisabled` set. `display` marks the mode as "columnHeader" and prints the
 * tab content from the column-title format style. Any exception is logged and kept through
 * `setException` rather than thrown, and the row and tab content style are always closed.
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
 * The concrete implementation of {@link UITab}, prints the template of column title settings
 * (include format style of column title template) in the export form.
 *
 */
public final class ColumnTitleTemplateBlockComponentTab extends ExportExcelTemplateTab {

  public ColumnTitleTemplateBlockComponentTab(
          ContentController contentController,
          TemplateFormat templateFormat) {
    super(contentController, templateFormat);
    // These ids extend the inherited set, so both components' fields start disabled in this tab.
    elementIdsDisabled.addAll(getStartingPositionComponentId()
            .getElemenentIdsDisabled());
    elementIdsDisabled.addAll(getFormattingComponentId().getElemenentIdsDisabled());
  }

  @Override
  public String getId() {
    // This id is also passed as the content key to `printTabContent` in `display`.
    return "adix_column_title";
  }

  @Override
  public void display() {
    try {
      writer.startTableFormRow();
      // The mode must be set before `printTabContent` runs, because that inherited method reads
      // this field.
      this.exportWithTitleOrSubTitle = "columnHeader";
      // The column-title style is printed with the arguments 3 and 1 and the flag false; the data
      // tab uses 4 and 1 for its style.
      printTabContent(templateFormat.getColumnTitleFormatStyle(), "adix_column_title", 3, 1, false);
    } catch (AdixException ex) {
      AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
      // The exception is stored rather than rethrown so the surrounding form can still be
      // rendered.
      setException(ex);
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error(
              AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
      setException(new AdixException(AdixErrorMessages
              .get_Exceptions_UnexpectedErrorOccur(ex)));
    } finally {
      // The row is closed in `finally` so the HTML stays balanced even after a failure.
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
    return AdixInfoMessages
            .get_Export_ExportConfiguration_Label_Template_ColumnTitleTemplate();
  }

  @Override
  public UserMessage getDescription() {
    return AdixInfoMessages
            .get_Export_ExportConfiguration_Label_Template_ColumnTitleTemplateDescription();
  }

  @Override
  protected String resetAndGetTitleOrSubTitleValues() {
    // There are no title or subtitle values to reset, so an empty string is returned.
    return "";
  }

}
