/*
 * Validates the CSV default options of the import/export configuration record. The platform calls
 * checkRecord for each record, and the table-level check is left empty. When the change comes from
 * user input, the list separator, field separator and cell delimiter are read, and a missing value
 * counts as an empty string. If any two of the three are equal, one error is attached to the CSV
 * group node, not to a single field.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.constraint;

import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

public class ImportExportTableConstraint implements ConstraintOnTableWithRecordLevelCheck
{

    @Override
    public void checkTable(ValueContextForValidationOnTable valueContextForValidation)
    {
        // This constraint is executed on each record
        // Do not implement
    }

    @Override
    public String toUserDocumentation(Locale paramLocale, ValueContext paramValueContext) throws InvalidSchemaException
    {
        return null;
    }

    @Override
    public void setup(ConstraintContextOnTable paramConstraintContext)
    {
        // not applicable

    }


    /**
     * A null value is replaced by this, so equals() below never runs on null. It also means two
     * unset characters compare as equal and raise the duplicate error.
     */
    private static final String EMPTY_STRING = "";


    @Override
    public void checkRecord(ValueContextForValidationOnRecord valueContext)
    {
        // Only edits made by a user are checked. Other validation passes add no message here.
        if (valueContext.isCheckOnUserInput())
        {
            ValueContext record = valueContext.getRecord();
            if (null != record)
            {
                String listSeparator = getValue(record, DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ListSeparatorCSV);
                String fieldSeparator = getValue(record, DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_FieldSeparator);
                String cellDelimiter = getValue(record, DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_Delimiter);

                // The three values are compared in pairs. For example, field separator ";" with
                // list separator ";" matches the first test, and the error is raised even when the
                // delimiter is '"'.
                if (fieldSeparator.equals(listSeparator) || cellDelimiter.equals(fieldSeparator) || cellDelimiter.equals(listSeparator))

                {
                    // The message goes on the parent CSV node, because the conflict involves three
                    // sibling fields rather than one.
                    SchemaNode schemaNodeCsvPaths = record.getNode(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv);

                    valueContext.addMessage(
                            schemaNodeCsvPaths,
                            DintErrorMessages.get_Dint_Service_Validation_Csv_Error_DuplicatedOptionsForSpecialCharacter());
                }
            }
        }
    }

    private String getValue(ValueContext record, Path path)
    {
        // The cast assumes these CSV nodes hold String values. A value of another type would throw
        // ClassCastException here.
        String value = (String) record.getValue(path);
        return value == null ? ImportExportTableConstraint.EMPTY_STRING : value;
    }
}
