/*
 * Drives the host's record forms for dmdv's configuration tables through a headless HtmlUnit
 * browser. Each test fills in fields and widgets, saves, and then checks two things: the messages
 * on the page that answers, and the record as stored. Each test makes its own shop dataset and
 * graph configuration through DmdvHost under a distinct name, because record returns the first
 * match by name and repeated names would make that choice arbitrary. The helpers form, save,
 * texts, options and selected open or read pages. The helpers record, reread and
 * tableConfiguration find stored records, and stored values are always read through reread after a
 * save.
 */
package com.valbenia.addon.dmdv.schema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.htmlunit.html.DomElement;
import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataConfiguration_Configuration;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataConfiguration_LinkConfiguration;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataConfiguration_TableConfiguration;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataModelConfiguration_Configuration;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataModelConfiguration_Templates;
import com.valbenia.addon.dmdv.DmdvHost;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataTableConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.LinkOrientation;
import com.valbenia.addon.dmdv.model.graphdata.config.RelationshipType;
import com.valbenia.addon.dmdv.schema.bean.graphdata.ColorConditionBean;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.schema.Path;
import com.valbenia.service.ValueContextForUpdate;

/**
 * The record forms, widgets and constraints that dmdv's configuration data model declares, on the
 * host's record pages in a browser.
 */
class ConfigurationFormsBrowserTest
{
    /** The record's page: its form. */
    private static String form(final Adaptation record)
    {
        // The record's public reference goes into a single query parameter, so it is URL-encoded
        // in UTF-8 to keep any reserved characters in it from splitting the query string.
        return "/manager?adaptation=" + URLEncoder.encode(record.toPublicReference(), StandardCharsets.UTF_8);
    }

    /**
     * Returns the page that the click loads, so callers read any validation messages on the answer
     * rather than on the form they filled in.
     */
    private static HtmlPage save(final HtmlPage form) throws Exception
    {
        // Only buttons in the bottom bar are searched, and the first one whose normalized text is
        // exactly "Save" is clicked, so a button with the same label elsewhere on the page is
        // never pressed.
        for (final DomNode button : form.querySelectorAll(".bottomBar button"))
        {
            if (button.asNormalizedText().equals("Save"))
                return ((HtmlButton) button).click();
        }
        // No Save button in the bottom bar fails the calling test rather than returning the
        // unchanged form.
        throw new AssertionError("no Save");
    }

    /**
     * Collects the normalized text of every node that matches the selector, in document order; an
     * empty list means nothing matched, which the tests use to assert that a save left no
     * .message.
     */
    private static List<String> texts(final HtmlPage page, final String selector)
    {
        // A fresh list is made on each call, so callers may compare it or keep it.
        final List<String> texts = new ArrayList<>();
        page.querySelectorAll(selector).forEach(node -> texts.add(node.asNormalizedText()));
        return texts;
    }

    /**
     * Lists the value attributes of every option of the select, in page order, including a leading
     * empty option when the page has one.
     */
    private static List<String> options(final HtmlPage page, final String id)
    {
        // The element with that id must be a select; a missing id or any other kind of element
        // fails with an exception instead of returning a list.
        return ((HtmlSelect) page.getElementById(id)).getOptions().stream().map(option -> option.getValueAttribute()).toList();
    }

    private static String selected(final HtmlPage page, final String id)
    {
        // Only the first selected option's value is read, so for a multiple select any other
        // selected values are ignored.
        return ((HtmlSelect) page.getElementById(id)).getSelectedOptions().get(0).getValueAttribute();
    }

