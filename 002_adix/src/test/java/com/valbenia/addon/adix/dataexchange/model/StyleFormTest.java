/*
 * Opens the new-record form of the style table in a browser, ticks bold, types a red font colour
 * and saves. It then loads the first style record into DEXStyle and checks its flags and colour.
 * Italic is never touched in the form, so the check that it reads FALSE rather than null shows how
 * an unset flag comes back.
 */
package com.valbenia.addon.adix.dataexchange.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlTextInput;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXStyle;
import com.valbenia.addon.common.module.CommonRegisterAddon;
import com.valbenia.addon.dex.DataExchangePaths._DataExchange_ReferenceData_Style;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostContainer;
import com.valbenia.host.HostTable;

/**
 * A Data Exchange style saved through its record form, in a browser on the host's web server, with bold
 * ticked and a font colour: DEXStyle reads them back, bold a Boolean.
 */
class StyleFormTest
{
    @Test
    void aStyleSavedThroughItsFormIsReadByDEXStyle() throws Exception
    {
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        final HostContainer common = new HostContainer("003_common", new CommonRegisterAddon(), StyleFormTest.class.getClassLoader(), System.out);
        try (HostBrowser browser = new HostBrowser(AdixHost.repository(), AdixHost.session(), List.of(AdixHost.context(), AdixHost.startBeside(common))))
        {
            // node names the style table, and newRecord=true asks for an empty creation form
            // rather than an existing record.
            final HtmlPage form = browser.open("/manager?adaptation=" + URLEncoder.encode(dex.toPublicReference(), StandardCharsets.UTF_8)
                + "&node=" + _DataExchange_ReferenceData_Style.getPathInSchema().format() + "&newRecord=true");
            ((HtmlCheckBoxInput) form.getElementById("field_record_isBold")).setChecked(true);
            ((HtmlTextInput) form.getElementById("field_record_fontColor")).type("#FF0000");
            ((HtmlButton) form.getFirstByXPath("//button[.='Save']")).click();
        }
        finally
        {
            common.stop();
        }
        final DEXStyle style = new DEXStyle(dex);
        // Taking record 0 holds only while the style table has no record other than the one just
        // saved.
        style.load(((HostTable) dex.getTable(_DataExchange_ReferenceData_Style.getPathInSchema())).records().get(0));
        assertEquals(Boolean.TRUE, style.isBold());
        assertEquals(Boolean.FALSE, style.isItalic());
        assertEquals("#FF0000", style.getFontColor());
    }
}
