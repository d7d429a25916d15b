package com.valbenia.addon.dqid.dashboard;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.i18n.DQIdAPIErrorMessages;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.io.File;

/**
 * A dashboard export specification which is suitable for PDF or XML export.
 *
 * @see DashboardConfiguration
 * @see DashboardExportType
 * @see DashboardOperationsFactory#getDashboardOperations()
 * @see DashboardOperations#export(DashboardExportSpec)
 */
public final class DashboardExportSpec extends AbstractDashboardExportSpec{

  /* dashboard data root: the given one, plus the containers derived from it; the more specific ones stay null */
  private final Repository repository;

  /**
   * Set directly when a dataspace is given. Otherwise it is derived from the dataset or table, or
   * is the reference branch of the repository.
   */
  private final AdaptationHome dataspace;

  /**
   * Non-null only when the specification was built from a dataset or a table.
   */
  private final Adaptation dataset;

  /**
   * Non-null only when the specification was built from a table.
   */
  private final AdaptationTable table;

  /** Constructor. Mandatory parameters not provided or invalid throws an {@link IllegalArgumentException} */
  public DashboardExportSpec(
      final DashboardExportType exportType,
      final DashboardConfiguration dashboardConfiguration,
      final Repository repository,
      final File targetFile,
      final Session session) {
    // The super constructor validates first. Reaching the next check therefore means the session
    // is non-null, so session.getLocale() below is safe to call.
    super(exportType, dashboardConfiguration,targetFile,session);

    // A bare null argument matches all four constructors and does not compile, so this check only
    // sees a typed null.
    if (repository == null) {
      throw new IllegalArgumentException(
          DQIdAPIErrorMessages.get_Dqid_Dashboard_Export_Invalid_Repository()
          .formatMessage(session.getLocale()));
    }
    this.repository = repository;
    // With only a repository given, its reference dataspace becomes the data root.
    this.dataspace = repository.getReferenceBranch();
    this.dataset = null;
    this.table = null;
  }

  /** Constructor. Mandatory parameters not provided or invalid throws an {@link IllegalArgumentException} */
  public DashboardExportSpec(
      final DashboardExportType exportType,
      final DashboardConfiguration dashboardConfiguration,
      final AdaptationHome dataspace,
      final File targetFile,
      final Session session) {
    super(exportType, dashboardConfiguration,targetFile,session);
    if (dataspace == null) {
      throw new IllegalArgumentException(
          DQIdAPIErrorMessages.get_Dqid_Dashboard_Export_Invalid_Dataspace()
          .formatMessage(session.getLocale()));
    }
    // The repository always follows from the dataspace, so the two cannot disagree.
    this.repository =  dataspace.getRepository();
    this.dataspace = dataspace;

    // other export spec properties should be null
    this.dataset = null;
    this.table = null;
  }

  /** Constructor. Mandatory parameters not provided or invalid throws an {@link IllegalArgumentException} */
  public DashboardExportSpec(
	      final DashboardExportType exportType,
	      final DashboardConfiguration dashboardConfiguration,
	      final Adaptation dataset,
	      final File targetFile,
	      final Session session) {
    super(exportType, dashboardConfiguration,targetFile,session);
    if (dataset == null) {
      throw new IllegalArgumentException(
          DQIdAPIErrorMessages.get_Dqid_Dashboard_Export_Invalid_Dataset()
          .formatMessage(session.getLocale()));
    }

    // The order matters: the repository is read from the dataspace just assigned.
    this.dataspace =  dataset.getHome();
    this.repository =  dataspace.getRepository();
    this.dataset = dataset;

    // other export spec properties should be null
    this.table = null;
  }

