/*
 * Drives an HtmlUnit WebClient against a HostWebServer that the constructor starts for the given
 * repository, session and modules. open loads a URL built by the server and waits for scripts,
 * alert texts collect in one shared list, and close ends the client before it stops the server.
 * Because construction starts a server, create the browser in try-with-resources so that close
 * always runs.
 */
package com.valbenia.addon.test;

import java.util.ArrayList;
import java.util.List;

import org.htmlunit.NicelyResynchronizingAjaxController;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlPage;

import com.valbenia.host.HostModuleContext;
import com.valbenia.host.HostRepository;
import com.valbenia.host.HostWebServer;
import com.valbenia.service.Session;

/**
 * A browser (HtmlUnit) on the host's web server, started for the add-ons the test started: a
 * script error or a failing status code fails the test, and the page's ajax calls are awaited.
 */
public final class HostBrowser implements AutoCloseable
{
    private final HostWebServer server;

    private final WebClient client = new WebClient();

    private final List<String> alerts = new ArrayList<>();

    public HostBrowser(final HostRepository repository, final Session session, final List<HostModuleContext> modules)
    {
        this.server = HostWebServer.start(repository, session, modules);
        this.client.getOptions().setThrowExceptionOnScriptError(true);
        this.client.getOptions().setThrowExceptionOnFailingStatusCode(true);
        this.client.getOptions().setCssEnabled(true);
        // Turns ajax calls triggered on the page into synchronous ones, so a test sees their
        // effect without polling.
        this.client.setAjaxController(new NicelyResynchronizingAjaxController());
        this.client.setAlertHandler((page, message) -> this.alerts.add(message));
    }

    /** Opens the path (and query) of the server, and waits for the page's scripts. */
    public HtmlPage open(final String pathAndQuery) throws Exception
    {
        final HtmlPage page = this.client.getPage(this.server.url(pathAndQuery));
        // Waits at most 5000 ms; the page is returned even if some jobs are still pending at that
        // point.
        this.client.waitForBackgroundJavaScript(5000);
        return page;
    }

    public WebClient getClient()
    {
        return this.client;
    }

    public HostWebServer getServer()
    {
        return this.server;
    }

    /** The messages the pages showed in alert boxes. */
    public List<String> getAlerts()
    {
        // The live list is returned, so it also shows alerts raised after this call.
        return this.alerts;
    }

    @Override
    public void close()
    {
        this.client.close();
        this.server.stop();
    }
}