    /** The record of the configuration table whose field at the path has the value. */
    private static Adaptation record(final Path table, final Path field, final String value)
    {
        // Scans every record of the table in request order instead of querying by field, since the
        // field and value are given as a path and a string.
        final RequestResult records = DmdvHost.configuration().getTable(table).createRequest().execute();
        // The try/finally closes the request result whether a match is returned or the
        // AssertionError is thrown.
        try
        {
            for (Adaptation record = records.nextAdaptation(); record != null; record = records.nextAdaptation())
            {
                // The value is the receiver of equals, so a record whose field is null is skipped;
                // if several records match, the first one the request returns wins.
                if (value.equals(record.getString(field)))
                    return record;
            }
            // Reaching this line means no record had the value, which fails the calling test.
            throw new AssertionError("no record of " + value);
        }
        finally
        {
            records.close();
        }
    }

    /** The record again, as stored now. */
    private static Adaptation reread(final Adaptation record)
    {
        // Looks the record up again in its own table by its primary key, so assertions see what
        // the last save stored rather than the Adaptation read before it.
        return record.getContainerTable().lookupAdaptationByPrimaryKey(record.getOccurrencePrimaryKey());
    }

    /** The table configuration of the records' graph configuration of the name, starting from the table. */
    private static Adaptation tableConfiguration(final String name, final Adaptation dataset, final String tablePath) throws Exception
    {
        // DmdvHost.startingConfiguration must leave behind a configuration record with this name
        // and a table configuration that refers to it; if either is missing, record fails the
        // test.
        DmdvHost.startingConfiguration(name, dataset, tablePath);
        // The configuration's primary key, formatted as a string, is the value that table
        // configurations keep in their fkConfiguration field, so that string is used to find the
        // table configuration.
        final String key = record(_DataConfiguration_Configuration.getPathInSchema(), _DataConfiguration_Configuration._Name, name)
            .getOccurrencePrimaryKey().format();
        // If the configuration has several table configurations, the first one the request returns
        // is used.
        return record(_DataConfiguration_TableConfiguration.getPathInSchema(), _DataConfiguration_TableConfiguration._FkConfiguration, key);
    }

    @Test
    void aTableConfigurationsFormSavesItsStyleThroughItsWidgetAndGraphDataDrawsItsRecordsInIt() throws Exception
    {
        // DmdvHost.shop returns a record, and its container is the dataset that the graph
        // configuration starts from.
        final Adaptation dataset = DmdvHost.shop("formShop").getContainer();
        final Adaptation table = tableConfiguration("Form graph", dataset, "/root/Order");
        try (HostBrowser browser = DmdvHost.browser())
        {
            // the form's two tabs: the table's fields, then its node style
            final HtmlPage form = browser.open(form(table));
            // The first tab has an empty label and the second shows its message key as it appears
            // on the page; the table select must already hold the starting table /root/Order.
            assertEquals(List.of("", "dmdv.ui.html.graph.table.configuration.node.style"), texts(form, "ul.tabs li"));
            assertEquals("/root/Order", selected(form, "field_record_table"));

            // the style's widget: its preview in the style's colours, its pickers, and its border style among the three styles
            assertTrue(form.getElementById("field_record_style").getAttribute("style").startsWith("background-color: #C5E3FD; color: #000000"));
            // The border style select lists an empty choice first, then the three styles, in this
            // order.
            assertEquals(List.of("", "solid", "dotted", "dashed"), texts(form, "#field_record_style_borderStyle option"));
            final HtmlInput background = (HtmlInput) form.getElementById("field_record_style_background");
            // setValue only changes the input's value, so the change event is fired by hand on the
            // next line to run the page's handler that repaints the preview.
            background.setValue("#00FF00");
            // the picker's change action, called with the new colour, then the preview's id
            background.fireEvent("change");
            // The second argument is the failure message, and it shows the preview's actual style
            // when the new colour is missing from it.
            assertTrue(form.getElementById("field_record_style").getAttribute("style").startsWith("background-color: #00FF00"),
                form.getElementById("field_record_style").getAttribute("style"));
            final HtmlPage saved = save(form);
            // No .message element on the answering page means the save raised no validation error.
            assertEquals(List.of(), texts(saved, ".message"));
            // Reading the stored record proves the widget's value reached the record, and not just
            // the preview.
            assertEquals("#00FF00", reread(table).getString(_DataConfiguration_TableConfiguration._Style_Background));

            // GraphData draws the configuration's records in that style
            final HtmlPage graph = browser.open("/manager?service=" + DMDVAPIConstants.GRAPH_DATA.format() + "&home="
                + dataset.getHome().getKey().format() + "&instance=" + dataset.getAdaptationName().getStringName()
                + "&node=/root/Order&xpath=/root/Order&configurationName=Form+graph");
            // Exactly one node rect must be drawn, and its fill attribute must be the colour just
            // saved through the form.
            assertEquals(List.of("#00FF00"), graph.querySelectorAll("g.dmdv-node rect").stream()
                .map(node -> ((DomElement) node).getAttribute("fill")).toList());
        }
    }

