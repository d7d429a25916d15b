/*
 * Deletes the data-exchange configuration stored in the current configuration dataset, one
 * administration table at a time, in a fixed order. The constructor builds an ordered map from
 * each table to the fields that protect a record from deletion, plus a list of two
 * hierarchical-view tables. The service calls estimateNumberOfTables first to size the progress
 * total, then runs execute inside a procedure context. execute deletes the matching records of
 * each mapped table, counts the deletions in one ImportResultImpl per table, then empties the view
 * tables and hands the collected results to the progress information.
 */
package com.valbenia.addon.adix.dataexchange.service.cleanallconfiguration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemModelSpec;
import com.valbenia.addon.adix.dataexchange.service.common.DEXServiceCommonProcedure;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.result.ResultList;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Procedure used to clean all DEX configurations.
 */
public final class CleanAllConfigurationProcedure extends DEXServiceCommonProcedure {

    /**
     * Insertion order is deletion order because the map is a LinkedHashMap. An empty path list
     * means every record of the table is deleted. A non-empty list means a record is kept when any
     * of those fields starts with "[ON]".
     */
    private final Map<AdaptationTable, List<Path>> tableMapping;
    /**
     * These tables are emptied in bulk after the mapped ones, with no per-table result and no
     * progress step.
     */
    private final List<AdaptationTable> hiddenTables;
    /**
     * Receives one ImportResultImpl per mapped table, in deletion order.
     */
    private final ResultList results = new ResultList();

    /**
     * Constructor.
     *
     * @param progressInformation the progress information of the service
     */
    public CleanAllConfigurationProcedure(final CommonProgressInformation progressInformation) {

        // The superclass stores progressInformation, which initTableMapping reads to find the
        // current dataset, so this call must come first.
        super(progressInformation);
        this.tableMapping = new LinkedHashMap<>();
        this.hiddenTables = new ArrayList<>();
        // Both collections must already exist at this point, because initTableMapping fills them.
        initTableMapping();
    }

    @SuppressWarnings({ "unqualified-field-access", "detection_not_accessible_for_analysis" })
    @Override
    public void execute(final ProcedureContext procedureContext) throws Exception {

        progressInformation.setWaitingMessage(DataExchangeInfoMessages.get_Ui_Message_CleanAllConfiguration_DefaultWaitingMessage().formatMessage(
                procedureContext.getSession().getLocale()));

        // execute
        procedureContext.setAllPrivileges(true);
        procedureContext.setTriggerActivation(false);
        // The map is walked in the order initTableMapping filled it, so changing that order
        // changes the deletion order.
        if (!this.tableMapping.isEmpty()) {
            final Iterator<Map.Entry<AdaptationTable, List<Path>>> tableMappingIterator = tableMapping.entrySet().iterator();
            while (tableMappingIterator.hasNext()) {
                final Map.Entry<AdaptationTable, List<Path>> entry = tableMappingIterator.next();
                deleteAllRecords(procedureContext, entry.getKey(), entry.getValue());
            }
        }

        // Views are cleared after all mapped tables and are not reflected in results or the
        // progress count.
        for (final AdaptationTable table : hiddenTables) {
            DataAccessUtils.getInstance().deleteAll(table, procedureContext);
        }

        ((CommonProgressInformation) this.progressInformation).setDataResults(this.results);
    }

    /**
     * Delete all data in a table.
     *
     * @param procedureContext the context where the procedure is executed
     * @param table the table targeted for cleaning
     * @param paths the paths associated to the table
     * @throws ConstraintViolationException
     * @throws OperationException
     * @throws DataExchangeException
     */
    private void deleteAllRecords(final ProcedureContext procedureContext,
            final AdaptationTable table,
            final List<Path> paths) throws ConstraintViolationException, OperationException, DataExchangeException {
        // Each table gets its own result, labelled with the table wrapped as an EBXTable, so the
        // UI can report deletions per table.
        final ImportResultImpl result = new ImportResultImpl();
        result.setSourceTable((Table) new EBXTable(table));
        // Tables without protecting paths are read unfiltered; the others are read with the "[ON]"
        // exclusion filter built by getPredicate.
        final RequestResult rs = paths.isEmpty() ? table.createRequest().execute() : table.createRequestResult(getPredicate(paths));
        try {

            Adaptation record = null;
            while ((record = rs.nextAdaptation()) != null) {
                try {
                    // Each record is deleted through the procedure context by its adaptation name,
                    // so the deletion stays within this procedure's transaction.
                    procedureContext.doDelete(record.getAdaptationName(), false);
                    result.increaseNumberDeletedRecord();
                } catch (final Exception ex) {
                    if (AdixLogger.getLoggingCategory().isDebug()) {
                        AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
                    }
                }
            }

            // The result is stored and progress advanced once per table, and only after the whole
            // scan completes without an escaping exception.
            this.results.add(result);
            progressInformation.increaseCurrent();

        } finally {
            // The request result is closed even when a delete or result step throws.
            rs.close();
        }
    }

