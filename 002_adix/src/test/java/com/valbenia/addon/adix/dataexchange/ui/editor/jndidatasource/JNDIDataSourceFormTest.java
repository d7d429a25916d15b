/*
 * Opens JNDI data source forms through HostBrowser, with the common add-on started beside ADIX,
 * and checks what is stored and what the test-connection button reports. The first test fills in a
 * new record and saves it. It then reads the record back through DEXJNDIDataSourceInformation and
 * compares the password with the encrypter's hex output for the typed text. The second test stores
 * a record for one in-memory H2 database and clicks the test button three times: with the stored
 * values, with a second database's URL, and then with the password typed in as well. It expects
 * the success alert only on the first and third clicks.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor.jndidatasource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.DriverManager;
import java.util.List;
import java.util.Locale;

import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlPasswordInput;
import org.htmlunit.html.HtmlTextInput;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.core.cache.referencedata.DEXJNDIDataSourceInformation;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.common.DesEncrypter;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.common.module.CommonRegisterAddon;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostContainer;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.host.HostTable;

/**
 * A JNDI data source's password in its record form (JNDIDataSourceUIBeanEditor), in a browser on the
 * host's web server: the form shows the editor's password field and its test button; the data source's
 * name, URL and user are saved as typed and the password as the editor's input validation gave it
 * (encrypted), as DEXJNDIDataSourceInformation reads them.
 */
class JNDIDataSourceFormTest
{
    @Test
    void aNewJNDIDataSourceIsSavedWithItsNameURLUserAndThePasswordItsEditorValidated() throws Exception
    {
        // The data source records live in the Data Exchange dataset.
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        final HostContainer common = new HostContainer("003_common", new CommonRegisterAddon(),
            JNDIDataSourceFormTest.class.getClassLoader(), System.out);
        // The browser closes before the finally block stops the common container.
        try (HostBrowser browser = new HostBrowser(AdixHost.repository(), AdixHost.session(), List.of(AdixHost.context(), AdixHost.startBeside(common))))
        {
            // node selects the JNDI data source table and newRecord=true opens an empty creation
            // form.
            final HtmlPage form = browser.open("/manager?adaptation=" + URLEncoder.encode(dex.toPublicReference(), StandardCharsets.UTF_8)
                + "&node=" + DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource.getPathInSchema().format() + "&newRecord=true");
            // The form's XML is the failure message, so a missing button shows what was rendered
            // instead.
            assertNotNull(form.getElementById("btnTestConnection"), form.asXml());
            ((HtmlTextInput) form.getElementById("field_record_name")).type("jdbc/crm");
            ((HtmlTextInput) form.getElementById("field_record_url")).type("jdbc:postgresql://localhost/crm");
            ((HtmlTextInput) form.getElementById("field_record_user")).type("crm");
            ((HtmlPasswordInput) form.getElementById("field_record_password")).type("secret");
            ((HtmlButton) form.getFirstByXPath("//button[.='Save']")).click();
        }
        finally
        {
            common.stop();
        }
        // The expected password is computed with a new encrypter. The comparison holds only if the
        // same text always encrypts to the same bytes.
        final DesEncrypter encrypter = new DesEncrypter("AES");
        final HostTable sources = (HostTable) dex.getTable(DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource.getPathInSchema());
        // Exactly one record, which is the one saved through the form.
        assertEquals(1, sources.records().size());
        final DEXJNDIDataSourceInformation source = new DEXJNDIDataSourceInformation(sources.records().get(0));
        // The values are compared in order: name, URL, user and the encrypted, hex-encoded
        // password.
        assertEquals(List.of("jdbc/crm", "jdbc:postgresql://localhost/crm", "crm", encrypter.bytesToHex(encrypter.encrypt("secret"))),
            List.of(source.getName(), source.getUrl(), source.getUser(), source.getPassword()));
    }

    @Test
    void theTestConnectionOfAStoredDataSourceUsesItsStoredPasswordForItsOwnURLOnly() throws Exception
    {
        // two databases, each with the user crm of the password secret
        final String url = "jdbc:h2:mem:orders;DB_CLOSE_DELAY=-1";
        final String otherUrl = "jdbc:h2:mem:orders2;DB_CLOSE_DELAY=-1";
        // Opening a connection creates each in-memory database with this user. DB_CLOSE_DELAY=-1
        // keeps the database after its last connection closes.
        DriverManager.getConnection(url, "crm", "secret").close();
        DriverManager.getConnection(otherUrl, "crm", "secret").close();
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        final DesEncrypter encrypter = new DesEncrypter("AES");
        // The stored record holds the encrypted password, in the same form the form's save
        // produces.
        final Adaptation record = AdixHost.record(dex, DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource.getPathInSchema().format(),
            "name", "jdbc/orders", "url", url, "user", "crm", "password", encrypter.bytesToHex(encrypter.encrypt("secret")));
        final HostContainer common = new HostContainer("003_common", new CommonRegisterAddon(),
            JNDIDataSourceFormTest.class.getClassLoader(), System.out);
        try (HostBrowser browser = new HostBrowser(AdixHost.repository(), AdixHost.session(), List.of(AdixHost.context(), AdixHost.startBeside(common))))
        {
            final HtmlPage form = browser.open("/manager?adaptation=" + URLEncoder.encode(record.toPublicReference(), StandardCharsets.UTF_8));
            final HtmlButton test = (HtmlButton) form.getElementById("btnTestConnection");
            // First click: the stored URL with the stored password, so success is expected.
            test.click();
            ((HtmlTextInput) form.getElementById("field_record_url")).setValue(otherUrl);
            // Second click: a different URL but no typed password, so the stored password is not
            // used and the test fails.
            test.click();
            ((HtmlPasswordInput) form.getElementById("field_record_password")).setValue("secret");
            // Third click: with the password typed, the other URL connects.
            test.click();
            // Waits up to 5000 ms for background JavaScript, so all three alerts have arrived
            // before they are read.
            browser.getClient().waitForBackgroundJavaScript(5000);
            final String succeeded = DataExchangeInfoMessages.get_Validation_Message_TestConnectionSucceed().formatMessage(Locale.US);
            // Each alert is mapped to whether it is the success message. The expected pattern
            // true, false, true follows the three clicks in order.
            assertEquals(List.of(true, false, true), browser.getAlerts().stream().map(succeeded::equals).toList(), browser.getAlerts().toString());
        }
        finally
        {
            common.stop();
            // The record is deleted in finally, so the stored data source does not outlive the
            // test.
            HostProcedureContext.execute(AdixHost.session(), dex.getHome(), context -> context.doDelete(record.getAdaptationName(), false));
        }
    }
}
