package com.valbenia.addon.adix.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Factory methods that build the add-on's info message references, among them the export
 * configuration labels and the export template labels.
 */
public final class AdixInfoMessages {
  /**
   * Every reference built below is handed this loader, which is the one that loaded this class, so
   * the bundle named in each method has to be reachable as a resource from the add-on's own class
   * path.
   */
  public static final ClassLoader CLASS_LOADER = AdixInfoMessages.class.getClassLoader();

  /**
   * Method names mirror message keys segment by segment:
   * get_Export_ExportConfiguration_Label_MessageSeveritySelection maps to
   * export.exportConfiguration.label.messageSeveritySelection. Renaming a method leaves the key
   * unchanged, but renaming a key means editing the string literal here and the bundle entry
   * together.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelection() {
    // This message takes no parameters, so an empty array is passed. A fresh array is built on
    // each call, so no two references share parameter storage.
    final Object[] ps = {};
    // The key and the bundle name are plain strings, so the compiler cannot check them; a mismatch
    // with the bundle is not caught at build time. All methods in this class use Severity.INFO,
    // including those whose keys name an error, an invalid value or a mandatory value.
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelection", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * The Error, Info, None and Warning variants, each with its own Tooltip key, follow the same
   * pattern as the base selection label and its tooltip. Adding another choice means adding both a
   * label method and a tooltip method, each with its own bundle entry.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelectionError() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelectionError", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelectionErrorTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelectionErrorTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelectionInfo() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelectionInfo", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelectionInfoTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelectionInfoTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelectionNone() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelectionNone", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelectionNoneTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelectionNoneTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelectionTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelectionTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelectionWarning() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelectionWarning", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelectionWarningTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelectionWarningTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Most labels here come with a matching Tooltip method whose key is the label key plus the
   * suffix Tooltip, e.g. pkExportLabel and pkExportLabelTooltip.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_PkExportLabel() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.pkExportLabel", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_PkExportLabelTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.pkExportLabelTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_PkPermalink() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.pkPermalink", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_PkPermalinkTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.pkPermalinkTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_ReferenceSheet() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.referenceSheet", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_ReferenceSheetLabel() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.referenceSheetLabel", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_ReferenceSheetTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.referenceSheetTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * No regexDateTimePatternTooltip method exists in this class, unlike most of its neighbours.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_RegexDateTimePattern() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.regexDateTimePattern", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_SaveAsType() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.saveAsType", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_SaveAsTypeTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.saveAsTypeTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_StringDelimiter() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.stringDelimiter", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_StringDelimiterTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.stringDelimiterTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * From here on, keys carry an extra template segment, e.g. Template_BackgroundColor maps to
   * export.exportConfiguration.label.template.backgroundColor.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_BackgroundColor() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.backgroundColor", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Bold() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.bold", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Border() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.border", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Column() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.column", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Takes two message parameters, in the order they appear in the method signature.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ColumnMandatory(Object column, Object row) {
    // The array position decides which argument fills the first parameter and which fills the
    // second. Putting row before column would swap the two in the rendered text without any
    // compile error, because both are typed Object.
    final Object[] ps = {
      column, 
      row
    };
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.columnMandatory", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Same parameters and order as columnMandatory, but with a separate key, so the two texts can
   * differ while callers pass the same column and row.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ColumnMandatoryForDEX(Object column, Object row) {
    final Object[] ps = {
      column, 
      row
    };
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.columnMandatoryForDEX", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ColumnTitle() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.columnTitle", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * The Invalid and Mandatory keys for the column title row take no parameters, unlike
   * columnMandatory, so their text cannot name a specific cell.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ColumnTitleRowInvalid() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.columnTitleRowInvalid", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ColumnTitleRowMandatory() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.columnTitleRowMandatory", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ColumnTitleTemplate() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.columnTitleTemplate", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ColumnTitleTemplateDescription() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.columnTitleTemplateDescription", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Data() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.data", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_DataRowInvalid() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.dataRowInvalid", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_DataRowMandatory() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.dataRowMandatory", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_DataTemplate() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.dataTemplate", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_DataTemplateDescription() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.dataTemplateDescription", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_EmptyColumn() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.emptyColumn", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_EmptyRow() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.emptyRow", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ExportSubtitle() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.exportSubtitle", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ExportSubtitleTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.exportSubtitleTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ExportTitle() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.exportTitle", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ExportTitleTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.exportTitleTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_FontColor() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.fontColor", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_FontName() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.fontName", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_FontSize() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.fontSize", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_FontStyle() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.fontStyle", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Formatting() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.formatting", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * The single argument becomes the only parameter of the tooltip text. It is typed Object, so any
   * value can be passed, and how it is rendered depends on the message formatting rather than on
   * this class.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_FormattingTooltip(Object value) {
    final Object[] ps = {
      value
    };
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.formattingTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * The value passed in is the only parameter of the invalidNumber text. It is kept as given and
   * not converted or checked here, so even a value that failed to parse can be shown as it was
   * entered.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_InvalidNumber(Object value) {
    final Object[] ps = {
      value
    };
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.invalidNumber", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Italic() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.italic", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_NoBorder() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.noBorder", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_NoSubtitle() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.noSubtitle", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_NoTitle() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.noTitle", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Last of the template labels. A new message belongs here as another static method built the
   * same way, with a key and bundle name that match the bundle entry exactly.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Row() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.row", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }
}
