/*
 * Wraps JDBC access for the data exchange add-on: it opens connections either through a JNDI
 * lookup by database name or directly through DriverManager with a URL and credentials, reads
 * table, column and privilege metadata, counts rows, and builds and runs quoted INSERT, UPDATE,
 * DELETE and SELECT statements. Metadata readers such as getSQLTables and getSQLColumns each open
 * and close their own connection, while the write methods use a connection held by the caller's
 * execute context or passed in, and close only their statements. SELECT text built from a table
 * and an optional filter predicate is parsed with JSqlParser and run through the add-on's
 * deparsers before preparation, so subqueries, unions and multiple statements are rejected with an
 * unchecked exception. The class keeps no mutable state, and all callers share one eager instance.
 */
package com.valbenia.addon.adix.dataexchange.service.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.referencedata.DEXJNDIDataSourceInformation;
import com.valbenia.addon.adix.core.cache.referencedata.DEXSQLDataSourceBean;
import com.valbenia.addon.adix.core.common.DEXSQLExpressionDeParser;
import com.valbenia.addon.adix.core.common.DEXSQLSelectDeParser;
import com.valbenia.addon.adix.core.common.DEXSQLSelectType;
import com.valbenia.addon.adix.core.common.DataExchangeUnsupportedOperationException;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.common.DesEncrypter;
import com.valbenia.addon.adix.dataexchange.common.JNDIProvider;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.exports.exportsql.ExportSQLColumnData;
import com.valbenia.addon.adix.dataexchange.service.exports.exportsql.ExportSQLExecuteContext;
import com.valbenia.addon.adix.dataexchange.service.exports.exportsql.ExportSQLExecuteContext.SQLDBType;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.sql.SQLDataType;
import com.valbenia.addon.dex.configuration.JNDIDataSource;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaLocation;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.naming.NamingException;
import javax.sql.DataSource;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.statement.Statements;
import net.sf.jsqlparser.statement.select.Select;
import net.sf.jsqlparser.statement.select.SelectExpressionItem;
import net.sf.jsqlparser.statement.select.SetOperation;
import net.sf.jsqlparser.statement.select.SetOperationList;
import net.sf.jsqlparser.statement.select.SubSelect;
import net.sf.jsqlparser.statement.select.UnionOp;
import net.sf.jsqlparser.util.deparser.SelectDeParser;

public final class SQLConnectionUtils {

	/** Represents instance variable */
	private static final SQLConnectionUtils INSTANCE = new SQLConnectionUtils();

	/**
	 * default constructor
	 */
	private SQLConnectionUtils() {
		super();
	}

	/**
	 * Gets instance.
	 * 
	 * @return the instance
	 */
	public static SQLConnectionUtils getInstance() {
		return INSTANCE;
	}

