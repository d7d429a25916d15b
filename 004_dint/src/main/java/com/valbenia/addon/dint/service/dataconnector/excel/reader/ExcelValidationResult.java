/*
 * Immutable outcome of checking an Excel file before import, built only through the static
 * factories. An error is signalled by a non-null message alone. Every factory except successResult
 * sets a message, and each sets at most one of the empty, invalid-format and header-row-empty
 * flags. These flags let callers tell failure kinds apart. A file that cannot be read has a
 * message but no flag set.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.reader;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintErrorMessages;

import java.io.File;

public final class ExcelValidationResult
{

    private final boolean empty;
    private final boolean invalidFormat;
    private final boolean headerRowEmpty;
    private final UserMessage errorMessage;

    public static ExcelValidationResult successResult()
    {
        return new ExcelValidationResult(null, false, false, false);
    }

    public static ExcelValidationResult errorReadFileResult(File file)
    {
        // The message names the file that failed, using only its file name.
        return new ExcelValidationResult(DintErrorMessages.get_Dint_Service_File_CannotReadFile(file.getName()), false, false, false);
    }

    public static ExcelValidationResult emptyResult()
    {
        return new ExcelValidationResult(DintErrorMessages.get_Dint_Service_Import_Info_ThereAreNoRecordInTheImportedFile(), true, false,
            false);
    }

    public static ExcelValidationResult invalidFormatResult()
    {
        return new ExcelValidationResult(DintErrorMessages.get_Dint_Service_Validation_IncorrectFormat(), false, true, false);
    }

    public static ExcelValidationResult headerRowEmptyResult()
    {
        return new ExcelValidationResult(DintErrorMessages.get_Dint_Service_Validation_Excel_EmptyHeader(), false, false, true);
    }

    private ExcelValidationResult(UserMessage errorMessage, boolean empty, boolean invalidFormat, boolean headerRowEmpty)
    {
        this.empty = empty;
        this.invalidFormat = invalidFormat;
        this.headerRowEmpty = headerRowEmpty;
        this.errorMessage = errorMessage;
    }

    /**
     * A result has an error exactly when it has a message; the flags are not checked here.
     */
    public boolean hasError()
    {
        return errorMessage != null;
    }

    public boolean isEmpty()
    {
        return empty;
    }

    public boolean isInvalidFormat()
    {
        return invalidFormat;
    }

    public boolean isHeaderRowEmpty()
    {
        return headerRowEmpty;
    }

    public UserMessage getErrorMessage()
    {
        return errorMessage;
    }
}
