/*
 * Exports repository table records to an outside target such as a CSV file or a spreadsheet,
 * turning each record's values into strings or objects ready to be written as cells. For each
 * table, startTable resets the ignore sets and transformation maps. preloadTransformation then
 * walks the current table mapping, removes or ignores unusable field mappings with warnings on the
 * exchange result, and builds a Transformation for each kept mapping and its additional mappings.
 * For each record, getSourceValueByFieldMapping collects values keyed by field mapping and
 * doTransformation applies the prepared transformation. loadListValuesAsString and the
 * reference-value helpers then format dates, numbers, passwords and foreign-key parts. Reference
 * tables and column permissions are cached in fields shared across these calls, and the ignore
 * sets are null until startTable runs, so startTable must come before preloading.
 */
package com.valbenia.addon.adix.core.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.apihelper.AdixAPIHelperImp;
import com.valbenia.addon.adix.core.common.AdditionalFieldMappingComparator;
import com.valbenia.addon.adix.core.common.CellDataSpec;
import com.valbenia.addon.adix.core.common.EBXRecord;
import com.valbenia.addon.adix.core.common.FieldMappingForExcelCSVExportComparator;
import com.valbenia.addon.adix.core.common.TableMappingKey;
import com.valbenia.addon.adix.core.common.TransformationUtils;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.adix.core.source.EBXSourceTable;
import com.valbenia.addon.adix.core.source.SourceTable;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXRowErrorException;
import com.valbenia.addon.adix.dataexchange.common.MappingEntry;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.transformation.impl.transcodification.TransCodificationTableCacheInfo;
import com.valbenia.addon.adix.exports.bean.ReferenceTableContextMapping;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.AdditionalFieldMapping;
import com.valbenia.addon.dex.mapping.AdditionalFieldMappingBridge;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXLinkField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingBridge;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionValue;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;
import com.valbenia.view.Column;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Abstract class containing common methods for controlling the export of data
 * to an external target.
 */

public abstract class Transfer2OutworldController extends TransferController
{
	/**
	 * User session of the export; it gives the locale for messages and date patterns and is passed
	 * to permission checks and transformation setup.
	 */
	protected Session session;
	
	/**
	 * Table being exported; it is used for terminal-node checks, tabular-view columns, broken-key
	 * values and permissions, and must be set before preloadTransformation or any per-record
	 * helper runs.
	 */
	protected EBXSourceTable currentSourceTable;

	/**
	 * Filled by buildTableMappingCache so a table mapping can be found by table node and dataset
	 * name without scanning the application mapping again.
	 */
	protected Map<TableMappingKey, TableMapping> tableMappingCachingMap;

	/**
	 * Export kind; CSV_EXPORT turns on numeric formatting of foreign-key parts and a different row
	 * index for transformations, while spreadsheet export turns on the terminal-node branch of
	 * getSourceValueByFieldMapping.
	 */
	protected ServiceType serviceType;

	/**
	 * Field mappings kept in the list but not exported; getSourceValueByFieldMapping skips them.
	 * Recreated empty by startTable.
	 */
	protected Set<FieldMapping> ignoreFieldMapping;

	/**
	 * Transformation built for each kept field mapping during preload; a mapping without an entry
	 * passes its value through doTransformation unchanged.
	 */
	protected Map<FieldMapping, Transformation> fieldMappingTransformation;
	
	/**
	 * Additional field mappings rejected during preload; the split and aggregation handlers skip
	 * them.
	 */
	protected Set<AdditionalFieldMapping<Field>> ignoreAdditionalFieldMapping;

	/**
	 * Table mapping whose field mapping list preloadTransformation walks and prunes in place.
	 */
	protected TableMapping<EBXField, Field> currentTableMapping;

	/**
	 * Offset added to a record's one-based index for non-CSV exports: index 1 with an offset of 3
	 * gives row 3 to the transformation.
	 */
	protected int startDataIndex = 0;
	
	/** The transcodification table info. */
	protected final TransCodificationTableCacheInfo transCodificationTableInfo = new TransCodificationTableCacheInfo();
	
	/** The context of reference table. */
	private ReferenceTableContextMapping referenceTableContextMapping;
	
	/** The addtional field mapping transformation. */
	private Map<AdditionalFieldMapping, Transformation> addtionalFieldMappingTransformation;
	
	/** List of the computed fields. */
	protected Set<Path> computedFields;
	
	 /** The data access permission caching. */
    private Map<SchemaNode, AccessPermission> accessPermissionCaching;

	/** Reference table cache. */
	protected Map<EBXLinkField,AdaptationTable> referenceTableByEBXLinkedFields = new HashMap();
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void startTable(SourceTable sourceTable) throws DataExchangeException {
		
		// Fresh collections for each table, so decisions and transformations from the previous
		// table cannot carry over; preloadTransformation fills them afterwards.
		this.ignoreFieldMapping = new HashSet<FieldMapping>();
		this.ignoreAdditionalFieldMapping = new HashSet<AdditionalFieldMapping<Field>>();
		this.fieldMappingTransformation = new HashMap<FieldMapping, Transformation>();
		
		//For additional field mapping
		this.addtionalFieldMappingTransformation = new HashMap<AdditionalFieldMapping, Transformation>();
		// Reference tables are cached per link field; clearing here makes each table resolve its
		// own references again.
		referenceTableByEBXLinkedFields.clear();
	}

	/**
	 * Shifts every target field, and every additional field of a split mapping, whose index is at
	 * least idx by delta. With idx 3 and delta -1, fields at 4 and 5 move to 3 and 4, and fields
	 * at 1 and 2 stay put. Null mappings and null fields are skipped.
	 */
	protected void reorderColumnByUpdatingFieldMapping(FieldMappingList fieldMappingList, int idx, int delta) {
		Iterator<FieldMapping> fieldMappingIterator = fieldMappingList.iterator();
		while(fieldMappingIterator.hasNext()) {
			FieldMapping fieldMapping = fieldMappingIterator.next();
			if(fieldMapping == null) {
				continue;
			}
			Field targetField = fieldMapping.getTargetField();
			if (targetField != null && targetField.getIndex() >= idx) {
				FieldBridge.setIndex(targetField, targetField.getIndex() + delta);
			}
			
			//Get additional fieldmapping
			if(MappingType.SPLIT.equals(fieldMapping.getMappingType())) {
				Iterator<AdditionalFieldMapping> additionalFieldMappings = fieldMapping.getAdditionalFieldMappings().iterator();
				while(additionalFieldMappings.hasNext()) {
					AdditionalFieldMapping additionalFieldMapping = additionalFieldMappings.next();
					if(additionalFieldMapping == null) { continue; }
					Field additionalField = additionalFieldMapping.getAdditionalField();
					if (additionalField != null && additionalField.getIndex() >= idx) {
						FieldBridge.setIndex(additionalField, additionalField.getIndex() + delta );
					}
				}
			}
		}
	}
	
