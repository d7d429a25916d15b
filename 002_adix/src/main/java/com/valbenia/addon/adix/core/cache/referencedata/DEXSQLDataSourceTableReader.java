/*
 * Looks up SQL data source records in the table held by the inherited reader and wraps each match
 * in a DEXSQLDataSourceBean. Single records are found either by formatted primary key or by a
 * predicate map on the _EbxDataModel field, optionally with the _Name field, which is passed to
 * the inherited getBean or getBeans. The schema-location lookup chains two publication-name
 * lookups, and the duplicate check scans every record matching a data-model and name pair.
 */
package com.valbenia.addon.adix.core.cache.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class DEXSQLDataSourceTableReader extends DEXCommonTableReader<DEXSQLDataSourceBean> {

	public DEXSQLDataSourceTableReader(AdaptationTable table) {
		super(table);
	}

	/**
	 * A missing record maps to null, so getSQLDataSourceByPK returns null when no record has the
	 * given key.
	 */
	private DEXSQLDataSourceBean getDEXSQLDataSource(Adaptation record) {
		if (record == null)
			return null;
		return new DEXSQLDataSourceBean(record);
	}

	public DEXSQLDataSourceBean getSQLDataSourceByPK(String pkSQLDatasource) {
		Adaptation record = getRecordByFormattedPrimaryKey(getTable(), pkSQLDatasource);
		return getDEXSQLDataSource(record);
	}

	public DEXSQLDataSourceBean getSQLDataSourceByPublicationName(String publicationName) {

		Map<Path, Object> predicates = new HashMap<>();
		predicates.put(DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._EbxDataModel,
				publicationName);

		return getBean(getTable(), predicates);
	}

	/**
	 * The formatted schema location is tried first as the _EbxDataModel value, and the unique name
	 * from AddonSchemaUtils is tried only when that finds nothing. The second result is returned
	 * as it comes, so the method yields null when neither form matches. schemaLocation must not be
	 * null, since format() is called on it.
	 */
	public DEXSQLDataSourceBean getSQLDataSourceBySchemaLocation(SchemaLocation schemaLocation) {
		// -- find by schema location
		DEXSQLDataSourceBean bean = getSQLDataSourceByPublicationName(schemaLocation.format());
		if (bean == null) {
			// -- find by schema location unique name
			String schemaLocationUniqueName = AddonSchemaUtils.getSchemaLocationUniqueName(schemaLocation);
			return getSQLDataSourceByPublicationName(schemaLocationUniqueName);
		}
		return bean;
	}

	public Set<DEXSQLDataSourceBean> getSQLDataSourcesByPublicationName(String publicationName) {
		Map<Path, Object> predicates = new HashMap<>();
		predicates.put(DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._EbxDataModel,
				publicationName);

		return getBeans(getTable(), predicates);
	}

	/**
	 * The second argument is matched against the _Name field, not against the primary key,
	 * together with the publication name in _EbxDataModel.
	 */
	public DEXSQLDataSourceBean getSQLDataSourceHasSameNameAndSchemaLocation(String publicationName,
			String pkSQLDatasource) {
		Map<Path, Object> predicates = new HashMap<>();
		predicates.put(DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._EbxDataModel,
				publicationName);
		predicates.put(DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Name, pkSQLDatasource);

		return getBean(getTable(), predicates);
	}

	/**
	 * Returns true as soon as a record with the same data model and name has a UUID other than
	 * uuid, so a record never clashes with itself. For example, records with UUIDs A and B sharing
	 * the pair give true for uuid A, while a lone record A gives false. No match also gives false.
	 */
	public boolean isExistedSQLDataSourceHasSameNameAndSchemaLocation(String uuid, String publicationName,
			String sqlDatasourceName) {
		Map<Path, Object> predicates = new HashMap<>();
		predicates.put(DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._EbxDataModel,
				publicationName);
		predicates.put(DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Name,
				sqlDatasourceName);

		Set<DEXSQLDataSourceBean> beans = getBeans(getTable(), predicates);
		for (DEXSQLDataSourceBean bean : beans) {
			if (!bean.getUuid().equals(uuid)) {
				return true;
			}
		}
		return false;
	}

}
