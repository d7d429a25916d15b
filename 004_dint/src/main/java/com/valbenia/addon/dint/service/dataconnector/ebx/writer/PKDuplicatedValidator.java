/*
 * Rejects imported records whose complete primary key repeats one this validator instance has
 * already seen. Each validate overload first runs the base class check, and only when that passes
 * does it run the duplicate check. Depending on the overload, a duplicate is reported through the
 * fatal error handler or through the blocking process handler. The set of seen keys persists
 * across calls, so the first record with a given key passes and every later record with an equal
 * key fails. The order in which records are validated therefore decides which one is reported.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.function.DataIntegrationTriConsumer;
import com.valbenia.addon.dint.common.function.TriConsumer;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <ol>
 * <li>Validator for validating PK is duplicated or not when importing.
 * </ol>
 */
public final class PKDuplicatedValidator extends WriterValidator {
    /**
     * Keys of records accepted so far, matched through PrimaryKey equality in the HashSet; nothing
     * in this class ever clears it.
     */
    private final Set<PrimaryKey> recordPKs = new HashSet<>();

    /**
     * Create new PKDuplicatedValidator.
     * 
     * @param session
     *            Represent the current session.
     * @param adaptationTable
     *            Represent the current adaptation table.
     * @param isCreateNew
     *            Indicate if session is Create New or not.
     */
    public PKDuplicatedValidator(Session session, AdaptationTable adaptationTable, boolean isCreateNew) {
        super(session, adaptationTable, isCreateNew);
    }

    @Override
    public boolean validate(ImportValueContext valueContext, WritingContext writingContext, Record record,
            TriConsumer<WritingContext, Record, UserMessage> failureHandler,
            DataIntegrationTriConsumer<WritingContext, Record, UserMessage> fatalErrorHandler)
            throws DataIntegrationException {
        // A record that fails the base check returns here before the duplicate check, so its key
        // is never added to the seen set.
        boolean valid = super.validate(valueContext, writingContext, record, failureHandler, fatalErrorHandler);
        if (!valid) {
            return false;
        }

        return validateDuplicatedPK(valueContext, writingContext, record, fatalErrorHandler);
    }

    @Override
    public boolean validate(ImportValueContext valueContext, WritingContext writingContext, Record record,
            TriConsumer<WritingContext, List<Path>, UserMessage> blockingProcessHandler,
            TriConsumer<WritingContext, List<Path>, UserMessage> blockingRecordHandler)
            throws DataIntegrationException {
        boolean valid = super.validate(valueContext, writingContext, record, blockingProcessHandler, blockingRecordHandler);
        if (!valid) {
            return false;
        }

        return this.validateDuplicatedPK(valueContext, writingContext, record, blockingProcessHandler);
    }

    private boolean validateDuplicatedPK(ImportValueContext valueContext, WritingContext writingContext, Record record,
            TriConsumer<WritingContext, List<Path>, UserMessage> failureHandler) {
        if (!isDuplicatedPK(valueContext)) {
            return true;
        }
        String rowInfo = record.getIdentifier().getLabel(getSession().getLocale());
        // Reports against the primary key paths that are mapped to imported fields, which needs
        // setFieldPaths to have been called on the base class first.
        failureHandler.accept(writingContext, this.getMappedPKs(),
                DintErrorMessages.get_Dint_Service_Import_Excel_PkDuplicated(rowInfo));
        return false;
    }

    private boolean validateDuplicatedPK(ImportValueContext valueContext, WritingContext writingContext, Record record,
            DataIntegrationTriConsumer<WritingContext, Record, UserMessage> fatalErrorHandler)
            throws DataIntegrationException {
        if (!isDuplicatedPK(valueContext)) {
            return true;
        }
        String rowInfo = record.getIdentifier().getLabel(getSession().getLocale());
        fatalErrorHandler.accept(writingContext, record, DintErrorMessages.get_Dint_Service_Import_Excel_PkDuplicated(rowInfo));
        return false;
    }

    /**
     * Example: keys A, B, A validated in that order give false, false, true. A key that is not
     * complete counts as not duplicated and is not remembered, so incomplete keys never collide
     * with each other.
     */
    private boolean isDuplicatedPK(ImportValueContext valueContext) {
        if (!valueContext.isPKComplete()) {
            return false;
        }
        PrimaryKey pk = valueContext.getPrimaryKey();
        if (this.recordPKs.contains(pk)) {
            return true;
        }
        this.recordPKs.add(pk);
        return false;
    }
}
