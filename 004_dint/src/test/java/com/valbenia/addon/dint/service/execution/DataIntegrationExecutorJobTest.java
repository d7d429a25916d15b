/*
 * Runs whole integrations through DataIntegrationExecutor.getInstance().execute and checks what
 * lands in the target: records of a host table, lines of a CSV file, entries of a zip and sheets
 * of a workbook. DintHost makes the tables, each test in its own named dataspace. Each test builds
 * source and target tables from their specs, pairs their fields with a FieldMatcher in a
 * TableMapping, wraps the mappings in a DataIntegrationSpec and reads the first
 * TableMappingResult. Files go under the JUnit temporary directory, so one test's output never
 * meets another's. The helpers values and labels read back what a table holds and which fields a
 * source exposes.
 */
package com.valbenia.addon.dint.service.execution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.DataIntegrationExecutor;
import com.valbenia.addon.dint.DataIntegrationSpec;
import com.valbenia.addon.dint.DintHost;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.dataconnector.spec.CSVSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.CSVTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ExcelSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ExcelTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.mapping.CSVSourceTable;
import com.valbenia.addon.dint.mapping.CSVTargetTable;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.ExcelSourceTable;
import com.valbenia.addon.dint.mapping.ExcelTargetTable;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.mapping.FieldMatcher;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.addon.dint.mapping.TableMapping;
import com.valbenia.addon.dint.mapping.TableMappingModificationContextImpl;
import com.valbenia.addon.dint.mapping.steps.MappingStepBridge;
import com.valbenia.addon.dint.mapping.steps.MappingStepSelector;
import com.valbenia.addon.dint.mapping.steps.MappingStepSelectorBuilder;
import com.valbenia.addon.dint.mapping.steps.SourceFieldMappingStep;
import com.valbenia.host.HostTable;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

/** The public API DataIntegrationExecutor.getInstance().execute(...), as DintAddonInitializer wires it at start. */
class DataIntegrationExecutorJobTest
{
    /**
     * JUnit fills this with a fresh directory for each test and removes it afterwards; every CSV,
     * zip and workbook the tests write or read is placed here.
     */
    @TempDir
    File dir;

    /**
     * Reads one field of every record in the order records() yields them and turns each value to
     * text with String.valueOf, so a missing value shows as "null" and a list as its bracketed
     * toString; the list assertions depend on both that order and that form.
     */
    private static List<String> values(final AdaptationTable table, final String field)
    {
        final List<String> values = new ArrayList<>();
        for (final Adaptation record : ((HostTable) table).records())
        {
            values.add(String.valueOf(record.get(Path.parse("./" + field))));
        }
        return values;
    }

    /**
     * Takes only the first result from the iterator and fails the test if that result carries a
     * fatal error, building the failure text from the message supplier only when it fails; later
     * results are never looked at, so callers should pass a single mapping.
     */
    private static TableMappingResult only(final DataIntegrationExecutionResults results)
    {
        final TableMappingResult result = results.get().next();
        assertFalse(result.hasFatalError(), () -> String.valueOf(result.getFatalErrorMessage()));
        return result;
    }

    @Test
    void csvImportIntoATable() throws Exception
    {
        final Session session = DintHost.session();
        final AdaptationTable table = DintHost.table(DintHost.dataspace("csvImport"), "people", "/root/Person", "name", "city");
        final File csv = new File(this.dir, "people.csv");
        // Two data rows under a header line; with the header read as the first row, the columns
        // name and city match the target fields of the same label, giving two inserts in file
        // order.
        Files.write(csv.toPath(), "name,city\nAda,London\nAlan,Wilmslow\n".getBytes(StandardCharsets.UTF_8));

        final TableMappingResult result = run(session, csvImport(csv, table, session));

        assertEquals(2, result.getNumberOfInsertedRecords());
        assertEquals(List.of("Ada", "Alan"), values(table, "name"));
        assertEquals(List.of("London", "Wilmslow"), values(table, "city"));
    }

    /**
     * Builds the CSV-to-table mapping shared by the import tests: comma separator, first row as
     * header, INSERT_ONLY as the write mode, and fields paired by exact label.
     */
    private static TableMapping csvImport(final File csv, final AdaptationTable table, final Session session) throws Exception
    {
        final CSVSourceTable source = CSVSourceTable.newInstance(
            CSVSourceTableSpec.newBuilder(csv).setFirstRowHeader(true).setFieldSeparator(',').build());
        final EBXTargetTable target = EBXTargetTable.newInstance(
            EBXTargetTableSpec.newBuilder(table, session).setWriteMode(EBXWriteMode.INSERT_ONLY).build());
        return TableMapping.of(source, target)
            .mapFieldsWithMatcher(source.getTable().getFields(), target.getTable().getFields(), FieldMatcher.getMatcherByLabel());
    }

