/*
 * Runs a real XML export and an in-model transfer of a one-record book table, which fill the Data
 * Exchange dataset with applications, tables, fields and their mappings, then drives a field
 * mapping's form in a browser. fields() turns the generated field records into a map keyed by
 * application type and field name, so assertions can name the expected primary keys; options()
 * reads a select's non-empty values. The first test checks the source and target lists and a
 * successful save of a changed order. The second adds a mapping the table constraint rejects and
 * checks both the programmatic validation and the single message shown on Save. Each test passes
 * its own model name so that its generated records can be told apart.
 */
package com.valbenia.addon.adix.dataexchange.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlOption;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMappingFactory;
import com.valbenia.addon.common.module.CommonRegisterAddon;
import com.valbenia.addon.dataexchange.DataExchangeDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeExportDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeExportType;
import com.valbenia.addon.dataexchange.DataExchangeExportXMLSpec;
import com.valbenia.addon.dataexchange.DataExchangeFactory;
import com.valbenia.addon.dataexchange.DataExchangeImportMode;
import com.valbenia.addon.dataexchange.DataExchangeTransferOption;
import com.valbenia.addon.dataexchange.DataExchangeTransferSpec;
import com.valbenia.addon.dataexchange.DataExchangeTransferType;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostAdaptation;
import com.valbenia.host.HostContainer;
import com.valbenia.host.HostTable;
import com.valbenia.schema.Path;

/**
 * The Data Exchange field mappings' record form, in a browser on the host's web server, on the
 * mappings that the add-on's export to XML (a table to the default XML) and transfer within a data
 * model (a table to itself) write: the filters of its source and target fields, its save, and its
 * table's constraint, whose refusal the mappings' validation shows.
 */
class FieldMappingFormTest
{
    /**
     * The book table's path: the record's location in the source dataset and the table path handed
     * to both the export and the transfer.
     */
    private static final Path BOOK = Path.parse("/root/Book");

    /**
     * The field mapping table inside the Data Exchange dataset, used both to scan records and to
     * create one.
     */
    private static final String FIELD_MAPPING = "/DataExchange/DataMapping/FieldMapping";

    /** The Data Exchange dataset, with the mappings of the model's book table exported to XML and transferred. */
    static Adaptation mapped(final String model) throws Exception
    {
        // The source dataset holds a single book, so the export and the transfer have data to
        // process; naming it after the model keeps different callers apart.
        final Adaptation source = AdixHost.dataset(model, model + "-source");
        AdixHost.record(source, BOOK.format(), "id", "B1", "title", "Dune");
        final DataExchangeExportXMLSpec export = new DataExchangeExportXMLSpec();
        export.setExportType(DataExchangeExportType.EXPORT_DEFAULT_XML);
        // The export reads the book table of the source dataset under the test session.
        export.setDataAccessSpec(new DataExchangeExportDataAccessSpec(source, source.getTable(BOOK), AdixHost.session()));
        export.setTablePaths(List.of(BOOK));
        DataExchangeFactory.getDataExchangeExport().execute(export);
        final Adaptation target = AdixHost.dataset(model, model + "-target");
        final DataExchangeTransferSpec transfer = new DataExchangeTransferSpec();
        transfer.setTransferType(DataExchangeTransferType.TRANSFER_DATA);
        transfer.setTransferOption(DataExchangeTransferOption.IN_SAME_DATA_MODEL);
        transfer.setImportMode(DataExchangeImportMode.UPDATE_AND_INSERT);
        // The transfer targets a second dataset of the same model, which yields the EBX table
        // mapped onto itself.
        transfer.setTargetDataspace(target.getHome().getKey());
        transfer.setTargetDataset(target.getAdaptationName());
        transfer.setDataAccessSpec(new DataExchangeDataAccessSpec(source, source.getTable(BOOK), AdixHost.session()));
        transfer.setTablePaths(List.of(BOOK));
        DataExchangeFactory.getDataExchangeTransferData().execute(transfer);
        // Returns the Data Exchange dataset, not the source or the target, because the mappings
        // the two runs wrote are read from there.
        return AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
    }

