/*
 * Runs one configured validator against one source record and turns its verdict into counts and
 * messages on the import result. The constructor copies everything from a ValidatorSpec and takes
 * the result and source table label from the target table. processValidatorResult then picks the
 * validator for the service type, calls its pre- or post-transform hook and maps the returned
 * status. Subclasses supply only the three user messages, so the counting and control flow stay
 * the same for every format.
 */
package com.valbenia.addon.adix.core.validator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.core.target.EBXTargetTable;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.validator.Validator;
import com.valbenia.addon.dex.validator.ValidatorDefinition;
import com.valbenia.addon.dex.validator.ValidatorStatus;
import com.valbenia.service.Session;

import java.util.Map;

public abstract class ValidatorService {
    private final Record sourceRecord;
    private final EBXTargetTable targetTable;
    private final Adaptation currentRecord;
    private final Session session;
    private final ServiceType serviceType;
    private final ImportResultImpl result;
    private final ValidatorDefinition validatorDefinition;
    private final String sourceTableLabel;
    private final Map<EBXField, Object> ebxValues;

    public ValidatorService(ValidatorSpec validatorSpec) {

        this.serviceType = validatorSpec.getServiceType();
        this.validatorDefinition = validatorSpec.getValidatorDefinition();
        this.sourceRecord = validatorSpec.getSourceRecord();
        this.targetTable = validatorSpec.getTargetTable();
        this.currentRecord = validatorSpec.getCurrentRecord();
        this.session = validatorSpec.getSession();
        // The target table's result must be an ImportResultImpl; any other type makes this cast
        // throw ClassCastException during construction.
        this.result = (ImportResultImpl) targetTable.getResult();
        this.sourceTableLabel = targetTable.getSouceTableLabel();
        this.ebxValues = validatorSpec.getEbxValues();
    }

    /**
     * When isPreValidator is true, preTransform is called, and postTransform otherwise. IGNORE and
     * any thrown error both count the record invalid and record a message against its index.
     */
    public ValidatorStatus processValidatorResult(boolean isPreValidator) throws DataExchangeException {
        Validator validator = this.validatorDefinition.getValidator(this.serviceType);

        // With no validator defined for this service type there is nothing to check, so the record
        // proceeds with CONTINUE.
        if (validator == null) {
            return ValidatorStatus.CONTINUE;
        }

        ValidatorStatus validatorStatus = null;

        try {
            ValidatorContextImp validatorContext =
                    new ValidatorContextImp(this.sourceRecord, this.targetTable, this.ebxValues,
                            this.currentRecord, session);

            validatorStatus = isPreValidator ? validator.preTransform(validatorContext)
                    : validator.postTransform(validatorContext);
        } catch (Throwable ex) {
            this.result.increaseNumberInvalidRecord();
            UserMessage errorMessage =
                    getMessageWhenErrorValidator(this.sourceRecord.getIndex(), sourceTableLabel,
                            this.targetTable.getTableNode().getLabel(session),
                            this.validatorDefinition.getLabel().formatMessage(session.getLocale()));
            AdixLogger.getLoggingCategory().error(errorMessage, ex);

            this.result.addErrorMessage(this.sourceRecord.getIndex(), errorMessage);
            return ValidatorStatus.IGNORE;
        }

        // A validator that returns null is treated as CONTINUE.
        if (validatorStatus == null) {
            return ValidatorStatus.CONTINUE;
        }

        if (ValidatorStatus.IGNORE.equals(validatorStatus)) {
            this.result.increaseNumberInvalidRecord();
            this.result.addErrorMessage(this.sourceRecord.getIndex(),
                    getMessageWhenIgnoredValidator(this.sourceRecord.getIndex(), sourceTableLabel,
                            this.targetTable.getTableNode().getLabel(session),
                            this.validatorDefinition.getLabel().formatMessage(session.getLocale())));
            return ValidatorStatus.IGNORE;
        } else if (ValidatorStatus.FAIL.equals(validatorStatus)) {
            throw new DataExchangeException(
                    getMessageWhenFailedAllValidators(this.targetTable.getTableNode().getLabel(session),
                            this.validatorDefinition.getLabel().formatMessage(session.getLocale())));
        }

        // Any other status, such as CONTINUE, is passed back unchanged.
        return validatorStatus;
    }

    /**
     * sourceIndex is the record's value from Record.getIndex; each subclass decides whether to
     * show it as is or plus one.
     */
    protected abstract UserMessage getMessageWhenErrorValidator(int sourceIndex, String sourceTableLabel, String targetTableLabel,
            String validatorLabel);

    protected abstract UserMessage getMessageWhenIgnoredValidator(int sourceIndex, String sourceTableLabel, String targetTableLabel,
            String validatorLabel);

    protected abstract UserMessage getMessageWhenFailedAllValidators(String targetTableLabel, String validatorLabel);
}
