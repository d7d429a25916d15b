/*
 * Exercises the SQL import and export service handlers and the record lookup of SQLQueryExecution
 * against a PostgreSQL database reached over JDBC at LocalPostgres.url(). The first test makes its
 * tables with plain JDBC, registers a Database data source and a SQL data source through create,
 * checks the form's connection test, imports people into a host table, then exports cities and
 * reads them back with JDBC. The handlers are told which data source to use by the code the second
 * create returns, so both records must exist before the handlers run. The second test builds a
 * record by hand and asks whether it exists in a table without a key.
 */
package com.valbenia.addon.dint.service.importsql;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DintHost;
import com.valbenia.addon.dint.common.util.DesEncrypter;
import com.valbenia.addon.dint.controller.ConnectionInfoDTO;
import com.valbenia.addon.dint.controller.DatabaseConfigController;
import com.valbenia.addon.dint.controller.ResultState;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.dataconnector.spec.SQLWriteMode;
import com.valbenia.addon.dint.schema.SQLDataType;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource;
import com.valbenia.addon.dint.service.dataconnector.RecordImpl;
import com.valbenia.addon.dint.service.dataconnector.sql.SQLQueryExecution;
import com.valbenia.addon.dint.service.schema.GenericDintPath;
import com.valbenia.addon.dint.service.schema.SQLFieldImpl;
import com.valbenia.addon.dint.userservice.exportservice.table.sql.ExportSQLOption;
import com.valbenia.addon.dint.userservice.exportservice.table.sql.ExportSQLServiceHandler;
import com.valbenia.addon.dint.userservice.importservice.table.sql.ImportSQLOption;
import com.valbenia.addon.dint.userservice.importservice.table.sql.ImportSQLServiceHandler;
import com.valbenia.addon.test.LocalPostgres;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.host.HostTable;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

/**
 * The SQL import and export services' work on a PostgreSQL server of the test's own, reached through a
 * Database data source and a SQL data source made in the configuration dataset as a user makes them.
 */
class SQLDatabaseJobTest
{
    /** Creates a record of the configuration table as the form does: the trigger fills the code, the user the rest. */
    private static Adaptation create(final Path table, final Object... values) throws Exception
    {
        final Adaptation configuration = EBXContainerReader.getConfigurationDataset();
        // A lambda cannot assign a local variable, so this one-slot array carries the created
        // record out of the procedure.
        final Adaptation[] record = new Adaptation[1];
        HostProcedureContext.execute(DintHost.session(), configuration.getHome(), pc -> {
            final AdaptationTable configTable = configuration.getTable(table);
            final ValueContextForUpdate form = pc.getContextForNewOccurrence(configTable);
            // values holds path and value pairs in turn, so an odd count would fail on values[i +
            // 1].
            for (int i = 0; i < values.length; i += 2)
            {
                form.setValue(values[i + 1], (Path) values[i]);
            }
            record[0] = pc.doCreateOccurrence(form, configTable);
        });
        return record[0];
    }

