/*
 * Import context that adds nothing to DataAccessSpec beyond its constructor argument order; the
 * second constructor leaves the table null for imports that work on a whole dataset.
 */
package com.valbenia.addon.adix;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.service.Session;

import java.util.Locale;

public final class ImportDataAccessSpec extends DataAccessSpec {

  public ImportDataAccessSpec(
      final Adaptation currentDataSet,
      final AdaptationTable currentTable,
      final Locale locale,
      final Session session) {
    super(currentDataSet, currentTable, session, locale);
  }

  public ImportDataAccessSpec(
      final Adaptation currentDataSet, final Locale locale, final Session session) {
    super(currentDataSet, null, session, locale);
  }
}
