/*
 * Builds a CSV export configuration from a saved interface preference, with an EBX table as the
 * source and CSV as the target. The parent class supplies the shared state: context, source and
 * target application beans, ebxTablePaths, exportViews and interfaceConfigurationBean. It drives
 * these hooks to get the preference name, load an application mapping and build the spec.
 * getConfigurationSpec resolves the EBX source table and copies the file options from the
 * preference into a CSVExportConfigurationSpec. It then applies an optional tabular export view
 * and sets datetime patterns, from the application mapping when one exists and otherwise from the
 * field mapping configuration.
 */
package com.valbenia.addon.adix.core.administrationspec.configuration;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.core.administrationspec.generation.CSVExportApplicationMappingHelperImpl;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.customviews.EBXCustomViewsUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.CSVExportDataExchangeHelperContext;
import com.valbenia.addon.dex.common.generation.ApplicationMappingHelperFactory;
import com.valbenia.addon.dex.common.generation.EBXTableHelperSpec;
import com.valbenia.addon.dex.common.generation.TableHelperFactory;
import com.valbenia.addon.dex.configuration.CSVExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.view.TabularView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An implementation of CSVImportExportDataExchangeHelperBasedOnPreference for CSV export.
 *
 * @see CSVImportDataExchangeHelperBasedOnPreference
 */
