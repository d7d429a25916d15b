/*
 * Supplies CSV-import wording for validator outcomes. Errors and ignores are reported as a
 * numbered row with the validator's error or ignore text. A FAIL uses the message saying the
 * records cannot be imported, naming the target table and validator.
 */
package com.valbenia.addon.adix.core.validator;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;

public final class ValidatorServiceForCSVImport extends ValidatorService {

    public ValidatorServiceForCSVImport(ValidatorSpec validatorSpec) {
        super(validatorSpec);
    }

    @Override
    protected UserMessage getMessageWhenErrorValidator(int sourceIndex, String sourceTableLabel, String targetTableLabel,
            String validatorLabel) {
        // Adds one to the record index, so index 0 is shown as row 1; the row number and the
        // validator's error text make up the message.
        return AdixErrorMessages.get_Import_ImportSimulation_Message_RowXHasErrorBecause((sourceIndex + 1), DataExchangeErrorMessages.get_Validator_Message_Error(validatorLabel));
    }

    @Override
    protected UserMessage getMessageWhenIgnoredValidator(int sourceIndex, String sourceTableLabel, String targetTableLabel,
            String validatorLabel) {
        return AdixErrorMessages.get_Import_ImportSimulation_Message_RowXHasErrorBecause((sourceIndex + 1), DataExchangeErrorMessages.get_Validator_Message_Ignore(validatorLabel));
    }

    @Override
    protected UserMessage getMessageWhenFailedAllValidators(String targetTableLabel, String validatorLabel) {
        return AdixErrorMessages.get_Validator_Message_AllRecordsCannotBeImported(targetTableLabel,validatorLabel);
    }

}
