/*
 * Opens the Excel export wizard through adix's services dispatcher in an HtmlUnit browser on the
 * host's web server, with common started beside adix. It runs one script to confirm that the
 * page's script objects exist and that the tab container was initialised. It collects every
 * root-relative url(...) path from the page source, then follows Cancel to the table page and on
 * to one record. Finally it requests each collected path plus four adix icons and expects status
 * 200 for each. Common is stopped in finally, so a failed assertion does not leave it running.
 */
package com.valbenia.addon.adix.exports.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.htmlunit.html.HtmlAnchor;
import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlPage;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.common.module.CommonRegisterAddon;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostContainer;
import com.valbenia.host.HostModuleContext;

/**
 * The Excel export wizard's first page, a tab screen (UITabContainer), in a browser on the host's
 * web server with common started beside adix: it loads adix's packaged jQuery and common's scripts
 * with no script error and starts its tabs; its form rows have their row ids; the images its style names and adix's icons are there;
 * its Cancel goes to the table's page.
 */
class ExportTabScreenPageTest
{
    @Test
    void theExcelExportPageLoadsItsBrowserSideFiles() throws Exception
    {
        // One Book record, so the table page reached through Cancel has a record link to follow.
        final Adaptation library = AdixHost.dataset("wizard-library", "tab-screen-library");
        AdixHost.record(library, "/root/Book", "id", "B1", "title", "Dune");
        final HostContainer common = new HostContainer("003_common", new CommonRegisterAddon(),
            ExportTabScreenPageTest.class.getClassLoader(), System.out);
        // Common runs in its own container built from the test class loader. startBeside returns
        // its module context, which the browser serves next to adix's.
        final HostModuleContext commonContext = AdixHost.startBeside(common);
        try (HostBrowser browser = new HostBrowser(AdixHost.repository(), AdixHost.session(), List.of(AdixHost.context(), commonContext)))
        {
            // The query joins the service key, the dataset's home key and an instance name that
            // must match the dataset created above.
            final HtmlPage page = browser.open("/ebx-addon-adix/services-dispatcher?action=exportExcel&service="
                + AdixConstants.SERVICE_KEY.EXPORT_EXCEL_SERVICE_KEY.format() + "&home="
                + library.getHome().getKey().format() + "&instance=tab-screen-library&node=/root/Book");
            // One concatenated string covers four checks in one assertion: two functions, one
            // object, and true once the tabs code has added its class to the container.
            assertEquals("function function object true", page.executeJavaScript("typeof jDEX + ' ' + typeof $.ui.tabs + ' '"
                + " + typeof EBXNonPublicConstant.IDS + ' ' + $('.TabContainer').hasClass('ui-tabs')").getJavaScriptResult().toString());
            final List<String> files = new ArrayList<>();
            // The pattern matches only paths starting with / inside url(...), taken from the raw
            // response text as served rather than from the DOM after scripts ran.
            final Matcher styleURL = Pattern.compile("url\\((/[^)]+)\\)").matcher(page.getWebResponse().getContentAsString());
            while (styleURL.find())
                files.add(styleURL.group(1));
            // A fixed count, so a style reference that is added or dropped shows up here; the
            // paths themselves are fetched at the end.
            assertEquals(10, files.size());
            // a form row keeps its row id as its element's id (the page's style names it)
            assertEquals("formRow", page.getElementById("adix_title_mnuFontColorId").getAttribute("class"));
            // its Cancel goes to the table's page, whose records link to their forms
            final HtmlPage table = ((HtmlButton) page.getFirstByXPath("//button[.='export.exportConfiguration.button.cancel']")).click();
            // querySelector takes the first record link; the expected text lists the record's
            // fields with their values and the form's button.
            final HtmlPage record = ((HtmlAnchor) table.querySelector("ul.records a")).click();
            assertEquals("1\n/id B1\n/title Dune\nSaveClose", record.asNormalizedText());
            // The icon constants are paths inside adix's web application, hence the prefix.
            for (final String icon : List.of(AdixConstants.HTML.ICON_MORE, AdixConstants.HTML.ICON_UNIGNORE, DEXConstants.HTML.ICON_EXPAND,
                DEXConstants.HTML.ICON_COLLSLAPE))
                files.add("/ebx-addon-adix" + icon);
            // Each file is fetched through the browser's own client and server, so it reaches the
            // same web applications; the path serves as the failure message.
            for (final String file : files)
                assertEquals(200, browser.getClient().getPage(browser.getServer().url(file)).getWebResponse().getStatusCode(), file);
        }
        finally
        {
            // Runs after the browser has closed, whether or not an assertion failed.
            common.stop();
        }
    }
}