    @Test
    void csvImportOfADuplicatedKeyWritesNothing() throws Exception
    {
        final Session session = DintHost.session();
        final AdaptationTable table = DintHost.table(DintHost.dataspace("csvDuplicate"), "people", "/root/Person", "name", "city");
        final File csv = new File(this.dir, "twice.csv");
        // Both rows carry the same key value in name, so under INSERT_ONLY the second collides
        // with the first; the test expects a fatal error and an empty table, meaning the first
        // row's insert is not kept either.
        Files.write(csv.toPath(), "name,city\nAda,London\nAda,Paris\n".getBytes(StandardCharsets.UTF_8));

        // Calls the executor directly rather than through run, because only would fail the test on
        // the very fatal error expected here.
        final TableMappingResult result = DataIntegrationExecutor.getInstance()
            .execute(new DataIntegrationSpec(session, MappingSpec.of(csvImport(csv, table, session)))).get().next();

        assertTrue(result.hasFatalError());
        assertEquals(List.of(), values(table, "name"));
    }

    @Test
    void twoSelectorsFromOneBuilderEachModifyTheirOwnStep() throws Exception
    {
        final Session session = DintHost.session();
        final AdaptationTable table = DintHost.table(DintHost.dataspace("stepSelectors"), "people", "/root/Person", "name", "city");
        final File csv = new File(this.dir, "selectors.csv");
        // A header line without data rows is enough, since the test looks only at the mapping's
        // steps for the two matched fields, never at records.
        Files.write(csv.toPath(), "name,city\n".getBytes(StandardCharsets.UTF_8));
        final TableMapping mapping = csvImport(csv, table, session);
        // as TableMappingModification hands a template's modifier its context
        final TableMappingModificationContextImpl<?, ?> context = new TableMappingModificationContextImpl<>(MappingBridge.getSourceTable(mapping),
            MappingBridge.getTargetTables(mapping).get(0), MappingBridge.getTableMappingContext(mapping));

        // Both selectors below come from this one builder; the test checks that building the
        // second does not change what the first picks, so each modifyStep reaches only the step
        // whose next target field has its label.
        final MappingStepSelectorBuilder<SourceFieldMappingStep> anySource = MappingStepSelectorBuilder.fromField(step -> true);
        final MappingStepSelector<SourceFieldMappingStep> toName =
            anySource.selectIfNextTargetField(step -> "name".equals(MappingStepBridge.getField(step).getLabel()));
        final MappingStepSelector<SourceFieldMappingStep> toCity =
            anySource.selectIfNextTargetField(step -> "city".equals(MappingStepBridge.getField(step).getLabel()));
        final List<String> modified = new ArrayList<>();
        context.modifyStep(toName, step -> modified.add(MappingStepBridge.getField(step).getLabel()));
        context.modifyStep(toCity, step -> modified.add(MappingStepBridge.getField(step).getLabel()));

        // Each modifier records the label it was handed; name then city means each selector
        // matched exactly one step, reported in the order of the two modifyStep calls.
        assertEquals(List.of("name", "city"), modified);
    }

    /**
     * Runs all given mappings as one spec and returns the first result, failing on a fatal error.
     */
    private static TableMappingResult run(final Session session, final TableMapping... mappings) throws Exception
    {
        return only(DataIntegrationExecutor.getInstance().execute(new DataIntegrationSpec(session, MappingSpec.of(mappings))));
    }

    /**
     * A source over every record of the table, with the spec builder's defaults.
     */
    private static EBXSourceTable ebxSource(final AdaptationTable table, final Session session) throws Exception
    {
        return EBXSourceTable.newInstance(EBXSourceTableSpec.newBuilder(table, session).build());
    }

    /**
     * The labels of the source's fields in their order, used as CSV or sheet column headers so
     * that the label matchers find the same names on both sides of the mapping.
     */
    private static List<String> labels(final EBXSourceTable source)
    {
        final List<String> labels = new ArrayList<>();
        source.getTable().getFields().forEach(field -> labels.add(field.getLabel()));
        return labels;
    }

