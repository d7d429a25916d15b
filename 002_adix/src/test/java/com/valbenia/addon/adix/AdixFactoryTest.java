/*
 * End-to-end test of the ADIX export and import API on the in-memory host from AdixHost. It first
 * checks that exporting through an unknown preference is refused. It then creates the Data
 * Exchange records a user would make, exports the Book table to CSV and to Excel, and imports each
 * file into a fresh dataset through a preference saved by the wizard's steps. Finally it builds an
 * .xls file and an .xlsx file by hand and imports those as well. The private helpers hold the
 * repeated steps: creating datasets and records, exporting, saving the import preference, and
 * turning messages into strings so that assertions compare text.
 */
package com.valbenia.addon.adix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.controller.ImportController;
import com.valbenia.addon.adix.imports.controller.ImportControllerFactory;
import com.valbenia.host.HostAdaptation;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.host.HostTable;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.service.ValueContextForUpdate;

/**
 * The ADIX import and export API, as the add-on fills AdixFactory at start: a table exported to CSV
 * and to Excel through a Data Exchange preference made as a user makes one in its table, and the files
 * imported into another dataset through a preference that the import wizard saved. A preference of an
 * unknown name is refused.
 */
class AdixFactoryTest
{
    /**
     * Path of the Book table in the library model, used both for export and for reading back the
     * records that were imported.
     */
    private static final Path BOOK = Path.parse("/root/Book");

    private static List<String> texts(final Iterator<UserMessage> messages)
    {
        final List<String> texts = new ArrayList<>();
        // Messages are formatted in Locale.US, so the expected strings must be US English.
        messages.forEachRemaining(message -> texts.add(message.formatMessage(Locale.US)));
        return texts;
    }

    /** A dataset of the tests' own library model (WEB-INF/ebx/schema/adix-library.xsd, books keyed by id). */
    private static Adaptation library(final String name) throws Exception
    {
        // The one-element array carries the created dataset out of the lambda, whose captured
        // locals must be effectively final.
        final Adaptation[] dataset = new Adaptation[1];
        HostProcedureContext.execute(AdixHost.session(), AdixHost.repository().getReferenceBranch(), context -> {
            dataset[0] = context.doCreateRoot(SchemaLocation.forPathInModule("/WEB-INF/ebx/schema/adix-library.xsd", "ebx-addon-adix"),
                AdaptationReference.forPersistentName(name), Profile.ADMINISTRATOR);
        });
        return dataset[0];
    }

    /** A record of the values (field, value, ...) made in the table at the path, its trigger completing it; answers its key. */
    private static String create(final ProcedureContext context, final Adaptation dex, final String table, final Object... values)
        throws Exception
    {
        // The values alternate between a field name and its value, read two at a time. An odd
        // count makes values[i + 1] go out of bounds.
        final ValueContextForUpdate record = context.getContextForNewOccurrence(dex.getTable(Path.parse("/DataExchange/" + table)));
        for (int i = 0; i < values.length; i += 2)
        {
            record.setValue(values[i + 1], Path.parse("./" + values[i]));
        }
        // The formatted primary key is returned so that later calls can pass it as a foreign key,
        // such as FKApplication or FKRootPath.
        return context.doCreateOccurrence(record, dex.getTable(Path.parse("/DataExchange/" + table))).getOccurrencePrimaryKey().format();
    }

    private static AdixExportResult export(final Adaptation library, final ExportType type, final String preference)
    {
        final AdixExportSpec exportSpec = new AdixExportSpec();
        exportSpec.setExportType(type);
        exportSpec.setExportPreference(preference);
        // The export reads the Book table of the given library dataset, in US English, as a new
        // admin session.
        exportSpec.setDataAccessSpec(new ExportDataAccessSpec(library, library.getTable(BOOK), Locale.US, AdixHost.session()));
        return AdixFactory.getAdixExport().execute(exportSpec);
    }