	/**
	 * Returns true as soon as one record is flagged with an invalid reference value; an empty list
	 * gives false. A null list is not handled here.
	 */
	protected final boolean isBrokenFK(List<EBXRecord> records)
	{
		for(EBXRecord record : records)
		{
			if(record.isInvalidReferenceColumnsValue())
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Rebuilds the whole cache from the application mapping; each source table must be an
	 * EBXTable, and a later mapping with the same table node and dataset name replaces an earlier
	 * one.
	 */
	protected void buildTableMappingCache()
	{
		// Cache for table mapping
		// Caching tableMapping so that no need to loop later on
		Map<TableMappingKey, TableMapping> cachingMap = new HashMap<TableMappingKey, TableMapping>();

		Iterator<TableMapping> tableMappingIterator = (Iterator<TableMapping>) spec.getApplicationMapping().getTableMappings().iterator();
		while(tableMappingIterator.hasNext())
		{
			TableMapping tableMapping = tableMappingIterator.next();
			if(tableMapping == null) { continue; }

			EBXTable sourceTable = (EBXTable) tableMapping.getSourceTable();
			// The key pairs the table node with the container dataset's name, so the same table in
			// two datasets gets two entries.
			TableMappingKey tableMappingKey = new TableMappingKey(sourceTable.getTableNode(), sourceTable.getAdaptationTable().getContainerAdaptation().getAdaptationName());
			cachingMap.put(tableMappingKey, tableMapping);
		}

		this.tableMappingCachingMap = cachingMap;
	}

	/**
	 * Joins the labels of the referenced records in the given locale, each followed by the
	 * separator, then drops the trailing separator. With the flag set, a record without an
	 * adaptation keeps an empty slot: records A, missing, B with "\n" give "A\n\nB"; without the
	 * flag the missing one is dropped, giving "A\nB".
	 */
	@SuppressWarnings("rawtypes")
	protected final String getReferenceRecordLabels(List<EBXRecord> records, String separatorForList, Locale locale, boolean addLineBreakForEmptyRecord)
	{
		if(records == null || records.isEmpty())
		{
			return "";
		}

		Iterator<EBXRecord> recordIterator = records.iterator();
		StringBuilder referenceValues = new StringBuilder();
		while(recordIterator.hasNext())
		{
			EBXRecord record = recordIterator.next();
			Adaptation adaptation = record.getAdaptation();
			if(addLineBreakForEmptyRecord && adaptation == null) {
				referenceValues.append(separatorForList);
				continue;
			}

			if(adaptation != null) 
			{
				referenceValues.append(adaptation.getLabel(locale));
				referenceValues.append(separatorForList);
			}
		}

		return recomputeListValues(separatorForList, referenceValues);
	}

	/**
	 * Joins list values in their display form, each followed by the separator, then trims the
	 * trailing one. With a null vContext the raw value is appended; with a null schemaNode every
	 * value is skipped, so the result is "".
	 */
	protected final String getListEnumerationRecordLabels(List values, String separatorForList, Locale locale, ValueContext vContext, SchemaNode schemaNode)
	{
		if(values == null || values.isEmpty())
		{
			return "";
		}

		@SuppressWarnings("rawtypes")
		Iterator valueIterator = values.iterator();
		StringBuilder listValues = new StringBuilder();
		while(valueIterator.hasNext())
		{
			Object value = valueIterator.next();
			if(schemaNode != null) 
			{
				Object content = vContext == null ? value : schemaNode.displayOccurrence(value, true, vContext, locale);
				
				listValues.append(content);
				listValues.append(separatorForList);
			}
		}

		return recomputeListValues(separatorForList, listValues);
	}

	/**
	 * Deletes the single character at the start of the last separator occurrence, in place, so
	 * "a;b;" with ";" becomes "a;b". If the separator never occurs, the text is returned
	 * unchanged.
	 */
	private String recomputeListValues(String separatorCharacterOfListValues, StringBuilder referenceValues)
	{
		if(referenceValues.lastIndexOf(separatorCharacterOfListValues) != -1)
		{
			referenceValues.deleteCharAt(referenceValues.lastIndexOf(separatorCharacterOfListValues));
		}
		return referenceValues.toString();
	}

	/**
	 * Builds one string for all referenced records: each record's key parts are joined with "|"
	 * and the records are joined with separatorCharacterOfListValues. For keys (10, X) and (11, Y)
	 * with ";" the result is "10|X;11|Y". The boolean tells whether any key part contains the list
	 * separator, as judged by containsListSeparatorCharacter.
	 */
	protected MappingEntry<String, Boolean> getReferenceRecordValues(List<EBXRecord> fkReferenceRecords, 
			FieldMappingList fieldMappingList, EBXField originalColumn,
			boolean isUseLocaleToFormat, String separatorCharacterOfListValues, boolean isBroken, boolean isNotUsedDelimiter)
					throws DataExchangeException 
	{
		StringBuilder referenceValues = new StringBuilder();
		boolean isExistedListSeparator = false;

		for(EBXRecord fkReferenceRecord : fkReferenceRecords)
		{
			// A record with no target is skipped unless the reference is known to be broken, in
			// which case its stored key values are still written.
			if(!isBroken && fkReferenceRecord.getAdaptation() == null)
			{
				
				// Under a terminal node, an empty slot is still written so this occurrence keeps
				// its position in the list.
				if(currentSourceTable.isUnderTerminalNode(originalColumn.getSchemaNode())) {
					referenceValues.append(separatorCharacterOfListValues);
				}
				
				continue;
			}

			Map<EBXField,Object> values = fkReferenceRecord.getValues();
			// Composite keys (more than one value) use the ISO form with a 'T' for date-times, see
			// loadListValuesAsString.
			boolean isUsedFKDateTimeFormat = values.size() > 1;

			Map<Field,Object> valueForMultiFields = new LinkedHashMap<Field, Object>();
			for (Map.Entry<EBXField,Object> entry : values.entrySet()) 
			{
				FieldMapping<EBXField,Field> childFieldMapping = findInFieldMapping(fieldMappingList, originalColumn.getSchemaNode(), (EBXLinkField)entry.getKey());
				Object value = entry.getValue();
				SchemaNode schemaNode = entry.getKey().getSchemaNode();
				Class<?> schemaJavaClass = schemaNode.getOccurrencesJavaClass();
				// Numeric key parts are formatted only for CSV and only when a reference-table
				// context mapping was set.
				if(ServiceType.CSV_EXPORT.equals(this.serviceType)) {
					
					// BIG DECIMAL or INTEGER
					if(this.referenceTableContextMapping != null 
							&& schemaJavaClass != null
							&& (Integer.class.isAssignableFrom(schemaJavaClass) 
									|| BigDecimal.class.isAssignableFrom(schemaJavaClass))) {
						// A broken reference has no record to build a context from, so the context
						// registered for the referenced table node is used instead.
						ValueContext valueContext = isBroken ? this.referenceTableContextMapping.getValueContext(schemaNode.getTableNode())
								: fkReferenceRecord.getAdaptation().createValueContext();
						value = this.formatNumericValues(valueContext, schemaNode, value, isUseLocaleToFormat);
					}
				}
				
				// Each key part is appended with a trailing "|" under its mapped target field;
				// without a mapping it goes under a null key.
				loadListValuesAsString(fkReferenceRecord, entry.getKey(), value, childFieldMapping, valueForMultiFields, "|",isUsedFKDateTimeFormat, false);
				
				// Once one value has been found containing the separator, the flag stays true for
				// the remaining values and records.
				if(!isExistedListSeparator) {
					isExistedListSeparator = containsListSeparatorCharacter(this.serviceType.isCSVExport(), isNotUsedDelimiter, separatorCharacterOfListValues, value);
				}
				
			}

			// Joins the per-field strings of this record in insertion order, for example "10|" and
			// "X|" into "10|X|".
			StringBuilder brokenValueBuffer = new StringBuilder();
			for(Object valueForMultiField : valueForMultiFields.values())
			{
				if(valueForMultiField == null) {
					brokenValueBuffer.append("");
					continue;
				}

				brokenValueBuffer.append(valueForMultiField.toString());
			}

			// Removes the last "|" and appends the list separator, so "10|X|" becomes "10|X;".
			recomputeAndAddPrimaryKeyValue(separatorCharacterOfListValues, referenceValues, brokenValueBuffer);
		}

		// Trims the trailing list separator in the builder itself; the builder is read on the next
		// line.
		recomputeListValues(separatorCharacterOfListValues, referenceValues);

		return new MappingEntry<String, Boolean>(referenceValues.toString(), isExistedListSeparator);
	}

	/**
	 * Returns one string per referenced record, with key parts joined by "|" and no list
	 * separator, for example ["10|X", "11|Y"]. A null or empty input gives an empty list, and
	 * records without a target are skipped unless the reference is broken.
	 */
	protected final List<String> getReferenceValues(List<EBXRecord> fkReferenceRecords, 
			FieldMappingList fieldMappingList, EBXField originalColumn, boolean isBroken)
					throws DataExchangeException
	{
		List<String> listFKValues = new ArrayList<String>(10);
		if(fkReferenceRecords == null || fkReferenceRecords.isEmpty())
		{
			return listFKValues;
		}

		StringBuilder referenceValues = new StringBuilder();
		for(EBXRecord fkReferenceRecord : fkReferenceRecords)
		{
			// One builder is reused, so it is emptied before each record.
			referenceValues.setLength(0);
			if(!isBroken && fkReferenceRecord.getAdaptation() == null)
			{
				continue;
			}

			Map<EBXField,Object> values = fkReferenceRecord.getValues();
			boolean isUsedFKDateTimeFormat = values.size() > 1;

			Map<Field,Object> valueForMultiFields = new LinkedHashMap<Field, Object>();
			for (Map.Entry<EBXField,Object> entry : values.entrySet()) 
			{
				FieldMapping<EBXField,Field> childFieldMapping = findInFieldMapping(fieldMappingList, originalColumn.getSchemaNode(), (EBXLinkField)entry.getKey());
				Object value = entry.getValue();
				SchemaNode schemaNode = entry.getKey().getSchemaNode();
				schemaNode.getOccurrencesJavaClass();
				
				loadListValuesAsString(fkReferenceRecord, entry.getKey(), value, childFieldMapping,
						valueForMultiFields, "|", isUsedFKDateTimeFormat, false);
			}

			StringBuilder brokenValueBuffer = new StringBuilder();
			for(Object valueForMultiField : valueForMultiFields.values())
			{
				if(valueForMultiField == null) {
					brokenValueBuffer.append("");
					continue;
				}

				brokenValueBuffer.append(valueForMultiField.toString());
			}

			// Same trimming as above but without appending a list separator, because each record
			// becomes its own list entry.
			recomputeAndAddPrimaryKeyValue(referenceValues, brokenValueBuffer);
			listFKValues.add(referenceValues.toString());
		}

		return listFKValues;
	}

	/**
	 * Turns a numeric value into text for export. A String passes through unchanged. Without
	 * locale formatting, without a value context, or for an enumerated field, the schema's XML
	 * form is used, for example 1234.5. Otherwise the value is displayed in the locale chosen by
	 * the subclass, for example "1 234,5".
	 */
	protected Object formatNumericValues(ValueContext valueContext, SchemaNode schemaNode, Object tmpCellValue, boolean isUseLocale) throws DataExchangeException {
		try
		{
			if(String.class.isInstance(tmpCellValue))
			{
				return tmpCellValue;
			}

			if(!isUseLocale || valueContext == null || schemaNode.getFacetEnumeration() != null) {
				return schemaNode.formatToXsString(tmpCellValue);
			}

			// The locale comes from the subclass and may differ from the session locale used for
			// messages.
			Locale locale = this.getLocaleForNumberFormat();
			return schemaNode.displayOccurrence(tmpCellValue, true, valueContext, locale);
		}
		catch(ClassCastException e)
		{
			// All three catch blocks turn a bad value into the same localized invalid-number error
			// naming the field and its table.
			Locale locale = this.session.getLocale();
			throw new DataExchangeException(
					AdixErrorMessages.get_Export_InvalidNumber(
							schemaNode.getLabel(locale), 
							schemaNode.getTableNode().getLabel(locale))
					);
		}
		catch(ArithmeticException e)
		{
			Locale locale = this.session.getLocale();
			throw new DataExchangeException(
					AdixErrorMessages.get_Export_InvalidNumber(
							schemaNode.getLabel(locale), 
							schemaNode.getTableNode().getLabel(locale))
					);
		}
		catch(NumberFormatException e)
		{
			Locale locale = session.getLocale();
			throw new DataExchangeException(
					AdixErrorMessages.get_Export_InvalidNumber(
							schemaNode.getLabel(locale),
							schemaNode.getTableNode().getLabel(locale))
					);
		}
	}

	/**
	 * Locale used for number display when locale formatting is requested.
	 */
	protected abstract Locale getLocaleForNumberFormat();

	/**
	 * Drops the last "|" from one record's joined key parts and appends the result plus the list
	 * separator to the shared builder.
	 */
	private void recomputeAndAddPrimaryKeyValue(String separatorCharacterOfListValues,
			StringBuilder referenceValues, StringBuilder valueBuffer)
	{
		if(valueBuffer.lastIndexOf("|") != -1)
		{
			valueBuffer.deleteCharAt(valueBuffer.lastIndexOf("|"));
		}

		referenceValues.append(valueBuffer.toString());
		referenceValues.append(separatorCharacterOfListValues);
	}

	/**
	 * Same as the variant above but appends nothing after the key, for callers that keep one
	 * string per record.
	 */
	private void recomputeAndAddPrimaryKeyValue(StringBuilder referenceValues, StringBuilder valueBuffer)
	{
		if(valueBuffer.lastIndexOf("|") != -1)
		{
			valueBuffer.deleteCharAt(valueBuffer.lastIndexOf("|"));
		}

		referenceValues.append(valueBuffer.toString());
	}

	/**
	 * Finds the first field mapping for a source node. Invalid mappings are skipped. A no-source
	 * mapping is returned only when the node passed in is null. Otherwise the source node must be
	 * equal; with no referenceField, or a node that allows many occurrences, the first match wins,
	 * else the mapping's reference field must equal the one given. Returns null when nothing
	 * matches.
	 */
	protected FieldMapping findInFieldMapping(FieldMappingList fieldMappingList, SchemaNode sourceSchemaNode, EBXLinkField referenceField)
	{
		Iterator<FieldMapping<EBXField,Field>> iterator = (Iterator<FieldMapping<EBXField,Field>>)fieldMappingList.iterator();
		while(iterator.hasNext())
		{
			FieldMapping<EBXField,Field> fieldMapping = iterator.next();
			if(CommonUtils.getInstance().isInvalidFieldMapping(fieldMapping))
			{
				continue;
			}

			EBXField sourceField = fieldMapping.getSourceField();
			// With a null node, the first no-source mapping is returned and mappings with a real
			// source never match.
			if(FieldBridge.isEBXFieldNoSource(sourceField) && sourceSchemaNode == null)
			{
				return fieldMapping;
			}

			SchemaNode node = (SchemaNode)sourceField.getSchemaNode();
			if(node == null || !node.equals(sourceSchemaNode))continue;
			if(referenceField == null) {return fieldMapping;}
			// For a field with several occurrences the reference field is not compared, so the
			// first mapping on the node is used.
			if(sourceSchemaNode.getMaxOccurs() > 1) { return fieldMapping; } // avoid FK checking for many occurrence
			EBXField mappingReferenceField = fieldMapping.getReferenceField();
			if(mappingReferenceField != null && referenceField.equals(mappingReferenceField))
			{
				return fieldMapping;
			}
		}
		return null;
	}

	/**
	 * Formats one value and appends it, followed by separator, to the string kept for its target
	 * field in values. A Map value, as produced by split transformations, supplies one value per
	 * target field. Appending "A" and then "B" with "|" under the same field leaves "A|B|".
	 */
	protected void loadListValuesAsString(EBXRecord record, EBXField column, Object rawValue,
			FieldMapping<EBXField,Field> fieldMapping,
			Map<Field,Object> values, String separator, boolean isUsedFKDateTimeFormat, boolean useTransformation) throws DataExchangeException 
	{
		// Both callers in this class pass false, so their values are always formatted by type.
		boolean hasTransformation = useTransformation && this.fieldMappingTransformation.containsKey(fieldMapping);
		Object value = rawValue;
		Map<Field,Object> transformedValues = new HashMap<Field, Object>();
		// The map's values are read as-is; any other value is stored under the mapping's target
		// field, or under null when there is no mapping.
		if(Map.class.isInstance(value))
		{
			transformedValues = (Map)value;
		}
		else
		{
			transformedValues.put(fieldMapping == null ? null : fieldMapping.getTargetField(), value);
		}

		Locale locale = session.getLocale();
		SchemaNode childSchemaNode = column.getSchemaNode();
		SchemaTypeName childType = (SchemaTypeName)childSchemaNode.getXsTypeName();
		for(Map.Entry<Field, Object> entry : transformedValues.entrySet())
		{
			Object tmpValue = entry.getValue();
			// A String produced by a transformation is kept as produced; raw values and non-String
			// results are formatted by type.
			boolean formatDataAfterTransform = !hasTransformation || !String.class.isInstance(tmpValue);
			// Password fields are masked whatever their value.
			if(SchemaTypeName.OSD_PASSWORD.equals(childType))
			{
				tmpValue = "*****";
			}
			else if(formatDataAfterTransform && tmpValue != null 
					&& (!AddonStringUtils.isEmpty(tmpValue.toString())
							|| !this.currentSourceTable.isUnderTerminalNode(childSchemaNode)) ) 
			{
				// Formatting is reached for a non-null value that is not an empty string, or for
				// any non-null value outside a terminal node. SimpleDateFormat.format throws
				// IllegalArgumentException for a value that is not a date, and that is turned into
				// a localized error.
				if(SchemaTypeName.XS_DATE.equals(childType)) 
				{
					try 
					{
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
						tmpValue = dateFormat.format(entry.getValue());
					}
					catch(IllegalArgumentException iae) 
					{
						throw new DataExchangeException(
								AdixErrorMessages.get_Export_InvalidDate(
										childSchemaNode.getLabel(locale), 
										childSchemaNode.getTableNode().getLabel(locale))
								);
					}
				}
				else if(SchemaTypeName.XS_DATETIME.equals(childType)) 
				{
					try 
					{
						// Composite foreign keys get "2024-01-31T08:00:00"; single values get
						// "2024-01-31 08:00:00".
						String dateTimeFormat = isUsedFKDateTimeFormat ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd HH:mm:ss";
						SimpleDateFormat dateFormat = new SimpleDateFormat(dateTimeFormat, locale);
						tmpValue = dateFormat.format(entry.getValue());
					}
					catch(IllegalArgumentException iea) 
					{
						throw new DataExchangeException(
								AdixErrorMessages.get_Export_InvalidDateTime(
										childSchemaNode.getLabel(locale), 
										childSchemaNode.getTableNode().getLabel(locale))
								);
					}
				}
				else if(SchemaTypeName.XS_TIME.equals(childType)) 
				{
					try 
					{
						SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", locale);
						tmpValue = dateFormat.format(entry.getValue());
					}
					catch(IllegalArgumentException aie) 
					{
						throw new DataExchangeException(
								AdixErrorMessages.get_Export_InvalidTime(
										childSchemaNode.getLabel(locale), 
										childSchemaNode.getTableNode().getLabel(locale))
								);
					}
				}
			}

			// The first value for a field starts its string; later values are appended after the
			// previous separator.
			if(values.get(entry.getKey()) == null)
			{
				StringBuilder builder = new StringBuilder();
				builder.append(tmpValue == null ? "" : tmpValue);
				builder.append(separator);
				values.put(entry.getKey(), builder.toString());
			}
			else
			{
				StringBuilder builder = new StringBuilder();
				builder.append(values.get(entry.getKey()));
				builder.append(tmpValue == null ? "" : tmpValue);
				builder.append(separator);
				values.put(entry.getKey(), builder.toString());
			}
		}
	}

	/**
	 * Applies the prepared transformation for one field value. It returns the value unchanged
	 * without a mapping, a target field or a transformation. Split mappings return a map of target
	 * field to value, aggregation mappings combine the main and additional source values, and
	 * other types go through TransformationUtils.exportTransformation.
	 */
	protected Object doTransformation(EBXRecord record, EBXField sourceField, FieldMapping fieldMapping, Object value, AdaptationTable referencedTable) throws DataExchangeException
	{
		if(fieldMapping == null || fieldMapping.getTargetField() == null)
		{
			return value;
		}

		MappingType mappingType = fieldMapping.getMappingType();
		// Split is tested before the lookup because its additional columns carry their own
		// transformations, even when the main mapping has none.
		if(MappingType.SPLIT.equals(mappingType))
		{
			return handleSplitTransformation(record, sourceField, value, fieldMapping);
		}

		Transformation transformation = this.fieldMappingTransformation.get(fieldMapping);
		if(transformation == null)
		{
			return value;
		}
		
		if(MappingType.AGGREGATION.equals(mappingType))
		{
			return handleAggregateTransformation(record, fieldMapping, transformation, ADDITIONAL_FIELD_MAPPING_COMPARATOR, value);
		}
		
		// Other mapping types
		int rowIndex = ServiceType.CSV_EXPORT.equals(this.serviceType) ? record.getIndex() : record.getIndex() -1 + startDataIndex;
		return TransformationUtils.getInstance().exportTransformation(
				record, sourceField, value, 
				fieldMapping, ADDITIONAL_FIELD_MAPPING_COMPARATOR, 
				referencedTable, transformation, rowIndex, session, ignoreAdditionalFieldMapping, null);

	}

	/**
	 * Collects the main value and then each additional column's value in comparator order, and
	 * hands them to the aggregate transform. Ignored or fieldless additional mappings add nothing.
	 */
	private Object handleAggregateTransformation(Record sourceRecord, FieldMapping fieldMapping, Transformation transformation, AdditionalFieldMappingComparator additionalFieldMappingComparator, Object mainSourceData) throws DEXRowErrorException
	{
		List<AggregationTransformationExecutionValue> additionalDatas = new ArrayList<AggregationTransformationExecutionValue>();
		TransformationUtils.getInstance().fetchTransfomExecutionValues(mainSourceData, additionalDatas);
		
		List<AdditionalFieldMapping<Field>> additionalFieldMappings = (List<AdditionalFieldMapping<Field>>) fieldMapping.getAdditionalFieldMappings();
		if(additionalFieldMappings != null && !additionalFieldMappings.isEmpty())
		{
			// Sorts the mapping's own list in place, so its order stays changed after this call.
			Collections.sort(additionalFieldMappings, additionalFieldMappingComparator);
			for(AdditionalFieldMapping<Field> additionalFieldMapping : additionalFieldMappings)
			{
				if(additionalFieldMapping == null || this.ignoreAdditionalFieldMapping.contains(additionalFieldMapping))
				{
					continue;
				}
				
				// Move into next set values for mainSourceColumn
				Field additionalColumn = additionalFieldMapping.getAdditionalField();
				if(additionalColumn == null)
				{
					continue;
				}
				
				Object additionalData = sourceRecord.getValue(additionalColumn);
				TransformationUtils.getInstance().fetchTransfomExecutionValues(additionalData, additionalDatas);
			}
		}
		
		return TransformationUtils.getInstance().executeAggregateTransform(transformation, sourceRecord,fieldMapping.getTargetField(), additionalDatas, null);
	}
	
	/**
	 * Runs the main transformation and then each additional one on the same source value. The
	 * result is an ordered map: the main target field first, then each additional field in sorted
	 * order. loadListValuesAsString treats such a Map as one value per target field.
	 */
	private Map<Field,Object> handleSplitTransformation(EBXRecord record, EBXField sourceField, Object executedValue, FieldMapping fieldMapping) throws DataExchangeException
	{
		Transformation transformation = this.fieldMappingTransformation.get(fieldMapping);
		Object transformedValue = TransformationUtils.getInstance().exportTransformation(
				record, sourceField, executedValue, 
				fieldMapping, ADDITIONAL_FIELD_MAPPING_COMPARATOR, 
				null, transformation, record.getIndex(), session, ignoreAdditionalFieldMapping, null);
		Map<Field, Object> transformedData = new LinkedHashMap<Field, Object>();
		transformedData.put(fieldMapping.getTargetField(), transformedValue);

		List<AdditionalFieldMapping<Field>> additionalFieldMappings = (List<AdditionalFieldMapping<Field>>) fieldMapping.getAdditionalFieldMappings();
		if(additionalFieldMappings != null && !additionalFieldMappings.isEmpty())
		{
			Iterator<AdditionalFieldMapping<Field>> additionalFieldMappingIterator = AdditionalFieldMappingBridge.getAllSortedAdditionalFieldMappings(additionalFieldMappings, ADDITIONAL_FIELD_MAPPING_COMPARATOR);
			while(additionalFieldMappingIterator.hasNext())
			{
				AdditionalFieldMapping additionalFieldMapping = additionalFieldMappingIterator.next();
				if(additionalFieldMapping == null || this.ignoreAdditionalFieldMapping.contains(additionalFieldMapping))
				{
					continue;
				}

				// Get Transformation
				Transformation additionalTransformation = this.addtionalFieldMappingTransformation.get(additionalFieldMapping);

				// An additional mapping without a prepared transformation passes null as its
				// transformation.
				Object additionalValue = TransformationUtils.getInstance().exportTransformation(
						record, sourceField, executedValue, 
						fieldMapping, ADDITIONAL_FIELD_MAPPING_COMPARATOR, 
						null, additionalTransformation, record.getIndex(), session, ignoreAdditionalFieldMapping, null);

				transformedData.put(additionalFieldMapping.getAdditionalField(), additionalValue);
			}
		}

		return transformedData;
	}

	/**
	 * Context used to format numeric key parts of broken references in CSV exports; while unset,
	 * those parts are not formatted.
	 */
	public void setReferenceTableContextMapping(ReferenceTableContextMapping referenceTableContextMapping)
	{
		this.referenceTableContextMapping = referenceTableContextMapping;
	}
	
    /**
     * Tells whether the session may not see a column of the current table. A null path gives
     * false. Permissions are cached per schema node for the life of the controller, and startTable
     * does not clear this cache.
     */
    protected boolean checkColumnIsHidden(Path columnPath) {
        if(columnPath == null) { return false; }
        if(accessPermissionCaching == null) {
            accessPermissionCaching = new HashMap<SchemaNode, AccessPermission>();
        }
        
        // The column path is resolved relative to the table node.
        SchemaNode schemaNode = currentSourceTable.getTableNode().getNode(Path.SELF.add(columnPath));

        if(accessPermissionCaching.containsKey(schemaNode)) {
            return accessPermissionCaching.get(schemaNode).isHidden();
        }
        
        AccessPermission permission = CommonUtils.getInstance().checkPermissionSession(
                session, this.currentSourceTable.getCurrentDataset(), schemaNode);
        accessPermissionCaching.put(schemaNode, permission);
        return permission.isHidden();
    }
	
	/**
	 * Records the adaptation paths of columns whose values are computed by a function or computed
	 * terminal values; isInvalidEBXFieldPath reads this set to exclude them when asked.
	 */
	protected void loadComputedField(EBXSourceTable table) throws DataExchangeException
	{
		this.computedFields = new HashSet<Path>();

		List<Node> nodes = table.getAllColumnNodes();
		for(Node node : nodes)
		{
			SchemaNode schemaNode = node.getSchemaNode();
			if(schemaNode.isValueFunction() || schemaNode.isTerminalValueComputed())
			{
				computedFields.add(schemaNode.getPathInAdaptation());
			}
		}
	}
	
	/**
	 * Checks each additional mapping of a field mapping in sorted order and either prepares its
	 * transformation or adds it to ignoreAdditionalFieldMapping, in some cases with a warning. The
	 * checks are: no-source additional field, validation error, hidden field, automatic split
	 * string, no-export transformation, and transformation setup failure.
	 */
	private void updateIgnoreInvalidAdditionalFieldMapping(FieldMapping fieldMapping, List<AdditionalFieldMapping<Field>> additionalFieldMappings, EBXTable sourceTable, Table targetTable) throws DataExchangeException
	{
		if(additionalFieldMappings == null || additionalFieldMappings.isEmpty())
		{
			return;
		}

		Locale locale = session.getLocale();

		Adaptation currentDataset = this.spec.getConfigurationSpec().getCurrentDataset();
		Repository currentRepository = currentDataset.getHome().getRepository();
		ApplicationMapping applicationMapping = this.spec.getApplicationMapping();
		EBXField sourceColumn = (EBXField) fieldMapping.getSourceField();
		String ebxLabel = sourceColumn.getLabel();
		String ebxPath = sourceColumn.getSchemaNode().getPathInSchema().format();


		boolean isSplit = MappingType.SPLIT.equals(fieldMapping.getMappingType());
		TransformationDefinition transformationDefinition = fieldMapping.getTransformationDefinition();
		boolean isAutomaticSplitString = AdministrationItemUtils.isONAutomaticSplitStringDefinition(transformationDefinition);
		// Position given to the split string function; the main column keeps 1 and additional
		// columns take 2, 3 and so on.
		int subPositionIndex = 1;
		Iterator<AdditionalFieldMapping<Field>> sortedAdditionFieldMappings = AdditionalFieldMappingBridge.getAllSortedAdditionalFieldMappings(additionalFieldMappings,ADDITIONAL_FIELD_MAPPING_COMPARATOR);
		while(sortedAdditionFieldMappings.hasNext())
		{
			AdditionalFieldMapping additionalFieldMapping = sortedAdditionFieldMappings.next();
			if(additionalFieldMapping == null)
			{
				continue;
			}

			// Validation
			String additionTableLabel = "";
			// Warnings name the target sheet or CSV file for split mappings and the source table
			// otherwise; other target types leave the label empty.
			if(isSplit)
			{
				if(SpreadsheetTable.class.isInstance(targetTable))
				{
					additionTableLabel = ((SpreadsheetTable) targetTable).getSheetName();
				}
				else if(CSVTable.class.isInstance(targetTable))
				{
					additionTableLabel = ((CSVTable) targetTable).getName();
				}
			}
			else
			{
				additionTableLabel = sourceTable.getTableNode().getLabel(locale);
			}

			Field additionalTargetColumn = additionalFieldMapping.getAdditionalField();
			// A no-source additional field is ignored, and isInvalidAdditionalNoSourceField has
			// already recorded the warning.
			if(this.isInvalidAdditionalNoSourceField(additionalTargetColumn, additionTableLabel))
			{
				this.ignoreAdditionalFieldMapping.add(additionalFieldMapping);
				continue;
			}

			if(AdditionalFieldMappingBridge.isInvalidValidation(additionalFieldMapping))
			{
				this.ignoreAdditionalFieldMapping.add(additionalFieldMapping);
				DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl)this.dataTarget.getDataExchangeResult(),
						DataExchangeInfoMessages.get_Validation_Warning_NoExportedBecauseCurrentAdditionalFieldMappingHasValidationError(
								additionalTargetColumn.getLabel(), additionTableLabel));
				continue;
			}

			// Only repository fields have permissions; a hidden one is dropped without a warning.
			if(EBXField.class.isInstance(additionalTargetColumn))
			{
				AccessPermission permission = CommonUtils.getInstance().checkPermissionSession(
						session, currentDataset, ((EBXField)additionalTargetColumn).getSchemaNode());
				if(permission.isHidden())
				{
					this.ignoreAdditionalFieldMapping.add(additionalFieldMapping);
					continue;
				}
			}

			TransformationDefinition additionalTransformationDefinition = additionalFieldMapping.getTransformationDefinition();
			String additionColumnLabel = additionalTargetColumn.getLabel();
			// For non-split mappings the additional column must be an EBXField, because its schema
			// path is read here.
			String additionColumnPath = isSplit ? additionColumnLabel : ((EBXField) additionalTargetColumn).getSchemaNode().getPathInSchema().format();
			if(isAutomaticSplitString)
			{
				// Incremented before use: the first additional column gets position 2 and the
				// second gets 3.
				subPositionIndex = (subPositionIndex+1);
				additionalTransformationDefinition = transformationDefinition;

				// Change parameters
				List<ParameterDefinition> inputParametersOfAutoSplit = new ArrayList<ParameterDefinition>();
				TransformationUtils.getInstance().setAutomaticSplitStringFunction(fieldMapping.getActualParameterDefinitions(), subPositionIndex, inputParametersOfAutoSplit);

				try
				{
					// Get Transformation
					Transformation tranformation = TransformationUtils.getInstance().setupTranformation(
							transformationDefinition, inputParametersOfAutoSplit, this.serviceType, 
							this.currentSourceTable, 
							targetTable, 
							session,
							currentRepository,
							applicationMapping,this.transCodificationTableInfo);

					// For additional mapping
					this.addtionalFieldMappingTransformation.put(additionalFieldMapping, tranformation);

					// The main mapping's definition and the new position parameters are written
					// onto the additional mapping, so later reads see the split settings.
					additionalFieldMapping.setTransformationDefinition(additionalTransformationDefinition);
					additionalFieldMapping.setActualParameterDefinitions(inputParametersOfAutoSplit);
					continue;
				}
				catch(Exception ex)
				{
					CommonUtils.getInstance().writeErrorOnDebug(ex);
					this.ignoreAdditionalFieldMapping.add(additionalFieldMapping);
					DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl)this.dataTarget.getDataExchangeResult(),
							DataExchangeErrorMessages.get_Export_Message_NoExportedBecauseSetupTransformationFunctionErrors(
									additionColumnLabel,
									CommonUtils.getInstance().getTableNameOrLabel(targetTable, locale),
									transformationDefinition.getLabel().formatMessage(locale),
									CommonUtils.getInstance().formatMessageForLocale(ex, locale))
							);
				}

				// Reached only after a setup failure; the mapping was ignored and a warning set
				// above.
				continue;
			}

