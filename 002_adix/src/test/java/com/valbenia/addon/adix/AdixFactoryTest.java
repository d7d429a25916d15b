package com.valbenia.addon.adix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.schema.Path;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

/**
 * The ADIX import and export API, as the add-on fills AdixFactory at start: a table exported to CSV
 * and to Excel through a Data Exchange preference made as a user makes one. A preference of an
 * unknown name is refused.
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

    /** A record of the values (field, value, ...) made in the table at the path, its trigger completing it; answers its key. */
    private static String create(final ProcedureContext context, final Adaptation dex, final String table, final Object... values)
        throws Exception
    {
        final ValueContextForUpdate record = context.getContextForNewOccurrence(dex.getTable(Path.parse("/DataExchange/" + table)));
        for (int i = 0; i < values.length; i += 2)
        {
            record.setValue(values[i + 1], Path.parse("./" + values[i]));
        }
        return context.doCreateOccurrence(record, dex.getTable(Path.parse("/DataExchange/" + table))).getOccurrencePrimaryKey().format();
    }

    private static AdixExportResult export(final Adaptation library, final ExportType type, final String preference)
    {
        final AdixExportSpec exportSpec = new AdixExportSpec();
        exportSpec.setExportType(type);
        exportSpec.setExportPreference(preference);
        exportSpec.setDataAccessSpec(new ExportDataAccessSpec(library, library.getTable(BOOK), Locale.US, AdixHost.session()));
        return AdixFactory.getAdixExport().execute(exportSpec);
    }

    @Test
    void aTableIsExportedToCSVAndExcelThroughAPreferenceAUserMade() throws Exception
    {
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        final Adaptation library = AdixHost.dataset("adix-library");
        AdixHost.record(library, BOOK.format(), "id", "B1", "title", "Dune");

        final AdixExportResult refused = export(library, ExportType.CSV, "books");
        assertEquals(List.of(AdixErrorMessages.get_Import_PreferenceNameNotExisted().formatMessage(Locale.US)), texts(refused.getUserMessages()));
        assertNull(refused.getExportedFile());

        // the library's application, its root path and the interfaces to a CSV and an Excel file,
        // then the preference "books" of each interface, of the table Book
        HostProcedureContext.execute(AdixHost.session(), dex.getHome(), context -> {
            final String path = create(context, dex, "Path/Path", "dataModel", library.getSchemaLocation().format());
            final String application = create(context, dex, "Application/Application", "name", "LIBRARY", "universalName", "Library");
            final String ebx = create(context, dex, "Application/ApplicationByType", "FKApplication", application,
                "FKApplicationType", "[ON] EBX", "FKRootPath", path);
            for (final String type : List.of("[ON] CSV", "[ON] Excel"))
            {
                final String file = create(context, dex, "Application/ApplicationByType", "FKApplication", application, "FKApplicationType", type);
                final String exportInterface = create(context, dex, "Application/ApplicationInterface", "FKApplicationByTypeFrom", ebx,
                    "FKApplicationByTypeTo", file);
                create(context, dex, "Application/ApplicationInterfaceConfiguration", "name", "books", "FKApplicationInterface", exportInterface,
                    "selectedTables", List.of(BOOK.format()), "separator", "semicolon", "listSeparator", "listComma", "fileHeader", Boolean.TRUE);
            }
        });

        final AdixExportResult csv = export(library, ExportType.CSV, "books");
        assertEquals(List.of(), texts(csv.getUserMessages()));
        assertEquals("id;title\nB1;Dune\n", Files.readString(csv.getExportedFile().toPath()).replace("\r\n", "\n"));

        final AdixExportResult excel = export(library, ExportType.EXCEL_FOR_SINGLE_TABLE, "books");
        assertEquals(List.of(), texts(excel.getUserMessages()));
        assertNotNull(excel.getExportedFile());
        try (InputStream in = new FileInputStream(excel.getExportedFile()); Workbook workbook = WorkbookFactory.create(in))
        {
            assertEquals("Dune", workbook.getSheetAt(0).getRow(workbook.getSheetAt(0).getLastRowNum()).getCell(1).getStringCellValue());
        }
    }
}
