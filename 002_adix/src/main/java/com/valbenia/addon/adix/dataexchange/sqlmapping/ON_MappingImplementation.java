/*
 * Pairs SQL columns with target schema nodes in a single pass; subclasses decide how names match
 * and whether data types must agree. execute walks each column in context order and scans the
 * target fields still left, taking the first field that passes isNotUseToCreateMapping. Each pair
 * is added to the result, and both sides are removed from the context's own lists, so a column or
 * field is mapped at most once. Whatever stays in those lists afterwards is unmapped. The lists
 * must therefore be modifiable, or Iterator.remove throws UnsupportedOperationException.
 */
package com.valbenia.addon.adix.dataexchange.sqlmapping;

import com.valbenia.addon.dataexchange.sql.SQLColumnSpec;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumn;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumnContext;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumnResult;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumnResultList;
import com.valbenia.addon.dex.common.DataType;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.Session;

import java.util.Iterator;
import java.util.List;

/**
 * Implements {@link SQLMappingColumn} for having several strategies (subclasses) to map SQL columns
 * and target fields
 * 
 */
public abstract class ON_MappingImplementation implements SQLMappingColumn {

	/**
	 * Set at the start of each execute call so subclass hooks can reach the current session; a
	 * later call on the same instance overwrites it.
	 */
	protected Session session;

	@Override
	public SQLMappingColumnResultList execute(
			final SQLMappingColumnContext sqlMappingColumnContext) {
		this.session = sqlMappingColumnContext.getSession();

		final List<SchemaNode> schemaNodes = sqlMappingColumnContext.getSchemaNodes();
		final Iterator<SQLColumnSpec> iteratorSQLColumns = sqlMappingColumnContext
				.getSQLColumnSpecs().iterator();
		final SQLMappingColumnResultList mappingColumnResultList = new SQLMappingColumnResultList();

		list_sql_columns: while (iteratorSQLColumns.hasNext()) {
			final SQLColumnSpec sqlColumnSpec = iteratorSQLColumns.next();

			// A fresh iterator for each column scans only the fields that earlier matches have not
			// yet consumed.
			final Iterator<SchemaNode> iteratorTargetFields = schemaNodes.iterator();
			list_target_fields: while (iteratorTargetFields.hasNext()) {
				final SchemaNode targetField = iteratorTargetFields.next();
				/* Continues if the source and target are not equals. */
				if (isNotUseToCreateMapping(sqlColumnSpec, targetField)) {
					continue list_target_fields;
				}
				this.createMappingBetweenSQLColumnAndTargetField(mappingColumnResultList,
						sqlColumnSpec, targetField);

				/* Remove the source and target because they are already mapped. */
				iteratorTargetFields.remove();
				// Removing the matched column from the context's list lets the caller treat the
				// leftovers as unmatched.
				iteratorSQLColumns.remove();
				// The iterator has already removed one occurrence, so this removes a second equal
				// node if the list held the same node twice.
				schemaNodes.remove(targetField);
				// The first matching field in list order wins, and the scan moves on to the next
				// column.
				break list_target_fields;
			}
		}
		return mappingColumnResultList;
	}

	private boolean isNotUseToCreateMapping(final SQLColumnSpec sqlColumnSpec,
			final SchemaNode targetField) {
		// A field is skipped when the names differ, or when they match but type checking is on and
		// the types disagree; only a name match with the check off or the types agreeing yields
		// false.
		if (isSameName(sqlColumnSpec.getName(), getExpectedTargetValue(targetField))) {
			/* On the same name case */
			if (isCheckDataType() && !isSameDataType(sqlColumnSpec, targetField.getXsTypeName())) {
				/* if we need to check the data type */
				return true;
			}
		} else {
			/* On the different name case */
			return true;
		}
		return false;
	}

	private boolean isSameDataType(final SQLColumnSpec sqlColumnSpec,
			final SchemaTypeName dataTypeOfTarget) {
		// One SQL type can parse to several candidate types, and any one of them matching the
		// target is enough.
		final List<DataType> dataTypes = DataType.parse(sqlColumnSpec.getDataType());
		// An SQL type that parses to nothing never matches, so with type checking on that column
		// is left unmapped.
		if (dataTypes.isEmpty()) {
			/* Data type of SQL is unknown and not generated mapping. */
			return false;
		}
		for (final DataType type : dataTypes) {
			// The target type is compared by reference identity, not equals.
			if (type.getSchemaTypeName() == dataTypeOfTarget) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Hook deciding name equality; it receives the column name and the value that
	 * getExpectedTargetValue produced for the field.
	 */
	protected abstract boolean isSameName(final String nameOfSource, final String nameOfTarget);

	/**
	 * Hook extracting from a target field the string that isSameName compares against the column
	 * name.
	 */
	protected abstract String getExpectedTargetValue(
			final com.valbenia.schema.SchemaNode targetField);

	/**
	 * When true, a name match also requires isSameDataType to succeed.
	 */
	protected abstract boolean isCheckDataType();

	private void createMappingBetweenSQLColumnAndTargetField(
			final SQLMappingColumnResultList mappingColumnResultList,
			final SQLColumnSpec sqlColumnSpec, final SchemaNode targetField) {
		final SQLMappingColumnResult sqlMappingColumnResult = new SQLMappingColumnResult();
		sqlMappingColumnResult.setSchemaNode(targetField);
		sqlMappingColumnResult.setSQLColumnSpec(sqlColumnSpec);
		mappingColumnResultList.add(sqlMappingColumnResult);
	}
}
