package com.valbenia.addon.dmdv.module.migration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

/**
 * One migration per stored source version. DMDVMigrationProcedure picks the method from the
 * version read on the configuration record.
 */
public interface MigrationService {

    void migrateGraphDataConfigFrom100(ProcedureContext pContext, Adaptation configuration) throws OperationException;

    void migrateGraphDataConfigFrom110(ProcedureContext pContext, Adaptation configuration) throws OperationException;

    void migrateGraphDataConfigFrom130(ProcedureContext pContext, Adaptation configuration) throws OperationException;

    void migrateGraphDataConfigFrom140(ProcedureContext pContext, Adaptation configuration) throws OperationException;

}