    @Test
    void csvExportOfATable() throws Exception
    {
        final Session session = DintHost.session();
        final AdaptationTable table = DintHost.table(DintHost.dataspace("csvExport"), "cities", "/root/City", "code", "name");
        DintHost.record(table, "code", "LON", "name", "London");
        // The second name contains the separator ';' itself, which the expected output shows kept
        // inside quotes.
        DintHost.record(table, "code", "PAR", "name", "Paris; France");
        final File csv = new File(this.dir, "cities.csv");

        final EBXSourceTable source = ebxSource(table, session);
        final CSVTargetTable target = CSVTargetTable.newInstance(CSVTargetTableSpec.newBuilder(csv).setColumnHeaders(labels(source)).build());
        final TableMappingResult result = run(session, TableMapping.of(source, target).mapFieldsWithMatcher(
            source.getTable().getFields(), target.getTable().getFields(), FieldMatcher.getMatcherByLabelIgnoreCase()));

        // Both source records count as processed; a file target has no insert or update counts to
        // check.
        assertEquals(2, result.getNumberOfProcessedRecords());
        final List<String> lines = Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8);
        // The expected lines show the writer's output with no separator set: the header unquoted,
        // each value in double quotes, fields joined by ';'.
        assertEquals(List.of("code;name", "\"LON\";\"London\"", "\"PAR\";\"Paris; France\""), lines);
    }

    @Test
    void datasetExportKeepsEveryTableInTheZipAndTheWorkbookThenImport() throws Exception
    {
        final Session session = DintHost.session();
        final AdaptationHome dataspace = DintHost.dataspace("datasetExport");
        final AdaptationTable from = DintHost.table(dataspace, "products", "/root/Product", "sku", "label");
        DintHost.record(from, "sku", "A-1", "label", "Anvil");
        DintHost.record(from, "sku", "B-2", "label", "Bucket");
        final AdaptationTable shops = DintHost.table(dataspace, "shops", "/root/Shop", "code");
        DintHost.record(shops, "code", "S1");
        final File zip = new File(this.dir, "dataset.zip");
        final File xlsx = new File(this.dir, "dataset.xlsx");

        // as the dataset exports do: one mapping per table, every target in the same zip, the same workbook
        final List<TableMapping> toZip = new ArrayList<>();
        final List<TableMapping> toWorkbook = new ArrayList<>();
        // Each table gets two mappings from its own source, one to an entry of the shared zip and
        // one to a sheet of the shared workbook, both named by the table node's label; the entry
        // names asserted below show those labels as Product and Shop.
        for (final AdaptationTable table : List.of(from, shops))
        {
            final EBXSourceTable source = ebxSource(table, session);
            final String name = table.getTableNode().getLabel(session);
            final CSVTargetTable entry = CSVTargetTable.newInstance(
                CSVTargetTableSpec.newBuilderForArchive(zip, name).setColumnHeaders(labels(source)).build());
            toZip.add(TableMapping.of(source, entry).mapFieldsWithMatcher(source.getTable().getFields(),
                entry.getTable().getFields(), FieldMatcher.getMatcherByLabelIgnoreCase()));
            final ExcelTargetTable sheet = ExcelTargetTable.newInstance(
                ExcelTargetTableSpec.newBuilder(xlsx).setSheetName(name).setColumnHeaders(labels(source)).build());
            toWorkbook.add(TableMapping.of(source, sheet).mapFieldsWithMatcher(source.getTable().getFields(),
                sheet.getTable().getFields(), FieldMatcher.getMatcherByLabelIgnoreCase()));
        }
        // All zip mappings run as one spec and all workbook mappings as another; the assertions
        // then check that the file holds an entry or sheet for each table rather than only the
        // last one written.
        DataIntegrationExecutor.getInstance().execute(new DataIntegrationSpec(session, MappingSpec.of(toZip.toArray(new TableMapping[0]))));
        DataIntegrationExecutor.getInstance().execute(new DataIntegrationSpec(session, MappingSpec.of(toWorkbook.toArray(new TableMapping[0]))));

        try (ZipFile archive = new ZipFile(zip))
        {
            // Entry names are sorted before comparing, so the check does not rely on the order
            // inside the archive.
            assertEquals(List.of("Product.csv", "Shop.csv"), archive.stream().map(ZipEntry::getName).sorted().collect(Collectors.toList()));
        }
        try (Workbook workbook = WorkbookFactory.create(xlsx))
        {
            assertEquals(2, workbook.getNumberOfSheets());
        }
        // The workbook is read back into a table of a new dataspace, choosing the sheet by the
        // name the export gave it and keeping the target spec's default write mode.
        final AdaptationTable to = DintHost.table(DintHost.dataspace("excelImport"), "products", "/root/Product", "sku", "label");
        final ExcelSourceTable read = ExcelSourceTable.newInstance(ExcelSourceTableSpec.newBuilder(xlsx).setSheetName("Product").build());
        final EBXTargetTable target = EBXTargetTable.newInstance(EBXTargetTableSpec.newBuilder(to, session).build());
        final TableMappingResult imported = run(session, TableMapping.of(read, target).mapFieldsWithMatcher(
            read.getTable().getFields(), target.getTable().getFields(), FieldMatcher.getMatcherByLabel()));

        // Two inserts, with sku and label in sheet row order, show the export wrote the header and
        // both rows the import can match by label.
        assertEquals(2, imported.getNumberOfInsertedRecords());
        assertEquals(List.of("A-1", "B-2"), values(to, "sku"));
        assertEquals(List.of("Anvil", "Bucket"), values(to, "label"));
    }

    @Test
    void excelImportSplitsAListCellAfterABackslashOfAValue() throws Exception
    {
        final Session session = DintHost.session();
        final AdaptationTable to = DintHost.table(DintHost.dataspace("excelListImport"), "excelLists", "/root/Item", "id", "tags");
        final File xlsx = new File(this.dir, "items.xlsx");
        // Builds the workbook with Apache POI: a header row, then one row whose tags cell holds
        // two Windows paths joined by ';' (each \\ in the Java source is a single backslash).
        try (Workbook workbook = new XSSFWorkbook(); OutputStream out = new FileOutputStream(xlsx))
        {
            final Sheet sheet = workbook.createSheet("Item");
            sheet.createRow(0).createCell(0).setCellValue("id");
            sheet.getRow(0).createCell(1).setCellValue("tags");
            sheet.createRow(1).createCell(0).setCellValue("1");
            sheet.getRow(1).createCell(1).setCellValue("C:\\temp;D:\\data");
            workbook.write(out);
        }
        // With ';' as list separator the cell splits into two values; the backslash before t and
        // before d stays part of each value instead of acting as an escape, as the expected text
        // shows.
        final ExcelSourceTable read = ExcelSourceTable.newInstance(ExcelSourceTableSpec.newBuilder(xlsx).setSheetName("Item").setListSeparator(';').build());
        final EBXTargetTable target = EBXTargetTable.newInstance(EBXTargetTableSpec.newBuilder(to, session).build());
        final TableMappingResult imported = run(session, TableMapping.of(read, target).mapFieldsWithMatcher(
            read.getTable().getFields(), target.getTable().getFields(), FieldMatcher.getMatcherByLabel()));

        assertEquals(1, imported.getNumberOfInsertedRecords());
        // The list field reads back through String.valueOf as its bracketed toString, one element
        // per path.
        assertEquals(List.of("[C:\\temp, D:\\data]"), values(to, "tags"));
    }

    @Test
    void ebxTransferBetweenTwoTables() throws Exception
    {
        final Session session = DintHost.session();
        final AdaptationTable from = DintHost.table(DintHost.dataspace("transferFrom"), "staff", "/root/Employee", "id", "name");
        // The target already holds the source's key 7 under a different name, plus a record with
        // key 8 that the source lacks.
        DintHost.record(from, "id", "7", "name", "Grace");
        final AdaptationTable to = DintHost.table(DintHost.dataspace("transferTo"), "staff", "/root/Employee", "id", "name");
        DintHost.record(to, "id", "7", "name", "G. Hopper");
        DintHost.record(to, "id", "8", "name", "Edsger");

        final EBXSourceTable source = ebxSource(from, session);
        // Under UPDATE_OR_INSERT a source record whose key exists in the target updates it; the
        // test expects one update, key 8 left as it was, and the source table unchanged by the
        // run.
        final EBXTargetTable target = EBXTargetTable.newInstance(
            EBXTargetTableSpec.newBuilder(to, session).setWriteMode(EBXWriteMode.UPDATE_OR_INSERT).build());
        final TableMappingResult result = run(session, TableMapping.of(source, target).mapFieldsWithMatcher(
            source.getTable().getFields(), target.getTable().getFields(), FieldMatcher.getMatcherByLabel()));

        assertEquals(1, result.getNumberOfUpdatedRecords());
        assertEquals(List.of("Grace", "Edsger"), values(to, "name"));
        assertEquals(List.of("Grace"), values(from, "name"));
    }
}
