/*
 * Makes each registered data-transfer user service the way the platform makes it, then calls
 * validate with a validation context built as a dynamic proxy. The proxy answers only repository,
 * session and addMessage. Since the add-on is not activated, each service must add exactly the
 * deactivated-addon message and touch nothing else; the collected keys then show that the import
 * and transfer services were covered.
 */
package com.valbenia.addon.dint.userservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DintHost;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.host.HostModuleContext;
import com.valbenia.service.Session;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceValidateContext;

/** The licence check of the data transfer services: the add-on is never activated here, so validate refuses. */
class DataTransferServiceLicenceTest
{
    @Test
    void validateOfARegisteredServiceAddsTheDeactivatedMessageAndSkipsTheSteps()
    {
        final Session session = DintHost.session();
        // Collects the key of every service checked, for the closing assertions.
        final List<String> services = new ArrayList<>();
        // Gathers the messages that one validate call adds; it is cleared before each service.
        final List<UserMessage> messages = new ArrayList<>();
        // the validation request of the platform: its repository, session and messages; nothing else
        final UserServiceValidateContext<?> request = (UserServiceValidateContext<?>) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] { UserServiceValidateContext.class }, (proxy, method, args) -> {
                // Any method besides the three answered throws, so a validate that went on to its
                // steps would fail the test with that method's name.
                switch (method.getName())
                {
                case "getRepository":
                    return DintHost.repository();
                case "getSession":
                    return session;
                case "addMessage":
                    messages.add((UserMessage) args[0]);
                    // addMessage returns void, so the handler returns null.
                    return null;
                default:
                    throw new IllegalStateException("the step validation asked for " + method.getName());
                }
            });

        for (final HostModuleContext.RegisteredUserService registered : DintHost.context().getUserServices())
        {
            final String key = registered.getDeclaration().getServiceKey().format();
            // These two services are left out of the licence check.
            if (key.endsWith("@SavePreference") || key.endsWith("@GraphicalMapping"))
                continue;
            // the service as the platform makes it (through the add-on's proxy); no step was set up
            // (setupObjectContext did not run), so validating one would fail
            messages.clear();
            ((UserService) registered.getDeclaration().createUserService()).validate(request);
            // The service key is passed as the failure message, so a failure names the service.
            assertEquals(1, messages.size(), key);
            assertEquals(DintErrorMessages.get_Dint_Service_Permission_DeactivatedAddon().formatMessage(Locale.US),
                messages.get(0).formatMessage(Locale.US), key);
            services.add(key);
        }
        // These checks show the loop really ran over the registered services and did not pass on
        // an empty list.
        assertTrue(services.contains("ebx-addon-dint@ImportCSV"), services.toString());
        assertTrue(services.contains("ebx-addon-dint@EBXTransfer"), services.toString());
    }
}