public final class CSVExportDataExchangeHelperBasedOnPreference
  extends
    CSVImportExportDataExchangeHelperBasedOnPreference<CSVExportDataExchangeHelperContext, EBXField, CSVField, EBXTable, CSVTable, CSVExportConfigurationSpec>
{
  /**
   * The preference name is read straight from the context with no fallback value.
   */
  @Override
  protected String getPreferenceName()
    throws DataExchangeException
  {
    return this.context.getPreferenceName();
  }

  @Override
  protected ApplicationMapping<EBXField, CSVField> getApplicationMapping()
    throws DataExchangeException
  {
    // The factory result is cast to the export implementation, so any other helper type fails here
    // with a ClassCastException.
    final CSVExportApplicationMappingHelperImpl applicationMappingHelper = (CSVExportApplicationMappingHelperImpl) ApplicationMappingHelperFactory
      .getApplicationMappingForCSVExportHelper();

    // The mapping is built from the preference's source and target applications, the EBX table
    // paths, the current dataset and the session locale.
    return applicationMappingHelper.getApplicationMapping(this.sourceApplicationByTypeBean, this.targetApplicationByTypeBean, this.ebxTablePaths,
      this.context.getCurrentDataset(), this.context.getSession(), this.context.getSession().getLocale());
  }

  @Override
  protected CSVExportConfigurationSpec getConfigurationSpec(final ApplicationMapping<EBXField, CSVField> applicationMapping)
    throws DataExchangeException
  {
    // always has value
    final EBXTable sourceTable = this.getSourceTable();

    // The target CSV table is passed as null because an export has no existing file to describe.
    final CSVExportConfigurationSpec configurationSpec = new CSVExportConfigurationSpec(sourceTable, null, this.context.getSession());
    // This is the general locale of the spec; the number-format locale is set separately below
    // from the preference language.
    configurationSpec.setLocale(this.context.getSession().getLocale());

    // set view only if one target view is defined.
    this.updateExportView(configurationSpec);

    // update additional parameters.
    this.updateFileExportConfigurationSpec(configurationSpec);

    // The encoding is overridden only when the preference defines one; otherwise the spec keeps
    // its own default.
    if (this.interfaceConfigurationBean.getFileEncoding() != null)
    {
      configurationSpec.setFileEncoding(this.interfaceConfigurationBean.getFileEncoding());
    }

    // The separator and delimiter always pass through getBlankCharacterForNullValue, while a null
    // encoding or list separator is simply skipped.
    configurationSpec.setSeparator(getBlankCharacterForNullValue(this.interfaceConfigurationBean.getSeparatorCharacter()));
    if (this.interfaceConfigurationBean.getListSeparatorCharacter() != null)
    {
      configurationSpec.setSeparatorUsedForValuesList(this.interfaceConfigurationBean.getListSeparatorCharacter());
    }
    configurationSpec.setDelimiter(getBlankCharacterForNullValue(this.interfaceConfigurationBean.getDelimiterCharacter()));
    // Controls whether the delimiter wraps only string values.
    configurationSpec.setDelimiterUsedForOnlyString(this.interfaceConfigurationBean.isDelimiterForStringOnlyUsed());

    // labels of primary and foreign keys according to user preference
    configurationSpec.setPrimaryKeyLabelExported(this.interfaceConfigurationBean.isLabelPrimaryKeyExported());
    // Foreign key labels, like primary key labels, are exported according to the preference flag.
    configurationSpec.setForeignKeyLabelExported(this.interfaceConfigurationBean.isLabelForeignKeyExported());
    // Enumeration values can likewise be exported as labels instead of raw values.
    configurationSpec.setEnumerationLabelExported(this.interfaceConfigurationBean.isEnumerationLabelExported());

    // The number-format locale is set only when a language is present, but the "used" flag below
    // is always copied. The flag can therefore be true while this method sets no locale.
    if (this.interfaceConfigurationBean.getLanguage() != null)
    {
      configurationSpec.setLocaleForNumberFormat(this.interfaceConfigurationBean.getLanguage());
    }
    configurationSpec.setLocaleForNumberFormatUsed(this.interfaceConfigurationBean.isLanguageUsed());

    // Records that reference the selected record can be exported along with it.
    configurationSpec.setDataReferencingSelectedRecordExported(this.interfaceConfigurationBean.isReferredDataToRecordExported());
    // Data from tables referenced by the exported table can also be added.
    configurationSpec.setDataFromReferencedTablesExported(this.interfaceConfigurationBean.isReferencedDataExported());

    // Without an application mapping, datetime patterns come from the field mapping configuration
    // of the source table, with a null target table.
    if (applicationMapping == null)
    {
      this.updateDatetimePatternsDefinedFieldMappingConfiguration(sourceTable, null, configurationSpec);
      return configurationSpec;
    }

    // With a mapping, the patterns are derived from its field mappings, which call back into
    // getCSVFieldByBean and updateDatetimePatterns.
    this.updateDatetimePatternsBasedFieldMapping(applicationMapping, sourceTable, null, configurationSpec);

    return configurationSpec;
  }

  /**
   * Looks up the source application bean in the DEX cache and lists that application's EBX tables
   * in the current dataset. It returns the table whose table node equals the context's current
   * table node. It throws the invalid-source-table error if the bean is missing, the list is null
   * or empty, or no table matches.
   */
  private EBXTable getSourceTable()
    throws DataExchangeException
  {
    final DEXApplicationBean applicationBean = DEXCacheFactory.getDEXCache().getApplicationTableReader()
      .getDEXApplicationBean(this.sourceApplicationByTypeBean.getApplication());
    if (applicationBean == null)
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTable());
    }
    final EBXTableHelperSpec tableHelperSpec = new EBXTableHelperSpec(applicationBean.getLogicalName(), this.context.getCurrentDataset(),
      this.context.getSession());
    final List<EBXTable> sourceTables = TableHelperFactory.getEBXTableHelper().getTables(tableHelperSpec);
    if (sourceTables == null || sourceTables.isEmpty())
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTable());
    }
    // find the table matching the current table node
    for (final EBXTable table : sourceTables)
    {
      // Null entries in the table list are skipped rather than treated as errors.
      if (table != null)
      {
        // Tables are matched by schema table node, not by path or name.
        if (this.context.getCurrentTable().getTableNode().equals(table.getTableNode()))
        {
          return table;
        }
      }
    }
  
    throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTable());
  }

  @Override
  protected boolean validateSourceTable(final EBXTable sourceTable, final TableMapping<EBXField, CSVField> tableMapping)
  {
    // The mapping's source table is cast to EBXTable, so a non-null table of another type throws a
    // ClassCastException.
    final EBXTable ebxTable = (EBXTable) tableMapping.getSourceTable();

    // A mapping is accepted only when its EBX table wraps the same AdaptationTable as the
    // context's current table; a null source table is rejected.
    return ebxTable != null && this.context.getCurrentTable().equals(ebxTable.getAdaptationTable());
  }

  @Override
  protected boolean validateTargetTable(final CSVTable targetTable, final TableMapping<EBXField, CSVField> tableMapping)
  {
    // target tables are never validated.
    return true;
  }

  @Override
  protected List<CSVField> getCSVFields(final EBXTable sourceTable, final CSVTable targetTable)
  {
    // no CSV fields are known for CSV export.
    return Collections.emptyList();
  }

  @Override
  protected CSVField getCSVField(final FieldMapping<EBXField, CSVField> fieldMapping)
  {
    // In an export, the CSV side is the target of each field mapping.
    return fieldMapping.getTargetField();
  }

  @Override
  protected void updateDatetimePatterns(final CSVExportConfigurationSpec configuration, final Map<Field, String> datetimePatterns)
  {
    // A null or empty map leaves any patterns already on the spec untouched instead of clearing
    // them.
    if (datetimePatterns == null || datetimePatterns.isEmpty())
    {
      return;
    }
    configuration.setDateTimePatterns(datetimePatterns);
  }

  @Override
  protected DEXTableMappingBean getDEXTableMappingBean(final EBXTable sourceTable, final CSVTable targetTable)
  {
    // The table mapping bean is looked up by the two applications and the formatted path of the
    // source table's AdaptationTable.
    return DEXCacheFactory.getDEXCache().getTableMappingTableReader().getDEXTableMappingBeansByCurrentTable(this.sourceApplicationByTypeBean,
      this.targetApplicationByTypeBean, sourceTable.getAdaptationTable().getTablePath().format());
  }

  @Override
  protected CSVField getCSVFieldByBean(final EBXTable sourceTable, final DEXFieldMappingBean fieldMappingBean, String datetimePattern)
    throws DataExchangeException
  {
    // A source table with no fields yields null before any cache lookup is made.
    if (sourceTable.getFields() == null || sourceTable.getFields().isEmpty())
    {
      return null;
    }

    // The source field bean is used only to derive a default pattern when the caller passes none.
    final DEXFieldBean sourceFieldBean = DEXCacheFactory.getDEXCache().getFieldTableReader().getDEXFieldBean(fieldMappingBean.getSourceField());
    // When no pattern is given, the default for the source field is used. If that is also empty,
    // no CSV field is produced, so such a mapping contributes nothing. For example, an empty
    // pattern with no default returns null, while a given pattern skips this branch and goes
    // straight to the target field.
    if (AddonStringUtils.isEmpty(datetimePattern))
    {
      final String tmpDatetimePattern = this.getDefaultDatetimePattern(sourceTable, sourceFieldBean);
      if (AddonStringUtils.isEmpty(tmpDatetimePattern))
      {
        return null;
      }
      // The target field bean must exist and have a non-empty name, since the CSV column is
      // created from it.
      final DEXFieldBean targetFieldBean = DEXCacheFactory.getDEXCache().getFieldTableReader().getDEXFieldBean(fieldMappingBean.getTargetField());
      if (targetFieldBean == null || AddonStringUtils.isEmpty(targetFieldBean.getName()))
      {
        return null;
      }
      return this.createCSVField(targetFieldBean, tmpDatetimePattern);
    }
    // The same target field check applies when an explicit pattern was supplied.
    final DEXFieldBean targetFieldBean = DEXCacheFactory.getDEXCache().getFieldTableReader().getDEXFieldBean(fieldMappingBean.getTargetField());
    if (targetFieldBean == null || AddonStringUtils.isEmpty(targetFieldBean.getName()))
    {
      return null;
    }

    return this.createCSVField(targetFieldBean, datetimePattern);
  }

  /**
   * Attaches a tabular view to the spec only when exportViews maps the spec's current table path
   * to a non-empty view id and that view loads. If any step fails, the method returns quietly and
   * leaves the spec without a view.
   */
  private void updateExportView(final CSVExportConfigurationSpec configurationSpec)
    throws DataExchangeException
  {
    if (this.exportViews == null || this.exportViews.isEmpty())
    {
      return;
    }

    final AdaptationTable currentTable = configurationSpec.getCurrentTable();
    if (currentTable == null)
    {
      return;
    }
    // Export views are keyed by the table path of the current table.
    final String exportViewId = this.exportViews.get(currentTable.getTablePath());
    if (AddonStringUtils.isEmpty(exportViewId))
    {
      return;
    }

    final TabularView tabularView = EBXCustomViewsUtils.INSTANCE.createTabularViewFromViewId(exportViewId, currentTable, this.context.getSession());
    if (tabularView == null)
    {
      // tabular view could not be loaded
      return;
    }

    // The bridge stores the view together with its id on the spec.
    ConfigurationSpecBridge.setTabularView(configurationSpec, tabularView, exportViewId);
  }

}
