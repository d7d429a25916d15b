/*
 * Opens an Excel source file and hands its contents to table readers. Files whose extension is in
 * the EXCEL2007 set are read through a streaming workbook plus one raw sheet stream per sheet,
 * taken from the package and keyed by sheet name. Other files are loaded as two separate full
 * workbooks, one kept for counting. newTableReader lets each sheet name be claimed once, while
 * holders for invalid-data files are created on demand, shared per file, opened and closed along
 * with this holder, and given a step that removes sheets without data rows.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer;

import com.github.pjfanning.xlsx.StreamingReader;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.common.APIConstants;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.FileUtil;
import com.valbenia.addon.dint.dataconnector.datasource.ExcelDataSource;
import com.valbenia.addon.dint.dataconnector.spec.ExcelSourceTableSpec;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.mapping.ExcelSourceTable;
import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.service.dataconnector.ReaderDataSourceHolder;
import com.valbenia.addon.dint.service.dataconnector.TableErrorWriter;
import com.valbenia.addon.dint.service.dataconnector.excel.reader.ExcelFileUtil;
import com.valbenia.addon.dint.service.dataconnector.excel.reader.ExcelTableReader;
import com.valbenia.addon.dint.service.execution.ETLPipelineSpec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.eventusermodel.XSSFReader;

public final class ReaderExcelDataSourceHolder implements ReaderDataSourceHolder<ExcelSourceTable> {

  /**
   * Streaming reader settings: number of rows kept in memory at once, and read buffer size in
   * bytes.
   */
  private final static int ROW_CACHE_SIZE = 100;
  private final static int ROW_BUFFER_SIZE = 4 * 1024;

  private Workbook workbook;
  /**
   * Set only for files outside the EXCEL2007 set; stays null otherwise.
   */
  private Workbook countingWorkbook;
  private OPCPackage xlsxPackage;
  private final File file;
  private final boolean excel2007;

  /**
   * Filled only for EXCEL2007 files, in the order the package lists its sheets.
   */
  private final Map<String, InputStream> streamBySheetName = new LinkedHashMap<>();

  /**
   * Sheet names already handed to a table reader.
   */
  private final Set<String> selectedSheets = new HashSet<>();

  private List<ExcelDatasourceHolder> invalidFileDataSourceHolders = new ArrayList<>();

  public ReaderExcelDataSourceHolder(File file) {
    this.file = file;
    this.excel2007 = isFileExcel2007();
  }

  @Override
  public void open() throws DataIntegrationException {
    try {
      workbook = getWorkbook(file);
      // For files outside the EXCEL2007 set a second, independent workbook is loaded from the same
      // file; for EXCEL2007 files the package's raw sheet streams are collected instead.
      if (!excel2007) {
        countingWorkbook = getWorkbook(file);
      } else {
        xlsxPackage = OPCPackage.open(file);
        XSSFReader xssfReader = new XSSFReader(xlsxPackage);
        XSSFReader.SheetIterator iter = (XSSFReader.SheetIterator) xssfReader.getSheetsData();
        while (iter.hasNext()) {
          InputStream stream = iter.next();
          String sheetName = iter.getSheetName();
          streamBySheetName.put(sheetName, stream);
        }
      }
    } catch (Exception ex) {
      DintLogger.getLoggingCategory().error("Cannot read excel file " + file.getAbsolutePath(), ex);
      throw new DataIntegrationException(
          DintErrorMessages.get_Dint_Service_File_CannotReadFile(file.getAbsolutePath()), ex);
    }

    // Invalid-data holders requested before open() are opened here as well.
    for (ExcelDatasourceHolder holder : invalidFileDataSourceHolders) {
      holder.open();
    }
  }

  public boolean isExcel2007() {
    return excel2007;
  }

  private boolean isFileExcel2007() {
    String fileName = file.getName();
    return APIConstants.FileExtension.EXCEL2007.contains(FileUtil.getFileExtension(fileName));
  }

  /**
   * The stream is handed to the workbook and not closed in this method. EXCEL2007 files go to the
   * streaming reader; anything else goes to WorkbookFactory, which detects the format from the
   * content.
   */
  private Workbook getWorkbook(File file) throws IOException {
    FileInputStream inputStream = new FileInputStream(file);

    if (excel2007) {
      return StreamingReader.builder().rowCacheSize(ROW_CACHE_SIZE).bufferSize(ROW_BUFFER_SIZE)
          .open(inputStream);
    }
    return WorkbookFactory.create(inputStream);
  }

  @Override
  public void close() throws DataIntegrationException {
    // When open() never produced a workbook, nothing is released, and the invalid-data holders are
    // not closed either.
    if (workbook == null)
      return;
    try {
      // An IOException at any step skips the remaining steps in this block; it is logged, not
      // rethrown, and the invalid-data holders below are still closed.
      workbook.close();
      if (countingWorkbook != null)
        countingWorkbook.close();
      for (InputStream inputStream : streamBySheetName.values()) {
        inputStream.close();
      }
      // revert closes the package without saving anything back to the file.
      if (xlsxPackage != null)
        xlsxPackage.revert();

    } catch (IOException ex) {
      DintLogger.getLoggingCategory().error("Cannot close excel file " + file.getAbsolutePath(),
          ex);
    }
    DintLogger.getLoggingCategory().info("Excel data reader has been closed!");

    ProcessInformationManagement piManagement = new ProcessInformationManagement();
    for (ExcelDatasourceHolder holder : invalidFileDataSourceHolders) {
      holder.close(piManagement);
    }
  }

  @Override
  public ExcelTableReader newTableReader(ExcelSourceTable sourceTable)
      throws DataIntegrationException {
    String sheetName = sourceTable.getSpec().getSheetName();
    // A sheet may feed only one source table; a second request for the same name fails.
    if (selectedSheets.contains(sheetName)) {
      throw new DataIntegrationException(UserMessage
          .createError("The sheet name '" + sheetName + "' already used in another source table."));
    }
    selectedSheets.add(sheetName);
    return new ExcelTableReader(sourceTable, this);
  }

  /**
   * Null for EXCEL2007 files.
   */
  public Workbook getCountingWorkbook() {
    return countingWorkbook;
  }

  public Workbook getWorkbook() {
    return workbook;
  }

  /**
   * Returns null for unknown names, and for every name when the file is outside the EXCEL2007 set.
   */
  public InputStream getStream(String sheetName) {
    return streamBySheetName.get(sheetName);
  }

  /**
   * Error writers for tables that share an invalid-data file all write into that file's single
   * workbook.
   */
  public TableErrorWriter newTableErrorWriter(ExcelSourceTable sourceTable, ETLPipelineSpec spec)
      throws DataIntegrationException {
    ExcelDatasourceHolder holder = getExcelDatasourceHolder(sourceTable);

    return new ExcelTableErrorWriter(sourceTable, spec, holder.getWorkbook());
  }

  public ExcelSimulationTableErrorWriter newSimulationTableErrorWriter(
      ExcelSourceTable sourceTable, ETLPipelineSpec spec) throws DataIntegrationException {
    ExcelDatasourceHolder holder = getExcelDatasourceHolder(sourceTable);

    return new ExcelSimulationTableErrorWriter(sourceTable, spec, holder.getWorkbook());
  }

  /**
   * Finds the holder whose data-source file equals the table's invalid-data file, creating and
   * recording one if none exists. On every call it then attaches an empty-sheet removal step built
   * from this table's spec.
   */
  private ExcelDatasourceHolder getExcelDatasourceHolder(ExcelSourceTable sourceTable)
      throws DataIntegrationException {
    File dataFile = sourceTable.getSpec().getInvalidDataFile();

    ExcelDatasourceHolder holder = null;
    for (ExcelDatasourceHolder existedHolder : invalidFileDataSourceHolders) {
      if (existedHolder.getDataSource().getFile().equals(dataFile)) {
        holder = existedHolder;
        break;
      }
    }

    if (holder == null) {
      holder = new ExcelDatasourceHolder(new ExcelDataSource(dataFile));
      invalidFileDataSourceHolders.add(holder);
    }

    ExcelSourceTableSpec tableSpec =
        (ExcelSourceTableSpec) MappingBridge.getSpec((SourceTable) sourceTable);
    setRemoveEmptySheetConsumer(tableSpec, holder);
    return holder;
  }

  private void setRemoveEmptySheetConsumer(ExcelSourceTableSpec tableSpec,
      ExcelDatasourceHolder excelHolder) {

    Consumer<Workbook> removeEmptySheetConsumer = new Consumer<Workbook>() {
      @Override
      public void accept(Workbook workbook) {

        boolean includeHeader = tableSpec.isColumnHeaderIncluded();
        Set<String> sheetNames = ExcelFileUtil.getSheetNames(workbook);
        List<String> emptySheetNames = new ArrayList<>(sheetNames.size());
        for (String sheetName : sheetNames) {

          Sheet sheet = workbook.getSheet(sheetName);
          int physicalNumberOfRows = sheet.getPhysicalNumberOfRows();

          // A sheet counts as empty with no physical rows, or with exactly one when a label row is
          // included, since that row holds only labels.
          if (physicalNumberOfRows == 0)
            emptySheetNames.add(sheet.getSheetName());
          else if (physicalNumberOfRows == 1 && includeHeader)
            emptySheetNames.add(sheet.getSheetName());
        }

        // Names are gathered first and each index is looked up at removal time, because removing a
        // sheet shifts the indexes of the sheets after it.
        for (String sheetName : emptySheetNames) {
          workbook.removeSheetAt(workbook.getSheetIndex(sheetName));
        }

      }
    };
    excelHolder.setRemoveEmptySheet(removeEmptySheetConsumer);
  }
}
