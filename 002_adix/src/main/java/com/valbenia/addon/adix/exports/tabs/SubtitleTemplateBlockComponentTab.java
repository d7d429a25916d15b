/*
 * Renders the subtitle tab of the export template settings: an option choosing whether a subtitle
 * is exported, followed by the shared tab content printed from the subtitle format style. Whether
 * the subtitle is exported decides if the tab's inputs are disabled. The constructor registers the
 * subtitle container plus the starting-position and formatting container ids as disableable
 * elements. resetAndGetTitleOrSubTitleValues restores the subtitle from the current table's
 * description.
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

public final class SubtitleTemplateBlockComponentTab extends ExportExcelTemplateTab {

  private final String descriptionOfCurrentTable;
  private final String subtitleContainerId;

  public SubtitleTemplateBlockComponentTab(final ContentController contentController,
      final TemplateFormat templateFormat, final String descriptionOfCurrentTable) {
    super(contentController, templateFormat);
    this.descriptionOfCurrentTable = descriptionOfCurrentTable;
    // Fixed container id for the subtitle text field; it is registered as disableable and passed
    // to the field printer.
    this.subtitleContainerId = "_container";
    this.elementIdsDisabled.add(this.subtitleContainerId);
    this.elementIdsDisabled.addAll(this.getStartingPositionComponentId().getElemenentIdsDisabled());
    this.elementIdsDisabled.addAll(this.getFormattingComponentId().getElemenentIdsDisabled());
  }

  @Override
  public String getId() {
    return "adix_subtitle";
  }

  public void display() {
    final boolean disabledComponents = !this.templateFormat.isExportSubtitle();
    try {
      this.writer.startTableFormRow();
      // Stores the radio id returned by the option printer, which is always 'exportSubtitle'.
      this.exportWithTitleOrSubTitle = this.printExportWithSubtitleOptionComponent();
      // The numbers 2 and 1 are passed here, where the title tab passes 1 and 1.
      this.printTabContent(this.templateFormat.getSubtitleFormatStyle(),
          "adix_subtitle",
          2,
          1,
          disabledComponents);
    } catch (AdixException ex) {
      // AdixException is logged and kept on the tab; returning still runs finally, so the row is
      // closed.
      AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
      this.setException(ex);
      return;
    } catch (Exception ex) {
      // Any other exception is logged and wrapped in an AdixException carrying the
      // unexpected-error message.
      AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
      this.setException(new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex)));
      return;
    } finally {
      // Runs on both success and failure, ending the table row before the content style is
      // printed.
      this.writer.endTableFormRow();
      CommonMappingUIHelper.INSTANCE.printTabContentStyle(this.writer, this.getContentId());
    }
  }

  public UserMessage getTitle() {
    return AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_SubtitleTemplate();
  }

  public UserMessage getDescription() {
    return AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_SubtitleTemplateDescription();
  }

  @Override
  protected void printTitleContentField() throws AdixException {
    String name = "adix_subtitle_content";
    String madatory = "adix_subtitle_fieldMandatory";
    final UIFormLabelSpec.DocumentationPane documentPane = new UIFormLabelSpec.DocumentationPane(
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_SubtitleTooltip());
    documentPane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Subtitle(),
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_SubtitleTooltip());
    // The field is disabled when subtitle export is off, and it shows the stored subtitle text.
    this.printTitleOrSubTitleField(documentPane,
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Subtitle(), this.subtitleContainerId, name,
        madatory, this.templateFormat.getSubtitle(), !this.templateFormat.isExportSubtitle());
  }

  @Override
  protected String resetAndGetTitleOrSubTitleValues() {
    // Overwrites the stored subtitle in the shared template format with the table description,
    // then returns that same value.
    this.templateFormat.setSubtitle(this.descriptionOfCurrentTable);
    return this.descriptionOfCurrentTable;
  }

  private String printExportWithSubtitleOptionComponent() throws AdixException {
    final UIFormLabelSpec.DocumentationPane documentPane = new UIFormLabelSpec.DocumentationPane(
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_ExportSubtitleTooltip());
    documentPane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_ExportSubtitle(),
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_ExportSubtitleTooltip());
    this.printExportWithTitleOrSubTitleOption(documentPane,
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_ExportSubtitle(),
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Subtitle(),
        "exportSubtitle",
        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_NoSubtitle(),
        "exportNoSubtitle",
        this.templateFormat.isExportSubtitle());

    // Returned as a constant: the id of the 'export subtitle' radio passed above, not the user's
    // choice.
    return "exportSubtitle";
  }
}
