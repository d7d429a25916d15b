package com.valbenia.addon.dex.mapping;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

/**
 * A link Field
 */
public final class EBXLinkField extends EBXField {

    /**
     * Shared with copies, not duplicated.
     */
    private final AdaptationTable referenceTable;
    private EBXLinkField referenceField;

    /**
     * A Copy Constructor
     * 
     * @param anotherEBXLinkField
     * @throws DataExchangeException
     */
    private EBXLinkField(EBXLinkField anotherEBXLinkField) throws DataExchangeException {
        // Goes through the attribute constructor, so a source without a node is accepted when its
        // attribute allows it. Name, label, formatted label and attribute are then overwritten from
        // the source, while index and referenceField are left to the caller.
        super(anotherEBXLinkField.getSchemaNode(), anotherEBXLinkField.getFieldAttribute(), Locale.getDefault());
        referenceTable = anotherEBXLinkField.referenceTable;
        setName(anotherEBXLinkField.getName());
        setLabel(anotherEBXLinkField.getLabel());
        setFormattedLabel(anotherEBXLinkField.getFormattedLabel());
        setFieldAttribute( anotherEBXLinkField.getFieldAttribute());
    }

    /**
     * A Constructor with Locale
     * 
     * @param referenceTable
     * @param fieldSchemaNode
     * @param locale
     * @throws DataExchangeException Throws when the Schema Node is null
     */
    public EBXLinkField(AdaptationTable referenceTable, SchemaNode fieldSchemaNode,
            Locale locale) throws DataExchangeException {
        super(fieldSchemaNode, locale);
        this.referenceTable = referenceTable;
    }
    
    public EBXLinkField(AdaptationTable referenceTable, SchemaNode schemaNode, FieldAttribute fieldAttribute, Locale locale) throws DataExchangeException {
        super(schemaNode, fieldAttribute, locale);
        this.referenceTable = referenceTable;
    }

    /**
     * Gets the value of referenceTable
     * 
     * @return AdaptationTable
     */
    public AdaptationTable getReferenceTable() {
        return referenceTable;
    }

    /**
     * Sets the value of referenceField
     * 
     * @param referenceField
     * @return void
     */
    public void setReferenceField(EBXLinkField referenceField) {
        this.referenceField = referenceField;
    }

    /**
     * Gets the value of referenceField
     * 
     * @return EBXLinkField
     */
    public EBXLinkField getReferenceField() {
        return referenceField;
    }

    /**
     * Clones a EBXLinkField
     * 
     * @return EBXLinkField
     * @throws DataExchangeException
     */
    protected EBXLinkField copy() throws DataExchangeException {
        EBXLinkField clone = new EBXLinkField(this);
        if (referenceField != null) {
            // Deep-copies the whole referenceField chain recursively. The chain must not loop back
            // on itself, or the recursion never ends.
            clone.setReferenceField(referenceField.copy());
        }
        return clone;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // Unlike the parent's cached hash, this one changes when setReferenceField is called. Do
        // not relink a field while it is stored in a hash-based collection.
        result = prime * result + ((referenceField == null) ? 0 : referenceField.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        EBXLinkField other = (EBXLinkField) obj;
        // Past the check above, this branch is always taken. The result then depends on the
        // reference fields matching, compared recursively along the chain.
        if (super.equals(obj)) {
            if (referenceField == null) {
                if (other.referenceField != null) {
                    return false;
                }
            } else if (!referenceField.equals(other.referenceField)) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

}