    @Test
    void aTableConfigurationsFormPicksAStandardIconThatGraphDataTableConfigurationReadsSaved() throws Exception
    {
        // The shop dataset's name differs from the other tests' names, so this test's
        // configuration and records stay separate.
        final Adaptation table = tableConfiguration("Icon graph", DmdvHost.shop("iconShop").getContainer(), "/root/Order");
        try (HostBrowser browser = DmdvHost.browser())
        {
            // the icon row's picker: its button opens the icons, one clicked shows in its preview
            final HtmlPage form = browser.open(form(table));
            ((HtmlButton) form.getElementById("button-select-iconselectedIconImage")).click();
            // The icon panel must be displayed after the button is clicked before an icon in it
            // can be clicked; the ids end with the field's name, selectedIconImage.
            assertTrue(form.getElementById("icon-selector-panelselectedIconImage").isDisplayed());
            ((DomElement) form.querySelector("#icon-selector-panelselectedIconImage .fa-heart")).click();
            // The preview's class list takes the clicked icon's class after the fixed display
            // classes.
            assertEquals("table-icon-display fa fa-heart", form.getElementById("iconPreview").getAttribute("class"));
            // The form is saved inside the browser block; the stored value is checked after the
            // browser has closed.
            assertEquals(List.of(), texts(save(form), ".message"));
        }
        // The stored record is wrapped in GraphDataTableConfiguration, whose getIcon must return
        // just the chosen icon class.
        assertEquals("fa-heart", new GraphDataTableConfiguration(reread(table)).getIcon());
    }

