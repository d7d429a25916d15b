package com.valbenia.addon.adix.dataexchange.controller.imports;

import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceCommonProcedure;
import com.valbenia.addon.adix.dataexchange.controller.imports.importxml.DataExchangeImportXMLProcedure;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeImportResult;
import com.valbenia.addon.dataexchange.DataExchangeImportSpec;

/**
 * DataExchangeImportProcedure is class to import data in a transaction of OneWeb
 */
public abstract class DataExchangeImportProcedure extends DataExchangeServiceCommonProcedure {
    protected final DataExchangeImportSpec importSpec;
    /**
     * Not final: it starts empty and subclasses may fill or replace it. The implementation reads
     * it only when the procedure succeeded.
     */
    protected DataExchangeImportResult   importResult;

    /**
     * Constructor
     * 
     * @param progressInfo
     * @param importSpec
     */
    public DataExchangeImportProcedure( DataExchangeProgressInformation progressInfo, DataExchangeImportSpec importSpec ) {
        // progressInfo may be null when the import is started programmatically and no progress
        // entry is cached for the session.
        super( progressInfo );
        this.importSpec = importSpec;
        this.importResult = new DataExchangeImportResult();
    }

    public final DataExchangeImportResult getImportResult() {
        return importResult;
    }

    /**
     * Find the best way of import base on import type
     * 
     * @param progressInfo
     * @param spec
     * @return the import procedure for the import type
     * @throws DataExchangeException
     */
    public final static DataExchangeImportProcedure factory( ImportProgressInformation progressInfo, DataExchangeImportSpec spec )
        throws DataExchangeException {
        // XML is the only type with a procedure. Every other type ends in InvalidAction, which the
        // caller turns into an error message.
        if (spec.getImportType().isImportXML()) {
            return new DataExchangeImportXMLProcedure( progressInfo, spec );
        }
        throw new DataExchangeException( DataExchangeErrorMessages.get_InvalidAction() );
    }

    /**
     * Get import specification.
     * 
     * @return import specification
     */
    public final DataExchangeImportSpec getImportSpec() {
        return this.importSpec;
    }
}