    @Test
    void importFromAndExportToAPostgreSQLTable() throws Exception
    {
        // The tables are made before any service runs: people holds two rows to import, cities
        // stays empty to receive the export; the connection closes before the services open their
        // own.
        final String url = LocalPostgres.url();
        try (Connection database = DriverManager.getConnection(url, "postgres", "");
            Statement statement = database.createStatement())
        {
            statement.execute("CREATE TABLE people (name varchar(20) PRIMARY KEY, city varchar(20))");
            statement.execute("INSERT INTO people VALUES ('Ada', 'London'), ('Alan', 'Wilmslow')");
            statement.execute("CREATE TABLE cities (code varchar(20) PRIMARY KEY, name varchar(20))");
        }
        final Session session = DintHost.session();
        // The password is stored as the hex text of its encryption, and that same text is what the
        // connection test below sends back.
        final DesEncrypter encrypter = new DesEncrypter("AES");
        final Adaptation databaseRecord = create(_DataIntegration_ReferenceData_DatabaseDataSource.getPathInSchema(),
            _DataIntegration_ReferenceData_DatabaseDataSource._Name, "local",
            _DataIntegration_ReferenceData_DatabaseDataSource._Url, url,
            _DataIntegration_ReferenceData_DatabaseDataSource._Authentication, "direct",
            _DataIntegration_ReferenceData_DatabaseDataSource._User, "postgres",
            _DataIntegration_ReferenceData_DatabaseDataSource._Password, encrypter.bytesToHex(encrypter.encrypt("any")));
        // create sets no code, so a non-null code shows one was filled when the record was made.
        assertNotNull(databaseRecord.getString(_DataIntegration_ReferenceData_DatabaseDataSource._Code));

        // the form's test connection, with the password stored by the form sent back unchanged
        final ConnectionInfoDTO connection = new ConnectionInfoDTO();
        connection.setAuthentication("direct");
        connection.setUrl(url);
        connection.setUser("postgres");
        connection.setPassword(databaseRecord.getString(_DataIntegration_ReferenceData_DatabaseDataSource._Password));
        // The password and the old password are the same stored text; the test expects the
        // connection test to answer with an INFO state.
        connection.setOldPassword(connection.getPassword());
        assertEquals(ResultState.INFO, DintHost.resource(DatabaseConfigController.class, session).testConnection(connection).getState());

        final AdaptationTable people = DintHost.table(DintHost.dataspace("sqlImport"), "people", "/root/Person", "name", "city");
        // Ties the host data model of the people table to the database schema public; the code of
        // this record is what both options below name as data source.
        final String sqlDataSource = create(_DataIntegration_ReferenceData_SQLDataSource.getPathInSchema(),
            _DataIntegration_ReferenceData_SQLDataSource._Name, "local",
            _DataIntegration_ReferenceData_SQLDataSource._EbxDataModel, people.getContainerAdaptation().getSchemaLocation().format(),
            _DataIntegration_ReferenceData_SQLDataSource._SchemaNamePattern, "public")
            .getString(_DataIntegration_ReferenceData_SQLDataSource._Code);

        // INSERT_ONLY import of public.people into the host table; the assertion reads the records
        // in the order records() yields them.
        final ImportSQLOption importOption = new ImportSQLOption();
        importOption.setDataSource(sqlDataSource);
        importOption.setTargetTableSchema("public");
        importOption.setTargetTableName("people");
        importOption.setWriteMode(EBXWriteMode.INSERT_ONLY);
        new ImportSQLServiceHandler(people, session).execute(importOption);
        final List<String> imported = new ArrayList<>();
        for (final Adaptation record : ((HostTable) people).records())
        {
            imported.add(record.getString(Path.parse("./name")) + "/" + record.getString(Path.parse("./city")));
        }
        assertEquals(List.of("Ada/London", "Alan/Wilmslow"), imported);

        // Export of a host table holding one record into the empty public.cities, then read back
        // through a new JDBC connection.
        final AdaptationTable cities = DintHost.table(DintHost.dataspace("sqlExport"), "cities", "/root/City", "code", "name");
        DintHost.record(cities, "code", "LON", "name", "London");
        final ExportSQLOption exportOption = new ExportSQLOption();
        exportOption.setDataSource(sqlDataSource);
        exportOption.setTargetTableSchema("public");
        exportOption.setTargetTableName("cities");
        exportOption.setWriteMode(SQLWriteMode.INSERT_ONLY);
        new ExportSQLServiceHandler(cities, session).execute(exportOption);
        try (Connection database = DriverManager.getConnection(url, "postgres", "");
            ResultSet rows = database.createStatement().executeQuery("SELECT code, name FROM cities"))
        {
            final List<String> exported = new ArrayList<>();
            while (rows.next())
            {
                exported.add(rows.getString(1) + "/" + rows.getString(2));
            }
            assertEquals(List.of("LON/London"), exported);
        }
    }

    @Test
    void aRowWithAnEmptyColumnOfATableWithoutKeyIsFound() throws Exception
    {
        try (Connection database = DriverManager.getConnection(LocalPostgres.url(), "postgres", "");
            Statement statement = database.createStatement())
        {
            // A table without a primary key, and a row whose body is NULL; the record below sets
            // only title, so its body value stays null.
            statement.execute("CREATE TABLE notes (title varchar(20), body varchar(20))");
            statement.execute("INSERT INTO notes VALUES ('Ada', NULL)");
            final SQLFieldImpl title = new SQLFieldImpl("title", SQLDataType.VARCHAR, false, new GenericDintPath("notes"), false);
            final SQLFieldImpl body = new SQLFieldImpl("body", SQLDataType.VARCHAR, false, new GenericDintPath("notes"), false);
            body.setIndex(1);
            final RecordImpl record = new RecordImpl(null, List.of(title, body));
            record.setValue(title, "Ada");
            // isRecordsExisted answers one number per record; 1 here needs the null body matched
            // by a null test such as IS NULL, because in SQL a comparison body = NULL is never
            // true.
            assertArrayEquals(new int[] { 1 },
                new SQLQueryExecution("public", "notes", List.of(title, body)).isRecordsExisted(List.of(record), database));
        }
    }
}
