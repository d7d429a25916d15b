package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.dataexchange.DataExchangeException;

import java.util.List;

/**
 * Static entry points to the protected members of EBXTable for code outside this package.
 */
public final class EBXTableBridge {
    
    private EBXTableBridge() {
        super();
    }
    
    /**
     * Creates an EBXTable holding only the given fields.
     *  
     *  @param  fields
     *  @return EBXTable
     *  @throws DataExchangeException
     */
    public static EBXTable initEBXTable(List<EBXField> fields) throws DataExchangeException {
        // The resulting table has no adaptation table, so getTableNode returns null.
        return new EBXTable( fields);
    }

    /**
     * Sets isRelatedTable = TRUE for this table
     * 
     * @param  ebxTable
     * @return void
     * @throws DataExchangeException
     */
    public static void setRelatedTable(EBXTable ebxTable) throws DataExchangeException {
        // There is no way to clear the flag again through this bridge.
        ebxTable.setRelatedTable(true);
    }
    
    /**
     * Validates Data Model of this table is RELATED
     * 
     * @param  ebxTable
     * @return boolean
     * @throws DataExchangeException
     */
    public static boolean isRelatedTable(EBXTable ebxTable) throws DataExchangeException {
        return ebxTable.isRelatedTable();
    }

}
