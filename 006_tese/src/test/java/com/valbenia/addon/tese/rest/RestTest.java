/*
 * Calls the add-on's REST resource and its execution class directly, without a REST runtime.
 * inject() uses reflection to set a session context on every @Context field of type
 * SessionContext, so the resource can be called as a plain object. The first test checks the
 * refusal when the add-on is not activated. The second uses the execution singleton with a user
 * session to page, suggest and delete history.
 */
package com.valbenia.addon.tese.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

import org.junit.jupiter.api.Test;

import com.valbenia.addon.tese.TeseTestHost;
import com.valbenia.addon.tese.i18n.TeseErrorMessages;
import com.valbenia.addon.tese.model.TargetedContextHistory;
import com.valbenia.addon.tese.rest.bean.ErrorRestResult;
import com.valbenia.addon.tese.rest.bean.HistoryRestResult;
import com.valbenia.addon.tese.rest.bean.SuggestionRestResult;
import com.valbenia.host.HostRepository;
import com.valbenia.instance.Repository;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.rest.util.URIInfoUtility;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

/**
 * The REST resources answer 402 while the add-on is not activated, before they read anything else;
 * behind that check, their work.
 */
class RestTest
{
    /** Injects the request's session context into the resource's @Context field, as the REST runtime does. */
    private static <T> T inject(final T resource) throws Exception
    {
        final HostRepository repository = TeseTestHost.repository();
        final Session session = repository.createSessionForUser(Profile.forUser("alice"));
        // Anonymous session context bound to a new user session on the shared repository, with the
        // US locale and a null URI utility.
        final SessionContext sessionContext = new SessionContext()
        {
            @Override
            public Session getSession()
            {
                return session;
            }

            @Override
            public Repository getRepository()
            {
                return repository;
            }

            @Override
            public Locale getLocale()
            {
                return Locale.US;
            }

            @Override
            public URIInfoUtility getURIInfoUtility()
            {
                return null;
            }
        };
        for (final Field field : resource.getClass().getDeclaredFields())
        {
            // Only fields that are annotated @Context and declared exactly as SessionContext are
            // set; fields of subtypes or other types are left alone.
            if (field.isAnnotationPresent(Context.class) && field.getType() == SessionContext.class)
            {
                // setAccessible lets reflection write a private field.
                field.setAccessible(true);
                field.set(resource, sessionContext);
            }
        }
        return resource;
    }

    private static void assertNotActivated(final Response response)
    {
        // Expects status 402 and an ErrorRestResult whose error text is the not-activated message
        // in the US locale, which is the locale the injected context gives.
        assertEquals(402, response.getStatus());
        assertTrue(response.getEntity() instanceof ErrorRestResult);
        assertEquals(TeseErrorMessages.get_Tese_Rest_Error_AddonNotActivated().formatMessage(Locale.US),
            ((ErrorRestResult) response.getEntity()).getError());
    }

    @Test
    void searchRefusedWithoutActivation() throws Exception
    {
        final SearchRestController search = inject(new SearchRestController());
        // No catalog dataspace or dataset is created for this call.
        assertNotActivated(search.searchSpecificTemplateFull(new String[] { "paris" }, "catalog", "catalog", "default", null, null));
    }

    /** Behind the check: the history REST's work (get by pages, suggestions, delete one by id, delete all). */
    @Test
    void historyGetsSuggestsAndDeletesByIdOrAll() throws Exception
    {
        final HostRepository repository = TeseTestHost.repository();
        final UserReference ivy = Profile.forUser("ivy");
        // a searchable dataset with a table (the suggestions are for users who may search)
        TeseTestHost.createRecord(TeseTestHost.createSearchableDataset("rest-catalog", "ebx-addon-tese@targetedSearch", ivy),
            Path.parse("/root/Product"), Path.parse("./name"), "Lyon lamp");
        final TargetedContextHistory history = new TargetedContextHistory(TeseTestHost.configuration(), ivy);
        // Three history entries are created for the user, and two of them start with ly.
        history.createHistory("lyon", 1);
        history.createHistory("lynx", 2);
        history.createHistory("rome", 0);
        final Session session = repository.createSessionForUser(ivy);
        final RestTeseExecution rest = RestTeseExecution.getInstance();

        // Page 1 with 2 entries per page: 3 entries make 2 pages, so another page follows.
        final HistoryRestResult page = rest.getHistory(1, 2, session, repository);
        assertEquals(3, page.getTotalResults());
        assertEquals(2, page.getNumberOfPages());
        assertTrue(page.isHasNext());
        final Response suggestions = rest.suggestHistory("ly", session, repository);
        assertEquals(200, suggestions.getStatus());
        // Suggestions for the prefix ly list lynx before lyon.
        assertEquals(List.of("lynx", "lyon"), ((SuggestionRestResult) suggestions.getEntity()).getSuggestions());

        // Takes the id of the first entry on page 1. Deleting it twice gives 200 and then 404,
        // because the entry is already gone.
        final String id = page.getData().get(0).getIdParam().getId();
        assertEquals(200, rest.deleteHistory(id, session, repository).getStatus());
        assertEquals(404, rest.deleteHistory(id, session, repository).getStatus());
        assertEquals(2, history.getAllHistory().size());
        // An empty id deletes all of the user's history.
        assertEquals(200, rest.deleteHistory("", session, repository).getStatus());
        assertTrue(history.getAllHistory().isEmpty());
    }
}
