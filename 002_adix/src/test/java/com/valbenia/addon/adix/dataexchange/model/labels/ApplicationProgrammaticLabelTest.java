package com.valbenia.addon.adix.dataexchange.model.labels;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.htmlunit.html.HtmlOption;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.common.module.CommonRegisterAddon;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostContainer;

/**
 * The Data Exchange applications' label (ApplicationProgrammaticLabel), in a browser on the host's
 * web server: a new application object class's form lists the applications of its foreign key
 * under their universal names.
 */
class ApplicationProgrammaticLabelTest
{
    @Test
    void aForeignKeysListShowsTheApplicationsUnderTheirUniversalNames() throws Exception
    {
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        AdixHost.record(dex, "/DataExchange/Application/Application", "uuid", "label-crm", "universalName", "CRM & Sales");
        AdixHost.record(dex, "/DataExchange/Application/Application", "uuid", "label-erp", "universalName", "ERP");
        final HostContainer common = new HostContainer("003_common", new CommonRegisterAddon(),
            ApplicationProgrammaticLabelTest.class.getClassLoader(), System.out);
        try (HostBrowser browser = new HostBrowser(AdixHost.repository(), AdixHost.session(), List.of(AdixHost.context(), AdixHost.startBeside(common))))
        {
            final HtmlPage form = browser.open("/manager?adaptation=" + URLEncoder.encode(dex.toPublicReference(), StandardCharsets.UTF_8)
                + "&node=/DataExchange/Application/ApplicationObjectClass&newRecord=true");
            final Map<String, String> labels = ((HtmlSelect) form.getElementById("field_record_FKApplication")).getOptions().stream()
                .collect(Collectors.toMap(HtmlOption::getValueAttribute, HtmlOption::getText));
            assertEquals("CRM & Sales", labels.get("label-crm"));
            assertEquals("ERP", labels.get("label-erp"));
        }
        finally
        {
            common.stop();
        }
    }
}
