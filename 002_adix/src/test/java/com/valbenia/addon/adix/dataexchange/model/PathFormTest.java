/*
 * Checks a Data Exchange Path record in two ways. The first test opens the record's form through
 * HostBrowser, with the common add-on started beside ADIX, and reads the rendered fields and
 * messages. The other tests change or create records directly in procedures and read back the
 * stored values or the OperationException. Each browser session is closed before the common
 * container stops, and that container is stopped even when an assertion fails.
 */
package com.valbenia.addon.adix.dataexchange.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlOption;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.common.module.CommonRegisterAddon;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostContainer;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;

/**
 * A Data Exchange path's record form, in a browser on the host's web server, on the application path of an
 * EBX application: its data model lists the repository's data models (DataModelEnumeration), the dataspace and
 * dataset stay hidden (DataspaceAndDatasetAccessRule), and Save with no data model shows DataModelConstraintOnNull's
 * message, a warning. A path with its data model, or a default SQL one with its data source, is saved again (PathTableTrigger
 * counts no path twice), and a second default SQL path of the same data source is refused.
 */
class PathFormTest
{
    @Test
    void anEBXApplicationPathsFormListsTheDataModelsAndWantsOne() throws Exception
    {
        // This dataset's schema location must appear among the data model options.
        final String model = AdixHost.dataset("path-library").getSchemaLocation().format();
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        // The path is created already holding its data model; the form is then used to clear it.
        final Adaptation path = AdixHost.record(dex, "/DataExchange/Path/Path", "uuid", "path-library", "code", "path-library",
            "FKApplicationType", "[ON] EBX", "pathType", "Application", "dataModel", model);
        // The common add-on runs in a container of its own and is stopped in finally.
        final HostContainer common = new HostContainer("003_common", new CommonRegisterAddon(), PathFormTest.class.getClassLoader(), System.out);
        // The browser is a try resource, so it closes before the finally block stops the common
        // container.
        try (HostBrowser browser = new HostBrowser(AdixHost.repository(), AdixHost.session(), List.of(AdixHost.context(), AdixHost.startBeside(common))))
        {
            // The public reference is URL-encoded because it is passed as a query parameter.
            final HtmlPage form = browser.open("/manager?adaptation=" + URLEncoder.encode(path.toPublicReference(), StandardCharsets.UTF_8));
            final HtmlSelect dataModels = (HtmlSelect) form.getElementById("field_record_dataModel");
            // containsAll allows other models in the list, but both the test's model and the Data
            // Exchange model must be offered.
            assertTrue(dataModels.getOptions().stream().map(HtmlOption::getValueAttribute).toList()
                .containsAll(List.of(model, DEXConstants.DATA_EXCHANGE_MODEL.SCHEMA_LOCATION.format())), dataModels::asXml);
            assertNull(form.getElementById("field_record_dataspace"));
            assertNull(form.getElementById("field_record_dataset"));

            // Selecting the empty option clears the data model before saving.
            dataModels.setSelectedAttribute("", true);
            final HtmlPage saved = ((HtmlButton) form.getFirstByXPath("//button[.='Save']")).click();
            // the class makes it a warning: the path is saved with it
            assertEquals(List.of(DataExchangeErrorMessages.get_Validation_DataModelIsMandatory().formatMessage(AdixHost.session().getLocale())),
                saved.querySelectorAll(".message.warning").stream().map(message -> message.asNormalizedText()).toList());
            // Exactly one message in total, so no error comes with the warning.
            assertEquals(1, saved.querySelectorAll(".message").size());
        }
        finally
        {
            common.stop();
        }
        // Read after the browser has closed: the up-to-date instance shows that the save went
        // through with dataModel empty.
        assertNull(path.getUpToDateInstance().getString(Path.parse("./dataModel")));
    }

    @Test
    void anEBXApplicationPathWithItsDataModelIsSavedAgain() throws Exception
    {
        final String model = AdixHost.dataset("path-archive").getSchemaLocation().format();
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        final Adaptation path = AdixHost.record(dex, "/DataExchange/Path/Path", "uuid", "path-archive", "code", "path-archive",
            "FKApplicationType", "[ON] EBX", "pathType", "Application", "dataModel", model);
        // The path field is changed in a procedure, which saves an existing path again.
        HostProcedureContext.execute(AdixHost.session(), dex.getHome(), context -> {
            final ValueContextForUpdate values = context.getContext(path.getAdaptationName());
            values.setValue("archive", Path.parse("./path"));
            context.doModifyContent(path, values);
        });
        // The new value was stored.
        assertEquals("archive", path.getUpToDateInstance().getString(Path.parse("./path")));
    }

    @Test
    void aDefaultSQLApplicationPathIsSavedAgainAndASecondOneOfItsDataSourceIsRefused() throws Exception
    {
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        // This record has the DefaultSQL type and points to the data source orders-sql.
        final Adaptation path = AdixHost.record(dex, "/DataExchange/Path/Path", "uuid", "path-orders-sql", "code", "path-orders-sql",
            "FKApplicationType", "[ON] DefaultSQL", "pathType", "Application", "FKSQLDataSource", "orders-sql");
        HostProcedureContext.execute(AdixHost.session(), dex.getHome(), context -> {
            final ValueContextForUpdate values = context.getContext(path.getAdaptationName());
            values.setValue("orders", Path.parse("./path"));
            context.doModifyContent(path, values);
        });
        assertEquals("orders", path.getUpToDateInstance().getString(Path.parse("./path")));
        // Creating a second DefaultSQL application path on the same data source fails with
        // OperationException.
        final OperationException refused = assertThrows(OperationException.class, () -> AdixHost.record(dex, "/DataExchange/Path/Path",
            "uuid", "path-orders-sql-2", "code", "path-orders-sql-2", "FKApplicationType", "[ON] DefaultSQL", "pathType", "Application",
            "FKSQLDataSource", "orders-sql"));
        // The refusal carries the message for an application path that already exists on the data
        // source.
        assertEquals(DataExchangeErrorMessages.get_Validation_ExistEBXApplicationPathWithSQLDataSource().formatMessage(Locale.US),
            refused.getUserMessage().formatMessage(Locale.US));
    }
}