    @Test
    void aNewTableConfigurationsFormListsTheDataModelsThenTheChosenOnesTablesAndRefusesATableNotInItsModel() throws Exception
    {
        final Adaptation dataset = DmdvHost.shop("listedShop").getContainer();
        // A data model is identified by its schema location in string form, which is also the
        // value of its option in the dataModel select.
        final String shop = dataset.getSchemaLocation().format();
        // Asking DmdvHost for a library record brings a second data model into use, so the model
        // list can be checked for more than the shop's model.
        final String library = DmdvHost.record("library", "/root/Book", "id", "B1").getContainer().getSchemaLocation().format();
        // The first table configuration is made to provide a configuration key for the new
        // record's fkConfiguration, and a second table, /root/Order, for it to choose.
        final Adaptation first = tableConfiguration("Listed graph", dataset, "/root/Customer");
        try (HostBrowser browser = DmdvHost.browser())
        {
            // the data models used in the repository (not the add-ons'); the tables of none chosen yet
            final HtmlPage form = browser.open("/manager?adaptation=" + URLEncoder.encode(DmdvHost.configuration().toPublicReference(),
                StandardCharsets.UTF_8) + "&node=" + _DataConfiguration_TableConfiguration.getPathInSchema().format() + "&newRecord=true");
            // The new-record form is opened from the configuration dataset's reference, the table
            // configuration node's path and newRecord=true; its model list must include both
            // models and none whose location holds the add-on marker.
            assertTrue(options(form, "field_record_dataModel").containsAll(List.of(shop, library)));
            assertTrue(options(form, "field_record_dataModel").stream().noneMatch(model -> model.contains(":ebx-addon-")));
            // Until a model is chosen, the table select offers only the empty option.
            assertEquals(List.of(""), options(form, "field_record_table"));
            // The new record joins the same graph configuration as the first one, through the
            // configuration's key as stored.
            final String configuration = first.getString(_DataConfiguration_TableConfiguration._FkConfiguration);
            ((HtmlSelect) form.getElementById("field_record_fkConfiguration")).setSelectedAttribute(configuration, true);
            ((HtmlSelect) form.getElementById("field_record_dataModel")).setSelectedAttribute(shop, true);
            // A save with only the configuration and the model chosen must pass, and the page that
            // answers must now list that model's tables.
            final HtmlPage saved = save(form);
            assertEquals(List.of(), texts(saved, ".message"));

            // the chosen model's tables, one saved
            assertEquals(List.of("", "/root/Customer", "/root/Order"), options(saved, "field_record_table"));
            ((HtmlSelect) saved.getElementById("field_record_table")).setSelectedAttribute("/root/Order", true);
            // The second save, with /root/Order chosen, must also pass without a message.
            assertEquals(List.of(), texts(save(saved), ".message"));
            // The form does not return the new record's key, so the record is found by a predicate
            // on its configuration and table, and the request result is closed once its single
            // record is read.
            final RequestResult added = DmdvHost.configuration().getTable(_DataConfiguration_TableConfiguration.getPathInSchema())
                .createRequestResult("./fkConfiguration = '" + configuration + "' and ./table = '/root/Order'");
            final Adaptation table = added.nextAdaptation();
            added.close();
            // The model chosen in the form is stored as the shop's schema location string.
            assertEquals(shop, table.getString(_DataConfiguration_TableConfiguration._DataModel));

            // another model chosen, the table kept: not one of its tables, refused
            final HtmlPage other = browser.open(form(table));
            ((HtmlSelect) other.getElementById("field_record_dataModel")).setSelectedAttribute(library, true);
            // Changing the model to the library's while keeping /root/Order must be refused with
            // the table-not-exist message key, because that table is not one of the chosen model's
            // tables.
            assertTrue(texts(save(other), ".message").contains("graph.data.table.configuration.table.not.exist"));
            // After the refusal, the stored model is still the shop's, so the refused save changed
            // nothing.
            assertEquals(shop, reread(table).getString(_DataConfiguration_TableConfiguration._DataModel));
        }
    }

