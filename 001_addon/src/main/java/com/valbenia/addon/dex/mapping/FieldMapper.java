package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.dataexchange.DataExchangeException;

/**
 * Builds field mappings for the given context.
 */
public interface FieldMapper {

    /**
     * Executor this FieldMapper
     * 
     * @param fieldMapperContext
     * @throws DataExchangeException
     */
    public FieldMappingList execute(FieldMapperContext fieldMapperContext)
            throws DataExchangeException;
}
