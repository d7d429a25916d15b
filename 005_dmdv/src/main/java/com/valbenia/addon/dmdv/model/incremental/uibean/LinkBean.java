/*
 * Holds one link between two RecordBeans, with its weight and association type as strings, through
 * getters, setters and a four-argument constructor. The records are held by reference. Because
 * RecordBean equality follows its key, two links compare by their records' keys and not by the
 * records' other fields.
 */
package com.valbenia.addon.dmdv.model.incremental.uibean;

/**
 * A link of the incremental graph: its two records, its weight and its association type. Two
 * links are equal when all four are.
 */
public final class LinkBean {

	private RecordBean fromRecord;

	private RecordBean toRecord;

	/**
	 * The weight is text, so "1" and "1.0" count as different links.
	 */
	private String weight;

	private String associationType;

	public LinkBean() {
		super();
	}

	public LinkBean(final RecordBean argFromRecord, final RecordBean argToRecord, final String argWeight,
			final String argAssociationType) {
		fromRecord = argFromRecord;
		toRecord = argToRecord;
		weight = argWeight;
		associationType = argAssociationType;
	}

	public RecordBean getFromRecord() {
		return fromRecord;
	}

	public void setFromRecord(final RecordBean argFromRecord) {
		fromRecord = argFromRecord;
	}

	public RecordBean getToRecord() {
		return toRecord;
	}

	public void setToRecord(final RecordBean argToRecord) {
		toRecord = argToRecord;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(final String argWeight) {
		weight = argWeight;
	}

	public String getAssociationType() {
		return associationType;
	}

	public void setAssociationType(final String argAssociationType) {
		associationType = argAssociationType;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds each field in with the multiplier 31 in the order from, to, weight, type, null
		// counting as 0, matching the four-way test in equals.
		result = prime * result + (fromRecord == null ? 0 : fromRecord.hashCode());
		result = prime * result + (toRecord == null ? 0 : toRecord.hashCode());
		result = prime * result + (weight == null ? 0 : weight.hashCode());
		result = prime * result + (associationType == null ? 0 : associationType.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		final LinkBean other = (LinkBean) obj;
		// Direction matters: a link from A to B is not equal to one from B to A with the same
		// weight and type.
		return (fromRecord == null ? other.fromRecord == null : fromRecord.equals(other.fromRecord))
				&& (toRecord == null ? other.toRecord == null : toRecord.equals(other.toRecord))
				&& (weight == null ? other.weight == null : weight.equals(other.weight))
				&& (associationType == null ? other.associationType == null
						: associationType.equals(other.associationType));
	}
}
