package com.valbenia.addon.dml;

import java.io.File;
import java.util.Set;

/**
 * Define the file which will be read to generate XSD data model.
 * 
 *
 */
public final class SourceFile implements DataModelSource
{
  /** Name of file. */
  private final String name;

  /** Input file. */
  private final File inputFile;
  
  /** XML tables. */
  private Set<String> xmlTablePaths;  

  /**
   * Initiate new instance with regard to name of file and input file.
   * 
   * @param name name of file
   * @param inputFile input file
   */
  public SourceFile(
    String name,
    File inputFile)
  {
    // xmlTablePaths is not set here and stays null until setXMLTablePaths is called.
    this.name = name;
    this.inputFile = inputFile;
  }

  /**
   * Return the input file.
   * 
   * @return input file
   */
  public File getInputFile()
  {
    return inputFile;
  }

  /**
   * Return the XML tables.
   *
   * @return XML tables
   */
  public Set<String> getXMLTablePaths()
  {
    // Returns the stored reference, so callers share the same set that was given to the setter.
    return xmlTablePaths;
  }

  /**
   * Define XML tables.
   *
   * @param xmlTablePaths XML tables
   */
  public void setXMLTablePaths(Set<String> xmlTablePaths)
  {
    this.xmlTablePaths = xmlTablePaths;
  }

  /* (non-Javadoc)
   * @see com.valbenia.addon.dml.DataModelSource#getName()
   */
  @Override
  public String getName()
  {
    return name;
  }
}
