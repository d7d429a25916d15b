/*
 * Answers questions about links between applications and object classes. Each method maps
 * foreign-key column paths to expected values and passes them to the shared base reader's getBean,
 * getBeans or getPrimaryKeys. It returns a single bean, a set of beans, a set of primary keys, or
 * a boolean derived from these.
 */
package com.valbenia.addon.adix.core.cache.application;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class DEXApplicationObjectClassTableReader extends DEXCommonTableReader<ApplicationObjectClassBean> {

	public DEXApplicationObjectClassTableReader(AdaptationTable table) {
		super(table);
	}

	/**
	 * True when getBean finds a link row for this exact application and object class.
	 */
	public boolean isExist(String application, String objectClass) {
		final Map<Path, Object> predicates = new LinkedHashMap<>();
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass, objectClass);
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication, application);

		final ApplicationObjectClassBean record = getBean(getTable(), predicates);

		return record != null;
	}

	/**
	 * Empty inputs give false before any query. One link row for the object class gives true only
	 * when it belongs to a different application; two or more give true without checking their
	 * applications. Example: object class X linked only to A returns false for A and true for B,
	 * and linked to both A and B it returns true for either.
	 */
	public boolean existedOtherApplicationsContainsSameObjectClass(String application, String objectClass) {
		if (AddonStringUtils.isEmpty(application) || AddonStringUtils.isEmpty(objectClass)) {
			return false;
		}
		final Map<Path, Object> predicates = new LinkedHashMap<>();
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass, objectClass);

		final Set<ApplicationObjectClassBean> records = getBeans(getTable(), predicates);

		if (records == null || records.isEmpty()) {
			return false;
		}

		final int size = records.size();

		if (size == 1) {
			final ApplicationObjectClassBean record = records.iterator().next();
			final String recordApplication = record.getFkApplication();
			return !application.equals(recordApplication);
		}
		return true;
	}

	public Collection<ApplicationObjectClassBean> getBeansByObjectClass(String fkObjectClass) {
		final Map<Path, Object> predicates = new HashMap<>();
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass, fkObjectClass);

		return getBeans(getTable(), predicates);
	}

	public Set<ApplicationObjectClassBean> getBeansByApplication(String fkApplication) {
		final Map<Path, Object> predicates = new HashMap<>();
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication, fkApplication);

		return getBeans(getTable(), predicates);
	}

	/**
	 * The whole object-class set goes in as one predicate value, and only primary keys come back,
	 * not beans.
	 */
	public Set<PrimaryKey> getPrimaryKeysByApplicationAndObjectClasses(String fkApplication, Set<String> objectClasses) {
		final Map<Path, Object> predicates = new LinkedHashMap<>();
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication, fkApplication);
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass, objectClasses);

		return getPrimaryKeys(getTable(), predicates);
	}

	/**
	 * Takes the object class first and the application second, the reverse of isExist's order; the
	 * predicates are built the same either way.
	 */
	public ApplicationObjectClassBean getBeanByApplicationAndObjectClass(String fkObjectClass, String fkApplication) {
		final Map<Path, Object> predicates = new LinkedHashMap<>();
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication, fkApplication);
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass, fkObjectClass);

		return getBean(getTable(), predicates);
	}
}
