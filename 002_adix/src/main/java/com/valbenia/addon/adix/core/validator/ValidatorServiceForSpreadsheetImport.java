/*
 * Supplies spreadsheet-import wording for validator outcomes, naming the sheet and the spreadsheet
 * row from the ValidatorSpec alongside the record number.
 */
package com.valbenia.addon.adix.core.validator;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;

public final class ValidatorServiceForSpreadsheetImport extends ValidatorService {

    private final String sheetName;
    /**
     * Fixed per instance from the spec, so one service instance describes a single spreadsheet
     * row; it is reported as given, without adjustment.
     */
    private final int excelRow;

    public ValidatorServiceForSpreadsheetImport(ValidatorSpec validatorSpec) {
        super(validatorSpec);
        this.sheetName = validatorSpec.getSheetName();
        this.excelRow = validatorSpec.getExcelRow();
    }

    @Override
    protected UserMessage getMessageWhenErrorValidator(int sourceIndex, String sourceTableLabel, String targetTableLabel,
            String validatorLabel) {
        // The message carries both the spreadsheet row as given and the record index plus one. For
        // example, excelRow 5 and index 3 give row 5 and record 4 on the named sheet.
        return AdixErrorMessages.get_Import_ImportSimulation_Message_RowExcelXHasErrorBecause(this.excelRow, (sourceIndex + 1), this.sheetName,
                AdixErrorMessages.get_Validator_Message_Error(validatorLabel));
    }

    @Override
    protected UserMessage getMessageWhenIgnoredValidator(int sourceIndex, String sourceTableLabel, String targetTableLabel,
            String validatorLabel) {
        return AdixErrorMessages.get_Import_ImportSimulation_Message_RowExcelXHasErrorBecause(this.excelRow, (sourceIndex + 1), this.sheetName,
                AdixErrorMessages.get_Validator_Message_Ignore(validatorLabel));
    }

    @Override
    protected UserMessage getMessageWhenFailedAllValidators(String targetTableLabel, String validatorLabel) {
        return AdixErrorMessages.get_Validator_Message_AllRecordsCannotBeImported(targetTableLabel, validatorLabel);
    }

}
