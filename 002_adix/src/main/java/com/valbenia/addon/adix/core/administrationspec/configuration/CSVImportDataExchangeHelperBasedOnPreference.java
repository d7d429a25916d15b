/*
 * Builds a CSV import configuration from a saved interface preference, with a CSV table as the
 * source and the context's current EBX table as the target. getConfigurationSpec takes the first
 * CSV table of the source application and applies the imported file. It then copies the number
 * format, separators, encoding, delimiter, header rules and line return from
 * interfaceConfigurationBean, and attaches a new simulation spec. Datetime patterns come from the
 * application mapping when there is one, otherwise from the field mapping configuration.
 * getCSVFieldByBean finds CSV columns by both name and index and writes the chosen date pattern
 * onto them.
 */
package com.valbenia.addon.adix.core.administrationspec.configuration;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.core.administrationspec.generation.CSVImportApplicationMappingHelperImpl;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.CSVImportDataExchangeHelperContext;
import com.valbenia.addon.dex.common.generation.ApplicationMappingHelperFactory;
import com.valbenia.addon.dex.common.generation.CSVTableHelperSpec;
import com.valbenia.addon.dex.common.generation.TableHelperFactory;
import com.valbenia.addon.dex.configuration.CSVImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.DecimalSymbol;
import com.valbenia.addon.dex.configuration.LineReturnCharacters;
import com.valbenia.addon.dex.configuration.SimulationConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.List;
import java.util.Map;

/**
 * An implementation of CSVImportExportDataExchangeHelperBasedOnPreference for CSV import.
 *
 */
