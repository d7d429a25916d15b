/*
 * Builds, in one procedure on the Data Exchange dataspace, an EBX path and application, CSV and
 * Excel export interfaces with configurations of chosen separators, and a second default-options
 * record. Each record's form is then opened and its two separator-character fields are classified.
 * characters() calls a field hidden when no input is rendered, read-only when its input is
 * disabled, and editable otherwise. The added default-options record is deleted in finally,
 * whatever the assertions gave.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.common.module.CommonRegisterAddon;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostContainer;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.schema.Path;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

/**
 * The separator characters in the record forms of Data Exchange, in a browser on the host's web server, as the
 * rules that adix's schema extensions set on them decide record by record: a preference's
 * (SeparatorCharacterAccessRule, ListSeparatorCharacterAccessRule) is hidden unless its interface has a CSV
 * side, else editable only for the separator "other" ("listOther"), read-only for another; a default options'
 * (SeparatorCharacter_AccessRuleForDefaultOptionValues, ListSeparatorCharacter_AccessRuleForDefaultOptionValues)
 * is editable only for "other" ("listOther").
 */
class SeparatorCharacterAccessTest
{
    /**
     * Takes alternating field names and values, so "uuid", "x" sets ./uuid to x; an odd count
     * throws ArrayIndexOutOfBoundsException on the last name.
     */
    private static Adaptation create(final ProcedureContext context, final Adaptation dex, final String table, final Object... values)
        throws Exception
    {
        final ValueContextForUpdate record = context.getContextForNewOccurrence(dex.getTable(Path.parse("/DataExchange/" + table)));
        for (int i = 0; i < values.length; i += 2)
        {
            record.setValue(values[i + 1], Path.parse("./" + values[i]));
        }
        // The record is created in the caller's procedure context, so later creations in the same
        // procedure can refer to its key.
        return context.doCreateOccurrence(record, dex.getTable(Path.parse("/DataExchange/" + table)));
    }

    /** The separator character and list separator character of the record's form: "hidden", "read-only" or "editable". */
    private static List<String> characters(final HostBrowser browser, final Adaptation record, final String group) throws Exception
    {
        // Every call loads a fresh copy of the record's form through the shared browser.
        final HtmlPage form = browser.open("/manager?adaptation=" + URLEncoder.encode(record.toPublicReference(), StandardCharsets.UTF_8));
        final List<String> access = new ArrayList<>();
        for (final String field : List.of("separatorCharacter", "listSeparatorCharacter"))
        {
            // The group prefix, "" for preferences and "csv_" for default options, matches the id
            // the form gives to fields nested in a group.
            final HtmlInput input = (HtmlInput) form.getElementById("field_record_" + group + field);
            access.add(input == null ? "hidden" : input.isDisabled() ? "read-only" : "editable");
        }
        return access;
    }

    @Test
    void theSeparatorCharactersAreShownAsTheirRulesDecide() throws Exception
    {
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        final String model = AdixHost.dataset("separators-library").getSchemaLocation().format();
        final List<Adaptation> preferences = new ArrayList<>();
        final List<Adaptation> defaults = new ArrayList<>();
        // All records are made within one procedure execution, before any form is opened.
        HostProcedureContext.execute(AdixHost.session(), dex.getHome(), context -> {
            final Adaptation path = create(context, dex, "Path/Path", "uuid", "separators-library", "code", "separators-library",
                "FKApplicationType", "[ON] EBX", "pathType", "Application", "dataModel", model);
            final String application = create(context, dex, "Application/Application", "name", "SEPARATORS", "universalName", "Separators")
                .getOccurrencePrimaryKey().format();
            // The EBX application-by-type refers to the path through FKRootPath.
            final String ebx = create(context, dex, "Application/ApplicationByType", "FKApplication", application, "FKApplicationType", "[ON] EBX",
                "FKRootPath", path.getOccurrencePrimaryKey().format()).getOccurrencePrimaryKey().format();
            for (final String type : List.of("[ON] CSV", "[ON] Excel"))
            {
                final String file = create(context, dex, "Application/ApplicationByType", "FKApplication", application, "FKApplicationType", type)
                    .getOccurrencePrimaryKey().format();
                // Each interface runs from the EBX side to a file side, so the CSV interface has a
                // CSV side and the Excel one has none.
                final String exportInterface = create(context, dex, "Application/ApplicationInterface", "FKApplicationByTypeFrom", ebx,
                    "FKApplicationByTypeTo", file).getOccurrencePrimaryKey().format();
                // The CSV interface gets two configurations, comma then other, and the Excel
                // interface only other, so preferences holds, in order, CSV comma, CSV other and
                // Excel other.
                for (final String separator : type.equals("[ON] CSV") ? List.of("comma", "other") : List.of("other"))
                {
                    // Each configuration pairs its separator with the opposite list choice, comma
                    // with listOther and other with listComma, so exactly one of the two fields is
                    // the "other" one.
                    preferences.add(create(context, dex, "Application/ApplicationInterfaceConfiguration", "name", separator,
                        "FKApplicationInterface", exportInterface, "selectedTables", List.of("/root/Book"), "separator", separator, "separatorCharacter", "|",
                        "listSeparator", separator.equals("other") ? "listComma" : "listOther", "listSeparatorCharacter", ";", "delimiterCharacter", "\""));
                }
            }
            // The record the add-on made at its start, found by its fixed key, goes first in
            // defaults.
            defaults.add(dex.getTable(Path.parse("/DataExchange/AdditionalConfiguration/DefaultOptionValues/ImportExportServices"))
                .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(DEXConstants.DATA_EXCHANGE_MODEL.ON_DEFAULT_OPTION_VALUES)));
            // A second defaults record, set to other and listOther, whose two characters should
            // therefore both be editable.
            defaults.add(create(context, dex, "AdditionalConfiguration/DefaultOptionValues/ImportExportServices", "uuid", "separators",
                "csv/separator", "other", "csv/separatorCharacter", "|", "csv/listSeparator", "listOther", "csv/listSeparatorCharacter", ";"));
        });
        final HostContainer common = new HostContainer("003_common", new CommonRegisterAddon(), SeparatorCharacterAccessTest.class.getClassLoader(), System.out);
        try (HostBrowser browser = new HostBrowser(AdixHost.repository(), AdixHost.session(), List.of(AdixHost.context(), AdixHost.startBeside(common))))
        {
            // a CSV export's: the separator comma, the list separator other; the separator other, the list separator comma
            assertEquals(List.of("read-only", "editable"), characters(browser, preferences.get(0), ""));
            // The CSV configuration with separator other: its separator character is editable, and
            // its list separator listComma makes the list character read-only.
            assertEquals(List.of("editable", "read-only"), characters(browser, preferences.get(1), ""));
            // an Excel export's: no CSV side
            assertEquals(List.of("hidden", "hidden"), characters(browser, preferences.get(2), ""));
            // the default options made at the start, of no separator; others, of the separators other
            assertEquals(List.of("read-only", "read-only"), characters(browser, defaults.get(0), "csv_"));
            assertEquals(List.of("editable", "editable"), characters(browser, defaults.get(1), "csv_"));
        }
        finally
        {
            common.stop();
            // the start's default options stay the only ones (the configuration's export holds no other)
            HostProcedureContext.execute(AdixHost.session(), dex.getHome(), context -> context.doDelete(defaults.get(1).getAdaptationName(), false));
        }
    }
}
