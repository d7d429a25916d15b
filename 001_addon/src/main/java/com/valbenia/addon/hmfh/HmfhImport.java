package com.valbenia.addon.hmfh;

import com.valbenia.service.ProcedureContext;

/**
 * Implementations are registered through HmfhFactoryBridge and obtained with
 * HmfhFactory.getHmfhImport.
 */
public interface HmfhImport {
    /**
     * <p>Imports data into EBX tables.</p>
     * 
     * @param hmfhImportSpec data structure containing all important parameters.
     * @param procedureContext procedure context
     * 
     * @return results and warnings of import
     * @throws HmfhOperationException Exception
     */
    public abstract HmfhImportResult execute(final HmfhImportSpec hmfhImportSpec, final ProcedureContext procedureContext) throws HmfhOperationException;
}
