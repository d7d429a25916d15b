/*
 * Drives the default import and export options record through its edit form in an HTML browser on
 * the in-memory host. It checks what a save stores and what a CSV export then offers, and it also
 * runs the start procedure directly on a changed record. The record is shared by the whole run, so
 * each test first reads the values it will change and writes them back in a finally block. Every
 * read goes through defaults(), which makes sure the add-on has started and then looks the record
 * up anew, so assertions see the stored state after each save.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;
import java.util.Locale;

import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dint.DintHost;
import com.valbenia.addon.dint.dataaccess.DefaultDataProcedure;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport;
import com.valbenia.addon.dint.userservice.exportservice.table.csv.ExportCSVUserService;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.host.HostServiceContext;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.service.Profile;
import com.valbenia.ui.UIHttpManagerComponent;

/**
 * The default import and export options, the record the add-on makes at its start, in its form
 * (ImportExportDefaultOptionUIForm, with the widgets the data model declares) in a browser: saved, they are
 * the options a CSV export's page starts with (DefaultOptionReader), a flag unticked too; a field separator equal
 * to the delimiter is refused with the table constraint's message (ImportExportTableConstraint), the record unchanged.
 */
class DefaultOptionFormBrowserTest
{
    /**
     * Opens the manager's URI with the defaults record selected, which shows that record's form.
     */
    private static HtmlPage form(final HostBrowser browser) throws Exception
    {
        final UIHttpManagerComponent manager = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
        manager.selectInstanceOrOccurrence(defaults());
        return browser.open(manager.getURIWithParameters());
    }

    /** The default options' record, made at the add-on's start. */
    private static Adaptation defaults()
    {
        // Starts the add-on first if no test has yet, since the record exists only after its
        // start.
        DintHost.repository();
        return DefaultOptionReader.getDefaultAdaptation(DefaultOptionReader.getImportExportTable());
    }

    private static HtmlPage click(final HtmlPage page, final String label) throws Exception
    {
        // Takes the first button whose trimmed text equals the label and clicks it, returning the
        // page that follows; with no such button, the failure carries the page's XML.
        return page.querySelectorAll("button").stream().map(HtmlButton.class::cast)
            .filter(b -> b.getTextContent().trim().equals(label)).findFirst().orElseThrow(() -> new AssertionError(page.asXml()))
            .click();
    }

    /** Writes the separator, the encoding and the computed values' flag back into the defaults, as the start made them. */
    private static void restore(final String separator, final String encoding) throws Exception
    {
        final Adaptation record = defaults();
        // One procedure on the record's own dataspace sets the three fields and saves them; the
        // flag is set to true whatever the test read.
        HostProcedureContext.execute(DintHost.session(), record.getHome(), pc -> {
            final var values = pc.getContext(record.getAdaptationName());
            values.setValue(separator, _DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_FieldSeparator);
            values.setValue(encoding, _DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_FileEncoding);
            values.setValue(Boolean.TRUE, _DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_IncludeComputedValues);
            pc.doModifyContent(record, values);
        });
    }

    @Test
    void savedDefaultsAreTheOptionsACsvExportStartsWith() throws Exception
    {
        // Read before any change, to be written back in the finally block.
        final String separator = defaults().getString(_DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_FieldSeparator);
        final String encoding = defaults().getString(_DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_FileEncoding);
        // A table in a dataspace of its own, to open the CSV export on; two string fields are
        // enough for the export page.
        final AdaptationTable table = DintHost.table(DintHost.dataspace("defaultOptions"), "withDefaults", "/root/Person", "name", "city");
        // An admin session in the browser, given the dint module context so its pages and widgets
        // are served.
        try (HostBrowser browser = new HostBrowser(DintHost.repository(), DintHost.repository().createSessionForUser(Profile.forUser("admin")),
            List.of(DintHost.context())))
        {
            // a new record's form starts with the use-language box unticked (the data model's default)
            final UIHttpManagerComponent newRecord = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
            // Selecting the table node and adding newRecord=true opens a blank record's form
            // instead of the existing record's.
            newRecord.selectNode(defaults().getContainer(), DefaultOptionReader.getImportExportTable().getTablePath());
            assertFalse(((HtmlCheckBoxInput) browser.open(newRecord.getURIWithParameters() + "&newRecord=true")
                .getElementById("field_record_csv_useLanguage")).isChecked());
            final HtmlPage form = form(browser);
            // the widgets: the field separator's choices (UISeparatorWidget) with its own text, the file
            // encodings' list (UIFileEncodingWidget), the list separator's (UIListSeparatorCSVWidget) and the
            // decimal symbol's choices (UIDecimalSymbolWidget), the languages (UILanguageWidget)
            assertNotNull(form.querySelector("input[name='listSeparatorCSV'][value='tabListSeparatorCSV']"), form.asXml());
            assertNotNull(form.querySelector("input[name='languageOptionsCheckBox'][value='en-US']"));
            // The decimal symbol list offers an empty choice first, then the two symbols.
            assertEquals(List.of("", ".", ","), ((HtmlSelect) form.getElementByName("field_record_csv_decimalSymbol")).getOptions().stream()
                .map(o -> o.getValueAttribute()).toList());
            // Changes made on the page: the separator is typed into the widget's own text input,
            // UTF-16 is picked and the computed values box is unticked.
            final HtmlSelect encodings = form.querySelector("select[name='field_record_csv_fileEncoding']");
            ((HtmlInput) form.querySelector("input[name='inputSeparator']")).setValue("|");
            encodings.setSelectedAttribute("UTF-16", true);
            ((HtmlCheckBoxInput) form.getElementById("field_record_csv_includeComputedValues")).setChecked(false);

            final HtmlPage saved = click(form, "Save");

            // A save that stored the values shows no error messages; comparing as a list puts any
            // message text into the failure.
            assertEquals(List.of(), saved.querySelectorAll("div.message.error").stream().map(m -> m.getTextContent()).toList());
            assertEquals("|", defaults().getString(_DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_FieldSeparator));

            // The CSV export service, opened on the new table, whose page must start from the
            // saved defaults.
            final UIHttpManagerComponent manager = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
            manager.selectNode(table.getContainerAdaptation(), table.getTablePath());
            manager.setService(ExportCSVUserService.DECLARATION.getServiceKey());
            final HtmlPage export = browser.open(manager.getURIWithParameters());

            assertEquals("|", ((HtmlInput) export.querySelector("input[name='inputSeparator']")).getValue());
            assertEquals("UTF-16", ((HtmlSelect) export.querySelector("select[name='field_exportCSV_fileEncoding']"))
                .getSelectedOptions().get(0).getValueAttribute());
            // On the export page the flag is a select, so the unticked box reads back as the
            // option value "false".
            assertEquals("false", ((HtmlSelect) export.getElementById("field_exportCSV_includeComputedValues"))
                .getSelectedOptions().get(0).getValueAttribute());
        }
        finally
        {
            // Puts back the separator and encoding read at the start, and sets the flag to true,
            // whether or not the assertions passed.
            restore(separator, encoding);
        }
    }

