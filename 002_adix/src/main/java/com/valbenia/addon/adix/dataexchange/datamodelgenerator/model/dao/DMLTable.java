package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao;

import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Classical version of the tables.
 *
 */
public final class DMLTable extends DMLNode {

	/**
	 * The list keeps insertion order, and equals compares it as a list. The same keys added in a
	 * different order make two tables unequal.
	 */
	private final List<Path> pks = new ArrayList<Path>();

	/**
	 * Create a new instance of class.
	 *
	 * @param name
	 *            the name of table.
	 * @param xsdName
	 *            the name of the table in XSD file.
	 * @param label
	 *            the label and description of the table.
	 * @param groupPath
	 *            the path of group.
	 * @param order
	 *            the order of the table.
	 */
	public DMLTable(final String name, final String xsdName, final LabelDescription label, final Path groupPath, final int order) {
		super(name, xsdName, label, groupPath, order);
	}

	/**
	 * 
	 * @return the paths of primary keys.
	 */
	public List<Path> getPKs() {
		// This returns the live list, not a copy. Changes made by the caller change this table and
		// its equality.
		return this.pks;
	}

	/**
	 * Add a new primary key of table.
	 * 
	 * @param field
	 *            the field to be considered.
	 */
	public void addPK(final DMLField field) {
		// Fields that are not primary keys are skipped. Duplicates are not checked, so adding one
		// field twice records its path twice.
		if (field.isPrimaryKey()) {
			this.addPK(field.getFullPath());
		}
	}

	private void addPK(final Path pk) {
		this.pks.add(pk);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + (this.pks == null ? 0 : this.pks.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		if (!this.getClass().isInstance(obj)) {
			return false;
		}
		
		final DMLTable other = (DMLTable) obj;
		if (this.pks.isEmpty()) {
			if (!other.getPKs().isEmpty()) {
				return false;
			}
		} else if (!this.pks.equals(other.getPKs())) {
			return false;
		}
		
		return true;
	}

}
