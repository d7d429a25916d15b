/*
 * Gives code outside this package static access to protected and package-level operations of the
 * configuration spec classes, and builds requests and tabular views from a service context. Most
 * methods forward directly to one getter or setter of a spec. The import-spec helpers check the
 * runtime type against the CSV and spreadsheet import specs and act only on those two. The request
 * and view builders handle a single record (hierarchy node, occurrence page or toolbar) by
 * filtering the record's container table on that record's XPath predicate; table and selection
 * calls reuse the request the context already holds.
 */
package com.valbenia.addon.dex.configuration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.dex.common.DataExchangeServiceContext;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.view.TabularView;
import com.valbenia.view.TabularViewHelper;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Behaves as bridge between {@link ConfigurationSpec} and external API.
 * <p>
 * There are some parts that should not be released to the open API. This is simply done be a method call on ConfigurationSpecBridge.
 */
public final class ConfigurationSpecBridge
{
    /**
     * Only static methods are offered, so no instance is ever created.
     */
    private ConfigurationSpecBridge()
    {
    }

    public static void setTargetDataSet( TransferConfigurationSpec transferConfigurationSpec, Adaptation targetDataSet )
    {
        transferConfigurationSpec.setTargetDataset(targetDataSet);
    }

    public static void setSourceTables( TransferConfigurationSpec transferConfigurationSpec, List<EBXTable> tables )
    {
        transferConfigurationSpec.setSourceTables(tables);
    }

    public static void setSourceTableFilters( TransferConfigurationSpec transferConfigurationSpec, Map<EBXTable, TableFilter> filterMap )
    {
        transferConfigurationSpec.setSourceTableFilters(filterMap);
    }

    /**
     * Overload for XML export specs; which overload runs is chosen at compile time from the
     * declared type of the first argument.
     */
    public static void setSourceTableFilters( XMLExportConfigurationSpec exportXMLConfigurationSpec, Map<EBXTable, TableFilter> filterMap )
    {
        exportXMLConfigurationSpec.setSourceTableFilters(filterMap);
    }

    public static TabularView getTabularView( SQLExportConfigurationSpec exportSQLConfigurationSpec )
    {
        return exportSQLConfigurationSpec.getTabularView();
    }

    public static TabularView getTabularView( FileExportConfigurationSpec exportFileConfigurationSpec )
    {
        return exportFileConfigurationSpec.getTabularView();
    }

    public static TabularView getTabularView( TransferConfigurationSpec transferConfigurationSpec )
    {
        return transferConfigurationSpec.getTabularView();
    }

    public static void setTabularView( FileExportConfigurationSpec exportFileConfigurationSpec, TabularView tabularView, String tabularViewId )
    {
        // The view and its identifier are stored in one call; getExportedViewId at the end reads
        // the identifier back.
        exportFileConfigurationSpec.setTabularView(tabularView);
        exportFileConfigurationSpec.setExportedViewId(tabularViewId);
    }

    public static SimulationConfigurationSpec getSimulationSpec( FileImportConfigurationSpec<?> importFileConfigurationSpec )
    {
        // For CSV and spreadsheet specs the stored simulation spec is returned as-is, which is
        // null if it was never set.
        if (CSVImportConfigurationSpec.class.isInstance(importFileConfigurationSpec))
        {
            return ((CSVImportConfigurationSpec) importFileConfigurationSpec).getSimulationSpec();
        }
        if (SpreadsheetImportConfigurationSpec.class.isInstance(importFileConfigurationSpec))
        {
            return ((SpreadsheetImportConfigurationSpec) importFileConfigurationSpec).getSimulationSpec();
        }

        // Any other import spec gets a new default instance that is not stored, so changes made to
        // it are not kept by the spec.
        return new SimulationConfigurationSpec();
    }

