/*
 * Base class for writing records into one SQL table, with one subclass per write mode, chosen by
 * the static factory. The constructor splits the record schema into primary-key and non-key fields
 * and builds a query execution and an update execution for the same schema, table and schema name.
 * Subclasses implement write and finish and reach the shared state through the final getters. The
 * insert and update helpers run the update execution and add the counts it returns to the
 * WritingContext.
 */
package com.valbenia.addon.dint.service.dataconnector.sql;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.spec.SQLWriteMode;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.SQLField;
import com.valbenia.addon.dint.schema.SchemaUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.stream.Collectors;

public abstract class SQLWriterByMode
{
	protected static final int MAX_RECORD_SIZE = 500;
	protected static final int CHECK_EXIST_BATCH_SIZE = 500;

	private final String schemaName;
	private final String tableName;
	private final List<SQLField> fields;
	private final List<SQLField> pkFields;
	private final List<SQLField> normalFields;
	private final SQLQueryExecution queryExecution;
	private final SQLUpdateExecution updateExecution;

	/**
	 * Maps each supported SQLWriteMode to a new writer for the given table; any other mode throws
	 * IllegalArgumentException, and a null mode throws NullPointerException from the enum switch.
	 */
	public static SQLWriterByMode getWriterMode(SQLWriteMode mode, String schemaName, String tableName, List<SQLField> fields)
	{
		switch (mode)
		{
			case INSERT_ONLY:
			{
				return new SQLInsertOnlyMode(schemaName, tableName, fields);
			}
			case UPDATE_OR_INSERT:
			{
				return new SQLUpdateOrInsertMode(schemaName, tableName, fields);
			}
			case UPDATE_ONLY:
			{
				return new SQLUpdateOnlyMode(schemaName, tableName, fields);
			}
			case DELETE_ONLY:
			{
				return new SQLDeleteOnlyMode(schemaName, tableName, fields);
			}
			case REPLACE_ALL_CONTENT:
			{
				return new SQLReplaceAllContentMode(schemaName, tableName, fields);
			}
			default:
			{
				throw new IllegalArgumentException("=== SQLWriterMode.getWriterMode(), not support sql writer mode: " + mode);
			}
		}
	}

	/**
	 * The schema list is stored as given, while the key and non-key lists are new lists built from
	 * it.
	 */
	public SQLWriterByMode(String schemaName, String tableName, List<SQLField> recordSchema)
	{
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.fields = recordSchema;
		// The two filters partition the schema, so each field lands in exactly one list, in schema
		// order; a schema of fields (id PK, name, age) gives pkFields [id] and normalFields [name,
		// age].
		this.pkFields = recordSchema.stream().filter(field -> field.isPrimaryKey()).collect(Collectors.toList());
		this.normalFields = recordSchema.stream().filter(field -> !field.isPrimaryKey()).collect(Collectors.toList());
		this.queryExecution = new SQLQueryExecution(schemaName, tableName, recordSchema);
		this.updateExecution = new SQLUpdateExecution(schemaName, tableName, recordSchema);
	}

	/**
	 * Throws when the schema has no primary-key field, so a writer that passes validation always
	 * has at least one key column.
	 */
	void validate() throws DataIntegrationException
	{
		if (pkFields.isEmpty())
		{
			throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_ExportSQL_NotSupportTableHasnotPK());
		}
	}

	abstract void write(RecordSet recordSet, WritingContext context, Connection connection) throws SQLException;

	abstract void finish(WritingContext context, Connection connection) throws SQLException;

	/**
	 * Delegates to the query execution built in the constructor for this table.
	 */
	public final int countTotalDatabaseRecord(Connection connection) throws SQLException
	{
		return queryExecution.countTotalDatabaseRecord(connection);
	}

	/**
	 * Passes the records and connection straight to the query execution and returns its array
	 * unchanged.
	 */
	public final int[] isRecordsExisted(List<Record> records, Connection connection) throws SQLException
	{
		return queryExecution.isRecordsExisted(records, connection);
	}

	protected final SQLUpdateExecution getUpdateExecution()
	{
		return updateExecution;
	}

	protected final String getSchemaName()
	{
		return schemaName;
	}

	protected final String getTableName()
	{
		return tableName;
	}

	/**
	 * Returns the key fields when there are any; with no key field it falls back to every field,
	 * so a three-column table without a key yields all three columns.
	 */
	protected final List<SQLField> getIdentifyFields()
	{
		List<SQLField> pks = getPkFields();
		if (!pks.isEmpty())
		{
			return pks;
		}
		return getFields();
	}

	protected final List<SQLField> getFields()
	{
		return fields;
	}

	protected final List<String> getFieldNames()
	{
		return SchemaUtil.getNames(fields);
	}

	protected final List<DataType> getFieldDataTypes()
	{
		return SchemaUtil.getDataTypes(fields);
	}

	protected final List<SQLField> getPkFields()
	{
		return pkFields;
	}

	protected final List<SQLField> getNormalFields()
	{
		return normalFields;
	}

	protected final List<String> getPKNames()
	{
		return SchemaUtil.getNames(pkFields);
	}

	protected final List<DataType> getPKDataTypes()
	{
		return SchemaUtil.getDataTypes(pkFields);
	}

	/**
	 * A new exception handler bound to the context is created for each call; the number returned
	 * by insertDatabase is added to the context's inserted count.
	 */
	protected final void insert(WritingContext context, Connection connection, List<Record> records) throws SQLException
	{
		SQLExceptionHandler exceptionHandler = new SQLExceptionHandler(context);
		context.increaseInsertedRecordNumber(updateExecution.insertDatabase(records, connection, exceptionHandler));
	}

	/**
	 * Same pattern as insert, but the returned number is added to the context's updated count.
	 */
	protected final void update(WritingContext context, Connection connection, List<Record> records) throws SQLException
	{
		SQLExceptionHandler exceptionHandler = new SQLExceptionHandler(context);
		context.increaseUpdatedRecordNumber(updateExecution.updateDatabase(records, connection, exceptionHandler));
	}
}
