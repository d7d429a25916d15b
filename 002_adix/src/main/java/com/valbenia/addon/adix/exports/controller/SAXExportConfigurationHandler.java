/*
 * Fills in an export form from an export configuration read by SAX. getNodeTypes maps element
 * names to node kinds. processStartNode raises a flag when a section such as primaryKey or
 * titleStyle opens, and processEndNode clears it and writes the element's text into the form
 * handling fetched in the constructor. Leaf values like exportLabel, row or fontColor are routed
 * by whichever section flags are open when they end. Entries named table collect in a list that is
 * handed to the form when selectedTables closes. Settings are read at the moment each element
 * ends, so earlier elements can shape how later ones are applied.
 */
package com.valbenia.addon.adix.exports.controller;

import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixColor;
import com.valbenia.addon.adix.common.AdixColorPalette;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixDataAccessUtils;
import com.valbenia.addon.adix.common.ConfigurationMappingNode;
import com.valbenia.addon.adix.common.CustomSAXException;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.SAXDefaultHandler;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class will handle the configuration node and update the export form handling.
 */
public final class SAXExportConfigurationHandler extends SAXDefaultHandler {

  /** The Export form handling. */
  private final ExportFormHandling formHandling;

  /** The Selected tables. */
  private final List<String> selectedTables = new ArrayList<>();

  /** The primary key. */
  private boolean primaryKey;

  /** The foreign key. */
  private boolean foreignKey;

  /** The title style. */
  private boolean titleStyle;

  /** The subtitle style. */
  private boolean subtitleStyle;

  /** The column title style. */
  private boolean columnTitleStyle;

  /** The data style. */
  private boolean dataStyle;

  /** The use language. */
  private boolean useLanguage;

  /** The include computed values. */
  private boolean includeComputedValues;

  /**
   * Instantiates a new SAX export configuration handler.
   *
   * @param formHandling the form handling
   *
   * @throws AdixException the adix exception
   */
  public SAXExportConfigurationHandler(final FormHandling formHandling) throws AdixException {
    // Gets the export-specific form handling for the given form from the data-access singleton;
    // every setter call in processEndNode writes into this object, and it is the only state shared
    // beyond the handler's own flags and table list.
    this.formHandling = AdixDataAccessUtils.getInstance().getExportFormHandling(formHandling);
  }

