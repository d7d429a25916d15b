/*
 * Answers lookups on the configuration dataset's reference tables by running small queries and
 * turning the matching records into patterns, uuids or connection descriptions. Every query
 * selects the record itself ("$adaptation") from one table and binds positional parameters.
 * Results go through getAdaptations, which collects each tuple's first column and closes the
 * result. Pattern lookups are keyed by mode and type, SQL data sources by code or data model, and
 * databases by name. A single shared instance, reached through getInstance, holds no mutable
 * state.
 */
package com.valbenia.addon.dint.schema.config;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dint.common.constant.DintConstants;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.schema.config.ajaxcomponent.DatabaseDatamodelConnection;
import com.valbenia.addon.dint.schema.config.ajaxcomponent.DatabaseTable;
import com.valbenia.query.Query;
import com.valbenia.query.QueryResult;
import com.valbenia.query.Tuple;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Reads the reference data of the configuration dataset: the date, time and date-time patterns
 * (those offered to the user, "EBX", and the defaults of CSV, Excel and transfer), the SQL data
 * sources of the data models and the databases they name. Nothing is cached: each call reads the
 * current records.
 */
public final class ReferenceConfigurationReader
{
	/**
	 * Created eagerly with the class, so getInstance needs no locking.
	 */
	private static final ReferenceConfigurationReader INSTANCE = new ReferenceConfigurationReader();

	/**
	 * The FROM clause of the queries uses only the last step of the table's schema path, not the
	 * full path.
	 */
	private static final String DATE_TIME_PATTERN_TABLE = DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern
			.getPathInSchema().getLastStep().format();

	private static final String SQL_DATA_SOURCE_TABLE = DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource
			.getPathInSchema().getLastStep().format();

	private static final String DATABASE_TABLE = DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource
			.getPathInSchema().getLastStep().format();

	/**
	 * Positions 0 and 1 are the mode (application type) and the type of pattern.
	 */
	private static final String PATTERNS_BY_MODE_AND_TYPE = "SELECT t.\"$adaptation\" FROM " + DATE_TIME_PATTERN_TABLE
			+ " t where t.applicationType = ? and t.Type = ?";

	/**
	 * Positions 0 to 2 are the mode, the type of pattern and the pattern.
	 */
	private static final String PATTERNS_BY_MODE_TYPE_AND_PATTERN = "SELECT t.\"$adaptation\" FROM " + DATE_TIME_PATTERN_TABLE
			+ " t where t.applicationType = ? and t.Type = ? and t.Pattern = ?";

	/**
	 * Codes and data models are matched exactly; as far as the query is concerned several records
	 * may match, and the callers below keep only the first or test for any.
	 */
	private static final String SQL_DATA_SOURCES_BY_CODE = "SELECT t.\"$adaptation\" FROM " + SQL_DATA_SOURCE_TABLE
			+ " t where t.code = ?";

	private static final String SQL_DATA_SOURCES_BY_DATA_MODEL = "SELECT t.\"$adaptation\" FROM " + SQL_DATA_SOURCE_TABLE
			+ " t where t.ebxDataModel = ?";

	/**
	 * Matches on the name column, not the code.
	 */
	private static final String DATABASES_BY_NAME = "SELECT t.\"$adaptation\" FROM " + DATABASE_TABLE
			+ " t where t.name = ?";

	/**
	 * Private, so INSTANCE is the only instance.
	 */
	private ReferenceConfigurationReader()
	{
	}

	public static ReferenceConfigurationReader getInstance()
	{
		return INSTANCE;
	}

	// Patterns offered to the user

	public List<String> getDateConfigPatterns()
	{
		// The type constant picks date, time or date-time; the mode is fixed inside
		// getConfigPatterns.
		return getConfigPatterns(DintConstants.DateTimePattern.TYPE_DATE_PATTERN);
	}

	public List<String> getTimeConfigPatterns()
	{
		return getConfigPatterns(DintConstants.DateTimePattern.TYPE_TIME_PATTERN);
	}

	public List<String> getDateTimeConfigPatterns()
	{
		return getConfigPatterns(DintConstants.DateTimePattern.TYPE_DATETIME_PATTERN);
	}

	/**
	 * Returns each matching record's pattern in the order the query yields them, or an empty list
	 * when no record matches.
	 */
	private List<String> getConfigPatterns(Integer type)
	{
		List<String> patterns = new ArrayList<>();
		// Always the EBX mode whatever the caller asks, so these lists never include the CSV,
		// Excel or transfer defaults.
		for (Adaptation record : getPatternRecords(DintConstants.DateTimePattern.MODE_EBX_PATTERN, type))
		{
			patterns.add(getPattern(record));
		}
		return patterns;
	}

