/*
 * Holds every setting for one CSV-to-EBX table import in a single mutable object that serves as
 * the CSV reader option, the EBX table writer option and the execution option at once. Each value
 * is set through its setter and read back unchanged through the matching interface getter.
 */
package com.valbenia.addon.dint.service.executor;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.service.ExecutionOption;
import com.valbenia.addon.dint.service.MappingOption;
import com.valbenia.addon.dint.service.csv.CSVFileReaderOption;
import com.valbenia.addon.dint.service.ebx.EBXTableWriterOption;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.io.File;
import java.util.function.Consumer;

public final class CSVTableImportExecutionOption
    implements CSVFileReaderOption, EBXTableWriterOption, ExecutionOption
{
  private boolean headerIncluded;
  /**
   * The field separator, delimiter and list separator are stored independently, and nothing here
   * stops two of them from being the same character.
   */
  private char fieldSeparator;
  private char delimiter;
  private char listSeparator;
  private String decimalSymbol;
  private String fileEncode;
  private Session session;
  private boolean emptyValueIgnored;
  /**
   * This flag is passed through as given, without being inverted or combined with
   * emptyValueIgnored.
   */
  private boolean emptyPrimaryKeyChecked;
  private AdaptationTable table;
  private EBXWriteMode ebxWriteMode;
  /**
   * The getter returns the stored array itself, so the caller and this option share one array.
   */
  private DataType[] unsupportedDataTypes;
  /**
   * The consumer is only held and handed out here and is never invoked by this class.
   */
  private Consumer<ProcedureContext> procedureContextConfig;
  private MappingOption mappingOption;
  private DataFormatOptions dataFormatOption;
  private File csvFile;
  private File invalidDataFile;

  @Override
  public boolean isHeaderIncluded()
  {
    return this.headerIncluded;
  }

  public void setHeaderIncluded(boolean headerIncluded)
  {
    this.headerIncluded = headerIncluded;
  }

  @Override
  public char getFieldSeparator()
  {
    return this.fieldSeparator;
  }

  public void setFieldSeparator(char fieldSeparator)
  {
    this.fieldSeparator = fieldSeparator;
  }

  @Override
  public char getDelimiter()
  {
    return this.delimiter;
  }

  public void setDelimiter(char delimiter)
  {
    this.delimiter = delimiter;
  }

  @Override
  public char getListSeparator()
  {
    return this.listSeparator;
  }

  public void setListSeparator(char listSeparator)
  {
    this.listSeparator = listSeparator;
  }

  @Override
  public String getDecimalSymbol()
  {
    return this.decimalSymbol;
  }

  public void setDecimalSymbol(String decimalSymbol)
  {
    this.decimalSymbol = decimalSymbol;
  }

  @Override
  public String getFileEncode()
  {
    return this.fileEncode;
  }

  public void setFileEncode(String fileEncode)
  {
    this.fileEncode = fileEncode;
  }

  @Override
  public Session getSession()
  {
    return this.session;
  }

  public final void setSession(Session session)
  {
    this.session = session;
  }

  @Override
  public EBXWriteMode getEbxWriteMode()
  {
    return this.ebxWriteMode;
  }

  public final void setEbxWriteMode(EBXWriteMode writeMode)
  {
    this.ebxWriteMode = writeMode;
  }

  @Override
  public boolean isEmptyPrimaryKeyChecked()
  {
    return this.emptyPrimaryKeyChecked;
  }

  public void setEmptyPrimaryKeyChecked(boolean emptyPrimaryKeyChecked)
  {
    this.emptyPrimaryKeyChecked = emptyPrimaryKeyChecked;
  }

  @Override
  public boolean isEmptyValueIgnored()
  {
    return this.emptyValueIgnored;
  }

  public void setEmptyValueIgnored(boolean emptyValueIgnored)
  {
    this.emptyValueIgnored = emptyValueIgnored;
  }

  @Override
  public DataType[] getUnsupportedDataTypes()
  {
    return this.unsupportedDataTypes;
  }

  public final void setUnsupportedDataTypes(DataType[] unsupportedDataTypes)
  {
    this.unsupportedDataTypes = unsupportedDataTypes;
  }

  @Override
  public Consumer<ProcedureContext> getProcedureContextConfig()
  {
    return this.procedureContextConfig;
  }

  public final void setProcedureContextConfig(Consumer<ProcedureContext> procedureContextConfig)
  {
    this.procedureContextConfig = procedureContextConfig;
  }

  @Override
  public MappingOption getMappingOption()
  {
    return this.mappingOption;
  }

  public final void setMappingOption(MappingOption mappingOption)
  {
    this.mappingOption = mappingOption;
  }

  @Override
  public DataFormatOptions getDataFormat()
  {
    return this.dataFormatOption;
  }

  /**
   * The value set here is returned by getDataFormat, whose name differs from this setter's.
   */
  public final void setDataFormatOption(DataFormatOptions dataFormatOption)
  {
    this.dataFormatOption = dataFormatOption;
  }

  @Override
  public AdaptationTable getTable()
  {
    return this.table;
  }

  public final void setTable(AdaptationTable table)
  {
    this.table = table;
  }

  @Override
  public File getCsvFile()
  {
    return this.csvFile;
  }

  /**
   * This pairs with getCsvFile, although the capitalisation differs, so tools that match getters
   * to setters by name will not pair them.
   */
  public void setCSVFile(File file)
  {
    this.csvFile = file;
  }

  @Override
  public final File getInvalidDataFile()
  {
    return this.invalidDataFile;
  }

  public final void setInvalidDataFile(File invalidDataFile)
  {
    this.invalidDataFile = invalidDataFile;
  }
}
