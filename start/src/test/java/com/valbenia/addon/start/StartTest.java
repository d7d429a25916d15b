/*
 * Starts every add-on whose registration class is in the build twice, on the same new repository
 * and each time in a new loader, once for the whole class. first and second map each part name,
 * such as "003_common", to its module context. The part tests check what the first start
 * registered and created. secondStartCreatesNoDataset checks that the second start found every
 * dataset in place and created none. The tests only read this shared state, so they can run in any
 * order.
 */
package com.valbenia.addon.start;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.valbenia.addon.AddonActivation;
import com.valbenia.host.HostAdaptation;
import com.valbenia.host.HostModuleContext;
import com.valbenia.host.HostRepository;
import com.valbenia.host.HostTable;
import com.valbenia.instance.HomeKey;
import com.valbenia.rest.RESTApplicationAbstract;
import com.valbenia.schema.Path;
import com.valbenia.search.strategy.SearchStrategyDeclaration;

/** The start of the add-ons whose registration class is in the build, on an empty repository, then again on the same one. */
class StartTest
{
    /**
     * Discards the start's printed output.
     */
    private static final PrintStream QUIET = new PrintStream(OutputStream.nullOutputStream());

    private static HostRepository repository;

    private static Map<String, HostModuleContext> first;

    private static Map<String, HostModuleContext> second;

    /**
     * How many datasets the repository held after the first start; the second start must leave
     * this count unchanged.
     */
    private static int createdByFirst;

    @BeforeAll
    static void startTwice()
    {
        // The second start reuses this repository, so it meets every dataset and record the first
        // start made.
        repository = new HostRepository();
        first = Start.start(repository, WebAppLoader.create(), QUIET);
        createdByFirst = repository.getCreatedDatasets().size();
        second = Start.start(repository, WebAppLoader.create(), QUIET);
    }

    /**
     * A part counts as started only if it has a context, was deployed and has no failure. A
     * failure names the hook it failed in. The add-on must also still be disabled after its start.
     */
    private static HostModuleContext started(final String part)
    {
        final HostModuleContext context = first.get(part);
        assertNotNull(context, part + " did not start");
        assertTrue(context.isDeployed(), part + " was refused");
        assertNull(context.getFailure(), part + " failed in " + context.getFailedHook());
        assertFalse(AddonActivation.getActivation(context.getModule().getModuleName(), repository).isEnabled());
        return context;
    }

    private static List<String> serviceKeys(final HostModuleContext context)
    {
        final List<String> keys = new ArrayList<>();
        context.getUserServices().forEach(s -> keys.add(s.getDeclaration().getServiceKey().format()));
        return keys;
    }

    /**
     * Fails if the dataspace, found by branch name, is missing, but returns null for a missing
     * dataset so callers assert on it themselves.
     */
    private static Adaptation dataset(final String home, final String name)
    {
        final AdaptationHome dataspace = repository.lookupHome(HomeKey.forBranchName(home));
        assertNotNull(dataspace, "no dataspace " + home);
        return dataspace.findAdaptationOrNull(AdaptationName.forName(name));
    }

    @Test
    void commonStart()
    {
        final HostModuleContext common = started("003_common");
        assertEquals("ebx-addon-common", common.getModule().getModuleName());
        assertEquals(List.of("ebx-addon-common@DownloadService"), serviceKeys(common));
        assertEquals(List.of("EBXNonPublicConstant.js"), common.getResources());
        assertNotNull(dataset("ebx-addon-common", "ebx-addon-common-configuration"));
        // The configuration dataset is the only one this part created.
        assertEquals(1, common.getCreatedDatasets().size());
        assertEquals(List.of("CommonSnipletServlet com.valbenia.addon.common.module.CommonSnipletServlet at /commonSnipletServlet"),
            Start.servlets(common.getModule().getClass()));
    }

