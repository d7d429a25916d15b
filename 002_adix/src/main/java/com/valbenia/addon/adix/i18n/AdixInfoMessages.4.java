package com.valbenia.addon.adix.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Message-reference getters for the import configuration labels and tooltips.
 */
public final class AdixInfoMessages {

  /**
   * Every reference built below carries this loader along with the bundle base name, so the
   * message text is resolved through the loader that loaded this class rather than through the
   * caller's. It is captured once at class initialisation and shared by all getters.
   */
  public static final ClassLoader CLASS_LOADER = AdixInfoMessages.class.getClassLoader();

  /**
   * Each getter follows one naming rule: the method name after "get_" becomes the key, with the
   * segments joined by dots and each segment's first letter lowercased. For example,
   * get_Import_ImportConfiguration_Label_ColumnHeaderTooltip maps to
   * "import.importConfiguration.label.columnHeaderTooltip". A new getter should keep this rule,
   * and its key must exist in the bundle under the same spelling.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_ColumnHeaderTooltip() {
    // The message takes no arguments, so the array is empty. If the bundle text gains a
    // placeholder, this array must gain a value in the same position, since nothing here fills it.
    final Object[] ps = new Object[0];
    // The arguments go in a fixed order: severity, key, bundle base name, arguments, loader. The
    // base name is repeated as a literal in every getter, so renaming the bundle means changing
    // every copy, or the getters left unchanged keep pointing at the old name. A new reference
    // object is built on every call, and nothing is cached.
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.columnHeaderTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * This key is separate from the comma decimal-symbol key further down, so the two texts can be
   * worded differently even though both name a comma.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_Comma() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.comma",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * This is one of a pair with the dot decimal-symbol label. Both sit under the decimal-symbol
   * label and tooltip, and each has its own key.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_CommaDecimalSymbol() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.commaDecimalSymbol",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_DecimalSymbol() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.decimalSymbol",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_DecimalSymbolTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.decimalSymbolTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * The delimiter label has a tooltip counterpart, but the individual choices listed in this class
   * (comma, semicolon, space, tab, other) have no tooltip keys of their own.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_Delimiter() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.delimiter",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_DelimiterTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.delimiterTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_DotDecimalSymbol() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.dotDecimalSymbol",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_Extensions() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.extensions",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_ExtensionsTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.extensionsTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_FileEncoding() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.fileEncoding",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_FileEncodingTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.fileEncodingTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_FkOptions() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.fkOptions",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_FkOptionsTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.fkOptionsTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_ForceImport() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.forceImport",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_ForceImportTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.forceImportTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_ForcePrecisionAsDisplayed() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.forcePrecisionAsDisplayed",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * The name is wrapped only because of its length. The key still follows the same rule and ends
   * in "forcePrecisionAsDisplayedTooltip".
   */
  public static UserMessageRef
      get_Import_ImportConfiguration_Label_ForcePrecisionAsDisplayedTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.forcePrecisionAsDisplayedTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_Header() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.header",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_HeaderTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.headerTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * The key keeps "EmptyNull" as a single segment, "ignoreEmptyNullValue", and is not split on the
   * underscore convention.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_IgnoreEmptyNullValue() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.ignoreEmptyNullValue",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_IgnoreEmptyNullValueTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.ignoreEmptyNullValueTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_ImportMode() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.importMode",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_ImportModeTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.importModeTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_InsertOnly() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.insertOnly",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_InsertOnlyTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.insertOnlyTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Only the line return label has a tooltip here. The option labels grouped with it, such as the
   * old and Unix Mac OS ones, have plain keys with no tooltip.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_LineReturn() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.lineReturn",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_LineReturnTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.lineReturnTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_ListSeparator() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.listSeparator",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_ListSeparatorTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.listSeparatorTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_NoExtensions() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.noExtensions",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * The "no header" label has a tooltip key of its own, separate from the header tooltip. The two
   * texts are therefore looked up independently and can differ.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_NoHeader() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.noHeader",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_NoHeaderTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.noHeaderTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Unlike most labels in this class, this one and the "no extensions" label have no tooltip
   * getter.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_NoValidators() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.noValidators",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_OldMacOS() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.oldMacOS",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_Other() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.other",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_PkOptions() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.pkOptions",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_PkOptionsTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.pkOptionsTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_RemoveRedundantCharacters() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.removeRedundantCharacters",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Both the key and the method name spell "ToolTip" with a capital T, unlike the "Tooltip" used
   * everywhere else in this class. Lookup uses the key exactly as written, so it must match the
   * bundle entry letter for letter, and aligning the spelling with the other keys would break the
   * lookup.
   */
  public static UserMessageRef
      get_Import_ImportConfiguration_Label_RemoveRedundantCharactersToolTip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.removeRedundantCharactersToolTip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_ReplaceWholeContent() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.replaceWholeContent",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_ReplaceWholeContentTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.replaceWholeContentTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_Semicolon() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.semicolon",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_Separator() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.separator",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_SeparatorTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.separatorTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_Space() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.space",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_Tab() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.tab",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * The "Template" segment adds one more level to the key.
   * Label_Template_StartingPositionColumnOfContentTooltip maps to
   * "import.importConfiguration.label.template.startingPositionColumnOfContentTooltip".
   */
  public static UserMessageRef
      get_Import_ImportConfiguration_Label_Template_StartingPositionColumnOfContentTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.template.startingPositionColumnOfContentTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * This is the label of the template group. The column, row and general tooltips around it are
   * three separate keys, and each must exist in the bundle on its own.
   */
  public static UserMessageRef
      get_Import_ImportConfiguration_Label_Template_StartingPositionOfContent() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.template.startingPositionOfContent",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef
      get_Import_ImportConfiguration_Label_Template_StartingPositionOfContentTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.template.startingPositionOfContentTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef
      get_Import_ImportConfiguration_Label_Template_StartingPositionRowOfContentTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.template.startingPositionRowOfContentTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_UnixMacOS() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.unixMacOS",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Insert-only, update-and-insert and update-only each have a label and a tooltip pair. Together
   * they sit under the import mode label and tooltip above.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_UpdateAndInsert() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.updateAndInsert",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_UpdateAndInsertTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.updateAndInsertTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_UpdateOnly() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.updateOnly",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef get_Import_ImportConfiguration_Label_UpdateOnlyTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.updateOnlyTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * The key is "useSensitiveComparison" exactly as written; any change to the wording has to be
   * made in the bundle and here together.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_UseSensitiveComparison() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.useSensitiveComparison",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  public static UserMessageRef
      get_Import_ImportConfiguration_Label_UseSensitiveComparisonTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.useSensitiveComparisonTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * This is the last getter in the class, and it has no tooltip counterpart. Every getter in the
   * class uses the INFO severity, so the severity is fixed by the method, not chosen by the
   * caller.
   */
  public static UserMessageRef
      get_Import_ImportConfiguration_Label_ValidateDataBeforeTransformation() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.validateDataBeforeTransformation",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }
}
