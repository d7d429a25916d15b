package com.valbenia.addon.dmdv.module.migration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

/**
 * One migration per stored source version. DMDVMigrationProcedure starts at the method of the
 * version read on the configuration record and runs the methods of the later versions after it.
 */
public interface MigrationService {

    void migrateGraphDataConfigFrom100(ProcedureContext pContext, Adaptation configuration) throws OperationException;

    void migrateGraphDataConfigFrom110(ProcedureContext pContext, Adaptation configuration) throws OperationException;

    void migrateGraphDataConfigFrom130(ProcedureContext pContext, Adaptation configuration) throws OperationException;

    void migrateGraphDataConfigFrom140(ProcedureContext pContext, Adaptation configuration) throws OperationException;

}