    @Test
    void aFieldSeparatorEqualToTheDelimiterIsRefusedWithTheTableConstraintsMessage() throws Exception
    {
        // Only the separator is kept, to show after the refusal that the stored value did not
        // change.
        final String separator = defaults().getString(_DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_FieldSeparator);
        try (HostBrowser browser = new HostBrowser(DintHost.repository(), DintHost.repository().createSessionForUser(Profile.forUser("admin")),
            List.of(DintHost.context())))
        {
            final HtmlPage form = form(browser);
            // The delimiter is read from the form as stored, so the typed separator matches it
            // whatever it is.
            final String delimiter = ((HtmlInput) form.querySelector("input[name='field_record_csv_delimiter']")).getValue();
            ((HtmlInput) form.querySelector("input[name='inputSeparator']")).setValue(delimiter);

            final HtmlPage refused = click(form, "Save");

            // The page's first error block must carry exactly the constraint's message formatted
            // for Locale.US, so a message from another check fails the test.
            assertEquals(DintErrorMessages.get_Dint_Service_Validation_Csv_Error_DuplicatedOptionsForSpecialCharacter().formatMessage(Locale.US),
                refused.querySelector("div.message.error").getTextContent());
            // No finally here: the refused save leaves the stored separator as it was, which this
            // line checks.
            assertEquals(separator, defaults().getString(_DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_FieldSeparator));
        }
    }

    @Test
    void aStartFillsEachRecordsEmptyFieldsAndKeepsTheValuesAnotherRecordStores() throws Exception
    {
        // The start procedure is run by hand on a record with an emptied field, beside a second
        // record, to see what it fills and what it leaves alone.
        final Adaptation first = defaults();
        final String separator = first.getString(_DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_FieldSeparator);
        // the defaults' separator empty; a second record with its own separator and the use-language box ticked
        HostProcedureContext.execute(DintHost.session(), first.getHome(), pc -> {
            final ValueContextForUpdate values = pc.getContext(first.getAdaptationName());
            values.setValue(null, _DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_FieldSeparator);
            pc.doModifyContent(first, values);
            final ValueContextForUpdate second = pc.getContextForNewOccurrence(DefaultOptionReader.getImportExportTable());
            // Both export-related-data fields take the first record's values, so only the name,
            // separator and use-language flag set below differ.
            for (final var related : List.of(_DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_ExportRelatedData,
                _DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ExportRelatedData))
                second.setValue(first.get(related), related);
            // This name is the key by which the second record is found and deleted below.
            second.setValue("Second", _DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Name);
            second.setValue("|", _DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_FieldSeparator);
            second.setValue(Boolean.TRUE, _DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_UseLanguage);
            pc.doCreateOccurrence(second, DefaultOptionReader.getImportExportTable());
        });
        try
        {
            // The procedure the add-on runs at its start, given the dataset that holds the table.
            HostProcedureContext.execute(DintHost.session(), first.getHome(), new DefaultDataProcedure(first.getContainer()));

            // The emptied separator is filled again, with ";".
            assertEquals(";", defaults().getString(_DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_FieldSeparator));
            // The second record keeps both its separator and its ticked flag, so the procedure
            // does not overwrite stored values.
            final Adaptation second = DefaultOptionReader.getImportExportTable().lookupAdaptationByPrimaryKey(PrimaryKey.parseString("Second"));
            assertEquals("|", second.getString(_DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_FieldSeparator));
            assertEquals(Boolean.TRUE, second.get(_DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_UseLanguage));
        }
        finally
        {
            // Deletes the second record by its key, then puts back the first record's separator
            // and flag; the encoding is read from the record as it stands, since this test never
            // changes it.
            HostProcedureContext.execute(DintHost.session(), first.getHome(), pc -> pc.doDelete(
                DefaultOptionReader.getImportExportTable().lookupAdaptationByPrimaryKey(PrimaryKey.parseString("Second")).getAdaptationName(), false));
            restore(separator, first.getString(_DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_FileEncoding));
        }
    }
}
