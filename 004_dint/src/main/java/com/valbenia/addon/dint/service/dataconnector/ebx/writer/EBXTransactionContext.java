/*
 * Wraps the procedure context of a running transaction so queued actions can reach it; only this
 * package can create one.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.valbenia.addon.dint.dataconnector.TransactionContext;
import com.valbenia.service.ProcedureContext;

public final class EBXTransactionContext implements TransactionContext {
  private final ProcedureContext procedureContext;

  EBXTransactionContext(ProcedureContext procedureContext) {
    this.procedureContext = procedureContext;
  }

  public final ProcedureContext getProcedureContext() {
    return procedureContext;
  }
}
