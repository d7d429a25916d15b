/*
 * Drives the add-on's search and history endpoints through the real dispatcher servlet with mock
 * requests, posting JSON as the search page does. startServlet builds the servlet once from
 * web.xml. Each test seeds searchable data or history through TeseTestHost and builds a service
 * context for one user on the configuration's home. post() attaches that context to the request
 * and parses the JSON reply into plain maps and lists for the assertions.
 */
package com.valbenia.addon.tese.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.Servlet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.tese.TeseTestHost;
import com.valbenia.addon.tese.model.TargetedContextHistory;
import com.valbenia.addon.tese.util.TeseSearchUtil;
import com.valbenia.host.HostServiceContext;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;
import com.valbenia.service.ServiceContext;

/**
 * The Spring MVC controllers through the DispatcherServlet that the add-on's web.xml declares at
 * /ebx-userservice-controller/*, called as the search screen's page calls them, on the home.
 */
class SpringControllersTest
{
    /**
     * Servlet path of the dispatcher; each request adds its endpoint path after it as path info.
     */
    private static final String MAPPING = "/ebx-userservice-controller";

    private static final Path PRODUCT = Path.parse("/root/Product");

    private static final Path SUPPLIER = Path.parse("/root/Supplier");

    /**
     * Relative path of the name field, used for records of both tables.
     */
    private static final Path NAME = Path.parse("./name");

    /**
     * The shared mapper reads replies as untyped maps and lists, so small numbers come back as
     * Integer and compare equal to the boxed int literals in assertEquals.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * Set once in startServlet and shared by every test; it is also the context handed to each
     * mock request.
     */
    private static MockServletContext servletContext;

    private static Servlet dispatcher;

    /** The servlet web.xml maps at /ebx-userservice-controller/*. */
    @BeforeAll
    static void startServlet() throws Exception
    {
        servletContext = new MockServletContext();
        // This context path also prefixes every request URI that post() builds.
        servletContext.setContextPath("/ebx-addon-tese");
        dispatcher = TeseTestHost.servletAt(MAPPING + "/*", servletContext);
    }

    /** The context of the search service called on the home by the user, as the host puts it in the page's requests. */
    private static ServiceContext onHome(final String user)
    {
        // Each call opens a new session for the user on the home of the configuration dataset.
        return new HostServiceContext(TeseSearchUtil.GLOBAL_SEARCH_SERVICE,
            TeseTestHost.repository().createSessionForUser(Profile.forUser(user)), TeseTestHost.configuration().getHome(), null);
    }

    /** A POST of the page to the path under the servlet, with the JSON body, in the service context; its JSON answer. */
    private static Object post(final ServiceContext context, final String path, final String body) throws Exception
    {
        // The URI, context path, servlet path and path info are all set explicitly because the
        // mock request does not split the URI itself. The service context is then attached under
        // ServiceContext.REQUEST_ATTRIBUTE.
        final MockHttpServletRequest request = new MockHttpServletRequest(servletContext, "POST",
            servletContext.getContextPath() + MAPPING + path);
        request.setContextPath(servletContext.getContextPath());
        request.setServletPath(MAPPING);
        request.setPathInfo(path);
        request.setContentType("application/json");
        request.setContent(body.getBytes(StandardCharsets.UTF_8));
        request.setAttribute(ServiceContext.REQUEST_ATTRIBUTE, context);
        final MockHttpServletResponse response = new MockHttpServletResponse();
        dispatcher.service(request, response);
        // Any status other than 200 fails with the path and the error message before the body is
        // parsed.
        assertEquals(200, response.getStatus(), path + ": " + response.getErrorMessage());
        // Parsing into Object turns a JSON array into a List, an object into a Map and true into
        // Boolean, which matches the casts and comparisons in the tests.
        return JSON.readValue(response.getContentAsString(), Object.class);
    }

    /** The tab of the key among the tabs. */
    private static Map<?, ?> tab(final Object tabs, final String key)
    {
        // Each tab is a map whose tabData map holds the key. The first tab with a matching key is
        // returned, for example "all" or a table path such as /root/Product.
        for (final Object tab : (List<?>) tabs)
        {
            if (key.equals(((Map<?, ?>) ((Map<?, ?>) tab).get("tabData")).get("key")))
                return (Map<?, ?>) tab;
        }
        throw new AssertionError("no tab " + key + " in " + tabs);
    }

