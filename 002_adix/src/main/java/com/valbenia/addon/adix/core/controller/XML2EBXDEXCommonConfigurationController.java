/*
 * Shared import flow for XML-to-dataset configuration imports. A subclass fills configSpec, result
 * and the XML-path lookups, then drives the calls in this order: startApplication, then
 * startTable(XMLPath), transform for each record and endTable(SourceTable) for each table element,
 * and finally endApplication. startTable picks the table mapping and target table. transform turns
 * each source record into an EBXRecord, recursively building group values: groups flagged as
 * terminal values are kept in the input map, while other groups are written into a new or reused
 * occurrence. endTable merges results per target table node, and endApplication hands them to the
 * subclass and fails when every imported record is invalid.
 */
package com.valbenia.addon.adix.core.controller;

import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.PropertiesBridge;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.common.EBXRecord;
import com.valbenia.addon.adix.core.common.XMLRecord;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.core.resultimp.ImportXMLResult;
import com.valbenia.addon.adix.core.source.SourceTable;
import com.valbenia.addon.adix.core.target.EBXDataTarget;
import com.valbenia.addon.adix.core.target.EBXTargetTable;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.ValidationDataUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLPath;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.XMLImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.addon.dex.validator.ValidatorStatus;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class XML2EBXDEXCommonConfigurationController extends TransferController {
	
	/**
	 * Field mappings of the table most recently started. For an unmapped path, startTable returns
	 * without changing this field, so transform keeps using the previous table's mappings.
	 */
	private FieldMappingList<XMLField, EBXField> currentfieldMappingList;
	protected ProcedureContext					pContext;
	protected XMLImportDataExchangeConfigurationSpec					configSpec;
	protected ImportXMLResult					result;
	private EBXTargetTable						currentEBXTargetTable;
	protected Map<XMLPath, TableMapping<XMLField, EBXField>> 			tableMappingByXMLPath; 
	protected Map<XMLPath, FieldMapping<XMLField, EBXField>> fieldMappingByXMLPath;
	/**
	 * Per-table results keyed by target table node. Several table elements that map to the same
	 * node are merged into one entry by endTable.
	 */
	protected Map<SchemaNode, ImportResult>					xmlImportResults;
	
	public XML2EBXDEXCommonConfigurationController(ImportProgressInformation progressInformationIn) throws DataExchangeException {
		this.progressInformation = progressInformationIn;
	}
	
	/**
	 * Prepares the procedure context for bulk import: it sets the commit threshold from the
	 * properties, disables blocking constraints and triggers, and grants all privileges. pContext
	 * must already be set.
	 */
	@Override
	public final void startApplication() throws DataExchangeException {
		pContext.setCommitThreshold(PropertiesBridge.getCommitThreshold());
		CommonUtils.getInstance().printCommitThreshold(pContext.getCommitThreshold());
		// Disable BlockingConstraint option.
		pContext.setBlockingConstraintsDisabled(true);
		pContext.setTriggerActivation(false);
		pContext.setAllPrivileges(true);
		
		AdixLogger.getLoggingCategory().info(AdixInfoMessages.get_Import_Info_StartImport());
	}
	
	public final void startTable(XMLPath sourceTablePath) throws DataExchangeException {
		
		TableMapping<XMLField, EBXField> tableMapping = this.tableMappingByXMLPath.get(sourceTablePath);
		// Paths with no table mapping are ignored, leaving the current table state unchanged.
		if (tableMapping == null) {
			return;
		}
		currentfieldMappingList = tableMapping.getFieldMappings();
		Table<XMLField>				sourceTable = tableMapping.getSourceTable();
		EBXTable					targetTable	= (EBXTable) tableMapping.getTargetTable();
		// When the mapped table has no adaptation table, the data target is given an
		// EBXTargetTable built from the mapped fields. It is named after the last tag of the XPath
		// and flagged as a configuration import. Otherwise the mapped table is started directly.
		if(targetTable.getAdaptationTable() == null){
			EBXTargetTable ebxTargetTable = new EBXTargetTable(targetTable.getFields(), sourceTablePath.getFullXPath().getLastTag().toString(), configSpec.getSession(), configSpec.getServiceType(), new ImportResultImpl(sourceTable, targetTable));
			ebxTargetTable.setDexConfigImport(true);
			dataTarget.startTable(ebxTargetTable);
		}else{
			dataTarget.startTable(targetTable);
		}
		// The table is read back from the data target in both branches, so the same code records
		// the mapped source and target tables on its result.
		currentEBXTargetTable = ((EBXDataTarget) dataTarget).getCurrentEBXTargetTable();
		((ImportResultImpl) currentEBXTargetTable.getResult()).setSourceTable(sourceTable);
		((ImportResultImpl) currentEBXTargetTable.getResult()).setTargetTable(targetTable);
		if (progressInformation == null) {
			return;
		}
		progressInformation.setWaitingMessage(DataExchangeInfoMessages.get_Ui_Message_Import_XmlWaitingMessage(currentEBXTargetTable.getLabel()).formatMessage(configSpec.getSession().getLocale()));
		// Cancellation is checked here only when progress information is present.
		if(progressInformation.isCancel() )
			throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_UserStoppedImportProcess());
	}
	
	/**
	 * No per-record validation is done: both hooks accept every record.
	 */
	@Override
	protected final ValidatorStatus preValidate(Record record) throws DataExchangeException {
		return ValidatorStatus.CONTINUE;
	}
	
	@Override
	protected final ValidatorStatus postValidate(Record sourceRecord, Record targetRecord) throws DataExchangeException {
		return ValidatorStatus.CONTINUE;
	}
	
	/**
	 * Returns null when there is no mapping or no data. A group allowing several occurrences
	 * returns a list, and a single group returns one validated container. For example, with
	 * maxOccurs 3 and data made of two XMLRecords and one string, the string is skipped and at
	 * most two containers are collected.
	 */
	private Object validateDataForGroup(FieldMapping<XMLField, EBXField> fieldMapping, Map<EBXField, Object> inputValues, Object groupData) throws
	DataExchangeException {
		if (fieldMapping == null || groupData == null) {
			return null;
		}
		
		EBXField groupEBXColumn = fieldMapping.getTargetField();
		SchemaNode columnSchemaNode = groupEBXColumn.getSchemaNode();
		if (1 < columnSchemaNode.getMaxOccurs()) {// multiple
			List inputData = new ArrayList<>();
			List groupComplexData = ValidationDataUtils.getInstance().convertDataToList(groupData);
			for (Object complexData : groupComplexData) {
				if (!XMLRecord.class.isInstance(complexData)) {
					continue;
				}

				Object validatedData = validateDataForEachGroup(inputValues, groupEBXColumn, (XMLRecord) complexData);
				if (validatedData != null) {
					inputData.add(validatedData);
				}
			}

			// Only groups flagged as terminal values are stored in inputValues; for other groups,
			// the caller writes the returned value.
			if (columnSchemaNode.isTerminalValue()) {
				inputValues.put(groupEBXColumn, inputData);
			}

			return inputData;
		}

		// not multiple
		if (XMLRecord.class.isInstance(groupData)) {
			Object inputData = validateDataForEachGroup(inputValues, groupEBXColumn, (XMLRecord) groupData);
			if (columnSchemaNode.isTerminalValue()) {
				inputValues.put(groupEBXColumn, inputData);
				return inputData;
			}

			return inputData;
		}

		return null;
	}

	/**
	 * Builds one occurrence of a group from the values of one XML record. Child terminal values go
	 * into terminalValues, and all other children are written into containerData, which is
	 * returned. It gives null when the record has no values.
	 */
	private Object validateDataForEachGroup(Map<EBXField, Object> terminalValues, EBXField groupEBXColumn, XMLRecord groupComplexData)
	throws DataExchangeException {
		if (groupComplexData == null) {
			return null;
		}

		Map<XMLField, Object> xmlValues = groupComplexData.getXMLValues();
		if (xmlValues == null || xmlValues.isEmpty()) {
			return null;
		}

		Object containerData = getValueForGroup(groupEBXColumn, terminalValues);
		SchemaNode ebxColumnSchemaNode = groupEBXColumn.getSchemaNode();

		for (XMLField xmlColumn : xmlValues.keySet()) {
			XMLPath xmlField = new XMLPath(null, null, xmlColumn.getXMLPath());
			FieldMapping<XMLField, EBXField> childFieldMapping = this.fieldMappingByXMLPath.get(xmlField);
			// XML fields without a field mapping are skipped.
			if (childFieldMapping == null) {
				continue;
			}

			XMLField childXMLColumn = childFieldMapping.getSourceField();
			EBXField childEBXColumn = childFieldMapping.getTargetField();

			SchemaNode childEBXSchemaNode = childEBXColumn.getSchemaNode();
			Object childValue = groupComplexData.getValue(childXMLColumn);

			if (childEBXSchemaNode.isComplex()) {// if it is a group node
				Object validData = validateDataForGroup(childFieldMapping, terminalValues, childValue);

				if (childEBXSchemaNode.isTerminalValue()) {
					// When a value for the group is already stored, it becomes the container, so
					// that several children write into the same occurrence.
					if (terminalValues.containsKey(groupEBXColumn)) {
						Object tmpValue = terminalValues.get(groupEBXColumn);
						if (tmpValue != null) {
							containerData = tmpValue;
						} 
						else if (containerData == null) {
							containerData = ebxColumnSchemaNode.createNewOccurrence();
						}

						childEBXSchemaNode.executeWrite(validData, containerData);
					} else {
						if (containerData == null) {
							containerData = ebxColumnSchemaNode.createNewOccurrence();
						}

						childEBXSchemaNode.executeWrite(validData, containerData);
					}
				} 
				else if (childEBXSchemaNode.isTerminalValueDescendant()) {// if it is a group node which
					// belongs to descendants of a terminal value node
					if (containerData == null) {
						containerData = ebxColumnSchemaNode.createNewOccurrence();
					}

					childEBXSchemaNode.executeWrite(validData, containerData);
				}
			} 
			else if (childEBXSchemaNode.isTerminalValue()) {// if it is a terminal value node
				// A terminal child is kept in the map rather than written. Because its key is then
				// present, transform skips that target field later.
				terminalValues.put(childEBXColumn, childValue);
			} 
			else {// if it is a simple node
				childEBXSchemaNode.executeWrite(childValue, containerData);
			}
		}

		return containerData;
	}

	/**
	 * Reuses a value already stored for a complex terminal-value group; otherwise it creates a new
	 * occurrence of the group node.
	 */
	private Object getValueForGroup(EBXField ebxColumn, Map<EBXField, Object> terminalValues) {
		SchemaNode groupSchemaNode = ebxColumn.getSchemaNode();
		if (groupSchemaNode.isTerminalValue() && groupSchemaNode.isComplex()) {
			Object tmpValue = terminalValues.get(ebxColumn);
			if (tmpValue != null) {
				return tmpValue;
			}
		}

		return groupSchemaNode.createNewOccurrence();
	}
	
	/**
	 * Clears the collected per-table results and replaces them with one error naming the current
	 * table, then logs it and throws. This needs currentEBXTargetTable, so it must come after a
	 * startTable that found a mapping.
	 */
	public final void processErrorMessageInCaseOfFailedImport(DataExchangeException dex)
			throws DataExchangeException {
		DataExchangeResultBridge.resetImportResults(result);
		Session session = configSpec.getSession();
		UserMessageRef newError = DataExchangeErrorMessages.get_Import_FailedImportTable(currentEBXTargetTable.getTableNode().getLabel(session), CommonUtils.getInstance().formatMessageForLocale(dex, session.getLocale()));
		DataExchangeResultBridge.setErrorMessage(result, newError);
		AdixLogger.getLoggingCategory().error(newError, dex);
		throw new DataExchangeException(newError);
	}
	
	/**
	 * Created lazily, so a caller never gets null even before the lookups are loaded.
	 */
	public final Map<XMLPath, TableMapping<XMLField, EBXField>> getTableMappingByXMLPath() {
		if (this.tableMappingByXMLPath == null) {
			this.tableMappingByXMLPath = new HashMap<>();
		}
		return this.tableMappingByXMLPath;
	}

	public final Map<XMLPath, FieldMapping<XMLField, EBXField>> getFieldMappingByXMLPath() {
		if (this.fieldMappingByXMLPath == null) {
			this.fieldMappingByXMLPath = new HashMap<>();
		}
		return this.fieldMappingByXMLPath;
	}
	
	/**
	 * This overload does nothing; tables are started by the XMLPath overload.
	 */
	@Override
	public final void startTable(SourceTable sourceTable) throws DataExchangeException {
		// nothing to do
	}

	/**
	 * Builds the target values in the order of the current field mappings, then wraps them with
	 * the current target table and the source record's index.
	 */
	@Override
	public final Record transform(Record record) throws DataExchangeException {
		if (progressInformation != null && progressInformation.isCancel()) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_UserStoppedImportProcess());
		}

		Map<EBXField, Object> inputData = new LinkedHashMap<>();
		Iterator<FieldMapping<XMLField, EBXField>> iterator = currentfieldMappingList.iterator();
		while (iterator.hasNext()) {
			FieldMapping<XMLField, EBXField> fieldMapping = iterator.next();
			EBXField targetField = fieldMapping.getTargetField();
			SchemaNode schemaNode = targetField.getSchemaNode();

			Object data = record.getValue(fieldMapping.getSourceField());

			// A group's value is added only when it is a terminal value and validation produced
			// something; other groups were already written into their containers.
			if (schemaNode.isComplex()) {// if it is a group node
				Object validData = validateDataForGroup(fieldMapping, inputData, data);
				if (validData != null && schemaNode.isTerminalValue()) {
					inputData.put(targetField, validData);
				}
			}
			else if ((schemaNode.isTerminalValueDescendant() && data == null)
			|| inputData.containsKey(targetField)) {// if it is a simple node which belongs to descendants of a terminal value node, or if it is the terminal value node which has already populated
				// A descendant of a terminal value with no data is skipped, as is a field already
				// filled while processing a group, so that group values are not overwritten.
				continue;
			} else {
				inputData.put(targetField, data);
			}
		}
		return new EBXRecord(inputData, currentEBXTargetTable, record.getIndex());
	}
	
	public XMLImportDataExchangeConfigurationSpec getXMLImportDataExchangeConfigurationSpec() {
		return this.configSpec;
	}
	
	/**
	 * A table node that already has a result gets the current counts merged into it; otherwise the
	 * current result becomes its entry.
	 */
	@Override
	public final void endTable(SourceTable srtTable) throws DataExchangeException {
		SchemaNode tableNode = currentEBXTargetTable.getTableNode();
		if(this.xmlImportResults.containsKey(tableNode)){
			ImportResult existedImportResult = this.xmlImportResults.get(tableNode);
			updateImportResult(existedImportResult, currentEBXTargetTable.getResult());
			xmlImportResults.put(tableNode, existedImportResult);
		}else{
			xmlImportResults.put(tableNode, currentEBXTargetTable.getResult());
		}
	}
	
	/**
	 * If either result is null, nothing is merged.
	 */
	private void updateImportResult(ImportResult existedResult, ImportResult currentResult){
		if(existedResult == null || currentResult == null)
			return;
		((ImportResultImpl)existedResult).updateImportResultInformation((ImportResultImpl)currentResult);
	}
	
	/**
	 * The subclass first copies the per-table results into result. When every imported record is
	 * invalid, the error depends on the import mode: all-invalid for REPLACE_ALL_CONTENT,
	 * no-record otherwise. The end of the import is logged either way.
	 */
	@Override
	public final void endApplication() throws DataExchangeException {
		try{
			processImportResults();
			if(AdministrationItemUtils.allImportedRecordsIsInvalid(this.result))
				if(ImportMode.REPLACE_ALL_CONTENT.equals(configSpec.getImportDataExchangeConfigurationSpec().getImportMode()))
					throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_AllImportedRecordsIsInvalid());
				else
					throw new DataExchangeException(DataExchangeErrorMessages.get_Import_NoRecord());
		}
		finally{
			AdixLogger.getLoggingCategory().info(AdixInfoMessages.get_Import_Info_EndImport());
		}
	}
	
	/**
	 * Called from endApplication to move the per-table results in xmlImportResults into the
	 * overall result.
	 */
	protected abstract void processImportResults() throws DataExchangeException;
}
