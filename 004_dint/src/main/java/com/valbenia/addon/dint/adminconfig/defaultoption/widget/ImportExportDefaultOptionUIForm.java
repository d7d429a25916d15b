/*
 * Lays out the import/export default-options form: a fixed header title and a body with three
 * tabs, CSV, Excel and SQL, added in that order. Each tab is an anonymous pane that writes one
 * form row per configuration field between a start call and an end call for the table of rows. The
 * order of addFormRow calls is therefore the order users see. Field paths come from the statically
 * imported path constants, and the CSV pane covers more fields than either of the other two.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import static com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport.*;

import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormHeader;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWithTabs;
import com.valbenia.ui.form.UIFormPaneWriter;

/**
 * Defines the configuration of these parameters : ImportMode, IncludeColumnHeaders, ListSeparator, DataTableStartsAt<br>
 * CaseSensitiveCompareHeader, IgnoreTheEmptyOrNullValues, CheckEmptyOrNullPrimaryKey, DownloadFileOfInvalidData<br>
 * ExportPrimaryKey, ExportForeignKey, ExportEnum, ExportStaticEnum<br>
 * ExportReferencedTables, ExportTablesReferenceSelectedRecord
 *
 */
public class ImportExportDefaultOptionUIForm extends UIForm{

    @Override
    public void defineHeader(UIFormHeader formHeader, UIFormContext formContext) {
        // The documentation pane is new and given no description; only the localized title message
        // is shown.
        UIFormLabelSpec formLabelSpec = new UIFormLabelSpec(new UIFormLabelSpec.DocumentationPane(),
                DintInfoMessages.get_Dint_Admin_Config_Import_Export_Title());
        formHeader.setTitle(formLabelSpec);

    }

    @Override
    public void defineBody(UIFormBody formBody, UIFormContext formContext) {
        UIFormPaneWithTabs formPaneWithTabs = new UIFormPaneWithTabs();
        // Tab captions are literal strings, not localized messages, and each pane object is built
        // here when the body is defined.
        formPaneWithTabs.addTab("CSV", getCSVPane());
        formPaneWithTabs.addTab("Excel", getExcelPane());
        formPaneWithTabs.addTab("SQL", getSQLPane());
        formBody.setContent(formPaneWithTabs);
    }

    private UIFormPane getCSVPane(){
        UIFormPane formPane = new UIFormPane() {
            @Override
            public void writePane(UIFormPaneWriter writer, UIFormContext ctx) {
                // Every addFormRow must sit between startTableFormRow and endTableFormRow; this
                // pane writes nineteen rows, the last two being the export-label and related-data
                // groups.
                writer.startTableFormRow();
                writer.addFormRow(_Csv_ImportMode);
                writer.addFormRow(_Csv_IncludeColumnHeaders);
                writer.addFormRow(_Csv_ListSeparatorCSV);
                writer.addFormRow(_Csv_FieldSeparator);
                writer.addFormRow(_Csv_Delimiter);
                writer.addFormRow(_Csv_DecimalSymbol);
                writer.addFormRow(_Csv_FileEncoding);
                writer.addFormRow(_Csv_DateFormat);
                writer.addFormRow(_Csv_DateTimeFormat);
                writer.addFormRow(_Csv_UseLanguage);
                writer.addFormRow(_Csv_LanguageOptions);
                writer.addFormRow(_Csv_CaseSensitiveCompareHeader);
                writer.addFormRow(_Csv_IgnoreTheEmptyOrNullValues);
                writer.addFormRow(_Csv_CheckEmptyOrNullPrimaryKey);
                writer.addFormRow(_Csv_IgnoreTableFailure);
                writer.addFormRow(_Csv_IncludeComputedValues);
                writer.addFormRow(_Csv_DownloadFileOfInvalidData);
                writer.addFormRow(_Csv_ExportLabel);
                writer.addFormRow(_Csv_ExportRelatedData);
                writer.endTableFormRow();
            }
        };

        return formPane;
    }

    private UIFormPane getExcelPane(){
        UIFormPane formPane = new UIFormPane() {
            @Override
            public void writePane(UIFormPaneWriter writer, UIFormContext ctx) {
                writer.startTableFormRow();

                // Excel has no field separator, delimiter, decimal symbol, encoding, date or
                // language rows; instead it adds the row for where the data table starts, eleven
                // rows in total.
                writer.addFormRow(_Excel_ImportMode);
                writer.addFormRow(_Excel_IncludeColumnHeaders);
                writer.addFormRow(_Excel_ListSeparator);
                writer.addFormRow(_Excel_DataTableStartsAt);
                writer.addFormRow(_Excel_CaseSensitiveCompareHeader);
                writer.addFormRow(_Excel_IgnoreTheEmptyOrNullValues);
                writer.addFormRow(_Excel_CheckEmptyOrNullPrimaryKey);
                writer.addFormRow(_Excel_IgnoreTableFailure);
                writer.addFormRow(_Excel_DownloadFileOfInvalidData);

                // The two export groups close the Excel list, as they do in the CSV pane.
                writer.addFormRow(_Excel_ExportLabel);
                writer.addFormRow(_Excel_ExportRelatedData);
                writer.endTableFormRow();
            }
        };

        return formPane;
    }

    private UIFormPane getSQLPane(){
        UIFormPane formPane = new UIFormPane() {
            @Override
            public void writePane(UIFormPaneWriter writer, UIFormContext ctx) {
                // SQL keeps six rows: it adds an export mode row and has no related-data row.
                writer.startTableFormRow();
                writer.addFormRow(_Sql_ImportMode);
                writer.addFormRow(_Sql_ExportMode);
                writer.addFormRow(_Sql_IncludeComputedValues);
                writer.addFormRow(_Sql_IgnoreTheEmptyOrNullValues);
                writer.addFormRow(_Sql_CheckEmptyOrNullPrimaryKey);
                writer.addFormRow(_Sql_ExportLabel);
                writer.endTableFormRow();
            }
        };

        return formPane;
    }
}
