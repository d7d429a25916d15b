/*
 * Runs FieldMappingFormTest's export and transfer for two model names, so the Data Exchange
 * dataset holds two sets of generated tables, then opens the form of the first model's
 * EBX-to-DefaultXML table mapping. tables() maps each generated table of a model's source
 * application to its key by application type. The source list must include both models' EBX tables
 * and neither DefaultXML table. The target list must be exactly the first model's EBX and
 * DefaultXML tables.
 */
package com.valbenia.addon.adix.dataexchange.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.htmlunit.html.HtmlOption;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.common.module.CommonRegisterAddon;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostAdaptation;
import com.valbenia.host.HostContainer;
import com.valbenia.host.HostTable;
import com.valbenia.schema.Path;

/**
 * A Data Exchange table mapping's record form, in a browser on the host's web server, on the mappings that
 * the add-on's export to XML and transfer within a data model write (see {@link FieldMappingFormTest}): its
 * source and target tables are those its filters (TableMapping_SourceFilter, TableMapping_TargetFilter) accept.
 */
class TableMappingFormTest
{
    /** The keys of the book tables of the model's application, by application type: "EBX", "DefaultXML". */
    private static Map<String, String> tables(final Adaptation dex, final String model)
    {
        final Map<String, String> tables = new HashMap<>();
        for (final HostAdaptation table : ((HostTable) dex.getTable(Path.parse("/DataExchange/DataModel/Table"))).records())
        {
            final Adaptation application = dex.getTable(Path.parse("/DataExchange/Application/Application"))
                .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(table.getString(Path.parse("./FKApplication"))));
            // Filtering on the model's source application keeps the two models apart; the type
            // "[ON] EBX" becomes the key "EBX", and a second table of the same type would replace
            // the first.
            if ((model + "-source").equals(application.getString(Path.parse("./universalName"))))
                tables.put(table.getString(Path.parse("./FKApplicationType")).replace("[ON] ", ""), table.getOccurrencePrimaryKey().format());
        }
        return tables;
    }

    private static Set<String> options(final HtmlPage form, final String field)
    {
        // The blank choice, whose value is empty, is left out of the set.
        return ((HtmlSelect) form.getElementById("field_record_" + field)).getOptions().stream().map(HtmlOption::getValueAttribute)
            .filter(value -> !value.isEmpty()).collect(Collectors.toSet());
    }

    @Test
    void aTableMappingsFormListsTheSourceAndTargetTablesItsFiltersAccept() throws Exception
    {
        // The other model's mappings are made first, and they serve only as tables the target list
        // must leave out.
        FieldMappingFormTest.mapped("other-tables-library");
        final Adaptation dex = FieldMappingFormTest.mapped("tables-library");
        final Map<String, String> tables = tables(dex, "tables-library");
        final Map<String, String> others = tables(dex, "other-tables-library");
        // A table mapping's primary key joins the source and target table keys with "|": the EBX
        // table's key, then "|", then the DefaultXML table's key.
        final Adaptation exported = dex.getTable(Path.parse("/DataExchange/DataMapping/TableMapping"))
            .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(tables.get("EBX") + "|" + tables.get("DefaultXML")));
        final HostContainer common = new HostContainer("003_common", new CommonRegisterAddon(), TableMappingFormTest.class.getClassLoader(), System.out);
        try (HostBrowser browser = new HostBrowser(AdixHost.repository(), AdixHost.session(), List.of(AdixHost.context(), AdixHost.startBeside(common))))
        {
            final HtmlPage form = browser.open("/manager?adaptation=" + URLEncoder.encode(exported.toPublicReference(), StandardCharsets.UTF_8));
            // sources: the EBX tables, sources of their applications' interfaces, not the default XML ones, targets only
            final Set<String> sources = options(form, "FKTableSource");
            // containsAll leaves room for EBX tables from other runs, and a failure prints the
            // actual set.
            assertTrue(sources.containsAll(Set.of(tables.get("EBX"), others.get("EBX"))), sources::toString);
            assertTrue(Collections.disjoint(sources, Set.of(tables.get("DefaultXML"), others.get("DefaultXML"))), sources::toString);
            // targets: the tables of the applications that an interface links the source's to, not the other model's
            assertEquals(Set.of(tables.get("EBX"), tables.get("DefaultXML")), options(form, "FKTableTarget"));
        }
        finally
        {
            // The common container is stopped whatever the assertions gave.
            common.stop();
        }
    }
}
