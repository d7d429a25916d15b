/*
 * Queries the link table between object classes and properties with predicate maps on its
 * _FKProperty and _FKObjectClass fields. Lookups go from a property to its object classes, from an
 * object class to its link beans, or through both keys for a single link. The set results are
 * returned as unmodifiable views.
 */
package com.valbenia.addon.adix.core.cache.semanticmodel;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class DEXObjectClassPropertyTableReader
		extends DEXCommonTableReader<DEXObjectClassPropertyBean> {

	public DEXObjectClassPropertyTableReader(AdaptationTable table) {
		super(table);
	}

	/**
	 * Collects the object-class key of each link that names the property, and the HashSet folds
	 * duplicates, so two links to the same class give one entry. A null or empty query result
	 * returns the shared empty set.
	 */
	public Set<String> getObjectClasses(String property) {
		Map<Path, Object> predicates = new HashMap<>();
		predicates.put(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKProperty,
				property);

		Set<DEXObjectClassPropertyBean> records = getBeans(this.getTable(), predicates);
		if (records == null || records.isEmpty()) {
			return Collections.emptySet();
		}

		Set<String> objectClasses = new HashSet<>();
		for (DEXObjectClassPropertyBean record : records) {
			String objectClass = record.getFkObjectClass();
			objectClasses.add(objectClass);
		}

		return Collections.unmodifiableSet(objectClasses);
	}

	/**
	 * Delegates to getPrimaryKey with both codes and reports a link whenever a bean comes back.
	 */
	public boolean existedObjectClassProperty(String objectClassCode, String propertyCode) {
		DEXObjectClassPropertyBean record = getPrimaryKey(objectClassCode, propertyCode);

		return record != null;
	}

	/**
	 * The matching beans are wrapped read-only, so callers cannot add to or remove from the set.
	 */
	public Set<DEXObjectClassPropertyBean> getProperties(String objectClass) {
		Map<Path, Object> predicates = new HashMap<>();
		predicates.put(
				DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass,
				objectClass);

		Set<DEXObjectClassPropertyBean> records = getBeans(this.getTable(), predicates);

		return Collections.unmodifiableSet(records);
	}

	/**
	 * Despite its name, this returns the link bean matching both foreign keys, and
	 * existedObjectClassProperty treats a null result as meaning no link exists.
	 */
	public DEXObjectClassPropertyBean getPrimaryKey(String objectClass, String property) {
		Map<Path, Object> predicates = new HashMap<>();
		predicates.put(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKProperty,
				property);
		predicates.put(
				DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass,
				objectClass);

		return getBean(getTable(), predicates);
	}
}
