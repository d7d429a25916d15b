/*
 * Checks two services used by the common add-on: download tokens and script execution. For tokens,
 * DownloadAuthenticator.addToken returns a query string, and request turns that string into a
 * servlet request with no user, so authenticate sees only the query's parameters. uuid reads the
 * token back out of the same string, so a test can look the token up and age it. For scripts,
 * ScriptingManager is given a proxy engine whose compiled script returns its own source, so each
 * assertion compares the exact text the manager compiled from the script and its included
 * libraries.
 */
package com.valbenia.addon.common.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.script.Compilable;
import javax.script.CompiledScript;
import javax.script.ScriptEngine;
import javax.script.SimpleScriptContext;
import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.valbenia.addon.common.CommonLogger;
import com.valbenia.addon.common.script.Script;
import com.valbenia.addon.common.script.ScriptContext;
import com.valbenia.addon.common.script.ScriptingManager;
import com.valbenia.host.HostRepository;
import com.valbenia.service.LoggingCategory;

/** The download tokens: issued for a content, they let a request without a user download it until they expire. */
class DownloadAuthenticatorTest
{
    /**
     * Runs once, before any test of the class, so every token below is issued and checked with the
     * directory already set.
     */
    @BeforeAll
    static void start()
    {
        // as the common add-on does at its repository start
        DownloadAuthenticator.setDirectory(new HostRepository());
    }

    /** A request of no user and no service, with the parameters of the query. */
    private static HttpServletRequest request(final String query)
    {
        // Splitting on "=" with a limit of 2 keeps any later "=" in the value, so "a=b=c" gives
        // name a and value b=c. A parameter without "=" gives a one-element array, and reading
        // index 1 throws ArrayIndexOutOfBoundsException. When a name repeats, the last value wins.
        final Map<String, String> parameters = new HashMap<>();
        for (final String parameter : query.split("&"))
        {
            final String[] nameAndValue = parameter.split("=", 2);
            parameters.put(nameAndValue[0], nameAndValue[1]);
        }
        // Only getParameter and getAttribute are answered. Every attribute is null, so the request
        // carries no user or service. Any other call throws UnsupportedOperationException, so the
        // test fails at once if authenticate reads more of the request.
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class<?>[] { HttpServletRequest.class }, (proxy, method, arguments) -> {
                if ("getParameter".equals(method.getName()))
                    return parameters.get(arguments[0]);
                if ("getAttribute".equals(method.getName()))
                    return null;
                throw new UnsupportedOperationException(method.getName());
            });
    }

    private static String uuid(final String query)
    {
        // Returns the text between the first "=" and the first "&", which is the value of the
        // query's first parameter: for "t=abc&m=x" it gives abc. A query with no "&" gives an end
        // index of -1, and substring then throws.
        return query.substring(query.indexOf('=') + 1, query.indexOf('&'));
    }

    @Test
    void anIssuedTokenIsAcceptedUntilItsTimeToLiveHasPassed() throws ReflectiveOperationException
    {
        // The returned query is passed to request unchanged, so each check goes through the same
        // parsing as a real download link.
        final String query = DownloadAuthenticator.addToken("ebx-addon-common", "export-1", "/tmp/export-1.xlsx");
        assertTrue(DownloadAuthenticator.authenticate(request(query)));
        // A second success shows that using a token does not use it up.
        assertTrue(DownloadAuthenticator.authenticate(request(query)));

        // the time to live started at the first use: put that use further back than the time to live
        final DownloadToken token = DownloadAuthenticator.getToken(uuid(query));
        // generatedTime is private, so it is reached by reflection, and setAccessible lifts the
        // access check.
        final Field generatedTime = DownloadToken.class.getDeclaredField("generatedTime");
        generatedTime.setAccessible(true);
        // For a time to live of T ms, the time becomes now − T − 1000, so the token is one second
        // past expiry when it is checked.
        generatedTime.setLong(token, System.currentTimeMillis() - DownloadToken.TIME_TO_LIVE - 1000L);
        assertFalse(DownloadAuthenticator.authenticate(request(query)));
    }

    @Test
    void aTokenIsRefusedForAnotherContentOrWhenUnknown()
    {
        final String query = DownloadAuthenticator.addToken("ebx-addon-common", "export-2", "/tmp/export-2.xlsx");
        // Changing the content id while keeping the token must fail, so a token only opens the
        // content it was issued for.
        assertFalse(DownloadAuthenticator.authenticate(request(query.replace("export-2", "export-3"))));
        // The content parameters are kept but the token is swapped for one that was never issued.
        assertFalse(DownloadAuthenticator.authenticate(request(query.replace(uuid(query), "no-such-token"))));
        // The module and content are correct, but there is no token parameter at all.
        assertFalse(DownloadAuthenticator.authenticate(request("moduleName=ebx-addon-common&contentId=export-2")));
        // An empty content id is rejected when the token is issued, not later when it is used.
        assertThrows(IllegalArgumentException.class, () -> DownloadAuthenticator.addToken("ebx-addon-common", "", "/tmp/x"));
    }

    @Test
    void aScriptRunsWithTheLibrariesItsContextIncludes() throws Exception
    {
        // The logger is initialised before the scripting manager is first obtained.
        CommonLogger.initialize(LoggingCategory.getKernel());
        // an engine whose compiled script answers the text it was compiled from
        ScriptingManager.setScriptEngine((ScriptEngine) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { ScriptEngine.class, Compilable.class }, (proxy, method, arguments) -> "getContext".equals(method.getName())
                ? new SimpleScriptContext() : new CompiledScript() {
                // The proxy answers getContext with a fresh SimpleScriptContext and every other
                // call, including compile, with this CompiledScript.
                @Override
                public Object eval(final javax.script.ScriptContext context)
                {
                    // arguments belongs to the call that created this object, which is the compile
                    // call, so eval returns the source text that was compiled.
                    return arguments[0];
                }

                @Override
                public ScriptEngine getEngine()
                {
                    // Returns the proxy itself, so the compiled script reports the same engine
                    // that produced it.
                    return (ScriptEngine) proxy;
                }
            }));
        final ScriptingManager manager = ScriptingManager.getInstance();
        // The two libraries are registered under different keys, and each context below includes
        // only one of them.
        manager.registerLibrary(new Script(new Script.ScriptKey("dates"), "var a = 1;", new Date(0)));
        manager.registerLibrary(new Script(new Script.ScriptKey("names"), "var b = 2;", new Date(0)));
        // The script under test is never registered; it is handed straight to execute with a
        // context.
        final Script script = new Script(new Script.ScriptKey("check"), "return 3;", new Date(0));
        final ScriptContext withDates = new ScriptContext();
        withDates.addInclude(new Script.ScriptKey("dates"));
        final ScriptContext withNames = new ScriptContext();
        withNames.addInclude(new Script.ScriptKey("names"));

        // Traced: the included library text is placed first, then the script body, both inside
        // function _main_(){...}, followed by a call _main_();. Only "dates" is prepended here;
        // "names" is not.
        assertEquals("function _main_(){var a = 1;return 3;};_main_();", manager.execute(script, withDates));
        assertEquals("function _main_(){var b = 2;return 3;};_main_();", manager.execute(script, withNames));
        // Registering again under the key "names" replaces that library's text.
        manager.registerLibrary(new Script(new Script.ScriptKey("names"), "var b = 4;", new Date(0)));
        // The new text appears, so a result compiled for the earlier "names" library is not reused
        // after the library is replaced.
        assertEquals("function _main_(){var b = 4;return 3;};_main_();", manager.execute(script, withNames));
    }
}
