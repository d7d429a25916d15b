package com.valbenia.addon.adix.core.target;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.PropertiesBridge;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.common.DefaultValuesAdaptationFilter;
import com.valbenia.addon.adix.core.common.EBXRecord;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.XMLImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.schema.Path;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class XMLImportDEXCommonConfigurationDataTarget extends EBXDataTarget {

	protected final XMLImportDataExchangeConfigurationSpec dataExchangeConfigurationSpec;
	protected final Map<Path, Map<Path, Set<String>>> tablesContainsDefaultValues;

	protected final Set<Path> replacedTables;

	public XMLImportDEXCommonConfigurationDataTarget(final DataExchangeSpec pSpec, final ProcedureContext pContext)
			throws DataExchangeException {
		super(pSpec, pContext);
		dataExchangeConfigurationSpec = (XMLImportDataExchangeConfigurationSpec) pSpec.getConfigurationSpec();
		tablesContainsDefaultValues = getTablesContainDefaultValues();
		replacedTables = new LinkedHashSet<Path>();
	}

	@Override
	public final boolean createOrUpdate(final EBXRecord ebxTargetRecord) throws DataExchangeException {
		if (currentEBXTargetTable.getAdaptationTable() == null) {
			updateFieldsOutSideTable(ebxTargetRecord);
		} else {
			ValueContextForUpdate valueContext = pContext.getContextForNewOccurrence(currentEBXTargetTable.getAdaptationTable());
			ImportMode importMode = dataExchangeConfigurationSpec.getImportDataExchangeConfigurationSpec().getImportMode();
			if (ImportMode.REPLACE_ALL_CONTENT == importMode) {
				replaceAllRecords();
			}

			if (isEBXDefaultValue(ebxTargetRecord)) {
				((ImportResultImpl) currentEBXTargetTable.getResult()).increaseNumberUnchangedRecord();
				return true;
			}
			ebxTargetRecord.setValuesToContext(valueContext);
			PrimaryKey primaryKey = currentEBXTargetTable.computePrimaryKey(valueContext);
			if (PrimaryKey.VOID_KEY.equals(primaryKey)) {
				return false;
			}
			if (PrimaryKey.VOID_KEY.equals(primaryKey)) {
				return false;
			}
			Adaptation targetRecord = currentEBXTargetTable.lookupAdaptationByPrimaryKey(primaryKey, valueContext);
			if (targetRecord == null) {
				insertRecord(this.pContext, valueContext);
			} else {
				valueContext = this.pContext.getContext(targetRecord.getAdaptationName());
				ebxTargetRecord.setValuesToContext(valueContext);
				updateRecord(this.pContext, valueContext, targetRecord);
			}
		}

		return true;
	}

	private void updateFieldsOutSideTable(EBXRecord ebxTargetRecord) throws DataExchangeException {
		ValueContextForUpdate valueContext = pContext.getContext(dataExchangeConfigurationSpec.getCurrentDataset().getAdaptationName());
		Iterator<Map.Entry<EBXField, Object>> values = ebxTargetRecord.getValues().entrySet().iterator();
		while (values.hasNext()) {
			Map.Entry<EBXField, Object> entry = values.next();
			valueContext.setValue(entry.getValue(), entry.getKey().getSchemaNode().getPathInAdaptation());
		}
		updateRecord(pContext, valueContext, dataExchangeConfigurationSpec.getCurrentDataset());
	}

	@Override
	public void startTable(final EBXTable tagTable) throws DataExchangeException {
		super.initCurrentEBXTargetTable(tagTable, (ConfigurationSpec) this.dataExchangeConfigurationSpec);
	}

	@Override
	public final void startApplication(final CommonApplication tagApp) throws DataExchangeException {
		this.pContext.setCommitThreshold(PropertiesBridge.getCommitThreshold());
		CommonUtils.getInstance().printCommitThreshold(this.pContext.getCommitThreshold());

		// Disable some validations where the internal components of EBX ignore some constraints as FK and mandatory.
		this.pContext.setBlockingConstraintsDisabled(true);
		this.pContext.setTriggerActivation(false);

	}

	protected abstract void replaceAllRecords() throws DataExchangeException;

	private Map<Path, Map<Path, Set<String>>> getTablesContainDefaultValues() {
		Map<Path, Map<Path, Set<String>>> tablePaths = new HashMap<Path, Map<Path, Set<String>>>();
		tablePaths.put(DataExchangePaths._DataExchange_SemanticModel_ObjectClass.getPathInSchema(), getObjectClassTableDefaultValues());
		tablePaths.put(DataExchangePaths._DataExchange_SemanticModel_Property.getPathInSchema(), getPropertyTableDefaultValues());
		tablePaths.put(DataExchangePaths._DataExchange_ReferenceData_ApplicationType.getPathInSchema(), getApplicationTypeTableDefaultValues());
		tablePaths.put(DataExchangePaths._DataExchange_ReferenceData_DataType.getPathInSchema(), getDataTypeDefaultValues());
		tablePaths.put(DataExchangePaths._DataExchange_ReferenceData_MappingType.getPathInSchema(), getMappingTypeDefaultValues());
		tablePaths.put(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction.getPathInSchema(),
				getTransformationFunctionDefaultValues());
		tablePaths.put(DataExchangePaths._DataExchange_Path_Path.getPathInSchema(), getPathsDefaultValues());
		tablePaths.put(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern.getPathInSchema(), getDefaultDateTimePatterns());
		return tablePaths;
	}

	private Map<Path, Set<String>> getPathsDefaultValues() {
		Map<Path, Set<String>> defaultValues = new HashMap<Path, Set<String>>();
		defaultValues.put(DataExchangePaths._DataExchange_Path_Path._Uuid,
				DEXCacheFactory.getDEXCache().getPathTableReader().getDefaultPathsPrimaryKey());
		return defaultValues;
	}

	private Map<Path, Set<String>> getTransformationFunctionDefaultValues() {
		Map<Path, Set<String>> defaultValues = new HashMap<Path, Set<String>>();
		Set<String> defaultTransformationFunctionPrimaryKey = DEXCacheFactory.getDEXCache().getTransformationFunctionTableReader()
				.getDefaultTransformationFunctionPrimaryKey();
		defaultValues.put(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Uuid, defaultTransformationFunctionPrimaryKey);
		return defaultValues;
	}

	private Map<Path, Set<String>> getMappingTypeDefaultValues() {
		Map<Path, Set<String>> defaultValues = new HashMap<Path, Set<String>>();
		Request request = dataExchangeConfigurationSpec.getCurrentDataset().getTable(DataExchangePaths._DataExchange_ReferenceData_MappingType.getPathInSchema()).createRequest();
		RequestResult requestResult = request.execute();
		Adaptation record;
		Set<String> uuids = new HashSet<String>();
		try {
			while ((record = requestResult.nextAdaptation()) != null) {
				uuids.add((String) record.get(DataExchangePaths._DataExchange_ReferenceData_MappingType._Uuid));
			}
			defaultValues.put(DataExchangePaths._DataExchange_ReferenceData_MappingType._Uuid, uuids);
		} finally {
			requestResult.close();
		}

		return defaultValues;
	}

	private Map<Path, Set<String>> getDataTypeDefaultValues() {
		Map<Path, Set<String>> defaultValues = new HashMap<Path, Set<String>>();
		defaultValues.put(DataExchangePaths._DataExchange_ReferenceData_DataType._Uuid,
				DEXCacheFactory.getDEXCache().getDataTypeTableReader().getDefaultDataTypePrimaryKey());
		return defaultValues;
	}

	private Map<Path, Set<String>> getApplicationTypeTableDefaultValues() {
		Map<Path, Set<String>> defaultValues = new HashMap<Path, Set<String>>();
		Set<String> defaultApplicationTypePrimaryKey = DEXCacheFactory.getDEXCache().getApplicationTypeTableReader()
				.getDefaultApplicationTypePrimaryKey();
		defaultValues.put(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Uuid, defaultApplicationTypePrimaryKey);
		return defaultValues;
	}

	private Map<Path, Set<String>> getPropertyTableDefaultValues() {
		Map<Path, Set<String>> defaultValues = new HashMap<Path, Set<String>>();
		defaultValues.put(DataExchangePaths._DataExchange_SemanticModel_Property._Uuid,
				DEXCacheFactory.getDEXCache().getPropertyTableReader().getDefaultPropertyPrimaryKey());
		return defaultValues;
	}

	private Map<Path, Set<String>> getObjectClassTableDefaultValues() {
		Map<Path, Set<String>> defaultValues = new HashMap<Path, Set<String>>();
		Set<String> defaultObjectClassPrimaryKey = DEXCacheFactory.getDEXCache().getObjectClassTableReader().getDefaultObjectClassPrimaryKey();
		defaultValues.put(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Uuid, defaultObjectClassPrimaryKey);
		return defaultValues;
	}

	private Map<Path, Set<String>> getDefaultDateTimePatterns() {
		Set<String> defaultPatterns = new HashSet<String>();
		defaultPatterns.add("MM-dd-yyyy");
		defaultPatterns.add("dd-MM-yyyy");
		defaultPatterns.add("yyyy-MM-dd");
		defaultPatterns.add("dd-MMM-yyyy");
		defaultPatterns.add("dd/MM/yyyy");
		defaultPatterns.add("MM-dd-yyyy'T'HH:mm:ss");
		defaultPatterns.add("dd-MM-yyyy'T'HH:mm:ss");
		defaultPatterns.add("yyyy-MM-dd'T'HH:mm:ss");
		defaultPatterns.add("dd-MMM-yyyy'T'HH:mm:ss");
		defaultPatterns.add("dd/MM/yyyy'T'HH:mm:ss");
		defaultPatterns.add("HH:mm:ss");
		Map<Path, Set<String>> defaultValues = new HashMap<Path, Set<String>>();
		defaultValues.put(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Pattern, defaultPatterns);
		return defaultValues;
	}

	private Adaptation insertRecord(final ProcedureContext pProcedureContext, final ValueContextForUpdate valueContext)
			throws DataExchangeException {
		try {
			Adaptation targetRecord = pProcedureContext.doCreateOccurrence(valueContext, currentEBXTargetTable.getAdaptationTable());
			((ImportResultImpl) this.currentEBXTargetTable.getResult()).increaseNumberCreatedRecord();
			return targetRecord;
		} catch (Exception ex) {
			UserMessage failedMessage = CommonUtils.getInstance().getFailedMessage(dataExchangeConfigurationSpec.getServiceType(), true, ex,
					dataExchangeConfigurationSpec.getSession().getLocale());
			AdixLogger.getLoggingCategory().error(failedMessage, ex);
			throw new DataExchangeException(failedMessage);
		}
	}

	private void updateRecord(final ProcedureContext pProcedureContext, final ValueContextForUpdate valueContext, Adaptation targetRecord)
			throws DataExchangeException {
		try {
			pProcedureContext.doModifyContent(targetRecord, valueContext);
			((ImportResultImpl) this.currentEBXTargetTable.getResult()).increaseNumberUpdatedRecord();

		} catch (Exception ex) {
			UserMessage failedMessage = CommonUtils.getInstance().getFailedMessage(dataExchangeConfigurationSpec.getServiceType(), false, ex,
					dataExchangeConfigurationSpec.getSession().getLocale());
			AdixLogger.getLoggingCategory().error(failedMessage, ex);
			throw new DataExchangeException(failedMessage);
		}

	}

	private boolean isEBXDefaultValue(EBXRecord ebxRecord) throws DataExchangeException {
		Path pathInSchema = currentEBXTargetTable.getAdaptationTable().getTableNode().getPathInSchema();
		Map<Path, Set<String>> defaultValues = tablesContainsDefaultValues.get(pathInSchema);
		if (defaultValues == null) {
			return false;
		}
		Iterator<Map.Entry<EBXField, Object>> values = ebxRecord.getValues().entrySet().iterator();
		while (values.hasNext()) {
			Map.Entry<EBXField, Object> entry = values.next();
			Path path = Path.parse(entry.getKey().getSchemaNode().getPathInSchema().getLastStep().format());
			Set<String> defaults = defaultValues.get(path);
			if (defaults == null) {
				continue;
			}
			Object value = entry.getValue();
			if (defaults.contains(value)) {
				return true;

			} else if (String.valueOf(value).startsWith("[ON]")) {
				if ((!DataExchangePaths._DataExchange_Path_Path.getPathInSchema().equals(pathInSchema)
						|| !String.valueOf(value).startsWith("[ON] NO SOURCE FIELD"))
						&& !String.valueOf(value).equals("[ON] Undefined")) {
					throw new DataExchangeException(
							DataExchangeErrorMessages.get_Validation_CannotCreateNewOrUpdateOrDeleteRecordStartWithON());
				}

			}
		}
		return false;
	}

	protected final AdaptationFilter getDefaultValuesAdaptationFilter() {
		Map<Path, Set<String>> defaultValues = tablesContainsDefaultValues.get(currentEBXTargetTable.getTableNode().getPathInSchema());
		return new DefaultValuesAdaptationFilter(defaultValues);
	}
}
