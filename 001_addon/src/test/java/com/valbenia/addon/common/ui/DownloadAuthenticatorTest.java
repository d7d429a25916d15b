/*
 * Tests DownloadAuthenticator tokens end to end. addToken returns a query string, and a stub
 * request rebuilt from that query goes to authenticate. The token is then read back by its id so
 * that the test can age it.
 */
package com.valbenia.addon.common.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.valbenia.host.HostRepository;

/** The download tokens: issued for a content, they let a request without a user download it until they expire. */
class DownloadAuthenticatorTest
{
    @BeforeAll
    static void start()
    {
        // as the common add-on does at its repository start
        DownloadAuthenticator.setDirectory(new HostRepository());
    }

    /** A request of no user and no service, with the parameters of the query. */
    private static HttpServletRequest request(final String query)
    {
        final Map<String, String> parameters = new HashMap<>();
        for (final String parameter : query.split("&"))
        {
            // A limit of 2 keeps any '=' inside a value; a parameter without '=' would fail with
            // ArrayIndexOutOfBoundsException.
            final String[] nameAndValue = parameter.split("=", 2);
            parameters.put(nameAndValue[0], nameAndValue[1]);
        }
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class<?>[] { HttpServletRequest.class }, (proxy, method, arguments) -> {
                if ("getParameter".equals(method.getName()))
                    return parameters.get(arguments[0]);
                if ("getAttribute".equals(method.getName()))
                    return null;
                // Any other call throws, so a test fails if authenticate starts reading something
                // else from the request, such as headers or the session.
                throw new UnsupportedOperationException(method.getName());
            });
    }

    private static String uuid(final String query)
    {
        // Takes the text between the first '=' and the first '&', which is the value of the first
        // parameter, so the token id must come first in the query: "x=abc&y=1" gives "abc".
        return query.substring(query.indexOf('=') + 1, query.indexOf('&'));
    }

    @Test
    void anIssuedTokenIsAcceptedUntilItsTimeToLiveHasPassed() throws ReflectiveOperationException
    {
        final String query = DownloadAuthenticator.addToken("ebx-addon-common", "export-1", "/tmp/export-1.xlsx");
        assertTrue(DownloadAuthenticator.authenticate(request(query)));
        // Accepted a second time, so a use does not consume the token.
        assertTrue(DownloadAuthenticator.authenticate(request(query)));

        // the time to live started at the first use: put that use further back than the time to live
        final DownloadToken token = DownloadAuthenticator.getToken(uuid(query));
        final Field generatedTime = DownloadToken.class.getDeclaredField("generatedTime");
        generatedTime.setAccessible(true);
        // Moving the private generatedTime one second past the time to live ages the token without
        // waiting.
        generatedTime.setLong(token, System.currentTimeMillis() - DownloadToken.TIME_TO_LIVE - 1000L);
        assertFalse(DownloadAuthenticator.authenticate(request(query)));
    }

    @Test
    void aTokenIsRefusedForAnotherContentOrWhenUnknown()
    {
        final String query = DownloadAuthenticator.addToken("ebx-addon-common", "export-2", "/tmp/export-2.xlsx");
        // Same token but another content id: refused, since the token is tied to the content it
        // was issued for.
        assertFalse(DownloadAuthenticator.authenticate(request(query.replace("export-2", "export-3"))));
        assertFalse(DownloadAuthenticator.authenticate(request(query.replace(uuid(query), "no-such-token"))));
        // Module and content alone, with no token parameter, are refused.
        assertFalse(DownloadAuthenticator.authenticate(request("moduleName=ebx-addon-common&contentId=export-2")));
        // An empty content id is rejected when the token is issued, not at authentication.
        assertThrows(IllegalArgumentException.class, () -> DownloadAuthenticator.addToken("ebx-addon-common", "", "/tmp/x"));
    }
}