    @Test
    void searchEndpointsFindLoadTabsAndFilterATab() throws Exception
    {
        final Adaptation shop = TeseTestHost.createSearchableDataset("spring-shop", "ebx-addon-tese@targetedSearch", Profile.forUser("hal"));
        TeseTestHost.createRecord(shop, PRODUCT, NAME, "Nantes lamp");
        TeseTestHost.createRecord(shop, PRODUCT, NAME, "Nantes desk");
        TeseTestHost.createRecord(shop, PRODUCT, NAME, "Brest chair");
        TeseTestHost.createRecord(shop, SUPPLIER, NAME, "Nantes supplies");
        final ServiceContext page = onHome("hal");

        // Three records contain the keyword, two products and one supplier, so the all tab counts
        // 3 and the non-matching product is left out.
        final Object found = post(page, "/search/search", "{\"keyword\":\"nantes\"}");
        assertEquals(3, tab(found, "all").get("totalRecord"));
        // loadTabs gives one tab per table with hits, Product and Supplier, without the all tab;
        // Product holds 2 of the 3 hits.
        final Object tabs = post(page, "/search/loadTabs", "{\"keyword\":\"nantes\"}");
        assertEquals(2, ((List<?>) tabs).size());
        final Map<?, ?> products = tab(tabs, PRODUCT.format());
        assertEquals(2, products.get("totalRecord"));

        // the page sends a tab back with its filter (its fields and datasets) to search that table alone
        final Map<String, Object> param = new HashMap<>();
        param.put("keyword", "nantes");
        param.put("page", 1);
        param.put("tabData", products.get("tabData"));
        param.put("searchTabFilter", products.get("searchTabFilter"));
        // Only the two product records come back for page 1. The keyword also ends up as the first
        // entry of the user's history.
        final Map<?, ?> filtered = (Map<?, ?>) post(page, "/search/tab", JSON.writeValueAsString(param));
        assertEquals(2, ((List<?>) filtered.get("searchResults")).size());
        assertEquals("nantes", new TargetedContextHistory(TeseTestHost.configuration(), Profile.forUser("hal")).getAllHistory().get(0).getKeyword());
    }

    @Test
    void aFilteredTabsPageIsTheSameEachTimeItIsAskedFor() throws Exception
    {
        // Twenty-one products at 20 per page fill page 1 with 20 records and leave 1 for page 2.
        final Adaptation depot = TeseTestHost.createSearchableDataset("spring-depot", "ebx-addon-tese@targetedSearch", Profile.forUser("max"));
        for (int i = 1; i <= 21; i++)
            TeseTestHost.createRecord(depot, PRODUCT, NAME, "Lyon item " + i);
        TeseTestHost.createRecord(depot, SUPPLIER, NAME, "Lyon supplies");
        final ServiceContext page = onHome("max");
        // Follows the page's call order: search, then loadTabs, then tab.
        post(page, "/search/search", "{\"keyword\":\"lyon\"}");
        final Map<?, ?> products = tab(post(page, "/search/loadTabs", "{\"keyword\":\"lyon\"}"), PRODUCT.format());

        final Map<String, Object> param = new HashMap<>();
        param.put("keyword", "lyon");
        param.put("page", 1);
        param.put("tabData", products.get("tabData"));
        param.put("searchTabFilter", products.get("searchTabFilter"));
        assertEquals(20, ((List<?>) ((Map<?, ?>) post(page, "/search/tab", JSON.writeValueAsString(param))).get("searchResults")).size());
        // page 2 holds the 21st record, when it is asked for again too
        param.put("page", 2);
        // Asked for twice, page 2 holds exactly one record each time, so repeating a request does
        // not shift the paging.
        for (int ask = 1; ask <= 2; ask++)
            assertEquals(1, ((List<?>) ((Map<?, ?>) post(page, "/search/tab", JSON.writeValueAsString(param))).get("searchResults")).size());
    }

    @Test
    void historyEndpointsReadSuggestRemoveAndClear() throws Exception
    {
        // History is written straight into the configuration for the user before any endpoint is
        // called.
        final TargetedContextHistory history = new TargetedContextHistory(TeseTestHost.configuration(), Profile.forUser("gil"));
        history.createHistory("paris", 2);
        history.createHistory("parma", 1);

        final ServiceContext page = onHome("gil");
        // The check endpoint, called with an empty body, answers true because the user now has
        // history.
        assertEquals(Boolean.TRUE, post(page, "/search/history/check", ""));
        // Both keywords start with the prefix par, and the reply lists paris before parma.
        assertEquals(List.of("paris", "parma"), post(page, "/search/history/suggestion", "{\"keyword\":\"par\"}"));
        // Asked from history number 0, the reply holds both entries; the first item's idParam id
        // is the value that remove takes.
        final Map<?, ?> first = (Map<?, ?>) post(page, "/search/history/get", "{\"currentHistoryNumber\":0}");
        final List<?> items = (List<?>) first.get("searchHistories");
        assertEquals(2, items.size());
        final String id = (String) ((Map<?, ?>) ((Map<?, ?>) items.get(0)).get("idParam")).get("id");
        // Removing by that id leaves one entry in the user's history, and clear then removes the
        // rest.
        assertEquals(Boolean.TRUE, post(page, "/search/history/remove", "{\"id\":\"" + id + "\"}"));
        assertEquals(1, history.getAllHistory().size());
        assertEquals(Boolean.TRUE, post(page, "/search/history/clear", ""));
        assertEquals(0, history.getAllHistory().size());
    }
}
