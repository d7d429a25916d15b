/*
 * Holds the state every field node shares: an optional referenced table that also marks the field
 * as a foreign key, min and max cardinality, a data type string, and hidden and computed flags.
 */
package com.valbenia.addon.dmdv.model.extension;

public abstract class Field extends DiagramNode {

	private Table referenceTable;

	private boolean foreignKey = false;

	private int minOccurrence = 0;

	/**
	 * Stays -1, with minOccurrence at 0, until setCardinality is called.
	 */
	private int maxOccurrence = -1;

    private String dataType;

    private boolean hidden = false;

    private boolean computed = false;

    protected Field(String name, DiagramNode parent) {
		super(name, parent);
	}

    public Table getReferenceTable() {
		return referenceTable;
	}

	/**
	 * Keeps foreignKey in step with the reference: a non-null table sets it and null clears it. No
	 * other method changes foreignKey.
	 */
	public void setReferenceTable(Table referenceTable) {
		this.referenceTable = referenceTable;
		this.foreignKey = referenceTable != null;
	}

	public boolean isForeignKey() {
		return foreignKey;
	}

	public int getMinOccurrence() {
		return minOccurrence;
	}

	public int getMaxOccurrence() {
		return maxOccurrence;
	}

	/**
	 * Stores both bounds as given, with no check that min does not exceed max.
	 */
	public void setCardinality(int minOccurrence, int maxOccurrence) {
		this.minOccurrence = minOccurrence;
		this.maxOccurrence = maxOccurrence;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isComputed() {
		return this.computed;
	}

	public void setComputed(boolean computed) {
		this.computed = computed;
	}

}
