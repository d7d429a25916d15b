/*
 * Builds in-memory data model tables and fields from parsed DDL statements, driven by a caller
 * that invokes these methods statement by statement. createCurrentTable sets the current table.
 * addField and addFieldsBySelectStatement collect its columns in a pending set, and
 * addFieldsToTable then moves that set onto the table, so lookups by later statements see a
 * table's fields only after that call. ALTER statements and SELECT-based columns resolve earlier
 * tables through a map keyed by full path. Nothing throws: each failure replaces the stored
 * exception, so hasError reports whether anything failed and getException holds only the last
 * failure.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile;

import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLConstants;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLUtils;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.FieldType;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.addon.dml.DataModelField;
import com.valbenia.addon.dml.DataModelFieldBridge;
import com.valbenia.addon.dml.DataModelTable;
import com.valbenia.addon.dml.DataModelTableBridge;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class DDLHandlerForDataModel
{

	/**
	 * One counter is shared by tables and fields, so orders form a single increasing sequence
	 * across the import; for example table A gets 0, its two fields get 1 and 2, and the next
	 * table gets 3.
	 */
	private int order = 0;
	/**
	 * Each failure overwrites this field, so only the most recent error survives; null means no
	 * failure was recorded.
	 */
	private DataModelException exception;

	private final List<Locale> schemaLocales;
	private final Set<DataModelTable> tables;
	/**
	 * Holds the current table's columns until addFieldsToTable attaches them; insertion order is
	 * kept, so the fields reach the table in declaration order.
	 */
	private Set<DataModelField> dataModelFields;
	/**
	 * Field operations act on this table; createCurrentTable and
	 * addDataModelFieldsByAlterStatement set it.
	 */
	private DataModelTable dataModelTable;
	/**
	 * Keyed by each table's full path; lookups rebuild the key as root group path, slash and
	 * normalized name, so a table is found only if getFullPath yields that same string.
	 */
	private final Map<String, DataModelTable> dataModelTableMapping;

	public DDLHandlerForDataModel(final List<Locale> schemaLocales) {
		this.schemaLocales = schemaLocales;
		this.tables = new LinkedHashSet<>();
		this.dataModelFields = new LinkedHashSet<>();
		dataModelTable = null;
		dataModelTableMapping = new TreeMap<>();
	}

	public void createCurrentTable(String tableName) {
		String xsdTableName = DMLUtils.getInstance()
				.normalizeXSDName(tableName);
		dataModelTable = new DataModelTable(tableName);
		DataModelTableBridge.INSTANCE.setGroupPath(dataModelTable, DMLConstants.ROOT_GROUP_PATH);
		DataModelTableBridge.INSTANCE.setOrder(dataModelTable, order++);
		DataModelTableBridge.INSTANCE.setXSDPath(dataModelTable, DMLConstants.ROOT_GROUP_PATH);
		DataModelTableBridge.INSTANCE.setXSDName(dataModelTable, xsdTableName);
		LabelDescription labelDescription = DMLUtils.getInstance()
				.generateLabel(tableName, schemaLocales);
		if (labelDescription != null)
		{
			dataModelTable.setDescription(labelDescription.getDescriptionAsUserMessage());
			dataModelTable.setLabel(labelDescription.getLabelAsUserMessage());
		}
		// The set keeps the first equal table and rejects the new one, but the mapping below is
		// still updated to point at the new instance.
		boolean notDuplicatedTable = tables.add(dataModelTable);
		if (!notDuplicatedTable) {
			this.exception = new DataModelException(
					DataModelerErrorMessages.get_Import_Ddl_Error_TableAlreadyExists(dataModelTable.getName()));
		}
		dataModelTableMapping.put(DataModelTableBridge.INSTANCE.getFullPath(dataModelTable),
				dataModelTable);
	}

	public void addField(String fieldName, String dataType, boolean isPK, boolean isAlterTable) {
		try
		{
			// The type is uppercased with a fixed locale, so the parser sees the same text
			// whatever the input case or server locale.
			FieldType type = FieldType.parseDDL(dataType.toUpperCase(DMLConstants.DEFAULT_LOCALE));
			addField(fieldName, type.getSchemaTypeName(), isPK, isAlterTable);
		}
		catch (DataModelException ex)
		{
			// The parser's message is replaced by one naming the table, column and raw type, and
			// the column is skipped.
			this.exception = new DataModelException(
					DataModelerErrorMessages.get_Import_Ddl_Error_UnsupportSQLDataType(dataModelTable.getName(),
							fieldName, dataType));
		}
	}

	/**
	 * Places the field at the root path with the next shared order number and a label generated
	 * from the field name.
	 */
	private void addField(String fieldName, SchemaTypeName schemaTypeName, boolean isPK,
			boolean isAlterTable) {
		String xsdName = DMLUtils.getInstance()
				.normalizeXSDName(fieldName);
		DataModelField dataModelField = new DataModelField(fieldName, schemaTypeName);
		DataModelFieldBridge.setGroupPath(dataModelField, Path.ROOT.format());
		DataModelFieldBridge.setOrder(dataModelField, order++);
		DataModelFieldBridge.setXsdName(dataModelField, xsdName);
		DataModelFieldBridge.setXsdPath(dataModelField, Path.ROOT.format());
		DataModelFieldBridge.setPrimaryKey(dataModelField, isPK);
		LabelDescription labelDescription = DMLUtils.getInstance()
				.generateLabel(fieldName, schemaLocales);
		if (labelDescription != null)
		{
			dataModelField.setDescription(labelDescription.getDescriptionAsUserMessage());
			dataModelField.setLabel(labelDescription.getLabelAsUserMessage());
		}
		// ALTER columns go straight onto the table's field list, bypassing the pending set and its
		// duplicate check.
		if (isAlterTable) {
			dataModelTable.getFields().add(dataModelField);
		}
		else {
			// A duplicate has the same name and full path; it is not added, and only an error is
			// recorded.
			if (!isDuplicateDataModelField(dataModelFields, dataModelField)) {
				dataModelFields.add(dataModelField);
			}
			else {
				this.exception = new DataModelException(
						DataModelerErrorMessages.get_Import_Error_DoNotAccpetForDuplicateFieldName(
								dataModelTable.getName(), dataModelField.getName()));
			}
		}
	}

	/**
	 * This is a linear scan, so each add costs time proportional to the number of pending fields.
	 */
	private boolean isDuplicateDataModelField(Set<DataModelField> dataModelFields,
			DataModelField currentDataModelField) {
		for (DataModelField dataModelField : dataModelFields) {
			if (dataModelField.getName()
					.equals(currentDataModelField.getName())
					&& DataModelFieldBridge.getFullPath(dataModelField)
							.equals(DataModelFieldBridge.getFullPath(currentDataModelField))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Resolves SELECT items against tables built earlier and adds copies of the matches to the
	 * pending set, keeping each source field's name, type and primary key flag.
	 */
	public void addFieldsBySelectStatement(List<String> fromTables, List<String> selectItems) {
		// A lone "*" copies every field of each FROM table in turn.
		if (selectItems.size() == 1 && "*".equals(selectItems.get(0))) {
			for (String table : fromTables) {
				addAllDataModelFieldsOfRefTable(table);
			}
			return;
		}
		for (String item : selectItems) {
			// qualified column reference of the form table.column
			boolean isExistTableRef = item.matches("^[_A-Za-z0-9]+(\\.)+([_A-Za-z0-9-]+)*");
			if (isExistTableRef) {
				// Splits at the first dot: "orders.id" gives table "orders" and field "id".
				int indexOfComma = item.indexOf(".");
				String fieldRef = item.substring(indexOfComma + 1, item.length());
				String tableRef = item.substring(0, indexOfComma);

				DataModelField dataModelField = getRefDataModelField(tableRef, fieldRef);
				if (dataModelField == null) {
					this.exception = new DataModelException(
							DataModelerErrorMessages.get_Import_Ddl_Error_ColumnReferenceOfTableReferenceDoesNotExists(
									fieldRef, tableRef));
					// An unresolved qualified column is skipped, and the remaining items are still
					// processed.
					continue;
				}
				addField(dataModelField.getName(), dataModelField.getSchemaTypeName(),
						DataModelFieldBridge.isPrimaryKey(dataModelField), false);

			}
			else {
				DataModelField dataModelRefField = null;
				// Every FROM table is searched, and one missing from the mapping records a
				// missing-table error even if another table has the column.
				for (String table : fromTables) {
					DataModelField field = getRefDataModelField(table, item);
					if (field == null) {
						continue;
					}
					if (dataModelRefField == null) {
						dataModelRefField = field;
					}
					else {
						// When several FROM tables have the column, the first match is kept and an
						// ambiguity error is recorded.
						this.exception = new DataModelException(
								DataModelerErrorMessages.get_Import_Ddl_Error_ColumnReferenceIsAmbiguous(item));
					}
				}
				if (dataModelRefField == null) {
					this.exception = new DataModelException(
							DataModelerErrorMessages.get_Import_Ddl_Error_ColumnReferenceDoesNotExists(item));
					// Unlike the qualified case, a missing unqualified column stops processing of
					// all remaining items.
					return;
				}
				addField(dataModelRefField.getName(), dataModelRefField.getSchemaTypeName(),
						DataModelFieldBridge.isPrimaryKey(dataModelRefField), false);
			}
		}
	}

	private DataModelTable getRefDataModelTable(String tableRef) {
		String xsdTableName = DMLUtils.getInstance()
				.normalizeXSDName(tableRef);
		DataModelTable refDataModelTable = dataModelTableMapping
				.get(DMLConstants.ROOT_GROUP_PATH + DMLConstants.SLASH + xsdTableName);
		if (refDataModelTable == null) {
			this.exception = new DataModelException(
					DataModelerErrorMessages.get_Import_Ddl_Error_TableReferenceDoesNotExists(tableRef));
			return null;
		}
		return refDataModelTable;
	}

	/**
	 * Matches on the column name as written, not the normalized XSD name, and only among fields
	 * already attached to the table.
	 */
	private DataModelField getRefDataModelField(String tableRef, String fieldRef) {
		DataModelTable refDataModelTable = getRefDataModelTable(tableRef);
		if (refDataModelTable != null) {
			List<DataModelField> fields = refDataModelTable.getFields();
			for (DataModelField field : fields) {
				if (field.getName()
						.equals(fieldRef)) {
					return field;
				}
			}
		}
		return null;
	}

	/**
	 * Reads the current table's attached fields, so it reaches only columns added by
	 * addFieldsToTable or ALTER; pending fields are not updated. Names must match exactly.
	 */
	public void updateDataModelFieldsAsPrimaryKey(List<String> fieldNames) {
		List<DataModelField> dataModelFields = dataModelTable.getFields();

		for (DataModelField dataModelField : dataModelFields) {
			if (fieldNames.contains(dataModelField.getName())) {
				DataModelFieldBridge.setPrimaryKey(dataModelField, true);
			}
		}

	}

	private void addAllDataModelFieldsOfRefTable(String table) {
		String xsdTableName = DMLUtils.getInstance()
				.normalizeXSDName(table);
		DataModelTable refDataModelTable = dataModelTableMapping
				.get(DMLConstants.ROOT_GROUP_PATH + DMLConstants.SLASH + xsdTableName);
		if (refDataModelTable == null) {
			this.exception = new DataModelException(
					DataModelerErrorMessages.get_Import_Ddl_Error_TableReferenceDoesNotExists(table));
			return;
		}
		List<DataModelField> fieldsOfRefTable = refDataModelTable.getFields();
		for (DataModelField dataModelfield : fieldsOfRefTable) {
			// Whether or not this membership test matches, addField still runs and may record its
			// own duplicate-name error.
			if (this.dataModelFields.contains(dataModelfield)) {
				this.exception = new DataModelException(
						DataModelerErrorMessages.get_Import_Ddl_Error_ColumnReferenceIsAmbiguous(dataModelfield.getName()));
			}
			addField(dataModelfield.getName(), dataModelfield.getSchemaTypeName(),
					DataModelFieldBridge.isPrimaryKey(dataModelfield), false);
		}
	}

	public void addDataModelFieldsByAlterStatement(String tableName, String fieldName,
			String dataType) {
		DataModelTable dataModelTable = getRefDataModelTable(tableName);
		// The current table is switched even when the lookup fails and returns null; in that case
		// no field is added, and a missing-table error is already stored.
		this.dataModelTable = dataModelTable;
		if (dataModelTable != null) {
			addField(fieldName, dataType, false, true);
		}

	}

	/**
	 * Returns the live set in creation order, not a copy.
	 */
	public Set<DataModelTable> getResult() {
		return tables;
	}

	public DataModelException getException() {
		return exception;
	}

	public boolean hasError() {
		return this.exception != null;
	}

	/**
	 * Returns the live map, sorted by full path.
	 */
	public Map<String, DataModelTable> getDataModelTableMappingg() {
		return dataModelTableMapping;
	}

	/**
	 * Must run once per table after its columns are collected; it replaces any fields already on
	 * the table, and the new empty set lets the next table start fresh.
	 */
	public void addFieldsToTable() {
		this.dataModelTable.setFields(new ArrayList<>(dataModelFields));
		this.dataModelFields = new LinkedHashSet<>();
	}
}
