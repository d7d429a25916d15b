/*
 * Exercises the export, import and transfer services handed out by DataExchangeFactory on a Book
 * table holding two records, B1 Dune and B2 Emma. Each test fills a spec with its type, mode, data
 * access and table paths, then calls execute. It asserts that the result carries no error messages
 * before checking what arrived: titles read from a target dataset, or rows read back from
 * PostgreSQL over JDBC. The SQL test also gives the current thread a JNDI naming context through
 * DEXContextProvider. It adds an SQL data source record to the Data Exchange dataset so the export
 * can reach its connection by name.
 */
package com.valbenia.addon.adix.dataexchange.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.naming.Context;

import org.junit.jupiter.api.Test;
import org.postgresql.ds.PGSimpleDataSource;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.common.DEXContextProvider;
import com.valbenia.addon.adix.dataexchange.sqlmapping.ON_MappingColumnNameWithInsensitiveDefinition;
import com.valbenia.addon.dataexchange.DataExchangeDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeExportDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeExportResult;
import com.valbenia.addon.dataexchange.DataExchangeExportSQLSpec;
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
import com.valbenia.addon.dataexchange.sql.SQLMappingColumnCatalogBridge;
import com.valbenia.addon.dataexchange.sql.SQLMappingTable;
import com.valbenia.addon.dataexchange.sql.SQLTableOrViewSpec;
import com.valbenia.addon.test.LocalPostgres;
import com.valbenia.host.HostAdaptation;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.host.HostTable;
import com.valbenia.schema.Path;
import com.valbenia.service.ValueContextForUpdate;

/** The Data Exchange API, as the add-on fills DataExchangeFactory at start: export, import and transfer of a table. */
class DataExchangeFactoryTest
{
    /**
     * Table path shared by every test; record fields such as ./title are read relative to it.
     */
    private static final Path BOOK = Path.parse("/root/Book");

    /**
     * Drains the iterator and formats each message in US English. An empty list therefore means no
     * errors, and a failed assertion prints the message texts themselves.
     */
    private static List<String> texts(final Iterator<UserMessage> messages)
    {
        final List<String> texts = new ArrayList<>();
        messages.forEachRemaining(message -> texts.add(message.formatMessage(Locale.US)));
        return texts;
    }

    private static List<String> titles(final Adaptation dataset)
    {
        final List<String> titles = new ArrayList<>();
        // Titles come back in the order records() yields them. The tests expect Dune then Emma,
        // the order in which library inserts them.
        for (final HostAdaptation record : ((HostTable) dataset.getTable(BOOK)).records())
        {
            titles.add(record.getString(Path.parse("./title")));
        }
        return titles;
    }

    /**
     * Creates a dataset from the given model and name and inserts B1 Dune and B2 Emma into Book.
     * Target datasets are made from the same model without records.
     */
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
        // The result is unused; the call only makes sure the host is up, so the add-on has filled
        // the factory before its getters run.
        AdixHost.repository();
        final Adaptation source = library("dex-export-library", "dex-export-source");
        final DataExchangeExportXMLSpec exportSpec = new DataExchangeExportXMLSpec();
        exportSpec.setExportType(DataExchangeExportType.EXPORT_DEFAULT_XML);
        exportSpec.setDataAccessSpec(new DataExchangeExportDataAccessSpec(source, source.getTable(BOOK), AdixHost.session()));
        exportSpec.setTablePaths(List.of(BOOK));
        // The export writes an XML file and reports it on the result, together with any error
        // messages.
        final DataExchangeExportResult exported = DataExchangeFactory.getDataExchangeExport().execute(exportSpec);
        assertEquals(List.of(), texts(exported.getErrorMessages()));
        // This file becomes the input of the import below, so a missing file would make the second
        // half meaningless; hence the null check first.
        final File xml = exported.getExportedFile();
        assertNotNull(xml);