    /**
     * Despite its name, this sums the number of records each mapped table would lose, using the
     * same "[ON]" filter as the deletion. Hidden view tables are not counted. A return of 0 leads
     * the service to skip the procedure entirely.
     */
    public int estimateNumberOfTables() {
        int total = 0;
        if (!this.tableMapping.isEmpty()) {
            final Iterator<Map.Entry<AdaptationTable, List<Path>>> tableMappingIterator = tableMapping.entrySet().iterator();
            while (tableMappingIterator.hasNext()) {
                final Map.Entry<AdaptationTable, List<Path>> entry = tableMappingIterator.next();
                final Request request = entry.getKey().createRequest();
                final String predicateValue = getPredicate(entry.getValue());
                // An empty predicate means the table has no protecting paths, so the whole table
                // is counted, as deleteAllRecords deletes it whole.
                if (!AddonStringUtils.isEmpty(predicateValue)) {
                    request.setXPathFilter(predicateValue);
                }
                total += CommonUtils.getInstance().getNumberOfRecords(request);
            }
        }

        return total;
    }

    /**
     * Tables are cleaned in the order they are added here.
     */
    private void initTableMapping() {
        // The tables to clean are resolved from the dataset currently selected in the
        // configuration spec.
        final Adaptation dataset = this.progressInformation.getDataExchangeSpec().getConfigurationSpec().getCurrentDataset();
        final AdministrationItemModelSpec modelSpec = new AdministrationItemModelSpec(dataset);

        // Mapping transformations and mappings are queued ahead of the tables, fields and
        // applications they are listed with.
        this.tableMapping.put(modelSpec.getAdditionalFieldMappingTransformation(), new ArrayList<Path>());
        this.tableMapping.put(modelSpec.getAdditionalFieldMapping(), new ArrayList<Path>());
        this.tableMapping.put(modelSpec.getFieldMappingTransformation(), new ArrayList<Path>());
        this.tableMapping.put(modelSpec.getFieldMapping(), new ArrayList<Path>());
        this.tableMapping.put(modelSpec.getTableMapping(), new ArrayList<Path>());
        this.tableMapping.put(modelSpec.getField(), new ArrayList<Path>());
        this.tableMapping.put(modelSpec.getTable(), new ArrayList<Path>());
        this.tableMapping.put(modelSpec.getObjectClassProperty(), new ArrayList<Path>());
        // Property records whose UUID or code starts with "[ON]" survive the clean; the same rule
        // applies to object classes, paths and applications below.
        this.tableMapping.put(modelSpec.getProperty(), Arrays.asList(DataExchangePaths._DataExchange_SemanticModel_Property._Uuid,
                DataExchangePaths._DataExchange_SemanticModel_Property._Code));
        this.tableMapping.put(modelSpec.getApplicationObjectClass(), new ArrayList<Path>());
        this.tableMapping.put(modelSpec.getObjectClass(), Arrays.asList(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Uuid,
                DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Code));
        this.tableMapping.put(modelSpec.getFieldMappingConfiguration(), new ArrayList<Path>());
        this.tableMapping.put(modelSpec.getTableMappingConfiguration(), new ArrayList<Path>());
        this.tableMapping.put(modelSpec.getStyle(), new ArrayList<Path>());
        this.tableMapping.put(modelSpec.getInterfaceConfiguration(), new ArrayList<Path>());
        this.tableMapping.put(modelSpec.getInterfaces(), new ArrayList<Path>());
        this.tableMapping.put(modelSpec.getVersion(), new ArrayList<Path>());
        this.tableMapping.put(modelSpec.getPath(), Arrays.asList(DataExchangePaths._DataExchange_Path_Path._Uuid,
                DataExchangePaths._DataExchange_Path_Path._Code));
        this.tableMapping.put(modelSpec.getApplicationByType(), new ArrayList<Path>());
        this.tableMapping.put(modelSpec.getApplication(), Arrays.asList(DataExchangePaths._DataExchange_Application_Application._Uuid,
                DataExchangePaths._DataExchange_Application_Application._Code));

        // Hierarchical views go to the bulk list instead of the map, so they are emptied without
        // filtering or per-record counting.
        this.hiddenTables.add(modelSpec.getTableHierarchicalView());
        this.hiddenTables.add(modelSpec.getFieldHierarchicalView());
    }

    // Builds a filter excluding records whose given fields start with "[ON]"
    private String getPredicate(final List<Path> paths) {
        if (paths == null || paths.isEmpty()) {
            return "";
        }

        // For two paths a and b the result is "not ( starts-with(a,'[ON]' )  )  and not (
        // starts-with(b,'[ON]' )  ) ". A record matches only when neither field starts with
        // "[ON]".
        final StringBuffer buffer = new StringBuffer();
        final int size = paths.size();
        for (int index = 0; index < size; index++) {
            if (index > 0) {
                buffer.append(" and ");
            }
            buffer.append("not ( starts-with(");
            buffer.append(paths.get(index).format()).append(",");
            buffer.append("'").append("[ON]").append("'");
            buffer.append(" ) ").append(" ) ");
        }
        return buffer.toString();
    }
}
