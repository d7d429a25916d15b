/*
 * Fills every field of a new messaging service configuration form in a headless browser and checks
 * that ServiceConfigurationLoader reads back what was saved. The connector and producer records
 * are written straight into the configuration dataset first, so the form's producer list has an
 * entry to choose. The topic option is added by hand. The dataset option comes from firing the
 * change event on the dataspace field. The loader is given the code that the page shows after
 * saving.
 */
package com.valbenia.addon.dint.schema.config.messaging.serviceconfiguration;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlOption;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.DintHost;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.messaging.loader.ServiceConfigurationLoader;
import com.valbenia.addon.dint.dataaccess.messaging.model.ServiceConfiguration;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_ReferenceData_WebService;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostServiceContext;
import com.valbenia.service.Profile;
import com.valbenia.ui.UIHttpManagerComponent;

/**
 * A messaging service configuration saved through its record form (ServiceConfigurationUIForm): its name, mode,
 * producer and topic, data model and table path (the table paths its script lists for the data model), message format,
 * and, not enabled for all, a data group (a dataspace, then one of the datasets its script lists); read back by
 * ServiceConfigurationLoader.
 */
class ServiceConfigurationFormBrowserTest
{
    /**
     * Selects by option value in a select found by id. getElementById gives null for an unknown
     * id, so a renamed field ends in a NullPointerException here.
     */
    private static void choose(final HtmlPage page, final String name, final String value)
    {
        ((HtmlSelect) page.getElementById(name)).setSelectedAttribute(value, true);
    }

    @Test
    void aServiceConfigurationSavedThroughItsFormIsReadBackByItsLoader() throws Exception
    {
        // Called only for its effect, before the configuration dataset is read, and its result is
        // not kept.
        DintHost.repository();
        final Adaptation configuration = EBXContainerReader.getConfigurationDataset();
        // a producer of a connector of no property: its topics are not asked of a broker
        DintHost.record(configuration.getTable(_DataIntegration_ReferenceData_MessagingConfig_Connector.getPathInSchema()), "code", "feed",
            "properties", List.of());
        // The producer names the connector feed through FKConnector, so the connector record is
        // written first.
        DintHost.record(configuration.getTable(_DataIntegration_ReferenceData_MessagingConfig_Producer.getPathInSchema()), "code", "orders",
            "name", "Orders", "FKConnector", "feed");
        // The model is the configuration's own schema location and the table is the web service
        // table. The form thus points at a model and a table that already exist.
        final String model = configuration.getSchemaLocation().format();
        final String table = _DataIntegration_ReferenceData_WebService.getPathInSchema().format();
        try (HostBrowser browser = new HostBrowser(DintHost.repository(), DintHost.repository().createSessionForUser(Profile.forUser("admin")),
            List.of(DintHost.context())))
        {
            final UIHttpManagerComponent manager = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
            manager.selectNode(configuration, _DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration.getPathInSchema());
            final HtmlPage form = browser.open(manager.getURIWithParameters() + "&newRecord=true");
            ((HtmlInput) form.getElementByName("field_record_name")).setValue("Order feed");
            choose(form, "field_record_modes", "onevent");
            choose(form, "field_record_FKProducer", "orders");
            // the producer's topic, as its broker would list it
            final HtmlOption topic = (HtmlOption) form.createElement("option");
            // The option's value is what the saved record stores as the topic code, as the loader
            // check below expects.
            topic.setValueAttribute("orders.created");
            ((HtmlSelect) form.getElementById("field_record_topic")).appendOption(topic);
            choose(form, "field_record_topic", "orders.created");
            choose(form, "field_record_datamodel", model);
            choose(form, "field_record_tablePath", table);
            ((HtmlInput) form.getElementByName("field_record_messageFormat")).setValue("JSON");
            // Setting enableFor to false is what makes the data group rows apply.
            choose(form, "field_record_enableFor", "false");
            final HtmlInput dataspace = (HtmlInput) form.getElementByName("field_record_datagroups_0__dataspace");
            // The dataspace field takes the home's formatted key. The change event lets the page
            // script list that dataspace's datasets in the row's dataset select.
            dataspace.setValue(configuration.getHome().getKey().format());
            dataspace.fireEvent("change");
            // The dataset option only exists after the change event, so the selection must follow
            // the event.
            choose(form, "field_record_datagroups_0__dataset", configuration.getAdaptationName().getStringName());

            final HtmlPage saved = ((HtmlButton) form.getFirstByXPath("//button[.='Save']")).click();

            // Any element with the message class fails the check, not only errors.
            assertEquals(List.of(), saved.querySelectorAll(".message").stream().map(m -> m.getTextContent()).toList());
            final ServiceConfiguration loaded = ServiceConfigurationLoader.load(((HtmlInput) saved.getElementByName("field_record_code")).getValue());
            // One list compares all eight values, so a mismatch shows every value at once. Modes
            // and topics come back as lists, and enableFor as Boolean false.
            assertEquals(List.of("Order feed", model, table, "JSON", Boolean.FALSE, List.of("onevent"), List.of("orders.created"), "orders"),
                List.of(loaded.getName(), loaded.getDatamodel(), loaded.getTablePath(), loaded.getMessageFormat(), loaded.isEnableFor(),
                    loaded.getModes(), loaded.getTopicCodes(), loaded.getProducerCode()));
            // The page after saving must show the chosen dataset as the row's first selected
            // option.
            assertEquals(configuration.getAdaptationName().getStringName(),
                ((HtmlSelect) saved.getElementById("field_record_datagroups_0__dataset")).getSelectedOptions().get(0).getValueAttribute());
        }
    }
}
