/*
 * Round-trips the Data Exchange configuration through the service the factory returns. An
 * application is created through a procedure context, and the whole configuration is exported to
 * an XML file. The file's name element is rewritten from LIBRARY to ARCHIVE, and the file is
 * imported again in update-and-insert mode. Both calls must report no errors, and the existing
 * application must now carry the new name under the same primary key. The record counts of seven
 * tables, taken before the export, must equal those after the import, so nothing was inserted
 * twice.
 */
package com.valbenia.addon.adix.core.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.dex.DataExchangeConfigurationService;
import com.valbenia.addon.dex.DataExchangeServiceFactory;
import com.valbenia.addon.dex.configuration.ExportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.host.HostTable;
import com.valbenia.schema.Path;
import com.valbenia.service.ValueContextForUpdate;

/**
 * The Data Exchange configuration round trip, through the configuration service the add-on fills at
 * start: the configuration exported to XML, and the file imported again with one application renamed.
 */
class DataExchangeConfigurationServiceTest
{
    private static final Path APPLICATION = Path.parse("/DataExchange/Application/Application");

    private static List<String> texts(final Iterator<UserMessage> messages)
    {
        final List<String> texts = new ArrayList<>();
        messages.forEachRemaining(message -> texts.add(message.formatMessage(Locale.US)));
        return texts;
    }

    /**
     * Counts the records of each table in a fixed insertion order, so two maps are equal only when
     * every table has the same count; the cast to HostTable gives access to the list of records.
     */
    private static Map<String, Integer> sizes(final Adaptation dex)
    {
        final Map<String, Integer> sizes = new LinkedHashMap<>();
        for (final String table : List.of("Application/Application", "Application/ApplicationByType", "ReferenceData/ApplicationType",
            "ReferenceData/DataType", "ReferenceData/DateTimePattern", "ReferenceData/TransformationFunction", "Path/Path"))
        {
            sizes.put(table, ((HostTable) dex.getTable(Path.parse("/DataExchange/" + table))).records().size());
        }
        return sizes;
    }

    @Test
    void theExportedConfigurationImportedWithARenamedApplicationUpdatesItAndCreatesNothingTwice() throws Exception
    {
        // Called for its effect of setting up the repository, before the factory is asked for the
        // service.
        AdixHost.repository();
        final DataExchangeConfigurationService service = DataExchangeServiceFactory.getDataExchangeConfigurationService();
        assertInstanceOf(DataExchangeConfigurationServiceImpl.class, service);
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        // an application as a user makes one: its trigger gives it its uuid
        final Adaptation[] library = new Adaptation[1];
        // The record is created through the procedure context rather than written directly, and
        // the one-element array carries the created record out of the lambda.
        HostProcedureContext.execute(AdixHost.session(), dex.getHome(), context -> {
            final ValueContextForUpdate application = context.getContextForNewOccurrence(dex.getTable(APPLICATION));
            application.setValue("LIBRARY", Path.parse("./name"));
            application.setValue("Library", Path.parse("./universalName"));
            library[0] = context.doCreateOccurrence(application, dex.getTable(APPLICATION));
        });
        // Taken after the application exists, so the import must leave every count unchanged, the
        // application table included.
        final Map<String, Integer> before = sizes(dex);

        final File xml = Files.createTempFile("dex-configuration", ".xml").toFile();
        xml.deleteOnExit();
        final ExportDataExchangeConfigurationSpec exportSpec = new ExportDataExchangeConfigurationSpec();
        exportSpec.setSession(AdixHost.session());
        exportSpec.setExportedFile(xml);
        final DataExchangeResult.XMLExport exported = service.doExport(exportSpec);
        assertEquals(List.of(), texts(exported.getErrorMessages()));
        final String content = Files.readString(exported.getExportedFile().toPath());
        // The closing root element must be present, so the file was written out completely before
        // doExport returned.
        assertTrue(content.contains("<name>LIBRARY</name>") && content.trim().endsWith("</DataExchange>"), content);

        // Only the name element changes, so the imported record keeps every other value it was
        // exported with.
        Files.writeString(xml.toPath(), content.replace("<name>LIBRARY</name>", "<name>ARCHIVE</name>"));
        final ImportDataExchangeConfigurationSpec importSpec = new ImportDataExchangeConfigurationSpec();
        importSpec.setSession(AdixHost.session());
        // UPDATE_AND_INSERT lets records already present be updated, and any record inserted a
        // second time would show in the counts checked below.
        importSpec.setImportMode(ImportMode.UPDATE_AND_INSERT);
        importSpec.setImportedFile(xml);
        final DataExchangeResult.XMLImport imported = service.doImport(importSpec);
        assertEquals(List.of(), texts(imported.getErrorMessages()));
        // Looked up by the primary key of the record created above, so the rename must have
        // updated that very record.
        assertEquals("ARCHIVE", dex.getTable(APPLICATION).lookupAdaptationByPrimaryKey(library[0].getOccurrencePrimaryKey())
            .getString(Path.parse("./name")));
        assertEquals(before, sizes(dex));
    }
}
