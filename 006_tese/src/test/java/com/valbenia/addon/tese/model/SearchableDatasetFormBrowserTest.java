/*
 * Drives the add-on's configuration form and search screen in an HtmlUnit browser against the
 * in-memory host. newRecordSaved builds a searchable-dataset record in two saves because each
 * select's options follow the value saved before it: first the dataspace, then the dataset. The
 * tests then pick a template and save a third time. Afterwards they read records back from the
 * configuration table by code and read page messages through CSS selectors.
 */
package com.valbenia.addon.tese.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlInlineFrame;
import org.htmlunit.html.HtmlOption;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.htmlunit.html.HtmlTextInput;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.TeseTestHost;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths._Permission;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths._SearchableDataset;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostRepository;
import com.valbenia.host.HostServiceContext;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.ui.UIHttpManagerComponent;

/**
 * A searchable dataset's record form in a browser on the host's web server: its dataspace, dataset and
 * search template are lists from the data model's enumerations, and a second record of the same dataspace,
 * dataset and search template is refused (NoDuplicateContextConstraint).
 */
class SearchableDatasetFormBrowserTest
{
    /**
     * Template key used by both tests; it is one of the options the form lists for the test
     * datasets.
     */
    private static final String TARGETED = "ebx-addon-tese@targetedSearch";

    /**
     * The new record's form of the searchable datasets' table, filled with the code and dataspace, saved, then
     * with the dataset among the dataspace's that it lists, saved.
     */
    private static HtmlPage newRecordSaved(final HostBrowser browser, final String code, final Adaptation dataset) throws Exception
    {
        // Manager URL that selects the configuration's searchable-datasets table; the New record
        // link on that page opens the form.
        final UIHttpManagerComponent table = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
        table.selectNode(TeseTestHost.configuration(), _SearchableDataset.getPathInSchema());
        final HtmlPage form = browser.open(table.getURIWithParameters()).getAnchorByText("New record").click();
        final String dataspace = dataset.getHome().getKey().format();
        // The dataspace created just before must already appear among the select's options.
        assertTrue(options(form, "field_record_dataspace").contains(dataspace));
        ((HtmlTextInput) form.getElementById("field_record_code")).setValue(code);
        ((HtmlSelect) form.getElementById("field_record_dataspace")).setSelectedAttribute(dataspace, true);
        // The first save stores the code and dataspace, and the dataset options are read from the
        // page that this save returns.
        final HtmlPage saved = save(form);
        final String name = dataset.getAdaptationName().getStringName();
        // The dataset select offers an empty choice plus the new dataspace's one dataset, for
        // example "" and "form-shop".
        assertEquals(Set.of("", name), options(saved, "field_record_dataset"));
        ((HtmlSelect) saved.getElementById("field_record_dataset")).setSelectedAttribute(name, true);
        return save(saved);
    }

    private static HtmlPage save(final HtmlPage form) throws Exception
    {
        // Clicks the first button whose text is exactly Save and returns the page that the click
        // loads.
        return ((HtmlButton) form.getFirstByXPath("//button[.='Save']")).click();
    }

    private static Set<String> options(final HtmlPage form, final String field)
    {
        // Options are compared as a set of value attributes, so their order on the page does not
        // matter.
        return ((HtmlSelect) form.getElementById(field)).getOptions().stream().map(HtmlOption::getValueAttribute)
            .collect(Collectors.toSet());
    }

