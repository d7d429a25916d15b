/*
 * Answers lookups against the application-by-type table through the shared common reader. Each
 * public method builds a map from column path to expected value and passes it, with the table, to
 * getBean, getBeans or getFormattedPrimaryKeys. It then turns what comes back into a boolean, a
 * single bean or a list. Methods returning a boolean or a list treat a null answer from the base
 * reader as no match.
 */
package com.valbenia.addon.adix.core.cache.application;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DEXApplicationByTypeTableReader extends DEXCommonTableReader<DEXApplicationByTypeBean> {

	public DEXApplicationByTypeTableReader(AdaptationTable table) {
		super(table);
	}

	/**
	 * Looks the row up by its primary key in formatted string form.
	 */
	public DEXApplicationByTypeBean getDEXApplicationByTypeBean(String pkApplicationByType) {
		return getBeanByFormattedPrimaryKey(getTable(), pkApplicationByType);
	}

	/**
	 * Returns true as soon as one row whose name is in the given set belongs to a different
	 * application or a different type. Rows that match both the given application and type are
	 * skipped. Example: asked for (A, T) with rows (A, T) and (A, U), the second row makes it
	 * true; with only (A, T) it is false. Both arguments must be non-null because equals is called
	 * on them.
	 */
	public boolean isExistedAnotherApplicationContainsSameName(String fkApplication, ApplicationType applicationType, Set<String> name) {
		final Map<Path, Object> predicates = new HashMap<>();
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationByType._Name, name);
		final Set<DEXApplicationByTypeBean> records = getBeans(getTable(), predicates);
		if (records == null || records.isEmpty()) {
			return false;
		}
		for (DEXApplicationByTypeBean record : records) {
			final String fkApplicationRecord = record.getApplication();
			final ApplicationType fkApplicationByTypeRecord = record.getApplicationType();
			if (fkApplication.equals(fkApplicationRecord) && applicationType.equals(fkApplicationByTypeRecord)) {
				continue;
			}
			return true;
		}
		return false;
	}

	/**
	 * Filters on the application and the type's getValue() string together, and returns the bean
	 * getBean picks for that pair.
	 */
	public DEXApplicationByTypeBean getDEXApplicationByTypeBean(String fkApplication, ApplicationType applicationType) {
		final Map<Path, Object> predicates = new LinkedHashMap<>();
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplication, fkApplication);
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType, applicationType.getValue());
		return getBean(getTable(), predicates);
	}

	/**
	 * True when getBean finds any row for this application, whatever its type.
	 */
	public boolean isApplicationExisted(String fkApplication) {
		final Map<Path, Object> predicates = new LinkedHashMap<>();
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplication, fkApplication);

		final DEXApplicationByTypeBean bean = getBean(getTable(), predicates);

		return bean != null;
	}

	public boolean isApplicationByTypePathExisted(String pkApplicationByTypePath) {
		final Map<Path, Object> predicates = new LinkedHashMap<>();
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath, pkApplicationByTypePath);

		final DEXApplicationByTypeBean record = getBean(getTable(), predicates);

		return record != null;
	}

	/**
	 * Counts rows whose root-path key equals the path. One row means only its own row uses the
	 * path and gives false; two or more give true.
	 */
	public boolean isApplicationByTypePathUsedAnotherApplicationByType(String applicationByTypePath) {
		final Set<String> pkApplicationByTypesByPath = getFormattedPrimaryKeys(getTable(),
				DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath, applicationByTypePath);
		if (pkApplicationByTypesByPath == null || pkApplicationByTypesByPath.isEmpty()) {
			return false;
		}
		return pkApplicationByTypesByPath.size() > 1;
	}

	/**
	 * Tries both the formatted schema location and its unique name as candidate names for the
	 * given type.
	 */
	public DEXApplicationByTypeBean getDEXApplicationByTypeBeanWithSchemaLocation(SchemaLocation schemaLocation,
			ApplicationType fkApplicationType) {
		return getDEXApplicationByTypeBeanWithNames(fkApplicationType, schemaLocation.format(),
				AddonSchemaUtils.getSchemaLocationUniqueName(schemaLocation));
	}

	private DEXApplicationByTypeBean getDEXApplicationByTypeBeanWithNames(ApplicationType applicationType,
			String... names) {
		final Map<Path, Object> predicates = new LinkedHashMap<>();
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType, applicationType.getValue());
		// The varargs are copied into a list, which is passed as one predicate value for the name
		// column.
		final List<String> nameValues = new ArrayList<>();
		for (String name : names) {
			nameValues.add(name);
		}
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationByType._Name, nameValues);
		return getBean(getTable(), predicates);
	}

	public DEXApplicationByTypeBean getDEXApplicationByTypeBeanWithName(String name, ApplicationType fkApplicationType) {
		return getDEXApplicationByTypeBeanWithNames(fkApplicationType, name);
	}

	public List<DEXApplicationByTypeBean> getAllApplicationByTypeByFkApplicationTypes(List<String> fkApplicationTypes) {
		// A null or empty list returns an immutable empty list without querying; otherwise a new
		// mutable list is built from the result set.
		if (fkApplicationTypes == null || fkApplicationTypes.isEmpty()) {
			return Collections.emptyList();
		}
		final Map<Path, Object> predicates = new HashMap<>();
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType, fkApplicationTypes);
		final Set<DEXApplicationByTypeBean> records = getBeans(getTable(), predicates);
		if (records == null) {
			return Collections.emptyList();
		}
		return new ArrayList<>(records);
	}

	public boolean isApplicationDeleted(String application, DEXApplicationByTypeBean currentApplicationByTypeBean,
			List<DEXApplicationByTypeBean> deletedApplicationByTypeBeans) {
		// With one row for the application, the answer is whether that row equals the current
		// bean; with several, it is whether every one of them is in the deleted list. Example:
		// rows k1 and k2 with only k1 deleted give false, and with both deleted give true.
		// Equality here is by primary key.
		final Set<DEXApplicationByTypeBean> beans = getBeans(getTable(),
				DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplication, application);
		if (beans == null || beans.isEmpty()) {
			return false;
		}
		int size = beans.size();
		if (size == 1) {
			// tồn tại 1 applicationByType
			return beans.contains(currentApplicationByTypeBean);
		}
		// Tồn tại nhiều applicationByType
		return deletedApplicationByTypeBeans.containsAll(beans);
	}

	public List<DEXApplicationByTypeBean> getDEXApplicationByTypeBeans(ApplicationType applicationType) {
		final Map<Path, Object> predicates = new LinkedHashMap<>();
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType, applicationType.getValue());

		final Set<DEXApplicationByTypeBean> records = getBeans(getTable(), predicates);

		if (records == null) {
			return Collections.emptyList();
		}

		return new ArrayList<>(records);
	}

	public void addDEXApplicationByTypeBeansByApplicationTypes(Set<ApplicationType> applicationTypes,
			Set<DEXApplicationByTypeBean> applicationByTypeBeans, Set<String> pkApplicationByTypes) {
		// Scans every cached bean rather than querying, and adds each bean of a wanted type and
		// its formatted primary key to the two caller-owned sets. A matching bean must have a
		// non-null primary key.
		final Set<DEXApplicationByTypeBean> allApplicationByTypeBeans = getBeans();
		for (DEXApplicationByTypeBean bean : allApplicationByTypeBeans) {
			if (bean == null) {
				continue;
			}
			if (applicationTypes.contains(bean.getApplicationType())) {
				applicationByTypeBeans.add(bean);
				pkApplicationByTypes.add(bean.getPrimaryKey().format());
			}
		}
	}
}