    /** What the import wizard does with the file, before it imports: default options, columns mapped by name, saved as the preference. */
    private static void saveImportPreference(final ImportDataAccessSpec access, final ImportType type, final File file, final String name)
        throws Exception
    {
        // The wizard's steps run in this order: open the import session, save the form, choose
        // Book as the single table, build its mapping, read the file's header and sample rows,
        // then map columns by header name. The semicolon separator matches the CSV the export
        // writes.
        final ImportController controller = ImportControllerFactory.createImportController(access, type);
        controller.getAdixSession().initSessionForImport();
        final ImportFormHandling form = new ImportFormHandling();
        form.setFileName(file.getName());
        form.setFilePath(file.getAbsolutePath());
        form.setColumnHeader("column_header");
        form.setSeparator("semicolon");
        form.setSeparatorCharacter(";");
        // Row 1 and column 1 are set on both the form and the table mapping, so the data is read
        // from the first cell in both places.
        form.getTemplateFormat().getDataFormatStyle().setRow(1);
        form.getTemplateFormat().getDataFormatStyle().setColumn(1);
        controller.getAdixSession().saveFormHandling(form);
        final MappingSheetTables mapping = controller.getAdixSession().getImportMapping();
        mapping.getMappingSheet().put(AdixConstants.MAPPING.KEY_SINGLE_TABLE, "Book");
        controller.initMappingForSingleImport(mapping, form);
        final MappingTable table = mapping.getMappingTables().get(AdixConstants.MAPPING.KEY_SINGLE_TABLE);
        table.getTemplateFormat().getDataFormatStyle().setRow(1);
        table.getTemplateFormat().getDataFormatStyle().setColumn(1);
        controller.loadFileHeaderAndSampleData(mapping, form);
        controller.autoMappingColumn(mapping, form, false);
        // The mapping and form just built are saved under the given name, which later import specs
        // pass as their preference.
        UIBeanHelperUtils.getInstance().handleCreateOrUpdatePreferenceFromUI(AdixHost.session(), controller.getDataAccess(), null, mapping,
            form, true, name);
    }

