/*
 * Exercises list fields that forms edit as rows of key/value inputs, in a headless browser under
 * an administrator session. A wrapper on the browser's connection records the decoded query of
 * every request, so the test can inspect what the test connection sends. Records are created
 * through the URL that newRecord builds. They are read back by record, using the code the saved
 * page displays, and their list items are projected by fields. A web service is saved twice, a
 * second header added on the second save, and then a validator is saved with a localized label.
 */
package com.valbenia.addon.dint.schema.config.formlayout.webservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.htmlunit.WebRequest;
import org.htmlunit.WebResponse;
import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.htmlunit.util.WebConnectionWrapper;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dint.DintHost;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_ReferenceData_Validator;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_ReferenceData_WebService;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostServiceContext;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;
import com.valbenia.ui.UIHttpManagerComponent;

/**
 * Lists of groups of no bean class on dint's record forms in a browser: a web service's header and
 * parameters (its pane's key/value rows), saved and sent by its test connection, and a validator's label.
 */
class WebServiceFormBrowserTest
{
    /**
     * Returns the page that clicking the first button with exactly this trimmed text yields. When
     * no button matches, it fails with the page's XML.
     */
    private static HtmlPage click(final HtmlPage page, final String label) throws Exception
    {
        return page.querySelectorAll("button").stream().map(HtmlButton.class::cast)
            .filter(b -> b.getTextContent().trim().equals(label)).findFirst().orElseThrow(() -> new AssertionError(page.asXml()))
            .click();
    }

    /**
     * getElementByName throws when no element has the name, and the cast fails unless that element
     * is an input, so a renamed field fails loudly.
     */
    private static void type(final HtmlPage page, final String name, final String value)
    {
        ((HtmlInput) page.getElementByName(name)).setValue(value);
    }

    /** The new record's form of the configuration's table. */
    private static String newRecord(final Path table)
    {
        // Selects the table node in the configuration dataset. The added parameter opens the blank
        // creation form for that table.
        final UIHttpManagerComponent manager = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
        manager.selectNode(EBXContainerReader.getConfigurationDataset(), table);
        return manager.getURIWithParameters() + "&newRecord=true";
    }

    /** The field at the path of each item of the record's list. */
    private static List<Object> fields(final Adaptation record, final Path list, final Path field)
    {
        // Reads the field node from each list item through the record's schema, in list order. An
        // empty list yields an empty result.
        final List<Object> fields = new ArrayList<>();
        for (final Object item : record.getList(list))
            fields.add(record.getSchemaNode().getNode(field).executeRead(item));
        return fields;
    }

