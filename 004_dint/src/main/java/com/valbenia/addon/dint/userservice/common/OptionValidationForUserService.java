/*
 * Validates and normalises the options a user enters in import and export forms. Several methods
 * write back into the form: a file name gets its extension normalised, and the CSV field and list
 * separators become the character picked through request parameters. An empty delimiter also
 * becomes a double quote. Failures add a message to the relevant value context and return false.
 */
package com.valbenia.addon.dint.userservice.common;

import static com.valbenia.addon.dint.userservice.common.UserServiceConstant.*;

import com.valbenia.addon.dint.common.FileUtil;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.types.file.UploadedFile;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceValidateContext;

import java.util.Collection;

public final class OptionValidationForUserService
{
    private OptionValidationForUserService()
    {

    }

    /**
     * An empty or missing file name is left as it is; any other name is rewritten through
     * FileUtil.normalizeFileName with the expected extension.
     */
    public static void validateFileExtensionForExport(ValueContextForInputValidation fileNameValueContext,
            String fileExtension)
    {
        String fileName = (String) fileNameValueContext.getValue();

        if (!AddonStringUtils.isEmpty(fileName))
        {
            fileNameValueContext.setNewValue(FileUtil.normalizeFileName(fileName, fileExtension));
        }
    }

    /**
     * Copies the raw languageOptionsCheckBox request parameter into the language field, so the
     * field holds whatever value was submitted.
     */
    public static void setLanguageOption(UserServiceValidateContext<?> validateContext, ObjectKey k)
    {
        validateContext.getValueContext(k, UserServiceConstant.LANGUAGE_OPTIONS_PATH)
                .setNewValue(validateContext.getParameter("languageOptionsCheckBox"));
    }

    /**
     * The uploaded file must be non-null. A name whose extension is not allowed gets an
     * incorrect-format message attached to the field, and false is returned.
     */
    public static boolean validateFileExtension(final ValueContextForInputValidation valueContext,
            final Collection<String> fileExtensions) {
        final UploadedFile uploadedFile = (UploadedFile) valueContext.getValue();

        boolean isValid = com.valbenia.addon.dint.common.util.FileUtil.isValidExtension(uploadedFile.getName(),
                fileExtensions);
        if (!isValid) {
            valueContext.addMessage(DintErrorMessages.get_Dint_Service_Import_Error_IncorrectFileFormatMessage());
        }
        return isValid;
    }

    /**
     * A zero-byte upload is rejected with a no-records message before its extension is checked, so
     * an empty file with a wrong extension reports only the empty-file message.
     */
    public static boolean validateFileUploaded(final ValueContextForInputValidation uploadFilevalueContext,
            final Collection<String> fileExtensions)
    {
        final UploadedFile uploadedFile = (UploadedFile) uploadFilevalueContext.getValue();

        if (uploadedFile.getSize() == 0) {
            uploadFilevalueContext.addMessage(DintErrorMessages.get_Dint_Service_Import_Info_ThereAreNoRecordInTheImportedFile());
            return false;
        }

        return validateFileExtension(uploadFilevalueContext, fileExtensions);
    }

    public static boolean validateSpecialCharacterForCSV(UserServiceValidateContext<?> validateContext, ObjectKey k)
    {
        boolean isValidValue = isValidCSVFieldSeparator(validateContext, k);

        // The list check sits before the && so it runs even when the field check failed. Both
        // separator fields are therefore rewritten and both messages shown in one pass.
        isValidValue = isValidListValueSeparator(validateContext, k) && isValidValue;

        ValueContextForInputValidation valueContext = validateContext.getValueContext(k);

        // The delimiter default is applied before the duplicate check, so an empty delimiter is
        // compared as a double quote. For example, separator ; with list separator \n and an empty
        // delimiter becomes " and passes.
        validateCSVDemiliter(validateContext.getValueContext(k, DELIMITER_PATH));

        // The duplicate check runs only when both separators resolved to non-null values, which
        // its equals calls need.
        return isValidValue 
                ? validateCombineSpecialCharacterForCSV(valueContext) 
                : false;
    }

