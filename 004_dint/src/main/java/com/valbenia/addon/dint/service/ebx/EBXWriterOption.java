package com.valbenia.addon.dint.service.ebx;

import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.util.function.Consumer;

public interface EBXWriterOption {

    /**
     *
     * @return the ebx session
     */
    Session getSession();

    /**
     * see {@link EBXWriteMode}
     *
     * @return the write mode
     */
    EBXWriteMode getEbxWriteMode();

    /**
     * When true, EBXUtil forbids null or empty primary keys in the target spec.
     */
    boolean isEmptyPrimaryKeyChecked();

    boolean isEmptyValueIgnored();

    /**
     * @return array of unsupported data type
     */
    DataType[] getUnsupportedDataTypes();

    /**
     * Handed to the target transaction's configureProcedure to adjust the ProcedureContext used
     * for writing.
     */
    Consumer<ProcedureContext> getProcedureContextConfig();
}
