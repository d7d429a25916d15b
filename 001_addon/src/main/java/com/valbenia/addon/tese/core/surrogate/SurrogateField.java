package com.valbenia.addon.tese.core.surrogate;

import com.valbenia.schema.SchemaNode;

import java.util.List;

/**
 * 
 * This class is used to abstract surrogate criteria.<br/>
 * It has two properties:
 * <ul>
 * <li>a "mode". see {@link SurrogateComparisonMode}</li>
 * <li>a list of fields, defined by their {@link SchemaNode}</li>
 * </ul>
 * 
 *
 */
public final class SurrogateField {

    /** The mode */
    private final SurrogateComparisonMode mode;

    /** The fields */
    private final List<SchemaNode> surrogateFileds;

    /**
     * Constructor
     *
     * @param mode the mode to use
     * @param surrogateFields list of fields to use.
     */
    public SurrogateField(final SurrogateComparisonMode mode, final List<SchemaNode> surrogateFields) {
        super();

        this.mode = mode;
        // The list reference is stored as given, without a copy or a null check, so later changes
        // by the caller show through this object.
        this.surrogateFileds = surrogateFields;
    }

    /**
     * Method to get the configured mode
     *
     * @return {@link SurrogateComparisonMode}
     */
    public SurrogateComparisonMode getSurrogateComparisonMode() {
        return this.mode;
    }

    /**
     * Method to get the fields
     *
     * @return the list of {@link SchemaNode} fields
     */
    public List<SchemaNode> getSurrogateFileds() {
        // Returns the same list instance held here, so a caller that modifies it changes this
        // criterion too.
        return this.surrogateFileds;
    }
}