    public static void setSimulationSpec( FileImportConfigurationSpec<?> importFileConfigurationSpec, SimulationConfigurationSpec simulationConfigurationSpec )
    {
        // Two separate type checks; an import spec of any other type is left unchanged.
        if (CSVImportConfigurationSpec.class.isInstance(importFileConfigurationSpec))
        {
            ((CSVImportConfigurationSpec) importFileConfigurationSpec).setSimulationSpec(simulationConfigurationSpec);
        }
        if (SpreadsheetImportConfigurationSpec.class.isInstance(importFileConfigurationSpec))
        {
            ((SpreadsheetImportConfigurationSpec) importFileConfigurationSpec).setSimulationSpec(simulationConfigurationSpec);
        }
    }

    public static TabularView generateTabularViewByRequest( Request request, Session session, boolean generateStampFields )
    {
        return generateTabularViewByRequest(request, session, null, generateStampFields);
    }

    // viewedNodes: sub path from the table path, no matter contributing group list
    public static TabularView generateTabularViewByRequest( Request request, Session session, List<SchemaNode> viewedNodes, boolean generateStampFields )
    {

        // Only generateStampFields varies per call; the other three flags passed to the helper are
        // the same for every caller of this bridge.
        return TabularViewHelper.buildTabularView(request, session, viewedNodes, true, generateStampFields, false, false);
    }

    public static Request generateRequestByServiceContext( DataExchangeServiceContext serviceContext )
    {
        // A toolbar call is inferred: not an occurrence page, not a table selection, and the
        // context adaptation is itself a table record. Example: a record action from a table
        // toolbar gives false, false and true, so isCalledOnToolbar is true.
        boolean isCalledOnToolbar = !serviceContext.isCalledOnOccurrencePage() && !serviceContext.isCalledOnTableSelection() && serviceContext.getAdaptation().isTableOccurrence();

        // Single-record cases are tested first, so a toolbar call on a record is handled here even
        // if isCalledOnTable would also be true.
        if (serviceContext.isCalledOnHierarchyNode() || serviceContext.isCalledOnOccurrencePage() || isCalledOnToolbar)
        {
            Adaptation record = serviceContext.getAdaptation();
            Request request = record.getContainerTable().createRequest();
            // Filtering on the record's own predicate makes the request match just that record.
            request.setXPathFilter(record.toXPathPredicateString());
            return request;
        }
        if (serviceContext.isCalledOnTableSelection())
        {
            return serviceContext.getCurrentRequestOnSelectedOccurrences();
        }
        if (serviceContext.isCalledOnTable())
        {
            return serviceContext.getRequest();
        }
        // Null when no calling context matches; callers have to handle a null request.
        return null;

    }

    public static boolean isDuplicatedData( TransferConfigurationSpec spec, Path pathInSchema )
    {
        Set<Path> duplicatedDataPaths = spec.getDuplicateTablePaths();
        // A null set of paths counts as no duplicated data.
        return duplicatedDataPaths != null && duplicatedDataPaths.contains(pathInSchema);
    }

    public static void setDuplicateTablePaths( TransferConfigurationSpec transferConfigurationSpec, Set<Path> duplicateTablePaths )
    {
        transferConfigurationSpec.setDuplicateTablePaths(duplicateTablePaths);
    }

    public static void setCurrentTable( FileImportConfigurationSpec<?> importFileConfigurationSpec, AdaptationTable targetTable )
    {

        // For a CSV spec this also resets the dataset to the table's container, and a null table
        // throws there; call setCurrentDataSet afterwards to use a different dataset.
        if (CSVImportConfigurationSpec.class.isInstance(importFileConfigurationSpec))
        {
            ((CSVImportConfigurationSpec) importFileConfigurationSpec).setCurrentTable(targetTable);
        }
        if (SpreadsheetImportConfigurationSpec.class.isInstance(importFileConfigurationSpec))
        {
            ((SpreadsheetImportConfigurationSpec) importFileConfigurationSpec).setCurrentTable(targetTable);
        }
    }