	// Default patterns

	public String getDefaultCSVDatePattern()
	{
		// The default for a mode is whichever record comes first; when a mode and type have
		// several records, the rest are ignored.
		return getDefaultPattern(DintConstants.DateTimePattern.MODE_DEFAULT_CSV_PATTERN, DintConstants.DateTimePattern.TYPE_DATE_PATTERN);
	}

	public String getDefaultCSVTimePattern()
	{
		return getDefaultPattern(DintConstants.DateTimePattern.MODE_DEFAULT_CSV_PATTERN, DintConstants.DateTimePattern.TYPE_TIME_PATTERN);
	}

	public String getDefaultCSVDateTimePattern()
	{
		return getDefaultPattern(DintConstants.DateTimePattern.MODE_DEFAULT_CSV_PATTERN,
				DintConstants.DateTimePattern.TYPE_DATETIME_PATTERN);
	}

	public String getDefaultExelDatePattern()
	{
		return getDefaultPattern(DintConstants.DateTimePattern.MODE_DEFAULT_EXCEL_PATTERN, DintConstants.DateTimePattern.TYPE_DATE_PATTERN);
	}

	public String getDefaultExelTimePattern()
	{
		return getDefaultPattern(DintConstants.DateTimePattern.MODE_DEFAULT_EXCEL_PATTERN, DintConstants.DateTimePattern.TYPE_TIME_PATTERN);
	}

	public String getDefaultExelDateTimePattern()
	{
		return getDefaultPattern(DintConstants.DateTimePattern.MODE_DEFAULT_EXCEL_PATTERN,
				DintConstants.DateTimePattern.TYPE_DATETIME_PATTERN);
	}

	public String getDefaultTransferDatePattern()
	{
		return getDefaultPattern(DintConstants.DateTimePattern.MODE_DEFAULT_TRANSFER_PATTERN,
				DintConstants.DateTimePattern.TYPE_DATE_PATTERN);
	}

	public String getDefaultTransferTimePattern()
	{
		return getDefaultPattern(DintConstants.DateTimePattern.MODE_DEFAULT_TRANSFER_PATTERN,
				DintConstants.DateTimePattern.TYPE_TIME_PATTERN);
	}

	public String getDefaultTransferDateTimePattern()
	{
		return getDefaultPattern(DintConstants.DateTimePattern.MODE_DEFAULT_TRANSFER_PATTERN,
				DintConstants.DateTimePattern.TYPE_DATETIME_PATTERN);
	}

	/**
	 * The pattern of the first record of the mode and type, or null when there is none.
	 */
	private String getDefaultPattern(String mode, Integer type)
	{
		// For example, two CSV date records give the first one's pattern, and no record gives null
		// rather than an exception.
		List<Adaptation> records = getPatternRecords(mode, type);
		return records.isEmpty() ? null : getPattern(records.get(0));
	}

	/**
	 * The first pattern record of the mode and type, or null when there is none.
	 */
	public Adaptation getDefaultDateTimePatternByMode(String mode, Integer type)
	{
		// Picks the first record the same way as getDefaultPattern, but returns the whole record
		// so its other columns can be read.
		List<Adaptation> records = getPatternRecords(mode, type);
		return records.isEmpty() ? null : records.get(0);
	}

	/**
	 * The pattern record with the given primary key (formatted), or null when there is none.
	 */
	public Adaptation getDefaultDateTimePatternByPK(String primaryKey)
	{
		// The key string is parsed into a PrimaryKey first, so it must be in the table's formatted
		// key form.
		return getDateTimePatternTable().lookupAdaptationByPrimaryKey(PrimaryKey.parseString(primaryKey));
	}

	/**
	 * The uuids of the records of the mode, type and pattern.
	 */
	public List<Integer> getDateTimeConfigRecordIds(String mode, Integer type, String pattern)
	{
		// Same query shape as getPatternRecords, with the pattern bound as a third parameter, so
		// only exact pattern matches count.
		final Query<Tuple> query = EBXContainerReader.getConfigurationDataset().createQuery(PATTERNS_BY_MODE_TYPE_AND_PATTERN);
		query.setParameter(0, mode);
		query.setParameter(1, type);
		query.setParameter(2, pattern);
		// One id per matching record; an empty list means no record has that mode, type and
		// pattern.
		return getUuids(getAdaptations(query));
	}

	/**
	 * The uuids of the records of the mode and type, whatever their pattern.
	 */
	public List<Integer> getDefaultDateTimeConfigRecordIds(String mode, Integer type)
	{
		// Ignores the pattern, so it returns the ids of every record of that mode and type.
		return getUuids(getPatternRecords(mode, type));
	}

