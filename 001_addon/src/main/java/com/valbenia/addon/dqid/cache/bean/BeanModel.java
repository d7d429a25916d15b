/*
 * Base for beans built once from a record. The constructor hands the record to the subclass's
 * init, which must set primaryKey; equality, hashing and the formatted key all read that field
 * afterwards.
 */
package com.valbenia.addon.dqid.cache.bean;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base of every cache bean: a bean read once from a record. The constructor runs init, in which
 * each bean sets its primary key and reads its fields. Two beans of the same class with the same
 * primary key are equal.
 */
public abstract class BeanModel {

	protected PrimaryKey primaryKey;

	protected BeanModel(Adaptation record) {
		// init runs before the subclass's own field initializers, so a subclass field set in init
		// must not also have an initializer, or the initializer would overwrite the value read
		// from the record.
		this.init(record);
	}

	/**
	 * Sets the primary key and the fields of the bean from the record.
	 */
	protected abstract void init(Adaptation record);

	public PrimaryKey getPrimaryKey() {
		return this.primaryKey;
	}

	/**
	 * The primary key as formatted text, or null when the bean has none.
	 */
	public String getFormatedPk() {
		return this.primaryKey == null ? null : this.primaryKey.format();
	}

	/**
	 * The record's label in every locale of the repository.
	 */
	protected final Map<Locale, String> getRecordLabel(Adaptation record) {
		final Map<Locale, String> labels = new HashMap<Locale, String>();
		// One entry per locale the repository declares; the HashMap keeps no locale order.
		for (Locale locale : record.getHome().getRepository().getLocales()) {
			labels.put(locale, record.getLabelOrName(locale));
		}
		return labels;
	}

	@Override
	public int hashCode() {
		return (this.primaryKey == null) ? 0 : this.primaryKey.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Uses the exact class rather than instanceof, so beans of two different subclasses are
		// never equal even with the same key.
		if (obj == null || getClass() != obj.getClass())
			return false;
		BeanModel other = (BeanModel) obj;
		// Two beans of the same class that both lack a primary key count as equal.
		return (this.primaryKey == null) ? other.primaryKey == null : this.primaryKey.equals(other.primaryKey);
	}
}