    @Test
    void aLinkConfigurationsFormOffersTheRelationshipTypesAndOrientationsAndSavesThoseChosen() throws Exception
    {
        final Adaptation table = tableConfiguration("Linked graph", DmdvHost.shop("linkedShop").getContainer(), "/root/Order");
        // The table configuration's primary key, as a string, is what a link's source and target
        // fields store.
        final String key = table.getOccurrencePrimaryKey().format();
        // a link of the table to itself (no foreign key to follow)
        DmdvHost.onConfiguration(context -> {
            final AdaptationTable links = DmdvHost.configuration().getTable(_DataConfiguration_LinkConfiguration.getPathInSchema());
            final ValueContextForUpdate link = context.getContextForNewOccurrence(links);
            // setValue takes the value first and the field's path second, throughout this block.
            link.setValue(table.getString(_DataConfiguration_TableConfiguration._FkConfiguration), _DataConfiguration_LinkConfiguration._FkConfiguration);
            link.setValue(key, _DataConfiguration_LinkConfiguration._SourceTable);
            link.setValue(key, _DataConfiguration_LinkConfiguration._TargetTable);
            // The path is an empty list, because a link from a table to itself follows no foreign
            // key.
            link.setValue(List.of(), _DataConfiguration_LinkConfiguration._Path);
            // The link's fkConfiguration is set to the same configuration as the table's, so the
            // link belongs to that graph.
            context.doCreateOccurrence(link, links);
        });
        // The link is found by its source table, and only this link points from that table
        // configuration in this test.
        final Adaptation link = record(_DataConfiguration_LinkConfiguration.getPathInSchema(), _DataConfiguration_LinkConfiguration._SourceTable, key);
        try (HostBrowser browser = DmdvHost.browser())
        {
            final HtmlPage form = browser.open(form(link));
            // Each select offers an empty choice before the stored values, in page order.
            assertEquals(List.of("", "line", "containment"), options(form, "field_record_relationshipType"));
            // The orientation select offers its stored values in this order after the empty
            // choice.
            assertEquals(List.of("", "OneWayLeft", "OneWayRight", "TwoWay"), options(form, "field_record_linkOrientation"));
            ((HtmlSelect) form.getElementById("field_record_relationshipType")).setSelectedAttribute("containment", true);
            ((HtmlSelect) form.getElementById("field_record_linkOrientation")).setSelectedAttribute("TwoWay", true);
            // The save must pass with both choices made, leaving no message.
            assertEquals(List.of(), texts(save(form), ".message"));
        }
        // The stored strings are read back through GraphDataLinkConfiguration, which must map
        // "containment" and "TwoWay" to their enum constants.
        final GraphDataLinkConfiguration saved = new GraphDataLinkConfiguration(reread(link));
        assertEquals(List.of(RelationshipType.CONTAINMENT, LinkOrientation.TWO_WAY), List.of(saved.getRelationshipType(), saved.getLinkOrientation()));
    }

    @Test
    void aNodeTemplateOfNoClassIsRefusedWithItsMessageAndLeavesTheRecordUnsaved() throws Exception
    {
        final Adaptation dataset = DmdvHost.shop("templateRefusedShop").getContainer();
        // A fresh configuration means the node template is unset and the background holds its
        // starting value, so both can be compared after the refusal.
        final Adaptation table = tableConfiguration("Refused graph", dataset, "/root/Order");
        try (HostBrowser browser = DmdvHost.browser())
        {
            final HtmlPage form = browser.open(form(table));
            ((HtmlInput) form.getElementById("field_record_nodeStyle_nodeTemplate")).setValue("com.example.NoTemplate");
            ((HtmlInput) form.getElementById("field_record_style_background")).setValue("#00FF00");
            // A template class that does not exist and a new background go into the same save, so
            // the result shows whether the whole record is refused or only the field.
            final HtmlPage refused = save(form);
            // The only message must be the invalid-template key, so the new background raised no
            // error of its own.
            assertEquals(List.of("graph.data.configuration.node.template.invalid"), texts(refused, ".message"));
            // Neither the template nor the background reached the store: the record stays as it
            // was before the save.
            assertNull(reread(table).getString(_DataConfiguration_TableConfiguration._NodeStyle_NodeTemplate));
            assertEquals("#C5E3FD", reread(table).getString(_DataConfiguration_TableConfiguration._Style_Background));
        }
    }