	private static List<Integer> getUuids(List<Adaptation> records)
	{
		List<Integer> uuids = new ArrayList<>();
		for (Adaptation record : records)
		{
			// The uuid column is cast to Integer; any other value type there makes this cast throw
			// ClassCastException.
			uuids.add((Integer) record.get(DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern._Uuid));
		}
		return uuids;
	}

	/**
	 * Shared by the pattern-list, default and id lookups; parameter 0 is the mode and 1 the type,
	 * matching the order of the query's placeholders.
	 */
	private List<Adaptation> getPatternRecords(String mode, Integer type)
	{
		final Query<Tuple> query = EBXContainerReader.getConfigurationDataset().createQuery(PATTERNS_BY_MODE_AND_TYPE);
		query.setParameter(0, mode);
		query.setParameter(1, type);
		return getAdaptations(query);
	}

	private static String getPattern(Adaptation record)
	{
		return record.getString(DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern._Pattern);
	}

	public AdaptationTable getDateTimePatternTable()
	{
		// Looks the table up by its full schema path, where the queries use only its last step.
		return EBXContainerReader.getConfigurationDataset()
				.getTable(DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern.getPathInSchema());
	}

	// SQL data sources and databases

	public AdaptationTable getSQLDataSourceAdaptationTable()
	{
		return EBXContainerReader.getConfigurationDataset()
				.getTable(DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource.getPathInSchema());
	}

	public AdaptationTable getDatabaseTable()
	{
		return EBXContainerReader.getConfigurationDataset()
				.getTable(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource.getPathInSchema());
	}

	/**
	 * The SQL data source with the given code, if any.
	 */
	public Optional<DatabaseDatamodelConnection> getTableSQLDataSourceByCode(String code)
	{
		final Query<Tuple> query = EBXContainerReader.getConfigurationDataset().createQuery(SQL_DATA_SOURCES_BY_CODE);
		query.setParameter(0, code);
		// Only the first matching record becomes a connection; an empty result gives
		// Optional.empty.
		return getAdaptations(query).stream().findFirst().map(ReferenceConfigurationReader::createDatabaseDatamodelConnection);
	}

	/**
	 * Whether a SQL data source is declared for the data model of the given schema location
	 * (formatted).
	 */
	public boolean hasSQLDataSourcesForDataModel(String schemaLocation)
	{
		final Query<Tuple> query = EBXContainerReader.getConfigurationDataset().createQuery(SQL_DATA_SOURCES_BY_DATA_MODEL);
		query.setParameter(0, schemaLocation);
		// True as soon as one record names the model, though all matching records are still read
		// before the test.
		return !getAdaptations(query).isEmpty();
	}

	/**
	 * The database record with the given name, if any.
	 */
	public Optional<DatabaseTable> getTableDatabaseDataSourceByName(String name)
	{
		final Query<Tuple> query = EBXContainerReader.getConfigurationDataset().createQuery(DATABASES_BY_NAME);
		query.setParameter(0, name);
		// Keeps the first record with that name as a DatabaseTable; no match gives Optional.empty.
		return getAdaptations(query).stream().findFirst().map(ReferenceConfigurationReader::createDatabaseTable);
	}

	private static DatabaseDatamodelConnection createDatabaseDatamodelConnection(Adaptation record)
	{
		// Reads code, name, data model, schema name pattern and table name pattern in that order,
		// which must match the parameter order of DatabaseDatamodelConnection's constructor.
		return new DatabaseDatamodelConnection(
				record.getString(DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource._Code),
				record.getString(DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource._Name),
				record.getString(DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource._EbxDataModel),
				record.getString(DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource._SchemaNamePattern),
				record.getString(DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource._TableNamePattern));
	}

	private static DatabaseTable createDatabaseTable(Adaptation record)
	{
		// Passes the columns as read, in the order code, name, url, authentication, user,
		// password, access key, which must match DatabaseTable's constructor.
		return new DatabaseTable(
				record.getString(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Code),
				record.getString(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Name),
				record.getString(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Url),
				record.getString(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Authentication),
				record.getString(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._User),
				record.getString(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Password),
				record.getString(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._AccessKey));
	}

	/**
	 * Every query here selects a single column, the record, so tuple position 0 holds an
	 * Adaptation.
	 */
	private static List<Adaptation> getAdaptations(Query<Tuple> query)
	{
		List<Adaptation> records = new ArrayList<>();
		// try-with-resources closes the result even when reading a tuple fails, so the query's
		// resources are released before the list is returned.
		try (QueryResult<Tuple> result = query.getResult())
		{
			for (Tuple tuple : result)
			{
				records.add((Adaptation) tuple.get(0));
			}
		}
		return records;
	}
}
