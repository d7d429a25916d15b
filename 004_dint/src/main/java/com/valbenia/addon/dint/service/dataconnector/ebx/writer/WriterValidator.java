package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.function.DataIntegrationTriConsumer;
import com.valbenia.addon.dint.common.function.TriConsumer;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * <ol>
 * <li>Validator for validating Record is valid or not when importing.
 * </ol>
 */
public class WriterValidator {
    private final AdaptationTable adaptationTable;
    private final boolean isCreateNew;
    /**
     * Must be set through setFieldPaths before validatePrimaryKey or getMappedPKs is called,
     * otherwise those calls throw NullPointerException.
     */
    private List<Path> fieldPaths;
    /**
     * False by default, so empty-key checks are off until enabled through the setter.
     */
    protected boolean checkEmptyOrNullPrimaryKey;
    protected final Session session;
    private final List<SchemaNode> mandatoryPKNodes;
    /**
     * Filled on the first getMappedPKs call and never refreshed. Changing fieldPaths afterwards
     * does not change it.
     */
    private List<Path> mappedPKs;

    /**
     * Create new WriterValidator.
     * 
     * @param session
     *            Represent the current session.
     * @param adaptationTable
     *            Represent the current adaptation table.
     * @param isCreateNew
     *            Indicate if session is Create New or not.
     */
    public WriterValidator(Session session, AdaptationTable adaptationTable, boolean isCreateNew) {
        this.adaptationTable = adaptationTable;
        // Must be assigned before getMandatoryPKNodes runs on the next line, because that method
        // reads isCreateNew.
        this.isCreateNew = isCreateNew;
        this.session = session;
        this.mandatoryPKNodes = getMandatoryPKNodes();
    }

    /**
     * <ol>
     * <li>Validate imported record is valid or not.
     * </ol>
     * 
     * @param valueContext
     *            The target value context for the row. Offer access to the values regardless of how setValue and getValue are implemented in fields
     * @param writingContext
     *            WritingContext of the row to be imported.
     * @param record
     *            Imported record.
     * @param failureHandler
     *            Process invalid record.
     * @param fatalErrorHandler
     *            Process record causing a fatal error.
     * 
     * @return Return <b>true</b> if current record is valid, otherwise <b>false</b>.
     * 
     * @throws DataIntegrationException
     */
    public boolean validate(ImportValueContext valueContext, WritingContext writingContext, Record record,
            TriConsumer<WritingContext, Record, UserMessage> failureHandler,
            DataIntegrationTriConsumer<WritingContext, Record, UserMessage> fatalErrorHandler) throws DataIntegrationException {
        // An empty key is a normal failure here, reported to failureHandler rather than
        // fatalErrorHandler.
        if (getEmptyOrNullPrimaryKeyPaths(valueContext).isEmpty()) {
            return true;
        }
        String rowInfo = record.getIdentifier().getLabel(session.getLocale());
        failureHandler.accept(writingContext, record, DintErrorMessages.get_Dint_Service_Import_Excel_EmptyPK(rowInfo));
        return false;
    }

    /**
     * <ol>
     * <li>Validate imported record is valid or not.
     * </ol>
     * 
     * @param valueContext
     *            The target value context for the row. Offer access to the values regardless of how setValue and getValue are implemented in fields
     * @param writingContext
     *            WritingContext of the row to be imported.
     * @param record
     *            Imported record.
     * @param blockingProcessHandler
     *            Process error blocking the whole process.
     * @param blockingRecordHandler
     *            Process error blocking the record.
     * 
     * @return Always <b>true</b>; empty primary key paths are reported to the blocking record handler.
     * 
     * @throws DataIntegrationException
     */
    public boolean validate(ImportValueContext valueContext, WritingContext writingContext, Record record,
            TriConsumer<WritingContext, List<Path>, UserMessage> blockingProcessHandler,
            TriConsumer<WritingContext, List<Path>, UserMessage> blockingRecordHandler) throws DataIntegrationException {
        // Empty key paths are reported to the record handler, but the method still returns true,
        // so callers and subclasses keep validating.
        List<Path> errorPaths = getEmptyOrNullPrimaryKeyPaths(valueContext);
        if (!errorPaths.isEmpty()) {
            String rowInfo = record.getIdentifier().getLabel(session.getLocale());
            blockingRecordHandler.accept(writingContext, errorPaths, DintErrorMessages.get_Dint_Service_Import_Excel_EmptyPK(rowInfo));
        }
        return true;
    }

    private List<Path> getEmptyOrNullPrimaryKeyPaths(ImportValueContext valueContext) {
        if (!checkEmptyOrNullPrimaryKey) {
            return Collections.<Path>emptyList();
        }
        return getNotCompletePrimaryKeyPaths(valueContext);
    }

    /**
     * Throws on the first mandatory key node whose path is not among the mapped field paths.
     */
    public void validatePrimaryKey() throws DataIntegrationException {
        for (SchemaNode pkNode : mandatoryPKNodes) {
            if (!fieldPaths.contains(pkNode.getPathInAdaptation())) {
                throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Import_Ebx_Mapping_Pk_Not_Complete());
            }
        }
    }

    public void setFieldPaths(List<Path> fieldPaths) {
        this.fieldPaths = fieldPaths;
    }

    public void setCheckEmptyOrNullPrimaryKey(boolean checkEmptyOrNullPrimaryKey) {
        this.checkEmptyOrNullPrimaryKey = checkEmptyOrNullPrimaryKey;
    }

    private List<Path> getNotCompletePrimaryKeyPaths(ImportValueContext valueContext) {
        List<Path> errorPaths = new ArrayList<>();
        for (Path node : getMappedPKs()) {
            Object value = valueContext.getValue(node);
            // Only null or an empty toString counts as empty. For example, "" is flagged but " "
            // is not.
            if (value == null || value.toString().isEmpty()) {
                errorPaths.add(node);
            }
        }
        return errorPaths;
    }

    private List<SchemaNode> getMandatoryPKNodes() {
        Path[] primaryKeySpec = adaptationTable.getPrimaryKeySpec();
        SchemaNode tableNode = adaptationTable.getTableOccurrenceRootNode();
        List<SchemaNode> pkNodes = new LinkedList<>();
        for (Path path : primaryKeySpec) {
            // Resolves the key path relative to the table occurrence root.
            SchemaNode pkNode = tableNode.getNode(Path.SELF.add(path));
            // In create-new mode only, auto-increment key nodes are left out, so they need not be
            // mapped.
            if (this.isCreateNew && pkNode.isAutoIncrement()) {
                continue;
            }
            pkNodes.add(pkNode);
        }
        return pkNodes;
    }

    public Session getSession() {
        return session;
    }

    public AdaptationTable getAdaptationTable() {
        return adaptationTable;
    }

    protected final List<Path> getMappedPKs() {
        if (mappedPKs != null) {
            return mappedPKs;
        }
        List<Path> pkPaths = new ArrayList<>();
        Path[] primaryKeySpec = adaptationTable.getPrimaryKeySpec();
        for (Path p : primaryKeySpec) {
            // Keeps primaryKeySpec order and drops unmapped keys. For example, spec [/id, /code]
            // with fields [/code, /name] gives [/code].
            if (fieldPaths.contains(p)) {
                pkPaths.add(p);
            }
        }
        mappedPKs = pkPaths;
        return pkPaths;
    }
}
