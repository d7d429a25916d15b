/*
 * Pairs the columns of a SQL table with the fields of an EBX table. It compares each SQL column
 * name with a value taken from the EBX field's schema node and can also require matching data
 * types. execute picks the table roles from the service type, then runs a greedy double loop. That
 * loop asks isNotUseToCreateMapping about each pair, and that check in turn relies on the three
 * abstract hooks that subclasses supply. The session is stored before any hook runs, so hooks may
 * read it.
 */
package com.valbenia.addon.dex.sqlmapping;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.DataType;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMapper;
import com.valbenia.addon.dex.mapping.FieldMapperContext;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base Field Mapper implementation that match columns by identical name and/or type.
 *
 */
public abstract class ON_FieldMapperImplementation implements FieldMapper
{
	/**
	 * Set at the start of every execute call and read by subclass hooks during that call.
	 */
	protected Session session;

	@Override
	public FieldMappingList execute(FieldMapperContext fieldmapperContext) throws DataExchangeException
	{
		session = fieldmapperContext.getSession();

		// On SQL export the EBX table is the source and the SQL table the target; every other
		// service type is handled as import with the roles swapped, and the casts fail if the
		// context tables are not of the expected types.
		boolean isExportSQL = ServiceType.SQL_EXPORT.equals(fieldmapperContext.getServiceType());

		EBXTable ebxTable;
		SQLTable sqlTable;

		if(isExportSQL)
		{
			ebxTable = (EBXTable) fieldmapperContext.getSourceTable();
			sqlTable = (SQLTable) fieldmapperContext.getTargetTable();
		}
		else
		{
			ebxTable = (EBXTable) fieldmapperContext.getTargetTable();
			sqlTable = (SQLTable) fieldmapperContext.getSourceTable();
		}

		// Create temporary list with all fields in order to remove one by one field in a double loop
		List<SQLField> sqlColumns = new ArrayList<SQLField>();
		List<EBXField> ebxColumns = new ArrayList<EBXField>();

		sqlColumns.addAll(sqlTable.getFields());
		ebxColumns.addAll(ebxTable.getFields());

		Iterator<SQLField> iteratorSQLColumns = sqlColumns.iterator();

		FieldMappingList fieldMappings = new FieldMappingList();

		// Greedy first match: each SQL column takes the first remaining EBX field that passes the
		// checks, and leftovers on either side get no mapping. For example, SQL [A, B] against EBX
		// [b, a] with case-insensitive names gives A→a, then B→b, in SQL column order.
		while(iteratorSQLColumns.hasNext())
		{
			SQLField sqlColumn = iteratorSQLColumns.next();
			Iterator<EBXField> iteratorEBXColumns = ebxColumns.iterator();
			while(iteratorEBXColumns.hasNext())
			{
				EBXField ebxColumn = iteratorEBXColumns.next();

				if(isNotUseToCreateMapping(sqlColumn,ebxColumn.getSchemaNode()))
				{
					continue;
				}

				FieldMapping fieldMapping;

				// The FieldMapping argument order follows the data direction, with the source side
				// first.
				if(isExportSQL)
				{
					fieldMapping = new FieldMapping(ebxColumn, sqlColumn);
				}
				else
				{
					fieldMapping = new FieldMapping(sqlColumn, ebxColumn);
				}

				fieldMappings.add(fieldMapping);

				// Removing both sides keeps each column and field in at most one mapping. The
				// outer iterator's own remove lets the outer loop go on without a
				// concurrent-modification error.
				iteratorEBXColumns.remove();
				iteratorSQLColumns.remove();

				// Match so revert to main loop
				break;
			}
		}

		return fieldMappings;
	}

	private boolean isNotUseToCreateMapping(SQLField sqlColumn, SchemaNode targetField)
	{
		// The name test runs first, so the type is parsed only for columns whose name already
		// matches.
		if(!isSameName(sqlColumn.getName(),getExpectedTargetValue(targetField)))
		{
			return true;
		}
		if(isCheckDataType() && !isSameDataType(sqlColumn,targetField.getXsTypeName()))
		{
			return true;
		}

		return false;
	}

	private boolean isSameDataType(SQLField sqlColumn, SchemaTypeName dataTypeOfTarget)
	{
		// A SQL type may parse to several DataType candidates, and any one whose schema type name
		// is the target's type name is enough. A parse that yields no types never matches.
		List<DataType> dataTypes = DataType.parse(sqlColumn.getDataType());

		if(dataTypes.isEmpty())
		{
			return false;
		}

		for(DataType type: dataTypes)
		{
			if(type.getSchemaTypeName()==dataTypeOfTarget)
			{
				return true;
			}
		}

		return false;
	}

	protected abstract boolean isSameName(String nameOfSource, String nameOfTarget);

	protected abstract String getExpectedTargetValue(SchemaNode schemaNode);

	protected abstract boolean isCheckDataType();

}
