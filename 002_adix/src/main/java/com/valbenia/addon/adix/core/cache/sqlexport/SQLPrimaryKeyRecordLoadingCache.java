/*
 * Answers whether a primary-key record already exists in the target SQL table, caching each answer
 * as an Optional<Boolean>. The constructor reads the column metadata, builds a base SELECT over
 * the primary-key columns, creates the loading cache and, for large imports in certain modes,
 * preloads every existing key row as TRUE. On a cache miss the loader calls search, which adds a
 * parameterized WHERE clause built from the probe's non-null key values, reads the first matching
 * row and compares it with the probe. The preload and search paths both convert values through
 * convertData, so their records are built the same way.
 */
package com.valbenia.addon.adix.core.cache.sqlexport;

import com.onwbp.com.google.common.cache.CacheBuilder;
import com.onwbp.com.google.common.cache.CacheLoader;
import com.onwbp.com.google.common.cache.LoadingCache;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.common.SQLRecord;
import com.valbenia.addon.adix.dataexchange.common.MappingEntry;
import com.valbenia.addon.adix.dataexchange.common.ValidationDataUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.SQLConnectionUtils;
import com.valbenia.addon.adix.dataexchange.service.exports.exportsql.ExportSQLColumnData;
import com.valbenia.addon.adix.dataexchange.service.exports.exportsql.ExportSQLExecuteContext;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.utils.AddonStringUtils;

