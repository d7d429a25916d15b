/*
 * A mutable bean holding the key, label and description of one found object, where equality and
 * hash both use all three values. The no-argument constructor leaves all three null until the
 * setters fill them.
 */
package com.valbenia.addon.tese.model;

import java.util.Objects;

/**
 * Key, label and description of one object shown by the search screen (dataspace, dataset,
 * table, record or field). Two objects are equal when all three are equal.
 */
public class DataObject {

	private String key;

	private String label;

	private String description;

	public DataObject(final String key, final String label, final String description) {
		this.key = key;
		this.label = label;
		this.description = description;
	}

	public DataObject() {
	}

	public String getKey() {
		return this.key;
	}

	public void setKey(final String key) {
		this.key = key;
	}

	public String getLabel() {
		return this.label;
	}

	public void setLabel(final String label) {
		this.label = label;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == null)
			return false;
		// isInstance accepts subclasses, so a FieldData can equal a DataObject with the same three
		// values; nulls are compared through Objects.equals.
		if (DataObject.class.isInstance(obj)) {
			final DataObject bean = (DataObject) obj;
			return Objects.equals(this.key, bean.key) && Objects.equals(this.label, bean.label)
					&& Objects.equals(this.description, bean.description);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, so equal objects hash alike.
		return Objects.hash(this.key, this.label, this.description);
	}

}
