/*
 * Describes a write transaction against one EBX dataspace, together with whether table failures
 * are ignored and an optional hook that configures the ProcedureContext. newInstance always builds
 * a transaction that does not ignore failures; the ignoring variant is built through
 * DatasoureBridge. checkCompatibility decides whether two transactions may be used as targets of
 * the same table mapping.
 */
package com.valbenia.addon.dint.dataconnector.datasource;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.service.ProcedureContext;

import java.util.function.Consumer;

public final class EBXTransaction extends DataSource {

  private final static String INCOMPATIBLE_DATA_SOURCE_ERROR =
      "All target EBX tables in a table mapping must belong to the same transaction.";

  private final AdaptationHome dataspace;
  private final boolean tableFailureIgnored;
  /**
   * Null until configureProcedure is called, so getProcedureConfig may return null.
   */
  private Consumer<ProcedureContext> procedureConfig;

  public static EBXTransaction newInstance(AdaptationHome dataspace) {
    return new EBXTransaction(dataspace, false);
  }

  EBXTransaction(AdaptationHome dataspace, boolean tableFailureIgnored) {
    this.dataspace = dataspace;
    this.tableFailureIgnored = tableFailureIgnored;
  }

  /**
   * Allows you to configure the {@link ProcedureContext} that will run the procedure.
   *
   * @param config custom configuration applied to the procedure context
   */
  public void configureProcedure(Consumer<ProcedureContext> config) {
    this.procedureConfig = config;
  }

  public Consumer<ProcedureContext> getProcedureConfig() {
    return this.procedureConfig;
  }

  public AdaptationHome getDataspace() {
    return dataspace;
  }

  boolean isTableFailureIgnored() {
    return tableFailureIgnored;
  }

  /**
   * Example: two separate newInstance transactions on the same dataspace throw, two bridge-built
   * ones on that dataspace pass, and the same instance, a different dataspace or a non-EBX source
   * always passes. Identity decides "same instance", since neither this class nor DataSource
   * overrides equals.
   */
  @Override
  protected void checkCompatibility(DataSource dataSource) {
    // Transactions on the same dataspace are only compatible if both ignore table failures.
    if (EBXTransaction.class.isInstance(dataSource) && !this.equals(dataSource)) {
      EBXTransaction otherTransaction = (EBXTransaction) dataSource;
      if (this.dataspace.equals(otherTransaction.getDataspace())) {
        if (this.tableFailureIgnored && otherTransaction.isTableFailureIgnored()) {
          return;
        } else {
          throw new IllegalArgumentException(INCOMPATIBLE_DATA_SOURCE_ERROR);
        }
      }
    }
  }
}
