package com.valbenia.addon.mtdh;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

/**
 * Generic bean which refers to a data record in MTDH Data space
 */
public interface DataHierarchyBean {

    /**
     * Writes a new record for this bean through the procedure context. Update rewrites the
     * existing record.
     */
    public Adaptation create(ProcedureContext ctx) throws OperationException;

    public Adaptation update(ProcedureContext ctx) throws OperationException;

    public AdaptationTable getContainerTable();

    public PrimaryKey getPrimaryKey();
}