			// Additional mappings without a definition get no transformation and keep no ignore
			// entry.
			if(additionalFieldMapping.hasTransformationDefinition())
			{
				if(TransformationUtils.getInstance().isNoExport(additionalTransformationDefinition))
				{
					this.ignoreAdditionalFieldMapping.add(additionalFieldMapping);
					DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl)this.dataTarget.getDataExchangeResult(), 
							DataExchangeInfoMessages.get_Validation_Warning_NoExportTransformationFunctionForAdix(ebxLabel, additionColumnLabel, ebxPath,additionColumnPath));
					continue;
				}

				try
				{
					// Get Transformation
					Transformation tranformation = TransformationUtils.getInstance().setupTranformation(
							additionalFieldMapping.getTransformationDefinition(), 
							additionalFieldMapping.getActualParameterDefinitions(), 
							this.serviceType, 
							this.currentSourceTable, 
							targetTable, 
							this.session,
							currentRepository,
							applicationMapping,this.transCodificationTableInfo); 

					this.addtionalFieldMappingTransformation.put(additionalFieldMapping, tranformation);
				}
				catch(Exception ex)
				{
					CommonUtils.getInstance().writeErrorOnDebug(ex);
					this.ignoreAdditionalFieldMapping.add(additionalFieldMapping);
					DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl)this.dataTarget.getDataExchangeResult(),
							DataExchangeErrorMessages.get_Export_Message_NoExportedBecauseSetupTransformationFunctionErrors(
									additionColumnLabel,
									CommonUtils.getInstance().getTableNameOrLabel(targetTable, locale),
									additionalFieldMapping.getTransformationDefinition().getLabel().formatMessage(locale),
									CommonUtils.getInstance().formatMessageForLocale(ex, locale))
							);
				}
			}
		}
	}

	/**
	 * Prepares the current table mapping for export. Invalid mappings are removed from the list,
	 * no-source ones the subclass rejects are removed and later columns shift left, and mappings
	 * with validation errors, hidden or complex sources, or failed transformations are ignored.
	 * The others get their transformations built. A null or empty list leaves everything as it is.
	 */
	protected void preloadTransformation(EBXTable sourceTable, Table targetTable) throws DataExchangeException
	{
		FieldMappingList<EBXField,Field> fieldMappingList = this.currentTableMapping.getFieldMappings();
		if(fieldMappingList == null || fieldMappingList.isEmpty()) { return; }

		Adaptation currentDataset = sourceTable.getAdaptationTable().getContainerAdaptation();
		int index;
		Iterator<FieldMapping<EBXField, Field>> fieldMappingIterator = fieldMappingList.iterator();
		while(fieldMappingIterator.hasNext())
		{
			FieldMapping fieldMapping = fieldMappingIterator.next();

			if(CommonUtils.getInstance().isInvalidFieldMapping(fieldMapping))
			{
				// Removed from the shared list itself, so later steps and the record loop no
				// longer see it.
				fieldMappingIterator.remove();
				continue;
			}

			// The removed column's index is read first; reordering then closes the gap: removing
			// index 3 moves 4 to 3 and 5 to 4.
			if(isInvalidNoSourceField(fieldMapping))
			{
				index = fieldMapping.getTargetField().getIndex();
				fieldMappingIterator.remove();
				reorderColumnByUpdatingFieldMapping(fieldMappingList, index, -1);
				continue;
			}

			EBXField sourceColumn = (EBXField) fieldMapping.getSourceField();
			// The mapping stays in the list but is ignored, and the warning names its target
			// column and table.
			if(FieldMappingBridge.isInvalidValidation(fieldMapping))
			{
				this.ignoreFieldMapping.add(fieldMapping);
				DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl)this.dataTarget.getDataExchangeResult(),
						DataExchangeInfoMessages.get_Validation_Warning_NoExportedBecauseCurrentFieldMappingHasValidationError(
								fieldMapping.getTargetField().getLabel(), 
								CommonUtils.getInstance().getTableNameOrLabel(targetTable, session.getLocale()))
						);
				continue;
			}

			// No-source mappings have no column to match, so their transformation is validated
			// directly.
			if(FieldBridge.isEBXFieldNoSource(sourceColumn))
			{
				this.validateFieldMappingTransformation(sourceTable, targetTable, fieldMapping);
				continue;
			}

			SchemaNode schemaNode = sourceColumn.getSchemaNode();
			AccessPermission permission = CommonUtils.getInstance().checkPermissionSession(
					session, currentDataset, schemaNode);
			// Hidden for the session or hidden in the declared view; either way it is dropped
			// without a warning.
			if(permission.isHidden() || CommonUtils.getInstance().isHiddenInViewDeclaredOnDMA(schemaNode))
			{
				this.ignoreFieldMapping.add(fieldMapping);
				continue;
			}
			
			if(schemaNode.isComplex()) { 
				// Complex nodes are ignored
				this.ignoreFieldMapping.add(fieldMapping);
				continue; 
			}
			
			// A mapping is prepared when a tabular-view column is its own node, or an ancestor
			// path whose parent is a complex node, such as a column for a group that contains the
			// mapped field.
			Path sourceSchemaPath = schemaNode.getPathInSchema();
			Iterator<Column> columnsIterator = currentSourceTable.getTabularView().getColumnsIterator();
			while(columnsIterator.hasNext()) 
			{
				Column column = columnsIterator.next();
				SchemaNode columnSchemaNode = column.getSchemaNode();
				if(columnSchemaNode.equals(schemaNode) 
						|| (sourceSchemaPath != null && sourceSchemaPath.startsWith(columnSchemaNode.getPathInSchema()) && columnSchemaNode.getParent().isComplex()) ) 
				{ 
					boolean valid = this.validateFieldMappingTransformation(sourceTable, targetTable, fieldMapping);
					// The method returns false once a mapping is kept and set up, which ends the
					// scan; a true result lets later matching columns try again.
					if(!valid) 
					{
						break;
					}
				}
			}
		}
	}

	/**
	 * Validates one field mapping and builds its transformation. It returns true when the mapping
	 * was ignored with a warning (no-export, no-import, setup failure, or aggregation without a
	 * transformation). It returns false after the mapping is kept and its additional mappings are
	 * checked. A split or aggregation with an unsuitable transformation throws instead.
	 */
	private boolean validateFieldMappingTransformation(EBXTable sourceTable,
			Table targetTable, FieldMapping<EBXField,Field> fieldMapping) throws DataExchangeException 
	{
		EBXField sourceField = fieldMapping.getSourceField();
		Field targetField = fieldMapping.getTargetField();
		SchemaNode sourceSchemaNode = sourceField.getSchemaNode();
		if(fieldMapping.hasTransformationDefinition())
		{
			TransformationDefinition transformationDefinition = fieldMapping.getTransformationDefinition();
			if(TransformationUtils.getInstance().isNoExport(transformationDefinition))
			{
				this.ignoreFieldMapping.add(fieldMapping);
				DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl)this.dataTarget.getDataExchangeResult(),
						DataExchangeInfoMessages.get_Validation_Warning_NoExportTransformationFunctionForAdix(
								sourceField.getLabel(), targetField.getLabel(), 
								sourceSchemaNode == null ? "" : sourceSchemaNode.getPathInSchema().format(), targetField.getLabel()));
				return true;
			}

			if(TransformationUtils.getInstance().isNoImport(transformationDefinition))
			{
				this.ignoreFieldMapping.add(fieldMapping);
				String sourceSchemaPath = sourceSchemaNode == null ? "" : sourceSchemaNode.getPathInSchema().format();
				DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl)this.dataTarget.getDataExchangeResult(), 
						DataExchangeInfoMessages.get_Validation_Warning_NoImportTransformationFunction(sourceField.getLabel(), sourceSchemaPath, sourceSchemaPath));
				return true;
			}

			// This error is thrown rather than turned into a warning, so it ends
			// preloadTransformation for the whole table.
			if(AdministrationItemUtils.isInvalidTransformationWithSplit(fieldMapping.getMappingType(),transformationDefinition) ||
					AdministrationItemUtils.isInvalidTransformationWithAggregation(fieldMapping.getMappingType(),transformationDefinition)) 
			{
				throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_InvalidWithMappingType());
			}

			try
			{
				Repository currentRepository = this.spec.getConfigurationSpec().getCurrentDataset().getHome().getRepository();
				Transformation tranformation = TransformationUtils.getInstance().setupTranformation(
						transformationDefinition, 
						fieldMapping.getActualParameterDefinitions(), 
						this.serviceType, 
						this.currentSourceTable, 
						targetTable, 
						this.session,
						currentRepository,
						this.spec.getApplicationMapping(), this.transCodificationTableInfo);

				this.fieldMappingTransformation.put(fieldMapping, tranformation);
			}
			catch(Exception ex)
			{
				CommonUtils.getInstance().writeErrorOnDebug(ex);
				this.ignoreFieldMapping.add(fieldMapping);
				Locale locale = session.getLocale();
				DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl)this.dataTarget.getDataExchangeResult(),
						DataExchangeErrorMessages.get_Export_Message_NoExportedBecauseSetupTransformationFunctionErrors(
								targetField.getLabel(),
								CommonUtils.getInstance().getTableNameOrLabel(targetTable, locale),
								transformationDefinition.getLabel().formatMessage(locale),
								CommonUtils.getInstance().formatMessageForLocale(ex, locale))
						);
				return true;
			}
		}
		else if(MappingType.AGGREGATION.equals(fieldMapping.getMappingType()))
		{
			// Aggregation needs a transformation to combine values, so without one the mapping is
			// ignored.
			this.ignoreFieldMapping.add(fieldMapping);
			DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl)this.dataTarget.getDataExchangeResult(),
					DataExchangeInfoMessages.get_Validation_Warning_NoExportedBecauseNotTransformationFunctionForAggregationWithExcelAndCSVColumn(
							sourceField.getLabel(), 
							this.currentSourceTable.getTableNode().getLabel(session), 
							targetField.getLabel())
					);
			return true;
		}

		// Check for additional field mapping
		this.updateIgnoreInvalidAdditionalFieldMapping(fieldMapping, fieldMapping.getAdditionalFieldMappings(), sourceTable, targetTable);
		// Reached only when the main mapping was kept; its additional mappings were checked just
		// before.
		return false;
	}


	/**
	 * Detects an additional target column of repository, CSV or spreadsheet type that is marked as
	 * having no source, and records a warning naming the column and table. Any other field type
	 * gives false.
	 */
	private boolean isInvalidAdditionalNoSourceField(Field additionalTargetColumn, String tableLabel)
	{
		if(EBXField.class.isInstance(additionalTargetColumn) && FieldBridge.isEBXFieldNoSource((EBXField)additionalTargetColumn))
		{
			DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl)this.dataTarget.getDataExchangeResult(),
					DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldUsedForAdditionalField(
							((EBXField)additionalTargetColumn).getName(), 
							tableLabel)
					);
			return true;
		}
		else if(CSVField.class.isInstance(additionalTargetColumn) && FieldBridge.isCSVFieldNoSource((CSVField)additionalTargetColumn))
		{
			DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl)this.dataTarget.getDataExchangeResult(), 
					DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldUsedForAdditionalField(
							((CSVField)additionalTargetColumn).getName(), 
							tableLabel)
					);
			return true;
		}
		else if(SpreadsheetField.class.isInstance(additionalTargetColumn) && FieldBridge.isSpreadsheetFieldNoSource(((SpreadsheetField)additionalTargetColumn)))
		{
			DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl)this.dataTarget.getDataExchangeResult(), 
					DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldUsedForAdditionalField(((SpreadsheetField)additionalTargetColumn).getName(), tableLabel));
			return true;
		}

		return false;
	}

	/**
	 * Collects the export values of one record in field-mapping order. Ignored mappings and
	 * mappings without a source are left out. For spreadsheets, fields under a terminal node yield
	 * lists of occurrence values; no-source fields get their transformation result or null; other
	 * fields get the record's raw value. A record with no values gives an empty map.
	 */
	@SuppressWarnings("unchecked")
	protected Map<FieldMapping<EBXField, Field>, Object> getSourceValueByFieldMapping(FieldMappingList<EBXField, Field> fieldMappingList, EBXRecord sourceRecord) throws DataExchangeException
	{
		Map<FieldMapping<EBXField, Field>, Object> fieldMappingValues = new LinkedHashMap<FieldMapping<EBXField, Field>, Object>();
		Map<SchemaNode, Object> terminalNodeValuesMapping = new HashMap<SchemaNode, Object>();
		
		Map<EBXField,Object> sourceValues = sourceRecord.getValues();
		if(sourceValues == null || sourceValues.isEmpty())
		{
			return fieldMappingValues;
		}

		// Formatted labels are captured before the loop and written back onto each mapped field
		// inside it; a field absent from the record's values gets "".
		Map<EBXField, String> sourceFieldsWithLabel = new HashMap<EBXField, String>();
		for(EBXField sourceField : sourceValues.keySet())
		{
			sourceFieldsWithLabel.put(sourceField, FieldBridge.getFormattedLabel(sourceField));
		}

		Iterator<FieldMapping<EBXField, Field>> iterator = fieldMappingList.iterator();
		while(iterator.hasNext())
		{
			FieldMapping<EBXField,Field> fieldMapping = iterator.next();
			if(this.ignoreFieldMapping.contains(fieldMapping))
			{
				continue;
			}

			EBXField sourceField = fieldMapping.getSourceField();
			if(sourceField == null) { continue; }
			SchemaNode sourceSchemaNode = sourceField .getSchemaNode();
			
			if(this.serviceType.isSpreadsheetExport() 
					&& this.currentSourceTable.isUnderTerminalNode(sourceSchemaNode)) 
			{ 
				// A multi-occurrence node inside a terminal node cannot be written to a single
				// cell, so its mapping is ignored for the remaining records as well.
				if(sourceSchemaNode.getMaxOccurs() > 1) { 
					this.ignoreFieldMapping.add(fieldMapping);
					continue;
				}
				
				// Excel to write data under terminal node
				// Check whether value is empty
				SchemaNode terminalSchemaNode = currentSourceTable.getTerminalNode(sourceSchemaNode);
				// The terminal node value is read once per record and reused for its other
				// descendants; a null value is not remembered, so it is read again.
				Object terminalNodeValue = terminalNodeValuesMapping.get(terminalSchemaNode);
				Adaptation tmpRecord = sourceRecord.getAdaptation();
				if(terminalNodeValue == null) 
				{
					terminalNodeValue = tmpRecord.get(terminalSchemaNode);
					terminalNodeValuesMapping.put(terminalSchemaNode, terminalNodeValue);
				}
				
				Object underTerminalValue = CommonUtils.getInstance().getTerminalValueDescendant(
						tmpRecord, sourceSchemaNode, terminalSchemaNode, terminalNodeValue);
				this.addValueForNodeUnderTerminalNode(fieldMappingValues, 
						fieldMapping, sourceSchemaNode, 
						underTerminalValue, fieldMappingList);
				// When CommonUtils judges the collected list empty, null is stored instead, so the
				// cell is treated as having no value.
				if(CommonUtils.getInstance().isEmptyListValue((List) fieldMappingValues.get(fieldMapping))) {
					fieldMappingValues.put(fieldMapping, null);
				}
				continue;
			}

			if(FieldBridge.isEBXFieldNoSource(sourceField))
			{
				if(fieldMapping.hasTransformationDefinition())
				{
					// No source value exists, so the transformation gets null and its result is
					// the cell value.
					fieldMappingValues.put(fieldMapping, doTransformation(sourceRecord, sourceField, fieldMapping, null, null));
				}
				else
				{
					fieldMappingValues.put(fieldMapping, null);
				}
				continue;
			}

			// Update label
			String existSourceFieldLabel = sourceFieldsWithLabel.get(sourceField);
			String sourceFieldLabel = existSourceFieldLabel == null ? "" : existSourceFieldLabel;
			FieldBridge.setFormattedLabel(sourceField, sourceFieldLabel);

			fieldMappingValues.put(fieldMapping, sourceValues.get(sourceField));
		}

		return fieldMappingValues;
	}
	
	/**
	 * Walks a group recursively and collects the target fields of mapped single-occurrence
	 * foreign-key leaves, keyed by target index. Nested lists are skipped.
	 */
	private void getSpreadsheetFieldForListGroupContainsFK(Map<Integer,SpreadsheetField> fkSpreadsheetFields,
			SchemaNode complexNode, FieldMappingList<EBXField, Field> fieldMappingList) 
	{
		SchemaNode[] nodesChildren = complexNode.getNodeChildren();
		for(SchemaNode nodeChildren : nodesChildren) {
			
			if(nodeChildren.getMaxOccurs() > 1) { continue; }
			
			if(nodeChildren.isComplex()) {
				getSpreadsheetFieldForListGroupContainsFK(fkSpreadsheetFields, nodeChildren, fieldMappingList);
			}
			else 
			{
				FieldMapping<EBXField,SpreadsheetField> childFieldMapping = findInFieldMapping(fieldMappingList, nodeChildren, null);
				if(childFieldMapping != null 
						&& childFieldMapping.getTargetField() != null) 
				{
					SchemaFacetTableRef facetOnTableReference = nodeChildren.getFacetOnTableReference();
					if(facetOnTableReference != null) 
					{
						fkSpreadsheetFields.put(childFieldMapping.getTargetField().getIndex(), childFieldMapping.getTargetField());	
					}
				}
			}
		}
	}
	
	/**
	 * Like the method above, but at the top level it collects every mapped single-occurrence leaf,
	 * foreign key or not; nested groups are handed to the foreign-key-only walk.
	 */
	private void getFKSpreadsheetFieldsInListGroup(Map<Integer,SpreadsheetField> fkSpreadsheetFields,
			SchemaNode complexNode, FieldMappingList<EBXField, Field> fieldMappingList) 
	{
		SchemaNode[] nodesChildren = complexNode.getNodeChildren();
		for(SchemaNode nodeChildren : nodesChildren) {
			
			if(nodeChildren.getMaxOccurs() > 1) { continue; }

			if(nodeChildren.isComplex()) {
				getSpreadsheetFieldForListGroupContainsFK(fkSpreadsheetFields, nodeChildren, fieldMappingList);
			}
			else 
			{
				FieldMapping<EBXField,SpreadsheetField> childFieldMapping = findInFieldMapping(fieldMappingList, nodeChildren, null);
				if(childFieldMapping != null 
						&& childFieldMapping.getTargetField() != null) 
				{
					fkSpreadsheetFields.put(childFieldMapping.getTargetField().getIndex(), childFieldMapping.getTargetField());	
				}
			}
		}
	}
	
	/**
	 * Returns the target field with the lowest index among those collected (the TreeMap keeps
	 * indexes sorted), or null when none is mapped.
	 */
	private SpreadsheetField getSpreadsheetFieldForListGroupContainsFK(SchemaNode complexNode, 
			FieldMappingList<EBXField, Field> fieldMappingList) 
	{
		Map<Integer,SpreadsheetField> fkSpreadsheetFields = new TreeMap<Integer,SpreadsheetField>();
		getFKSpreadsheetFieldsInListGroup(fkSpreadsheetFields, complexNode, fieldMappingList);
		if(fkSpreadsheetFields.isEmpty()) { return null; }
		
		Map.Entry<Integer,SpreadsheetField> spreadsheetFieldByIndex = fkSpreadsheetFields.entrySet().iterator().next();
		return spreadsheetFieldByIndex.getValue();
	}
	
	/**
	 * Pairs each tabular-view column with its field mapping, or null, and returns them ordered by
	 * FieldMappingForExcelCSVExportComparator.
	 */
	protected final Map<Column, FieldMapping<EBXField, Field>> getMappingSortedByTargetFieldIndex(EBXSourceTable sourceTable,
			FieldMappingList<EBXField,Field> fieldMappingList) throws DataExchangeException
	{
		boolean isExcelExport = ServiceType.SPREADSHEET_EXPORT.equals(this.serviceType);
		Map<Column, FieldMapping<EBXField, Field>> mappings = new LinkedHashMap<Column, FieldMapping<EBXField, Field>>();
		
		FieldMapping<EBXField, Field> fieldMapping;
		EBXField ebxField;
		Column column;
		SchemaNode schemaNode;
		Iterator<Column> iterator = sourceTable.getTabularView().getColumnsIterator();
		
		while(iterator.hasNext()) 
		{
			column = iterator.next();
			schemaNode = column.getSchemaNode();
			fieldMapping = findInFieldMapping(fieldMappingList,schemaNode, null);

			// If column group, need to check child one
			if(isExcelExport && fieldMapping == null && schemaNode.isComplex() 
					&& schemaNode.getMaxOccurs() > 1) 
			{
				// A spreadsheet list group with no mapping of its own borrows its leftmost mapped
				// child target, through a new mapping on the group node, so the group gets a
				// column position.
				SpreadsheetField spreadsheetField = getSpreadsheetFieldForListGroupContainsFK(schemaNode, fieldMappingList);
				if(spreadsheetField != null) {
					ebxField = new EBXField(schemaNode);
					FieldMapping<EBXField, Field> tmpFieldMapping = new FieldMapping<EBXField, Field>(ebxField, spreadsheetField);
					mappings.put(column, tmpFieldMapping);
					continue;
				}
			}
			
			mappings.put(column, fieldMapping);
		}

		// Map entries cannot be sorted in place, so they are copied to a list, sorted, and put
		// into a new insertion-ordered map.
		List<Map.Entry<Column, FieldMapping<EBXField, Field>>> tmpMappings = new LinkedList<Map.Entry<Column,FieldMapping<EBXField,Field>>>(mappings.entrySet());
		Collections.sort(tmpMappings, new FieldMappingForExcelCSVExportComparator());
		
		Map<Column, FieldMapping<EBXField, Field>> sortedMappings = new LinkedHashMap<Column, FieldMapping<EBXField, Field>>();
		for(Map.Entry<Column, FieldMapping<EBXField, Field>> tmpMapping : tmpMappings) {
			sortedMappings.put(tmpMapping.getKey(), tmpMapping.getValue());
		}
		
		return sortedMappings;
	}

	/**
	 * Validate the fieldMapping mapping is invalid
	 * @param fieldMapping
	 */
	public abstract boolean isInvalidNoSourceField(FieldMapping<EBXField, Field> fieldMapping);

	/**
	 * Flattens a foreign key's target primary key into link fields. A key part that is not itself
	 * a foreign key, or that allows many occurrences, becomes one link field. A single foreign-key
	 * part is expanded recursively: a key (id, country) where country points to a table keyed by
	 * code gives id and country→code.
	 */
	protected Set<EBXLinkField> getEBXLinkFields(SchemaFacetTableRef facetOnTableReference, Locale locale) throws DataExchangeException
	{
		Set<EBXLinkField> ebxLinkFields = new LinkedHashSet<EBXLinkField>();
		
		SchemaNode[] tablePrimaryKeyNodes = facetOnTableReference.getTablePrimaryKeyNodes();
		for(SchemaNode tablePrimaryKeyNode : tablePrimaryKeyNodes) 
		{
			if(tablePrimaryKeyNode.getFacetOnTableReference() == null 
					|| tablePrimaryKeyNode.getMaxOccurs() > 1) 
			{
				EBXLinkField ebxLinkField = new EBXLinkField(null, tablePrimaryKeyNode, locale);
				ebxLinkFields.add(ebxLinkField);
				continue;
			}

			Set<EBXLinkField> childEBXLinkFields = getEBXLinkFields(tablePrimaryKeyNode.getFacetOnTableReference(), locale);
			for(EBXLinkField childEBXLinkField : childEBXLinkFields) {
				// One link field per leaf of the nested key, each chained to that leaf through its
				// reference field.
				EBXLinkField ebxLinkField = new EBXLinkField(null, tablePrimaryKeyNode, locale);
				ebxLinkField.setReferenceField(childEBXLinkField);
				ebxLinkFields.add(ebxLinkField);	
			}
		}
		
		return ebxLinkFields;
	}

	/**
	 * Stores, for a field under a terminal node, a list with one converted value per occurrence of
	 * the terminal value. A null or empty terminal value still gives a one-element list holding
	 * the conversion of null.
	 */
	@SuppressWarnings("unchecked")
	private void addValueForNodeUnderTerminalNode(Map<FieldMapping<EBXField, Field>, Object> fieldMappingValues, 
			FieldMapping<EBXField, Field> fieldMapping, SchemaNode sourceSchemaNode, Object terminalNodeValue,
			FieldMappingList<EBXField, Field> fieldMappings) throws DataExchangeException 
	{
		List<Object> values = new ArrayList<Object>();
		if(terminalNodeValue == null) {
			values.add(this.optimizeUnderTerminalValue(fieldMappings, fieldMapping, sourceSchemaNode, null));
			fieldMappingValues.put(fieldMapping, values);
			return;
		}
		
		List<Object> terminalNodeValues = (List<Object>) terminalNodeValue;
		if(terminalNodeValues.isEmpty()) {
			values.add(this.optimizeUnderTerminalValue(fieldMappings, fieldMapping, sourceSchemaNode, null));
			fieldMappingValues.put(fieldMapping, values);
			return;
		}
		
		for(Object object : terminalNodeValues) 
		{
			// For a complex node, the part for this node is read from each occurrence object;
			// simple nodes use the occurrence itself.
			Object tmpValue = sourceSchemaNode.isComplex() ? sourceSchemaNode.executeRead(object) : object;
			values.add(this.optimizeUnderTerminalValue(fieldMappings, fieldMapping, sourceSchemaNode, tmpValue));
		}
		
		fieldMappingValues.put(fieldMapping, values);
	}
	
	/**
	 * Converts one value under a terminal node. Foreign keys become an EBXRecord through
	 * getFKRecordUnderListGroup, with a new record cache per call. Null stays null, and dates,
	 * numbers, booleans and locales are kept as they are.
	 */
	private Object optimizeUnderTerminalValue(FieldMappingList<EBXField, Field> fieldMappings, FieldMapping<EBXField, Field> fieldMapping, 
			SchemaNode sourceSchemaNode, Object underTerminalNodeObject) throws DataExchangeException 
	{
		SchemaFacetTableRef facetOnTableReference = sourceSchemaNode.getFacetOnTableReference();

		if(facetOnTableReference != null) 
		{
			Map<EBXField, Object> refValues = new LinkedHashMap<EBXField, Object>();
			AdaptationTable tableReference = AdixAPIHelperImp.getInstance().getTableReference(
					currentSourceTable.getAdaptationTable(), sourceSchemaNode);
			return this.getFKRecordUnderListGroup(sourceSchemaNode, facetOnTableReference, 
					underTerminalNodeObject, refValues, fieldMappings, fieldMapping, tableReference, new HashMap<AdaptationTable, EBXRecord>());
		}
		else 
		{
			if(underTerminalNodeObject == null) { 
				return null; 
			}

			SchemaTypeName xsTypeNameOfSource = sourceSchemaNode.getXsTypeName();

			// String values have line breaks replaced so a value stays on one line: "a\nb" becomes
			// "a_nl_b".
			if(isNotStringType(xsTypeNameOfSource)) {
				return underTerminalNodeObject;
			}
			
			// Only handle String value
			return underTerminalNodeObject.toString().replaceAll("\n", "_nl_");
		}
	}

	/**
	 * Builds an EBXRecord for a foreign key value. The key string is split into its parts, and the
	 * parts the mapping's reference chain selects are stored in refValues. A part that is itself a
	 * foreign key is resolved recursively, and its record is cached in records by table. The
	 * referenced record is then looked up by key, and a failed lookup flags the result as an
	 * invalid reference.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	private EBXRecord getFKRecordUnderListGroup(SchemaNode sourceSchemaNode, SchemaFacetTableRef facetOnTableReference, Object underTerminalNodeObject,
			Map<EBXField, Object> refValues, FieldMappingList<EBXField, Field> fieldMappings, FieldMapping<EBXField, Field> fieldMapping,
			AdaptationTable fkReferenceTable, Map<AdaptationTable,EBXRecord> records) throws DataExchangeException 
	{
		SchemaNode[] tablePrimaryKeyNodes = facetOnTableReference.getTablePrimaryKeyNodes();
		
		Object[] tablePrimaryKeyValues;
		if(underTerminalNodeObject == null) {
			tablePrimaryKeyValues = null;
		} else {
			// The key string is parsed into one value per primary key node of the referenced
			// table.
			tablePrimaryKeyValues = facetOnTableReference.getTablePrimaryKeyValues(underTerminalNodeObject.toString());
		}
		
		AdaptationTable tableReference = AdixAPIHelperImp.getInstance().getTableReference(
				fkReferenceTable, sourceSchemaNode);
		for(SchemaNode tablePrimaryKeyNode : tablePrimaryKeyNodes) {
			// Key parts not on the mapping's reference chain are left out of refValues.
			if(this.isIgnored(fieldMapping, tablePrimaryKeyNode)) {
				continue;
			}
			
			Object fkValue = this.currentSourceTable.getBrokenFKValue(tablePrimaryKeyNode, tablePrimaryKeyValues, tablePrimaryKeyNodes);
			EBXLinkField childRefEBXColumn = new EBXLinkField(null, tablePrimaryKeyNode, session.getLocale());
			FieldBridge.setFormattedLabel(childRefEBXColumn, tablePrimaryKeyNode.getLabel(session));
			if(tablePrimaryKeyNode.getFacetOnTableReference() == null) {
				refValues.put(childRefEBXColumn, fkValue);
			}
			else {
				EBXRecord tmpRecord = this.getFKRecordUnderListGroup(tablePrimaryKeyNode, 
						tablePrimaryKeyNode.getFacetOnTableReference(), 
						fkValue, refValues, fieldMappings, fieldMapping, tableReference,records);
				// Only resolved nested records are cached, keyed by the table this level points
				// to, so the lookup below can reuse them.
				if(tmpRecord != null && tmpRecord.getAdaptation() != null) {
					records.put(tableReference, tmpRecord);
				}
			}
		}
		
		EBXRecord ebxRecord = null;
		// Without a key the record has no adaptation and carries only the collected key parts.
		if(tablePrimaryKeyValues == null) {
			ebxRecord = new EBXRecord(new EBXTable(tableReference), null, refValues, 1);
		}
		else {
			
			EBXRecord tmpRecord = records.get(tableReference);
			Adaptation linkedRecord = tmpRecord != null && tmpRecord.getAdaptation() != null ? tmpRecord.getAdaptation()
					: tableReference.lookupAdaptationByPrimaryKey(tableReference.computePrimaryKey(tablePrimaryKeyValues));
					
			ebxRecord = new EBXRecord(new EBXTable(tableReference), linkedRecord, refValues, 1);
			if(linkedRecord != null) {
				ebxRecord.setRecordLabel(linkedRecord.getLabel(this.session.getLocale()));
			}
			// A key that matched no record marks the reference as invalid, which isBrokenFK later
			// reports.
			ebxRecord.setInvalidReferenceColumnsValue(linkedRecord == null);
		}

		return ebxRecord;
	}

	/**
	 * Returns false when the node appears anywhere along the mapping's chain of reference fields,
	 * following link fields downward. A null mapping, a null reference field, or a chain that ends
	 * without a match gives true.
	 */
	private boolean isIgnored(FieldMapping<EBXField, Field> fieldMapping, SchemaNode node) 
	{
		if(fieldMapping == null) {
			return true;
		}
		
		EBXField referenceField = fieldMapping.getReferenceField();
		while(referenceField != null) {
			if(node.equals(referenceField.getSchemaNode())) {
				return false;
			}
			
			if(!EBXLinkField.class.isInstance(referenceField)) {
				break;
			}
			
			referenceField = ((EBXLinkField)referenceField).getReferenceField();
		}
		
		return true;
	}

	/**
	 * Types whose values optimizeUnderTerminalValue keeps as objects: date and time types, int,
	 * integer, decimal, boolean and locale.
	 */
	private boolean isNotStringType(SchemaTypeName schemaTypeName) {
		return isDatetimeType(schemaTypeName) || this.isNumberType(schemaTypeName) 
				|| SchemaTypeName.XS_BOOLEAN.equals(schemaTypeName)
				|| SchemaTypeName.OSD_LOCALE.equals(schemaTypeName);
	}

	private boolean isDatetimeType(SchemaTypeName schemaTypeName)
	{
		return SchemaTypeName.XS_DATE.equals(schemaTypeName) 
				|| SchemaTypeName.XS_DATETIME.equals(schemaTypeName)
				|| SchemaTypeName.XS_TIME.equals(schemaTypeName);
	}

	private boolean isNumberType(SchemaTypeName schemaTypeName) {
		return SchemaTypeName.XS_INT.equals(schemaTypeName) || SchemaTypeName.XS_DECIMAL.equals(schemaTypeName)
				|| SchemaTypeName.XS_INTEGER.equals(schemaTypeName);
	}
	
	/**
	 * Appends " information" to a table label: "Customer" gives "Customer information".
	 */
	protected final String getTableLabelExtraInformation(String tableLabel)
	{
		StringBuilder extraInfo = new StringBuilder();
		extraInfo.append(tableLabel);
		extraInfo.append(" ");
		extraInfo.append("information");
		
		return extraInfo.toString();
	}
	
	/**
	 * A null table node gives " information".
	 */
	protected final String getTableExtraInformation(SchemaNode tableNode, Locale locale) {
		String tableLabel = tableNode == null ? "" : tableNode.getLabel(locale);
		return getTableLabelExtraInformation(tableLabel);
	}
	
	/**
	 * Appends " label" to a field label: "Status" gives "Status label".
	 */
	protected final String getEnumerationFieldLabel(String enumerationFieldLabel) 
	{
		StringBuilder extraInfo = new StringBuilder();
		extraInfo.append(enumerationFieldLabel);
		extraInfo.append(" ");
		extraInfo.append("label");
		
		return extraInfo.toString();
	}
	
	protected final String getEnumerationFieldLabel(SchemaNode enumerationNode, Locale locale) 
	{
		String enumerationLabel = enumerationNode == null ? "" : enumerationNode.getLabel(locale);
		return getEnumerationFieldLabel(enumerationLabel);
	}
	
	/**
	 * True when the column is hidden for the session, is not among the table's main field paths,
	 * is not in the tabular view, or is computed and computed values are not included.
	 * loadComputedField must have run first, because the computed set is read here.
	 */
	protected final boolean isInvalidEBXFieldPath(SchemaNode sourceSchemaNode, boolean isComputedValueIncluded) 
	{
		Path columnPath = sourceSchemaNode.getPathInAdaptation();
		return this.checkColumnIsHidden(columnPath) 
				|| !currentSourceTable.getMainFieldPaths().contains(columnPath)
				|| !this.currentSourceTable.getMainFieldPathsInTabularView().contains(sourceSchemaNode.getPathInSchema())
				|| (!isComputedValueIncluded && this.computedFields.contains(columnPath));
	}
	
	/**
	 * Finds the table a foreign key field points to. A plain field resolves through its node's
	 * table reference without caching. A link field is looked up in the cache, then its own
	 * reference table, then the first record that has an adaptation, then its node's reference.
	 */
	protected final AdaptationTable getReferenceTableForListFK(EBXField ebxField, List<EBXRecord> fkReferenceRecords, SchemaNode fkNode, Adaptation currentDataset)
	{
		if(!EBXLinkField.class.isInstance(ebxField))
		{
			if(fkNode != null && fkNode.getFacetOnTableReference() != null)
			{
				return getDatasetForNodeFK(currentDataset, fkNode.getFacetOnTableReference());
			}
			return null;
		}
		
		EBXLinkField ebxLinkField = (EBXLinkField) ebxField;
		AdaptationTable refTable = referenceTableByEBXLinkedFields.get(ebxLinkField);
		if(refTable != null) return refTable;
		
		if(ebxLinkField.getReferenceTable() != null)
		{
			referenceTableByEBXLinkedFields.put(ebxLinkField, ebxLinkField.getReferenceTable());
			return ebxLinkField.getReferenceTable();
		}
		
		refTable = getReferenceTableFromEBXRecord(fkReferenceRecords);
		if(refTable != null)
		{
			referenceTableByEBXLinkedFields.put(ebxLinkField,refTable);
			return refTable;
		}

		if(fkNode != null && fkNode.getFacetOnTableReference() != null)
		{
			refTable = getDatasetForNodeFK(currentDataset, fkNode.getFacetOnTableReference());
		}
		// A null result is stored too, but get then returns null, so the lookup is repeated on the
		// next call.
		referenceTableByEBXLinkedFields.put(ebxLinkField,refTable);
		return refTable;
	}
	
	/**
	 * Uses the container table of the first record that has an adaptation; null when none has one.
	 */
	private final AdaptationTable getReferenceTableFromEBXRecord(List<EBXRecord>fkReferenceRecords)
	{
		if(fkReferenceRecords == null || fkReferenceRecords.isEmpty()) return null;
		for(EBXRecord record : fkReferenceRecords)
		{
			if(record ==null || record.getAdaptation() == null) continue;
			return record.getAdaptation().getContainerTable();
		}
		
		return null;
	}
	
	/**
	 * Resolves a table reference to a table: in the current dataset when it names no other
	 * container, else in the dataset CommonUtils finds in the same dataspace. Failures are logged
	 * at debug level and give null, and a null tableRef also ends in the Throwable branch and
	 * gives null.
	 */
	protected final AdaptationTable getDatasetForNodeFK(Adaptation currentDataset, SchemaFacetTableRef tableRef) 
	{
		Adaptation dataset = null;
		try {
			
			if(tableRef.getContainerReference() == null) {
				dataset = currentDataset;
			} 
			else 
			{
				AdaptationHome dataspace = currentDataset.getHome();
				dataset = CommonUtils.getInstance().getDatasetForTableReference(dataspace ,tableRef);
			}
			
			if(dataset == null) { return null; }
			return dataset.getTable(tableRef.getTablePath());
		}
		catch(DataExchangeException ex) {
			AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
		}
		catch(Throwable ex) {
			AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
		
		return null;
	}
		
	/**
	 * Makes sure cellDataSpec and the cache agree on the reference table for a link field. A table
	 * already on the spec is cached if absent. Otherwise it comes from the cache, from the link
	 * field, or from the source node's table reference, and is set on the spec only when found.
	 */
	protected final void setReferenceTable(FieldMapping<EBXField, Field> currentFieldMapping, EBXLinkField endLinkField, CellDataSpec cellDataSpec, Adaptation currentDataset) 
	{
		AdaptationTable referenceTable = cellDataSpec.getReferenceTable();
		if(referenceTable == null) 
		{
			if(this.referenceTableByEBXLinkedFields.containsKey(endLinkField)) 
			{
				referenceTable = this.referenceTableByEBXLinkedFields.get(endLinkField);
				cellDataSpec.setReferenceTable(referenceTable);
			}
			else 
			{
				if(endLinkField.getReferenceTable() == null)
				{
					SchemaFacetTableRef schemaFacetTableRef = currentFieldMapping.getSourceField() != null &&
							currentFieldMapping.getSourceField().getSchemaNode() != null ? currentFieldMapping.getSourceField().getSchemaNode().getFacetOnTableReference() : null;
					referenceTable = this.getDatasetForNodeFK(currentDataset, schemaFacetTableRef);
				}
				else 
				{
					referenceTable = endLinkField.getReferenceTable();
				} 
				
				if(referenceTable != null)
				{
					this.referenceTableByEBXLinkedFields.put(endLinkField, referenceTable);
					cellDataSpec.setReferenceTable(referenceTable);
				}
			}
		}
		else 
		{
			if(!this.referenceTableByEBXLinkedFields.containsKey(endLinkField))
			{
				this.referenceTableByEBXLinkedFields.put(endLinkField, referenceTable);
			}
		}
	}
	
	/**
	 * Validate whether the delimiter can be defined list separator character or not
	 * @param exportCSV
	 * 				true if exporting to CSV
	 * @param undefinedDelimiter
	 * 				true if delimiter is undefined
	 * @param separatorCharacterOfListValues
	 * 				list separator character
	 * @param value
	 * 				the value to check
	 * @return
	 * 		true if exporting to CSV with an undefined delimiter, separatorCharacterOfListValues is not null, "\r" or "\"",
	 * 		the value is not null and value contains separatorCharacterOfListValues;
	 * 		false otherwise
	 */
	protected final boolean containsListSeparatorCharacter(boolean exportCSV, boolean undefinedDelimiter, String separatorCharacterOfListValues, Object value)
	{
		// For example, a CSV export with an undefined delimiter, separator ";" and value "a;b"
		// gives true; the same value in a spreadsheet export gives false.
		return exportCSV 
				&& undefinedDelimiter
				&& separatorCharacterOfListValues != null 
				&& !separatorCharacterOfListValues.equals("\r") 
				&& !separatorCharacterOfListValues.equals("\"") 
				&& value != null && value.toString().contains(separatorCharacterOfListValues);
	}
}
