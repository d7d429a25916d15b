/*
 * Holds one link between a source field and a target field, plus optional settings: the mapping
 * type, a transformation with its parameters, extra field mappings, a reference field, and flags
 * for bidirectional use, invalid validation and mapping state. Equality and the cached hash depend
 * only on the source and target fields, so two mappings of the same pair are equal whatever their
 * other settings. The target field can be replaced only through the protected setter, which
 * recomputes the cached hash. FieldMappingBridge exposes the protected members to other packages.
 */
package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.TransformationDefinition;

import java.util.ArrayList;
import java.util.List;

/********************************************************
 * Field mapping can be between EBX fields or SQL fields
 * or excel field.
 * 
 *
 * @param <SC> Type of the Source Field.
 * @param <TC> Type of the Target Field.
 */
public final class FieldMapping<SC extends Field, TC extends Field> {

    
    /**
     * Never null, because the constructor rejects null before assigning it.
     */
    private final SC sourceField;
    
    /**
     * Never null, because both the constructor and setTargetField reject null. Replacing it
     * changes the hash, so a mapping held in a hash-based collection has to be removed before
     * setTargetField and added again afterwards, or later lookups will miss it.
     */
    private TC targetField;

    private EBXField referenceField;

    /**
     * Stays null until it is set; getMappingType reports null as DIRECT.
     */
    private MappingType mappingType;
    
    private MappingState mappingState;

    private TransformationDefinition transformationDefinition;

    /**
     * When set, this list takes precedence over the transformation's own parameter definitions.
     */
    private List<ParameterDefinition> actualParameterDefinitions;

    private List<AdditionalFieldMapping<Field>> additionalFieldMappings;
    
    private boolean invalidValidation;

    private boolean bidirectional;

    /**
     * Cached result of computeHashCode, which has to be recomputed whenever the source or target
     * field changes.
     */
    private int hashCode;

    /**
     * Throws DataExchangeException if either field is null. The source is checked first, so a call
     * with both fields null reports the invalid source field. A new mapping starts as IS_MAPPED
     * and not bidirectional.
     */
    public FieldMapping(final SC sourceField, final TC targetField) throws DataExchangeException {
        
        if (sourceField == null) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceField());
        }
        this.sourceField = sourceField;
        
        if (targetField == null) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTargetField());
        }
        this.targetField = targetField;
        
        bidirectional = false;
        
        mappingState = MappingState.IS_MAPPED;
        
        // Computed here from the source and target fields and again whenever the target field
        // is replaced; hashCode() returns this cached
        // value.
        hashCode = computeHashCode();
    }

    /**
     * Resolves in order: the explicit actual parameters if they were set, otherwise the
     * transformation definition's parameters, otherwise null when there is no transformation.
     */
    public List<ParameterDefinition> getActualParameterDefinitions() {
        return actualParameterDefinitions == null ? 
                (getTransformationDefinition() == null ? null : getTransformationDefinition().getParameterDefinitions()) :
                    actualParameterDefinitions;
    }

    public void setActualParameterDefinitions(final List<ParameterDefinition> actualParameterDefinitions) {
        this.actualParameterDefinitions = actualParameterDefinitions;
    }

    public boolean hasTransformationDefinition() {
        return transformationDefinition != null;
    }
    
    public SC getSourceField() {
        return sourceField;
    }
    
    public TC getTargetField() {
        return targetField;
    }

    public void setMappingType(final MappingType mappingType) {
        this.mappingType = mappingType;
    }

    public MappingType getMappingType() {
        if (mappingType == null) {
            return MappingType.DIRECT;
        }
        return mappingType;
    }
    
    protected MappingState getMappingState() {
        return mappingState;
    }
    
    protected void setMappingState(final MappingState mappingState) {
        this.mappingState = mappingState;
    }
 
    public TransformationDefinition getTransformationDefinition() {
        return transformationDefinition;
    }

    public void setTransformationDefinition(final TransformationDefinition transformationDefinition) {
        this.transformationDefinition = transformationDefinition;
    }

    /**
     * When no list was set, this returns a fresh empty list each time, so anything added to that
     * result is not kept; call setAdditionalFieldMappings to store entries.
     */
    public List<AdditionalFieldMapping<Field>> getAdditionalFieldMappings() {
        if (additionalFieldMappings == null) {
            return new ArrayList<>();
        }
        return additionalFieldMappings;
    }

    public void setAdditionalFieldMappings(final List<AdditionalFieldMapping<Field>> additionalFieldMappings) {
        this.additionalFieldMappings = additionalFieldMappings;
    }

    protected boolean isBidirectional() {
        return bidirectional;
    }

    protected void setBidirectional(boolean bidirectional) {
        this.bidirectional = bidirectional;
    }

    
    protected boolean isInvalidValidation() {
        return invalidValidation;
    }

    protected void setInvalidValidation(boolean invalidValidation) {
        this.invalidValidation = invalidValidation;
    }

    /**
     * Called from other packages through FieldMappingBridge.setTargetField. A null argument throws
     * before assignment, so the previous target and hash stay in place.
     */
    protected void setTargetField(TC targetField) throws DataExchangeException {
        if (targetField == null) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTargetField());
        }
        this.targetField = targetField;
        hashCode = computeHashCode();
    }

    public EBXField getReferenceField() {
        return referenceField;
    }

    public void setReferenceField(final EBXField referenceField) {
        this.referenceField = referenceField;
    }
    
    @Override
    public int hashCode() {
        return hashCode;
    }

    /**
     * Combines the two field hashes with the usual multiplier of 31. Both null branches are
     * unreachable in practice, since both fields are checked as non-null before this runs.
     */
    private int computeHashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((sourceField == null) ? 0 : sourceField.hashCode());
        result = prime * result + ((targetField == null) ? 0 : targetField.hashCode());
        return result;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final FieldMapping other = (FieldMapping) obj;
        if (sourceField == null) {
            if (other.sourceField != null)
                return false;
        } else if (!sourceField.equals(other.sourceField))
            return false;
        if (targetField == null) {
            if (other.targetField != null)
                return false;
        } else if (!targetField.equals(other.targetField))
            return false;
        return true;
    }
}