    @Test
    void aNodeStylesConditionThatDoesNotParseIsRefusedWithItsMessageAndAValidOneSaved() throws Exception
    {
        final Adaptation dataset = DmdvHost.shop("conditionShop").getContainer();
        // The conditional styles list starts with one empty item on the form, which the next steps
        // fill in.
        final Adaptation table = tableConfiguration("Condition graph", dataset, "/root/Order");
        try (HostBrowser browser = DmdvHost.browser())
        {
            // the conditional styles' list editor: one empty item, its fields and its condition's
            final HtmlPage form = browser.open(form(table));
            ((HtmlInput) form.getElementById("field_record_nodeStyle_backgroundColor_0__name")).setValue("Big");
            ((HtmlInput) form.getElementById("field_record_nodeStyle_backgroundColor_0__color")).setValue("#FF0000");
            ((HtmlInput) form.getElementById("field_record_nodeStyle_backgroundColor_0__condition_label")).setValue("./id = 'A");
            // The condition lacks its closing quote, so the save must be refused with a message
            // that names the malformed XPath predicate as typed.
            final HtmlPage refused = save(form);
            assertEquals(List.of("Malformed XPath predicate: ./id = 'A"), texts(refused, ".message"));
            // After the refusal, the stored list is still empty, so no partial item was saved.
            assertEquals(List.of(), reread(table).getList(_DataConfiguration_TableConfiguration._NodeStyle_BackgroundColor));

            ((HtmlInput) refused.getElementById("field_record_nodeStyle_backgroundColor_0__condition_label")).setValue("./id = 'A'");
            // The refused page is edited and saved again; its name and colour inputs still hold
            // what was typed, so only the condition needs to be corrected.
            final HtmlPage saved = save(refused);
            assertEquals(List.of(), texts(saved, ".message"));
            // The stored list holds ColorConditionBean items, and the first one's name, colour and
            // condition label must equal what was typed.
            final ColorConditionBean style = (ColorConditionBean) reread(table).getList(_DataConfiguration_TableConfiguration._NodeStyle_BackgroundColor).get(0);
            assertEquals(List.of("Big", "#FF0000", "./id = 'A'"), List.of(style.getName(), style.getColor(), style.getCondition().getLabel()));

            // the saved item deleted: the list saved empty
            ((HtmlButton) saved.querySelector("#ebx_Occurence_field_record_nodeStyle_backgroundColor__targeteditor_ li > button")).click();
            // Clicking the button of the list editor's single item removes it before this save.
            assertEquals(List.of(), texts(save(saved), ".message"));
            // The list is stored empty, not null, after its only item is deleted.
            assertEquals(List.of(), reread(table).getList(_DataConfiguration_TableConfiguration._NodeStyle_BackgroundColor));
        }
    }

