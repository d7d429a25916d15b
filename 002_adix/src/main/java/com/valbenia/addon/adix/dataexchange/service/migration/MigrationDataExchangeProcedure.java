/*
 * Base for the migration procedures: it holds the data exchange dataset that each subclass reads
 * and writes through its ProcedureContext.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.service.Procedure;

public abstract class MigrationDataExchangeProcedure implements Procedure {
  protected final Adaptation dexDataset;

  public MigrationDataExchangeProcedure(Adaptation dexDataset) {
    this.dexDataset = dexDataset;
  }

}
