package com.valbenia.addon.adix.core.common;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.schema.Path;
import com.valbenia.service.AccessPermission;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class provides Record Counter to estimate the number of records to export.
 *
 */
public final class EBXRecordCounter {

    /**
     * Read the estimated number of data records for each source table.
     *
     * @param dataExchangeSpec
     *            the data exchange spec
     * @return number of records by table path
     */
    public Map<Path, Long> estimate(DataExchangeSpec dataExchangeSpec) {
        // Keys are table paths, and each table is counted at most once.
        final Map<Path, Long> esimatedResult = new HashMap<>();

        // Get table mappings
        final ApplicationMapping applicationMapping = dataExchangeSpec.getApplicationMapping();

        // Get Table Filters
        final ConfigurationSpec configurationSpec = dataExchangeSpec.getConfigurationSpec();
        final List<EBXTable> sourceTables = configurationSpec.getSourceTables();
        final Map<EBXTable, TableFilter> sourceTableFilters = configurationSpec.getSourceTableFilters();

        // Only tables that have field mappings and are listed as source tables are counted.
        for (final Iterator iteratorTableMapping = applicationMapping.getTableMappings().iterator(); iteratorTableMapping.hasNext();) {
            final TableMapping<EBXField, Field> tableMapping = (TableMapping) iteratorTableMapping.next();
            // Skip if field mappings are empty
            if (tableMapping == null || tableMapping.getFieldMappings().isEmpty()) {
                continue;
            }

            final EBXTable ebxTable = (EBXTable) tableMapping.getSourceTable();
            // Skip if table is not export table
            if (!sourceTables.contains(ebxTable)) {
                continue;
            }

            // Skip if table is already added to list esimatedResult before
            if (esimatedResult.containsKey(ebxTable.getAdaptationTable().getTablePath())) {
                // Several mappings can share one source table. The first count is kept.
                continue;
            }

            // Skip the table whose visibility is hidden to the current user
            AccessPermission permissionSession = CommonUtils.getInstance().checkPermissionSession(configurationSpec.getSession(),
                    ebxTable.getAdaptationTable().getContainerAdaptation(), ebxTable.getTableNode());
            // A hidden table is left out of the map, so its count is absent rather than zero.
            if (permissionSession.isHidden()) {
                continue;
            }
            // Create request to count records on the table
            final Request request = ebxTable.getAdaptationTable().createRequest();
            // Apply filter on request if we have table filter is available
            final TableFilter tableFilter = sourceTableFilters.get(ebxTable);
            // Without a filter, every record of the table is counted.
            if (tableFilter == null) {
                esimatedResult.put(ebxTable.getAdaptationTable().getTablePath(),
                        (long) CommonUtils.getInstance().getNumberOfRecords(request));
            } else {
                // Check predicate
                if (CommonUtils.getInstance().validPredicate(tableFilter)) {
                    // The predicate and the adaptation filter apply together when both are set. A
                    // predicate that fails validPredicate is ignored rather than rejected.
                    request.setXPathFilter(tableFilter.getPredicate());
                }
                // Check adaptation filter
                if (tableFilter.getAdaptationFilter() != null) {
                    request.setSpecificFilter(tableFilter.getAdaptationFilter());
                }

                esimatedResult.put(ebxTable.getAdaptationTable().getTablePath(),
                        (long) CommonUtils.getInstance().getNumberOfRecords(request));
            }

        }

        return esimatedResult;
    }

    /**
     * Find the current total number of records of the current table in the given data exchange spec.
     *
     * @param dataExchangeSpec
     *            the data exchange spec
     * @return the current total number of records for the current table
     */
    public long estimateNumberOfRecordsOfCurrentTable(DataExchangeSpec dataExchangeSpec) {
        // Zero for any missing input, so callers cannot tell an empty table from a missing spec.
        if ((dataExchangeSpec == null) || (dataExchangeSpec.getConfigurationSpec() == null)) {
            return 0;
        }
        final AdaptationTable currentTable = dataExchangeSpec.getConfigurationSpec().getCurrentTable();
        if (null == currentTable) {
            return 0;
        }

        final Map<Path, Long> numberOfRecordsByTablePath = this.estimate(dataExchangeSpec);
        if ((numberOfRecordsByTablePath == null) || numberOfRecordsByTablePath.isEmpty()) {
            return 0;
        }

        final Long numberOfRecordsOfCurrentTable = numberOfRecordsByTablePath.get(currentTable.getTablePath());
        // Also zero when the current table is hidden, has no field mappings or is not a source
        // table.
        return numberOfRecordsOfCurrentTable == null ? 0 : numberOfRecordsOfCurrentTable;

    }

    /**
     * Find the total number of records in the given data exchange spec for all current table.
     *
     * @param dataExchangeSpec
     *            the data exchange spec
     * @return the number of records
     */
    public long estimateNumberOfRecords(DataExchangeSpec dataExchangeSpec) {
        if ((dataExchangeSpec == null) || (dataExchangeSpec.getConfigurationSpec() == null)) {
            return 0;
        }

        // Get table and number of records from map to get the total number of records
        final Map<Path, Long> numberOfRecordsByTablePath = this.estimate(dataExchangeSpec);
        // The sum over all counted tables. Hidden or skipped tables add nothing.
        return CommonUtils.getInstance().calculateTotalOfRecords(numberOfRecordsByTablePath);
    }
}
