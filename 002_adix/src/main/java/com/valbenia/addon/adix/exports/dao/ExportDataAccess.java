package com.valbenia.addon.adix.exports.dao;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.addon.adix.ExportDataAccessSpec;
import com.valbenia.addon.adix.ExportDataAccessSpecBridge;
import com.valbenia.addon.adix.Transformer;
import com.valbenia.addon.adix.common.DataAccess;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.exports.bean.LinkedRecordSpec;
import com.valbenia.addon.adix.exports.bean.ReferenceTableContextMapping;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.transformation.AdixTransformContextForExport;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.view.Column;
import com.valbenia.view.ColumnOnTableReference;
import com.valbenia.view.Row;
import com.valbenia.view.TabularView;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 *
 * Base data access layer for export table
 *
 */
public abstract class ExportDataAccess
	extends DataAccess
{
	/**
	 * Current export base url ( = baseURL)
	 */
	private final String baseURL;
	
	/**
	 * Context mapping object to manage value context of reference tables,
	 * created lazily and reused across values
	 */
	private ReferenceTableContextMapping refTableContextMapping;

	public ExportDataAccess(
		DataAccessSpec exportSpec,
		String baseURL)
		throws AdixException
	{
		super(exportSpec);
		this.baseURL = baseURL;
	}

	@Override
	public final boolean isExport()
	{
		return true;
	}

	protected final TabularView getTabularView()
	{
		return ExportDataAccessSpecBridge.getTabularView((ExportDataAccessSpec) getDataAccessSpec());
	}

	protected final String getLabel(
		Row record,
		Column exportColumn,
		boolean linked)
	{
		final Adaptation adaptation;
		if (linked) 
			adaptation = ((ColumnOnTableReference) exportColumn).getLinkedRecord(record);
		else
			adaptation = record.getRecordIfAny();
		final String label;
		// A row or link without a record gives an empty label.
		if (adaptation == null) 
			label = "";
		else
			label = adaptation.getLabel(getDataAccessSpec().getLocale());
		return label;
	}
	
	/**
	 * Check if a preference file is used in export process by checking its valid primary key 
	 * 
	 * @return true if the export preference has a primary key other than "0" and "-1"
	 */
	public final boolean isUsingExistPrefFile()
	{
		DEXInterfaceConfigurationBean pref = getAdixSession().getExportPreference();		
		if (pref == null)
			return false;
		
		PrimaryKey primaryKey = pref.getPrimaryKey();
		if(primaryKey == null)
			return false;
		// Primary keys formatted as "0" or "-1" count as no saved preference file.
		return !String.valueOf(0).equals(primaryKey.format()) && !String.valueOf(-1).equals(primaryKey.format());
	}

	/*
	 * HYPER LINK METHODS
	 */

	protected final String getLinkToRecord(
			Row record,
			Column exportColumn,
			boolean addHyperLinkPrimaryKey,
			String baseURL)
		throws AdixException
	{
		if (AddonStringUtils.isEmpty(baseURL))
			throw new AdixException(AdixErrorMessages.get_Export_InvalidBaseURL());
		final Adaptation adaptation;
		// Without the primary key option, a table reference column links to the referenced record.
		// Otherwise it links to the exported row's own record.
		if (! addHyperLinkPrimaryKey && exportColumn.isTableReferenceColumn())
			adaptation = ((ColumnOnTableReference) exportColumn).getLinkedRecord(record);
		else
			adaptation = record.getRecordIfAny();
		// A row with no record gives an empty link rather than an error. The base URL, though,
		// must be non-empty.
		if (adaptation == null) 
			return "";
		UIHttpManagerComponent managerComponent= UIHttpManagerComponent.createWithBaseURI(baseURL);
		managerComponent.selectInstanceOrOccurrence(adaptation);
		managerComponent.setScope(UIHttpManagerComponent.Scope.FULL);
		return managerComponent.getURIWithParameters();
	}


	/*
	 * METHODS FOR GETTING THE COLUMN VALUES
	 */
	
	/**
	 * Retrieve the labels of the records referenced by a table reference column
	 *
	 * @param column
	 * @param record
	 * @param separatorOfListValues
	 * @param refTable the reference table used when a linked record is not found
	 * @return the labels joined by the separator
	 */
	protected final String getReferenceRecordLabels(
		ColumnOnTableReference column,
		Row record,
		String separatorOfListValues,
		AdaptationTable refTable)
		
	{
		if (record == null) 
			return "";
		StringBuffer referenceValues= new StringBuffer();
		
		// The value is expected to be a list of formatted foreign keys. Null or empty lists give
		// "".
		List<String> values = (List<String>) record.getValue(column);
		if (values != null && !values.isEmpty()) 
		{
			// Linked records are indexed by formatted primary key, so each FK value is matched
			// without a lookup. Only values not among them are looked up in refTable. Values found
			// in neither are skipped silently. Duplicate FK values produce repeated labels.
			Map<String, Adaptation> fkAdaptations = new HashMap<String, Adaptation>();
			List<Adaptation> referenceRecords = column.getLinkedRecords(record);
			if (referenceRecords != null) 
			{
				for (Adaptation referenceRecord : referenceRecords) {
					fkAdaptations.put(referenceRecord.getOccurrencePrimaryKey().format(), referenceRecord);
				}
			}
			Locale locale = getDataAccessSpec().getLocale();
			for (String fkValue : values)
			{
				Adaptation adaptation = fkAdaptations.get(fkValue);
				if (adaptation == null)
				{
					if (refTable == null)
						continue;
					adaptation = refTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(fkValue));
					if (adaptation == null)
						continue;
				}
				referenceValues.append(adaptation.getLabel(locale));
				referenceValues.append(separatorOfListValues);
			}
		}
			
		return recomputeListValues(separatorOfListValues, referenceValues);
	}

	/**
	 * Get FK values splited by separator, or the column header when data is false
	 * @param form
	 * @param column
	 * @param record
	 * @param data
	 * @param rowIndex
	 * @param columnIndex
	 * @param columnHeader
	 * @param separatorCharacterOfListValues
	 * @param currentTable
	 * @param refTable
	 * @return
	 * @throws PathAccessException
	 * @throws AdixException
	 */
	protected final String getValidReferenceRecordValues(
		ExportFormHandling form,
		ColumnOnTableReference column,
		Row record,
		boolean data,
		int rowIndex,
		int columnIndex,
		String columnHeader,
		String separatorCharacterOfListValues,
		AdaptationTable currentTable,
	    AdaptationTable refTable)
		throws PathAccessException, AdixException
	{
		if (data && (record == null)) 
			return "";
		SchemaNode[] referenceNodes = column.getTableReference().getTableNode().getTablePrimaryKeyNodes();
		if (data)
		{
			StringBuffer referenceValues= new StringBuffer();
			List<String> values = (List<String>) record.getValue(column);
			if (values != null && !values.isEmpty())
			{
				Map<String, Adaptation> fkAdaptations = new HashMap<String, Adaptation>();
				List<Adaptation> referenceRecords = column.getLinkedRecords(record);
				if (referenceRecords != null)
				{
					for (Adaptation referenceRecord : referenceRecords)
						fkAdaptations.put(referenceRecord.getOccurrencePrimaryKey().format(), referenceRecord);
				}
				Transformer formTransformer = form.getTransformer();
				// A list column whose referenced table has a composite key writes datetime parts
				// with a 'T' between date and time instead of a space.
				boolean isUsedFKDateTimeFormat = column.isList() && referenceNodes.length > 1;
				for (String fkValue : values)
				{
					// Same resolution as for labels: linked record first, then refTable, otherwise
					// the value is dropped.
					Adaptation adaptation = fkAdaptations.get(fkValue);
					if (adaptation == null)
					{
						if (refTable == null)
							continue;
						adaptation = refTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(fkValue));
						if (adaptation == null)
							continue;
					}
					StringBuffer rtnValue = new StringBuffer();
					for (int i = 0; i < referenceNodes.length; i++) 
					{
						SchemaNode refNode = referenceNodes[i];
						Object value = adaptation.get(refNode);
						// Numeric key parts are reformatted only for CSV output. Other formats
						// receive the raw value.
						if (isCSV())
						{
							Class refNodeJavaClass = refNode.getOccurrencesJavaClass();
							if (refNodeJavaClass != null && (Integer.class.isAssignableFrom(refNodeJavaClass) || BigDecimal.class.isAssignableFrom(refNodeJavaClass)))
								value = formatNumericValues(form, adaptation.createValueContext(), refNode, value);
						}
						LinkedRecordSpec linkedRecord = createNewLinkedRecordSpec(column, adaptation.getOccurrencePrimaryKey().format(), adaptation, adaptation.getContainerTable());
						loadListValuesAsString(value, refNode, rtnValue, "|", formTransformer, rowIndex, columnIndex,columnHeader, linkedRecord, isUsedFKDateTimeFormat, currentTable, record);
					}
					recomputeAndAddPrimaryKeyValue(separatorCharacterOfListValues, referenceValues, rtnValue);
				}
			}
			return recomputeListValues(separatorCharacterOfListValues, referenceValues);
		}
		// With data false this returns a header, not values. A composite key gives just the column
		// label. A single key gives "Column - Key", e.g. "Country - Code".
		Locale locale = getDataAccessSpec().getLocale();
		if (referenceNodes.length > 1)
			return column.getSchemaNode().getLabel(locale);
		StringBuffer referenceValues= new StringBuffer();
		referenceValues.append(column.getSchemaNode().getLabel(locale));
		referenceValues.append(" ");
		referenceValues.append("-");
		referenceValues.append(" ");
		referenceValues.append(referenceNodes[0].getLabel(locale));
		return referenceValues.toString();
	}
	
	/**
	 * Get the broken FK values
	 * 
	 * @param form
	 * @param column
	 * @param rowIndex
	 * @param columnIndex
	 * @param columnHeader
	 * @param separatorCharacterOfListValues
	 * @param currentTable
	 * @param referenceTable the reference table
	 * @param refValues
	 * @param record
	 * @return the FK values joined by the separator
	 */
	protected final String getBrokenReferenceRecordValues(
			ExportFormHandling form,
			ColumnOnTableReference column,
			int rowIndex,
			int columnIndex,
			String columnHeader,
			String separatorCharacterOfListValues,
		    AdaptationTable currentTable,
		    AdaptationTable referenceTable,
		    List<Object> refValues,
		    Row record
		) throws PathAccessException, AdixException
	{
		StringBuffer referenceValues = new StringBuffer();
		if (refValues != null && !refValues.isEmpty())
		{
			Map<SchemaNode, Integer> referenNodeIndexes = new HashMap<SchemaNode, Integer>();
			SchemaFacetTableRef tableReference = column.getTableReference();
			SchemaNode refTableNode = tableReference.getTableNode();
			SchemaNode[] referenceNodes = refTableNode.getTablePrimaryKeyNodes();
			for (int i = 0; i < referenceNodes.length; i++) {
				referenNodeIndexes.put(referenceNodes[i], i);
			}
			ValueContext valueContext = null;
			// Same datetime rule as for valid references: 'T' format only for a list column
			// referencing a composite key.
			boolean isUsedFKDateTimeFormat = column.isList() && referenceNodes.length > 1;
			Transformer transformer = form.getTransformer();
			for (Object ref : refValues) {
				String refStringValue;
				// Null and empty references are skipped, so they add no separator.
				if (ref == null || AddonStringUtils.isEmpty(refStringValue = ref.toString()))
					continue;
				StringBuffer rtnValue = new StringBuffer();
				// The key may not parse or may have fewer parts than the table key. Missing parts
				// are passed on as null.
				Object[] pkValues = tableReference.getTablePrimaryKeyValues(refStringValue);
				for (int i = 0; i < referenceNodes.length; i++) {
					SchemaNode refNode = referenceNodes[i];
					Object value = null;
					if (pkValues != null && i < pkValues.length) {
						value = pkValues[i];
					}
					if (isCSV() && value != null) {
						Class refNodeJavaClass = refNode.getOccurrencesJavaClass();
						if (refNodeJavaClass != null
								&& (Integer.class.isAssignableFrom(refNodeJavaClass) || BigDecimal.class
										.isAssignableFrom(refNodeJavaClass))) {
							// The value context of the referenced table is fetched once per call,
							// and only when a numeric key part must be formatted for CSV.
							if(valueContext == null)
								valueContext = getReferenceTableContextMapping().getValueContext(refTableNode);
							value = formatNumericValues(form, valueContext, refNode, value);
						}
					}
					// Broken references have no linked record, so only the raw FK string and the
					// reference table are passed on.
					LinkedRecordSpec linkedRecord = createNewLinkedRecordSpec(column, refStringValue, null, referenceTable);
					loadListValuesAsString(value, refNode, rtnValue,"|", transformer, rowIndex, columnIndex,
							columnHeader, linkedRecord, isUsedFKDateTimeFormat, currentTable, record);
				}
				recomputeAndAddPrimaryKeyValue(separatorCharacterOfListValues, referenceValues, rtnValue);
			}
		}
		return recomputeListValues(separatorCharacterOfListValues, referenceValues);
	}

	/**
	 * Load the list values rows
	 *  
	 * @param value
	 * @param column
	 * @param rtnValue
	 * @param separator
	 * @param transformer
	 * @param rowIndex
	 * @param columnIndex
	 * @param columnHeader
	 * @param linkedRecord
	 * @param isUsedFKDateTimeFormat
	 * @param currentTable
	 * @param row
	 * @throws AdixException
	 */
	protected final void loadListValuesAsString(
			Object value,
			SchemaNode column,
			StringBuffer rtnValue,
			String separator,
			Transformer transformer,
			int rowIndex,
			int columnIndex,
			String columnHeader,
			LinkedRecordSpec linkedRecord,
			boolean isUsedFKDateTimeFormat,
			AdaptationTable currentTable,
			Row row
		) throws AdixException
	{
		// Retrieve the value and transform it
		Object tmpValue = value;
		// The transformer runs before date formatting and password masking. It sees the raw value,
		// and its result must still be a Date for date, datetime and time nodes.
		if (transformer != null)
		{
			// Transformer dedicated to export context
			Session session = getDataAccessSpec().getSession();
			PrimaryKey primaryKey = null;
			if(row != null) {
				Adaptation currentRecord = row.getRecordIfAny();
				if(currentRecord != null)
					primaryKey = currentRecord.getOccurrencePrimaryKey();
			}
			AdaptationTable referenceTable = null;
			if(linkedRecord != null)
				referenceTable = linkedRecord.getReferenceTable();
			AdixTransformContextForExport exportContext = new AdixTransformContextForExport(
					column,
					rowIndex,
					columnIndex,
					columnHeader,
					tmpValue,
					primaryKey,
					referenceTable,
					currentTable,
					session);
			tmpValue = transformer.getValueOnExport(exportContext);
		}
		Locale locale = getDataAccessSpec().getLocale();
		// Convert the date and time types, mask passwords
		SchemaTypeName columnTypeName = column.getXsTypeName();
		if (SchemaTypeName.XS_DATE.equals(columnTypeName))
		{
			try
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
				// SimpleDateFormat throws IllegalArgumentException for anything that is not a Date
				// or Number, null included. Such values are reported as an invalid date of this
				// node and table.
				tmpValue = dateFormat.format(tmpValue);
			}
			catch (IllegalArgumentException iae)
			{
				throw new AdixException(AdixErrorMessages.get_Export_InvalidDate(column.getLabel(locale), column.getTableNode().getLabel(locale)));
			}
		}
		else if (SchemaTypeName.XS_DATETIME.equals(columnTypeName))
		{
			try
			{
				String dateTimeFormat = isUsedFKDateTimeFormat ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd HH:mm:ss";
				SimpleDateFormat dateFormat = new SimpleDateFormat(dateTimeFormat, locale);

				tmpValue = dateFormat.format(tmpValue);
			}
			catch (IllegalArgumentException iea)
			{
				throw new AdixException(AdixErrorMessages.get_Export_InvalidDateTime(column.getLabel(locale), column.getTableNode().getLabel(locale)));
			}
		}
		else if (SchemaTypeName.XS_TIME.equals(columnTypeName))
		{
			try
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", locale);
				tmpValue = dateFormat.format(tmpValue);
			}
			catch (IllegalArgumentException aie)
			{
				throw new AdixException(AdixErrorMessages.get_Export_InvalidTime(column.getLabel(locale), column.getTableNode().getLabel(locale)));
			}
		}
		else if (SchemaTypeName.OSD_PASSWORD.equals(columnTypeName))
		{
			// Passwords are masked whatever the transformer returned.
			tmpValue = "*****";
		}

		// A null value is appended as the text "null". Every value, including the last, is
		// followed by the separator, which callers strip afterwards.
		rtnValue.append(tmpValue);
		rtnValue.append(separator);
	}

	/*
	 * METHODS FOR COLUMN MANAGEMENT
	 */

	/**
	 * Check if the column is belong to the current table
	 * 
	 * @param columnNode
	 * @param tableColumns
	 * @return true if they're similar to each other otherwise return false
	 */
	private boolean isMainTableColumn(SchemaNode columnNode, List<SchemaNode> tableColumns)
	{
		int size = tableColumns.size();
		for (int i = 0; i < size; i++) 
			if (columnNode.equals(tableColumns.get(i)))
				return true;
		return false;
	}

	/**
	 * Check the specified column is belong to current table
	 * 
	 * @param columnNode
	 * @return true if the specified column is belong to current table
	 * @throws AdixException
	 */
	protected final boolean isMainTableColumn(SchemaNode columnNode)
		throws AdixException
	{
		List<SchemaNode> columns = new ArrayList<SchemaNode>();
		// The columns come from the node's own table, so this is true only when the node is one of
		// that table's terminal columns found by the walk.
		getTableColumnRecursive(columnNode.getTableNode().getTableOccurrenceRootNode(), columns);
		return isMainTableColumn(columnNode, columns);
	}

	/**
	 * Check the specified column is belong to record key
	 * 
	 * @param column
	 * @return true if the specified column is belong to record key
	 */
	protected final boolean isPrimaryKeyColumn(SchemaNode column)
	{
		SchemaNode[] primaryKeys = column.getTableNode().getTablePrimaryKeyNodes();
		for (SchemaNode key :  primaryKeys) 
			if (key.equals(column))
				return true;
		return false;
	}

	/**
	 * Create the column header
	 * @param parentNodeLabel
	 * @param childNodelLabel
	 * @return the column header
	 */
	protected final String optimizeColumnHeader(
			String parentNodeLabel,
			String childNodelLabel)
	{
		if (!AddonStringUtils.isEmpty(parentNodeLabel))
		{
			StringBuffer columnLabel = new StringBuffer();
			columnLabel.append(parentNodeLabel);
			columnLabel.append(" ");
			columnLabel.append("-");
			columnLabel.append(" ");
			columnLabel.append(childNodelLabel);
			return columnLabel.toString();
		}
		// Without a parent label, only the child label is used, with "" if it is empty. With a
		// parent, the result is "Parent - Child".
		return AddonStringUtils.isEmpty(childNodelLabel) ? "" : childNodelLabel;
	}

	/**
	 * Load all of the tables are relative with adaptation
	 * 
	 * @param tables
	 * @param childNode
	 * @param level
	 * @param locale for getting the root table label
	 * @param name the name of the table
	 */
	public final void loadAllTables(Map<SchemaNode, String> tables, SchemaNode childNode, int level, Locale locale, StringBuffer name)
	{
		if (childNode == null)
			return;
		// A visible table is recorded under its occurrence root node, with the accumulated group
		// prefix, and is not descended further. A hidden table node falls through to the child
		// walk.
		if (childNode.isTableNode())
		{
			DataAccessSpec dataAccessSpec = getDataAccessSpec();
			AccessPermission nodePermission = dataAccessSpec.getSession().getPermissions().getNodeAccessPermission(childNode, dataAccessSpec.getCurrentAdaptation());
			if(!nodePermission.isHidden()) {
				name.append(childNode.getLabel(locale));
				tables.put(childNode.getTableOccurrenceRootNode(), name.toString());
				return;
			}
		}
		SchemaNode[] children = childNode.getNodeChildren();
		if (children.length > 0)
		{
			int tmpLevel = level + 1;
			String childNodeLabel = childNode.getLabel(locale);
			for (int i = 0; i < children.length; i++)
			{
				// Each child gets its own copy of the prefix, so siblings do not see each other's
				// labels.
				StringBuffer tmpName = new StringBuffer();
				tmpName.append(name.toString());
				// Only labels of nodes at level 2 or deeper go into the prefix. Starting at level
				// 0, root/a/b/table gives "b.TableLabel".
				if (tmpLevel > 2) {
					tmpName.append(childNodeLabel);
					tmpName.append(".");
				}
				loadAllTables(tables, children[i], tmpLevel, locale, tmpName);
			}
		}
	}

	/**
	 * Get the terminal columns of this table
	 *
	 * @param tableNode
	 * @param tableColumns the list the columns are added to
	 * @return tableColumns
	 * @throws AdixException
	 */
	private List<SchemaNode> getTableColumnRecursive(
			SchemaNode tableNode,
			List<SchemaNode> tableColumns)
		throws AdixException
		{
		SchemaNode[] children = tableNode.getNodeChildren();
		for (SchemaNode child : children)
		{
			// Non-complex terminal values and their descendants count as columns. Every other node
			// is searched for columns below it.
			if (!child.isComplex() && (child.isTerminalValue() || child.isTerminalValueDescendant()))
				tableColumns.add(child);
			else
				getTableColumnRecursive(child, tableColumns);
		}

		return tableColumns;
	}

	public String getBaseURL() {
		return baseURL;
	}

	protected Object formatNumericValues(
			ExportFormHandling form,
			ValueContext valueContext,
			SchemaNode schemaNode,
			Object tmpCellValue)
			throws AdixException
	{
		try
		{
			// Strings, such as transformer output, are returned unchanged.
			if(String.class.isInstance(tmpCellValue))
				return tmpCellValue;
			// The localized display is used only when the form uses a language and a value context
			// exists. Otherwise the XML Schema string form is used.
			if(form.isUsedLanguage() && valueContext != null)
				return schemaNode.displayOccurrence(tmpCellValue, true, valueContext, form.getLocale());
			else
				return schemaNode.formatToXsString(tmpCellValue);
		}
		catch (ClassCastException e)
		{
			Locale locale = getDataAccessSpec().getLocale();
			throw new AdixException(AdixErrorMessages.get_Export_InvalidNumber(schemaNode
					.getLabel(locale), schemaNode.getTableNode().getLabel(locale)));
		}
		catch (ArithmeticException e)
		{
			Locale locale = getDataAccessSpec().getLocale();
			throw new AdixException(AdixErrorMessages.get_Export_InvalidNumber(schemaNode
					.getLabel(locale), schemaNode.getTableNode().getLabel(locale)));
		}
		catch (NumberFormatException e)
		{
			Locale locale = getDataAccessSpec().getLocale();
			throw new AdixException(AdixErrorMessages.get_Export_InvalidNumber(schemaNode
					.getLabel(locale), schemaNode.getTableNode().getLabel(locale)));
		}
	}
	
	/**
	 * Check if the referenced FK values contain any broken links
	 * @param referenceRecords
	 * @param tmpRefValues
	 * @return
	 */
	protected boolean isBrokenFK(List<Adaptation> referenceRecords, List<String> tmpRefValues) {
	    // True when at least one FK value has no matching linked record. An empty value list
	    // always gives false. referenceRecords must not be null.
	    Set<String> referenceFKs = new HashSet<String>();
	    for(final Adaptation rec : referenceRecords) 
	    {
	        referenceFKs.add(rec.getOccurrencePrimaryKey().format());
	    }
	    return !referenceFKs.containsAll(tmpRefValues);
	}	

	public abstract void doExport(AdixProgressInformation progressInformation) throws AdixException, IOException;

	/**
	 * Create new {@link LinkedRecordSpec} object from a list of input values.
	 * 
	 * @param column
	 * @param fkValue
	 * @param linkedRecord
	 * @param referenceTable
	 * @return
	 */
	private LinkedRecordSpec createNewLinkedRecordSpec(ColumnOnTableReference column, String fkValue, Adaptation linkedRecord, AdaptationTable referenceTable){
		LinkedRecordSpec linkedRecordSpec = new LinkedRecordSpec();
		linkedRecordSpec.setMainColumn(column);
		linkedRecordSpec.setFKValue(fkValue);
		linkedRecordSpec.setLinkedRecord(linkedRecord);
		linkedRecordSpec.setReferenceTable(referenceTable);
		return linkedRecordSpec;
	}

	/**
	 * Remove the character at the last occurrence of the separator in the output string
	 *
	 * @param separatorCharacterOfListValues
	 * @param referenceValues
	 * @return
	 */
	private String recomputeListValues(String separatorCharacterOfListValues, StringBuffer referenceValues){
		// Each list item is appended with a trailing separator, so this strips the one after the
		// last item. With ";", "A;B;" becomes "A;B". Only one character is deleted, at the start
		// of the last occurrence. An empty buffer is returned as "".
		if (referenceValues.lastIndexOf(separatorCharacterOfListValues) != -1)
			referenceValues.deleteCharAt(referenceValues.lastIndexOf(separatorCharacterOfListValues));
		return referenceValues.toString();
	}

	/**
	 * Remove the last "|" of the primary key value and append it, followed by the separator, to the reference values
	 *
	 * @param separatorCharacterOfListValues
	 * @param referenceValues
	 * @param rtnValue
	 */
	private void recomputeAndAddPrimaryKeyValue(String separatorCharacterOfListValues, StringBuffer referenceValues, StringBuffer rtnValue){
		// Key parts are each followed by "|", so the last one is dropped before the record's value
		// is added. A composite key 10 and "X" gives "10|X|", which becomes "10|X", then "10|X"
		// plus the list separator.
		if (rtnValue.lastIndexOf("|") != -1)
			rtnValue.deleteCharAt(rtnValue.lastIndexOf("|"));
		referenceValues.append(rtnValue.toString());
		referenceValues.append(separatorCharacterOfListValues);
	}
	
	/**
	 * Check if computed values and calculated values are ignored
	 * 
	 * @param isIncludedComputedValues
	 * @param sNode
	 * @return
	 */
	protected final boolean isIgnoredComputedValues(boolean isIncludedComputedValues, SchemaNode sNode) 
	{
		if(isIncludedComputedValues)
			return false;
		
		// Function and computed nodes are skipped only when computed values are not included.
		return sNode.isValueFunction() || sNode.isTerminalValueComputed();
	}
	
	public ReferenceTableContextMapping getReferenceTableContextMapping() {
		// Created on first use. The same mapping is reused for all later reference values unless
		// it is replaced through the setter.
		if(refTableContextMapping == null)
			refTableContextMapping = new ReferenceTableContextMapping();
		return refTableContextMapping;
	}
	
	public void setReferenceTableContextMapping(ReferenceTableContextMapping refTableContext) {
		this.refTableContextMapping = refTableContext;
	}
}