    /** The keys of the fields of the model's book tables, by application type and name: "EBX id", "DefaultXML title"... */
    private static Map<String, String> fields(final Adaptation dex, final String model)
    {
        final Map<String, String> fields = new HashMap<>();
        final HostTable tables = (HostTable) dex.getTable(Path.parse("/DataExchange/DataModel/Table"));
        // Each field is resolved to its table through FKTable, and the table to its application
        // through FKApplication, both parsed from formatted primary keys.
        for (final HostAdaptation field : ((HostTable) dex.getTable(Path.parse("/DataExchange/DataModel/Field"))).records())
        {
            final Adaptation table = tables.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(field.getString(Path.parse("./FKTable"))));
            final Adaptation application = dex.getTable(Path.parse("/DataExchange/Application/Application"))
                .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(table.getString(Path.parse("./FKApplication"))));
            // Only the application whose universal name is the model plus "-source" counts, which
            // skips records from other models' runs; a type of "[ON] EBX" and a name of "id" give
            // the key "EBX id", and a repeated key keeps the last record met.
            if ((model + "-source").equals(application.getString(Path.parse("./universalName"))))
                fields.put(table.getString(Path.parse("./FKApplicationType")).replace("[ON] ", "") + " " + field.getString(Path.parse("./name")),
                    field.getOccurrencePrimaryKey().format());
        }
        return fields;
    }

    private static String url(final Adaptation record)
    {
        // The public reference is URL-encoded so that it survives as one query parameter.
        return "/manager?adaptation=" + URLEncoder.encode(record.toPublicReference(), StandardCharsets.UTF_8);
    }

    private static Set<String> options(final HtmlPage form, final String field)
    {
        // The empty-valued blank choice is dropped, and a set ignores order and duplicates.
        return ((HtmlSelect) form.getElementById("field_record_" + field)).getOptions().stream().map(HtmlOption::getValueAttribute)
            .filter(value -> !value.isEmpty()).collect(Collectors.toSet());
    }

    @Test
    void aFieldMappingsFormListsTheFieldsItsFiltersAcceptAndSavesIt() throws Exception
    {
        final Adaptation dex = mapped("form-library");
        final Map<String, String> fields = fields(dex, "form-library");
        // The mapping written by the export is the one whose target is the DefaultXML id field;
        // get() fails the test if there is none.
        final Adaptation exported = ((HostTable) dex.getTable(Path.parse(FIELD_MAPPING))).records().stream()
            .filter(mapping -> fields.get("DefaultXML id").equals(mapping.getString(Path.parse("./FKFieldTarget")))).findFirst().get();
        final HostContainer common = new HostContainer("003_common", new CommonRegisterAddon(),
            FieldMappingFormTest.class.getClassLoader(), System.out);
        try (HostBrowser browser = new HostBrowser(AdixHost.repository(), AdixHost.session(), List.of(AdixHost.context(), AdixHost.startBeside(common))))
        {
            final HtmlPage form = browser.open(url(exported));
            // sources: the fields of a table that a table mapping has as its source (the no source field among them), not
            // those of the default XML table, the target of the export only
            final Set<String> sources = options(form, "FKFieldSource");
            // containsAll and disjoint, rather than equality, leave room for source fields from
            // other tables; a failure prints the actual set.
            assertTrue(sources.containsAll(Set.of(fields.get("EBX [No source field]"), fields.get("EBX id"), fields.get("EBX title"))), sources::toString);
            assertTrue(Collections.disjoint(sources, Set.of(fields.get("DefaultXML [No source field]"), fields.get("DefaultXML id"),
                fields.get("DefaultXML title"))), sources::toString);
            // targets: the fields of the tables that the source's table is mapped to, no source field excluded
            assertEquals(Set.of(fields.get("EBX id"), fields.get("EBX title"), fields.get("DefaultXML id"), fields.get("DefaultXML title")),
                options(form, "FKFieldTarget"));
            // The order is changed by setting the input's value attribute directly, and the server
            // reads that value on Save.
            form.getHtmlElementById("field_record_order").setAttribute("value", "2");
            final HtmlPage saved = ((HtmlButton) form.getFirstByXPath("//button[.='Save']")).click();
            // An empty list means the save produced neither an error nor a warning.
            assertEquals(List.of(), saved.querySelectorAll(".message"));
        }
        finally
        {
            common.stop();
        }
        // Reread after the browser is closed; a value of 2 proves the order typed into the form
        // was stored.
        assertEquals(2, exported.getUpToDateInstance().get_int(Path.parse("./order")));
    }

    @Test
    void aFieldMappingThatItsTableConstraintRefusesIsInvalidAndItsFormShowsWhy() throws Exception
    {
        // A model name distinct from the first test's keeps this test's generated records apart
        // from it.
        final Adaptation dex = mapped("refused-library");
        final Map<String, String> fields = fields(dex, "refused-library");
        // the transfer mapped each field to itself: the title mapped from the id too is refused by the table's constraint
        final Adaptation refused = AdixHost.record(dex, FIELD_MAPPING, "FKFieldSource", fields.get("EBX id"), "FKFieldTarget",
            fields.get("EBX title"), "FKMappingType", "[ON] Direct");
        // Checked both ways: the id-to-title mapping is invalid, while the export's
        // id-to-DefaultXML-id mapping, whose target no other source reaches, stays valid.
        assertTrue(DEXFieldMappingFactory.getInstance().getDataExchangeFieldMapping(dex, fields.get("EBX id"), fields.get("EBX title"), true)
            .isInvalidValidation());
        assertFalse(DEXFieldMappingFactory.getInstance().getDataExchangeFieldMapping(dex, fields.get("EBX id"), fields.get("DefaultXML id"), true)
            .isInvalidValidation());
        final HostContainer common = new HostContainer("003_common", new CommonRegisterAddon(),
            FieldMappingFormTest.class.getClassLoader(), System.out);
        try (HostBrowser browser = new HostBrowser(AdixHost.repository(), AdixHost.session(), List.of(AdixHost.context(), AdixHost.startBeside(common))))
        {
            // The refused mapping was created directly, so it exists and its form can be opened
            // and saved again to bring out the message.
            final HtmlPage form = browser.open(url(refused));
            final HtmlPage saved = ((HtmlButton) form.getFirstByXPath("//button[.='Save']")).click();
            final List<DomNode> messages = saved.querySelectorAll(".message");
            // Exactly one message is expected, and the page's XML becomes the failure text if the
            // count differs.
            assertEquals(1, messages.size(), saved.asXml());
            assertEquals(DataExchangeErrorMessages.get_Validation_FieldTargetMappedAnotherFieldSource().formatMessage(AdixHost.session().getLocale()),
                messages.get(0).asNormalizedText());
        }
        finally
        {
            common.stop();
        }
    }
}
