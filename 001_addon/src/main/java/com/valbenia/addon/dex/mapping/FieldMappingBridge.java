/*
 * Static pass-through methods that let code outside the package read and change the protected
 * members of a FieldMapping: the bidirectional and invalid-validation flags, the mapping state and
 * the target field. Every method takes a raw FieldMapping, so the compiler checks no generic types
 * here.
 */
package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.dataexchange.DataExchangeException;

public final class FieldMappingBridge {

    private FieldMappingBridge() {
        
    }

    @SuppressWarnings("rawtypes")
    public static void setBidirectional(final FieldMapping fieldMapping, final boolean isBidirectional) {
        fieldMapping.setBidirectional(isBidirectional);
    }
    
    @SuppressWarnings("rawtypes")
    public static boolean isBidirectional(final FieldMapping fieldMapping) {
        return fieldMapping.isBidirectional();
    }
    
    @SuppressWarnings("rawtypes")
    public static void setInvalidValidation(final FieldMapping fieldMapping, final boolean isInvalidValidation) {
        fieldMapping.setInvalidValidation(isInvalidValidation);
    }
    
    @SuppressWarnings("rawtypes")
    public static boolean isInvalidValidation(final FieldMapping fieldMapping) {
        return fieldMapping.isInvalidValidation();
    }
    
    @SuppressWarnings("rawtypes")
    public static MappingState getMappingState(final FieldMapping fieldMapping) {
        return fieldMapping.getMappingState();
    }
    
    @SuppressWarnings("rawtypes")
    public static void setMappingState(final FieldMapping fieldMapping, final MappingState mappingState) {
        fieldMapping.setMappingState(mappingState);
    }
    
    /**
     * The unchecked call lets any Field become the target, whatever target type the mapping was
     * declared with. A null field still fails with DataExchangeException, and on success the
     * mapping's hash is recomputed.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static void setTargetField(final FieldMapping fieldMapping, final Field targetField) throws DataExchangeException {
        fieldMapping.setTargetField(targetField);
    }
    
}
