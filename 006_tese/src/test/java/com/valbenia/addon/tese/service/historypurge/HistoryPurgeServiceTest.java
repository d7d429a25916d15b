/*
 * Seeds history records for two users, then runs the purge user service the way the host runtime
 * would. It finds the declaration among the module's registered user services, creates the
 * service, and calls setupObjectContext and then writePane. The runtime contexts, the entity
 * selection and the pane writer are dynamic proxies that answer only the methods named in a map.
 * The test checks that the history table is emptied and that the success message was written.
 */
package com.valbenia.addon.tese.service.historypurge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.tese.TeseTestHost;
import com.valbenia.addon.tese.i18n.TeseInfoMessages;
import com.valbenia.addon.tese.model.TargetedContextHistory;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths._History;
import com.valbenia.host.HostModuleContext.RegisteredUserService;
import com.valbenia.host.HostRepository;
import com.valbenia.host.HostTable;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupObjectContext;

/** The HistoryPurge service, as the data model registers it, opened on the history table, deletes every search history record. */
class HistoryPurgeServiceTest
{
    /** An object of the interface that answers the named methods, as the host's user service runtime does. */
    @SuppressWarnings("unchecked")
    private static <T> T answering(final Class<T> type, final Map<String, Object> answers, final List<Object> written)
    {
        // Methods are matched by name only, so arguments are ignored; "add" records its first
        // argument in the shared list and returns the proxy so calls can chain, and any unlisted
        // method throws, naming the one the service called.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            if ("add".equals(method.getName()))
            {
                written.add(args[0]);
                return proxy;
            }
            if (!answers.containsKey(method.getName()))
                throw new IllegalStateException("not offered: " + method.getName());
            return answers.get(method.getName());
        });
    }

    @Test
    void purgeDeletesAllHistory() throws Exception
    {
        final HostRepository repository = TeseTestHost.repository();
        new TargetedContextHistory(TeseTestHost.configuration(), Profile.forUser("eve")).createHistory("paris", 2);
        new TargetedContextHistory(TeseTestHost.configuration(), Profile.forUser("fay")).createHistory("rome", 1);
        final HostTable history = (HostTable) TeseTestHost.configuration().getTable(_History.getPathInSchema());
        // ">=" rather than "==" because the same configuration's history table may already hold
        // records written by other tests.
        assertTrue(history.records().size() >= 2);

        final Session session = repository.createSessionForUser(Profile.forUser("eve"));
        final List<Object> written = new ArrayList<>();
        // The selection answers getDataspace and getTable, pointing the service at the
        // configuration's history table.
        final TableViewEntitySelection selection = answering(TableViewEntitySelection.class,
            Map.of("getDataspace", TeseTestHost.configuration().getHome(), "getTable", (AdaptationTable) history), written);
        // the service that the data model's extensions (TextSearchSchemaExtensions) registered
        final UserServiceDeclaration<?, ?> declared = TeseTestHost.module().getUserServices().stream()
            .map(RegisteredUserService::getDeclaration).filter(HistoryPurgeServiceDeclaration.class::isInstance).findFirst().orElseThrow();
        // createUserService is typed by wildcards, so the service is cast to its table-selection
        // form.
        @SuppressWarnings("unchecked")
        final UserService<TableViewEntitySelection> service = (UserService<TableViewEntitySelection>) declared.createUserService();
        // The setup context answers only getEntitySelection and getSession; the second argument is
        // passed as null.
        service.setupObjectContext(answering(UserServiceSetupObjectContext.class,
            Map.of("getEntitySelection", selection, "getSession", session), written), null);
        ((HistoryPurgeService) service).writePane(answering(UserServicePaneContext.class,
            Map.of("getEntitySelection", selection, "getSession", session), written),
            answering(UserServicePaneWriter.class, Map.of(), written));

        // Every record is deleted, those of both seeded users included, not only the current
        // user's.
        assertEquals(0, history.records().size());
        // The success message arrives through add on one of the proxies.
        assertTrue(written.contains(TeseInfoMessages.get_Tese_Service_Purge_History_Success_Message()));
    }
}
