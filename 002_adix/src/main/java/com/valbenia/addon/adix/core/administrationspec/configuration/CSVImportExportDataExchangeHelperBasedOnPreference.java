/*
 * Derives date and time patterns for CSV fields and pushes them into an import or export
 * configuration, with subclasses supplying how tables, fields and configurations are matched and
 * written. Two routes feed the same abstract updateDatetimePatterns hook. One reads table and
 * field mapping configuration beans from the DEX cache for the helper's interface. The other walks
 * an ApplicationMapping's table mappings and applies the first one whose source and target both
 * validate. getDefaultDatetimePattern picks a fallback pattern from a field's XML Schema type and
 * the CSV default options, using a path-to-field map that is filled lazily on first use and then
 * kept for the helper's lifetime.
 */
package com.valbenia.addon.adix.core.administrationspec.configuration;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.additionalconfiguration.CSVDefaultOptionValueBean;
import com.valbenia.addon.adix.core.cache.additionalconfiguration.DefaultOptionValueBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeHelperContext;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldAttribute;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaTypeName;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Generic over the context, source and target field and table types, and the configuration; TT is
 * not passed to the parent and appears only in the methods declared here.
 */
public abstract class CSVImportExportDataExchangeHelperBasedOnPreference<CT extends DataExchangeHelperContext, SC extends Field, TC extends Field, ST extends Table<SC>, TT extends Table<TC>,
        CF extends ConfigurationSpec<ST>>
        extends DataExchangeHelperBasedOnPreference<CT, SC, TC, ST, CF>
{
    /**
     * Schema fields keyed by their formatted path in the adaptation; filled by
     * initilizeEBXFieldPaths and read by getDefaultDatetimePattern.
     */
    private final Map<String, EBXField> ebxFieldByPath = new HashMap<String, EBXField>();
    /**
     * Set after the first fill attempt whatever its outcome, so the map is built at most once per
     * helper instance, and later calls with a different table reuse the first table's fields.
     */
    private boolean isEBXFieldByPathInitialized;

    /**
     * Update the configuration
     * 
     * @param sourceTable
     *            the source table
     * @param targetTable
     *            the target table
     * @param configuration
     *            the configuration need to update
     * @throws DataExchangeException
     *             {@link DataExchangeException}
     */
    protected final void updateDatetimePatternsDefinedFieldMappingConfiguration(final ST sourceTable, final TT targetTable,
            final CF configuration) throws DataExchangeException
    {
        // Without a table mapping for this source and target pair there are no configured patterns
        // to apply, so the configuration is left as is.
        final DEXTableMappingBean tableMappingBean = getDEXTableMappingBean(sourceTable, targetTable);
        if (tableMappingBean == null) {
            return;
        }

        // The table mapping configuration is chosen per interface, so the same table mapping can
        // carry different field settings for different interfaces.
        final DEXTableMappingConfigurationBean tableMappingConfigurationBean = DEXCacheFactory.getDEXCache()
                .getTableMappingConfigurationTableReader().getTableMappingConfigurationByInterface(this.interfaceBean, tableMappingBean);
        if (tableMappingConfigurationBean == null) {
            return;
        }
        // Formatted once and reused as the second half of the composite lookup for each field
        // mapping configuration below.
        final String pkTableMappingConfiguration = tableMappingConfigurationBean.getPrimaryKey().format();
        final List<DEXFieldMappingBean> fieldMappingBeans = DEXCacheFactory.getDEXCache().getFieldMappingTableReader()
                .getFieldMappingsByTableMapping(tableMappingBean);
        if (fieldMappingBeans == null || fieldMappingBeans.isEmpty()) {
            return;
        }

        final Map<Field, String> datetimePatterns = new HashMap<>();
        for (final DEXFieldMappingBean fieldMappingBean : fieldMappingBeans) {
            if (fieldMappingBean == null) {
                continue;
            }
            // Looks up each field's configuration by the field mapping key together with the table
            // mapping configuration key; field mappings with no configuration for this interface
            // are skipped.
            final DEXFieldMappingConfigurationBean fieldMappingConfigurationBean = DEXCacheFactory.getDEXCache()
                    .getFieldMappingConfigurationTableReader()
                    .getDEXFieldMappingConfigurationBean(fieldMappingBean.getPrimaryKey().format(), pkTableMappingConfiguration);
            if (fieldMappingConfigurationBean == null) {
                continue;
            }
            // The subclass resolves the CSV field and receives the configured pattern; only a
            // non-empty pattern on the returned field is kept, so a field whose configuration has
            // no pattern adds nothing.
            final CSVField csvField = getCSVFieldByBean(sourceTable, fieldMappingBean, fieldMappingConfigurationBean.getDateTimePattern());
            if (csvField != null && !AddonStringUtils.isEmpty(csvField.getDateFormatPattern())) {
                datetimePatterns.put(csvField, csvField.getDateFormatPattern());
            }
        }
        // Skipping the update when nothing was collected leaves the configuration untouched rather
        // than calling the hook with an empty map.
        if (datetimePatterns.isEmpty()) {
            return;
        }

        updateDatetimePatterns(configuration, datetimePatterns);
    }

    /**
     * Update the mapping of the fields in one table
     * 
     * @param applicationMapping
     *            {@link ApplicationMapping}
     * @param sourceTable
     *            the source table
     * @param targetTable
     *            the target table
     * @param configuration
     *            the configuration
     * @throws DataExchangeException
     *             {@link DataExchangeException}
     */
    protected final void updateDatetimePatternsBasedFieldMapping(final ApplicationMapping<SC, TC> applicationMapping, final ST sourceTable,
            final TT targetTable, final CF configuration) throws DataExchangeException
    {
        if (applicationMapping.getTableMappings() == null || applicationMapping.getTableMappings().isEmpty()) {
            return;
        }
        final Iterator<TableMapping<SC, TC>> tableMappings = applicationMapping.getTableMappings().iterator();
        while (tableMappings.hasNext()) {
            final TableMapping<SC, TC> tableMapping = tableMappings.next();
            // Table mappings without field mappings are passed over before the source and target
            // checks run.
            if (tableMapping != null && tableMapping.getFieldMappings() != null && !tableMapping.getFieldMappings().isEmpty()) {
                if (tableMapping.getSourceTable() == null || tableMapping.getTargetTable() == null) {
                    continue;
                }
                // Validation is left to the subclass; a mapping fails as soon as either side does
                // not match the tables passed in.
                final boolean isValidSourceTable = validateSourceTable(sourceTable, tableMapping);
                if (!isValidSourceTable) {
                    continue;
                }
                final boolean isValidTargetTable = validateTargetTable(targetTable, tableMapping);
                if (!isValidTargetTable) {
                    continue;
                }
                // CSV fields are fetched for the tables passed in, not for the mapping's own
                // tables, and then receive the patterns found in the mapping.
                final List<CSVField> csvFields = getCSVFields(sourceTable, targetTable);
                final Map<Field, String> datetimePatterns = getDateTimePatternsOfCSVFields(tableMapping.getFieldMappings().iterator(),
                        csvFields);
                updateDatetimePatterns(configuration, datetimePatterns);
                // Only the first table mapping that passes every check is applied; any later ones
                // are ignored.
                break;
            }
        }
    }

    /**
     * Collect the date time patterns defined by the field mappings
     * 
     * @param fieldMappings
     *            the field mappings of the table mapping
     * @param csvFields
     *            the CSV fields that receive the matching patterns
     * @return the date time pattern of each field
     */
    private Map<Field, String> getDateTimePatternsOfCSVFields(final Iterator<FieldMapping<SC, TC>> fieldMappings,
            final List<CSVField> csvFields)
    {
        // Keyed by the CSV field taken from each field mapping; a later mapping that yields an
        // equal field replaces the earlier pattern.
        final Map<Field, String> dateTimePatternDefinedFieldMappingConfiguration = new HashMap<>();
        while (fieldMappings.hasNext()) {
            final FieldMapping<SC, TC> fieldMapping = fieldMappings.next();
            if (fieldMapping == null) {
                continue;
            }
            final CSVField csvField = getCSVField(fieldMapping);
            if (csvField != null && !AddonStringUtils.isEmpty(csvField.getDateFormatPattern())) {
                dateTimePatternDefinedFieldMappingConfiguration.put(csvField, csvField.getDateFormatPattern());
            }
        }
        // With no patterns or no CSV fields to match against, the unfiltered map is returned as
        // is, so the result can hold fields that are not in csvFields.
        if (dateTimePatternDefinedFieldMappingConfiguration.isEmpty() || csvFields == null || csvFields.isEmpty()) {
            return dateTimePatternDefinedFieldMappingConfiguration;
        }
        // Keeps only patterns for fields present in csvFields and also writes each pattern onto
        // that list's field object. Example: mappings give A with dd/MM/yyyy and B with HH:mm, and
        // csvFields holds A and C; the result is just A, and A in the list now carries dd/MM/yyyy.
        final Map<Field, String> dateTimePatternOfSourceFields = new HashMap<>();
        for (final CSVField csvField : csvFields) {
            if (dateTimePatternDefinedFieldMappingConfiguration.containsKey(csvField)) {
                final String datetimePattern = dateTimePatternDefinedFieldMappingConfiguration.get(csvField);
                csvField.setDateFormatPattern(datetimePattern);
                dateTimePatternOfSourceFields.put(csvField, datetimePattern);
            }
        }
        return dateTimePatternOfSourceFields;
    }

    /**
     * Check the source table is valid for configuration
     * 
     * @param sourceTable
     *            the source table
     * @param tableMapping
     *            {@link TableMapping}
     * @return return true if valid and false if in-valid
     * @throws DataExchangeException
     *             {@link DataExchangeException}
     */
    protected abstract boolean validateSourceTable(final ST sourceTable, TableMapping<SC, TC> tableMapping) throws DataExchangeException;

    /**
     * Check the target table is valid for configuration
     * 
     * @param targetTable
     *            the target table
     * @param tableMapping
     *            {@link TableMapping}
     * @return return true if valid and false if in-valid
     */
    protected abstract boolean validateTargetTable(TT targetTable, TableMapping<SC, TC> tableMapping);

    /**
     * Get the list of {@link CSVField}
     * 
     * @param sourceTable
     *            the source table
     * @param targetTable
     *            the target table
     * @return the list of {@link CSVField}
     */
    protected abstract List<CSVField> getCSVFields(final ST sourceTable, final TT targetTable);

    /**
     * Get the {@link CSVField} of a field mapping
     * 
     * @param fieldMapping
     *            {@link FieldMapping}
     * @return the {@link CSVField}
     */
    protected abstract CSVField getCSVField(FieldMapping<SC, TC> fieldMapping);

    /**
     * Update the date time patterns of the configuration
     * 
     * @param configuration
     *            the configuration
     * @param dateTimePatterns
     *            the date time pattern of each field
     */
    protected abstract void updateDatetimePatterns(final CF configuration, final Map<Field, String> dateTimePatterns);

    /**
     * Get {@link DEXTableMappingBean}
     * 
     * @param sourceTable
     *            the source table
     * @param targetTable
     *            the target table
     * @return {@link DEXTableMappingBean}
     */
    protected abstract DEXTableMappingBean getDEXTableMappingBean(final ST sourceTable, final TT targetTable);

    /**
     * Get {@link CSVField}
     * 
     * @param sourceTable
     *            the source table
     * @param fieldMappingBean
     *            {@link DEXFieldMappingBean}
     * @param datetimePattern
     *            the date time pattern
     * @return {@link CSVField}
     * @throws DataExchangeException
     *             {@link DataExchangeException}
     */
    protected abstract CSVField getCSVFieldByBean(final ST sourceTable, final DEXFieldMappingBean fieldMappingBean,
            final String datetimePattern) throws DataExchangeException;

    /**
     * Create the {@link CSVField}
     * 
     * @param ebxFieldBean
     *            {@link DEXFieldBean}
     * @param datetimePattern
     *            date time pattern
     * @return {@link CSVField}
     * @throws DataExchangeException
     *             {@link DataExchangeException}
     */
    protected final CSVField createCSVField(final DEXFieldBean ebxFieldBean, final String datetimePattern) throws DataExchangeException
    {
        // Only no-source fields get an attribute; every other field is built with a null
        // attribute.
        final FieldAttribute fieldAttribute = ebxFieldBean.isNoSourceField() ? FieldAttribute.NO_SOURCE_FIELD : null;
        // The label is resolved with the locale of the helper context's session, so it depends on
        // the current session.
        final CSVField csvField = new CSVField(ebxFieldBean.getOrder(), ebxFieldBean.getName(),
                ebxFieldBean.getLabelOrName(this.context.getSession().getLocale()), fieldAttribute);
        // The pattern is set as given, including null.
        csvField.setDateFormatPattern(datetimePattern);
        return csvField;
    }

    /**
     * Get the default datetime pattern
     * 
     * @param ebxTable
     *            {@link EBXTable}
     * @param ebxFieldBean
     *            {@link DEXFieldBean}
     * @return the default date time pattern
     */
    protected final String getDefaultDatetimePattern(final EBXTable ebxTable, final DEXFieldBean ebxFieldBean)
    {
        // A missing bean or a field without a name yields no default.
        if (ebxFieldBean == null || AddonStringUtils.isEmpty(ebxFieldBean.getName())) {
            return null;
        }
        // Resolves the bean's path reference through the cache to get the path string that keys
        // ebxFieldByPath.
        final DEXPathBean fiedPathBean = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXPathBean(ebxFieldBean.getPath());
        if (fiedPathBean == null || AddonStringUtils.isEmpty(fiedPathBean.getPath())) {
            return null;
        }
        // Lazy one-time fill; the ebxTable argument only matters on the first call.
        if (!this.isEBXFieldByPathInitialized) {
            this.initilizeEBXFieldPaths(ebxTable);
            this.isEBXFieldByPathInitialized = true;
        }
        final EBXField ebxField = this.ebxFieldByPath.get(fiedPathBean.getPath());
        // Fields not found in the map or lacking a schema node have no default.
        if (ebxField == null || ebxField.getSchemaNode() == null) {
            return null;
        }
        // The pattern follows the field's XML Schema type: time, date and datetime have defaults,
        // and any other type returns null.
        final SchemaTypeName schemaTypeName = ebxField.getSchemaNode().getXsTypeName();
        if (SchemaTypeName.XS_TIME.equals(schemaTypeName)) {
            return "HH:mm:ss";
        }
        else if (SchemaTypeName.XS_DATE.equals(schemaTypeName)) {
            // For a date, a non-empty date format from the CSV default options wins; otherwise
            // MM-dd-yyyy is used, for example when no default option bean exists.
            CSVDefaultOptionValueBean csvDefaultOptionValueBean = null;
            final DefaultOptionValueBean bean = DEXCacheFactory.getDEXCache().getDefaultOptionImportExportTableReader()
                    .getDefaultOptionValue();
            if (bean != null) {
                csvDefaultOptionValueBean = bean.getCSVDefaultOptionValue();
            }

            if (csvDefaultOptionValueBean != null && !AddonStringUtils.isEmpty(csvDefaultOptionValueBean.getDateFormat())) {
                return csvDefaultOptionValueBean.getDateFormat();
            }
            else {
                return "MM-dd-yyyy";
            }
        }
        else if (SchemaTypeName.XS_DATETIME.equals(schemaTypeName)) {
            // Same lookup as for dates, but using the datetime format and falling back to a
            // pattern with a literal T between date and time.
            CSVDefaultOptionValueBean csvDefaultOptionValueBean = null;
            final DefaultOptionValueBean bean = DEXCacheFactory.getDEXCache().getDefaultOptionImportExportTableReader()
                    .getDefaultOptionValue();
            if (bean != null) {
                csvDefaultOptionValueBean = bean.getCSVDefaultOptionValue();
            }
            if (csvDefaultOptionValueBean != null && !AddonStringUtils.isEmpty(csvDefaultOptionValueBean.getDateTimeFormat())) {
                return csvDefaultOptionValueBean.getDateTimeFormat();
            }
            else {
                return "MM-dd-yyyy'T'HH:mm:ss";
            }
        }
        else {
            return null;
        }
    }

    /**
     * Fills ebxFieldByPath from the given table's fields or, when the table is null, from fields
     * generated for the context's session and current table. Entries whose field or schema node is
     * null are skipped, and a later field with the same path overwrites an earlier one. Any
     * exception is only logged at debug level, leaving the map partly filled or empty, and the
     * method returns normally.
     */
    private void initilizeEBXFieldPaths(final EBXTable ebxTable)
    {
        try {
            EBXTable tmpEBXTable = ebxTable;
            List<EBXField> ebxFields = null;
            if (tmpEBXTable == null) {
                ebxFields = DataAccessUtils.INSTANCE.generateEBXField(this.context.getSession(), this.context.getCurrentTable());
            }
            else {
                ebxFields = ebxTable.getFields();
            }
            if (ebxFields == null || ebxFields.isEmpty()) {
                return;
            }
            for (final EBXField ebxField : ebxFields) {
                if (ebxField == null || ebxField.getSchemaNode() == null) {
                    continue;
                }
                // Keys use the path in adaptation formatted as text, matching the path strings
                // looked up in getDefaultDatetimePattern.
                this.ebxFieldByPath.put(ebxField.getSchemaNode().getPathInAdaptation().format(), ebxField);
            }
        }
        catch (final DataExchangeException ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
            }
        }
        catch (final Exception ex) {
            // Checking the debug level first avoids building the error message when debug logging
            // is off.
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
    }

    /**
     * Maps null to an empty string and returns any other value, including an empty one, unchanged.
     */
    protected final String getBlankCharacterForNullValue(final String value)
    {
        if (value == null) {
            return "";
        }
        else {
            return value;
        }
    }
}
