/*
 * Immutable holder that passes the ProcedureContext into DataHierarchyOperations calls; the
 * constructor accepts whatever context is given.
 */
package com.valbenia.addon.mtdh;

import com.valbenia.service.ProcedureContext;

public final class DataHierarchyOperationsContext {

    private final ProcedureContext procedureContext;

    public DataHierarchyOperationsContext(ProcedureContext procedureContext){
        this.procedureContext = procedureContext;
    }

    public ProcedureContext getProcedureContext() {
        return this.procedureContext;
    }

}