        final Adaptation target = AdixHost.dataset("dex-export-library", "dex-import-target");
        final DataExchangeImportSpec importSpec = new DataExchangeImportSpec();
        importSpec.setImportType(DataExchangeImportType.IMPORT_XML);
        // The target dataset starts with no Book records, so the titles check passes only if the
        // import creates both records from the file.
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
        // Valid here because source and target datasets were both made from the
        // dex-transfer-library model.
        spec.setTransferOption(DataExchangeTransferOption.IN_SAME_DATA_MODEL);
        spec.setImportMode(DataExchangeImportMode.UPDATE_AND_INSERT);
        // The target is named by its dataspace key and dataset name, not passed as an Adaptation,
        // so the transfer looks it up itself.
        spec.setTargetDataspace(target.getHome().getKey());
        spec.setTargetDataset(target.getAdaptationName());
        spec.setDataAccessSpec(new DataExchangeDataAccessSpec(source, source.getTable(BOOK), AdixHost.session()));
        spec.setTablePaths(List.of(BOOK));
        final DataExchangeImportResult result = DataExchangeFactory.getDataExchangeTransferData().execute(spec);
        assertEquals(List.of(), texts(result.getErrorMessages()));
        // Checks the target, not the source, so the records must have been copied across.
        assertEquals(List.of("Dune", "Emma"), titles(target));
    }

    @Test
    void aTableIsExportedToATableOfPostgreSQL() throws Exception
    {
        // Connects as postgres with an empty password, both for setting up the table and for
        // reading it back at the end.
        final String url = LocalPostgres.url();
        try (Connection connection = DriverManager.getConnection(url, "postgres", ""))
        {
            // The table exists before the export runs. Its columns id and title match Book's
            // fields, so the name-based column mapping below can pair them.
            connection.createStatement().execute("CREATE TABLE book (id varchar(20) PRIMARY KEY, title varchar(100))");
        }
        // the container's naming context, which gives the data source of the name
        final PGSimpleDataSource dataSource = new PGSimpleDataSource();
        dataSource.setUrl(url);
        dataSource.setUser("postgres");
        // The proxy answers only lookup of jdbc/library, with the PostgreSQL data source, and
        // returns null for every other call. It is stored under this thread's id, so the export
        // must run on this same thread to find it.
        DEXContextProvider.getInstance().saveContextForThread(Thread.currentThread().getId(), (Context) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] { Context.class },
            (proxy, method, args) -> "lookup".equals(method.getName()) && "jdbc/library".equals(String.valueOf(args[0])) ? dataSource : null));
        // The finally block removes the context even when the export fails, so it never leaks to
        // later work on this thread.
        try
        {
            final Adaptation source = library("sql-library", "sql-source");
            // the SQL data source of the library's data model, as a user makes it
            final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
                .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
            final Path sqlDataSources = Path.parse("/DataExchange/ReferenceData/SQLDataSource");
            // Creates the SQL data source record in the Data Exchange dataspace inside a
            // procedure. Its name must equal the JNDI name the proxy answers. Its ebxDataModel
            // ties it to the library's schema location, which is how the export finds a connection
            // for this dataset.
            HostProcedureContext.execute(AdixHost.session(), dex.getHome(), context -> {
                final ValueContextForUpdate sqlDataSource = context.getContextForNewOccurrence(dex.getTable(sqlDataSources));
                sqlDataSource.setValue("jdbc/library", Path.parse("./name"));
                sqlDataSource.setValue(source.getSchemaLocation().format(), Path.parse("./ebxDataModel"));
                context.doCreateOccurrence(sqlDataSource, dex.getTable(sqlDataSources));
            });

            final SQLTableOrViewSpec sqlTable = new SQLTableOrViewSpec();
            // Names the table as created above, unquoted and lower case, in the public schema.
            sqlTable.setSQLTableOrView("book");
            sqlTable.setSchemaName("public");
            final SQLMappingTable mapping = new SQLMappingTable();
            mapping.setTablePath(BOOK);
            mapping.setSQLTableOrViewSpec(sqlTable);
            // The column definition is fetched from the catalog by class name. It pairs SQL
            // columns with table fields by name, regardless of case.
            mapping.setSQLMappingColumnDefinition(
                SQLMappingColumnCatalogBridge.getSQLMappingColumnDefinition(ON_MappingColumnNameWithInsensitiveDefinition.class.getName()));
            final DataExchangeExportSQLSpec spec = new DataExchangeExportSQLSpec();
            spec.setExportType(DataExchangeExportType.EXPORT_DEFAULT_SQL);
            // With an empty SQL table, the update-and-insert mode has to insert both Book records.
            spec.setSQLImportMode(DataExchangeImportMode.UPDATE_AND_INSERT);
            spec.setDataAccessSpec(new DataExchangeExportDataAccessSpec(source, source.getTable(BOOK), AdixHost.session()));
            spec.setTablePaths(List.of(BOOK));
            spec.setSQLMappingTables(Set.of(mapping));
            final DataExchangeExportResult exported = DataExchangeFactory.getDataExchangeExport().execute(spec);
            assertEquals(List.of(), texts(exported.getErrorMessages()));
        }
        finally
        {
            // Runs before the check below, so the rows are read back over a plain JDBC connection
            // after the proxy context is gone.
            DEXContextProvider.getInstance().removeContextForThread(Thread.currentThread().getId());
        }
        final List<String> rows = new ArrayList<>();
        try (Connection connection = DriverManager.getConnection(url, "postgres", "");
            ResultSet result = connection.createStatement().executeQuery("SELECT id, title FROM book ORDER BY id"))
        {
            while (result.next())
            {
                // Each row becomes "id title", so B1 with Dune reads as "B1 Dune".
                rows.add(result.getString(1) + " " + result.getString(2));
            }
        }
        // ORDER BY id fixes the order, so the list comparison does not depend on insertion order
        // in PostgreSQL.
        assertEquals(List.of("B1 Dune", "B2 Emma"), rows);
    }
}
