/*
 * Renders the title tab of the export template settings: an option choosing whether a title is
 * exported, then the shared tab content printed from the title format style, with inputs disabled
 * when title export is off. Ids are built from the tab id 'adix_title'. The constructor merges the
 * title container plus the starting-position and formatting container ids into the inherited
 * disableable set. resetAndGetTitleOrSubTitleValues restores the title from the current table's
 * title.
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
import com.valbenia.ui.UIFormLabelSpec;

public final class TitleTemplateBlockComponentTab extends ExportExcelTemplateTab {

  private final String titleOfCurrentTable;
  private final String titleContainerId;

  public TitleTemplateBlockComponentTab(final ContentController contentController,
      final TemplateFormat templateFormat, final String titleOfCurrentTable) {
    super(contentController, templateFormat);
    this.titleOfCurrentTable = titleOfCurrentTable;
    // Yields 'adix_title_container', since getId returns a constant.
    this.titleContainerId = this.getId() + "_container";
    this.elementIdsDisabled.add(this.titleContainerId);
    this.elementIdsDisabled.addAll(this.getStartingPositionComponentId().getElemenentIdsDisabled());
    this.elementIdsDisabled.addAll(this.getFormattingComponentId().getElemenentIdsDisabled());
  }

  @Override
  public String getId() {
    return "adix_title";
  }

  public void display() {
    final boolean disabledComponents = !this.templateFormat.isExportTitle();
    try {
      this.writer.startTableFormRow();
      // Stores the radio id returned by the option printer, which is always 'exportTitle'.
      this.exportWithTitleOrSubTitle = this.printExportWithTitleOptionComponent();
      // The numbers 1 and 1 are passed here, where the subtitle tab passes 2 and 1.
      this.printTabContent(this.templateFormat.getTitleFormatStyle(),
          "adix_title",
          1,
          1,
          disabledComponents);
    } catch (AdixException ex) {
      // Logged and stored on the tab; the return still lets finally close the table row and print
      // the content style.
      AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
      this.setException(ex);
      return;
    } catch (Exception ex) {
      // Other exceptions are wrapped in an AdixException with the unexpected-error message before
      // being stored.
      AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
      this.setException(new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex)));
      return;
    } finally {
      this.writer.endTableFormRow();
      CommonMappingUIHelper.INSTANCE.printTabContentStyle(this.writer, this.getContentId());
    }
  }

  public UserMessage getTitle() {
    return AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_TitleTemlplate();
  }

  public UserMessage getDescription() {
    return AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_TitleTemlplateDescription();
  }

  @Override
  protected void printTitleContentField() throws AdixException {
    // Gives 'adix_title_content' and 'adix_title_fieldMandatory'.
    String name = this.getId() + "_content";
    String madatory = this.getId() + "_fieldMandatory";
    final UIFormLabelSpec.DocumentationPane documentPane = new UIFormLabelSpec.DocumentationPane(
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_TitleTooltip());
    documentPane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Title(),
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_TitleTooltip());
    // Unlike in the subtitle tab, the field is always passed as enabled here, whatever the export
    // flag.
    this.printTitleOrSubTitleField(documentPane,
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Title(), this.titleContainerId, name,
        madatory, this.templateFormat.getTitle(), false);
  }

  @Override
  protected String resetAndGetTitleOrSubTitleValues() {
    // Writes the table title back into the shared template format, changing the stored title, then
    // returns it.
    this.templateFormat.setTitle(this.titleOfCurrentTable);

    return this.titleOfCurrentTable;
  }

  private String printExportWithTitleOptionComponent() throws AdixException {
    final UIFormLabelSpec.DocumentationPane documentPane = new UIFormLabelSpec.DocumentationPane(
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_ExportTitleTooltip());
    documentPane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_ExportTitle(),
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_ExportTitleTooltip());
    this.printExportWithTitleOrSubTitleOption(documentPane,
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_ExportTitle(),
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Title(),
        "exportTitle",
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_NoTitle(),
        "exportNoTitle",
        this.templateFormat.isExportTitle());

    // Constant id of the 'export title' radio passed above, not the chosen option.
    return "exportTitle";
  }
}