  /** Constructor. Mandatory parameters not provided or invalid throws an {@link IllegalArgumentException} */
  public DashboardExportSpec(
      final DashboardExportType exportType,
      final DashboardConfiguration dashboardConfiguration,
      final AdaptationTable table,
      final File targetFile,
      final Session session) {
    super(exportType, dashboardConfiguration, targetFile,session);
    if (table == null) {
      throw new IllegalArgumentException(
          DQIdAPIErrorMessages.get_Dqid_Dashboard_Export_Invalid_Table()
          .formatMessage(session.getLocale()));
    }

    // The chain runs from table to dataset, then dataspace, then repository. Each step reads the
    // field set just before it.
    this.dataset = table.getContainerAdaptation();
    this.dataspace = dataset.getHome();
    this.repository = dataspace.getRepository();
    this.table = table;
  }


  /** @return the exportType. Never null. */
  public DashboardExportType getExportType() {
	return exportType;
  }

  /**
   * @return the dashboardConfiguration. Never null.
   */
  public DashboardConfiguration getDashboardConfiguration() {
    return dashboardConfiguration;
  }

  /** @return the session object used by DQ Id to perform various actions such as refresh, print, export... Never null. */
  public final Session getSession() {
    return session;
  }

  /**
   * @return the export file in XML if exportType is {@link DashboardExportType#DASHBOARD_TO_XML}
   */
  public File getXmlFile() {
    return xmlFile;
  }

  /**
   * @param xmlFile the xmlFile to set if exportType is {@link DashboardExportType#DASHBOARD_TO_XML}
   */
  public void setXmlFile(File xmlFile) {
    // Replaces the file set from the constructor's targetFile. It accepts null and does not check
    // the export type.
    this.xmlFile = xmlFile;
  }

  /**
   * @return the export file in PDF if exportType is {@link DashboardExportType#DASHBOARD_TO_PDF}.
   */
  public File getPdfFile() {
    return pdfFile;
  }

  /** @param pdfFile the pdfFile to set if exportType is {@link DashboardExportType#DASHBOARD_TO_PDF}.*/
  protected void setPdfFile(File pdfFile) {
    // Protected. Code elsewhere in the dashboard package reaches it through
    // DashboardExportSpecBridge.
    this.pdfFile = pdfFile;
  }

  /**
   * @return
   * <ul>
   * <li>if a repository is defined, the associated repository.</li>
   * <li>otherwise, if an {@link AdaptationHome} is defined as the dashboard data root, the repository associated to this dataspace</li>
   * <li>otherwise, if an {@link Adaptation} is defined as the dashboard data root, the repository associated to this dataset's dataspace</li>
   * <li>otherwise, if an {@link AdaptationTable} is defined as the dashboard data root, the repositoy associated to this table's dataspace</li>
   * </ul>
   */
  public Repository getRepository() {
    return repository;
  }

  /**
   * @return
   * <ul>
   * <li>if a value is explicitly set through constructor param mapped to this field, that dataspace.</li>
   * <li>otherwise the reference dataspace of the given {@link Repository}, or the dataspace of the given
   * {@link Adaptation} or {@link AdaptationTable}.</li>
   * </ul>
   */
  public AdaptationHome getDataspace() {
    return dataspace;
  }

  /**
   * @return
   * <ul>
   * <li>if a value is explicitly set through constructor param mapped to this field
   * or a {@link Adaptation} or {@link AdaptationTable}
   * it is ensured that this dataset is not null hence that this method will return a non null value.
   * <li>otherwise it returns <code>null</code>, effectively indicating that no explicit dataset has been set yet.
   * In the latter case, it means that a {@link Repository} or {@link AdaptationHome} has been used as data root value</li>
   * </ul>
   */
  public Adaptation getDataset() {
    return dataset;
  }

  /**
   * @return
   * <ul>
   * <li>if a value is explicitly set through constructor param mapped to this field,
   * it is ensured that this table is not null hence that this method will return a non null value.
   * <li>otherwise it returns <code>null</code>, effectively indicating that no explicit table has been set yet.
   * In the latter case, it means that a {@link Repository} or {@link AdaptationHome} or {@link Adaptation} has been used as data root value</li>
   * </ul>
   */
  public AdaptationTable getTable() {
    return table;
  }
}
