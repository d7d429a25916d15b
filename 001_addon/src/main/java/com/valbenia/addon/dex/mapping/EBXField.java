package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.DataExchangeAPIConstants;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

/**
 * An DF Column From EBX Data
 * EBXColumn is base on Data Model Column
 */
public class EBXField implements Field {

    private final SchemaNode schemaNode;
    /**
     * Computed once in each constructor. This is final because the node it depends on is final.
     */
    private final int hashCode;
    private String name;
    private String label;
    private String formattedLabel;
    /**
     * Stays 0 until set through FieldBridge.
     */
    private int index;

    private FieldAttribute fieldAttribute;

    /**
     * A Constructor With Default Locale
     * 
     * @param schemaNode
     * @throws DataExchangeException Thrown when the schemaNode is null
     */
    public EBXField(SchemaNode schemaNode) throws DataExchangeException {
        // Leaves fieldAttribute null, so this path always requires a non-null node.
        this(schemaNode, DataExchangeAPIConstants.DEFAULT_LOCALE);
    }

    /**
     * A Constructor with locale
     * 
     * @param schemaNode
     * @param locale
     * @throws DataExchangeException
     */
    public EBXField(SchemaNode schemaNode, Locale locale) throws DataExchangeException {
        super();
        if (schemaNode == null) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidEBXField());
        }
        this.schemaNode = schemaNode;
        // The name is the last step of the node's path in the adaptation; the label is localized.
        name = schemaNode.getPathInAdaptation().getLastStep().format();
        // A null locale falls back to the default locale.
        label = schemaNode.getLabel(locale == null ? DataExchangeAPIConstants.DEFAULT_LOCALE
                : locale);
        hashCode = computeHashCode();
    }

    public EBXField(SchemaNode schemaNode, FieldAttribute fieldAttribute) throws DataExchangeException {
        this(schemaNode, fieldAttribute, null );
    }

    public EBXField(SchemaNode schemaNode, FieldAttribute fieldAttribute, Locale locale) throws DataExchangeException {
        this.fieldAttribute = fieldAttribute;
        // Only a field marked NO_SOURCE_FIELD may have no node. Every other attribute, including
        // null, needs a node.
        if (FieldAttribute.NO_SOURCE_FIELD != this.fieldAttribute && schemaNode == null) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidEBXField());
        }
        this.schemaNode = schemaNode;
        // With no node, name and label are empty strings rather than null.
        name = (schemaNode == null ? "" : schemaNode.getPathInAdaptation().getLastStep().format());
        label = 
                (schemaNode == null ? "" : schemaNode.getLabel(locale == null ? DataExchangeAPIConstants.DEFAULT_LOCALE
                : locale));
        hashCode = computeHashCode();
    }

    /**
     * Gets the value of name
     * 
     * @return String
     */
    @Override
    public final String getName() {
        return name;
    }

    /**
     * Gets the value of label
     * 
     * @return String
     */
    @Override
    public final String getLabel() {
        return label;
    }

    /**
     * @return the schemaNode
     */
    public final SchemaNode getSchemaNode() {
        return schemaNode;
    }

    @Override
    public int hashCode() {
        return hashCode;
    }

    private int computeHashCode() {
        final int prime = 31;
        int result = 1;
        // Example: with no node the result is 31 * 1 + 0 = 31. With a node it is 31 plus the hash
        // of the formatted schema path.
        result =
                prime
                        * result
                        + ((schemaNode == null) ? 0 : schemaNode.getPathInSchema().format()
                                .hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        EBXField other = (EBXField) obj;
        // Two node-less fields are equal, so all NO_SOURCE_FIELD placeholders compare equal to
        // each other.
        if (schemaNode == null) {
            if (other.schemaNode != null) {
                return false;
            }
        } else if (!schemaNode.equals(other.schemaNode)) {
            return false;
        }
        return true;
    }

    /**
     * Gets the value of formattedLabel
     * 
     * @return String
     */
    protected String getFormattedLabel() {
        return formattedLabel;
    }

    /**
     * Sets the value of formattedLabel
     * 
     * @param formattedLabel
     * @return void
     */
    protected void setFormattedLabel(String formattedLabel) {
        this.formattedLabel = formattedLabel;
    }

    /**
     * Gets the value of index
     * 
     * @return int
     */
    @Override
    public final int getIndex() {
        return index;
    }

    /**
     * Sets the value of index
     * 
     * @param index
     * @return void
     */
    protected void setIndex(int index) {
        this.index = index;
    }

    /**
     * @param name the name to set
     */
    protected void setName(String name) {
        this.name = name;
    }

    /**
     * @param label the label to set
     */
    protected void setLabel(String label) {
        this.label = label;
    }

    /**
     * Gets the value of fieldAttribute
     * 
     * @return FieldAttribute
     */
    public final FieldAttribute getFieldAttribute() {
        return fieldAttribute;
    }

    /**
     * Sets the value of fieldAttribute
     * 
     * @param fieldAttribute
     * @return void
     */
    protected final void setFieldAttribute(FieldAttribute fieldAttribute) {
        this.fieldAttribute = fieldAttribute;
    }

}
