package com.valbenia.addon.dex.configuration;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents the configuration specification of a data XML file export. It allows to
 * define the different configuration parameters of the file export: export path, filter...
 * 
 */
public final class XMLExportConfigurationSpec extends FileExportConfigurationSpec
{

  private boolean xmlIndented;
  private boolean xmlCommentOmitted;
  /**
   * Stays null unless set, meaning no target version.
   */
  private String targetVersion;
  /**
   * False by default through the field default, because setDefaultValues() does not touch it.
   */
  private boolean defaultXML;

  private final List<EBXTable> sourceTables;
  /**
   * Null unless a filter was given or set; getSourceTableFilters() hides that null.
   */
  private Map<EBXTable, TableFilter> sourceTableFilters;

  /**
   * Creates the configuration specification of a data XML export.
   * 
   * @param serviceContext the serviceContext
   * @throws DataExchangeException
   */
  public XMLExportConfigurationSpec(ServiceContext serviceContext) throws DataExchangeException
  {
    super(serviceContext);
    // Runs after super(...), so these values override any the superclass constructor assigned.
    setDefaultValues();
    // Source tables start empty for a service-context export. Filters are left null.
    this.sourceTables = new ArrayList<>();
  }

  /**
   * Creates the configuration specification of a data XML export.
   * 
   * @param currentTable the table based on which the configuration specification of filtered table
   *          will be built
   * @param session the user session
   * @throws DataExchangeException
   */
  public XMLExportConfigurationSpec(AdaptationTable currentTable, Session session)
    throws DataExchangeException
  {
    super(currentTable, session);
    setDefaultValues();
    // Source tables are generated from currentTable, and no filters are set.
    this.sourceTables = DataAccessUtils.INSTANCE.generateEBXTable(session, currentTable);
  }

  /**
   * Creates the configuration specification of a data XML export.
   * 
   * @param sourceTable the table to read the source values.
   * @param tableFilter the filter applied to the source table
   * @param session the user session
   * @throws DataExchangeException
   */
  public XMLExportConfigurationSpec(EBXTable sourceTable, TableFilter tableFilter, Session session)
    throws DataExchangeException
  {
    // A null sourceTable is passed on as a null table rather than dereferenced here.
    super(sourceTable == null ? null : sourceTable.getAdaptationTable(), session);
    setDefaultValues();

    this.sourceTables = new ArrayList<>();
    // The single source table is added as given, including when it is null.
    this.sourceTables.add(sourceTable);
    if (tableFilter != null)
    {
      // The map is created only when a filter is given, and it holds only this table's entry.
      this.sourceTableFilters = new HashMap<>();
      this.sourceTableFilters.put(sourceTable, tableFilter);
    }
  }

  /**
   * Returns whether the exported XML data is indented.
   * <p>
   * By default, <code>true</code>.
   * 
   * @return <code>true</code> if the XML output is indented, <code>false</code> otherwise.
   */
  public boolean isXMLIndented()
  {
    return xmlIndented;
  }

  /**
   * Sets the indentation of the exported XML data.
   * <p>
   * By default, <code>true</code>.
   * 
   * @param xmlIndented <code>true</code> to indent the XML output, <code>false</code> otherwise.
   */
  public void setXMLIndented(boolean xmlIndented)
  {
    this.xmlIndented = xmlIndented;
  }

  /**
   * Returns whether the comments are omitted from the export file.
   * <p>
   * By default, <code>false</code>.
   * 
   * @return <code>true</code> if the XML comments are omitted from the output,
   *            <code>false</code> otherwise.
   */
  public boolean isXMLCommentOmitted()
  {
    return xmlCommentOmitted;
  }

  /**
   * Sets the comments in the export file.
   * <p>
   * By default, <code>false</code>.
   * 
   * @param xmlCommentOmitted <code>true</code> to omit the XML comments from the output,
   *            <code>false</code> otherwise.
   */
  public void setXMLCommentOmitted(boolean xmlCommentOmitted)
  {
    this.xmlCommentOmitted = xmlCommentOmitted;
  }

  /**
   * Returns the version to export target data to.
   * 
   * @return the version to export target data to. It is <code>null</code> if no version is
   *         specified (default)
   */
  public String getTargetVersion()
  {
    return targetVersion;
  }

  /**
   * Sets the version to export target data to.
   * <p>
   * By default, <code>null</code>.
   * 
   * @param targetVersion the version to export target data to.
   */
  public void setTargetVersion(String targetVersion)
  {
    this.targetVersion = targetVersion;
  }

  @Override
  public ServiceType getServiceType()
  {
    return ServiceType.XML_EXPORT;
  }

  /**
   * Returns the defaultXML property.
   * 
   * @return <i>true</i> to use the by-default structure, otherwise <i>false</i>
   */
  public boolean isDefaultXML()
  {
    return defaultXML;
  }

  /**
   * Sets the defaultXML property to use the by-default structure.
   * <p>
   * By default, <code>false</code>.
   * 
   * @param defaultXML <code>true</code> to use the by-default structure, otherwise
   *            <code>false</code>.
   */
  public void setDefaultXML(boolean defaultXML)
  {
    this.defaultXML = defaultXML;
  }

  @Override
  public List<EBXTable> getSourceTables()
  {
    return sourceTables;
  }

  @Override
  public Map<EBXTable, TableFilter> getSourceTableFilters()
  {
    if (this.sourceTableFilters == null)
    {
      // Callers always receive a map, empty when no filters exist. That empty map is immutable.
      return Collections.emptyMap();
    }
    return sourceTableFilters;
  }

  protected void setSourceTableFilters(Map<EBXTable, TableFilter> sourceTableFilters)
  {
    this.sourceTableFilters = sourceTableFilters;
  }

  private void setDefaultValues()
  {
    // XML export defaults: no header, indented output, comments kept, computed values included.
    this.setHeaderExported(false);
    this.xmlIndented = true;
    this.xmlCommentOmitted = false;
    this.setComputedValueIncluded(true);
  }

}
