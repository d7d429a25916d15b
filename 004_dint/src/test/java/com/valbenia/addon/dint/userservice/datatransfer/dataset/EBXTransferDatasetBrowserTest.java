/*
 * Drives the dataset-level EBX transfer in a browser through the host's manager, as admin. The
 * first test fills the first target item: it sets the dataspace, picks a dataset, selects all of
 * its tables and posts. It then checks that the next page shows the licence refusal, keeps the
 * chosen dataset, and clears the table choice when another dataset is picked. The second test
 * posts the option step untouched, so its one empty target item must still get through to the same
 * refusal.
 */
package com.valbenia.addon.dint.userservice.datatransfer.dataset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlOption;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DintHost;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostServiceContext;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.ui.UIHttpManagerComponent;

/**
 * The EBX transfer of a dataset in a browser, opened through the host's manager: its option step keeps the
 * target chosen (an item of its list of targets) and goes on, here to the licence's refusal; another dataset
 * chosen clears the target's tables.
 */
class EBXTransferDatasetBrowserTest
{
    @Test
    void theOptionStepTakesTheTargetChosen() throws Exception
    {
        // One admin session serves the whole browser run.
        final Session session = DintHost.repository().createSessionForUser(Profile.forUser("admin"));
        final AdaptationHome dataspace = DintHost.dataspace("ebxTransferDataset");
        final AdaptationTable source = DintHost.table(dataspace, "datasetFrom", "/root/Person", "name", "city");
        DintHost.table(dataspace, "datasetTo", "/root/Person", "name", "city").getContainerAdaptation().getTable(Path.parse("/root/City"));
        // A third dataset gives the target something to switch to later.
        DintHost.table(dataspace, "datasetOther", "/root/Person", "name", "city");
        try (HostBrowser browser = new HostBrowser(DintHost.repository(), session, List.of(DintHost.context())))
        {
            final UIHttpManagerComponent manager = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
            manager.selectInstanceOrOccurrence(source.getContainerAdaptation());
            manager.setService(EBXTransferDatasetUserService.DECLARATION.getServiceKey());
            final HtmlPage options = browser.open(manager.getURIWithParameters());
            // The value is set directly on the element and a change event is then fired by hand,
            // since setting the attribute alone triggers no handler.
            options.getHtmlElementById("field_transferData_target_0__dataspace").setAttribute("value", dataspace.getKey().format());
            options.getHtmlElementById("field_transferData_target_0__dataspace").fireEvent("change");
            // The change reloads the step, so the new page is taken from the current window
            // instead of from the event's return value.
            final HtmlPage loaded = (HtmlPage) browser.getClient().getCurrentWindow().getEnclosedPage();
            // the dataset chosen reloads the step (dintButtonLoad), which lists its tables
            final HtmlSelect datasets = loaded.getHtmlElementById("field_transferData_target_0__dataset");
            // Selecting an option through HtmlUnit fires the select's change handler, which
            // reloads the step once more.
            datasets.setSelectedAttribute(datasets.getOptionByValue("datasetTo"), true);
            final HtmlPage tables = (HtmlPage) browser.getClient().getCurrentWindow().getEnclosedPage();
            assertTrue(tables.asXml().contains("/root/Person"), tables.asXml());
            // Select All selects each of them
            final HtmlSelect targetTables = tables.getHtmlElementById("field_transferData_target_0__table_multiTables");
            ((HtmlCheckBoxInput) tables.getHtmlElementById("field_transferData_target_0__table_selectAll")).click();
            // If the list of selected options equals the list of all options, every table is
            // selected.
            assertEquals(targetTables.getOptions(), targetTables.getSelectedOptions());
            // The button is found by its visible text, which on this page is the message key
            // itself.
            final HtmlPage next = ((HtmlButton) tables.getFirstByXPath("//button[.='dint.service.button.mapAndSimulate']")).click();

            // The post went past the option step and reached the licence refusal, which shows up
            // as the message key.
            assertTrue(next.asXml().contains("dint.service.permission.deactivatedAddon"));
            assertTrue(((HtmlSelect) next.getHtmlElementById("field_transferData_target_0__dataset")).getOptionByValue("datasetTo").isSelected());

            // one of its tables chosen (the list of tables takes one value posted), then another dataset: the table widget
            // clears the target's tables (setNewValue in the item)
            final HtmlSelect toTables = next.getHtmlElementById("field_transferData_target_0__table_multiTables");
            // Only the first table is selected before the dataset changes.
            toTables.setSelectedAttribute(toTables.getOption(0), true);
            ((HtmlSelect) next.getHtmlElementById("field_transferData_target_0__dataset")).setSelectedAttribute("datasetOther", true);
            final HtmlPage other = (HtmlPage) browser.getClient().getCurrentWindow().getEnclosedPage();
            final HtmlSelect otherTables = other.getHtmlElementById("field_transferData_target_0__table_multiTables");
            // After the switch, the list holds the other dataset's tables and none of them is
            // selected.
            assertEquals(List.of("/root/Person"), otherTables.getOptions().stream().map(HtmlOption::getValueAttribute).toList());
            assertEquals(List.of(), otherTables.getSelectedOptions());
        }
    }

    /**
     * Opens the same transfer on a dataset that is alone in its dataspace, changes nothing, and
     * presses the transfer button straight away.
     */
    @Test
    void theTransferWithNoTargetChosenGoesOnToTheLicenceRefusal() throws Exception
    {
        // the target list requires an item (minOccurs 1): the one the page shows, left empty, is kept, so the table
        // widget in it validates the target it is in
        final AdaptationTable source = DintHost.table(DintHost.dataspace("ebxTransferNoTarget"), "datasetAlone", "/root/Person", "name");
        try (HostBrowser browser = new HostBrowser(DintHost.repository(),
            DintHost.repository().createSessionForUser(Profile.forUser("admin")), List.of(DintHost.context())))
        {
            final UIHttpManagerComponent manager = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
            manager.selectInstanceOrOccurrence(source.getContainerAdaptation());
            manager.setService(EBXTransferDatasetUserService.DECLARATION.getServiceKey());
            final HtmlPage options = browser.open(manager.getURIWithParameters());

            // No target field was filled, so the post carries the page's one empty target item.
            final HtmlPage next = ((HtmlButton) options.getFirstByXPath("//button[.='dint.service.button.transfer']")).click();

            // Reaching the refusal shows that the empty target item did not stop the post at the
            // option step; the page XML is printed when it fails.
            assertTrue(next.asXml().contains("dint.service.permission.deactivatedAddon"), next.asXml());
        }
    }
}