public final class CSVImportDataExchangeHelperBasedOnPreference
  extends
    CSVImportExportDataExchangeHelperBasedOnPreference<CSVImportDataExchangeHelperContext, CSVField, EBXField, CSVTable, EBXTable, CSVImportConfigurationSpec>
{
  @Override
  protected String getPreferenceName()
  {
    return this.context.getPreferenceName();
  }

  @Override
  protected ApplicationMapping<CSVField, EBXField> getApplicationMapping()
    throws DataExchangeException
  {
    // The factory result is cast to the import implementation, so any other helper type fails with
    // a ClassCastException.
    final CSVImportApplicationMappingHelperImpl applicationMappingHelper = (CSVImportApplicationMappingHelperImpl) ApplicationMappingHelperFactory
      .getApplicationMappingForCSVImportHelper();

    return applicationMappingHelper.getApplicationMapping(this.sourceApplicationByTypeBean, this.targetApplicationByTypeBean, this.ebxTablePaths,
      this.context.getCurrentDataset(), this.context.getSession(), this.context.getSession().getLocale());
  }

  @Override
  protected CSVImportConfigurationSpec getConfigurationSpec(final ApplicationMapping<CSVField, EBXField> applicationMapping)
    throws DataExchangeException
  {
    // always has value
    final CSVTable sourceTable = this.getSourceTable();

    // The current EBX table is the import target and the CSV table from getSourceTable is the
    // source.
    final CSVImportConfigurationSpec configurationSpec = new CSVImportConfigurationSpec(this.context.getCurrentTable(), sourceTable,
      this.context.getSession());

    // The imported file is applied before the preference options, which are then set on top of it.
    this.updateFileImportConfigurationSpec(this.context.getImportedFile(), configurationSpec);

    // decimal digits character
    if (DecimalSymbol.COMMA.getSymbol().equalsIgnoreCase(this.interfaceConfigurationBean.getNumberFormat()))
    {
      // Only the comma symbol is set explicitly, compared ignoring case; any other number format
      // leaves the spec's default decimal symbol.
      configurationSpec.setDecimalSymbol(DecimalSymbol.COMMA);
    }

    // A null separator or delimiter goes through getBlankCharacterForNullValue, while a null list
    // separator or encoding is skipped.
    configurationSpec.setSeparator(getBlankCharacterForNullValue(this.interfaceConfigurationBean.getSeparatorCharacter()));
    if (this.interfaceConfigurationBean.getListSeparatorCharacter() != null)
    {
      configurationSpec.setSeparatorUsedForValuesList(this.interfaceConfigurationBean.getListSeparatorCharacter());
    }
    if (this.interfaceConfigurationBean.getFileEncoding() != null)
    {
      configurationSpec.setFileEncoding(this.interfaceConfigurationBean.getFileEncoding());
    }
    configurationSpec.setDelimiter(getBlankCharacterForNullValue(this.interfaceConfigurationBean.getDelimiterCharacter()));
    configurationSpec.setDelimiterForOnlyStringUsed(this.interfaceConfigurationBean.isDelimiterForStringOnlyUsed());

    // The preference flag is inverted: headers are compared ignoring case unless case-sensitive
    // comparison is requested.
    configurationSpec.setHeaderComparedToIgnoreCase(!this.interfaceConfigurationBean.isSensitiveComparisionUsed());
    configurationSpec.setRedundantCharactersInHeaderRemoved(this.interfaceConfigurationBean.isRedundantCharactersRemoved());
    configurationSpec.setDataValidatedBeforeTransformation(this.interfaceConfigurationBean.isDataBeforeTransformationValidated());

    // When parse yields null, the spec keeps its existing line return setting.
    final LineReturnCharacters lineReturnCharacter = LineReturnCharacters.parse(this.interfaceConfigurationBean.getLineReturn());
    if (lineReturnCharacter != null)
    {
      configurationSpec.setLineReturnCharacters(lineReturnCharacter);
    }

    // Each call attaches a fresh, default simulation spec.
    ConfigurationSpecBridge.setSimulationSpec(configurationSpec, new SimulationConfigurationSpec());
    // without application mapping, use the datetime patterns of the field mapping configuration and return the spec.
    if (applicationMapping == null)
    {
      this.updateDatetimePatternsDefinedFieldMappingConfiguration(sourceTable, null, configurationSpec);
      return configurationSpec;
    }

    // otherwise derive the datetime patterns from the field mappings.
    this.updateDatetimePatternsBasedFieldMapping(applicationMapping, sourceTable, null, configurationSpec);

    return configurationSpec;
  }
  
  /**
   * Returns the first non-null CSV table of the source application. Unlike the export helper, it
   * does not match against the context. It throws the invalid-source-table error when the
   * application bean is missing, the table list is null or empty, or every entry is null.
   */
  private CSVTable getSourceTable() throws DataExchangeException
  {
    final DEXApplicationBean applicationBean = DEXCacheFactory.getDEXCache().getApplicationTableReader().getDEXApplicationBean(this.sourceApplicationByTypeBean.getApplication());
    if (applicationBean == null)
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTable());
    }
    // get all tables of the application by its logical name
    final CSVTableHelperSpec tableHelperSpec = new CSVTableHelperSpec(applicationBean.getLogicalName(), this.context.getSession());
    final List<CSVTable> sourceTables = TableHelperFactory.getCSVTableHelper().getTables(tableHelperSpec);
    if (sourceTables == null || sourceTables.isEmpty())
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTable());
    }

    // take the first non-null table
    for (CSVTable table : sourceTables)
    {
      if(table != null)
      {
        return table;
      }
    }
    throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTable()); 
  }

  @Override
  protected boolean validateSourceTable(final CSVTable sourceTable, final TableMapping<CSVField, EBXField> tableMapping)
    throws DataExchangeException
  {
    // isInstance is false for null, so a mapping without a CSV source table is rejected; otherwise
    // the table names must be equal.
    return CSVTable.class.isInstance(tableMapping.getSourceTable()) && sourceTable.getName().equals(((CSVTable) tableMapping.getSourceTable()).getName());
  }

  @Override
  protected boolean validateTargetTable(final EBXTable targetTable, final TableMapping<CSVField, EBXField> tableMapping)
  {
    // The target must be an EBX table whose AdaptationTable equals the context's current table; a
    // null table or adaptation table is rejected.
    final EBXTable ebxTable = (EBXTable) tableMapping.getTargetTable();

    return ebxTable != null && ebxTable.getAdaptationTable() != null && this.context.getCurrentTable().equals(ebxTable.getAdaptationTable());
  }

  @Override
  protected List<CSVField> getCSVFields(final CSVTable sourceTable, final EBXTable targetTable)
  {
    // For import, the candidate CSV fields are those of the source file table.
    return sourceTable.getFields();
  }

  @Override
  protected CSVField getCSVField(final FieldMapping<CSVField, EBXField> fieldMapping)
  {
    // In an import, the CSV side is the source of each field mapping.
    return fieldMapping.getSourceField();
  }

  @Override
  protected void updateDatetimePatterns(final CSVImportConfigurationSpec configuration, final Map<Field, String> datetimePatterns)
  {
    // A null or empty map leaves the spec's existing patterns unchanged.
    if (datetimePatterns == null || datetimePatterns.isEmpty())
    {
      return;
    }
    configuration.setDateTimePatterns(datetimePatterns);
  }

  @Override
  protected DEXTableMappingBean getDEXTableMappingBean(final CSVTable sourceTable, final EBXTable targetTable)
  {
    // The table mapping bean is looked up by the two applications, the current table's formatted
    // path and the CSV table name.
    return DEXCacheFactory.getDEXCache().getTableMappingTableReader().getCSVTableMappingBean(this.sourceApplicationByTypeBean,
      this.targetApplicationByTypeBean, this.context.getCurrentTable().getTablePath().format(), sourceTable.getName());
  }

  @Override
  protected CSVField getCSVFieldByBean(final CSVTable sourceTable, final DEXFieldMappingBean fieldMappingBean, String datetimePattern)
    throws DataExchangeException
  {
    if (sourceTable.getFields().isEmpty())
    {
      return null;
    }

    // find the matched resource field by field name and order
    final DEXFieldBean fieldBean = DEXCacheFactory.getDEXCache().getFieldTableReader().getDEXFieldBean(fieldMappingBean.getSourceField());
    // The source field bean must exist and have a non-empty name to be matched against the CSV
    // columns.
    if (fieldBean == null || AddonStringUtils.isEmpty(fieldBean.getName()))
    {
      return null;
    }
    for (CSVField field : sourceTable.getFields())
    {
      // Name and position must both match: a bean named price with order 3 matches only a CSV
      // field named price at index 3.
      if (field != null && fieldBean.getName().equals(field.getName()) && fieldBean.getOrder() == field.getIndex())
      {
        // With no explicit pattern, the default comes from the target field bean with a null
        // table. The matched field is returned even when no default exists, whereas the export
        // helper returns null in that case.
        if (AddonStringUtils.isEmpty(datetimePattern))
        {
          final String tmpDatetimePattern = this.getDefaultDatetimePattern(null, DEXCacheFactory.getDEXCache().getFieldTableReader().getDEXFieldBean(fieldMappingBean.getTargetField()));
          if (!AddonStringUtils.isEmpty(tmpDatetimePattern))
          {
            field.setDateFormatPattern(tmpDatetimePattern);
          }
          
          return field;
        }
        // The pattern is written onto the CSVField taken from the source table's own field list.
        field.setDateFormatPattern(datetimePattern);

        return field;
      }
    }

    // Reached when no CSV column matches both the name and the order.
    return null;
  }

  /**
   * Always reports true for import; the export helper keeps the parent's answer.
   */
  @Override
  protected boolean isValidatorUpdated()
  {
    return true;
  }
}