	/**
	 * Gets sql tables.
	 * 
	 * @param progressInformation
	 *            the progress information
	 * @param sqlInformation
	 *            the sql information
	 * @param sqlTableOrViewSelected
	 *            the sql table or view selected
	 * @param export
	 *            the export
	 * @return the sql tables
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	public Map<String, SQLTable> getSQLTables(DEXProgressInformation progressInformation, DEXSQLDataSourceBean sqlInformation,
			DEXJNDIDataSourceInformation jndiInformation, String sqlTableOrViewSelected, boolean export) throws DataExchangeException {
		ResultSet tables = null;
		Connection connection = null;
		// Keyed by the label from generateSQLTableOrViewLabel, e.g. "dbo.Orders", so two rows
		// yielding the same label keep only the last one read.
		Map<String, SQLTable> sqlTables = new HashMap<String, SQLTable>();

		boolean hasJNDIInformation = jndiInformation != null;
		try {

			// An absent or invalid bean yields an empty map rather than an error, even when JNDI
			// information is given, because the schema and table patterns below come from this
			// bean.
			if (sqlInformation == null || sqlInformation.isInvalid()) {
				return sqlTables;
			}

			// JNDI information, when present, wins over the bean: the connection is opened from
			// its URL and decrypted password instead of by a JNDI lookup. A connection failure
			// surfaces as DataExchangeException, which is not caught here and propagates after the
			// finally block has run.
			connection = hasJNDIInformation
					? getConnectionWithJNDIDataSourceInformation(jndiInformation)
					: getConnection(sqlInformation);
			if (connection == null) {
				return sqlTables;
			}

			// When exporting to POSTGRES, only tables are listed (no views)
			SQLDBType dbType = CommonUtils.getInstance().getDriver(connection);
			DatabaseMetaData dbMetaData = connection.getMetaData();

			String[] types = null;
			// For a Postgres export only base tables are offered; in every other case views are
			// listed as well.
			if (export && SQLDBType.POSTGRES == dbType) {
				types = new String[] { "TABLE" };
			} else {
				types = new String[] { "TABLE", "VIEW" };
			}

			// The catalog is not filtered, and schema and table names are JDBC search patterns, so
			// '%' and '_' in them act as wildcards.
			tables = dbMetaData.getTables(null, sqlInformation.getSchemaNamePattern(), sqlInformation.getTablePattern(), types);

			String tableSchema;
			String tableName;
			String generateSQLTableOrViewLabel;
			SQLTable sqlTable;

			while (tables.next()) {

				tableSchema = tables.getString("TABLE_SCHEM");
				// Does not support the SQL Tables of Schema Name as SYS or INFORMATION_SCHEMA
				if ("SYS".equalsIgnoreCase(tableSchema) || "INFORMATION_SCHEMA".equalsIgnoreCase(tableSchema)) {
					continue;
				}

				tableName = tables.getString("TABLE_NAME");

				sqlTable = new SQLTable(tableSchema, tableName);
				generateSQLTableOrViewLabel = generateSQLTableOrViewLabel(sqlTable);

				// An empty selection keeps every table; a non-empty one must equal the label
				// exactly and case-sensitively, so "dbo.Orders" does not match a table read as
				// "DBO.Orders".
				if (!AddonStringUtils.isEmpty(sqlTableOrViewSelected) && !sqlTableOrViewSelected.equals(generateSQLTableOrViewLabel)) {
					continue;
				}

				try {
					// Columns are read over a second connection opened by getSQLColumns, so two
					// connections are open at once; the null JNDIDataSource makes it fall back to
					// the same JNDI information or bean as this method.
					List<SQLField> sqlColumns = getSQLColumns(
							progressInformation,
							sqlInformation,
							jndiInformation,
							null,
							sqlTable,
							export);
					sqlTable.setFields(sqlColumns);
					Map<String, SQLPrivileges> sqlColumnPermission = new HashMap<String, SQLPrivileges>();

					// The privilege check runs on this method's connection with a throw-away
					// column permission map; if it or the column read throws
					// DataExchangeException, the table is left out of the result and only a debug
					// message records why.
					SQLMappingUtils.getInstance()
							.checkSQLPrivileges(
									progressInformation,
									connection,
									sqlTable,
									null,
									sqlColumnPermission);
				} catch (DataExchangeException ex) {
					if (AdixLogger.getLoggingCategory().isDebug()) {
						AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
					}
					continue;
				}

				sqlTables.put(generateSQLTableOrViewLabel, sqlTable);
			}

		} catch (SQLException ex) {
			// A metadata failure ends the scan early: tables already collected are returned and
			// the error is only logged.
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			return sqlTables;
		} finally {
			// The result set is closed before the connection; a close failure is logged and does
			// not replace the returned map.
			try {
				closeResultSet(tables);
				closeConnection(connection);
			} catch (DataExchangeException ex) {
				AdixLogger.getLoggingCategory().error(ex.getUserMessage());
			}
		}

		return sqlTables;
	}

	/**
	 * Gets sql columns.
	 * 
	 * @param information
	 *            the information
	 * @param sqlInformation
	 *            the sql information
	 * @param jndiSource
	 *            the jndi source
	 * @param sqlTable
	 *            the sql table
	 * @param export
	 *            the export
	 * @return the sql columns
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	public List<SQLField> getSQLColumns(DEXProgressInformation information, DEXSQLDataSourceBean sqlInformation,
			DEXJNDIDataSourceInformation jndiInformation, JNDIDataSource jndiSource, SQLTable sqlTable, boolean export)
			throws DataExchangeException {

		List<SQLField> sqlColumns = new ArrayList<SQLField>();
		// A table with an empty name yields an empty list without opening any connection.
		if (AddonStringUtils.isEmpty(sqlTable.getSQLTableOrView())) {
			return sqlColumns;
		}

		ResultSet res = null;
		Connection connection = null;

		try {
			// Connection source priority: an explicit JNDIDataSource, then the JNDI information,
			// then a JNDI lookup of the bean's database name.
			if (jndiSource != null) {
				connection = getConnectionWithJNDIDataSource(jndiSource);
			} else if (jndiInformation != null) {
				connection = getConnectionWithJNDIDataSourceInformation(jndiInformation);
			} else {
				connection = getConnection(sqlInformation);
			}
			// The driver type is used only below, for MSSQL auto-increment detection.
			SQLDBType dbType = CommonUtils.getInstance().getDriver(connection);
			DatabaseMetaData meta = connection.getMetaData();
			// Schema and table name act as JDBC patterns and no column pattern is given, so every
			// column comes back in the driver's order.
			res = meta.getColumns(null, sqlTable.getSchemaName(), sqlTable.getSQLTableOrView(), null);
			while (res.next()) {
				String columnName = res.getString("COLUMN_NAME");
				String sqlTypeName = res.getString("TYPE_NAME");

				// UNIQUEIDENTIFIER (GUID) columns use the unknown type for export
				SQLDataType sqlDataType;
				if (export && sqlTypeName.equalsIgnoreCase("UNIQUEIDENTIFIER")) {
					sqlDataType = SQLDataType.UNKNOWN;
				} else {
					// SQLDataType.parse combines the java.sql.Types code with the driver's type
					// name; for imports CLOB, NCLOB and BLOB keep their own types.
					sqlDataType = SQLDataType.parse(res.getInt("DATA_TYPE"), sqlTypeName);
					// CLOB/NCLOB/BLOB columns use the unknown type for export
					if (export && (SQLDataType.CLOB == sqlDataType || SQLDataType.NCLOB == sqlDataType
							|| SQLDataType.BLOB == sqlDataType)) {
						sqlDataType = SQLDataType.UNKNOWN;
					}
				}
				// The column name serves as both of the field's first two constructor arguments.
				SQLField sqlField = new SQLField(columnName, columnName, sqlDataType);

				// Auto-increment is only reported when a progress object is given, for an MSSQL
				// export; IS_AUTOINCREMENT must equal the exact string "YES", so "NO" or an empty
				// value leaves the field unflagged.
				if (information != null && export && SQLDBType.MSSQL == dbType) {
					if ("YES".equals(res.getString("IS_AUTOINCREMENT"))) {
						information.isSQLColumnAutoIncrement(sqlField);
					}
				}

				sqlColumns.add(sqlField);
			}
		} catch (SQLException ex) {
			// SQL errors are rewrapped with only the message built from them; the original
			// exception is not attached as cause.
			throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		} finally {
			// Both closes run even when reading failed; a close failure thrown here replaces any
			// exception from the try block.
			closeResultSet(res);
			closeConnection(connection);
		}
		return sqlColumns;
	}

	/**
	 * Gets number of sql record.
	 * 
	 * @param sqlInformation
	 *            the sql information
	 * @param sqlTable
	 *            the sql table
	 * @param tableFilter
	 *            the table filter
	 * @return the number of sql record
	 * @throws SQLException
	 *             the sql exception
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	public int getNumberOfSQLRecord(DEXSQLDataSourceBean sqlInformation, JNDIDataSource jndiSource, SQLTable sqlTable,
			TableFilter tableFilter)
			throws SQLException, DataExchangeException {
		Connection connection = null;
		try {
			// if jndi data source is not null, use it for instead of
			// sqlInformation
			connection = jndiSource == null
					? getConnection(sqlInformation)
					: getConnectionWithJNDIDataSource(jndiSource);
			// Delegates to the private overload; this method owns the connection and closes it
			// even when counting throws.
			return getNumberOfSQLRecord(connection, sqlTable, tableFilter);
		} finally {
			closeConnection(connection);
		}
	}

	/**
	 * Gets number of sql record.
	 * 
	 * @param databaseName
	 *            the database name
	 * @param sqlTable
	 *            the sql table
	 * @param tableFilter
	 *            the table filter
	 * @return the number of sql record
	 * @throws SQLException
	 *             the sql exception
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	public int getNumberOfSQLRecord(String databaseName, JNDIDataSource jndiSource, SQLTable sqlTable,
			TableFilter tableFilter)
			throws SQLException, DataExchangeException {
		Connection connection = null;
		try {
			// if jndi data source is not null, use it for instead of
			// databaseName
			connection = jndiSource == null
					? getConnection(databaseName)
					: getConnectionWithJNDIDataSource(jndiSource);
			// Same as the bean overload, except that the name is used directly as the JNDI lookup
			// name when no JNDIDataSource is given.
			return getNumberOfSQLRecord(connection, sqlTable, tableFilter);
		} finally {
			closeConnection(connection);
		}
	}

	/**
	 * Counts the rows the filtered SELECT would return: createSQLStatement yields e.g. ' Select
	 * count(*) from "dbo"."Orders" WHERE Status = 'A'', which goes through prepareStatement with
	 * the SQL_RECORD_ESTIMATION type, so a predicate is parsed and checked before preparation.
	 */
	private int getNumberOfSQLRecord(Connection connection, SQLTable sqlTable, TableFilter tableFilter)
			throws SQLException,
			DataExchangeException {

		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			String selectStatement = createSQLStatement("count(*)", sqlTable, tableFilter);
			statement = prepareStatement(connection, selectStatement, sqlTable, tableFilter,
					DEXSQLSelectType.SQL_RECORD_ESTIMATION);

			try {
				resultSet = statement.executeQuery();
				// A query returning no row ends in the fall-through 0 below; the result set is
				// always closed before the statement.
				if (resultSet.next()) {
					return resultSet.getInt(1);
				}
			} finally {
				closeResultSet(resultSet);
			}
		} finally {
			closeStatement(statement);
		}

