/*
 * Copies every record of one source table into a mapped target table, possibly in another
 * dataspace and dataset, inside a caller-supplied procedure context, and reports the outcome in a
 * DataResult. The execute method resolves both tables and checks permissions and field mappings.
 * Its two setup methods fill the shared table mapping with the source main-field nodes and the
 * target column nodes, which the per-row code reads later. Each source row then has its values
 * validated and converted field by field into a fresh value context for the target. The row is
 * then inserted or used to update the matching record, and row-level problems become error
 * messages indexed by a 1-based row number.
 */
package com.valbenia.addon.adix.dataexchange.controller.transferdata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeRowErrorException;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.controller.common.ValidationDataUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeTransferSpec;
import com.valbenia.addon.dataexchange.DataResult;
import com.valbenia.addon.dataexchange.DataResultBridge;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * The Class to transfer data from a source table to a target table.
 * 
 */
public final class TransferDataSingleTableProcedure
{

    /**
     * Supplies the data access settings (repository, session, locale, current adaptation), the
     * target dataspace and dataset, and the import mode.
     */
    private final DataExchangeTransferSpec transferSpec;

    /**
     * Shared mutable state: buildMainFieldsForSourceTable fills its source main-field node map and
     * buildMainFieldsForTargetTable stores the target column nodes in it. validateAndSaveData then
     * reads both, so the setup methods must run first.
     */
    private final TransferDataTableMapping tableMapping;

    /**
     * Primary keys of target records inserted or updated during this run. A later source row that
     * resolves to one of these keys is rejected instead of overwriting it. Rows inserted in
     * replace-all mode are not recorded here.
     */
    private final List<PrimaryKey> updatedPrimaryKeys;

    /**
     * Optional progress sink; every use is guarded by a null check.
     */
    private final DataExchangeProgressInformation progressInfo;

    /**
     * Null until execute resolves it; the private methods that read it are only called after that
     * point.
     */
    private AdaptationTable sourceTable;

    /**
     * Null until execute resolves it from the target dataset; buildMainFieldsForTargetTable and
     * transferData depend on it being set.
     */
    private AdaptationTable targetTable;

    /**
     * Mapped source paths that did not match any main column of the source table; filled only by
     * buildMainFieldsForSourceTable.
     */
    private final Set<Path> invalidSourceFieldPaths;

    /**
     * Mapped target paths that did not match any main column of the target table.
     * validateAndSaveData skips these target fields.
     */
    private final Set<Path> invalidTargetFieldPaths;

    /**
     * Instantiates a new procedure execution to transfer data from a source table to a target table.
     * 
     * @param progressInfo
     *            The progress information, may be null.
     * @param transferSpec
     *            The transfer specification.
     * @param tableMapping
     *            The table mapping between source and target tables.
     */
    public TransferDataSingleTableProcedure(final DataExchangeProgressInformation progressInfo,
            final DataExchangeTransferSpec transferSpec, final TransferDataTableMapping tableMapping)
    {
        this.progressInfo = progressInfo;
        this.tableMapping = tableMapping;
        // The collections start empty here and execute never clears them, so keys and invalid
        // paths from one execute call stay visible to a later call on the same instance.
        this.updatedPrimaryKeys = new ArrayList<PrimaryKey>();
        this.transferSpec = transferSpec;
        this.invalidSourceFieldPaths = new HashSet<Path>();
        this.invalidTargetFieldPaths = new HashSet<Path>();
    }

