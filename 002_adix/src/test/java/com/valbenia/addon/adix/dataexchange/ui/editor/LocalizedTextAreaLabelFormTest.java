/*
 * Creates a Data Exchange path record whose comment list holds one US English entry, then opens
 * its record form in a browser on the host. It expects one text area per schema locale of the
 * comment node: the first shows the stored comment and the rest are empty. It types a new comment
 * into each area and saves. It then rereads the record's comment list, expecting one entry per
 * locale, in locale order, with the typed text.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlTextArea;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.common.module.CommonRegisterAddon;
import com.valbenia.addon.dex.DataExchangePaths._DataExchange_Path_Path;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostContainer;

/**
 * A path's comments in its record form (LocalizedTextAreaLabelUIBean, the bean editor of the list), in a browser
 * on the host's web server: the editor writes a text area per locale of the schema, occurrence i for locale i,
 * and Save keeps what its input validation gives, a comment per locale as typed.
 */
class LocalizedTextAreaLabelFormTest
{
    @Test
    void aPathsCommentsAreACommentPerLocaleAsTyped() throws Exception
    {
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        // Field values are given as name/value pairs. The comment list is seeded with one entry,
        // "old", in Locale.US.
        final Adaptation path = AdixHost.record(dex, _DataExchange_Path_Path.getPathInSchema().format(), "uuid", "commented", "code", "commented",
            "FKApplicationType", "[ON] XML", "pathType", "Table", "path", "/root/Book", "comment", List.of(new DescriptionBean("old", Locale.US)));
        // The comment node's schema locales drive both the expected number of text areas and the
        // expected content of each.
        final List<Locale> locales = path.getSchemaNode().getNode(_DataExchange_Path_Path._Comment).getSchemaLocales();
        final List<String> typed = new ArrayList<>();
        final HostContainer common = new HostContainer("003_common", new CommonRegisterAddon(),
            LocalizedTextAreaLabelFormTest.class.getClassLoader(), System.out);
        try (HostBrowser browser = new HostBrowser(AdixHost.repository(), AdixHost.session(), List.of(AdixHost.context(), AdixHost.startBeside(common))))
        {
            final HtmlPage form = browser.open("/manager?adaptation=" + URLEncoder.encode(path.toPublicReference(), StandardCharsets.UTF_8));
            final List<HtmlTextArea> areas = form.querySelectorAll("textarea").stream().map(HtmlTextArea.class::cast).toList();
            // The page's XML is printed only when the counts differ.
            assertEquals(locales.size(), areas.size(), form::asXml);
            for (int i = 0; i < areas.size(); i++)
            {
                // Expecting "old" in area 0 assumes that the first schema locale is Locale.US, the
                // locale of the seeded comment.
                assertEquals(i == 0 ? "old" : "", areas.get(i).getText());
                areas.get(i).setText("new " + locales.get(i));
                // The expected entry pairs the locale with the typed text. For en_US, for example,
                // the entry is "en_US new en_US".
                typed.add(locales.get(i) + " new " + locales.get(i));
            }
            ((HtmlButton) form.getFirstByXPath("//button[.='Save']")).click();
        }
        finally
        {
            common.stop();
        }
        // getUpToDateInstance rereads the record, because path is the instance from before Save
        // changed it.
        assertEquals(typed, path.getUpToDateInstance().getList(_DataExchange_Path_Path._Comment).stream()
            .map(comment -> ((DescriptionBean) comment).getLocale() + " " + ((DescriptionBean) comment).getLabel()).toList());
    }
}
