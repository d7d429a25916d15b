/*
 * Builds the context for an export by adding to the base dataset, table, session and locale a
 * TabularView that selects the records and columns to export. Each constructor obtains the view in
 * its own way: a request over the whole table, a request narrowed to the record the service was
 * launched on, the view already held by the service context, or a request shaped by a matching
 * ExportTableFilter. Code in this package reads or replaces the view through the protected
 * accessors, which ExportDataAccessSpecBridge exposes to other packages.
 */
package com.valbenia.addon.adix;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.view.TabularView;
import com.valbenia.view.TabularViewHelper;

import java.util.List;
import java.util.Locale;

public final class ExportDataAccessSpec extends DataAccessSpec {
  /**
   * Null when the spec has no table; otherwise the records and columns to export.
   */
  private TabularView tabularView;
  /**
   * Assigned only by the multi-export constructors; it stays null otherwise, and
   * getExportTableFilter treats null as no filter.
   */
  private List<ExportTableFilter> exportTableFilters;

  // Constructor for Export on data space/data set
  public ExportDataAccessSpec(
      final Adaptation currentAdaptation, final Locale locale, final Session session) {
    this(currentAdaptation, null, locale, session);
  }

  // Constructor for Export on table
  public ExportDataAccessSpec(
      final Adaptation currentAdaptation,
      final AdaptationTable currentTable,
      final Locale locale,
      final Session session) {
    super(currentAdaptation, currentTable, session, locale);

    // Without a table there is nothing to view, so the view stays null; with one, the view covers
    // every record of the table and passes null for the node list.
    if (getCurrentTable() == null) {
      this.tabularView = null;
    } else {
      this.tabularView =
          TabularViewHelper.buildTabularView(
              currentTable.createRequest(), session, null, true, true, false, false);
    }
  }

  // Constructor for Export on data space/data set
  @SuppressWarnings("deprecation")
  public ExportDataAccessSpec(
      final Adaptation currentAdaptation, final ServiceContext sContext, final Locale locale)
      throws AdixException {
    this(currentAdaptation, null, sContext, locale);
  }

  // Constructor for Export on table
  @SuppressWarnings("deprecation")
  public ExportDataAccessSpec(
      final Adaptation currentAdaptation,
      final AdaptationTable currentTable,
      final ServiceContext sContext,
      final Locale locale)
      throws AdixException {
    super(currentAdaptation, currentTable, sContext.getSession(), locale);
    final boolean isCalledOnToolbar = DataAccessUtils.INSTANCE.isCalledOnToolbar(sContext);
    // Launched from a hierarchy node or the toolbar, the view is limited to the current record
    // through its XPath predicate; otherwise the view held by the service context is reused.
    if (sContext.isCalledOnHierarchyNode() || isCalledOnToolbar) {
      final Adaptation record = sContext.getCurrentAdaptation();
      final Request request = currentTable.createRequest();
      request.setXPathFilter(record.toXPathPredicateString());
      this.tabularView =
          TabularViewHelper.buildTabularView(
              request, sContext.getSession(), null, true, true, false, false);
    } else {
      tabularView = TabularViewHelper.getTabularView(sContext, true);
    }
  }

  // Constructor for Export & Import on MultiExport
  public ExportDataAccessSpec(
      final AdaptationTable currentTable,
      final List<ExportTableFilter> exportTableFilters,
      final Session session) {
    // The locale comes from the session here, while the next constructor takes it as a separate
    // argument.
    super(currentTable.getContainerAdaptation(), currentTable, session, session.getLocale());
    this.exportTableFilters = exportTableFilters;
    // The filter list must be stored first, because getExportTableFilter reads the field and not
    // this method's parameter.
    this.tabularView = this.getExportTabularViewWithTableFilter(currentTable, exportTableFilters, session);
  }

  // Constructor for Export & Import on MultiExport
  public ExportDataAccessSpec(
          final AdaptationTable currentTable,
          final List<ExportTableFilter> exportTableFilters,
          final Locale locale,
          final Session session) {
    super(currentTable.getContainerAdaptation(), currentTable, session, locale);
    this.exportTableFilters = exportTableFilters;
    this.tabularView = this.getExportTabularViewWithTableFilter(currentTable, exportTableFilters, session);
  }

  protected TabularView getTabularView() {
    return tabularView;
  }

  public List<ExportTableFilter> getExportTableFilters() {
      return this.exportTableFilters;
  }

  /**
   * Returns the first non-null filter whose table path equals tablePath, or null when tablePath is
   * null, no filters exist, or none match; with two filters for the same path the earlier one
   * wins.
   */
  protected ExportTableFilter getExportTableFilter(final Path tablePath) {
    if (tablePath == null || exportTableFilters == null || exportTableFilters.isEmpty()) {
      return null;
    }

    for (final ExportTableFilter exportTableFilter : exportTableFilters) {
      if (exportTableFilter != null
          && exportTableFilter.getTablePath() != null
          && tablePath.equals(exportTableFilter.getTablePath())) {
        return exportTableFilter;
      }
    }
    return null;
  }

  /**
   * Starts from a request over the whole table. A matching filter narrows the records with its
   * predicate when that is non-empty and restricts the columns with its node list when that is
   * non-empty; otherwise null is passed for the nodes. Returns null when the spec has no table.
   */
  private TabularView getExportTabularViewWithTableFilter(final AdaptationTable currentTable, final List<ExportTableFilter> exportTableFilters, final Session session) {
    if (getCurrentTable() == null) {
        return null;
    } else {
        final Request request = currentTable.createRequest();
        List<SchemaNode> viewedSchemaNodes = null;
        // The lookup uses the table's own path, so a filter applies only when its path is equal to
        // it.
        ExportTableFilter exportTableFilter = this.getExportTableFilter(currentTable.getTablePath());
        if (exportTableFilter != null) {
            if (!AddonStringUtils.isEmpty(exportTableFilter.getPredicate())) {
                request.setXPathFilter(exportTableFilter.getPredicate());
            }

            if (exportTableFilter.getSchemaNodes() != null && !exportTableFilter.getSchemaNodes().isEmpty()) {
                viewedSchemaNodes = exportTableFilter.getSchemaNodes();
            }
        }

        return TabularViewHelper.buildTabularView(request, session, viewedSchemaNodes, true, true, false, false);
    }
  }

  protected void setTabularView(final TabularView tabularView) {
    this.tabularView = tabularView;
  }
}
