/*
 * Turns the export preferences stored for an interface into a SpreadsheetExportConfigurationSpec
 * that the data exchange layer can run. getConfigurationSpec drives the work: it resolves the
 * source tables, copies export flags from interfaceConfigurationBean, sets the file format and
 * validation severities, and applies per-table export views. For non-schema instances it also adds
 * the referencing flags and the cell styles. The fields it reads (context, ebxTablePaths,
 * exportViews, interfaceBean, interfaceConfigurationBean and the application beans) are inherited
 * from DataExchangeHelperBasedOnPreference and shared by every method here.
 */
package com.valbenia.addon.adix.core.administrationspec.configuration;

import com.onwbp.base.text.Severity;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.addon.adix.core.administrationspec.generation.SpreadsheetExportApplicationMappingHelperImpl;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXStyleBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationBean;
import com.valbenia.addon.adix.core.customviews.EBXCustomViewsUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.SpreadsheetExportDataExchangeHelperContext;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.dex.common.generation.ApplicationMappingHelperFactory;
import com.valbenia.addon.dex.common.generation.EBXTableHelperSpec;
import com.valbenia.addon.dex.common.generation.TableHelperFactory;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.DataFormat;
import com.valbenia.addon.dex.configuration.DataPosition;
import com.valbenia.addon.dex.configuration.DataTemplate;
import com.valbenia.addon.dex.configuration.FontStyle;
import com.valbenia.addon.dex.configuration.SpreadsheetExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.SpreadsheetExportTemplate;
import com.valbenia.addon.dex.configuration.SpreadsheetFileFormat;
import com.valbenia.addon.dex.configuration.SubtitleTemplate;
import com.valbenia.addon.dex.configuration.TitleTemplate;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.view.TabularView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The helper for spreadsheet export configuration spec.
 *
 */
