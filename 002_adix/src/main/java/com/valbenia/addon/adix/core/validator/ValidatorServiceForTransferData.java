/*
 * Supplies transfer-data wording for validator outcomes: each message names the record by index
 * together with the source and target table labels.
 */
package com.valbenia.addon.adix.core.validator;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;

public final class ValidatorServiceForTransferData extends ValidatorService {

    public ValidatorServiceForTransferData(ValidatorSpec validatorSpec) {
        super(validatorSpec);
    }

    @Override
    protected UserMessage getMessageWhenErrorValidator(int sourceIndex, String sourceTableLabel, String targetTableLabel,
            String validatorLabel) {
       // Unlike the CSV and spreadsheet variants, the index is passed without adding one, so index
       // 3 appears as 3.
       return DataExchangeErrorMessages.get_TransferData_Message_RecordHasErrorBecause(sourceIndex, sourceTableLabel, targetTableLabel
               , DataExchangeErrorMessages.get_Validator_Message_Error(validatorLabel));
    }

    @Override
    protected UserMessage getMessageWhenIgnoredValidator(int sourceIndex, String sourceTableLabel, String targetTableLabel,
            String validatorLabel) {
        return DataExchangeErrorMessages.get_TransferData_Message_RecordHasErrorBecause(sourceIndex,sourceTableLabel,targetTableLabel
                , DataExchangeErrorMessages.get_Validator_Message_Ignore(validatorLabel));
    }

    @Override
    protected UserMessage getMessageWhenFailedAllValidators(String targetTableLabel, String validatorLabel) {
        // The FAIL message says the records cannot be transferred and names the target table and
        // validator label.
        return DataExchangeErrorMessages.get_Validator_Message_AllRecordsCannotBeTransferred(targetTableLabel,validatorLabel);
    }

}
