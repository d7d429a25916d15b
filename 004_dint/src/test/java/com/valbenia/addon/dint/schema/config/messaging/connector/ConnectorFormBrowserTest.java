/*
 * Opens a new messaging connector form in a headless browser as administrator. It saves a property
 * whose key is set to the empty option but whose value is filled. The server must refuse the save
 * with exactly one error, which names the key field.
 */
package com.valbenia.addon.dint.schema.config.messaging.connector;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.jupiter.api.Test;

import com.valbenia.addon.dint.DintHost;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostServiceContext;
import com.valbenia.service.Profile;
import com.valbenia.ui.UIHttpManagerComponent;

/** A messaging connector's record form (ConnectorUIForm) in a browser: its checks of the properties' fields. */
class ConnectorFormBrowserTest
{
    @Test
    void aPropertyOfNoKeyIsRefusedWithAMessageNamingItsKey() throws Exception
    {
        try (HostBrowser browser = new HostBrowser(DintHost.repository(), DintHost.repository().createSessionForUser(Profile.forUser("admin")),
            List.of(DintHost.context())))
        {
            final UIHttpManagerComponent connectors = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
            connectors.selectNode(EBXContainerReader.getConfigurationDataset(), _DataIntegration_ReferenceData_MessagingConfig_Connector.getPathInSchema());
            // The new form already holds a property row at index 0, so no row is added before it
            // is filled.
            final HtmlPage form = browser.open(connectors.getURIWithParameters() + "&newRecord=true");
            // the property the trigger starts with: its key chosen none, its value given
            ((HtmlSelect) form.getElementByName("field_record_properties_0__key")).setSelectedAttribute("", true);
            ((HtmlInput) form.getElementByName("field_record_properties_0__value")).setValue("localhost:9092");
            // The Save button is found by XPath on its exact text, and clicking it returns the
            // server's answer.
            final HtmlPage refused = ((HtmlButton) form.getFirstByXPath("//button[.='Save']")).click();

            // The message reads as the text dint.service.field.mandatory followed by the field's
            // key in brackets. Comparing the whole list makes a second error fail the test, for
            // example one on the value.
            assertEquals(List.of("dint.service.field.mandatory [key]"), refused.querySelectorAll("div.message.error").stream()
                .map(message -> message.getTextContent()).toList());
        }
    }
}
