package com.valbenia.addon.adix.dataexchange.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.dataexchange.DataExchangeDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeExportDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeExportResult;
import com.valbenia.addon.dataexchange.DataExchangeExportXMLSpec;
import com.valbenia.addon.dataexchange.DataExchangeExportType;
import com.valbenia.addon.dataexchange.DataExchangeFactory;
import com.valbenia.addon.dataexchange.DataExchangeImportMode;
import com.valbenia.addon.dataexchange.DataExchangeImportResult;
import com.valbenia.addon.dataexchange.DataExchangeImportSpec;
import com.valbenia.addon.dataexchange.DataExchangeImportType;
import com.valbenia.addon.dataexchange.DataExchangeTransferOption;
import com.valbenia.addon.dataexchange.DataExchangeTransferSpec;
import com.valbenia.addon.dataexchange.DataExchangeTransferType;
import com.valbenia.host.HostAdaptation;
import com.valbenia.host.HostTable;
import com.valbenia.schema.Path;

/** The Data Exchange API, as the add-on fills DataExchangeFactory at start: export, import and transfer of a table. */
class DataExchangeFactoryTest
{
    private static final Path BOOK = Path.parse("/root/Book");

    private static List<String> texts(final Iterator<UserMessage> messages)
    {
        final List<String> texts = new ArrayList<>();
        messages.forEachRemaining(message -> texts.add(message.formatMessage(Locale.US)));
        return texts;
    }

    private static List<String> titles(final Adaptation dataset)
    {
        final List<String> titles = new ArrayList<>();
        for (final HostAdaptation record : ((HostTable) dataset.getTable(BOOK)).records())
        {
            titles.add(record.getString(Path.parse("./title")));
        }
        return titles;
    }

    private static Adaptation library(final String model, final String name) throws Exception
    {
        final Adaptation library = AdixHost.dataset(model, name);
        AdixHost.record(library, BOOK.format(), "id", "B1", "title", "Dune");
        AdixHost.record(library, BOOK.format(), "id", "B2", "title", "Emma");
        return library;
    }

    @Test
    void aTableIsExportedToXMLAndImportedIntoAnother() throws Exception
    {
        AdixHost.repository();
        final Adaptation source = library("dex-export-library", "dex-export-source");
        final DataExchangeExportXMLSpec exportSpec = new DataExchangeExportXMLSpec();
        exportSpec.setExportType(DataExchangeExportType.EXPORT_DEFAULT_XML);
        exportSpec.setDataAccessSpec(new DataExchangeExportDataAccessSpec(source, source.getTable(BOOK), AdixHost.session()));
        exportSpec.setTablePaths(List.of(BOOK));
        final DataExchangeExportResult exported = DataExchangeFactory.getDataExchangeExport().execute(exportSpec);
        assertEquals(List.of(), texts(exported.getErrorMessages()));
        final File xml = exported.getExportedFile();
        assertNotNull(xml);

        final Adaptation target = AdixHost.dataset("dex-export-library", "dex-import-target");
        final DataExchangeImportSpec importSpec = new DataExchangeImportSpec();
        importSpec.setImportType(DataExchangeImportType.IMPORT_XML);
        importSpec.setImportMode(DataExchangeImportMode.UPDATE_AND_INSERT);
        importSpec.setImportedFile(xml);
        importSpec.setDataAccessSpec(new DataExchangeDataAccessSpec(target, target.getTable(BOOK), AdixHost.session()));
        importSpec.setTablePaths(List.of(BOOK));
        final DataExchangeImportResult imported = DataExchangeFactory.getDataExchangeImport().execute(importSpec);
        assertEquals(List.of(), texts(imported.getErrorMessages()));
        assertEquals(List.of("Dune", "Emma"), titles(target));
    }

    @Test
    void aTableIsTransferredIntoTheSameTableOfAnotherDataset() throws Exception
    {
        AdixHost.repository();
        final Adaptation source = library("dex-transfer-library", "dex-transfer-source");
        final Adaptation target = AdixHost.dataset("dex-transfer-library", "dex-transfer-target");
        final DataExchangeTransferSpec spec = new DataExchangeTransferSpec();
        spec.setTransferType(DataExchangeTransferType.TRANSFER_DATA);
        spec.setTransferOption(DataExchangeTransferOption.IN_SAME_DATA_MODEL);
        spec.setImportMode(DataExchangeImportMode.UPDATE_AND_INSERT);
        spec.setTargetDataspace(target.getHome().getKey());
        spec.setTargetDataset(target.getAdaptationName());
        spec.setDataAccessSpec(new DataExchangeDataAccessSpec(source, source.getTable(BOOK), AdixHost.session()));
        spec.setTablePaths(List.of(BOOK));
        final DataExchangeImportResult result = DataExchangeFactory.getDataExchangeTransferData().execute(spec);
        assertEquals(List.of(), texts(result.getErrorMessages()));
        assertEquals(List.of("Dune", "Emma"), titles(target));
    }
}
