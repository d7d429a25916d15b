package com.valbenia.addon.adix.core.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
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
import com.valbenia.schema.Path;
import com.valbenia.service.ValueContextForUpdate;

/** The Data Exchange configuration service, as the add-on fills DataExchangeServiceFactory at start: export and import. */
class DataExchangeConfigurationServiceTest
{
    private static final Path APPLICATION = Path.parse("/DataExchange/Application/Application");

    private static List<String> texts(final Iterator<UserMessage> messages)
    {
        final List<String> texts = new ArrayList<>();
        messages.forEachRemaining(message -> texts.add(message.formatMessage(Locale.US)));
        return texts;
    }

    @Test
    void theConfigurationIsExportedToXMLAndAConfigurationImported() throws Exception
    {
        AdixHost.repository();
        final DataExchangeConfigurationService service = DataExchangeServiceFactory.getDataExchangeConfigurationService();
        assertInstanceOf(DataExchangeConfigurationServiceImpl.class, service);
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        HostProcedureContext.execute(AdixHost.session(), dex.getHome(), context -> {
            final ValueContextForUpdate application = context.getContextForNewOccurrence(dex.getTable(APPLICATION));
            application.setValue("LIBRARY-1", Path.parse("./uuid"));
            application.setValue("LIBRARY", Path.parse("./name"));
            application.setValue("Library", Path.parse("./universalName"));
            context.doCreateOccurrence(application, dex.getTable(APPLICATION));
        });

        final File xml = Files.createTempFile("dex-configuration", ".xml").toFile();
        xml.deleteOnExit();
        final ExportDataExchangeConfigurationSpec exportSpec = new ExportDataExchangeConfigurationSpec();
        exportSpec.setSession(AdixHost.session());
        exportSpec.setExportedFile(xml);
        final DataExchangeResult.XMLExport exported = service.doExport(exportSpec);
        assertEquals(List.of(), texts(exported.getErrorMessages()));
        assertNotNull(exported.getExportedFile());
        final String content = Files.readString(exported.getExportedFile().toPath());
        assertTrue(content.contains("<name>LIBRARY</name>"), content);

        // a configuration of one more application is imported
        final File configuration = Files.createTempFile("dex-configuration", ".xml").toFile();
        configuration.deleteOnExit();
        Files.writeString(configuration.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DataExchange><Application><Application>"
            + "<uuid>ARCHIVE-1</uuid><name>ARCHIVE</name><universalName>Archive</universalName></Application></Application></DataExchange>\n");
        final ImportDataExchangeConfigurationSpec importSpec = new ImportDataExchangeConfigurationSpec();
        importSpec.setSession(AdixHost.session());
        importSpec.setImportMode(ImportMode.UPDATE_AND_INSERT);
        importSpec.setImportedFile(configuration);
        final DataExchangeResult.XMLImport imported = service.doImport(importSpec);
        assertEquals(List.of(), texts(imported.getErrorMessages()));
        final Adaptation archive = dex.getTable(APPLICATION).lookupAdaptationByPrimaryKey(PrimaryKey.parseString("ARCHIVE-1"));
        assertNotNull(archive);
        assertEquals("Archive", archive.getString(Path.parse("./universalName")));
    }
}