  /**
   * Gets the node types.
   *
   * @return the node types
   */
  @Override
  public Map<String, ConfigurationMappingNode> getNodeTypes() {

    // Builds a fresh map on each call, so callers may change the result without affecting later
    // calls.
    Map<String, ConfigurationMappingNode> nodeTypes = new HashMap<>();
    nodeTypes.put("encoding", ConfigurationMappingNode.ENCODING);
    nodeTypes.put("separator", ConfigurationMappingNode.SEPARATOR);
    nodeTypes.put("columnHeader", ConfigurationMappingNode.COLUMN_HEADER);
    nodeTypes.put("separatorCharacter", ConfigurationMappingNode.SEPARATOR_CHARACTER);
    nodeTypes.put("listSeparator", ConfigurationMappingNode.LIST_SEPARATOR);
    nodeTypes.put("listSeparatorCharacter", ConfigurationMappingNode.LIST_SEPARATOR_CHARACTER);
    nodeTypes.put("delimiter", ConfigurationMappingNode.DELIMITER);
    nodeTypes.put("useLanguage", ConfigurationMappingNode.USE_LANGUAGE);
    nodeTypes.put("language", ConfigurationMappingNode.LANGUAGE);
    nodeTypes.put("dateFormat", ConfigurationMappingNode.DATE_FORMAT);
    nodeTypes.put("primaryKey", ConfigurationMappingNode.PRIMARY_KEY);
    nodeTypes.put("foreignKey", ConfigurationMappingNode.FOREIGN_KEY);
    nodeTypes.put("exportLabel", ConfigurationMappingNode.EXPORT_LABEL);
    nodeTypes.put("exportPermalink", ConfigurationMappingNode.EXPORT_PERMALINK);
    nodeTypes.put("mappingMode", ConfigurationMappingNode.MAPPING_MODE);
    nodeTypes.put("defaultMapping", ConfigurationMappingNode.DEFAULT_MAPPING);
    // The element name importMapping is keyed to LOAD_IMPORT_MAPPING, so the name in the document
    // and the enum constant differ here.
    nodeTypes.put("importMapping", ConfigurationMappingNode.LOAD_IMPORT_MAPPING);
    nodeTypes.put("importPreferences", ConfigurationMappingNode.IMPORT_PREFERENCES);
    // exportAllTables is keyed to SELECT_ALL and ends up in setSelectAllOption.
    nodeTypes.put("exportAllTables", ConfigurationMappingNode.SELECT_ALL);
    nodeTypes.put("selectedTables", ConfigurationMappingNode.SELECTED_TABLES);
    nodeTypes.put("table", ConfigurationMappingNode.TABLE);
    nodeTypes.put("saveAsType", ConfigurationMappingNode.SAVE_AS_TYPE);
    nodeTypes.put("dateTimeFormat", ConfigurationMappingNode.DATE_TIME_FORMAT);
    // onlyStringDelimiter is keyed to STRING_DELIMITER, which is distinct from the DELIMITER node
    // of the delimiter element.
    nodeTypes.put("onlyStringDelimiter", ConfigurationMappingNode.STRING_DELIMITER);
    nodeTypes.put("template", ConfigurationMappingNode.TEMPLATE);
    nodeTypes.put("tableBorder", ConfigurationMappingNode.TABLE_BORDER);
    nodeTypes.put("title", ConfigurationMappingNode.TITLE);
    // Both the spelling title and the spelling tilte lead to the TITLE node, so a document using
    // either is read the same way.
    nodeTypes.put("tilte", ConfigurationMappingNode.TITLE);
    nodeTypes.put("titleStyle", ConfigurationMappingNode.TITLE_STYLE);
    nodeTypes.put("subtitle", ConfigurationMappingNode.SUBTITLE);
    // As with title, both subtitle and subtilte resolve to SUBTITLE.
    nodeTypes.put("subtilte", ConfigurationMappingNode.SUBTITLE);
    nodeTypes.put("subtitleStyle", ConfigurationMappingNode.SUBTITLE_STYLE);
    nodeTypes.put("columnTitleStyle", ConfigurationMappingNode.COLUMN_TITLE_STYLE);
    // tableHeaderStyle is a second name for the column title style section and raises the same
    // flag.
    nodeTypes.put("tableHeaderStyle", ConfigurationMappingNode.COLUMN_TITLE_STYLE);
    nodeTypes.put("dataStyle", ConfigurationMappingNode.DATA_STYLE);
    // tableContentStyle is a second name for the data style section.
    nodeTypes.put("tableContentStyle", ConfigurationMappingNode.DATA_STYLE);
    nodeTypes.put("fontStyleBold", ConfigurationMappingNode.FONT_STYLE_BOLD);
    nodeTypes.put("fontStyleItalic", ConfigurationMappingNode.FONT_STYLE_ITALIC);
    nodeTypes.put("fontStyleUnderline", ConfigurationMappingNode.FONT_STYLE_UNDERLINE);
    nodeTypes.put("row", ConfigurationMappingNode.ROW);
    nodeTypes.put("column", ConfigurationMappingNode.COLUMN);
    nodeTypes.put("fontName", ConfigurationMappingNode.FONT_NAME);
    nodeTypes.put("fontSize", ConfigurationMappingNode.FONT_SIZE);
    nodeTypes.put("fontColor", ConfigurationMappingNode.FONT_COLOR);
    nodeTypes.put("backgroundColor", ConfigurationMappingNode.BACKGROUND_COLOR);
    nodeTypes.put("exportWithTitle", ConfigurationMappingNode.EXPORT_WITH_TITLE);
    nodeTypes.put("exportWithSubtitle", ConfigurationMappingNode.EXPORT_WITH_SUBTITLE);
    nodeTypes.put("transformClass", ConfigurationMappingNode.TRANSFORM_CLASS);
    nodeTypes.put("exportStaticEnumeration", ConfigurationMappingNode.EXPORT_STATIC_ENUMERATION);
    nodeTypes.put("includeComputedValues", ConfigurationMappingNode.INCLUDE_COMPUTED_VALUES);
    nodeTypes.put("includeReferenceSheet", ConfigurationMappingNode.INCLUDE_REFERENCE_SHEET);

    return nodeTypes;
  }

