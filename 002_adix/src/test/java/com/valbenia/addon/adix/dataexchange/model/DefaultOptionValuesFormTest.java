/*
 * Finds the default options record in the Data Exchange dataset and opens its form in a browser
 * served by the adix host and a second container running the common add-on. It chooses comma as
 * the field separator and the list comma as the list separator, then saves. The answer page must
 * carry exactly one error, the localized list-separator-same-as-separator message. Once the
 * browser and the common container are closed, the stored CSV separator must still be null.
 */
package com.valbenia.addon.adix.dataexchange.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.common.module.CommonRegisterAddon;
import com.valbenia.addon.dex.DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostContainer;

/**
 * The Data Exchange default import and export options, the record the add-on makes at its start, in its form in
 * a browser on the host's web server: a list separator the same as the field separator is refused on Save with
 * DefaultOptionValuesSeparatorConstraint's message, the record unchanged.
 */
class DefaultOptionValuesFormTest
{
    @Test
    void separatorsTheConstraintRefusesAreNotSaved() throws Exception
    {
        // The record is found by its fixed primary key in the Data Exchange dataspace and dataset,
        // so it must already exist when the test starts.
        final Adaptation defaults = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET)
            .getTable(_DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices.getPathInSchema())
            .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(DEXConstants.DATA_EXCHANGE_MODEL.ON_DEFAULT_OPTION_VALUES));
        // The common add-on runs in its own container beside the adix host and is stopped in
        // finally, so a failed assertion doesn't leave it running.
        final HostContainer common = new HostContainer("003_common", new CommonRegisterAddon(), DefaultOptionValuesFormTest.class.getClassLoader(), System.out);
        try (HostBrowser browser = new HostBrowser(AdixHost.repository(), AdixHost.session(), List.of(AdixHost.context(), AdixHost.startBeside(common))))
        {
            // The record is addressed by its public reference, URL-encoded so that it survives as
            // a single query parameter.
            final HtmlPage form = browser.open("/manager?adaptation=" + URLEncoder.encode(defaults.toPublicReference(), StandardCharsets.UTF_8));
            ((HtmlSelect) form.getElementById("field_record_csv_separator")).setSelectedAttribute("comma", true);
            ((HtmlSelect) form.getElementById("field_record_csv_listSeparator")).setSelectedAttribute("listComma", true);

            // The Save button is found by its text, and clicking it returns the page the server
            // answers with.
            final HtmlPage refused = ((HtmlButton) form.getFirstByXPath("//button[.='Save']")).click();

            // Comparing against a one-element list checks both that this message appears and that
            // no other error accompanies it.
            assertEquals(List.of(AdixInfoMessages.get_Import_ImportConfiguration_Message_ListSeparatorSameSeparator().formatMessage(
                AdixHost.session().getLocale())), refused.querySelectorAll(".message.error").stream().map(message -> message.asNormalizedText()).toList());
        }
        finally
        {
            common.stop();
        }
        // getUpToDateInstance rereads the record after the refused save; null means the comma
        // chosen in the form never reached storage.
        assertNull(defaults.getUpToDateInstance().getString(_DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_Separator));
    }
}