public final class SpreadsheetExportDataExchangeHelperBasedOnPreference
    extends DataExchangeHelperBasedOnPreference<SpreadsheetExportDataExchangeHelperContext, EBXField, SpreadsheetField, EBXTable, SpreadsheetExportConfigurationSpec> {

  @Override
  protected String getPreferenceName() throws DataExchangeException {
    // The preference name comes straight from the export context and is not looked up or checked
    // here.
    return context.getPreferenceName();
  }

  @Override
  protected ApplicationMapping<EBXField, SpreadsheetField> getApplicationMapping()
      throws DataExchangeException {
    // The factory result is cast to the spreadsheet export implementation, so a factory that
    // returns any other helper type fails with a ClassCastException. The mapping is built from the
    // source and target applications, the selected table paths, and the current dataset, session
    // and session locale.
    SpreadsheetExportApplicationMappingHelperImpl applicationMappingHelper = (SpreadsheetExportApplicationMappingHelperImpl) ApplicationMappingHelperFactory
        .getApplicationMappingForSpreadsheetExportHelper();
    return applicationMappingHelper.getApplicationMapping(sourceApplicationByTypeBean,
                                                          targetApplicationByTypeBean,
                                                          ebxTablePaths,
                                                          context.getCurrentDataset(),
                                                          context.getSession(),
                                                          context.getSession().getLocale());
  }

  @Override
  protected SpreadsheetExportConfigurationSpec getConfigurationSpec(
                                                                    ApplicationMapping<EBXField, SpreadsheetField> applicationMapping)
      throws DataExchangeException {
    // Resolving source tables first means an invalid selection throws before any part of the spec
    // is built.
    List<EBXTable> sourceTables = getSourceTables();
    SpreadsheetExportConfigurationSpec configurationSpec = new SpreadsheetExportConfigurationSpec(
                                                                                                  context
                                                                                                      .getCurrentDataset(),
                                                                                                  sourceTables,
                                                                                                  new HashMap<>(),
                                                                                                  context
                                                                                                      .getSession());
    configurationSpec.setLocale(context.getSession().getLocale());
    // The current table is set only when the context has one, and updateExportViews later relies
    // on it to choose the single tabular view.
    if (context.getCurrentTable() != null) {
      ConfigurationSpecBridge.setCurrentTable(configurationSpec, context.getCurrentTable());
    }

    updateFileExportConfigurationSpec(configurationSpec);
    configurationSpec
        .setIgnoredFieldExported(interfaceConfigurationBean.isIgnoredFieldExported());
    configurationSpec
        .setPrimaryKeyLabelExported(interfaceConfigurationBean.isLabelPrimaryKeyExported());
    configurationSpec
        .setPrimaryKeyPermalinkExported(interfaceConfigurationBean.isPermalinkPrimaryKeyExported());
    configurationSpec
        .setForeignKeyLabelExported(interfaceConfigurationBean.isLabelForeignKeyExported());
    configurationSpec
        .setForeignKeyPermalinkExported(interfaceConfigurationBean.isPermalinkForeignKeyExported());
    configurationSpec
        .setEnumerationLabelExported(interfaceConfigurationBean.isEnumerationLabelExported());
    configurationSpec.setEnumerationsExported(interfaceConfigurationBean.isStaticEnumerationExported());

    // Only a save-as type that parses to an XLS extension switches the format to EXCEL2003. A null
    // parse result or any other extension keeps the spec's own default. This must run before
    // updateTableFormatStyle, which reads the file format to choose default fonts.
    FileExtension fileExtension = FileExtension.parse(interfaceConfigurationBean.getSaveAsType());
    if (fileExtension != null && fileExtension.isXLS()) {
      configurationSpec.setFileFormat(SpreadsheetFileFormat.EXCEL2003);
    }

    configurationSpec
        .setReferenceSheetIncluded(interfaceConfigurationBean.isReferenceSheetIncluded());
    configurationSpec.setBaseURL("");

    // The set holds one entry per enabled message flag and is passed on empty when none of the
    // three flags is set.
    Set<Severity> severities = new HashSet<Severity>();
    if (interfaceConfigurationBean.isInfoMessageExported()) {
      severities.add(Severity.INFO);
    }
    if (interfaceConfigurationBean.isWarningMessageExported()) {
      severities.add(Severity.WARNING);
    }
    if (interfaceConfigurationBean.isErrorMessageExported()) {
      severities.add(Severity.ERROR);
    }
    configurationSpec.setSeveritiesOfValidationMessages(severities);
    // Export views apply to every kind of instance. The early return below for schema instances
    // skips the referencing-data flags and the spreadsheet template, so those keep the spec
    // defaults.
    updateExportViews(sourceTables, configurationSpec);
    if (isSchemaInstance()) {
      return configurationSpec;
    }
    configurationSpec.setDataReferencingSelectedRecordExported(interfaceConfigurationBean
        .isReferredDataToRecordExported());
    configurationSpec
        .setDataFromReferencedTablesExported(interfaceConfigurationBean.isReferencedDataExported());
    updateTableFormatStyle(sourceTables, configurationSpec);
    return configurationSpec;
  }

  /**
   * The same invalid-source-table error is thrown in four cases: no selected paths, no cached
   * application bean, no tables from the table helper, or no table left after filtering.
   */
  private List<EBXTable> getSourceTables() throws DataExchangeException {
    if (ebxTablePaths == null || ebxTablePaths.isEmpty()) {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTable());
    }
    DEXApplicationBean applicationBean = DEXCacheFactory.getDEXCache()
        .getApplicationTableReader()
        .getDEXApplicationBean(sourceApplicationByTypeBean.getApplication());
    if (applicationBean == null) {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTable());
    }
    EBXTableHelperSpec tableHelperSpec = new EBXTableHelperSpec(applicationBean.getLogicalName(),
                                                                context.getCurrentDataset(),
                                                                context.getSession());
    List<EBXTable> sourceTables = TableHelperFactory.getEBXTableHelper().getTables(tableHelperSpec);
    if (sourceTables == null || sourceTables.isEmpty()) {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTable());
    }
    //only retain the source tables
    Iterator<EBXTable> tmpTables = sourceTables.iterator();
    while (tmpTables.hasNext()) {
      EBXTable ebxTable = tmpTables.next();
      // The list returned by the table helper is filtered in place through the iterator, which
      // avoids a ConcurrentModificationException. Null entries, entries without an adaptation
      // table, and tables whose path is not selected are dropped. Example: with tables A, B, C
      // returned and paths {A, C} selected, the result is A, C in their original order.
      if (ebxTable == null
          || ebxTable.getAdaptationTable() == null
          || !ebxTablePaths.contains(ebxTable.getAdaptationTable()
              .getTablePath())) {
        tmpTables.remove();
      }
    }
    if (sourceTables.isEmpty()) {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTable());
    }
    return sourceTables;
  }

  /**
   * Styles come only from the first source table's mapping configuration, even when several tables
   * are exported. A missing table, table mapping or mapping configuration returns without setting
   * any template, which leaves the spec's template untouched.
   */
  private void updateTableFormatStyle(List<EBXTable> sourceTables,
                                      SpreadsheetExportConfigurationSpec configurationSpec)
      throws DataExchangeException {
    EBXTable ebxTable = sourceTables.get(0);
    if (ebxTable == null || ebxTable.getAdaptationTable() == null) {
      return;
    }
    DEXTableMappingBean tableMappingBean = DEXCacheFactory
        .getDEXCache()
        .getTableMappingTableReader()
        .getDEXTableMappingBeansByCurrentTable(interfaceBean,
                                               ebxTable.getAdaptationTable()
                                                   .getTablePath()
                                                   .format());
    if (tableMappingBean == null) {
      return;
    }
    DEXTableMappingConfigurationBean tableMappingConfigurationBean = DEXCacheFactory
        .getDEXCache()
        .getTableMappingConfigurationTableReader()
        .getTableMappingConfigurationByInterface(interfaceBean, tableMappingBean);

    if (tableMappingConfigurationBean == null) {
      return;
    }

    // Only the EXCEL2007 format selects the newer default font and size. Every other format,
    // including EXCEL2003, falls back to the older defaults in getDataTemplateFromStyleBean.
    boolean excel2007 = SpreadsheetFileFormat.EXCEL2007
        .equals(configurationSpec.getFileFormat());
    SpreadsheetExportTemplate spreadsheetExportTemplate = new SpreadsheetExportTemplate();
    spreadsheetExportTemplate.setTitleTemplate(getTitleTemplate(tableMappingConfigurationBean,
                                                                excel2007));
    spreadsheetExportTemplate.setSubtitleTemplate(getSubtitleTemplate(tableMappingConfigurationBean,
                                                                      excel2007));
    spreadsheetExportTemplate.setColumnTitleTemplate(getColumnTitleDataTemplate(tableMappingConfigurationBean,
                                                                                excel2007));
    spreadsheetExportTemplate.setDataTemplate(getDataContentTemplate(tableMappingConfigurationBean,
                                                                     excel2007));
    configurationSpec.setSpreadsheetTemplate(spreadsheetExportTemplate);
  }

  /**
   * The title text and its export flag are copied as stored. The style is looked up in the style
   * cache by the configured title style, and a missing style yields the default data template.
   */
  private TitleTemplate getTitleTemplate(DEXTableMappingConfigurationBean tableMappingConfigurationBean,
                                         boolean excel2007)
      throws DataExchangeException {
    TitleTemplate titleTemplate = new TitleTemplate();
    titleTemplate.setTitle(tableMappingConfigurationBean.getTitle());
    titleTemplate.setTitleExported(tableMappingConfigurationBean.isTitleExported());
    DEXStyleBean titleStyleBean = DEXCacheFactory.getDEXCache()
                                                 .getStyleTableReader()
                                                 .getDEXStylePreferenceBean(tableMappingConfigurationBean.getTitleStyle());
    titleTemplate.setDataTemplate(getDataTemplateFromStyleBean(titleStyleBean, excel2007));
    return titleTemplate;
  }

  /**
   * Works like getTitleTemplate but reads the subtitle text, the subtitle export flag and the
   * subtitle style.
   */
  private SubtitleTemplate getSubtitleTemplate(
                                               DEXTableMappingConfigurationBean tableMappingConfigurationBean,
                                               boolean excel2007)
      throws DataExchangeException {
    SubtitleTemplate subtitleTemplate = new SubtitleTemplate();
    subtitleTemplate.setSubtitle(tableMappingConfigurationBean.getSubtitle());
    subtitleTemplate.setSubtitleExported(tableMappingConfigurationBean.isSubtitleExported());
    DEXStyleBean subtitleStyleBean = DEXCacheFactory.getDEXCache()
                                                    .getStyleTableReader()
                                                    .getDEXStylePreferenceBean(tableMappingConfigurationBean.getSubtitleStyle());
    subtitleTemplate.setDataTemplate(getDataTemplateFromStyleBean(subtitleStyleBean, excel2007));
    return subtitleTemplate;
  }
  
  /**
   * The column header row carries only a data template, with no text or export flag, and it is
   * built from the configured column title style.
   */
  private DataTemplate getColumnTitleDataTemplate(
                                                  DEXTableMappingConfigurationBean tableMappingConfigurationBean,
                                                  boolean excel2007)
      throws DataExchangeException {
    DEXStyleBean columnTitleStyleBean = DEXCacheFactory.getDEXCache()
                                                       .getStyleTableReader()
                                                       .getDEXStylePreferenceBean(tableMappingConfigurationBean.getColumnTitleStyle());
    return getDataTemplateFromStyleBean(columnTitleStyleBean, excel2007);
  }
  
  /**
   * The template for data cells is resolved from the configured data style in the same way as the
   * column title template.
   */
  private DataTemplate getDataContentTemplate(
                                                  DEXTableMappingConfigurationBean tableMappingConfigurationBean,
                                                  boolean excel2007)
      throws DataExchangeException {
      DEXStyleBean dataContentStyleBean = DEXCacheFactory.getDEXCache()
                                                         .getStyleTableReader()
                                                         .getDEXStylePreferenceBean(tableMappingConfigurationBean.getDataStyle());
    return getDataTemplateFromStyleBean(dataContentStyleBean, excel2007);
  }
  
  /**
   * Converts one cached style into a DataTemplate and is shared by the title, subtitle, column
   * title and data templates. A null style returns the default template from DataAccessUtils, so
   * callers never receive null from this method.
   */
  private DataTemplate getDataTemplateFromStyleBean(
                                                    DEXStyleBean titleStyleBean,
                                                    boolean excel2007)
      throws DataExchangeException {
    if (titleStyleBean == null) {
      return DataAccessUtils.INSTANCE.getDefaultDataTemplate();
    }
    DataTemplate dataTemplate = new DataTemplate();
    // Row and column are each shifted up by one before use. Example: a style with row 0 and column
    // 2 gives DataPosition(1, 3).
    DataPosition titleDataPosition = new DataPosition(titleStyleBean.getRow() + 1,
                                                      titleStyleBean.getColumn() + 1);
    dataTemplate.setDataPosition(titleDataPosition);

    DataFormat dataFormat = new DataFormat();
    String backgroundColor = titleStyleBean.getBackgroundColor();
    // An empty background colour falls back to white and an empty font colour to black, so
    // DataFormat always receives a colour string.
    if (AddonStringUtils.isEmpty(backgroundColor)) {
      backgroundColor = "#FFFFFF";
    }
    dataFormat.setBackgroundColor(backgroundColor);

    String fontColor = titleStyleBean.getFontColor();
    if (AddonStringUtils.isEmpty(fontColor)) {
      fontColor = "#000000";
    }
    dataFormat.setFontColor(fontColor);

    String fontName = titleStyleBean.getFontName();
    if (AddonStringUtils.isEmpty(fontName)) {
      // An empty font name falls back by format: Calibri for EXCEL2007, otherwise Arial.
      fontName = excel2007 ? "Calibri" : "Arial";
    }
    dataFormat.setFontName(fontName);

    int fontSize = titleStyleBean.getFontSize();
    // A size of zero or below is treated as unset. Example: fontSize 0 with excel2007 false gives
    // size 10, and with excel2007 true gives 11.
    if (fontSize <= 0) {
      fontSize = excel2007 ? 11 : 10;
    }
    dataFormat.setFontSize(fontSize);

    // Styles are added in bold, italic, underlined order, and the list stays empty when none of
    // the three flags is set.
    List<FontStyle> fontStyles = new ArrayList<FontStyle>();
    if (titleStyleBean.isBold()) {
      fontStyles.add(FontStyle.BOLD);
    }
    if (titleStyleBean.isItalic()) {
      fontStyles.add(FontStyle.ITALIC);
    }
    if (titleStyleBean.isUnderline()) {
      fontStyles.add(FontStyle.UNDERLINED);
    }
    dataFormat.setFontStyles(fontStyles);
    dataTemplate.setDataFormat(dataFormat);
    return dataTemplate;
  }

  /**
   * Maps each source table to its configured export view id, keyed in exportViews by table path.
   * The LinkedHashMap keeps the source table order. A full TabularView is built only when exactly
   * one source table is exported and it is the current table.
   */
  private void updateExportViews(List<EBXTable> sourceTables,
                                 SpreadsheetExportConfigurationSpec configurationSpec)
      throws DataExchangeException {
    // With no export views configured, no source tabular views map is set on the spec, not even an
    // empty one.
    if (exportViews == null || exportViews.isEmpty()) {
      return;
    }
    String currentExportViewId = "";
    Map<EBXTable, String> sourceTabularViews = new LinkedHashMap<EBXTable, String>();
    for (EBXTable exbTable : sourceTables) {
      // Tables without an adaptation table, or without a non-empty view id for their path, are
      // left out of the map and keep the default view.
      if (exbTable == null || exbTable.getAdaptationTable() == null) {
        continue;
      }
      Path ebxTablePath = exbTable.getAdaptationTable().getTablePath();
      String exportViewId = exportViews.get(ebxTablePath);
      if (AddonStringUtils.isEmpty(exportViewId)) {
        continue;
      }
      sourceTabularViews.put(exbTable, exportViewId);
      // The current view id is chosen only for a single-table export whose path equals the current
      // table's path. With two or more source tables it stays empty, and the tabular view step
      // below is skipped.
      if (sourceTables.size() == 1
          && configurationSpec.getCurrentTable() != null
          && ebxTablePath.equals(configurationSpec.getCurrentTable()
              .getTablePath())) {
        currentExportViewId = exportViewId;
      }
    }
    // The map of source views is stored before the current-view check, so it applies even when no
    // current tabular view is created.
    ConfigurationSpecBridge
        .setSourceTabularViews(configurationSpec, sourceTabularViews);
    if (configurationSpec.getCurrentTable() == null
        || AddonStringUtils.isEmpty(currentExportViewId)) {
      return;
    }
    TabularView currentTabularView = EBXCustomViewsUtils.INSTANCE
        .createTabularViewFromViewId(currentExportViewId,
                                     configurationSpec.getCurrentTable(),
                                     context.getSession());
    // If no view can be created from the id, the spec keeps the source view map but gets no
    // current tabular view or view id.
    if (currentTabularView != null) {
      ConfigurationSpecBridge.setTabularView(configurationSpec,
                                             currentTabularView,
                                             currentExportViewId);
    }
  }

}