    /**
     * Execute the procedure to transfer data
     * 
     * @param procedureContext
     *            The procedure context.
     * @return The transfer result.
     * @throws DataExchangeException
     *             If any exception occurs.
     */
    public DataResult execute(final ProcedureContext procedureContext) throws DataExchangeException
    {
        // Table-level problems are added with row index 0, while per-record problems later use the
        // 1-based record counter.
        final DataResult transferResult = new DataResult();

        try
        {
            // The source table is looked up in the current adaptation of the data access spec, not
            // in the target dataset.
            this.sourceTable = transferSpec.getDataAccessSpec().getCurrentAdaptation()
                    .getTable(this.tableMapping.getSourceTablePath());
        }
        catch (final PathAccessException ex)
        {
            DataResultBridge.addErrorMessage(transferResult, 0, DataExchangeErrorMessages
                    .get_TransferData_NotFoundTablePath(this.tableMapping.getSourceTablePath().format()));
            return transferResult;
        }

        // getTable can also return null without throwing, which gets the same "table not found"
        // message as a bad path.
        if (this.sourceTable == null)
        {
            DataResultBridge.addErrorMessage(transferResult, 0, DataExchangeErrorMessages
                    .get_TransferData_NotFoundTablePath(this.tableMapping.getSourceTablePath().format()));
            return transferResult;
        }

        Adaptation targetDataset;
        try
        {
            // The target dataset is resolved from the repository by dataspace and dataset names. A
            // failure arrives as a DataExchangeException whose user message is reported as is.
            targetDataset = CommonUtils.getInstance().getDataset(transferSpec.getDataAccessSpec().getRepository(),
                    transferSpec.getTargetDataspace().format(), transferSpec.getTargetDataset().getStringName());
            this.targetTable = targetDataset.getTable(this.tableMapping.getTargetTablePath());

            if (this.targetTable == null)
            {
                DataResultBridge.addErrorMessage(transferResult, 0, DataExchangeErrorMessages
                        .get_TransferData_NotFoundTablePath(this.tableMapping.getTargetTablePath().format()));
                return transferResult;
            }
        }
        catch (final DataExchangeException ex)
        {
            DataResultBridge.addErrorMessage(transferResult, 0, ex.getUserMessage());
            return transferResult;
        }
        catch (final PathAccessException ex)
        {
            DataResultBridge.addErrorMessage(transferResult, 0, DataExchangeErrorMessages
                    .get_TransferData_NotFoundTablePath(this.tableMapping.getTargetTablePath().format()));
            return transferResult;
        }

        // The target table node is recorded before any mapping or permission check, so later
        // errors in this result are attached to the target table.
        DataResultBridge.setTableNode(transferResult, this.targetTable.getTableNode());

        // Labels are resolved once in the spec's locale and reused in the messages and the
        // progress text below.
        Locale locale = transferSpec.getDataAccessSpec().getLocale();
        final String sourceTableLabel = this.sourceTable.getTableNode().getLabel(locale);
        final String targetTableLabel = this.targetTable.getTableNode().getLabel(locale);
        final String targetDatasetLabel = targetDataset.getLabelOrName(locale);

        /* Need fieldMappings */
        if (this.tableMapping.getFieldMappings().isEmpty())
        {
            DataResultBridge.addErrorMessage(transferResult, 0,
                    DataExchangeErrorMessages.get_Validation_CannotFindFieldMapping(sourceTableLabel, targetTableLabel));
            return transferResult;
        }

        // build main fields for source table
        final boolean validSourceTable = buildMainFieldsForSourceTable(transferSpec.getDataAccessSpec().getSession(),
                transferResult);
        if (!validSourceTable)
        {
            return transferResult;
        }

        // build main fields for target table
        final boolean validTargetTable = buildMainFieldsForTargetTable(transferSpec.getDataAccessSpec().getSession(),
                transferResult);
        if (!validTargetTable)
        {
            return transferResult;
        }

        // Only adds warnings; the ignored mappings themselves are skipped later during setup and
        // per row.
        buildFieldMappingWithNoTransferredFunction(transferResult);

        if (progressInfo != null)
        {
            progressInfo.setWaitingMessage(
                    DataExchangeInfoMessages.get_Ui_Message_TransferData_WaitingMessage(sourceTableLabel, targetTableLabel,
                            targetDatasetLabel).formatMessage(locale));
        }

        boolean isReplacedAllContent = false;
        // Delete all records in target table
        if (this.transferSpec.getImportMode().isReplaceAllContent())
        {
            // Deletion runs in the same procedure context before any row is written, and the
            // deleted count is added to whatever count the result already holds. Only after a
            // successful delete is isReplacedAllContent set, which makes every valid row an insert
            // with no lookup of an existing record.
            try
            {
                final int deletedRecords = CommonUtils.getInstance().deleteAllTableRecords(procedureContext, this.targetTable);
                DataResultBridge.setNumberDeletedRecord(transferResult,
                        transferResult.getNumberDeletedRecord() + deletedRecords);
                isReplacedAllContent = true;
            }
            catch (final DataExchangeException ex)
            {
                DataResultBridge.addErrorMessage(transferResult, 0, ex.getUserMessage());
                return transferResult;
            }
        }

        transferData(procedureContext, transferResult, this.sourceTable, this.targetTable, isReplacedAllContent);
        return transferResult;
    }

