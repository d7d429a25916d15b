package com.valbenia.addon.tese.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Locale;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

import org.junit.jupiter.api.Test;

import com.valbenia.addon.tese.TeseTestHost;
import com.valbenia.addon.tese.i18n.TeseErrorMessages;
import com.valbenia.addon.tese.rest.bean.ErrorRestResult;
import com.valbenia.host.HostRepository;
import com.valbenia.instance.Repository;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.rest.util.URIInfoUtility;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

/** The REST resources answer 402 while the add-on is not activated, before they read anything else. */
class RestActivationTest
{
    /** Injects the request's session context into the resource's @Context field, as the REST runtime does. */
    private static <T> T inject(final T resource) throws Exception
    {
        final HostRepository repository = TeseTestHost.repository();
        final Session session = repository.createSessionForUser(Profile.forUser("alice"));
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
            if (field.isAnnotationPresent(Context.class) && field.getType() == SessionContext.class)
            {
                field.setAccessible(true);
                field.set(resource, sessionContext);
            }
        }
        return resource;
    }

    private static void assertNotActivated(final Response response)
    {
        assertEquals(402, response.getStatus());
        assertTrue(response.getEntity() instanceof ErrorRestResult);
        assertEquals(TeseErrorMessages.get_Tese_Rest_Error_AddonNotActivated().formatMessage(Locale.US),
            ((ErrorRestResult) response.getEntity()).getError());
    }

    @Test
    void searchRefusedWithoutActivation() throws Exception
    {
        final SearchRestController search = inject(new SearchRestController());
        assertNotActivated(search.searchSpecificTemplateFull(new String[] { "paris" }, null, null, null, null, null));
        assertNotActivated(search.searchGlobal(new String[] { "paris" }, "10", "1"));
    }

    @Test
    void historyRefusedWithoutActivation() throws Exception
    {
        final HistoryRestController history = inject(new HistoryRestController());
        assertNotActivated(history.suggestHistory("par"));
        assertNotActivated(history.getHistory("1", "10"));
        assertNotActivated(history.deleteHistory(""));
    }
}