  /**
   * Process start node.
   *
   * @param nodeType the node type
   */
  @Override
  public void processStartNode(final ConfigurationMappingNode nodeType) {
    // Only section elements act at their start, by raising a flag that later leaf elements
    // consult. Every other node kind carries its value as text, which is only complete at the end
    // event, so nothing happens here for them.
    switch (nodeType) {
      case PRIMARY_KEY:
        primaryKey = true;
        break;
      case FOREIGN_KEY:
        foreignKey = true;
        break;
      case TITLE_STYLE:
        titleStyle = true;
        break;
      case SUBTITLE_STYLE:
        subtitleStyle = true;
        break;
      case COLUMN_TITLE_STYLE:
        columnTitleStyle = true;
        break;
      case DATA_STYLE:
        dataStyle = true;
        break;
      case USE_LANGUAGE:
        useLanguage = true;
        break;
      case INCLUDE_COMPUTED_VALUES:
        includeComputedValues = true;
        break;
      default:
        break;
    }
  }

  /**
   * Process end node.
   *
   * @param value the value
   * @param nodeType the node type
   */
  @Override
  public void processEndNode(final String value, final ConfigurationMappingNode nodeType)
      throws CustomSAXException {
    // Each case either clears the flag raised by processStartNode for the same section or stores
    // the element's text. Leaf style values are applied according to the flags still open at that
    // moment.
    switch (nodeType) {
      case PRIMARY_KEY:
        primaryKey = false;
        break;
      case FOREIGN_KEY:
        foreignKey = false;
        break;
      case TITLE_STYLE:
        titleStyle = false;
        break;
      case SUBTITLE_STYLE:
        subtitleStyle = false;
        break;
      case COLUMN_TITLE_STYLE:
        columnTitleStyle = false;
        break;
      case DATA_STYLE:
        dataStyle = false;
        break;
      case USE_LANGUAGE:
        // The flag was raised by the start of this same element, so the element's own text is
        // normally passed on; for example, a useLanguage element containing false stores "false".
        // TRUE is used only when the end arrives without the flag set.
        formHandling.setUsedLanguage(useLanguage ? value : AdixConstants.TRUE);
        // Cleared after the value is read, because the ternary above depends on the flag still
        // being set.
        useLanguage = false;
        break;
      case INCLUDE_COMPUTED_VALUES:
        // Follows the same pattern as useLanguage: the element text is used while the flag raised
        // at start is set, and TRUE is the fallback.
        formHandling.setIncludeComputedValues(
            includeComputedValues ? value : AdixConstants.TRUE);
        includeComputedValues = false;
        break;
      case SAVE_AS_TYPE:
        formHandling.setFileExtension(value);
        break;
      case COLUMN_HEADER:
        formHandling.setColumnHeader(value);
        break;
      case ENCODING:
        formHandling.setFileEncoding(value);
        break;
      case EXPORT_STATIC_ENUMERATION:
        formHandling.setExportStaticEnumerationOption(value);
        break;
      case SEPARATOR:
        formHandling.setSeparator(value);
        break;
      case SEPARATOR_CHARACTER:
        formHandling.setSeparatorCharacter(value);
        break;
      case LIST_SEPARATOR:
        formHandling.setSeparatorOfList(value);
        break;
      case LIST_SEPARATOR_CHARACTER:
        formHandling.setSeparatorCharacterOfListValues(value);
        break;
      case STRING_DELIMITER:
        formHandling.setStringDelimiter(value);
        break;
      case DELIMITER:
        formHandling.setDelimiter(value);
        break;
      case LANGUAGE:
        // The value is expanded into a language-and-country form by the data-access helper, then
        // parsed into a locale before it is stored.
        formHandling.setLocale(
            AddonDisplayPolicy.parseLocaleFromXMLSchemaOrJava(
                AdixDataAccessUtils.getInstance().getLocaleAndCountryFromOnlyLanguage(value)));
        break;
      case DATE_FORMAT:
        formHandling.setDateFormat(value);
        break;
      case DATE_TIME_FORMAT:
        formHandling.setDateTimeFormat(value);
        break;
      case EXPORT_LABEL:
        // An exportLabel inside a primaryKey section sets the primary key option, and one inside a
        // foreignKey section sets the foreign key option. primaryKey is checked first, and a label
        // outside both sections is dropped.
        if (primaryKey) {
          formHandling.setPkExportLabelOption(value);
        } else if (foreignKey) {
          formHandling.setFkExportLabelOption(value);
        }
        break;
      case EXPORT_PERMALINK:
        // Permalink options follow the same primary-key-then-foreign-key routing as exportLabel.
        if (primaryKey) {
          formHandling.setPkPermalinkOption(value);
        } else if (foreignKey) {
          formHandling.setFkPermalinkOption(value);
        }
        break;
      case DEFAULT_MAPPING:
        formHandling.setDefaultExportMapping(value);
        break;
      case LOAD_IMPORT_MAPPING:
        formHandling.setLoadImportMapping(value);
        break;
      case IMPORT_PREFERENCES:
        formHandling.setImportPreference(value);
        break;
      case TABLE:
        // Table names are appended in document order. Duplicates are kept, and the list is never
        // cleared.
        selectedTables.add(value);
        break;
      case SELECT_ALL:
        formHandling.setSelectAllOption(value);
        break;
      case SELECTED_TABLES:
        // Hands over this handler's table list, so it includes every table that ended before this
        // point, even those from an earlier selectedTables block.
        formHandling.setSelectedTables(selectedTables);
        break;
      case TABLE_BORDER:
        // Template layout values go into the template format object held by the form handling
        // rather than into the form itself.
        formHandling.getTemplateFormat().setBorder(value);
        break;
      case EXPORT_WITH_TITLE:
        formHandling.getTemplateFormat().setExportTilte(value);
        break;
      case TITLE:
        formHandling.getTemplateFormat().setTitle(value);
        break;
      case EXPORT_WITH_SUBTITLE:
        formHandling.getTemplateFormat().setExportSubtilte(value);
        break;
      case SUBTITLE:
        formHandling.getTemplateFormat().setSubtitle(value);
        break;
      case ROW:
        // A row value goes to the first style that matches, in this order: title, but only if the
        // template is set to export a title; subtitle, under the same condition; column titles;
        // data. If the title style is open but the title is not exported, the value falls through
        // to the later checks and is dropped unless another style flag is also open.
        if (formHandling.getTemplateFormat().isExportTitle() && titleStyle) {
          formHandling.getTemplateFormat().getTitleFormatStyle().setRow(value);
        } else if (formHandling.getTemplateFormat().isExportSubtitle() && subtitleStyle) {
          formHandling.getTemplateFormat().getSubtitleFormatStyle().setRow(value);
        } else if (columnTitleStyle) {
          formHandling.getTemplateFormat().getColumnTitleFormatStyle().setRow(value);
        } else if (dataStyle) {
          formHandling.getTemplateFormat().getDataFormatStyle().setRow(value);
        }
        break;
      case COLUMN:
        // Column values use the same four-way routing as row.
        if (formHandling.getTemplateFormat().isExportTitle() && titleStyle) {
          formHandling.getTemplateFormat().getTitleFormatStyle().setColumn(value);
        } else if (formHandling.getTemplateFormat().isExportSubtitle() && subtitleStyle) {
          formHandling.getTemplateFormat().getSubtitleFormatStyle().setColumn(value);
        } else if (columnTitleStyle) {
          formHandling.getTemplateFormat().getColumnTitleFormatStyle().setColumn(value);
        } else if (dataStyle) {
          formHandling.getTemplateFormat().getDataFormatStyle().setColumn(value);
        }
        break;
      case FONT_NAME:
        String fontName = value;
        // An empty font name is replaced by a default chosen from the file extension already
        // stored by saveAsType: Arial when that extension counts as Excel 2003, otherwise Calibri.
        // A saveAsType element appearing after the styles does not change defaults already
        // applied.
        if (AddonStringUtils.isEmpty(fontName)) {
          if (FileUtils.getInstance().isExcel2003(formHandling.getFileExtension())) {
            fontName = "Arial";
          } else {
            fontName = "Calibri";
          }
        }
        // The resolved font name, whether given or defaulted, is routed to one style by the same
        // title, subtitle, column title, data order.
        if (formHandling.getTemplateFormat().isExportTitle() && titleStyle) {
          formHandling.getTemplateFormat().getTitleFormatStyle().setFontName(fontName);
        } else if (formHandling.getTemplateFormat().isExportSubtitle() && subtitleStyle) {
          formHandling.getTemplateFormat().getSubtitleFormatStyle().setFontName(fontName);
        } else if (columnTitleStyle) {
          formHandling.getTemplateFormat().getColumnTitleFormatStyle().setFontName(fontName);
        } else if (dataStyle) {
          formHandling.getTemplateFormat().getDataFormatStyle().setFontName(fontName);
        }
        break;
      case FONT_SIZE:
        String fontSize = value;
        // An empty font size defaults the same way, to "10" for an Excel 2003 extension and to
        // "11" otherwise. The size stays a string here.
        if (AddonStringUtils.isEmpty(fontSize)) {
          if (FileUtils.getInstance().isExcel2003(formHandling.getFileExtension())) {
            fontSize = "10";
          } else {
            fontSize = "11";
          }
        }
        // The size is routed with the same precedence as the font name.
        if (formHandling.getTemplateFormat().isExportTitle() && titleStyle) {
          formHandling.getTemplateFormat().getTitleFormatStyle().setFontSize(fontSize);
        } else if (formHandling.getTemplateFormat().isExportSubtitle() && subtitleStyle) {
          formHandling.getTemplateFormat().getSubtitleFormatStyle().setFontSize(fontSize);
        } else if (columnTitleStyle) {
          formHandling.getTemplateFormat().getColumnTitleFormatStyle().setFontSize(fontSize);
        } else if (dataStyle) {
          formHandling.getTemplateFormat().getDataFormatStyle().setFontSize(fontSize);
        }
        break;
      case FONT_STYLE_BOLD:
        // Bold, italic and underline pass the raw element text to the chosen style without
        // conversion.
        if (formHandling.getTemplateFormat().isExportTitle() && titleStyle) {
          formHandling.getTemplateFormat().getTitleFormatStyle().setBold(value);
        } else if (formHandling.getTemplateFormat().isExportSubtitle() && subtitleStyle) {
          formHandling.getTemplateFormat().getSubtitleFormatStyle().setBold(value);
        } else if (columnTitleStyle) {
          formHandling.getTemplateFormat().getColumnTitleFormatStyle().setBold(value);
        } else if (dataStyle) {
          formHandling.getTemplateFormat().getDataFormatStyle().setBold(value);
        }
        break;
      case FONT_STYLE_ITALIC:
        // Italic uses the same routing as bold.
        if (formHandling.getTemplateFormat().isExportTitle() && titleStyle) {
          formHandling.getTemplateFormat().getTitleFormatStyle().setItalic(value);
        } else if (formHandling.getTemplateFormat().isExportSubtitle() && subtitleStyle) {
          formHandling.getTemplateFormat().getSubtitleFormatStyle().setItalic(value);
        } else if (columnTitleStyle) {
          formHandling.getTemplateFormat().getColumnTitleFormatStyle().setItalic(value);
        } else if (dataStyle) {
          formHandling.getTemplateFormat().getDataFormatStyle().setItalic(value);
        }
        break;
      case FONT_STYLE_UNDERLINE:
        // Underline uses the same routing as bold.
        if (formHandling.getTemplateFormat().isExportTitle() && titleStyle) {
          formHandling.getTemplateFormat().getTitleFormatStyle().setUnderline(value);
        } else if (formHandling.getTemplateFormat().isExportSubtitle() && subtitleStyle) {
          formHandling.getTemplateFormat().getSubtitleFormatStyle().setUnderline(value);
        } else if (columnTitleStyle) {
          formHandling.getTemplateFormat().getColumnTitleFormatStyle().setUnderline(value);
        } else if (dataStyle) {
          formHandling.getTemplateFormat().getDataFormatStyle().setUnderline(value);
        }
        break;
      case FONT_COLOR:
        // An empty colour skips the palette lookup and leaves the style's font colour as it was. A
        // non-empty value is treated as a hex code and resolved through the shared colour palette.
        if (!AddonStringUtils.isEmpty(value)) {
          AdixColor fontColor = AdixColorPalette.getInstance().getColorByHexCode(value);
          if (formHandling.getTemplateFormat().isExportTitle() && titleStyle) {
            formHandling.getTemplateFormat().getTitleFormatStyle().setFontColor(fontColor);
          } else if (formHandling.getTemplateFormat().isExportSubtitle() && subtitleStyle) {
            formHandling.getTemplateFormat().getSubtitleFormatStyle().setFontColor(fontColor);
          } else if (columnTitleStyle) {
            formHandling.getTemplateFormat().getColumnTitleFormatStyle().setFontColor(fontColor);
          } else if (dataStyle) {
            formHandling.getTemplateFormat().getDataFormatStyle().setFontColor(fontColor);
          }
        }
        break;
      case BACKGROUND_COLOR:
        if (!AddonStringUtils.isEmpty(value)) {
          // Background colour is resolved the same way as font colour and likewise ignored when
          // empty.
          AdixColor bgColor = AdixColorPalette.getInstance().getColorByHexCode(value);
          if (formHandling.getTemplateFormat().isExportTitle() && titleStyle) {
            formHandling.getTemplateFormat().getTitleFormatStyle().setBackgroundColor(bgColor);
          } else if (formHandling.getTemplateFormat().isExportSubtitle() && subtitleStyle) {
            formHandling.getTemplateFormat().getSubtitleFormatStyle().setBackgroundColor(bgColor);
          } else if (columnTitleStyle) {
            formHandling.getTemplateFormat().getColumnTitleFormatStyle().setBackgroundColor(
                bgColor);
          } else if (dataStyle) {
            formHandling.getTemplateFormat().getDataFormatStyle().setBackgroundColor(bgColor);
          }
        }
        break;
      case TRANSFORM_CLASS:
        // setTransformer can throw AdixException, which this SAX callback cannot declare. It is
        // rethrown as a CustomSAXException that carries the user message; the original exception
        // is not attached as its cause.
        try {
          formHandling.setTransformer(value);
        } catch (AdixException ex) {
          throw new CustomSAXException(ex.getUserMessage());
        }
        break;
      case INCLUDE_REFERENCE_SHEET:
        // The reference sheet option is stored as the raw element text.
        formHandling.setIncludeReferenceSheet(value);
        break;
      // Node kinds without a case here, such as MAPPING_MODE and TEMPLATE, store nothing when they
      // end.
      default:
        break;
    }
  }
}