    /**
     * check duplication of field
     * @param valueContext
     * @return boolean valid
     */
    private static boolean validateCombineSpecialCharacterForCSV(ValueContextForInputValidation valueContext)
    {
        String fieldSeparator = (String) valueContext.getValue(SEPARATOR_PATH);
        String listSeparator = (String) valueContext.getValue(LIST_SEPARATOR_PATH);
        String delimiter = (String) valueContext.getValue(DELIMITER_PATH);

        // Any two of the three characters being equal fails, for example field separator , with
        // list separator , and the message goes on the whole form object rather than one field.
        if (fieldSeparator.equals(listSeparator) || delimiter.equals(fieldSeparator) || delimiter.equals(listSeparator))
        {
            valueContext.addMessage(
                DintErrorMessages.get_Dint_Service_Validation_Csv_Error_DuplicatedOptionsForSpecialCharacter());
            return false;
        }

        return true;
    }

    private static void validateCSVDemiliter(ValueContextForInputValidation delimiterValueContext)
    {
        String delimiter = (String) delimiterValueContext.getValue();

        // default delimiter character for string
        if (AddonStringUtils.isEmpty(delimiter))
            delimiterValueContext.setNewValue("\"");
    }

    /**
     * Resolves the list separator from the listSeparator request parameter. inputListSeparator
     * takes the typed value; the space, tab and line-return choices map to those characters; any
     * other or absent choice falls back to a line return. The result is written back even when
     * null. Only the typed value can be null, and that yields the empty-list-separator message.
     */
    public static boolean isValidListValueSeparator(UserServiceValidateContext<?> validateContext, ObjectKey k)
    {
        ValueContextForInputValidation allValueContext = validateContext.getValueContext(k);
        String listSeparatorId = (String) validateContext.getParameter("listSeparator");

        String listSeparator = String.valueOf('\n');
        if ("inputListSeparator".equals(listSeparatorId))
        {
            listSeparator = (String) allValueContext.getValue(LIST_SEPARATOR_PATH);
        }
        else if ("spaceListSeparator".equals(listSeparatorId))
        {
            listSeparator = String.valueOf(' ');
        }
        else if ("tabListSeparator".equals(listSeparatorId))
        {
            listSeparator = String.valueOf('\t');
        }
        else if ("lineReturnListSeparator".equals(listSeparatorId))
        {
            listSeparator = String.valueOf('\n');
        }

        ValueContextForInputValidation listSeparatorValueContext = validateContext.getValueContext(k,
            LIST_SEPARATOR_PATH);

        listSeparatorValueContext.setNewValue(listSeparator);

        if (listSeparator == null)
        {
            listSeparatorValueContext.addMessage(DintErrorMessages.get_Dint_Service_Csv_Validation_ListSeparatorEmpty());
            return false;
        }

        return true;
    }

    /**
     * Follows the list-separator pattern with the choices inputSeparator, spaceSeparator and
     * tabSeparator and a semicolon fallback. A null typed value is written back and reported as an
     * empty field separator.
     */
    private static boolean isValidCSVFieldSeparator(UserServiceValidateContext<?> validateContext, ObjectKey k)
    {
        ValueContextForInputValidation allValueContext = validateContext.getValueContext(k);
        String fieldValueSeparatorId = (String) validateContext.getParameter("separator");

        String fieldValueSeparator = ";";
        if ("inputSeparator".equals(fieldValueSeparatorId))
        {
            fieldValueSeparator = (String) allValueContext.getValue(SEPARATOR_PATH);
        }
        else if ("spaceSeparator".equals(fieldValueSeparatorId))
        {
            fieldValueSeparator = String.valueOf(' ');
        }
        else if ("tabSeparator".equals(fieldValueSeparatorId))
        {
            fieldValueSeparator = String.valueOf('\t');
        }

        ValueContextForInputValidation fieldSeparatorValueContext =
                validateContext.getValueContext(k, SEPARATOR_PATH);

        fieldSeparatorValueContext.setNewValue(fieldValueSeparator);

        if (fieldValueSeparator == null)
        {
            fieldSeparatorValueContext
                    .addMessage(DintErrorMessages.get_Dint_Service_Csv_Validation_FieldSeparatorEmpty());
            return false;
        }

        return true;
    }
}
