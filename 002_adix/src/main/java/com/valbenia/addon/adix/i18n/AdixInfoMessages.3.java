package com.valbenia.addon.adix.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Factory methods that build user message references for the export and import messages, with their
 * parameters.
 */
public final class AdixInfoMessages {
  /**
   * Captured once when the class is initialised and handed to every reference built below. The
   * bundle named in each call is therefore resolved through the loader that loaded this class, not
   * through whatever loader the caller runs under.
   */
  public static final ClassLoader CLASS_LOADER = AdixInfoMessages.class.getClassLoader();

  /**
   * Every factory here returns a new reference on each call, and nothing is cached. The arguments
   * fill the message parameters in the order given, so arg0 is the first parameter and arg1 the
   * second. Swapping them at a call site swaps them in the rendered text. Severity is fixed at
   * INFO for every reference in this class, whatever the key's wording.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_RowMandatory(
      Object arg0, Object arg1) {
    // The key and the bundle base name are plain strings that must match the resource bundle entry
    // character for character. Renaming either one without the other leaves the lookup without a
    // match. The bundle name is repeated in every method, so moving the bundle means changing each
    // of them.
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.rowMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0, arg1},
        CLASS_LOADER);
  }

  /**
   * Takes the same two parameters, in the same order, as the plain row-mandatory factory above.
   * Only the key differs.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_RowMandatoryForDEX(
      Object arg0, Object arg1) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.rowMandatoryForDEX",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0, arg1},
        CLASS_LOADER);
  }

  /**
   * Messages without parameters pass an empty array rather than null, so every reference built
   * here carries a parameter array.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_StartingPosition() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.startingPosition",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * The single argument is placed first in the message parameters.
   */
  public static UserMessageRef
      get_Export_ExportConfiguration_Label_Template_StartingPositionTooltip(Object arg0) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.startingPositionTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0},
        CLASS_LOADER);
  }

  /**
   * Three parameters are kept in call order, and arg2 is the third parameter of the message. The
   * style-row factory below takes the same three in the same order.
   */
  public static UserMessageRef
      get_Export_ExportConfiguration_Label_Template_StyleColumnMandatory(
          Object arg0, Object arg1, Object arg2) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.styleColumnMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0, arg1, arg2},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_StyleRowMandatory(
      Object arg0, Object arg1, Object arg2) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.styleRowMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0, arg1, arg2},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Subtitle() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.subtitle",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef
      get_Export_ExportConfiguration_Label_Template_SubtitleColumnMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.subtitleColumnMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_SubtitleMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.subtitleMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_SubtitleRowInvalid() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.subtitleRowInvalid",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef
      get_Export_ExportConfiguration_Label_Template_SubtitleRowMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.subtitleRowMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_SubtitleTemplate() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.subtitleTemplate",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef
      get_Export_ExportConfiguration_Label_Template_SubtitleTemplateDescription() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.subtitleTemplateDescription",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_SubtitleTooltip() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.subtitleTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_TableBorder() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.tableBorder",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef
      get_Export_ExportConfiguration_Label_Template_TableBorderDescription() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.tableBorderDescription",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_TableBorderTooltip() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.tableBorderTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_TableTemplate() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.tableTemplate",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Title() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.title",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_TitleColumnMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.titleColumnMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_TitleMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.titleMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_TitleRowMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.titleRowMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * The method name can be changed without effect on the message. Changing the key string,
   * however, needs the same change in the bundle entry, because the spelling here must match it
   * exactly.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_TitleTemlplate() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.titleTemlplate",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * The same spelling rule applies to this description key: the string must stay identical to the
   * bundle entry.
   */
  public static UserMessageRef
      get_Export_ExportConfiguration_Label_Template_TitleTemlplateDescription() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.titleTemlplateDescription",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_TitleTooltip() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.titleTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Underline() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.underline",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_UseLanguage() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.useLanguage",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_UseLanguageTooltip() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.useLanguageTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef
      get_Export_ExportConfiguration_Message_ExportMultipleTablesMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.message.exportMultipleTablesMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Takes no parameters, so any limit the message mentions comes from the bundle text itself, not
   * from the caller.
   */
  public static UserMessageRef
      get_Export_ExportConfiguration_Message_ExportMultipleTablesOverMaximumExcelSheet() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.message.exportMultipleTablesOverMaximumExcelSheet",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Message_FileNameMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.message.fileNameMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportMapping_Message_ColumnNameMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportMapping.message.columnNameMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportMapping_Message_DuplicateSheetName() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportMapping.message.duplicateSheetName",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportMapping_Message_FieldNameSpecialCharacter() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportMapping.message.fieldNameSpecialCharacter",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportMapping_Message_SheetNameExceedLength() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportMapping.message.sheetNameExceedLength",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportMapping_Message_SheetNameMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportMapping.message.sheetNameMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportResult_Button_Close() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportResult.button.close",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportResult_Button_ExportAnotherFile() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportResult.button.exportAnotherFile",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportResult_Message_ExportError() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportResult.message.exportError",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_Info_EndExport() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.info.endExport",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Seven parameters are passed positionally, and nothing here names them. Callers must supply
   * them in exactly this order. Shifting one argument moves every later value one slot.
   */
  public static UserMessageRef get_Export_Info_ExportInfo(
      Object arg0,
      Object arg1,
      Object arg2,
      Object arg3,
      Object arg4,
      Object arg5,
      Object arg6) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.info.exportInfo",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0, arg1, arg2, arg3, arg4, arg5, arg6},
        CLASS_LOADER);
  }

  /**
   * The single argument becomes the first parameter of the processing message.
   */
  public static UserMessageRef get_Export_Info_ProcessingDataExport(Object arg0) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.info.processingDataExport",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_Info_StartExport() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.info.startExport",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_Label_Title_Download() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.label.title.download",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * The CSV and Excel download messages each take one argument, while the default Excel message
   * below takes none. Pick the factory by whether a value is available to put into the text.
   */
  public static UserMessageRef get_Export_Waiting_Download_CSVMessage(Object arg0) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.waiting.download.CSVMessage",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_Waiting_Download_DefaultExcelMessage() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.waiting.download.defaultExcelMessage",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_Waiting_Download_ExcelMessage(Object arg0) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.waiting.download.excelMessage",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_Waiting_Download_Message() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.waiting.download.message",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * The three existing-progress messages each take one argument in first position. The table
   * variants are split by file type, and the data set variant is not.
   */
  public static UserMessageRef get_Export_Waiting_ExistedCSVProgressOnTable_Message(Object arg0) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.waiting.existedCSVProgressOnTable.message",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_Waiting_ExistedExcelProgressOnTable_Message(
      Object arg0) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.waiting.existedExcelProgressOnTable.message",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Export_Waiting_ExistedProgressOnDataSet_Message(Object arg0) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.waiting.existedProgressOnDataSet.message",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0},
        CLASS_LOADER);
  }

  /**
   * The import factories follow the same pattern as the export ones: INFO severity, the shared
   * bundle name, and an empty parameter array when there are no parameters.
   */
  public static UserMessageRef get_Import_Configuration_Label_RejectFile() {
    return new UserMessageRefXML(
        Severity.INFO,
        "import.configuration.label.rejectFile",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * This key ends in "ToolTip" with a capital T, unlike the "Tooltip" keys elsewhere in this
   * class. It must stay as written to match its bundle entry.
   */
  public static UserMessageRef get_Import_Configuration_Label_RejectFileToolTip() {
    return new UserMessageRefXML(
        Severity.INFO,
        "import.configuration.label.rejectFileToolTip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Button_Mapping() {
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.button.mapping",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * The label and its tooltip below are separate keys. Changing one leaves the other untouched, so
   * both bundle entries have to be kept in step by hand.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_CheckPKBeforeImport() {
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.checkPKBeforeImport",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  public static UserMessageRef
      get_Import_ImportConfiguration_Label_CheckPKBeforeImportTooltip() {
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.checkPKBeforeImportTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Like every other factory here, this builds a fresh reference each time. Holding on to it is up
   * to the caller.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_ColumnHeader() {
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.columnHeader",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }
}
