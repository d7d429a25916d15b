package com.valbenia.addon.dex.mapping;

public enum MappingType {
    /**
     * Aggregation mapping.
     */
    AGGREGATION("[ON] Aggregation"), 

    /**
     * Direct link between source and target data.
     */
    DIRECT("[ON] Direct"), 

    /**
     * Splits source data into several fields in the target table.
     */
    SPLIT("[ON] Split"),
    
    /**
     * Unknown marker
     */
    UNKNOWN("[ON] Undefined"),

    ;

    private final String value;

    private MappingType(final String value) {
        this.value = value;
    }
    
    /**
     * Matches on the stored string, not on the constant name. A null or unmatched value yields
     * UNKNOWN. FieldMapping separately treats an unset type as DIRECT.
     */
    public static MappingType parse(final String value){
        for(final MappingType mappingType : MappingType.values()){
            if(mappingType.value.equals(value)){
                return mappingType;
            }
        }
        return UNKNOWN;
    }
    
    public String getValue(){
        return value;
    }
}
