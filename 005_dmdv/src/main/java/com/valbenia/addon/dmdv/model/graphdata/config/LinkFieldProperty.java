/*
 * Holds a link field's label together with a reverse-table flag and an association flag, all fixed
 * at construction.
 */
package com.valbenia.addon.dmdv.model.graphdata.config;

public final class LinkFieldProperty {
    private final String label;
    private final Boolean reverseTable;
    private final boolean isAssociationField;


    public LinkFieldProperty(String __label,Boolean __reverseTable,boolean __isAssociation) {
        this.label = __label;
        this.reverseTable = __reverseTable;
        this.isAssociationField = __isAssociation;

    }
    /**
     * @return the label
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * @return the reverseTable flag
     */
    public Boolean isReverseTable() {
        // The boxed Boolean may be null; unboxing it in a condition would throw
        // NullPointerException.
        return this.reverseTable;
    }

    public boolean isAssociationField() {
		return this.isAssociationField;
	}

}