    @Test
    void adixStart()
    {
        final HostModuleContext adix = started("002_adix");
        assertEquals("ebx-addon-adix", adix.getModule().getModuleName());
        assertEquals(List.of("ebx-addon-adix@exportPermissionService"), serviceKeys(adix));
        // its module services and ajax components (WEB-INF/ebx/module.xml), as its user services line prints them
        assertEquals(36, adix.getModuleServices().size());
        assertEquals("ebx-addon-adix@ExportCSV (module service at /dataexchange?action=exportCSV, permission "
            + "com.valbenia.addon.adix.services.permissions.AdixExportSingleTablePermissions)", adix.getModuleServices().get(0).toString());
        assertEquals(14, adix.getAjaxComponents().size());
        assertTrue(adix.getRestApplications().isEmpty());
        assertEquals(List.of("jquery-3.6.4.min.js (on condition)"), adix.getResources());
        assertEquals(2, adix.getBranches().size());
        // Created datasets for the data modeler and the data exchange, on two branches.
        assertEquals(2, adix.getCreatedDatasets().size());
        assertNotNull(dataset("ebx-addon-adix-datamodeler", "ebx-addon-adix-datamodeler"));
        // the reference data was imported, and the second start's import added no record to it
        final Adaptation dataExchange = dataset("ebx-addon-adix-dataexchange", "ebx-addon-adix-dataexchange");
        final HostTable applicationTypes = (HostTable) dataExchange.getTable(Path.parse("/DataExchange/ReferenceData/ApplicationType"));
        // Five application types after both starts: the reference data import on the second start
        // added no record.
        assertEquals(5, applicationTypes.records().size());
        assertEquals("[ON] EBX", applicationTypes.records().get(0).getString(Path.parse("./uuid")));
        assertEquals(4, ((HostTable) dataExchange.getTable(Path.parse("/DataExchange/Path/Path"))).records().size());
        final Adaptation isoDate = dataExchange.getTable(Path.parse("/DataExchange/ReferenceData/DateTimePattern"))
            .lookupFirstRecordMatchingPredicate("./Pattern = 'yyyy-MM-dd'");
        assertEquals(2, isoDate.get_int(Path.parse("./Mode")));
        // the servlets its WEB-INF/web.xml declares, loaded through its class loader
        assertTrue(Start.servlets(adix.getModule().getClass())
            .contains("ServicesDispatcher com.valbenia.addon.adix.common.ServicesDispatcher at /services-dispatcher"));
    }

    @Test
    void dintStart()
    {
        final HostModuleContext dint = started("004_dint");
        assertEquals("ebx-addon-dint", dint.getModule().getModuleName());
        // Twenty-six user services, and a REST application found by its class name.
        assertEquals(26, dint.getUserServices().size());
        assertTrue(serviceKeys(dint).contains("ebx-addon-dint@ImportCSV"));
        assertEquals("com.valbenia.addon.dint.module.DintRestApplication", dint.getRestApplications().get(0).getClass().getName());
        assertEquals(3, dint.getResources().size());
        assertEquals(2, dint.getStagingServices().size());
        final Adaptation configuration = dataset("ebx-addon-dint", "ebx-addon-dint-configuration");
        assertNotNull(configuration);
        // The date time pattern reference table holds 20 imported records.
        assertEquals(20, ((HostTable) configuration.getTable(Path.parse("/DataIntegration/ReferenceData/DateTimePattern"))).records().size());
        // one record of default import and export options, whose CSV date format is the "Default CSV" date pattern
        final HostTable options = (HostTable) configuration.getTable(
            Path.parse("/DataIntegration/AdditionalConfiguration/DefaultOptionValues/ImportExport"));
        assertEquals(1, options.records().size());
        // The CSV date format is a foreign key, stored as the string key "1" of the Default CSV
        // pattern.
        assertEquals("1", options.records().get(0).getString(Path.parse("./csv/dateFormat")));
    }

