/*
 * Runs the search screen end to end in HtmlUnit through HostBrowser. It creates a dataset that one
 * user may search, with a product and a supplier matching "Rennes", and opens the URL the header
 * menu builds for that user's session. It then types the keyword into the framed page, clicks
 * search and picks the Product tab. The assertions read the tab labels with their counts, the
 * fields of the chosen tab's results, the history list, and an empty message area.
 */
package com.valbenia.addon.tese.search;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlInlineFrame;
import org.htmlunit.html.HtmlPage;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.tese.TeseTestHost;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostRepository;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

/**
 * The search screen in a browser on the host's web server: the header menu's URL opens SearchServlet's
 * page, whose frame loads index.jsp through the DispatcherServlet; a keyword is searched there.
 */
class SearchPageBrowserTest
{
    /**
     * Normalized text of every element matching the CSS selector, in document order, so the lists
     * compare in the order the page shows them.
     */
    private static List<String> texts(final HtmlPage page, final String selector)
    {
        return page.querySelectorAll(selector).stream().map(DomNode::asNormalizedText).toList();
    }

    @Test
    void aKeywordSearchedShowsItsRecordsInTheirTablesTabAndGoesInTheHistory() throws Exception
    {
        final HostRepository repository = TeseTestHost.repository();
        final Path name = Path.parse("./name");
        final Adaptation shop = TeseTestHost.createSearchableDataset("web-shop", "ebx-addon-tese@targetedSearch", Profile.forUser("kim"));
        TeseTestHost.createRecord(shop, Path.parse("/root/Product"), name, "Rennes lamp");
        TeseTestHost.createRecord(shop, Path.parse("/root/Supplier"), name, "Rennes supplies");
        final Session session = repository.createSessionForUser(Profile.forUser("kim"));
        final String menu = TeseTestHost.module().getHeaderMenuItems().get(0).getUIHttpManagerComponent(TeseTestHost.menu(repository, session))
            .getURIWithParameters();

        try (HostBrowser browser = new HostBrowser(repository, session, List.of(TeseTestHost.module())))
        {
            final HtmlPage screen = browser.open(menu);
            // The outer page only holds the frame; the form and results live in the enclosed page,
            // which every later step uses.
            final HtmlPage page = (HtmlPage) ((HtmlInlineFrame) screen.getElementById("serviceIframe")).getEnclosedPage();
            ((HtmlElement) page.getElementById("keyword")).type("Rennes");
            ((HtmlElement) page.getElementById("searchButton")).click();
            // The search answers through background JavaScript; waiting up to 5000 ms lets the
            // tabs render before the Product tab is looked up.
            browser.getClient().waitForBackgroundJavaScript(5000);
            ((HtmlElement) page.querySelector("#tabs button[data-key='/root/Product']")).click();
            browser.getClient().waitForBackgroundJavaScript(5000);

            // First the tab for all results with the total of 2, then one tab per table with its
            // count, Supplier before Product.
            assertEquals(List.of("tese.search.ui.label.all (2)", "Supplier (1)", "Product (1)"), texts(page, "#tabs button"));
            // Only the Product record shows after the tab click; on failure the whole page text is
            // printed as the message.
            assertEquals(List.of("name: Rennes lamp"), texts(page, "#results .field"), page.asNormalizedText());
            // The history shows the keyword lower-cased, as the API tests also find.
            assertEquals(List.of("rennes"), texts(page, "#historyList .keyword"));
            assertEquals("", page.getElementById("message").asNormalizedText());
        }
    }
}
