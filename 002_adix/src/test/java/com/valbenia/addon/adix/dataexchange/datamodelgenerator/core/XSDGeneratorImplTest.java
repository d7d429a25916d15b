/*
 * Exercises the Data Modeler's XSD generation and its parsing of source files. Three tests build a
 * SourceStructure of one Book table in memory and pass it to the factory's generator through a
 * DataModelSpec on the test repository and session. They then inspect the written file: an XML
 * Schema document with the table and its fields, a table whose group path is the root, and shared
 * group segments written once. Three more write a CREATE TABLE script, twice, and an xlsx workbook
 * to temporary files, parse them through DMLHelper and check the names, types and primary keys of
 * the fields.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.FileExtensionEnumeration;
import com.valbenia.addon.dml.DataModelField;
import com.valbenia.addon.dml.DataModelFieldBridge;
import com.valbenia.addon.dml.DataModelResult;
import com.valbenia.addon.dml.DataModelSpec;
import com.valbenia.addon.dml.DataModelTable;
import com.valbenia.addon.dml.DataModelTableBridge;
import com.valbenia.addon.dml.SourceFile;
import com.valbenia.addon.dml.SourceStructure;
import com.valbenia.addon.dml.XSDGeneratorFactory;
import com.valbenia.schema.SchemaTypeName;

class XSDGeneratorImplTest
{
    @Test
    void theGeneratorWritesAWellFormedXSDOfTheStructure() throws Exception
    {
        // Called for its effect of starting the host, before the factory's generator is looked up.
        AdixHost.repository();
        assertInstanceOf(XSDGeneratorImpl.class, XSDGeneratorFactory.getXSDGenerator());
        final DataModelField id = new DataModelField("id", SchemaTypeName.XS_STRING);
        // Marks id as the primary key of Book through the bridge.
        DataModelFieldBridge.setPrimaryKey(id, true);
        final DataModelTable book = new DataModelTable("Book");
        book.setFields(List.of(id, new DataModelField("pages", SchemaTypeName.XS_INTEGER)));
        final SourceStructure library = new SourceStructure("Library");
        library.setTables(List.of(book));
        final DataModelSpec spec = new DataModelSpec(AdixHost.repository(), AdixHost.session());
        spec.setDataModelSource(library);

        // generate writes the schema to a file and returns it in the result; a null file means
        // nothing was written.
        final DataModelResult result = XSDGeneratorFactory.getXSDGenerator().generate(spec);

        final File xsd = result.getExportedFile();
        assertNotNull(xsd, "no XSD was written");
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getNamespaceURI and getLocalName to return the XML
        // Schema namespace and "schema" rather than null.
        factory.setNamespaceAware(true);
        final Document document = factory.newDocumentBuilder().parse(xsd);
        assertEquals("http://www.w3.org/2001/XMLSchema", document.getDocumentElement().getNamespaceURI());
        assertEquals("schema", document.getDocumentElement().getLocalName());
        final String content = Files.readString(xsd.toPath());
        assertTrue(content.contains("name=\"Book\""), content);
        assertTrue(content.contains("name=\"pages\""), content);
        // A field declared as XS_INTEGER is expected to appear as xs:int in the written schema.
        assertTrue(content.contains("xs:int"), content);
    }

    @Test
    void aTableAtTheRootGroupPathIsWritten() throws Exception
    {
        AdixHost.repository();
        final DataModelTable book = new DataModelTable("Book");
        book.setFields(List.of(new DataModelField("id", SchemaTypeName.XS_STRING)));
        // The group path "/" is the root itself, an edge case for the generator's handling of
        // groups.
        DataModelTableBridge.INSTANCE.setGroupPath(book, "/");
        final SourceStructure library = new SourceStructure("Library");
        library.setTables(List.of(book));
        final DataModelSpec spec = new DataModelSpec(AdixHost.repository(), AdixHost.session());
        spec.setDataModelSource(library);

        final String content = Files.readString(XSDGeneratorFactory.getXSDGenerator().generate(spec).getExportedFile().toPath());
        assertTrue(content.contains("name=\"Book\""), content);
    }

    @Test
    void eachGroupOfAFieldPathIsWrittenOnce() throws Exception
    {
        AdixHost.repository();
        final DataModelField title = new DataModelField("title", SchemaTypeName.XS_STRING);
        // The two paths share /info/text, and codes is nested only under isbn.
        DataModelFieldBridge.setGroupPath(title, "/info/text");
        final DataModelField isbn = new DataModelField("isbn", SchemaTypeName.XS_STRING);
        DataModelFieldBridge.setGroupPath(isbn, "/info/text/codes");
        final DataModelTable book = new DataModelTable("Book");
        book.setFields(List.of(title, isbn));
        final SourceStructure library = new SourceStructure("Library");
        library.setTables(List.of(book));
        final DataModelSpec spec = new DataModelSpec(AdixHost.repository(), AdixHost.session());
        spec.setDataModelSource(library);

        final String content = Files.readString(XSDGeneratorFactory.getXSDGenerator().generate(spec).getExportedFile().toPath());
        // Splitting with a limit of -1 keeps trailing empty pieces, so the piece count minus one
        // is the number of occurrences, and 1 means the text group is declared once.
        assertEquals(1, content.split("name=\"text\"", -1).length - 1, content);
        // Exactly one element named root is expected too, though neither field path names it.
        assertEquals(1, content.split("name=\"root\"", -1).length - 1, content);
    }

    @Test
    void aCreateTableIsParsedIntoATableOfTheDataModel() throws Exception
    {
        final File ddl = Files.createTempFile("library", ".sql").toFile();
        ddl.deleteOnExit();
        // The key is given in a separate PRIMARY KEY clause, and VARCHAR and INTEGER are expected
        // to map to XS_STRING and XS_INTEGER.
        Files.writeString(ddl.toPath(), "CREATE TABLE BOOK (ID VARCHAR(10) NOT NULL, TITLE VARCHAR(80), PAGES INTEGER, PRIMARY KEY (ID));");

        final SourceStructure structure = DMLHelper.getInstance().parsingDDLToBeans(new SourceFile("library", ddl), List.of(Locale.US));

        assertEquals(1, structure.getTables().size());
        final DataModelTable table = structure.getTables().get(0);
        assertEquals("BOOK", table.getName());
        final List<DataModelField> fields = table.getFields();
        // The fields keep the column order of the script.
        assertEquals(List.of("ID", "TITLE", "PAGES"), fields.stream().map(DataModelField::getName).toList());
        assertTrue(DataModelFieldBridge.isPrimaryKey(fields.get(0)));
        assertEquals(SchemaTypeName.XS_STRING, fields.get(1).getSchemaTypeName());
        assertEquals(SchemaTypeName.XS_INTEGER, fields.get(2).getSchemaTypeName());
    }

    @Test
    void aColumnPrimaryKeyBeforeAForeignKeyConstraintIsParsed() throws Exception
    {
        final File ddl = Files.createTempFile("library", ".sql").toFile();
        ddl.deleteOnExit();
        // The key is declared on the column itself and is followed by a CONSTRAINT FOREIGN KEY
        // clause, which must not be read as a third field.
        Files.writeString(ddl.toPath(), "CREATE TABLE BOOK (ID VARCHAR(10) PRIMARY KEY, AUTHOR VARCHAR(10), "
            + "CONSTRAINT FK_AUTHOR FOREIGN KEY (AUTHOR) REFERENCES AUTHOR (ID));");

        final SourceStructure structure = DMLHelper.getInstance().parsingDDLToBeans(new SourceFile("library", ddl), List.of(Locale.US));

        final List<DataModelField> fields = structure.getTables().get(0).getFields();
        assertEquals(List.of("ID", "AUTHOR"), fields.stream().map(DataModelField::getName).toList());
        assertTrue(DataModelFieldBridge.isPrimaryKey(fields.get(0)));
    }

    @Test
    void aStructureSheetWithAllFourColumnsFilledIsImported() throws Exception
    {
        final File xlsx = Files.createTempFile("library", ".xlsx").toFile();
        xlsx.deleteOnExit();
        try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx))
        {
            // The header row names the four columns, and both data rows fill all four, the first
            // marking id as the primary key with Yes.
            final String[][] rows = { { "Field name", "Data type", "Is primary key", "Group path" }, { "id", "String", "Yes", "/book" },
                { "title", "String", "No", "/book" } };
            // The sheet is named after the table, Book.
            final var sheet = workbook.createSheet("Book");
            for (int r = 0; r < rows.length; r++)
            {
                final var row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++)
                {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            workbook.write(out);
        }

        // The file is passed with the XLSX extension and false.
        final SourceStructure structure = DMLHelper.getInstance().parsingExcelFileToBeans(new SourceFile("library", xlsx),
            FileExtensionEnumeration.XLSX, false, List.of(Locale.US));

        final List<DataModelField> fields = structure.getTables().get(0).getFields();
        assertEquals(List.of("id", "title"), fields.stream().map(DataModelField::getName).toList());
        assertTrue(DataModelFieldBridge.isPrimaryKey(fields.get(0)));
    }
}
