/*
 * Supplies XML-import wording for validator outcomes, naming the record by its index with the
 * validator's error or ignore text.
 */
package com.valbenia.addon.adix.core.validator;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;

public final class ValidatorServiceForXMLImport extends ValidatorService {

    public ValidatorServiceForXMLImport(ValidatorSpec validatorSpec) {
        super(validatorSpec);
    }

    @Override
    protected UserMessage getMessageWhenErrorValidator(int sourceIndex, String sourceTableLabel, String targetTableLabel,
            String validatorLabel) {
        // The index is passed unchanged, so a record at index 0 is reported as 0, unlike the CSV
        // and spreadsheet messages, which add one.
        return DataExchangeErrorMessages.get_Import_Message_RecordXMLHasErrorBecause(sourceIndex, DataExchangeErrorMessages.get_Validator_Message_Error(validatorLabel));
    }

    @Override
    protected UserMessage getMessageWhenIgnoredValidator(int sourceIndex, String sourceTableLabel, String targetTableLabel,
            String validatorLabel) {
        return DataExchangeErrorMessages.get_Import_Message_RecordXMLHasErrorBecause(sourceIndex, DataExchangeErrorMessages.get_Validator_Message_Ignore(validatorLabel));
    }

    @Override
    protected UserMessage getMessageWhenFailedAllValidators(String targetTableLabel, String validatorLabel) {
        // The second argument here is the validator's ignore message built from the label, not the
        // bare label passed by the other subclasses.
        return DataExchangeErrorMessages.get_Validator_Message_AllRecordsCannotBeImported(targetTableLabel, DataExchangeErrorMessages.get_Validator_Message_Ignore(validatorLabel));
    }

}