    /** The record of the configuration's table whose code the form shows. */
    private static Adaptation record(final Path table, final HtmlPage form)
    {
        // The code input's value is parsed as a primary key and looked up in the table, so the
        // page passed in must be one shown after a save.
        return EBXContainerReader.getConfigurationDataset().getTable(table)
            .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(((HtmlInput) form.getElementByName("field_record_code")).getValue()));
    }

    @Test
    void aWebServicesHeadersAndParametersAreSavedThroughItsFormAndSentByItsTestConnection() throws Exception
    {
        // Filled by the wrapper for every request the client makes, page loads and scripts
        // included, so it is cleared before the step whose requests are counted.
        final List<String> sent = new ArrayList<>();
        try (HostBrowser browser = new HostBrowser(DintHost.repository(), DintHost.repository().createSessionForUser(Profile.forUser("admin")),
            List.of(DintHost.context())))
        {
            // Constructing the wrapper installs it as the client's connection, so the anonymous
            // instance needs no variable.
            new WebConnectionWrapper(browser.getClient())
            {
                @Override
                public WebResponse getResponse(final WebRequest request) throws IOException
                {
                    // A request without a query still adds an empty string, so every request
                    // counts toward the size checked later. Decoding with UTF-8 lets the assertion
                    // compare plain text such as text/xml.
                    sent.add(URLDecoder.decode(request.getUrl().getQuery() == null ? "" : request.getUrl().getQuery(), StandardCharsets.UTF_8));
                    return super.getResponse(request);
                }
            };
            // a new web service: a header and a parameter, each in its list editor's empty item
            final HtmlPage form = browser.open(newRecord(_DataIntegration_ReferenceData_WebService.getPathInSchema()));
            ((HtmlSelect) form.getElementByName("field_record_type")).setSelectedAttribute("REST", true);
            // Index 0 is the empty item the list editor offers on a new form. Input names join the
            // list's name, the item index and the field's key with underscores.
            type(form, "field_record_header_0__key", "Accept");
            type(form, "field_record_header_0__value", "text/xml");
            type(form, "field_record_parameters_0__key", "lang");
            type(form, "field_record_parameters_0__value", "en");
            final HtmlPage saved = click(form, "Save");
            assertEquals(List.of(), saved.querySelectorAll("div.message.error").stream().map(m -> m.getTextContent()).toList());

            // the saved record's form: its items, then an empty one, where a second header is entered
            assertEquals("Accept", ((HtmlInput) saved.getElementByName("field_record_header_0__key")).getValue());
            // On the saved form the stored header holds index 0 and the editor appends an empty
            // item at index 1, which receives the second header.
            type(saved, "field_record_header_1__key", "X-Token");
            type(saved, "field_record_header_1__value", "abc");
            final HtmlPage again = click(saved, "Save");
            // Reads the record again from the page shown after the second save, so both headers
            // must have been kept.
            final Adaptation webService = record(_DataIntegration_ReferenceData_WebService.getPathInSchema(), again);
            // Items come back in entry order, and keys and values are compared as two projections
            // of the same list.
            assertEquals(List.of("Accept", "X-Token"), fields(webService, _DataIntegration_ReferenceData_WebService._Header,
                _DataIntegration_ReferenceData_WebService._Header_Key));
            assertEquals(List.of("text/xml", "abc"), fields(webService, _DataIntegration_ReferenceData_WebService._Header,
                _DataIntegration_ReferenceData_WebService._Header_Value));
            // Only the parameter's key is checked, which also proves it is the list's single item.
            assertEquals(List.of("lang"), fields(webService, _DataIntegration_ReferenceData_WebService._Parameters,
                _DataIntegration_ReferenceData_WebService._Parameters_Key));

            // the test connection of a REST service sends its headers
            sent.clear();
            // The click must make exactly one request, and the full query is shown if it makes
            // more.
            click(again, DintInfoMessages.get_Dint_Jndidatasource_Button_Testconnection().formatMessage(Locale.US));
            assertEquals(1, sent.size(), sent.toString());
            // The query must end with each header as a key and a value pair, in list order. Only
            // the query's end is checked, not what comes before the headers.
            assertTrue(sent.get(0).endsWith("&key=Accept&value=text/xml&key=X-Token&value=abc"), sent.get(0));

            // a validator's label and description, the list its widget writes an item of
            final HtmlPage validator = browser.open(newRecord(_DataIntegration_ReferenceData_Validator.getPathInSchema()));
            // Validator codes are typed in, unlike the web service's code, which the save assigns.
            type(validator, "field_record_code", "notEmpty");
            // Item 0 of the validator's localized documentation list takes a locale and a label.
            type(validator, "field_record_labelAndDescription_localizedDocumentations_0__locale", "en");
            type(validator, "field_record_labelAndDescription_localizedDocumentations_0__label", "Not empty");
            final Adaptation notEmpty = record(_DataIntegration_ReferenceData_Validator.getPathInSchema(), click(validator, "Save"));
            // A single item with the typed label proves the widget wrote exactly one entry.
            assertEquals(List.of("Not empty"), fields(notEmpty, _DataIntegration_ReferenceData_Validator._LabelAndDescription_LocalizedDocumentations,
                _DataIntegration_ReferenceData_Validator._LabelAndDescription_LocalizedDocumentations_Label));
        }
    }
}