    public static void setCurrentDataSet( FileImportConfigurationSpec<?> importFileConfigurationSpec, Adaptation dataSet )
    {

        if (CSVImportConfigurationSpec.class.isInstance(importFileConfigurationSpec))
        {
            ((CSVImportConfigurationSpec) importFileConfigurationSpec).setCurrentDataset(dataSet);
        }
        if (SpreadsheetImportConfigurationSpec.class.isInstance(importFileConfigurationSpec))
        {
            ((SpreadsheetImportConfigurationSpec) importFileConfigurationSpec).setCurrentDataset(dataSet);
        }

    }

    public static TabularView generateTabularView( ServiceContext serviceContext )
    {
        TabularView view;
        // The toolbar test here comes from DataAccessUtils, not the inline test in
        // generateRequestByServiceContext; a single record yields a view filtered to that record,
        // without stamp fields.
        if (serviceContext.isCalledOnHierarchyNode() || DataAccessUtils.INSTANCE.isCalledOnToolbar(serviceContext))
        {
            Adaptation currentAdaptation = serviceContext.getCurrentAdaptation();
            AdaptationTable adaptationTable = currentAdaptation.getContainerTable();
            Request request = adaptationTable.createRequest();
            request.setXPathFilter(currentAdaptation.toXPathPredicateString());
            view = ConfigurationSpecBridge.generateTabularViewByRequest(request, serviceContext.getSession(), false);
        }
        else
        {
            // Otherwise the helper derives the view from the service context itself.
            view = TabularViewHelper.getTabularView(serviceContext, true);
        }
        return view;
    }

    public static SpreadsheetExportConfigurationSpec initializeSpreadsheetExportConfigurationSpec( AdaptationTable currentTable, Request currentRequest, Session session )
            throws DataExchangeException
    {
        return new SpreadsheetExportConfigurationSpec(currentTable, currentRequest, session);
    }

    public static void setCurrentTable( SpreadsheetExportConfigurationSpec spreadsheetExportConfigurationSpec, AdaptationTable currentTable )
    {
        spreadsheetExportConfigurationSpec.setCurrentTable(currentTable);
    }

    public static CSVExportConfigurationSpec initializeCSVExportConfigurationSpec( AdaptationTable currentTable, TabularView cellSpecification, String tabularViewId,
            Session session ) throws DataExchangeException
    {

        // Reaches the protected CSV export constructor; with a null view the exported fields come
        // from the table's own structure, otherwise from the view's cells.
        return new CSVExportConfigurationSpec(currentTable, cellSpecification, tabularViewId, session);
    }

    public static CSVExportConfigurationSpec initializeCSVExportConfigurationSpec( EBXTable sourceTable, TabularView cellSpecification, String tabularViewId, Session session )
            throws DataExchangeException
    {

        // The given EBXTable becomes the only source table even when null, in which case the
        // superclass receives a null table.
        return new CSVExportConfigurationSpec(sourceTable, cellSpecification, tabularViewId, session);
    }

    public static void setSourceTablesForCSVExport( CSVExportConfigurationSpec cSVExportConfigurationSpec, List<EBXTable> sourceTables )
    {
        // Replaces the whole source list set by the constructor; the setter stores the given list
        // directly, so later changes the caller makes to it show up in the spec.
        cSVExportConfigurationSpec.setSourceTables(sourceTables);

    }

    public static void setSourceTabularViews( SpreadsheetExportConfigurationSpec spreadsheetExportConfigurationSpec, Map<EBXTable, String> sourceTabularViews )
    {
        spreadsheetExportConfigurationSpec.setSourceTabularViews(sourceTabularViews);
    }

    public static Map<EBXTable, String> getSourceTabularViews( SpreadsheetExportConfigurationSpec spreadsheetExportConfigurationSpec )
    {
        return spreadsheetExportConfigurationSpec.getSourceTabularViews();
    }

    public static String getExportedViewId( FileExportConfigurationSpec fileExportConfigurationSpec )
    {
        return fileExportConfigurationSpec.getExportedViewId();
    }
}