    @Test
    void dmdvStart()
    {
        final HostModuleContext dmdv = started("005_dmdv");
        // 9 registered at its start, 8 by its configuration's extensions class
        assertEquals(17, dmdv.getUserServices().size());
        assertTrue(serviceKeys(dmdv).contains("ebx-addon-dmdv@GraphModel"));
        final RESTApplicationAbstract application = dmdv.getRestApplications().get(0);
        assertEquals("com.valbenia.addon.dmdv.module.jaxrsconfig.DMDVRestApplication", application.getClass().getName());
        assertEquals(4, dmdv.getResources().size());
        // Unlike the other parts, this dataset lives in a dataspace named like the dataset, not in
        // one named like the module.
        final Adaptation configuration = dataset("ebx-addon-dmdv-configuration", "ebx-addon-dmdv-configuration");
        assertNotNull(configuration);
        // the default template was imported, and the migration gave it an association link
        final HostTable templates = (HostTable) configuration.getTable(Path.parse("/root/dataModelConfiguration/templates"));
        assertEquals(1, templates.records().size());
        final HostAdaptation template = templates.records().get(0);
        assertEquals("[ON]Default", template.getString(Path.parse("./name")));
        // The association link is set on the imported template, so its migration ran after the
        // import.
        assertNotNull(template.get(Path.parse("./associationLink")));
    }

    @Test
    void teseStart()
    {
        final HostModuleContext tese = started("006_tese");
        // The REST application's path comes from its ApplicationPath annotation.
        assertEquals("/rest", tese.getRestApplications().get(0).getClass()
            .getAnnotation(javax.ws.rs.ApplicationPath.class).value());
        final List<String> strategies = new ArrayList<>();
        for (final SearchStrategyDeclaration strategy : tese.getSearchStrategies())
        {
            strategies.add(strategy.getKey().format());
        }
        // Search strategies in declaration order, each key formatted as module@name.
        assertEquals(List.of("ebx-addon-tese@DoubleMetaphone", "ebx-addon-tese@Soundex", "ebx-addon-tese@NGram",
            "ebx-addon-tese@Levenshtein"), strategies);
        assertEquals("ebx-addon-tese@targetedSearch", tese.getSearchTemplates().get(0).getTemplateKey().format());
        assertEquals(1, tese.getSynonyms().size());
        assertEquals(1, tese.getStopWords().size());
        assertEquals(1, tese.getHeaderMenuItems().size());
        assertNotNull(dataset("ebx-addon-tese", "ebx-addon-tese-search"));
        // Servlets are listed in the order of the part's servlet declarations, each as name, class
        // and mapping.
        assertEquals(List.of("SearchServlet com.valbenia.addon.tese.search.SearchServlet at /search",
            "ebx-userservice-controller org.springframework.web.servlet.DispatcherServlet at /ebx-userservice-controller/*"),
            Start.servlets(tese.getModule().getClass()));
    }

    @Test
    void secondStartCreatesNoDataset()
    {
        assertTrue(createdByFirst > 0);
        for (final Map.Entry<String, HostModuleContext> entry : second.entrySet())
        {
            final HostModuleContext context = entry.getValue();
            // Parts without a context in the second start are skipped, and only those that started
            // are checked.
            if (context == null)
            {
                continue;
            }
            assertNull(context.getFailure(), entry.getKey() + " failed in " + context.getFailedHook());
            assertTrue(context.getCreatedDatasets().isEmpty(), entry.getKey() + " created " + context.getCreatedDatasets());
            // Even with nothing to create, each part still registers its branches.
            assertFalse(context.getBranches().isEmpty(), entry.getKey() + " registered no branch");
        }
        // The repository's total is unchanged, so no part created a dataset in the second start.
        assertEquals(createdByFirst, repository.getCreatedDatasets().size());
        final Adaptation configuration = dataset("ebx-addon-dmdv-configuration", "ebx-addon-dmdv-configuration");
        // Still one template, so the second start neither imported the default template again nor
        // duplicated it.
        assertEquals(1, ((HostTable) configuration.getTable(Path.parse("/root/dataModelConfiguration/templates"))).records().size());
    }
}