    @Test
    void aTableIsExportedAndImportedInCSVAndExcelThroughPreferences() throws Exception
    {
        // The Data Exchange dataset where the preferences' records are created.
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        final Adaptation library = library("adix-library");
        AdixHost.record(library, BOOK.format(), "id", "B1", "title", "Dune");

        // No preference exists yet, so the export must answer exactly the "preference name not
        // existed" message and no file.
        final AdixExportResult refused = export(library, ExportType.CSV, "books");
        assertEquals(List.of(AdixErrorMessages.get_Import_PreferenceNameNotExisted().formatMessage(Locale.US)), texts(refused.getUserMessages()));
        assertNull(refused.getExportedFile());

        // the library's application, its root path and the interfaces to a CSV and an Excel file,
        // then the preference "books" of each interface, of the table Book
        HostProcedureContext.execute(AdixHost.session(), dex.getHome(), context -> {
            // The Path record points at the library's data model. The EBX ApplicationByType links
            // the application to that root path.
            final String path = create(context, dex, "Path/Path", "dataModel", library.getSchemaLocation().format());
            final String application = create(context, dex, "Application/Application", "name", "LIBRARY", "universalName", "Library");
            final String ebx = create(context, dex, "Application/ApplicationByType", "FKApplication", application,
                "FKApplicationType", "[ON] EBX", "FKRootPath", path);
            // For each file type there is one ApplicationByType, one interface from EBX to it, and
            // one configuration named "books" that selects Book, uses semicolons and writes a
            // header row.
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
        // Line endings are normalized to "\n" before comparing, so the check holds whether the
        // file uses CRLF or LF.
        assertEquals("id;title\nB1;Dune\n", Files.readString(csv.getExportedFile().toPath()).replace("\r\n", "\n"));
        final AdixExportResult excel = export(library, ExportType.EXCEL_FOR_SINGLE_TABLE, "books");
        assertEquals(List.of(), texts(excel.getUserMessages()));

        // Each exported file is paired with the import type that reads it.
        for (final Object[] file : List.of(new Object[] { ImportType.CSV, csv.getExportedFile() },
            new Object[] { ImportType.EXCEL_FOR_SINGLE_TABLE, excel.getExportedFile() }))
        {
            final ImportType type = (ImportType) file[0];
            // A new dataset for each import type keeps the records of one pass out of the other's
            // check.
            final Adaptation target = library("adix-library-" + type.getValue());
            final ImportDataAccessSpec access = new ImportDataAccessSpec(target, target.getTable(BOOK), Locale.US, AdixHost.session());
            saveImportPreference(access, type, (File) file[1], "books");
            final AdixImportSpec importSpec = new AdixImportSpec();
            importSpec.setImportType(type);
            importSpec.setImportPreference("books");
            importSpec.setImportedFile((File) file[1]);
            importSpec.setDataAccessSpec(access);
            final AdixImportResult imported = AdixFactory.getAdixImport().execute(importSpec);
            // The import type's value is the assertion message, so a failure names the pass that
            // failed.
            assertEquals(List.of(), texts(imported.getUserMessages()), type.getValue());
            final List<String> titles = new ArrayList<>();
            for (final HostAdaptation book : ((HostTable) target.getTable(BOOK)).records())
            {
                titles.add(book.getString(Path.parse("./id")) + " " + book.getString(Path.parse("./title")));
            }
            assertEquals(List.of("B1 Dune"), titles, type.getValue());
        }

        // an .xls whose second book's id is a formula of text, and an .xlsx without workbook
        // properties, are imported whole
        for (final Workbook workbook : List.of(new HSSFWorkbook(), new XSSFWorkbook()))
        {
            // The file has a header row, a plain data row and a row whose id is the formula
            // "B"&"2".
            final Sheet sheet = workbook.createSheet("Book");
            final Row header = sheet.createRow(0);
            header.createCell(0).setCellValue("id");
            header.createCell(1).setCellValue("title");
            final Row first = sheet.createRow(1);
            first.createCell(0).setCellValue("B1");
            first.createCell(1).setCellValue("Dune");
            final Row second = sheet.createRow(2);
            second.createCell(0).setCellFormula("\"B\"&\"2\"");
            second.createCell(1).setCellValue("Messiah");
            // Evaluating caches the formula's text result "B2" in the cell, and the import is
            // expected to read that result.
            workbook.getCreationHelper().createFormulaEvaluator().evaluateAll();
            final boolean xls = workbook instanceof HSSFWorkbook;
            // Only the .xlsx workbook has its workbookPr element removed.
            if (!xls)
            {
                ((XSSFWorkbook) workbook).getCTWorkbook().unsetWorkbookPr();
            }
            // The extension follows the format, .xls for HSSF and .xlsx for XSSF.
            final File file = Files.createTempFile("books", xls ? ".xls" : ".xlsx").toFile();
            try (OutputStream out = Files.newOutputStream(file.toPath()))
            {
                workbook.write(out);
            }
            // The temp file's name gives each workbook its own dataset and its own preference
            // name.
            final Adaptation target = library("adix-library-" + file.getName());
            final ImportDataAccessSpec access = new ImportDataAccessSpec(target, target.getTable(BOOK), Locale.US, AdixHost.session());
            saveImportPreference(access, ImportType.EXCEL_FOR_SINGLE_TABLE, file, file.getName());
            final AdixImportSpec importSpec = new AdixImportSpec();
            importSpec.setImportType(ImportType.EXCEL_FOR_SINGLE_TABLE);
            importSpec.setImportPreference(file.getName());
            importSpec.setImportedFile(file);
            importSpec.setDataAccessSpec(access);
            assertEquals(List.of(), texts(AdixFactory.getAdixImport().execute(importSpec).getUserMessages()), file.getName());
            final List<String> titles = new ArrayList<>();
            for (final HostAdaptation book : ((HostTable) target.getTable(BOOK)).records())
            {
                titles.add(book.getString(Path.parse("./id")) + " " + book.getString(Path.parse("./title")));
            }
            // Both rows must arrive, and the formula row must be imported with the id B2.
            assertEquals(List.of("B1 Dune", "B2 Messiah"), titles, file.getName());
        }
    }
}
