/*
 * Holds one field of a table in the node tree: DMLNode supplies the name, XSD name, label, group
 * path and order, and this class adds the FieldType and the key flag that ElementTemplates reads
 * when writing the field element.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao;

import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.FieldType;
import com.valbenia.schema.Path;

/**
 * A field of a table of the data model: a node with a type and a primary key flag.
 *
 */
public final class DMLField extends DMLNode {

	/**
	 * Fixed at construction; its getValueInXSD gives the type attribute of the field element.
	 */
	private final FieldType type;

	/**
	 * Mutable, so the key can be set after construction; it decides minOccurs and, like the type,
	 * plays no part in equals or hashCode.
	 */
	private boolean primaryKey;

	/**
	 * Create a new instance of class.
	 *
	 * @param name
	 *            the name of field.
	 * @param xsdName
	 *            the name of the field in XSD file.
	 * @param labelAndDescription
	 *            the label and description of the field.
	 * @param type
	 *            the type of the field.
	 * @param primaryKey
	 *            whether the field is part of the primary key.
	 * @param groupPath
	 *            the path of group inside the table.
	 * @param order
	 *            the order of the field.
	 */
	public DMLField(final String name, final String xsdName, final LabelDescription labelAndDescription, final FieldType type,
			final boolean primaryKey, final Path groupPath, final int order) {
		super(name, xsdName, labelAndDescription, groupPath, order);
		this.type = type;
		this.primaryKey = primaryKey;
	}

	public FieldType getType() {
		return this.type;
	}

	public boolean isPrimaryKey() {
		return this.primaryKey;
	}

	public void setPrimaryKey(final boolean primaryKey) {
		this.primaryKey = primaryKey;
	}
}
