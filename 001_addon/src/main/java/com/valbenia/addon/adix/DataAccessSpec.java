/*
 * Holds the shared context of an import or export: a dataset, an optional table, the session and
 * the locale, plus the home and repository derived from the dataset at construction. Subclasses
 * pass these to the constructor once and read them back through final getters, so the references
 * never change after creation.
 */
package com.valbenia.addon.adix;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.util.Locale;

public abstract class DataAccessSpec {
  private final AdaptationHome currentHome;
  private final Adaptation currentAdaptation;
  private final AdaptationTable currentTable;
  private final Session session;
  private final Locale locale;
  private final Repository repository;

  // Normal Constructor
  public DataAccessSpec(
      final Adaptation currentAdaptation,
      final AdaptationTable currentTable,
      final Session session,
      final Locale locale) {
    // The home and the repository both come from currentAdaptation, so it cannot be null; a null
    // table is accepted and kept as is.
    this.currentHome = currentAdaptation.getHome();
    this.currentAdaptation = currentAdaptation;
    this.currentTable = currentTable;
    this.session = session;
    this.locale = locale;
    this.repository = currentAdaptation.getHome().getRepository();
  }

  public final AdaptationHome getCurrentHome() {
    return currentHome;
  }

  public final Adaptation getCurrentAdaptation() {
    return currentAdaptation;
  }

  public final AdaptationTable getCurrentTable() {
    return currentTable;
  }

  public final Session getSession() {
    return session;
  }

  public final Locale getLocale() {
    return locale;
  }

  public final Repository getRepository() {
    return repository;
  }
}
