package com.valbenia.addon.adix.dataexchange.ui.editor.jndidatasource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;

import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlPasswordInput;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.common.DesEncrypter;
import com.valbenia.addon.common.module.CommonRegisterAddon;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostAdaptation;
import com.valbenia.host.HostContainer;
import com.valbenia.host.HostTable;

/**
 * A JNDI data source's password in its record form (JNDIDataSourceUIBeanEditor), in a browser on the
 * host's web server: the form shows the editor's password field and its test button, and the
 * password saved is the one the editor's input validation gave (encrypted).
 */
class JNDIDataSourceFormTest
{
    @Test
    void aNewJNDIDataSourcesPasswordIsSavedAsItsEditorValidatedIt() throws Exception
    {
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        final HostContainer common = new HostContainer("003_common", new CommonRegisterAddon(),
            JNDIDataSourceFormTest.class.getClassLoader(), System.out);
        try (HostBrowser browser = new HostBrowser(AdixHost.repository(), AdixHost.session(), List.of(AdixHost.context(), AdixHost.startBeside(common))))
        {
            final HtmlPage form = browser.open("/manager?adaptation=" + URLEncoder.encode(dex.toPublicReference(), StandardCharsets.UTF_8)
                + "&node=" + DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource.getPathInSchema().format() + "&newRecord=true");
            assertNotNull(form.getElementById("btnTestConnection"), form.asXml());
            ((HtmlPasswordInput) form.getElementById("field_record_password")).type("secret");
            ((HtmlButton) form.getFirstByXPath("//button[.='Save']")).click();
        }
        finally
        {
            common.stop();
        }
        final DesEncrypter encrypter = new DesEncrypter("AES");
        final HostTable sources = (HostTable) dex.getTable(DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource.getPathInSchema());
        assertEquals(List.of(encrypter.bytesToHex(encrypter.encrypt("secret"))), sources.records().stream()
            .map((HostAdaptation source) -> source.getString(DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource._Password))
            .filter(Objects::nonNull).toList());
    }
}
