/*
 * Holds the boolean switches for what a diagram shows: cardinality on links and on fields, link
 * labels, hidden fields, foreign keys, computed attributes, associations, inherited fields and
 * linked fields. The no-argument constructor gives the default set. The five-argument constructor
 * sets the first five switches and turns the rest off, and the nine-argument constructor sets all
 * of them.
 */
package com.valbenia.addon.dmdv.model.extension;

public final class DisplayOptions {
    private boolean cardinalityOnLinksDisplayed;
    private boolean cardinalityOnFieldsDisplayed;
    private boolean labelOnLinksDisplayed;
    private boolean hiddenFieldsDisplayed;
    private boolean foreignKeyDisplayed;
    private boolean computedAttributes;
    private boolean association;
    private boolean inheritedField;
    private boolean linkedFields;

    /**
     * Defaults: both cardinality switches and link labels are on, and every other switch is off.
     */
    public DisplayOptions() {
        this.association = false;
        this.cardinalityOnFieldsDisplayed = true;
        this.cardinalityOnLinksDisplayed = true;
        this.computedAttributes = false;
        this.foreignKeyDisplayed = false;
        this.inheritedField = false;
        this.labelOnLinksDisplayed = true;
        this.linkedFields = false;
        this.hiddenFieldsDisplayed = false;
    }

	/**
	 * Only the first five switches come from arguments. computedAttributes, association,
	 * inheritedField and linkedFields start false and can only be turned on later through their
	 * setters.
	 */
	public DisplayOptions(boolean cardinalityOnLinksDisplayed, boolean cardinalityOnFieldsDisplayed,
			boolean labelOnLinksDisplayed, boolean hiddenFieldsDisplayed, boolean foreignKeyDisplayed) {
		// super() only runs Object's constructor; all nine fields are then assigned explicitly, so
		// none keeps a Java default by accident.
		super();
        this.cardinalityOnLinksDisplayed = cardinalityOnLinksDisplayed;
        this.cardinalityOnFieldsDisplayed = cardinalityOnFieldsDisplayed;
        this.labelOnLinksDisplayed = labelOnLinksDisplayed;
        this.hiddenFieldsDisplayed = hiddenFieldsDisplayed;
        this.foreignKeyDisplayed = foreignKeyDisplayed;
        this.computedAttributes = false;
        this.association = false;
        this.inheritedField = false;
        this.linkedFields = false;
	}

    /**
     * The arguments follow the field order: the five display switches first, then
     * computedAttributes, association, inheritedField and linkedFields. Swapping two booleans
     * still compiles, so check each position when calling.
     */
    public DisplayOptions(boolean cardinalityOnLinksDisplayed, boolean cardinalityOnFieldsDisplayed,
    		boolean labelOnLinksDisplayed, boolean hiddenFieldsDisplayed, boolean foreignKeyDisplayed,
    		boolean computedAttributes, boolean association,
    		boolean inheritedField, boolean linkedFields) {
    	super();
        this.cardinalityOnLinksDisplayed = cardinalityOnLinksDisplayed;
        this.cardinalityOnFieldsDisplayed = cardinalityOnFieldsDisplayed;
        this.labelOnLinksDisplayed = labelOnLinksDisplayed;
        this.hiddenFieldsDisplayed = hiddenFieldsDisplayed;
        this.foreignKeyDisplayed = foreignKeyDisplayed;
        this.computedAttributes = computedAttributes;
        this.association = association;
        this.inheritedField = inheritedField;
        this.linkedFields = linkedFields;
	}

	/**
	 * Each getter and setter pair below reads or writes a single switch, with no checks and no
	 * effect on any other switch.
	 */
	public boolean isCardinalityOnLinksDisplayed() {
		return cardinalityOnLinksDisplayed;
	}

	public void setCardinalityOnLinksDisplayed(boolean cardinalityOnLinksDisplayed) {
		this.cardinalityOnLinksDisplayed = cardinalityOnLinksDisplayed;
	}

	public boolean isCardinalityOnFieldsDisplayed() {
		return cardinalityOnFieldsDisplayed;
	}

	public void setCardinalityOnFieldsDisplayed(boolean cardinalityOnFieldsDisplayed) {
		this.cardinalityOnFieldsDisplayed = cardinalityOnFieldsDisplayed;
	}

	public boolean isLabelOnLinksDisplayed() {
		return labelOnLinksDisplayed;
	}

	public void setLabelOnLinksDisplayed(boolean labelOnLinksDisplayed) {
		this.labelOnLinksDisplayed = labelOnLinksDisplayed;
	}

	public boolean isHiddenFieldsDisplayed() {
		return hiddenFieldsDisplayed;
	}

	public void setHiddenFieldsDisplayed(boolean hiddenFieldsDisplayed) {
		this.hiddenFieldsDisplayed = hiddenFieldsDisplayed;
	}

	public boolean isForeignKeyDisplayed() {
		return foreignKeyDisplayed;
	}

	public void setForeignKeyDisplayed(boolean foreignKeyDisplayed) {
		this.foreignKeyDisplayed = foreignKeyDisplayed;
	}

	public boolean isComputedAttributes() {
		return computedAttributes;
	}

	public void setComputedAttributes(boolean computedAttributes) {
		this.computedAttributes = computedAttributes;
	}

	public boolean isAssociation() {
		return association;
	}

	public void setAssociation(boolean association) {
		this.association = association;
	}

	public boolean isInheritedField() {
		return inheritedField;
	}

	public void setInheritedField(boolean inheritedField) {
		this.inheritedField = inheritedField;
	}

	public boolean isLinkedFields() {
		return linkedFields;
	}

	public void setLinkedFields(boolean linkedFields) {
		this.linkedFields = linkedFields;
	}
}