import java.sql.Clob;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class SQLPrimaryKeyRecordLoadingCache {
	private final LoadingCache<SQLRecord, Optional<Boolean>> cache;
	private final ExportSQLExecuteContext executeContext;
	private final List<ExportSQLColumnData> exportSQLColumnData;
	/**
	 * Driver-specific timestamp classes, tested with isInstance in convertData; any of them may be
	 * null, in which case that check is skipped.
	 */
	private final Class                                      timestamp;
	private String                                           selectQueryForPrimaryKeyFields;
	private final Class                                      timestamptz;
	private final Class                                      timestampltz;
	private final boolean                                    shoundLoadPreValues;
	private final long                                       totalOfSourceRecords;

	public SQLPrimaryKeyRecordLoadingCache(ExportSQLExecuteContext executeContext, ImportMode sqlImportMode, long totalOfSourceRecords, Class timestamp,
			Class timestamptz, Class timestampltz) {
		this.executeContext = executeContext;
		this.exportSQLColumnData = this.executeContext.getAllSQLColumnMetaData();
		this.totalOfSourceRecords = totalOfSourceRecords;
		this.timestamp = timestamp;
		this.timestamptz = timestamptz;
		this.timestampltz = timestampltz;
		buildSelectQueryForPrimaryKeyFields();
		// The 4,000,000 maximum matches the row caps in initialize and setMaxRowsForStatement, so
		// a full preload fits without eviction. The select query must already be built here,
		// because the preload below runs it.
		this.cache = CacheBuilder.newBuilder().maximumSize(4000000L).recordStats().build(getCacheLoader());
		// Must be assigned before loadCachedPreValues, which reads this flag.
		this.shoundLoadPreValues = shouldPreValuesLoaded(sqlImportMode);
		loadCachedPreValues(this.cache);
	}

	private CacheLoader<SQLRecord, Optional<Boolean>> getCacheLoader() {
		return new CacheLoader<SQLRecord, Optional<Boolean>>() {
			@Override
			public Optional<Boolean> load(SQLRecord primaryKeyRecord) throws Exception {
				// A Guava CacheLoader may not return null, so a null result from search is wrapped
				// as Optional.empty() and cached like any other answer.
				return Optional.ofNullable(search(primaryKeyRecord));
			}

			@Override
			public Map<SQLRecord, Optional<Boolean>> loadAll(Iterable<? extends SQLRecord> keys) throws Exception {
				// The superclass loadAll throws UnsupportedLoadingOperationException, which makes
				// getAll fall back to calling load once per key.
				return super.loadAll(keys);
			}
		};
	}

	// Returns null when the record carries no primary key values to look up
	private Boolean search(SQLRecord primaryKeyRecord) throws DataExchangeException, SQLException {
		if (primaryKeyRecord == null ||
				primaryKeyRecord.getSQLValues() == null ||
				primaryKeyRecord.getSQLValues().isEmpty()) {
			return null;
		}

		ResultSet resultset = null;
		PreparedStatement preparedStatement = null;

		try {
			preparedStatement = createPreparedStatement(primaryKeyRecord);
			setFetchSizeForStatement(preparedStatement);
			resultset = preparedStatement.executeQuery();

			// Only the first returned row is examined, even if the WHERE clause matches several.
			if (resultset.next()) {
				// The rebuilt record takes the probe's index. It is filled only with primary-key
				// columns, converted the same way as in initialize.
				SQLRecord record = new SQLRecord(primaryKeyRecord.getIndex());

				for (ExportSQLColumnData pkSQLColumnData : exportSQLColumnData) {
					if (pkSQLColumnData != null &&
							pkSQLColumnData.isPkColumn() &&
							pkSQLColumnData.getSQLColumn() != null &&
							!AddonStringUtils.isEmpty(pkSQLColumnData.getSQLColumn().getName())) {
						Object sqlValue = convertData(resultset, pkSQLColumnData.getSQLColumn(), pkSQLColumnData.getType());
						record.add(pkSQLColumnData.getSQLColumn(), sqlValue);
					}
				}

				// TRUE only when SQLRecord.equals judges the converted row equal to the probe.
				// Otherwise FALSE.
				return primaryKeyRecord.equals(record);
			}

			// No matching row means the key is absent, and FALSE is cached for it.
			return Boolean.FALSE;
		} finally {
			SQLConnectionUtils.getInstance().closeResultSet(resultset);
			SQLConnectionUtils.getInstance().closeStatement(preparedStatement);
		}
	}

	/**
	 * Failures are logged and not rethrown. The cache then stays empty and every lookup goes
	 * through search.
	 */
	private void loadCachedPreValues(LoadingCache<SQLRecord, Optional<Boolean>> targetCache) {
		if (shoundLoadPreValues) {
			try {
				targetCache.asMap().putAll(initialize());
			} catch (final DataExchangeException ex) {
				AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
			} catch (final SQLException ex) {
				AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			}
		}
	}

	/**
	 * Preloading is worthwhile only for large inputs. For example, in UPDATE_ONLY mode 1000 source
	 * records gives false and 1001 gives true. Any mode other than the three listed always gives
	 * false.
	 */
	private boolean shouldPreValuesLoaded(ImportMode sqlImportMode) {
		return (ImportMode.UPDATE_AND_INSERT.equals(sqlImportMode) ||
				ImportMode.UPDATE_ONLY.equals(sqlImportMode) ||
				ImportMode.INSERT_ONLY.equals(sqlImportMode)) &&
				totalOfSourceRecords > 1000L;
	}

	/**
	 * Runs the unfiltered primary-key query and maps each row to TRUE. The records are indexed 0,
	 * 1, 2, … in row order.
	 */
	public Map<SQLRecord, Optional<Boolean>> initialize() throws DataExchangeException, SQLException {
		Map<SQLRecord, Optional<Boolean>> sqlRecords = new HashMap<>();
		ResultSet resultset = null;
		PreparedStatement preparedStatement = null;
		int index = 0;

		try {
			preparedStatement = executeContext.getConnection().prepareStatement(selectQueryForPrimaryKeyFields);
			setMaxRowsForStatement(preparedStatement);
			setFetchSizeForStatement(preparedStatement);
			resultset = preparedStatement.executeQuery();

			// This guard caps the preload at 4,000,000 rows even when setMaxRows failed and was
			// only logged.
			while (resultset.next() && index < 4000000) {
				SQLRecord record = new SQLRecord(index);

				for (ExportSQLColumnData pkSQLColumnData : exportSQLColumnData) {
					if (pkSQLColumnData != null &&
							pkSQLColumnData.isPkColumn() &&
							pkSQLColumnData.getSQLColumn() != null &&
							!AddonStringUtils.isEmpty(pkSQLColumnData.getSQLColumn().getName())) {
						Object sqlValue = convertData(resultset, pkSQLColumnData.getSQLColumn(), pkSQLColumnData.getType());
						record.add(pkSQLColumnData.getSQLColumn(), sqlValue);
					}
				}

				sqlRecords.put(record, Optional.ofNullable(Boolean.TRUE));

				index++;
			}
		} finally {
			SQLConnectionUtils.getInstance().closeResultSet(resultset);
			SQLConnectionUtils.getInstance().closeStatement(preparedStatement);
		}

		return sqlRecords;
	}

	/**
	 * A failure here is only logged. The loop guard in initialize still enforces the same cap.
	 */
	private void setMaxRowsForStatement(PreparedStatement preparedStatement) {
		try {
			preparedStatement.setMaxRows(4000000);
		} catch (final SQLException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
		}
	}

	/**
	 * A fetch size of 2000 asks the driver to pull rows in batches of that size. A failure is
	 * logged and the driver default stays in effect.
	 */
	private void setFetchSizeForStatement(PreparedStatement preparedStatement) {
		try {
			preparedStatement.setFetchSize(2000);
		} catch (final SQLException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
		}
	}

	/**
	 * Normalizes a column value so that preloaded and searched records hold comparable objects.
	 * PostgreSQL bit columns are read as strings. Values of the supplied timestamp classes are
	 * re-read as java.sql.Timestamp. Clob and NClob values are turned into strings. The result
	 * then passes through validateSQLDataType for the column's declared data type.
	 */
	private Object convertData(ResultSet resultSet, SQLField pkColumn, int sqlDataType) throws SQLException, DataExchangeException {
		Object sqlValue = null;

		if (SQLConnectionUtils.getInstance().isPostgresBitDataType(executeContext.getSqlDBType(), pkColumn)) {
			sqlValue = resultSet.getString(pkColumn.getName());
		} else {
			sqlValue = resultSet.getObject(pkColumn.getName());
		}

		if ((timestamp != null && timestamp.isInstance(sqlValue)) ||
				(timestamptz != null && timestamptz.isInstance(sqlValue)) ||
				(timestampltz != null && timestampltz.isInstance(sqlValue))) {
			sqlValue = resultSet.getTimestamp(pkColumn.getName());
		} else if (Clob.class.isInstance(sqlValue)) {
			sqlValue = ValidationDataUtils.getInstance().convertClobToString((Clob) sqlValue);
		} else if (NClob.class.isInstance(sqlValue)) {
			sqlValue = ValidationDataUtils.getInstance().convertClobToString((NClob) sqlValue);
		}

		final Object data = ValidationDataUtils.getInstance().validateSQLDataType(executeContext.getConnection(), sqlValue,
				pkColumn.getDataType(), executeContext.isPostgres());

		return data;
	}

	public Class getTimestamp() {
		return timestamp;
	}

	public Class getTimestamptz() {
		return timestamptz;
	}

	public Class getTimestampltz() {
		return timestampltz;
	}

	public LoadingCache<SQLRecord, Optional<Boolean>> getCache() {
		return cache;
	}

	private PreparedStatement createPreparedStatement(SQLRecord primaryKeyRecord) throws SQLException {
		// Without column metadata there are no conditions to bind, so the base query runs with no
		// WHERE clause.
		if (exportSQLColumnData == null ||
				exportSQLColumnData.isEmpty()) {
			return executeContext.getConnection().prepareStatement(selectQueryForPrimaryKeyFields);
		}

		final Map<Integer, MappingEntry<ExportSQLColumnData, Object>> conditionPKSQLFieldsByParameterIndex = new HashMap<>();

		final String selectQueryForPrimaryKeyFieldsWithConditions = buildSelectQueryWithConditionForPrimaryKeyFields(selectQueryForPrimaryKeyFields,
				exportSQLColumnData, primaryKeyRecord, conditionPKSQLFieldsByParameterIndex);

		final PreparedStatement preparedStatement = executeContext.getConnection().prepareStatement(selectQueryForPrimaryKeyFieldsWithConditions);

		// The map keys are the 1-based placeholder positions assigned by
		// buildSelectQueryWithConditionForPrimaryKeyFields, so each value is bound to its own "?".
		for (Map.Entry<Integer, MappingEntry<ExportSQLColumnData, Object>> indexByField : conditionPKSQLFieldsByParameterIndex.entrySet()) {
			Integer conditionIndex = indexByField.getKey();
			MappingEntry<ExportSQLColumnData, Object> sqlColumnByValue = indexByField.getValue();
			ExportSQLColumnData sqlColumnData = sqlColumnByValue.getKey();
			Object pkValue = sqlColumnByValue.getValue();
			int sqlDataTypeValue = sqlColumnData.getType();

			try {
				if (SQLConnectionUtils.getInstance().isPostgresBitDataType(executeContext.getSqlDBType(), sqlColumnData.getSQLColumn())) {
					// Bit values are bound as text to match the ::bit(n) cast in the query. An
					// empty string is bound as null.
					String bitValue = (pkValue != null && !AddonStringUtils.isEmpty(pkValue.toString())) ? pkValue.toString() : null;
					preparedStatement.setObject(conditionIndex, bitValue);
				} else {
					// The JDBC type from the column metadata is passed so the driver converts the
					// value to the column's type.
					preparedStatement.setObject(conditionIndex, pkValue, sqlDataTypeValue);
				}
			} catch (Exception ex) {
				AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
				preparedStatement.setObject(conditionIndex, pkValue);
			}
		}

		return preparedStatement;
	}

	/**
	 * The select list is the case-sensitive names of the primary-key columns, or " * " when none
	 * are flagged. A freshly constructed TableFilter is passed to createSQLStatement.
	 */
	private void buildSelectQueryForPrimaryKeyFields() {
		final Set<SQLField> pkSQLFields = getPKSQLFields(exportSQLColumnData);
		String selectPKQueryPart = " * ";

		if (!pkSQLFields.isEmpty()) {
			selectPKQueryPart = SQLConnectionUtils.getInstance().buildCaseSensitiveSQLFieldNames(pkSQLFields);
		}

		final TableFilter tableFilter = new TableFilter();
		selectQueryForPrimaryKeyFields = SQLConnectionUtils.getInstance().createSQLStatement(selectPKQueryPart, executeContext.getSqlTable(), tableFilter);
	}

	private Set<SQLField> getPKSQLFields(List<ExportSQLColumnData> sqlColumnData) {
		// LinkedHashSet keeps the metadata's column order and drops repeated fields.
		final Set<SQLField> sqlFields = new LinkedHashSet<>();

		if (sqlColumnData == null || sqlColumnData.isEmpty()) {
			return sqlFields;
		}

		for (ExportSQLColumnData columnData : sqlColumnData) {
			if (columnData != null && columnData.isPkColumn()) {
				sqlFields.add(columnData.getSQLColumn());
			}
		}

		return sqlFields;
	}

	/**
	 * Appends "col = ?" joined by AND for each named primary-key column whose value in the record
	 * is non-null, and records each placeholder in conditionSQLFields. For example, with keys A=5
	 * and B=null the result is "<base> WHERE A = ?" and the map is {1 → (A, 5)}.
	 */
	private String buildSelectQueryWithConditionForPrimaryKeyFields(String baseSelectQuery, List<ExportSQLColumnData> sqlColumnData, SQLRecord sqlRecord,
			Map<Integer, MappingEntry<ExportSQLColumnData, Object>> conditionSQLFields) {
		int index = 0;
		final StringBuilder conditionBuilder = new StringBuilder();

		for (ExportSQLColumnData columnData : sqlColumnData) {
			if (columnData != null &&
					columnData.isPkColumn() &&
					columnData.getSQLColumn() != null &&
					!AddonStringUtils.isEmpty(columnData.getSQLColumn().getName())) {
				final Object pkValue = sqlRecord.getValue(columnData.getSQLColumn());
				if (pkValue == null) {
					// A null key value adds no condition, so that column is left unconstrained.
					continue;
				}
				if (index > 0) {
					conditionBuilder.append(" AND ");
				}

				conditionBuilder
						.append(SQLConnectionUtils.getInstance().buildCaseSensitiveSQLFieldName(columnData.getSQLColumn().getName()))
						.append(" = ").append("?");

				if (SQLConnectionUtils.getInstance().isPostgresBitDataType(executeContext.getSqlDBType(), columnData.getSQLColumn())) {
					// Casts the bound text to a bit string of the column's declared length, for
					// example ::bit(8).
					conditionBuilder.append("::bit").append("(").append(columnData.getLength())
							.append(")");
				}

				// Incrementing before the put makes the first placeholder key 1, matching JDBC's
				// 1-based parameter numbering.
				index++;

				conditionSQLFields.put(index, new MappingEntry<>(columnData, pkValue));
			}
		}

		// If every key value was null, the base query is returned unfiltered.
		if (conditionSQLFields.isEmpty()) {
			return baseSelectQuery;
		}

		final StringBuilder queryBuilder = new StringBuilder();

		queryBuilder
				.append(baseSelectQuery).append(" WHERE ")
				.append(conditionBuilder.toString());

		return queryBuilder.toString();
	}
}