		return 0;
	}

	/**
	 * Gets connection.
	 * 
	 * @param sqlInformation
	 *            the sql information
	 * @return the connection
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	public Connection getConnection(DEXSQLDataSourceBean sqlInformation) throws DataExchangeException {
		// Only the bean's database name is used, as the JNDI name to look up.
		return getConnection(sqlInformation.getDatabaseName());
	}

	/**
	 * Looks the name up through JNDIProvider and asks the DataSource for a new connection; a
	 * missing entry, a naming failure and a SQL failure all become the same cannot-connect message
	 * naming the data source, the latter two after logging the cause.
	 */
	public Connection getConnection(String databaseName) throws DataExchangeException {
		try {
			DataSource datasource = (DataSource) JNDIProvider.getInstance().lookup(databaseName);

			if (datasource == null) {
				throw new DataExchangeException(
						DataExchangeErrorMessages.get_Import_Message_CannotConnectToDataSource(databaseName));
			}
			return datasource.getConnection();
		} catch (NamingException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(
					DataExchangeErrorMessages.get_Import_Message_CannotConnectToDataSource(databaseName));
		} catch (SQLException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(
					DataExchangeErrorMessages.get_Import_Message_CannotConnectToDataSource(databaseName));
		}

	}

	/**
	 * Gets connection with jndi data source information.
	 *
	 * @param jndiInformation
	 *            the jndi information
	 * @return the connection with jndi data source information
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	public Connection getConnectionWithJNDIDataSourceInformation(DEXJNDIDataSourceInformation jndiInformation)
			throws DataExchangeException {
		try {
			Connection conn = null;
			// The stored password is a hex string: it is turned into bytes and decrypted with the
			// AES-configured DesEncrypter, while a null password is passed to DriverManager as an
			// empty string.
			DesEncrypter encrypter = new DesEncrypter("AES");

			String url = jndiInformation.getUrl();
			String userName = jndiInformation.getUser();
			String password = jndiInformation.getPassword() == null ? ""
					: encrypter.decrypt(encrypter.hexToBytes(jndiInformation.getPassword()));

			// DriverManager picks a registered driver matching the URL and opens a new physical
			// connection on every call; the caller must close it.
			conn = DriverManager.getConnection(url, userName, password);
			return conn;
		} catch (SQLException ex) {
			// Both catch branches log the cause and rethrow a user error whose text is the
			// exception formatted for the default locale; the catch-all also covers decryption
			// failures.
			String msg = CommonUtils.getInstance().formatMessageForLocale(ex, DEXConstants.DEFAULT_LOCALE);
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			throw new DataExchangeException(UserMessage.createError(msg));
		} catch (Exception ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			String msg = CommonUtils.getInstance().formatMessageForLocale(ex, DEXConstants.DEFAULT_LOCALE);
			throw new DataExchangeException(UserMessage.createError(msg));
		}
	}

	/**
	 * Gets connection with jndi data source.
	 * 
	 * @param jndiSource
	 *            the jndi data source
	 * @return the connection with jndi data source
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	public Connection getConnectionWithJNDIDataSource(JNDIDataSource jndiSource) throws DataExchangeException {
		try {
			Connection conn = null;

			String url = jndiSource.getURL();
			String userName = jndiSource.getUser();
			// The password is used as the JNDIDataSource holds it, with no decryption;
			// getJNDIDataSourceWithJNDIInformation stores it already decrypted.
			String password = jndiSource.getPassword();

			conn = DriverManager.getConnection(url, userName, password);
			return conn;
		} catch (SQLException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			String msg = CommonUtils.getInstance().formatMessageForLocale(ex, DEXConstants.DEFAULT_LOCALE);
			throw new DataExchangeException(UserMessage.createError(msg));
		} catch (Exception ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			String msg = CommonUtils.getInstance().formatMessageForLocale(ex, DEXConstants.DEFAULT_LOCALE);
			throw new DataExchangeException(UserMessage.createError(msg));
		}
	}

	/**
	 * Execute update query.
	 * 
	 * @param executeContext
	 *            the execute context
	 * @param columnDatas
	 *            the column datas
	 * @throws DataExchangeException
	 *             the data exchange exception
	 * @throws SQLException
	 *             the sql exception
	 */
	public void executeUpdateQuery(
			ExportSQLExecuteContext executeContext,
			List<ExportSQLColumnData> columnDatas)
			throws DataExchangeException, SQLException {
		PreparedStatement preparedStatement = null;

		try {
			// buildUpdateQuery throws before anything is prepared when any column lacks update
			// permission, so every entry of columnDatas has a SET placeholder, in list order.
			String query = buildUpdateQuery(executeContext, columnDatas);
			preparedStatement = executeContext.getConnection().prepareStatement(query);

			ExportSQLColumnData columnData;
			Object columnValue;

			int size = columnDatas.size();

			// primary key parameters of the WHERE part follow the SET parameters
			int pkIndex = size + 1;
			// For columns [ID (pk), NAME, CODE (pk)] the SET values bind to 1, 2 and 3 and the
			// WHERE keys to 4 (ID) and 5 (CODE), matching the order in which buildUpdateQuery
			// appends primary key conditions.
			for (int i = 0; i < size; i++) {
				columnData = columnDatas.get(i);
				columnValue = columnData.getValue();

				// A non-null Postgres bit value is bound as its string form, e.g. "101", for the
				// ::bit(n) cast in the SQL to convert; null is bound as is.
				if (columnValue != null
						&& isPostgresBitDataType(executeContext.getSqlDBType(), columnData.getSQLColumn())) {
					preparedStatement.setObject(i + 1, String.valueOf(columnValue));
				} else {
					preparedStatement.setObject(i + 1, columnValue);
				}

				if (columnData.isPkColumn()) {
					preparedStatement.setObject(pkIndex, columnValue);
					pkIndex++;
				}
			}

			// The connection belongs to the execute context: it is neither committed nor closed
			// here, only the statement is closed.
			preparedStatement.executeUpdate();
		} finally {
			closeStatement(preparedStatement);
		}
	}

	private String buildUpdateQuery(ExportSQLExecuteContext executeContext , List<ExportSQLColumnData> columnDatas)
			throws DataExchangeException {
		ExportSQLColumnData columnData;

		StringBuilder setQueryPart = new StringBuilder();
		StringBuilder whereQueryPart = new StringBuilder();
		StringBuilder unallowedUpdateColumns = new StringBuilder();

		String columnName;
		boolean isUnFirstColumn = false;
		boolean isUnFirstPK = false;

		Map<String, SQLPrivileges> sqlColumPrivileges = executeContext.getSqlColumnsPermission();

		for (int i = 0, size = columnDatas.size(); i < size; i++) {
			columnData = columnDatas.get(i);
			columnName = columnData.getSQLColumn().getName();

			// Check Permissions
			if (executeContext.getTablePrivileges().isFoundPrivilegesDefined()
					&& sqlColumPrivileges.get(columnName).isUnallowedUpdate()) {
				// Reached only when privileges were found for the table and this column may not be
				// updated; every rejected column is gathered into a list like "A, B" so one error
				// names all of them.
				if (unallowedUpdateColumns.length() > 0) {
					unallowedUpdateColumns.append(",");
					unallowedUpdateColumns.append(" ");
				}

				unallowedUpdateColumns.append(columnName);
				continue;
			}

			// isUnFirstColumn puts commas only between SET items actually written, so a skipped
			// column never leaves a stray comma.
			if (isUnFirstColumn) {
				setQueryPart.append(",");
			}

			// Names are double-quoted so that databases which fold unquoted identifiers keep their
			// exact case.
			setQueryPart.append("\"");
			setQueryPart.append(columnName);
			setQueryPart.append("\"");
			setQueryPart.append(" = ");

			// Postgres bit columns get an explicit cast to bit(length)
			if (isPostgresBitDataType(executeContext.getSqlDBType(), columnData.getSQLColumn())) {
				// With a column length of 3 this appends "?::bit(3)".
				setQueryPart.append("?").append("::bit").append("(").append(columnData.getLength()).append(")");
			} else {
				setQueryPart.append("?");
			}

			isUnFirstColumn = true;

			// Primary key columns also go into the WHERE part, joined with AND in list order; that
			// order must match the pkIndex binding in executeUpdateQuery.
			if (columnData.isPkColumn()) {
				if (isUnFirstPK) {
					whereQueryPart.append(" AND ");
				}
				whereQueryPart.append("\"");
				whereQueryPart.append(columnName);
				whereQueryPart.append("\"");
				whereQueryPart.append(" = ");

				// Postgres bit columns get an explicit cast to bit(length)
				if (isPostgresBitDataType(executeContext.getSqlDBType(), columnData.getSQLColumn())) {
					whereQueryPart.append("?").append("::bit").append("(").append(columnData.getLength()).append(")");
				} else {
					whereQueryPart.append("?");
				}

				isUnFirstPK = true;
			}
		}

		// The check comes after the whole scan so the error lists every rejected column, not just
		// the first.
		if (unallowedUpdateColumns.length() > 0) {
			throw new DataExchangeException(
					DataExchangeErrorMessages.get_Validation_SqlColumnHasNotUpdatePermission(
							unallowedUpdateColumns));
		}

		// The result looks like ' UPDATE "dbo"."T" SET "ID" = ?,"NAME" = ? WHERE "ID" = ?'.
		StringBuilder query = new StringBuilder();// query parts
		query.append(" UPDATE ");
		query.append(getSQLTableNameIncludedSchema(executeContext.getSqlTable()));
		query.append(" SET ");
		query.append(setQueryPart);
		query.append(" WHERE ");
		query.append(whereQueryPart);

		return query.toString();
	}

	/**
	 * Execute insert query.
	 * 
	 * @param executeContext
	 *            the execute context
	 * @param columnDatas
	 *            the column datas
	 * @throws DataExchangeException
	 *             the data exchange exception
	 * @throws SQLException
	 *             the sql exception
	 */
	public void executeInsertQuery(
			ExportSQLExecuteContext executeContext,
			List<ExportSQLColumnData> columnDatas)
			throws DataExchangeException, SQLException {
		PreparedStatement preparedStatement = null;

		try {
			// As with update, any column without insert permission makes buildInsertQuery throw,
			// so placeholders 1 to n line up with columnDatas in order.
			String query = buildInsertQuery(executeContext, columnDatas);
			preparedStatement = executeContext.getConnection().prepareStatement(query);

			ExportSQLColumnData columnData;
			Object columnValue;
			int size = columnDatas.size();

			for (int i = 0; i < size; i++) {
				columnData = columnDatas.get(i);
				columnValue = columnData.getValue();

				// Postgres bit values are bound as text via setString, e.g. "1", and converted by
				// the ::bit(n) cast built into the VALUES list; other values and nulls go through
				// setObject.
				if (columnValue != null
						&& isPostgresBitDataType(executeContext.getSqlDBType(), columnData.getSQLColumn())) {
					preparedStatement.setString(i + 1, String.valueOf(columnValue));
				} else {
					preparedStatement.setObject(i + 1, columnValue);
				}
			}

			preparedStatement.executeUpdate();
		} finally {
			closeStatement(preparedStatement);
		}
	}

	/**
	 * Builds the insert query.
	 * 
	 * @param executeContext
	 *            the execute context
	 * @param columnDatas
	 *            the column datas
	 * @return the string
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	private String buildInsertQuery(ExportSQLExecuteContext executeContext, List<ExportSQLColumnData> columnDatas)
			throws DataExchangeException {
		ExportSQLColumnData columnData;
		StringBuilder query = null;// query parts
		StringBuilder columnNames = new StringBuilder();
		StringBuilder columnValues = new StringBuilder();
		// store list of columns if exist unallowedInsert column
		StringBuilder unallowedInsertColumns = new StringBuilder();
		String columnName;
		int size = columnDatas.size();
		// Commas are placed by list position; this holds because any skipped column leads to the
		// throw below before the query is returned.
		int maxIndex = size - 1;
		Map<String, SQLPrivileges> sqlColumPrivileges = executeContext.getSqlColumnsPermission();

		for (int i = 0; i < size; i++) {
			columnData = columnDatas.get(i);
			columnName = columnData.getSQLColumn().getName();

			// Check Permissions
			if (executeContext.getTablePrivileges().isFoundPrivilegesDefined()
					&& sqlColumPrivileges.get(columnName).isUnallowedInsert()) {
				// Reached only when privileges were found for the table and this column may not be
				// inserted; all such columns are collected as "A, B" for one error.
				if (unallowedInsertColumns.length() > 0) {
					unallowedInsertColumns.append(",");
					unallowedInsertColumns.append(" ");
				}

				unallowedInsertColumns.append(columnName);
				continue;
			}

			columnNames.append("\"");
			columnNames.append(columnName);
			columnNames.append("\"");

			// Postgres bit columns get an explicit cast to bit(length)
			if (isPostgresBitDataType(executeContext.getSqlDBType(), columnData.getSQLColumn())) {
				columnValues.append("?");
				columnValues.append("::bit");
				columnValues.append("(");
				columnValues.append(columnData.getLength());
				columnValues.append(")");
			} else {
				columnValues.append("?");
			}

			if (i < maxIndex) {
				columnNames.append(",");
				columnValues.append(",");
			}
		}

		// Unallowed to insert data
		if (unallowedInsertColumns.length() > 0) {
			throw new DataExchangeException(
					DataExchangeErrorMessages.get_Validation_SqlColumnHasNotInsertPermission(unallowedInsertColumns));
		}

		// The result looks like ' INSERT INTO "dbo"."T"("ID","NAME") VALUES (?,?::bit(1))' when
		// NAME is a Postgres bit column of length 1.
		query = new StringBuilder();
		query.append(" INSERT INTO ");
		query.append(getSQLTableNameIncludedSchema(executeContext.getSqlTable()));
		query.append("(");
		query.append(columnNames);
		query.append(")");
		query.append(" VALUES ");
		query.append("(");
		query.append(columnValues);
		query.append(")");

		return query.toString();
	}

	/**
	 * Execute delete query.
	 * 
	 * @param connection
	 *            the connection
	 * @param sqlTable
	 *            the sql table
	 * @return the int
	 * @throws DataExchangeException
	 *             the data exchange exception
	 * @throws SQLException
	 *             the sql exception
	 */
	public int executeDeleteQuery(Connection connection, SQLTable sqlTable)
			throws DataExchangeException, SQLException {
		// Builds ' DELETE  from "schema"."table"' with no WHERE clause, so every row of the table
		// is removed; the return value is the driver's affected-row count, and commit is left to
		// the connection's owner.
		PreparedStatement preparedStatement = null;
		StringBuilder query = new StringBuilder();// query parts
		query.append(" DELETE ");
		query.append(" from ");
		query.append(getSQLTableNameIncludedSchema(sqlTable));

		try {
			preparedStatement = connection.prepareStatement(query.toString());
			return preparedStatement.executeUpdate();
		} finally {
			closeStatement(preparedStatement);
		}
	}

	/**
	 * Creates the sql statement.
	 * 
	 * @param selectCondition
	 *            the select condition
	 * @param sqlTable
	 *            the sql table
	 * @param tableFilter
	 *            the table filter
	 * @return the string
	 */
	public String createSQLStatement(String selectCondition, SQLTable sqlTable, TableFilter tableFilter) {
		// An empty select list yields an empty string, which buildSelectStatement turns into an
		// error.
		if (AddonStringUtils.isEmpty(selectCondition)) {
			return "";
		}

		StringBuilder builder = new StringBuilder();
		builder.append(" Select ");
		builder.append(selectCondition);
		builder.append(" from ");
		builder.append(getSQLTableNameIncludedSchema(sqlTable));

		// The predicate is appended as raw text after WHERE; prepareStatement later parses the
		// whole statement whenever a predicate is present.
		if (tableFilter != null && !AddonStringUtils.isEmpty(tableFilter.getPredicate())) {
			builder.append(" WHERE ");
			builder.append(tableFilter.getPredicate());
			return builder.toString();
		}
		return builder.toString();
	}

	/**
	 * Close connection.
	 * 
	 * @param connection
	 *            the connection
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	public void closeConnection(Connection connection) throws DataExchangeException {
		if (connection == null) {
			return;
		}

		// A null or already closed connection is a no-op. If isClosed itself throws, that is only
		// logged at debug level and close() is still attempted; only a SQLException from close()
		// escapes, wrapped in DataExchangeException.
		try {
			try {
				if (connection.isClosed()) {
					return;
				}
			} catch (Throwable ex) {
				if (AdixLogger.getLoggingCategory().isDebug()) {
					AdixLogger.getLoggingCategory().debug("isClosed() method is not implemented.");
				}
			}

			connection.close();
		} catch (SQLException ex) {
			throw new DataExchangeException(ex);
		}
	}

	/**
	 * Close result set.
	 * 
	 * @param resultSet
	 *            the result set
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	public void closeResultSet(ResultSet resultSet) throws DataExchangeException {
		if (resultSet == null) {
			return;
		}

		// Same pattern as closeConnection: null or closed is a no-op, a failing isClosed still
		// leads to close(), and only a close failure is rethrown.
		try {
			try {
				if (resultSet.isClosed()) {
					return;
				}
			} catch (Throwable ex) {
				if (AdixLogger.getLoggingCategory().isDebug()) {
					AdixLogger.getLoggingCategory().debug("isClosed() method is not implemented.");
				}
			}

			resultSet.close();
		} catch (SQLException ex) {
			throw new DataExchangeException(ex);
		}
	}

	/**
	 * Close statement.
	 * 
	 * @param statement
	 *            the statement
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	public void closeStatement(Statement statement) throws DataExchangeException {
		if (statement == null) {
			return;
		}

		// Same pattern as closeConnection, applied to statements.
		try {
			try {
				if (statement.isClosed()) {
					return;
				}
			} catch (Throwable ex) {
				if (AdixLogger.getLoggingCategory().isDebug()) {
					AdixLogger.getLoggingCategory().debug("isClosed() method is not implemented.");
				}
			}

			statement.close();
		} catch (SQLException ex) {
			throw new DataExchangeException(ex);
		}
	}

	/**
	 * Generate sql table or view label.
	 * 
	 * @param sqlTable
	 *            the sql table
	 * @return the string
	 */
	public String generateSQLTableOrViewLabel(SQLTable sqlTable) {
		// Produces the unquoted display label: schema "dbo" and table "Orders" give "dbo.Orders",
		// an empty schema gives just "Orders". getSchemaName and getTableName split such a label
		// back.
		StringBuilder builder = new StringBuilder();
		if (!AddonStringUtils.isEmpty(sqlTable.getSchemaName())) {
			builder.append(sqlTable.getSchemaName());
			builder.append(".");
		}
		builder.append(sqlTable.getSQLTableOrView());
		return builder.toString();
	}

	/**
	 * Gets the schema name.
	 * 
	 * @param tableOrViewName
	 *            the table or view name
	 * @return the schema name
	 */
	public String getSchemaName(String tableOrViewName) {
		if (AddonStringUtils.isEmpty(tableOrViewName)) {
			return null;
		}
		// Splits at the first dot: "dbo.Orders" gives "dbo", "a.b.c" gives "a", and a name without
		// a dot has no schema, so null.
		int index = tableOrViewName.indexOf(".");
		if (index < 0) {
			return null;
		}

		return tableOrViewName.substring(0, index);
	}

	/**
	 * Gets the table name.
	 * 
	 * @param tableOrViewNameIncludedSchema
	 *            the table or view name included schema
	 * @return the table name
	 */
	public String getTableName(String tableOrViewNameIncludedSchema) {
		if (AddonStringUtils.isEmpty(tableOrViewNameIncludedSchema)) {
			return tableOrViewNameIncludedSchema;
		}
		// Keeps everything after the first dot, so "a.b.c" gives "b.c"; null, empty or dotless
		// input is returned unchanged.
		int index = tableOrViewNameIncludedSchema.indexOf(".");
		if (index < 0) {
			return tableOrViewNameIncludedSchema;
		}

		int length = tableOrViewNameIncludedSchema.length();
		return tableOrViewNameIncludedSchema.substring(index + 1, length);
	}

	/**
	 * Answers true (missing) not only when no table or view matches but also when connecting or
	 * reading metadata fails, after logging; errors thrown by the closes in finally still
	 * propagate.
	 */
	public boolean isNotExistingSQLTableOrView(DEXSQLDataSourceBean sqlInformation, JNDIDataSource jndiSource,
			SQLTable sqlTable) throws DataExchangeException {

		ResultSet tables = null;
		Connection connection = null;
		try {
			connection = jndiSource == null
					? getConnection(sqlInformation)
					: getConnectionWithJNDIDataSource(jndiSource);
			if (connection == null) {
				return true;
			}

			String[] types = { "TABLE", "VIEW" };
			DatabaseMetaData dbMetaData = connection.getMetaData();
			// Schema and name are JDBC patterns, so a name containing '_' can also match another
			// table and count as existing.
			tables = dbMetaData.getTables(null, sqlTable.getSchemaName(), sqlTable.getSQLTableOrView(), types);

			// Existed when at least one table or view matches
			return !tables.next();
		} catch (SQLException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			return true;
		} catch (DataExchangeException ex) {
			AdixLogger.getLoggingCategory().error(ex.getUserMessage());
			return true;
		} finally {
			closeResultSet(tables);
			closeConnection(connection);
		}
	}

	public void fetchSqlTablePrivileges(DatabaseMetaData dbMetaData,
			SQLTable sqlTable,
			SQLPrivileges sqlTablePrivileges)
			throws DataExchangeException {
		ResultSet tablePrivileges = null;

		try {
			// Each privilege row's PRIVILEGE and GRANTEE are handed to the given object, which
			// accumulates them; a SQLException is logged and the privileges read so far stay in
			// place.
			tablePrivileges = dbMetaData.getTablePrivileges(
					null,
					sqlTable.getSchemaName(),
					sqlTable.getSQLTableOrView());
			while (tablePrivileges.next()) {
				sqlTablePrivileges.definedSQLPrivileges(
						tablePrivileges.getString("PRIVILEGE"),
						tablePrivileges.getString("GRANTEE"));
			}
		} catch (SQLException ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		} finally {
			closeResultSet(tablePrivileges);
		}
	}

	public void fetchSQLColumnsPrivileges(DatabaseMetaData dbMetaData,
			SQLTable sqlTable,
			SQLPrivileges sqlTablePrivileges,
			Map<String, SQLPrivileges> sqlColumnsPrivileges)
			throws DataExchangeException {
		ResultSet columnPrivileges = null;
		try {
			// Get permission for each SQL columns
			columnPrivileges = dbMetaData.getColumnPrivileges(
					null,
					sqlTable.getSchemaName(),
					sqlTable.getSQLTableOrView(),
					null);

			while (columnPrivileges.next()) {
				// Fetch SQL Column privileges
				if (!sqlTable.getSQLTableOrView().equals(columnPrivileges.getString("TABLE_NAME"))) {
					continue;
				}
				String columnName = columnPrivileges.getString("COLUMN_NAME");
				SQLPrivileges sqlColumnPrivileges = sqlColumnsPrivileges.get(columnName);
				// The first row for a column creates its privileges seeded from the table's
				// privileges; later rows for the same column add to that object.
				if (sqlColumnPrivileges == null) {
					sqlColumnPrivileges = new SQLPrivileges();
					sqlColumnPrivileges.definedColumnPrivilegesByTable(sqlTablePrivileges);
					sqlColumnsPrivileges.put(columnName, sqlColumnPrivileges);
				}

				sqlColumnPrivileges.definedSQLPrivileges(
						columnPrivileges.getString("PRIVILEGE"),
						columnPrivileges.getString("GRANTEE"));

				// Once any column has defined privileges the table is marked as having them, which
				// makes buildInsertQuery and buildUpdateQuery enforce column permissions.
				if (!sqlTablePrivileges.isFoundPrivilegesDefined()) {
					sqlTablePrivileges.setFoundPrivilegesDefined(sqlColumnPrivileges.isFoundPrivilegesDefined());
				}
			}
		} catch (SQLException ex) {
			// Unlike the table variant, a failure here is only logged at debug level.
			if (AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
		} finally {
			closeResultSet(columnPrivileges);
		}
	}

	public String generateSelectCondition(List<SQLField> columns) {
		// Fields [id, name] give ' "id", "name"'; an empty list gives an empty string, which
		// createSQLStatement turns into an empty statement.
		StringBuilder builder = new StringBuilder();
		for (Iterator<SQLField> sqlColumns = columns.iterator(); sqlColumns.hasNext();) {
			builder.append(" ");
			builder.append("\"");
			builder.append(sqlColumns.next().getName());
			builder.append("\"");

			if (sqlColumns.hasNext()) {
				builder.append(",");
			}
		}
		return builder.toString();
	}

	public boolean isPostgresBitDataType(SQLDBType sqlDBType, SQLField column) {
		// True only for a BIT field on a Postgres connection; insert and update use it to choose
		// the ?::bit(n) placeholder and the string binding.
		return SQLDataType.BIT == column.getDataType() && SQLDBType.POSTGRES == sqlDBType;
	}

	public JNDIDataSource getJNDIDataSourceWithJNDIInformation(
			DEXJNDIDataSourceInformation jndiInformation) throws DataExchangeException {
		try {
			if (jndiInformation == null) {
				return null;
			}

			// Password (decrypt)
			DesEncrypter encrypter = new DesEncrypter("AES");
			String passFromDB = jndiInformation.getPassword();
			// A null stored password stays null here, whereas
			// getConnectionWithJNDIDataSourceInformation uses an empty string; a non-null one is
			// hex-decoded and decrypted, so the JNDIDataSource holds the plain password used by
			// getConnectionWithJNDIDataSource.
			String password = passFromDB == null ? null : encrypter.decrypt(encrypter.hexToBytes(passFromDB));

			JNDIDataSource jndiDataSource = new JNDIDataSource();
			jndiDataSource.setURL(jndiInformation.getUrl());
			jndiDataSource.setUser(jndiInformation.getUser());
			jndiDataSource.setPassword(password);
			jndiDataSource.setName(jndiInformation.getName());
			return jndiDataSource;

		} catch (Exception ex) {
			// Any failure, including decryption, becomes a user error with the locale-formatted
			// message; unlike the connection methods, nothing is logged.
			String msg = CommonUtils.getInstance().formatMessageForLocale(ex, DEXConstants.DEFAULT_LOCALE);
			throw new DataExchangeException(UserMessage.createError(msg));
		}
	}

	public List<String> getSQLTableOrViewFromSQLDataSourceName(SchemaLocation schemaLocation, String sqlDataSourceName)
			throws DataExchangeException {
		DEXSQLDataSourceBean sqlInformation = AdministrationItemUtils
				.getSQLDataSourceInformation(schemaLocation.format(), sqlDataSourceName);

		// Lists all tables and views with export false and no progress object, so views are
		// included and no auto-increment flags are recorded; the labels come back in the HashMap's
		// unspecified order.
		Map<String, SQLTable> sqlTables = getSQLTables(null,
				sqlInformation,
				AdministrationItemUtils.getJNDIDataSourceInformation(sqlInformation), "", false);
		return new ArrayList<String>(sqlTables.keySet());
	}

	public String buildCaseSensitiveSQLFieldName(String columnName) {
		StringBuilder queryBuilder = new StringBuilder();
		// Wraps the name in double quotes with no escaping, e.g. id becomes "id".
		queryBuilder.append("\"").append(columnName).append("\"");
		return queryBuilder.toString();
	}

	/**
	 * Generate case sensitive SQL field names. name1, name2, name3
	 * 
	 * @param pkFields
	 *            the fields
	 * @return the string
	 */
	public String buildCaseSensitiveSQLFieldNames(Set<SQLField> pkFields) {
		StringBuilder queryBuilder = new StringBuilder();
		boolean isFirst = true;
		// Fields are joined in the set's iteration order with " , ", e.g. "id" , "code"; null
		// fields and empty names are skipped without leaving an extra separator.
		for (SQLField pkField : pkFields) {
			if (pkField == null || AddonStringUtils.isEmpty(pkField.getName())) {
				continue;
			}
			if (isFirst) {
				queryBuilder.append(buildCaseSensitiveSQLFieldName(pkField.getName()));
				isFirst = false;
			} else {
				queryBuilder.append(" ").append(",").append(" ").append(buildCaseSensitiveSQLFieldName(pkField.getName()));
			}
		}
		return queryBuilder.toString();
	}

	/**
	 * Gets the sQL table name included schema.
	 * 
	 * @param schemaName
	 *            the schema name
	 * @param tableOrViewName
	 *            the table or view name
	 * @return the sQL table name included schema
	 */
	public String getSQLTableNameIncludedSchema(String schemaName, String tableOrViewName) {
		StringBuilder builder = new StringBuilder();
		// Quoted form used in built SQL: "dbo" and "Orders" give "dbo"."Orders" with each part in
		// double quotes, and an empty schema gives only the quoted table name.
		if (!AddonStringUtils.isEmpty(schemaName)) {
			builder.append("\"");
			builder.append(schemaName);
			builder.append("\"");
			builder.append(".");
		}
		builder.append("\"");
		builder.append(tableOrViewName);
		builder.append("\"");
		return builder.toString();
	}

	public String getSQLTableNameIncludedSchema(SQLTable sqlTable) {
		return getSQLTableNameIncludedSchema(sqlTable.getSchemaName(), sqlTable.getSQLTableOrView());
	}

	/**
	 * Validate left expression. Validate the sub queries, which don't support at moment.
	 * 
	 * @param leftExpression
	 *            the left expression
	 * @param sqlPredicate
	 *            the sql predicate
	 */
	public void validateLeftExpression(Expression leftExpression, String sqlPredicate) {
		// A subquery on the left side of a condition is rejected with the unchecked
		// DataExchangeUnsupportedOperationException, whose message names the predicate.
		if (SubSelect.class.isInstance(leftExpression)) {
			throw new DataExchangeUnsupportedOperationException(
					DataExchangeErrorMessages.get_Import_Sql_UnsupportSubquery(sqlPredicate));
		}

	}

	/**
	 * Validate right expression.
	 * 
	 * @param rightExpression
	 *            the right expression
	 * @param sqlPredicate
	 *            the sql predicate
	 */
	public void validateRightExpression(Expression rightExpression, String sqlPredicate) {
		// Same subquery check as for the left side, applied to the right operand.
		if (SubSelect.class.isInstance(rightExpression)) {
			throw new DataExchangeUnsupportedOperationException(
					DataExchangeErrorMessages.get_Import_Sql_UnsupportSubquery(sqlPredicate));
		}

	}

	/**
	 * Validate unsupportted operator.
	 * 
	 * @param operator
	 *            the operator
	 * @param sqlPredicate
	 *            the sql predicate
	 */
	public void validateUnsupporttedOperator(SetOperation operator, String sqlPredicate) {
		// Only UNION is rejected; other set operators pass this check.
		if (UnionOp.class.isInstance(operator)) {
			throw new DataExchangeUnsupportedOperationException(
					DataExchangeErrorMessages.get_Import_Sql_UnsupportUnionOperator(sqlPredicate));
		}
	}

	public void validateSelectExpressionItem(SelectExpressionItem selectExpressionItem, String sqlPredicate,
			DEXSQLSelectType selectType) {

		if (selectExpressionItem == null) {
			return;
		}

		// A null item passes; an item whose expression is a subquery is rejected with the
		// predicate in the message.
		if (SubSelect.class.isInstance(selectExpressionItem.getExpression())) {
			throw new DataExchangeUnsupportedOperationException(
					DataExchangeErrorMessages.get_Import_Sql_UnsupportSubquery(sqlPredicate));
		}

	}

	public void validateSetOperationList(SetOperationList setOperationList, String sqlPredicate) {
		// A null or empty operation list has nothing to check; otherwise every operator is
		// checked, so one UNION anywhere rejects the statement.
		if (setOperationList == null
				|| setOperationList.getOperations() == null || setOperationList.getOperations().isEmpty()) {
			return;
		}

		for (SetOperation operator : setOperationList.getOperations()) {
			validateUnsupporttedOperator(operator, sqlPredicate);
		}
	}

	/**
	 * Gets the select statement.
	 * 
	 * @param selectStatement
	 *            the select statement
	 * @param sqlPredicate
	 *            the sql predicate
	 * @return the select statement
	 */
	private Select getSelectStatement(String selectStatement, String sqlPredicate) {

		// The text must parse into exactly one statement, and that must be a SELECT; empty text, a
		// parse failure, zero statements, two or more statements or another kind of statement each
		// throw the unchecked unsupported-operation exception.
		if (AddonStringUtils.isEmpty(selectStatement)) {
			throw new DataExchangeUnsupportedOperationException(
					DataExchangeErrorMessages.get_Import_Sql_InvalidSQLStatement());
		}

		Statements statements = null;
		try {
			statements = CCJSqlParserUtil.parseStatements(selectStatement);
		} catch (JSQLParserException ex) {
			// For a JSQLParserException its cause, not the exception itself, is logged and
			// attached.
			AdixLogger.getLoggingCategory().error(
					DataExchangeErrorMessages.get_Import_Sql_ErrorParseSQLStatement(sqlPredicate), ex.getCause());
			throw new DataExchangeUnsupportedOperationException(
					DataExchangeErrorMessages.get_Import_Sql_ErrorParseSQLStatement(sqlPredicate), ex.getCause());
		} catch (Throwable ex) {
			AdixLogger.getLoggingCategory().error(
					DataExchangeErrorMessages.get_Import_Sql_ErrorParseSQLStatement(sqlPredicate), ex);
			throw new DataExchangeUnsupportedOperationException(
					DataExchangeErrorMessages.get_Import_Sql_ErrorParseSQLStatement(sqlPredicate), ex);
		}

		if (statements == null || statements.getStatements() == null || statements.getStatements().isEmpty()) {
			throw new DataExchangeUnsupportedOperationException(
					DataExchangeErrorMessages.get_Import_Sql_InvalidSQLStatement());
		}

		// For example 'SELECT 1; SELECT 2' parses into two statements and is rejected as multiple
		// queries.
		if (statements.getStatements().size() > 1) {
			throw new DataExchangeUnsupportedOperationException(
					DataExchangeErrorMessages.get_Import_Sql_UnsupportMultipleQueries(sqlPredicate));
		}

		net.sf.jsqlparser.statement.Statement statement = statements.getStatements().get(0);
		if (!Select.class.isInstance(statement)) {
			throw new DataExchangeUnsupportedOperationException(
					DataExchangeErrorMessages.get_Import_Sql_InvalidSelectStatement(selectStatement));
		}

		return (Select) statement;
	}

	/**
	 * Parses the select statement.
	 * 
	 * @param selectStatement
	 *            the select statement
	 * @param sqlPredicate
	 *            the sql predicate
	 * @param parameterValueByIndex
	 *            the parameter value by index
	 * @return the string
	 */
	public String parseSelectStatement(
			String selectStatement,
			String sqlPredicate,
			Map<Integer, Object> parameterValueByIndex,
			DEXSQLSelectType selectType) {

		Select select = getSelectStatement(selectStatement, sqlPredicate);

		StringBuilder buffer = new StringBuilder();
		// The expression and select deparsers refer to each other and share one buffer, so nested
		// selects and expressions are written into the same text.
		DEXSQLExpressionDeParser expressionDeParser = new DEXSQLExpressionDeParser(sqlPredicate);
		SelectDeParser deparser = new DEXSQLSelectDeParser(sqlPredicate, selectType);
		deparser.setBuffer(buffer);
		deparser.setExpressionVisitor(expressionDeParser);
		expressionDeParser.setSelectVisitor(deparser);
		expressionDeParser.setBuffer(buffer);

		// Visiting the select body writes the regenerated SQL into the buffer; any rejection
		// thrown during the visit propagates to the caller.
		select.getSelectBody().accept(deparser);

		return buffer.toString();
	}

	public String buildSelectStatement(
			SQLTable sqlTable,
			TableFilter tableFilter) throws DataExchangeException {

		// Selects exactly the table's fields, quoted, from the quoted table name, with the filter
		// predicate if any; a table with no fields yields an empty statement and the error below.
		String selectItemList = getInstance().generateSelectCondition(sqlTable.getFields());
		String selectStatement = getInstance().createSQLStatement(selectItemList, sqlTable, tableFilter);

		if (AddonStringUtils.isEmpty(selectStatement)) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Sql_InvalidSQLStatement());
		}

		return selectStatement;
	}

	public PreparedStatement prepareStatement(
			Connection connection,
			String selectStatement,
			SQLTable sqlTable,
			TableFilter tableFilter,
			DEXSQLSelectType selectType)
			throws SQLException, DataExchangeException {
		// [1] there isn't any table filter.
		if (tableFilter == null || AddonStringUtils.isEmpty(tableFilter.getPredicate())) {
			// Without a predicate the text is prepared as given, with no parsing; with one, the
			// parsing path below validates it first.
			return connection.prepareStatement(selectStatement);
		}

		// [2] there is the condition for table filter.
		return prepareStamentWithParameters(connection, selectStatement, tableFilter.getPredicate(), selectType);
	}

	public PreparedStatement prepareStatement(
			Connection connection,
			SQLTable sqlTable,
			TableFilter tableFilter,
			DEXSQLSelectType selectType)
			throws SQLException, DataExchangeException {

		// Builds the SELECT from the table's fields and filter, then follows the same predicate or
		// no-predicate path.
		String selectStatement = buildSelectStatement(sqlTable, tableFilter);
		return prepareStatement(connection, selectStatement, sqlTable, tableFilter, selectType);
	}

	private PreparedStatement prepareStamentWithParameters(
			Connection connection,
			String selectStatement,
			String predicate,
			DEXSQLSelectType selectType)
			throws SQLException {
		// The TreeMap keeps collected parameters in ascending index order for binding.
		Map<Integer, Object> parameterValueByIndex = new TreeMap<Integer, Object>();
		String selectStatementWithParameter = getInstance()
				.parseSelectStatement(selectStatement, predicate, parameterValueByIndex, selectType);

		// With no collected parameters the original statement text is prepared, not the deparsed
		// one; the parse above still runs first, so an unsupported predicate throws before any
		// statement is prepared.
		if (parameterValueByIndex.isEmpty()) {
			return connection.prepareStatement(selectStatement);
		}

		PreparedStatement statement = connection.prepareStatement(selectStatementWithParameter);
		Integer parameterIndex;
		Object parameterValue;
		// Each collected value is bound at its 1-based index through setObject.
		for (Map.Entry<Integer, Object> parameter : parameterValueByIndex.entrySet()) {
			parameterIndex = parameter.getKey();
			if (parameterIndex == null) {
				continue;
			}
			parameterValue = parameter.getValue();
			statement.setObject(parameterIndex, parameterValue);
		}

		return statement;
	}

}
