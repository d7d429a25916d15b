/*
 * Reads one CSV source table through Apache MetaModel, either from the spec's file or from a file
 * extracted out of an archive. open() must run first: it builds the CsvDataContext, takes the
 * first table of the default schema, and starts a select-all data set. readValues then advances
 * that data set by one row per call, while getTotalRecordNumber runs a separate count query on the
 * same context. close() releases the data set and deletes the extracted file when the source is an
 * archive. The naming strategy is handed out so callers can map header names to labels.
 */
package com.valbenia.addon.dint.service.dataconnector.csv;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.FileUtil;
import com.valbenia.addon.dint.dataconnector.RecordIdentifier;
import com.valbenia.addon.dint.dataconnector.spec.CSVSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.SpecBridge;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.CSVField;
import com.valbenia.addon.dint.service.dataconnector.RecordImpl;
import com.valbenia.addon.dint.service.dataconnector.zip.ArchiveFileFactory;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.metamodel.DataContext;
import org.apache.metamodel.csv.CsvConfiguration;
import org.apache.metamodel.csv.CsvDataContext;
import org.apache.metamodel.data.DataSet;
import org.apache.metamodel.data.Row;
import org.apache.metamodel.query.Query;
import org.apache.metamodel.schema.Schema;
import org.apache.metamodel.schema.Table;

public final class CSVMetaModelReader {

  private final CSVSourceTableSpec spec;
  private final UniqueColumnNamingStrategy namingStrategy = new UniqueColumnNamingStrategy();
  private DataContext dataContext;
  private DataSet dataSet;
  private Table table;
  private  File csvFile;

  public CSVMetaModelReader(CSVSourceTableSpec spec) {
    this.spec = spec;
  }

  public int getTotalRecordNumber() throws DataIntegrationException {
    // csvFile is null until open() runs, so open() must come first; an empty file returns 0
    // without running a query.
    if (this.csvFile.length() == 0) { // NOSONAR
      return 0;
    }
    final Query query = this.dataContext.query().from(this.table).selectCount().toQuery();
    // Lets MetaModel approximate the count instead of counting exactly, so the result may be an
    // estimate.
    query.getSelectClause().getItem(0).setFunctionApproximationAllowed(true);
    try (final DataSet countDataSet = this.dataContext.executeQuery(query)) {
      // Only the first result row is read, and its Long is narrowed to int; a result with no rows
      // falls through to the exception below.
      for (org.apache.metamodel.data.Row row : countDataSet) {
        return ((Long) row.getValue(0)).intValue();
      }
    }
    throw new DataIntegrationException(UserMessage.createError("Cannot count total csv record number.")); // NOSONAR
  }

  public void open() throws DataIntegrationException {
    // A header line number of 1 makes MetaModel take column names from the first line, and 0 means
    // the file has no header line. The two trailing flags in the configuration below let rows of
    // uneven length through and allow quoted values to span several lines.
    final int columnNameLineNumber = this.spec.isFirstRowHeader() ? 1 : 0;
    // '\uffff' as escape character: no escaping
    final CsvConfiguration csvConfiguration = new CsvConfiguration(columnNameLineNumber, this.namingStrategy, this.spec.getFileEncoding(),
        this.spec.getFieldSeparator(), this.spec.getDelimiter(), '\uffff', false, true);

    // For archive sources this is a freshly extracted file, which close() deletes afterwards.
    this.csvFile = getCSVFile();

    this.dataContext = new CsvDataContext(this.csvFile, csvConfiguration);
    final Schema schema = this.dataContext.getDefaultSchema();
    final java.util.List<? extends Table> tables = schema.getTables();
    // Only the first table of the default schema is used.
    this.table = tables.get(0);
    // This data set stays open across readValues calls and serves as their shared cursor.
    this.dataSet = this.dataContext.query().from(this.table).selectAll().execute();
  }

  public UniqueColumnNamingStrategy getNamingStrategy() {
    return namingStrategy;
  }
  public Table getTable() {
    return table;
  }

  /**
   * Returns null once the data set is exhausted. With a header, values are matched by column name,
   * so a field whose name is missing from the header stays unset, and a header "city,id" fills the
   * field named "id" from column 1. Without a header, each field reads the position given by its
   * index.
   */
  public RecordImpl readValues(final RecordIdentifier recordIdentifier, List<CSVField> fields) {
    if (!this.dataSet.next()) {
      return null;
    }
    final Row row = this.dataSet.getRow();
    final RecordImpl recordImpl = new RecordImpl(recordIdentifier, fields);
    if (this.spec.isFirstRowHeader()) {
      row.getSelectItems().forEach(item -> {
         final String name = item.getColumn().getName();
         fields.forEach(field -> {
             if (field.getName().equals(name)) {
             recordImpl.setValue(field, row.getValue(item));
             }
        });
      });    
    } else {
      for (CSVField field : fields) {
        recordImpl.setValue(field, row.getValue(field.getIndex()));
      }
    }
    return recordImpl;
  }

  /**
   * Does nothing before open(); the extracted archive file is only deleted when a data set exists.
   */
  public void close() {
    if (this.dataSet != null) {
      this.dataSet.close();
      if(SpecBridge.isArchiveFile(spec)) {
        FileUtil.deleteFile(csvFile);
      }
    }
  }

  /**
   * Archive sources are unpacked to the entry named by getCSVFilePath. An IOException is logged
   * with the archive's path and rethrown as a DataIntegrationException; other sources use the
   * spec's file directly.
   */
  private File getCSVFile() throws DataIntegrationException {
    if(SpecBridge.isArchiveFile(this.spec)) {
      try {
          return ArchiveFileFactory.getInstance().getParser(this.spec.getFile()).extractFile(this.spec.getCSVFilePath());
      } catch (IOException ex) {
          DintLogger.getLoggingCategory().error("Error extract file " + this.spec.getFile().getAbsolutePath(), ex);
          throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Dataset_Extract_Zip_File());
      }
  }
    return this.spec.getFile();
  }
}
