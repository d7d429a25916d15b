/*
 * Builds one dataset that everyone may search, with three Product records and one Supplier record,
 * and drives SearchOperations from its factory. It runs a global search over all searchable
 * datasets, a global search limited to a given list of tables, and a single-dataset search with
 * the platform's default template. After each search, HistoryOperations is read to check what was
 * recorded. The boolean passed to each context decides whether history is written. The fixture is
 * made once in makeData and read by every test.
 */
package com.valbenia.addon.tese.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.tese.DatasetSearchContext;
import com.valbenia.addon.tese.DatasetSearchResult;
import com.valbenia.addon.tese.GlobalSearchContext;
import com.valbenia.addon.tese.HistoryOperations;
import com.valbenia.addon.tese.HistoryOperationsFactory;
import com.valbenia.addon.tese.RecordSearchResult;
import com.valbenia.addon.tese.RepositorySearchResult;
import com.valbenia.addon.tese.SearchHistory;
import com.valbenia.addon.tese.SearchOperations;
import com.valbenia.addon.tese.SearchOperationsFactory;
import com.valbenia.addon.tese.TableSearchResult;
import com.valbenia.addon.tese.TeseTestHost;
import com.valbenia.host.HostRepository;
import com.valbenia.schema.Path;
import com.valbenia.search.template.SearchTemplateManager;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

/**
 * The public API as the add-on's start initializes it: search of the datasets the configuration
 * makes searchable, search of one dataset, and the history both record.
 */
class SearchOperationsTest
{
    /**
     * The template key, in module@key form, that makes the catalog searchable; the dataset search
     * tests pass the platform's default template instead.
     */
    private static final String TEMPLATE = "ebx-addon-tese@targetedSearch";

    private static final Path PRODUCT = Path.parse("/root/Product");

    private static final Path SUPPLIER = Path.parse("/root/Supplier");

    private static final Path NAME = Path.parse("./name");

    /**
     * Set once by makeData and shared by all tests; no test adds records, so each one sees the
     * same four records whatever the order.
     */
    private static HostRepository repository;

    private static Adaptation catalog;

    @BeforeAll
    static void makeData() throws Exception
    {
        repository = TeseTestHost.repository();
        // the catalog is searchable by everyone
        catalog = TeseTestHost.createSearchableDataset("catalog", TEMPLATE, Profile.EVERYONE);
        // Three of the four names contain Paris (two products and the supplier); the Oslo chair
        // matches none of the keywords used below.
        TeseTestHost.createRecord(catalog, PRODUCT, NAME, "Paris lamp");
        TeseTestHost.createRecord(catalog, PRODUCT, NAME, "Oslo chair");
        TeseTestHost.createRecord(catalog, PRODUCT, NAME, "Paris desk");
        TeseTestHost.createRecord(catalog, SUPPLIER, NAME, "Paris supplies");
    }

    /**
     * Sums the record hits over every table result; for the Paris search that is 2 products plus 1
     * supplier, giving 3.
     */
    private static int records(final List<TableSearchResult> tables)
    {
        int count = 0;
        for (final TableSearchResult table : tables)
        {
            count += table.getResults().size();
        }
        return count;
    }

    @Test
    void searchGlobalFindsSearchableDatasetsAndRecordsHistory() throws Exception
    {
        final UserReference ann = Profile.forUser("ann");
        final Session session = repository.createSessionForUser(ann);
        final SearchOperations search = SearchOperationsFactory.getSearchOperations();

        // The keyword is upper-case yet matches lower-case names, and the history below stores it
        // as "paris"; null tables means every searchable dataset, and the true flag is the one the
        // second test turns off to get no history.
        final RepositorySearchResult result = search.searchGlobal(new GlobalSearchContext(repository, null, "PARIS", true, session));
        // getByRepository holds one entry per table with hits (Product and Supplier), so 2, not
        // one per record.
        assertEquals(2, result.getByRepository().size());
        assertEquals(3, records(result.getByRepository()));
        // Index 1 is the desk because the lamp was created first; its field is reported at "/name"
        // in the adaptation, not at the "./name" used to create it.
        final RecordSearchResult desk = result.getByTable(catalog.getTable(PRODUCT)).getResults().get(1);
        assertEquals(Path.parse("/name"), desk.getFields().get(0).getPathInAdaptation());
        // each table once in the dataset's tables, however many of its records match
        assertEquals(2, result.getTables(catalog.getHome().getKey(), catalog.getAdaptationName()).size());

        // One history entry per search, not per hit; it carries the count of 3 matched records.
        final List<SearchHistory> history = HistoryOperationsFactory.getHistoryOperations().getRepositorySearchHistory(repository, ann);
        assertEquals(1, history.size());
        assertEquals("paris", history.get(0).getKeyword());
        assertEquals(3, history.get(0).getNumberOfResults());
    }

    @Test
    void searchGlobalOnTablesSearchesOnlyThose() throws Exception
    {
        final Session session = repository.createSessionForUser(Profile.forUser("bob"));
        final List<AdaptationTable> tables = new ArrayList<>(List.of(catalog.getTable(SUPPLIER)));

        final RepositorySearchResult result = SearchOperationsFactory.getSearchOperations()
            .searchGlobal(new GlobalSearchContext(repository, tables, "paris", false, session));
        assertEquals(1, records(result.getByRepository()));
        assertEquals(catalog.getTable(SUPPLIER), result.getTables(catalog.getHome().getKey(), catalog.getAdaptationName()).get(0));
        assertTrue(HistoryOperationsFactory.getHistoryOperations().getRepositorySearchHistory(repository, Profile.forUser("bob")).isEmpty());
    }

    @Test
    void datasetSearchWithTheDefaultTemplateRecordsDatasetHistoryThatClears() throws Exception
    {
        final UserReference cyd = Profile.forUser("cyd");
        final Session session = repository.createSessionForUser(cyd);
        final SearchOperations search = SearchOperationsFactory.getSearchOperations();

        // the platform's default template (the REST resolves searchTemplate=default to it)
        final String defaultTemplate = SearchTemplateManager.getInstance().getDefaultTemplate().getTemplateKey().format();
        // "Desk" matches only "Paris desk", so one table node with one result.
        final DatasetSearchResult result = search.search(new DatasetSearchContext(repository, catalog.getHome().getKey(),
            catalog.getAdaptationName(), defaultTemplate, "Desk", true, session));
        assertEquals(1, result.getTableNodes().size());
        assertEquals(1, result.getResults(catalog.getTable(PRODUCT).getTableNode()).size());

        final HistoryOperations history = HistoryOperationsFactory.getHistoryOperations();
        assertEquals("desk", history.getDatasetSearchHistory(catalog, cyd).get(0).getKeyword());
        // A dataset search writes to the dataset's history only, so the repository history of the
        // same user stays empty.
        assertTrue(history.getRepositorySearchHistory(repository, cyd).isEmpty());
        // With one entry present, clearing returns true, and the next read is empty.
        assertTrue(history.clearDatasetSearchHistory(catalog, cyd));
        assertTrue(history.getDatasetSearchHistory(catalog, cyd).isEmpty());
    }

    @Test
    void datasetSearchNeedsItsTemplate()
    {
        final Session session = repository.createSessionForUser(Profile.forUser("cyd"));
        // A null template is refused with OperationException; it is not replaced by the default
        // template.
        assertThrows(OperationException.class, () -> SearchOperationsFactory.getSearchOperations().search(
            new DatasetSearchContext(repository, catalog.getHome().getKey(), catalog.getAdaptationName(), null, "desk", true, session)));
    }
}
