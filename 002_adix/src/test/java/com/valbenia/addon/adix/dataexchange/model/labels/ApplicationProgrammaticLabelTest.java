/*
 * Drives the Data Exchange manager in a browser against the host's web server. It opens an empty
 * creation form for the application table, types a universal name and saves. It then reads the
 * table back, finds the new record by that universal name, and checks that the stored name starts
 * with the universal name and a hyphen. Finally it opens an empty application object class form
 * and checks that the foreign-key drop-down shows the new application under its universal name.
 * The common add-on container runs beside the adix host for the browser's sake and is stopped in
 * finally whatever the outcome.
 */
package com.valbenia.addon.adix.dataexchange.model.labels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlOption;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.htmlunit.html.HtmlTextInput;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.common.module.CommonRegisterAddon;
import com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_Application;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostAdaptation;
import com.valbenia.host.HostContainer;
import com.valbenia.host.HostTable;

/**
 * The Data Exchange applications' label (ApplicationProgrammaticLabel), in a browser on the host's
 * web server: an application created through its form with a universal name is named by its trigger
 * (ApplicationTableTrigger), and a new application object class's form lists the applications of its
 * foreign key under their universal names.
 */
class ApplicationProgrammaticLabelTest
{
    @Test
    void aNewApplicationIsNamedByItsTriggerAndListedUnderItsUniversalName() throws Exception
    {
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        // The dataset's public reference is URL-encoded because it travels as a query parameter
        // value. Each page then appends the schema path of the table it wants after node=.
        final String manager = "/manager?adaptation=" + URLEncoder.encode(dex.toPublicReference(), StandardCharsets.UTF_8) + "&node=";
        final HostContainer common = new HostContainer("003_common", new CommonRegisterAddon(),
            ApplicationProgrammaticLabelTest.class.getClassLoader(), System.out);
        try (HostBrowser browser = new HostBrowser(AdixHost.repository(), AdixHost.session(), List.of(AdixHost.context(), AdixHost.startBeside(common))))
        {
            // newRecord=true asks the manager for an empty creation form rather than a table view.
            final HtmlPage form = browser.open(manager + _DataExchange_Application_Application.getPathInSchema().format() + "&newRecord=true");
            ((HtmlTextInput) form.getElementById("field_record_universalName")).type("CRM & Sales");
            ((HtmlButton) form.getFirstByXPath("//button[.='Save']")).click();
            // The record is looked up by universal name because the name is filled in on save and
            // carries a suffix. orElseThrow fails the test if Save created no such record.
            final HostAdaptation crm = ((HostTable) dex.getTable(_DataExchange_Application_Application.getPathInSchema())).records().stream()
                .filter(application -> "CRM & Sales".equals(application.getString(_DataExchange_Application_Application._UniversalName)))
                .findFirst().orElseThrow();
            // The supplier builds the record's text only when the assertion fails, so it is not
            // computed on the passing path.
            assertTrue(crm.getString(_DataExchange_Application_Application._Name).startsWith("CRM & Sales-"), crm::toString);

            final HtmlPage objectClass = browser.open(manager + "/DataExchange/Application/ApplicationObjectClass&newRecord=true");
            // Option values become keys and visible texts become values. Collectors.toMap throws
            // IllegalStateException if two options share a value.
            final Map<String, String> labels = ((HtmlSelect) objectClass.getElementById("field_record_FKApplication")).getOptions().stream()
                .collect(Collectors.toMap(HtmlOption::getValueAttribute, HtmlOption::getText));
            // The key is the new record's primary key in its formatted form, which is what the
            // drop-down uses as the option value.
            assertEquals("CRM & Sales", labels.get(crm.getOccurrencePrimaryKey().format()));
        }
        finally
        {
            // Stopped here rather than by the browser's try-with-resources because the container
            // was created outside that block.
            common.stop();
        }
    }
}
