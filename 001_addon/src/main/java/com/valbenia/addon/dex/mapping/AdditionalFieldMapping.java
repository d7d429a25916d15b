package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.TransformationDefinition;

import java.util.List;

/**
 * Pairs an additional field with an optional transformation and its parameters. Equality and hash
 * use only the field, so two mappings of the same field count as duplicates whatever their
 * transformation or order.
 */
public final class AdditionalFieldMapping<T extends Field> {

    private T additionalField;
    private TransformationDefinition transformationDefinition;
    private List<ParameterDefinition> actualParameterDefinitions;
    /**
     * Package-visible flag, reached from other packages only through AdditionalFieldMappingBridge.
     */
    private boolean invalidValidation;

    /**
     * Defaults to 0 until set. It is only stored here; any ordering by it is left to the
     * comparator callers supply.
     */
    private int order;

    /**
     * Constructor with additionalField
     * 
     * @param additionalField
     */
    public AdditionalFieldMapping(T additionalField) {
        super();
        this.additionalField = additionalField;
    }

    /**
     * Gets additionalField
     * 
     * @return T
     */
    public T getAdditionalField() {
        return additionalField;
    }

    /**
     * Gets transformationDefinition
     * 
     * @return TransformationDefinition
     */
    public TransformationDefinition getTransformationDefinition() {
        return transformationDefinition;
    }

    /**
     * Sets transformationDefinition
     * 
     * @return void
     */
    public void setTransformationDefinition(TransformationDefinition transformationDefinition) {
        this.transformationDefinition = transformationDefinition;
    }

    /**
     * Validate Additional Field has transformationDefinition
     * 
     * @return boolean
     */
    public boolean hasTransformationDefinition() {
        return transformationDefinition != null;
    }

    /**
     * Gets actualParameterDefinitions, or the parameter definitions of the
     * transformation definition when none are set
     * 
     * @return List<ParameterDefinition>
     */
    public List<ParameterDefinition> getActualParameterDefinitions() {
        // When no actual parameters were set, this falls back to the transformation's own
        // definitions. That fallback needs a transformation definition, so check
        // hasTransformationDefinition first, or this dereferences null.
        return actualParameterDefinitions == null
                ? getTransformationDefinition().getParameterDefinitions()
                : actualParameterDefinitions;
    }

    /**
     * Sets actualParameterDefinitions
     * 
     * @return void
     */
    public void setActualParameterDefinitions(
            List<ParameterDefinition> actualParameterDefinitions) {
        this.actualParameterDefinitions = actualParameterDefinitions;
    }

    /**
     * Sets invalidValidation
     * 
     * @return void
     */
    protected void setInvalidValidation(boolean isInvalidValidation) {
        this.invalidValidation = isInvalidValidation;
    }

    protected boolean isInvalidValidation() {
        return this.invalidValidation;
    }

    /**
     * Sets additionalField
     * 
     * @return void
     */
    protected void setAdditionalField(T additionalField) {
        this.additionalField = additionalField;
    }

    /**
     * Gets the value of order
     *
     * @return int
     */
    public int getOrder() {
        return order;
    }

    /**
     * Sets the value of order
     * 
     * @param order
     * @return void
     */
    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * @return the hash code of AdditionalFieldMapping
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hash and equals read a field that setAdditionalField can replace. Do not change it while
        // the mapping sits in a hash-based collection.
        result = prime * result + ((additionalField == null) ? 0 : additionalField.hashCode());
        return result;
    }

    /**
     * Compare equals for AdditionalFieldMapping
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AdditionalFieldMapping other = (AdditionalFieldMapping) obj;
        if (additionalField == null) {
            if (other.additionalField != null)
                return false;
        } else if (!additionalField.equals(other.additionalField))
            return false;
        return true;
    }

}
