package com.valbenia.addon.adix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.host.HostTable;
import com.valbenia.schema.Path;

/**
 * The ADIX import and export API, as the add-on fills AdixFactory at start. Both run by a Data Exchange
 * preference of the name the spec gives; without one they answer so and change nothing.
 */
class AdixFactoryTest
{
    private static final Path BOOK = Path.parse("/root/Book");

    private static List<String> texts(final Iterator<UserMessage> messages)
    {
        final List<String> texts = new ArrayList<>();
        messages.forEachRemaining(message -> texts.add(message.formatMessage(Locale.US)));
        return texts;
    }

    @Test
    void anExportOrImportByAnUnknownPreferenceIsRefused() throws Exception
    {
        AdixHost.repository();
        final String refusal = AdixErrorMessages.get_Import_PreferenceNameNotExisted().formatMessage(Locale.US);
        final Adaptation library = AdixHost.dataset("adix-library");
        AdixHost.record(library, BOOK.format(), "id", "B1", "title", "Dune");

        final AdixExportSpec exportSpec = new AdixExportSpec();
        exportSpec.setExportType(ExportType.CSV);
        exportSpec.setExportPreference("no such preference");
        exportSpec.setDataAccessSpec(new ExportDataAccessSpec(library, library.getTable(BOOK), Locale.US, AdixHost.session()));
        final AdixExportResult exported = AdixFactory.getAdixExport().execute(exportSpec);
        assertEquals(List.of(refusal), texts(exported.getUserMessages()));
        assertNull(exported.getExportedFile());

        final File csv = Files.createTempFile("books", ".csv").toFile();
        csv.deleteOnExit();
        Files.writeString(csv.toPath(), "id;title\nB2;Emma\n");
        final AdixImportSpec importSpec = new AdixImportSpec();
        importSpec.setImportType(ImportType.CSV);
        importSpec.setImportPreference("no such preference");
        importSpec.setImportedFile(csv);
        importSpec.setDataAccessSpec(new ImportDataAccessSpec(library, library.getTable(BOOK), Locale.US, AdixHost.session()));
        final AdixImportResult imported = AdixFactory.getAdixImport().execute(importSpec);
        assertEquals(List.of(refusal), texts(imported.getUserMessages()));
        assertEquals(1, ((HostTable) library.getTable(BOOK)).records().size());
    }
}