    private static Adaptation searchable(final String code)
    {
        // Reads the stored record back from the configuration table, using its code as the primary
        // key.
        return TeseTestHost.configuration().getTable(_SearchableDataset.getPathInSchema())
            .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(code));
    }

    private static List<String> texts(final HtmlPage page, final String selector)
    {
        // Returns the normalized text of each element that the CSS selector matches, in document
        // order.
        return page.querySelectorAll(selector).stream().map(DomNode::asNormalizedText).toList();
    }

    @Test
    void aSearchableDatasetMadeOnItsFormIsSearched() throws Exception
    {
        final HostRepository repository = TeseTestHost.repository();
        final Adaptation shop = TeseTestHost.createDataset("form-shop", "form-shop");
        TeseTestHost.createRecord(shop, Path.parse("/root/Product"), Path.parse("./name"), "Brest lamp");
        // The permission names the code before any searchable-dataset record with that code
        // exists; the form creates that record below.
        final UserReference lou = Profile.forUser("lou");
        TeseTestHost.createRecord(TeseTestHost.configuration(), _Permission.getPathInSchema(), _Permission._Profile, lou.format(),
            _Permission._SearchableDataset, List.of("form-shop"));
        final Session session = repository.createSessionForUser(lou);

        try (HostBrowser browser = new HostBrowser(repository, session, List.of(TeseTestHost.module())))
        {
            // the search templates are those of the dataspace's dataset, once the record has them
            final HtmlPage form = newRecordSaved(browser, "form-shop", shop);
            // The template options are the empty choice, the add-on's targeted template and the
            // host's default template.
            assertEquals(Set.of("", TARGETED, "host@default"), options(form, "field_record_searchTemplate"));
            ((HtmlSelect) form.getElementById("field_record_searchTemplate")).setSelectedAttribute(TARGETED, true);
            final HtmlPage saved = save(form);
            // No .message element on the page means the save passed the constraints.
            assertEquals(List.of(), texts(saved, ".message"));
            assertEquals(TARGETED, searchable("form-shop").getString(_SearchableDataset._SearchTemplate));

            // The add-on's first header menu item gives the URL of the search screen for this
            // session.
            final String menu = TeseTestHost.module().getHeaderMenuItems().get(0)
                .getUIHttpManagerComponent(TeseTestHost.menu(repository, session)).getURIWithParameters();
            final HtmlPage screen = browser.open(menu);
            // The search service runs inside the screen's serviceIframe, so typing and clicking
            // act on the enclosed page.
            final HtmlPage page = (HtmlPage) ((HtmlInlineFrame) screen.getElementById("serviceIframe")).getEnclosedPage();
            ((HtmlElement) page.getElementById("keyword")).type("Brest");
            ((HtmlElement) page.getElementById("searchButton")).click();
            // The search answers asynchronously, so the test waits up to 5000 ms for background
            // JavaScript before reading the tabs and results.
            browser.getClient().waitForBackgroundJavaScript(5000);
            // One tab appears, for the only table with a hit, with its count in brackets.
            assertEquals(List.of("Product (1)"), texts(page, "#tabs button"));
            // The page's whole text is the failure message, so a failure shows what was rendered.
            assertEquals(List.of("name: Brest lamp"), texts(page, "#results .field"), page.asNormalizedText());
        }
    }

    @Test
    void aSecondRecordOfTheSameContextIsRefused() throws Exception
    {
        final HostRepository repository = TeseTestHost.repository();
        final Adaptation shop = TeseTestHost.createDataset("twice-shop", "twice-shop");
        TeseTestHost.createRecord(shop, Path.parse("/root/Product"), Path.parse("./name"), "Nantes lamp");
        // twice-1 is created directly with this dataspace, dataset and template, so the form below
        // meets a context that already exists.
        TeseTestHost.createRecord(TeseTestHost.configuration(), _SearchableDataset.getPathInSchema(), _SearchableDataset._Code, "twice-1",
            _SearchableDataset._Dataspace, shop.getHome().getKey().format(), _SearchableDataset._Dataset, "twice-shop",
            _SearchableDataset._SearchTemplate, TARGETED);

        try (HostBrowser browser = new HostBrowser(repository, repository.createSessionForUser(Profile.forUser("lou")),
            List.of(TeseTestHost.module())))
        {
            // its template, listed once the record has its dataspace and dataset, is that of twice-1: refused, the record keeps none
            final HtmlPage form = newRecordSaved(browser, "twice-2", shop);
            ((HtmlSelect) form.getElementById("field_record_searchTemplate")).setSelectedAttribute(TARGETED, true);
            // The third save is refused with the duplicate-context message key.
            final HtmlPage refused = save(form);
            assertEquals(List.of("tese.model.error.duplicateContext"), texts(refused, ".message"));
            // The twice-2 record was stored by the first two saves, but after the refusal it holds
            // no template.
            assertNull(searchable("twice-2").getString(_SearchableDataset._SearchTemplate));
        }
    }
}
