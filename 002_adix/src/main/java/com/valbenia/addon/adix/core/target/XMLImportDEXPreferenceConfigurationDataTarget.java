package com.valbenia.addon.adix.core.target;

import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.addon.adix.core.common.DataExchangePathsHelper;
import com.valbenia.addon.adix.core.common.ProfileManager;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterManager;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemDataResultSpec;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.DeletionDEXPreferenceConfigurationProcedure;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ImportScope;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.schema.Path;
import com.valbenia.service.ProcedureContext;

import java.util.HashSet;
import java.util.Set;

public final class XMLImportDEXPreferenceConfigurationDataTarget extends XMLImportDEXCommonConfigurationDataTarget {
	private boolean relatedDataOfPreferencesDeleted = false;
	private final DEXConfigurationXMLFilterManager xmlFilterManager;
	private Set<Path> globalConfigurationTablePaths;

	private AdministrationItemDataResultSpec administrationItemDataResultSpec;
	private final ProfileManager profileManager;

	public XMLImportDEXPreferenceConfigurationDataTarget(final DataExchangeSpec pSpec, final ProcedureContext pContext,
			final DEXConfigurationXMLFilterManager pXmlFilterManager, final ProfileManager pProfileManager) throws DataExchangeException {
		super(pSpec, pContext);
		this.xmlFilterManager = pXmlFilterManager;
		this.profileManager = pProfileManager;
		getGlobalConfigurationTablePaths();
	}

	private void getGlobalConfigurationTablePaths() {
		globalConfigurationTablePaths = new HashSet<Path>();
		if (dataExchangeConfigurationSpec.getImportDataExchangeConfigurationSpec().getImportScopes().contains(ImportScope.GLOBAL_CONFIGURATION)) {
			globalConfigurationTablePaths.addAll(DataExchangePathsHelper.getInstance().getTablePathsAdditionalConfigurationGroup().values());
		}
	}

	private void processNumberDeletedRecords() {
		ImportResultImpl deletedImportResult = administrationItemDataResultSpec.getImportResult(currentEBXTargetTable.getTableNode().getPathInSchema());
		if (deletedImportResult != null) {
			((ImportResultImpl) currentEBXTargetTable.getResult()).setNumberDeletedRecords(deletedImportResult.getNumberOfDeletedRecords());
			replacedTables.add(currentEBXTargetTable.getTableNode().getPathInSchema());
		}
	}

	@Override
	protected void replaceAllRecords() throws DataExchangeException {
		deleteGlobalConfigurationTablePaths();
		if (canDelete()) {
			if (relatedDataOfPreferencesDeleted) {
				return;
			}
			try {
				DeletionDEXPreferenceConfigurationProcedure deletedProcedure = new DeletionDEXPreferenceConfigurationProcedure(pContext, dataExchangeConfigurationSpec, xmlFilterManager, profileManager);
				deletedProcedure.execute();
				administrationItemDataResultSpec = deletedProcedure.getResult();
				processNumberDeletedRecords();
			} finally {
				relatedDataOfPreferencesDeleted = true;
			}
		} else if (relatedDataOfPreferencesDeleted && !replacedTables.contains(currentEBXTargetTable.getTableNode().getPathInSchema())) {
			processNumberDeletedRecords();
		}
	}

	private boolean canDelete() {
		if(getCurrentEBXTargetTable().getTableNode() == null){
			return false;
		}
		Path tmpCurrentEBXTargetTablePath = getCurrentEBXTargetTable().getTableNode().getPathInSchema();
		boolean isSematicModel = DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema().equals(tmpCurrentEBXTargetTablePath)
				|| DataExchangePaths._DataExchange_Application_ApplicationInterface.getPathInSchema().equals(tmpCurrentEBXTargetTablePath)
				|| DataExchangePaths._DataExchange_Application_ApplicationByType.getPathInSchema().equals(tmpCurrentEBXTargetTablePath);
		if (isSematicModel) {
			return true;
		}

		return containsXMLOrSQLOrTransferImportScope();
	}

	private void deleteGlobalConfigurationTablePaths() throws DataExchangeException {
		if (globalConfigurationTablePaths.isEmpty() || !globalConfigurationTablePaths.contains(currentEBXTargetTable.getTableNode().getPathInSchema())) {
			return;
		}
		if (replacedTables.contains(currentEBXTargetTable.getTableNode().getPathInSchema())) {
			return;
		}
		AdaptationFilter adaptationFilter = null;
		if (tablesContainsDefaultValues.containsKey(currentEBXTargetTable.getTableNode().getPathInSchema())) {
			adaptationFilter = getDefaultValuesAdaptationFilter();
		}
		deleteExistedRecordsOfCurrentTableByAdaptationFilter(adaptationFilter);
		replacedTables.add(currentEBXTargetTable.getTableNode().getPathInSchema());
	}

	private boolean containsXMLOrSQLOrTransferImportScope() {
		Set<ImportScope> importScopes = dataExchangeConfigurationSpec.getImportDataExchangeConfigurationSpec().getImportScopes();
		return importScopes.contains(ImportScope.XML_CONFIGURATION) || importScopes.contains(ImportScope.SQL_CONFIGURATION)
				|| importScopes.contains(ImportScope.DATA_TRANSFER_CONFIGURATION);
	}

	public AdministrationItemDataResultSpec getAdministrationItemDataResultSpec() {
		return administrationItemDataResultSpec;
	}

	public void updateNumberDeletedRecordsInDEXConfigAndNotAnyRecordsInFile(ImportResult importResult) {
		if (administrationItemDataResultSpec == null || !EBXTable.class.isInstance(importResult.getTargetTable())) {
			return;
		}
		EBXTable ebxTable = (EBXTable) importResult.getTargetTable();
		if (ebxTable.getTableNode() == null || replacedTables.contains(ebxTable.getTableNode().getPathInSchema())) {
			return;
		}

		ImportResultImpl deletedImportResult = administrationItemDataResultSpec.getImportResult(ebxTable.getTableNode().getPathInSchema());
		if (deletedImportResult != null) {
			((ImportResultImpl) importResult).setNumberDeletedRecords(deletedImportResult.getNumberOfDeletedRecords());
		}
	}

}
