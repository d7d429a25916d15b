/*
 * Describes one field of an XML table, keyed by its XML path, with an optional name, label, index
 * and field attribute. Every constructor chains to the path-and-attribute constructor, which
 * validates the path and computes the hash once. The other constructors then fill in the name,
 * label and index. The path is final and the hash is cached from it, so equality and hashing stay
 * stable while name, label, index and attribute change.
 */
package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;

/**
 * A field of an XML table, identified by its XML path.
 * 
 * The XML path is mandatory, unless the field attribute is
 * NO_SOURCE_FIELD. Equality and hash code are based on the XML path only.
 */
public final class XMLField implements Field {

	private String name;

	private String label;

	private final String xmlPath;

	/**
	 * Stays 0 when a constructor without an index is used.
	 */
	private int index;

	private FieldAttribute fieldAttribute;

	/**
	 * Cached at construction because it depends only on the final xmlPath.
	 */
	private final int hashCode;

	// ############# CONSTRUCTORS #############

	public XMLField(final String xmlPath)
			throws DataExchangeException {
		this(xmlPath, (FieldAttribute) null);
	}

	public XMLField(
		final String xmlPath,
		final FieldAttribute fieldAttribute)
			throws DataExchangeException {
		super();
		this.fieldAttribute = fieldAttribute;
		// Only NO_SOURCE_FIELD allows a missing path; a null attribute counts as any other
		// attribute. For example, new XMLField(null, NO_SOURCE_FIELD) succeeds, but new
		// XMLField("") throws.
		if (FieldAttribute.NO_SOURCE_FIELD != this.fieldAttribute
				&& (xmlPath == null || AddonStringUtils.isEmpty(xmlPath))) {
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidXMLFieldPath());
		}
		this.xmlPath = xmlPath;
		// Must run after xmlPath is assigned, or the hash would be computed from a null path.
		this.hashCode = computeHashCode();
	}
	
	public XMLField(
		final String xmlPath,
		final String name,
		final String label)
			throws DataExchangeException {
		this(xmlPath, (FieldAttribute) null);
		this.name = name;
		// An empty label falls back to the name: name "id" with label "" gives label "id".
		this.label = AddonStringUtils.isEmpty(label) ? name : label;
	}

	public XMLField(
		final String xmlPath,
		final String name,
		final String label,
		final FieldAttribute fieldAttribute)
			throws DataExchangeException {
		this(xmlPath, fieldAttribute);
		this.name = name;
		this.label = AddonStringUtils.isEmpty(label) ? name : label;
	}

	public XMLField(
		final String xmlPath,
		final String name,
		final String label,
		final int index)
			throws DataExchangeException {
		this(xmlPath, (FieldAttribute) null);
		this.name = name;
		this.label = AddonStringUtils.isEmpty(label) ? name : label;
		this.index = index;
	}

	public XMLField(
		final String xmlPath,
		final String name,
		final String label,
		final int index,
		final FieldAttribute fieldAttribute)
			throws DataExchangeException {
		this(xmlPath, fieldAttribute);
		this.name = name;
		this.label = AddonStringUtils.isEmpty(label) ? name : label;
		this.index = index;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	@Override
	public String getLabel() {
		return label;
	}

	public void setLabel(final String label) {
		this.label = label;
	}

	public String getXMLPath() {
		return xmlPath;
	}

	@Override
	public int getIndex() {
		return index;
	}

	protected void setIndex(final int index) {
		this.index = index;
	}

	@Override
	public int hashCode() {
		return hashCode;
	}

	private int computeHashCode() {
		final int prime = 31;
		int result = 1;
		// A null path contributes 0, so every field without a path hashes to 31*1+0 = 31.
		result = prime * result + ((this.xmlPath == null) ? 0 : this.xmlPath.hashCode());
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
		XMLField other = (XMLField) obj;
		// Two fields with null paths are equal whatever their names, labels or attributes.
		if (this.xmlPath == null) {
			if (other.xmlPath != null) {
				return false;
			}
		} else if (!this.xmlPath.equals(other.xmlPath)) {
			return false;
		}
		return true;
	}

	public final FieldAttribute getFieldAttribute() {
		return fieldAttribute;
	}

	protected final void setFieldAttribute(
		final FieldAttribute fieldAttribute) {
		this.fieldAttribute = fieldAttribute;
	}
}