    @Test
    void aTemplatesFormSavesItsColoursThroughItsWidgetsAndGraphModelDrawsInThem() throws Exception
    {
        final Adaptation dataset = DmdvHost.shop("templatedShop").getContainer();
        // The GraphModel diagram URL is built once and opened twice: first to make the data
        // model's configuration, and at the end to check the drawn colours.
        final String diagram = "/manager?service=" + DMDVAPIConstants.GRAPH_MODEL_SERVICE_KEY.format() + "&home="
            + dataset.getHome().getKey().format() + "&instance=" + dataset.getAdaptationName().getStringName();
        // The template is created with only its name, so its other fields hold the defaults that
        // the form then shows.
        DmdvHost.onConfiguration(context -> {
            final AdaptationTable templates = DmdvHost.configuration().getTable(_DataModelConfiguration_Templates.getPathInSchema());
            final ValueContextForUpdate template = context.getContextForNewOccurrence(templates);
            template.setValue("Shop colours", _DataModelConfiguration_Templates._Name);
            context.doCreateOccurrence(template, templates);
        });
        // The template is found again by name so that its form can be opened and its key used
        // later.
        final Adaptation template = record(_DataModelConfiguration_Templates.getPathInSchema(), _DataModelConfiguration_Templates._Name,
            "Shop colours");
        try (HostBrowser browser = DmdvHost.browser())
        {
            // its colour widgets: the table's three pickers with their preview, the link's, the hover's, and the display options
            final HtmlPage form = browser.open(form(template));
            final HtmlInput background = (HtmlInput) form.getElementById("field_record_table_background");
            // The table background picker shows the default colour before any change.
            assertEquals("#C5E3FD", background.getValue());
            assertEquals("#A6AAA9", ((HtmlInput) form.getElementById("field_record_link_color")).getValue());
            assertEquals("#FF0000", ((HtmlInput) form.getElementById("field_record_hoverColor")).getValue());
            // The display options select starts with exactly these three values selected, compared
            // in page order.
            assertEquals(List.of("dmdv.ui.html.text.cardinality.on.links", "dmdv.ui.html.text.cardinality.on.fields",
                "dmdv.ui.html.text.label.on.links"), ((HtmlSelect) form.getElementById("field_record_displayOptionsGroup_displayOption"))
                    .getSelectedOptions().stream().map(option -> option.getValueAttribute()).toList());
            // Only the table background is changed; the save must pass with no message.
            background.setValue("#112233");
            assertEquals(List.of(), texts(save(form), ".message"));

            // the data model's diagram configuration (made by its first diagram) given the template on its form
            browser.open(diagram);
            // The model's configuration record is found by the data model's schema location, and
            // its form is opened.
            final HtmlPage configuration = browser.open(form(record(_DataModelConfiguration_Configuration.getPathInSchema(),
                _DataModelConfiguration_Configuration._DataModel_DataModel, dataset.getSchemaLocation().format())));
            // its data model among those of its publication mode (packaged in a module)
            assertEquals(dataset.getSchemaLocation().format(), selected(configuration, "field_record_dataModel_dataModel"));
            // its graph type's radio group: 'false' shows the data source instead of the template
            final HtmlSelect graphType = (HtmlSelect) configuration.getElementById("field_record_graphType");
            // The graph type selected now is kept so that it can be restored after 'false' has
            // been tried.
            final String type = graphType.getSelectedOptions().get(0).getValueAttribute();
            graphType.setSelectedAttribute("false", true);
            // With 'false' chosen, the data source block is displayed and the template block is
            // hidden.
            assertTrue(configuration.getElementById("dataSourceId").isDisplayed() && !configuration.getElementById("templateID").isDisplayed());
            // Restoring the type before choosing the template brings back the template block that
            // the next step uses.
            graphType.setSelectedAttribute(type, true);
            ((HtmlSelect) configuration.getElementById("field_record_templates"))
                .setSelectedAttribute(template.getOccurrencePrimaryKey().format(), true);
            // The template is chosen by its primary key string, and the configuration is saved
            // with no message.
            assertEquals(List.of(), texts(save(configuration), ".message"));

            // a new template's form: its colours saved as set, and none of its display options once all are unticked
            final HtmlPage created = browser.open("/manager?adaptation=" + URLEncoder.encode(template.getContainer().toPublicReference(),
                StandardCharsets.UTF_8) + "&node=" + _DataModelConfiguration_Templates.getPathInSchema().format() + "&newRecord=true");
            ((HtmlInput) created.getElementById("field_record_name")).setValue("New colours");
            ((HtmlInput) created.getElementById("field_record_table_background")).setValue("#445566");
            ((HtmlSelect) created.getElementById("field_record_displayOptionsGroup_displayOption")).getOptions().forEach(option -> option.setSelected(false));
            // Every display option is unselected before this save, which must pass with no
            // message.
            assertEquals(List.of(), texts(save(created), ".message"));
            final Adaptation newColours = record(_DataModelConfiguration_Templates.getPathInSchema(), _DataModelConfiguration_Templates._Name,
                "New colours");
            // The colour typed into the new form is stored as it was set.
            assertEquals("#445566", newColours.getString(_DataModelConfiguration_Templates._Table_Background));
            // With nothing selected, the display option field is stored as null rather than as an
            // empty list.
            assertNull(newColours.get(_DataModelConfiguration_Templates._DisplayOptionsGroup_DisplayOption));
        }
        // A second browser opens the diagram again after the first one has closed, so the drawing
        // is loaded fresh.
        try (HostBrowser browser = DmdvHost.browser())
        {
            // the tables' headers in the template's background
            assertEquals(List.of("#112233", "#112233"), browser.open(diagram).querySelectorAll("g.dmdv-table rect:nth-child(2)").stream()
                .map(node -> ((DomElement) node).getAttribute("fill")).toList());
        }
    }
}
