/*
 * Static pass-throughs that let code outside this package read the protected tabular view and
 * filter lookup of an ExportDataAccessSpec, or replace its view, adding no logic of their own.
 */
package com.valbenia.addon.adix;

import com.valbenia.schema.Path;
import com.valbenia.view.TabularView;

public class ExportDataAccessSpecBridge {
  public static TabularView getTabularView(final ExportDataAccessSpec spec) {
    return spec.getTabularView();
  }

  public static ExportTableFilter getExportTableFilter(final ExportDataAccessSpec spec, final Path tablePath) {
    return spec.getExportTableFilter(tablePath);
  }

  public static void setTabularView(final ExportDataAccessSpec spec, final TabularView tabularView) {
    spec.setTabularView(tabularView);
  }
}
