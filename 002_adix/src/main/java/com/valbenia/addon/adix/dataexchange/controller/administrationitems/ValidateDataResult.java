package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dataexchange.DataResult;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects the primary keys found during validation, one set per element type.
 */
public final class ValidateDataResult extends DataResult {
	
	// Primary keys of each structural element, kept in a separate set per element type.
	private final Set<PrimaryKey> objectClasses;
	private final Set<PrimaryKey> properties;
	private final Set<PrimaryKey> tables;
	private final Set<PrimaryKey> fields;
	
	public ValidateDataResult() {
		super();
		objectClasses = new HashSet<PrimaryKey>();
		properties = new HashSet<PrimaryKey>();
		tables = new HashSet<PrimaryKey>();
		fields = new HashSet<PrimaryKey>();
	}
	
	// Methods to add ObjectClasses, Properties, Tables and Fields in the sets; null keys are ignored.
	public void addObjectClass(PrimaryKey primaryKey) {
		// Null keys are dropped, so every set holds only non-null keys.
		if (primaryKey == null) return;
		objectClasses.add(primaryKey);
	}
	public void addProperty(PrimaryKey primaryKey) {
		if (primaryKey == null) return;
		properties.add(primaryKey);
	}
	public void addTable(PrimaryKey primaryKey) {
		if (primaryKey == null) return;
		tables.add(primaryKey);
	}
	public void addField(PrimaryKey primaryKey) {
		if (primaryKey == null) return;
		fields.add(primaryKey);
	}
	
	// Getters for each set
	public Set<PrimaryKey> getObjectClasses() {
		// Each getter returns the live set; changes made through it alter this result.
		return objectClasses;
	}
	public Set<PrimaryKey> getProperties() {
		return properties;
	}
	public Set<PrimaryKey> getTables() {
		return tables;
	}
	public Set<PrimaryKey> getFields() {
		return fields;
	}
	
	
}