    /**
     * Walks the source records in request order and decides for each one between skip-with-error,
     * insert and update. Every row's failure is caught and recorded so the loop continues.
     * Counters for invalid, created and updated records are kept in transferResult. The request
     * result is closed in the finally block, whether the loop ends normally or by an exception.
     */
    private void transferData(final ProcedureContext procedureContext, final DataResult transferResult,
            final AdaptationTable sourceTable, final AdaptationTable targetTable, final boolean isReplacedAllContent)
            throws DataExchangeException
    {
        Locale locale = transferSpec.getDataAccessSpec().getLocale();
        final String sourceTableName = sourceTable.getTableNode().getLabel(locale);
        final String targetTableName = targetTable.getTableNode().getLabel(locale);

        final Request request = sourceTable.createRequest();
        final RequestResult result = request.execute();
        try
        {
            Adaptation sourceRecord;
            // Collects field-level validation errors for the current row, filled by
            // ValidationDataUtils.putPrefixErrors; it is reused across rows and cleared at the
            // start of each.
            final Map<Integer, StringBuilder> prefixErrorMessages = new HashMap<Integer, StringBuilder>();
            int currentRecord = 0;
            while ((sourceRecord = result.nextAdaptation()) != null)
            {
                // A new occurrence context is taken for each row, so values set for one record
                // never carry over to the next. The same context serves for insert and for update.
                final ValueContextForUpdate valueContext = procedureContext.getContextForNewOccurrence(targetTable);
                currentRecord++;

                // Reset the prefix error messages for each record.
                prefixErrorMessages.clear();
                try
                {
                    // Validate data and save them
                    validateAndSaveData(sourceRecord, valueContext, prefixErrorMessages);

                    // Any field error makes the whole row invalid: nothing is written, one
                    // combined message is added, and progress still advances.
                    if (!prefixErrorMessages.isEmpty())
                    {
                        DataResultBridge.increaseNumberInvalidRecord(transferResult);

                        setErrorForEachRow(transferResult, sourceTableName, targetTableName, prefixErrorMessages,
                                currentRecord);

                        if (progressInfo != null)
                        {
                            progressInfo.increaseCurrent();
                        }

                        continue;
                    }

                    PrimaryKey primaryKey = null;
                    try
                    {
                        // The key is computed from the values just placed into the context. A
                        // runtime failure here counts the row as invalid without advancing
                        // progress.
                        primaryKey = targetTable.computePrimaryKey(valueContext);
                    }
                    catch (final RuntimeException ex)
                    {
                        DataResultBridge.increaseNumberInvalidRecord(transferResult);
                        DataResultBridge.addErrorMessage(transferResult, currentRecord,
                                DataExchangeErrorMessages.get_TransferData_Exceptions_ErrorTransferringRecord(ex));
                        continue;
                    }

                    boolean isPKAutoIncrement = true;
                    // An absent or empty key is accepted only when every primary key node of the
                    // target is auto-increment; a table with no key nodes also passes. Example:
                    // key nodes {id (auto-increment)} with id unmapped gives an empty key, the
                    // check passes, and the row is inserted with id left to auto-increment.
                    if (primaryKey == null || (AddonStringUtils.isEmpty(primaryKey.format())))
                    {
                        final SchemaNode[] pkNodes = this.targetTable.getTableNode().getTablePrimaryKeyNodes();
                        for (final SchemaNode sNode : pkNodes)
                        {
                            if (!sNode.isAutoIncrement())
                            {
                                isPKAutoIncrement = false;
                                break;
                            }
                        }

                        // If PK is not auto-increment, we can not create new record
                        // Set error for this record
                        if (!isPKAutoIncrement)
                        {
                            DataResultBridge.increaseNumberInvalidRecord(transferResult);

                            DataResultBridge.addErrorMessage(transferResult, currentRecord,
                                    DataExchangeErrorMessages.get_TransferData_PrimaryKeyNotExist(
                                            sourceRecord.getOccurrencePrimaryKey().format(), sourceTableName, targetTableName));
                            continue;
                        }
                    }

                    // If replace all records, create new records
                    if (isReplacedAllContent)
                    {
                        this.insert(procedureContext, transferResult, valueContext, targetTable);
                        continue;
                    }

                    // A null key yields no record, which sends auto-increment rows to the insert
                    // branch below.
                    final Adaptation targetRecord = getRecord(targetTable, primaryKey);
                    if (targetRecord == null)
                    {
                        this.insert(procedureContext, transferResult, valueContext, targetTable);
                        // The key is remembered so that a later source row with the same key finds
                        // this record and is rejected instead of updating it.
                        if (primaryKey != null)
                        {
                            this.updatedPrimaryKeys.add(primaryKey);
                        }
                    }
                    else
                    {
                        // Example: source rows 3 and 7 both map to target key "A" and "A" already
                        // exists. Row 3 updates it and stores "A", then row 7 finds "A" in the
                        // list and gets a "record is updated" error.
                        if (isUpdatePrimaryKeyExist(primaryKey))
                        {
                            DataResultBridge.increaseNumberInvalidRecord(transferResult);

                            DataResultBridge.addErrorMessage(transferResult, currentRecord,
                                    DataExchangeErrorMessages.get_Validation_RecordIsUpdated(primaryKey.format()));
                        }
                        else
                        {
                            this.update(procedureContext, transferResult, valueContext, targetRecord);
                            this.updatedPrimaryKeys.add(primaryKey);
                        }
                    }
                    // Progress advances for rows written or rejected as duplicates, but not for
                    // rows that ended in an earlier continue or in one of the catch blocks below.
                    if (progressInfo != null)
                    {
                        progressInfo.increaseCurrent();
                    }
                }
                catch (final DataExchangeException ex)
                {
                    DataResultBridge.addErrorMessage(transferResult, currentRecord, ex.getUserMessage());
                }
                catch (final Exception ex)
                {
                    AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
                    DataResultBridge.addErrorMessage(transferResult, currentRecord,
                            DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
                }
            }
        }
        finally
        {
            result.close();
        }
    }

    /**
     * Creates the record from the filled value context. The created counter is increased only
     * after the create call returns. Every failure is rethrown as a DataExchangeException whose
     * message tells constraint violations apart from other errors, for the caller's per-row catch.
     */
    private void insert(final ProcedureContext procedureContext, final DataResult transferResult,
            final ValueContextForUpdate valueContext, final AdaptationTable targetTable) throws DataExchangeException
    {
        try
        {
            procedureContext.doCreateOccurrence(valueContext, targetTable);
            DataResultBridge.increaseNumberCreatedRecord(transferResult);
        }
        catch (final OperationException ex)
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Exceptions_ErrorInsertingRecord(ex));
        }
        catch (final ConstraintViolationException ce)
        {
            throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Import_Exceptions_ErrorInsertingRecord_ConstraintViolation(ce));
        }
        catch (final Exception ex)
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Exceptions_ErrorInsertingRecord(ex));
        }
    }

    /**
     * Writes the value context into the existing target record and counts it as updated only on
     * success. Failures are wrapped the same way as in insert, with the update-specific messages.
     */
    private void update(final ProcedureContext procedureContext, final DataResult transferResult,
            final ValueContextForUpdate valueContext, final Adaptation targetRecord) throws DataExchangeException
    {
        try
        {
            procedureContext.doModifyContent(targetRecord, valueContext);
            DataResultBridge.increaseNumberUpdatedRecord(transferResult);
        }
        catch (final OperationException ex)
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Exceptions_ErrorUpdatingRecord(ex));
        }
        catch (final ConstraintViolationException ce)
        {
            throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Import_Exceptions_ErrorUpdatingRecord_ConstraintViolation(ce));
        }
        catch (final Exception ex)
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Exceptions_ErrorUpdatingRecord(ex));
        }
    }

    /**
     * Fills the value context from one source record, visiting every target column node once per
     * row. For each eligible target field it finds the mapped source path by scanning the field
     * mappings for an equal target value. If several sources map to the same target, the first
     * entry in the map's iteration order wins. Row-level validation errors are collected into
     * prefixErrorMessages and the loop goes on, while other DataExchangeException abort the row.
     */
    private void validateAndSaveData(final Adaptation sourceRecord, final ValueContextForUpdate valueContext,
            final Map<Integer, StringBuilder> prefixErrorMessages) throws DataExchangeException
    {
        final Iterator<Node> itrTC = this.tableMapping.getAllColumnNodesOfTargetTable().iterator();
        while (itrTC.hasNext())
        {
            // Get target node at current index
            final Node targetNode = itrTC.next();

            // Filter data
            final boolean isIgnored = targetNode == null ||
            // Do not set data for auxiliary column (parent in group or list)
                    !targetNode.isMainColumn() ||
                    // Do not set data for group and list. Because we set data
                    // for each column in group/list
                    targetNode.getParentNode() != null
                    // Do not set data for node that does not have write permission
                    || (targetNode.getPermission() == null) || (!targetNode.getPermission().isReadWrite())
                    // Can not set data for multi nodes
                    || (targetNode.isList() && targetNode.isGroup());

            if (isIgnored)
            {
                continue;
            }

            /* Get path of target field */
            final Path targetFieldPath = targetNode.getSchemaNode().getPathInAdaptation();

            // Check if target field path is invalid
            if (this.invalidTargetFieldPaths.contains(targetFieldPath))
            {
                continue;
            }

            Path sourceFieldPath = null;
            final Set<Entry<Path, Path>> entryses = this.tableMapping.getFieldMappings().entrySet();
            for (final Entry<Path, Path> entry : entryses)
            {
                if (targetFieldPath.equals(entry.getValue()))
                {
                    sourceFieldPath = entry.getKey();
                    break;
                }
            }
            if (sourceFieldPath == null)
            {
                // No source field is mapped to this target field
                continue;
            }

            // Check target field path is referenced in field mapping
            if (this.tableMapping.getIgnoredFieldMappings().containsKey(sourceFieldPath))
            {
                final Path tmpTargetPath = this.tableMapping.getIgnoredFieldMappings().get(sourceFieldPath);
                if (targetFieldPath.equals(tmpTargetPath))
                {
                    continue;
                }
            }

            /* Check hidden or not. Only transfers to portions that are not hidden */
            final Node sourceNode = this.tableMapping.getSourceMainFieldNodes().get(sourceFieldPath);
            if (sourceNode == null || sourceNode.getPermission() == null || sourceNode.getPermission().isHidden())
            {
                continue;
            }

            Object value = sourceRecord.get(sourceFieldPath);

            // A null value or one whose string form is empty counts as empty. An empty cell skips
            // conversion only when the target node reports isNotMandatoryValidate. Example: empty
            // source cell, target not mandatory-validated gives validData false, and the raw null
            // or empty value is set.
            final boolean isEmptyCell = (value == null || AddonStringUtils.isEmpty(value.toString()));
            final boolean validData = (!isEmptyCell || !targetNode.isNotMandatoryValidate());

            try
            {
                if (validData)
                {
                    // Validate data and get pure value
                    value = ValidationDataUtils.getInstance().validCellDataToPureData(targetNode, value);
                }

                // The foreign key check runs even when the conversion above was skipped, and it
                // receives all target column nodes for context.
                if (targetNode.isForeignKey())
                {
                    // If value is foreign key, check its validity in target
                    // table
                    ValidationDataUtils.getInstance().validateFK(this.tableMapping.getAllColumnNodesOfTargetTable(), targetNode,
                            value);
                }
                valueContext.setValue(value, targetFieldPath);
            }
            catch (final DataExchangeRowErrorException ex)
            {
                // Add error message for each row
                ValidationDataUtils.getInstance().putPrefixErrors(targetNode,
                        sourceNode.getSchemaNode().getLabel(this.transferSpec.getDataAccessSpec().getLocale()),
                        prefixErrorMessages, ex.getErrorCode(), this.transferSpec.getDataAccessSpec().getLocale());
            }
            catch (final DataExchangeException ex)
            {
                throw ex;
            }
        }
    }

    /**
     * Returns null for a null key so the caller treats the row as new rather than calling the
     * lookup with no key.
     */
    private Adaptation getRecord(final AdaptationTable table, final PrimaryKey primaryKey)
    {
        if (primaryKey == null)
        {
            return null;
        }

        return table.lookupAdaptationByPrimaryKey(primaryKey);
    }

    /**
     * Check whether primary key of target table has data updated by this import.
     * 
     * @param updatePrimaryKey
     *            The primary key to check.
     * @return true if primary key has data updated, else false
     */
    private boolean isUpdatePrimaryKeyExist(final PrimaryKey updatePrimaryKey)
    {
        for (final PrimaryKey pk : this.updatedPrimaryKeys)
        {
            if (pk.equals(updatePrimaryKey))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Validate the existence and give warning for any invalid source field path in field mapping configuration and give error for hidden
     * table.
     * 
     * @param session
     *            The user session.
     * @param transferResult
     *            The transfer result receiving errors and warnings.
     * @return false if the source table can not be used
     * @throws DataExchangeException
     */
    private boolean buildMainFieldsForSourceTable(final Session session, final DataResult transferResult)
            throws DataExchangeException
    {
        final AccessPermission tableAccessPermission = CommonUtils.getInstance().checkPermissionSession(session,
                this.sourceTable.getContainerAdaptation(), this.sourceTable.getTableNode());

        final String tableLabel = this.sourceTable.getTableNode().getLabel(session);
        // Error for hidden table
        if (tableAccessPermission.isHidden())
        {
            DataResultBridge.addErrorMessage(transferResult, 0,
                    DataExchangeErrorMessages.get_Import_Message_HiddenSourceTable(tableLabel));
            return false;
        }

        final List<Node> allColumnNodes = CommonUtils.getInstance().getAllColumnsInTable(session,
                this.sourceTable.getContainerAdaptation(), this.sourceTable.getTableOccurrenceRootNode());

        boolean hiddenAllNodes = true;
        Path nodePath;
        String nodelLabel;
        boolean mappedNode;
        final Set<Path> mappedFieldPaths = this.tableMapping.getFieldMappings().keySet();

        for (final Node node : allColumnNodes)
        {
            // Filter nodes that not visible in UI
            if (!node.isMainColumn() || node.getParentNode() != null)
            {
                continue;
            }

            nodePath = node.getSchemaNode().getPathInAdaptation();
            // The node's own label is preferred; the schema label in the session locale is used
            // when it is empty.
            nodelLabel = (AddonStringUtils.isEmpty(node.getLabel())) ? node.getSchemaNode().getLabel(session) : node.getLabel();

            mappedNode = mappedFieldPaths.contains(nodePath);
            if (mappedNode)
            {
                this.tableMapping.getSourceMainFieldNodes().put(nodePath, node);
                // A mapped field with no permission object is treated the same as a hidden one.
                if ((node.getPermission() != null) && !(node.getPermission().isHidden()))
                {
                    if (hiddenAllNodes)
                    {
                        hiddenAllNodes = false;
                    }
                }
                else
                {
                    DataResultBridge.addWarningMessage(transferResult,
                            DataExchangeInfoMessages.get_Validation_Warning_HiddenSourceField(nodelLabel, tableLabel));
                }
            }
        }

        // Give error if all fields are hidden
        if (hiddenAllNodes)
        {
            DataResultBridge.addErrorMessage(transferResult, 0,
                    DataExchangeErrorMessages.get_Import_Message_HiddenAllFieldsOfSourceTable(tableLabel));
            return false;
        }

        // If source field path is not found in table. Give warnings
        final Set<Path> mainFieldPaths = this.tableMapping.getSourceMainFieldNodes().keySet();

        for (final Path mappedPath : mappedFieldPaths)
        {
            if (!mainFieldPaths.contains(mappedPath))
            {
                this.invalidSourceFieldPaths.add(mappedPath);
                DataResultBridge.addWarningMessage(transferResult,
                        DataExchangeInfoMessages.get_Validation_Warning_InvalidSourceFieldPath(mappedPath, tableLabel));
            }
        }

        return true;
    }

    /**
     * Checks that the session can write the target table, both through the table permission and
     * through the permission resolved in the dataset's table tree. It then stores all target
     * column nodes in the table mapping and checks each top-level main column against the
     * mappings. Primary key problems are reported for every affected column before returning
     * false, so the user sees all of them at once. Afterwards, mapped target paths that match no
     * main column are warned about and remembered for skipping.
     */
    private boolean buildMainFieldsForTargetTable(final Session session, final DataResult transferResult)
            throws DataExchangeException
    {
        final SchemaNode targetTableNode = this.targetTable.getTableNode();
        final String targetTableLabel = targetTableNode.getLabel(session);

        // Check table permission
        final AccessPermission permission = CommonUtils.getInstance().checkPermissionForTable(session, this.targetTable);
        // Used as the row index of the messages added here. It advances for skipped auxiliary
        // nodes and at the end of each loop pass that falls through, while the branches that
        // continue early leave it unchanged.
        int index = 0;

        if (!permission.isReadWrite())
        {
            DataResultBridge.addErrorMessage(transferResult, index,
                    DataExchangeErrorMessages.get_Import_Message_NoWritePermissionOnTable(targetTableLabel));
            return false;
        }

        // Check table permission in table tree
        if (!CommonUtils.getInstance()
                .checkPermissionSession(session, this.targetTable.getContainerAdaptation(), targetTableNode).isReadWrite())
        {
            DataResultBridge.addErrorMessage(transferResult, index,
                    DataExchangeErrorMessages.get_Import_Message_NoWritePermissionOnTable(targetTableLabel));
            return false;
        }

        // Get all column nodes for target table.
        final List<Node> allColumnNodes = CommonUtils.getInstance().getAllColumnsInTable(session,
                this.targetTable.getContainerAdaptation(), this.targetTable.getTableOccurrenceRootNode());
        this.tableMapping.setAllColumnNodesOfTargetTable(allColumnNodes);

        boolean noPermissionAllNodes = true;
        boolean validPrimaryKeyNodes = true;
        Path targetFieldPath;
        String targetFieldLabel;
        Node targetNode, sourceNode;
        // Collects the paths of the target's top-level main columns, checked after the loop
        // against the mapped target paths.
        final Set<Path> mainFieldPaths = new LinkedHashSet<Path>();
        // The mapping values are the target paths; copying them into a set allows fast membership
        // tests per column.
        final Set<Path> mappedFieldPaths = new HashSet<Path>();
        mappedFieldPaths.addAll(this.tableMapping.getFieldMappings().values());

        for (final Iterator<Node> itr = allColumnNodes.iterator(); itr.hasNext();)
        {
            targetNode = itr.next();
            if (targetNode == null)
            {
                continue;
            }

            // Filter nodes that not visible in UI
            if (!targetNode.isMainColumn() || (targetNode.getParentNode() != null))
            {
                index++;
                continue;
            }

            targetFieldPath = targetNode.getSchemaNode().getPathInAdaptation();
            mainFieldPaths.add(targetFieldPath);
            targetFieldLabel = (AddonStringUtils.isEmpty(targetNode.getLabel())) ? targetNode.getSchemaNode().getLabel(session)
                    : targetNode.getLabel();

            if (mappedFieldPaths.contains(targetFieldPath))
            {
                // A mapped column the session cannot write is an error when it is part of the key
                // and only a warning otherwise. In both cases the column is left out of the
                // remaining checks.
                if (targetNode.getPermission() == null || !targetNode.getPermission().isReadWrite())
                {
                    // Primary key fields must be writable
                    if (targetNode.isPrimaryKey())
                    {
                        if (validPrimaryKeyNodes)
                        {
                            validPrimaryKeyNodes = false;
                        }
                        DataResultBridge.addErrorMessage(transferResult, index,
                                DataExchangeErrorMessages
                                        .get_Import_Message_NoWritePermissionOnPrimaryKeyColumnOfTable(targetFieldLabel,
                                                targetTableLabel));
                    }
                    else
                    {
                        DataResultBridge.addWarningMessage(transferResult,
                                DataExchangeInfoMessages.get_Validation_Warning_NoPermissionTargetField(targetFieldLabel,
                                        targetTableLabel));
                    }
                    continue;
                }
                else if (noPermissionAllNodes)
                {
                    noPermissionAllNodes = false;
                }

                Path sourceFieldPath = null;
                Iterator<Entry<Path, Path>> it;
                Entry<Path, Path> entry;
                // Reverse lookup of the source path for this target column. As the column is in
                // the mapped set a match is expected, and the null branch only guards against it.
                it = this.tableMapping.getFieldMappings().entrySet().iterator();
                while (it.hasNext())
                {
                    entry = it.next();
                    if (targetFieldPath.equals(entry.getValue()))
                    {
                        sourceFieldPath = entry.getKey();
                        break;
                    }
                }

                // If there is not any node mapped to targetNode
                if (sourceFieldPath == null)
                {
                    // Primary key fields must be mapped
                    if (targetNode.isPrimaryKey() && !targetNode.getSchemaNode().isAutoIncrement())
                    {
                        if (validPrimaryKeyNodes)
                        {
                            validPrimaryKeyNodes = false;
                        }
                        DataResultBridge.addErrorMessage(transferResult, index,
                                DataExchangeErrorMessages
                                        .get_Import_Message_NoMappedOnPrimaryKeyColumnOfTargetTable(targetFieldLabel,
                                                targetTableLabel));
                    }
                    continue;
                }

                // Get source node
                sourceNode = this.tableMapping.getSourceMainFieldNodes().get(sourceFieldPath);
                // The source path has no registered node when it was not among the source table's
                // main columns. An unmapped key column blocks the transfer unless it is
                // auto-increment.
                if (sourceNode == null)
                {
                    // Primary key fields must be mapped
                    if (targetNode.isPrimaryKey() && !targetNode.getSchemaNode().isAutoIncrement())
                    {
                        if (validPrimaryKeyNodes)
                        {
                            validPrimaryKeyNodes = false;
                        }
                        DataResultBridge.addErrorMessage(transferResult, index,
                                DataExchangeErrorMessages
                                        .get_Import_Message_NoMappedOnPrimaryKeyColumnOfTargetTable(targetFieldLabel,
                                                targetTableLabel));
                    }
                    continue;
                }

                // A key column fed from a hidden source field makes the setup fail even when the
                // key is auto-increment, although the text is added as a warning. For a non-key
                // column nothing happens here; the hidden source field is skipped per row instead.
                if ((sourceNode.getPermission() == null || sourceNode.getPermission().isHidden()))
                {
                    if (targetNode.isPrimaryKey())
                    {
                        if (validPrimaryKeyNodes)
                        {
                            validPrimaryKeyNodes = false;
                        }

                        final String sourceTableLabel = this.sourceTable.getTableNode().getLabel(session);
                        final String sourceFieldLabel = AddonStringUtils.isEmpty(sourceNode.getLabel())
                                ? sourceNode.getSchemaNode().getLabel(session)
                                : sourceNode.getLabel();
                        DataResultBridge.addWarningMessage(transferResult,
                                DataExchangeErrorMessages.get_Import_Message_TargetFieldIsPrimaryKeyAndMappedWithHiddenSourceField(
                                        targetFieldLabel, targetTableLabel, sourceFieldLabel, sourceTableLabel));
                        continue;
                    }
                }

                // Field mapping to ignore annotation or ignore transferred field
                // function
                if (this.tableMapping.getIgnoredFieldMappings().containsKey(sourceFieldPath))
                {
                    final Path tmpTargetPath = this.tableMapping.getIgnoredFieldMappings().get(sourceFieldPath);
                    if (targetFieldPath.equals(tmpTargetPath))
                    {
                        if (targetNode.isPrimaryKey() && !targetNode.getSchemaNode().isAutoIncrement())
                        {
                            if (validPrimaryKeyNodes)
                            {
                                validPrimaryKeyNodes = false;
                            }
                            DataResultBridge.addErrorMessage(transferResult, index,
                                    DataExchangeErrorMessages.get_Import_Message_NoTransferredOnPrimaryKeyColumnOfTargetTable(
                                            targetFieldLabel, targetTableNode));
                        }
                    }
                }
            }
            // Check primary key node does not have mapping
            else
            {
                // The column is not a mapping target at all, so a non-auto-increment key column
                // here can never be filled.
                if (targetNode.isPrimaryKey() && !targetNode.getSchemaNode().isAutoIncrement())
                {
                    if (validPrimaryKeyNodes)
                    {
                        validPrimaryKeyNodes = false;
                    }
                    DataResultBridge.addErrorMessage(transferResult, index,
                            DataExchangeErrorMessages.get_Import_Message_NoMappedOnPrimaryKeyColumnOfTargetTable(
                                    targetNode.getSchemaNode().getLabel(session), targetTableLabel));
                }
            }
            index++;
        }

        // Can not import data if primary key fields are not visible for any
        // writable field being mapped to source.
        if (!validPrimaryKeyNodes)
        {
            return false;
        }

        // Give error if user does not have permission to read/write for all
        // fields
        if (noPermissionAllNodes)
        {
            DataResultBridge.addErrorMessage(transferResult, index,
                    DataExchangeErrorMessages.get_Import_Message_HiddenAllFieldsOfSourceTable(targetTableLabel));
            return false;
        }

        // If target field path is not found in table. Give warnings
        for (final Path mappedPath : mappedFieldPaths)
        {
            if (!mainFieldPaths.contains(mappedPath))
            {
                this.invalidTargetFieldPaths.add(mappedPath);
                DataResultBridge.addWarningMessage(transferResult,
                        DataExchangeInfoMessages.get_Validation_Warning_InvalidTargetFieldPath(mappedPath, targetTableLabel));
            }
        }
        return true;
    }

    /**
     * Turns all field errors collected for one row into a single message, wraps it with the row
     * number and both table labels, and adds one error entry for that row.
     */
    private void setErrorForEachRow(final DataResult transferResult, final String sourceTableLabel,
            final String targetTableLabel, final Map<Integer, StringBuilder> prefixErrorMessages,
            final int currentRecord)
    {
        final String builderErrorMessage = ValidationDataUtils.getInstance().buildErrorMessagess(
                this.transferSpec.getDataAccessSpec().getLocale(), prefixErrorMessages);
        final UserMessage errorMsg = getFullErrorMessageForRow(sourceTableLabel, targetTableLabel, builderErrorMessage,
                currentRecord);
        DataResultBridge.addErrorMessage(transferResult, currentRecord, errorMsg);
    }

    /**
     * The row index shown to the user is the 1-based position of the record in the source request
     * result.
     */
    private UserMessage getFullErrorMessageForRow(final String sourceTableLabel, final String targetTableLabel,
            final String errorMess, final int rowIndex)
    {
        return DataExchangeErrorMessages.get_TransferData_Message_RecordHasErrorBecause(rowIndex, sourceTableLabel,
                targetTableLabel, errorMess);
    }

    /**
     * Only warns about each ignored source-target pair whose paths are both non-null. The pairs
     * stay in the mapping and are skipped during setup and row transfer, not here.
     */
    private void buildFieldMappingWithNoTransferredFunction(DataResult transferResult) throws DataExchangeException
    {
        Map.Entry<Path, Path> entry;

        for (Iterator<Entry<Path, Path>> itr = this.tableMapping.getIgnoredFieldMappings().entrySet().iterator(); itr.hasNext();)
        {
            entry = itr.next();
            final Path sourcePath = entry.getKey();
            final Path targetPath = entry.getValue();

            if (sourcePath != null && targetPath != null)
            {
                DataResultBridge.addWarningMessage(transferResult,
                        DataExchangeInfoMessages.get_Validation_Warning_NoTransferredTransformationFunction(sourcePath.format(),
                                targetPath.format()));
            }
        }
    }
}
