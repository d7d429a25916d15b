package com.valbenia.addon.adix.module;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlPage;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.common.module.CommonRegisterAddon;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostContainer;
import com.valbenia.service.Session;

/**
 * adix's module services as the platform's manager opens them (WEB-INF/ebx/module.xml), in a browser
 * on the host's web server with common started beside adix: the CSV export on a table and the data
 * transfer on a dataset reach the Data Exchange servlet, which refuses them behind its licence check;
 * the page shows that refusal.
 */
class ModuleServicesPageTest
{
    @Test
    void theManagerOpensTheServicesOnTheirLicenceRefusal() throws Exception
    {
        final Adaptation library = AdixHost.dataset("wizard-library", "module-services-library");
        AdixHost.record(library, "/root/Book", "id", "B1", "title", "Dune");
        final Session session = AdixHost.session();
        final String refusal = DataExchangeErrorMessages.get_InvalidLicenceKey().formatMessage(session.getLocale());
        final String dataset = "&home=" + library.getHome().getKey().format() + "&instance=module-services-library";
        final HostContainer common = new HostContainer("003_common", new CommonRegisterAddon(),
            ModuleServicesPageTest.class.getClassLoader(), System.out);
        try (HostBrowser browser = new HostBrowser(AdixHost.repository(), session, List.of(AdixHost.context(), AdixHost.startBeside(common))))
        {
            for (final String opened : List.of(AdixConstants.SERVICE_KEY.EXPORT_CSV_SERVICE_KEY.format() + dataset + "&node=/root/Book",
                AdixConstants.SERVICE_KEY.TRANSFER_DATA_SERVICE_KEY.format() + dataset))
            {
                final HtmlPage page = browser.open("/manager?service=" + opened);
                final List<DomNode> messages = page.querySelectorAll(".message");
                assertEquals(1, messages.size(), opened);
                assertEquals(refusal, messages.get(0).asNormalizedText(), opened);
            }
        }
        finally
        {
            common.stop();
        }
    }
}
