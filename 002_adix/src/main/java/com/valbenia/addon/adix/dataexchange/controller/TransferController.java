/*
 * Drives the multi-page data transfer between datasets, keeping one DataExchangeSpec per session
 * in a cached ImportProgressInformation keyed by the session and ProgressType.TRANSFER_DATA.
 * loadValues checks the page action in a fixed order. On the first transfer page, unless the user
 * is coming back from table selection, resetTransferSpec replaces the configuration with defaults
 * and clears the mapping. On the table-selection page, updateTransferSpec checks the chosen target
 * dataspace and dataset and copies the user's options. On the wait page, if no source tables are
 * recorded yet, it generates source tables and builds table mappings to the target dataset, which
 * it reads from the configuration spec.
 */
package com.valbenia.addon.adix.dataexchange.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.core.administrationspec.generation.EBXTableGenerationImpl;
import com.valbenia.addon.adix.core.administrationspec.generation.SingleTableGenerationSpecImpl;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.dto.TransferContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.TransferUIFactory;
import com.valbenia.addon.adix.dataexchange.ui.transferdata.TransferService;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.common.DataExchangeServiceContext;
import com.valbenia.addon.dex.common.DataExchangeServiceContextFactory;
import com.valbenia.addon.dex.common.generation.TableGenerationFactory;
import com.valbenia.addon.dex.common.generation.TableGenerationResult;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.TransferConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.mapping.TableMappingUtils;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * The Class TransferController.
 */
public final class TransferController extends BaseController<TransferContextState, TransferUIFactory> {

	@Override
	protected TransferContextState loadValues(HttpServletRequest httpRequest) throws DataExchangeException {

		TransferContextState contextState = new TransferContextState(httpRequest);

		Session session = contextState.getServiceContext().getSession();
		ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.TRANSFER_DATA);
		// The cast assumes the cache entry stored under this key is an ImportProgressInformation;
		// a new one is created and cached when absent.
		ImportProgressInformation progressInfor = (ImportProgressInformation) ProgressInformationCache.getInstance().get(key);
		if (progressInfor == null) {
			progressInfor = new ImportProgressInformation();
			ProgressInformationCache.getInstance().put(key, progressInfor);
		}

		// Coming back from table selection keeps the options already entered; any other arrival on
		// the first page starts again from the defaults.
		if (contextState.getPageAction().isTransferData() && !contextState.isBackFromTableSelection()) {
			DataExchangeSpec dataExchangeSpec = progressInfor.getDataExchangeSpec();
			if (dataExchangeSpec != null) {
				resetTransferSpec(contextState, dataExchangeSpec);
			}
		}

		if (contextState.getPageAction().isTransferDataTableSelection()) {
			updateTransferSpec(contextState, progressInfor, false);
		}

		if (contextState.getPageAction().isTransferDataWait()) {
			List<?> sourceTables = null;
			DataExchangeSpec dataExchangeSpec = progressInfor.getDataExchangeSpec();
			if (dataExchangeSpec != null) {
				ConfigurationSpec configurationSpec = dataExchangeSpec.getConfigurationSpec();
				if (configurationSpec != null) {
					sourceTables = configurationSpec.getSourceTables();
				}
			}
			// Source tables are generated only once; reloading the wait page after they are set
			// leaves the existing mapping untouched.
			if (sourceTables == null || sourceTables.isEmpty()) {
				updateTransferSpec(contextState, progressInfor, true);
			}
		}

		return contextState;
	}

	/**
	 * Replaces the configuration with a new TransferConfigurationSpec whose import mode is
	 * update-and-insert, with forcing off, empty or null values ignored and empty or null primary
	 * keys checked. It also drops any earlier application mapping.
	 */
	private void resetTransferSpec(TransferContextState contextState, DataExchangeSpec dataExchangeSpec)
			throws DataExchangeException {
		DataExchangeServiceContext dexServiceContext = DataExchangeServiceContextFactory.getInstance()
				.getDataExchangeServiceContext(contextState.getServiceContext());

		TransferConfigurationSpec newConfigurationSpec = new TransferConfigurationSpec(dexServiceContext);
		newConfigurationSpec.setImportMode(ImportMode.UPDATE_AND_INSERT);
		newConfigurationSpec.setImportForced(false);
		newConfigurationSpec.setEmptyOrNullValueIgnored(true);
		newConfigurationSpec.setEmptyOrNullPrimaryKeyChecked(true);
		dataExchangeSpec.setConfigurationSpec(newConfigurationSpec);

		dataExchangeSpec.setApplicationMapping(null);
	}

	/**
	 * Does nothing when there is no progress entry or spec, so a spec must already exist. With
	 * isWaitPage true it builds source tables and mappings and returns. Otherwise it validates the
	 * target dataspace and dataset and copies import options into the configuration. Failed checks
	 * throw DataExchangeException with a localized message.
	 */
	private void updateTransferSpec(TransferContextState contextState, DEXProgressInformation pi, boolean isWaitPage)
			throws DataExchangeException {
		if (pi == null) {
			return;
		}

		DataExchangeSpec transferSpec = pi.getDataExchangeSpec();
		if (transferSpec == null) {
			return;
		}

		ServiceContext serviceContext = contextState.getServiceContext();
		Repository repository = serviceContext.getCurrentHome().getRepository();

		if (isWaitPage) {
			// The wait page needs at least one selected source table path.
			if (contextState.getTablePaths().isEmpty()) {
				throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTable());
			}

			Adaptation dexDataSet = DEXCacheFactory.getDEXCache().getDataExchangeDataset();
			Session session = serviceContext.getSession();
			Locale locale = serviceContext.getLocale();
			Adaptation currentDataset = serviceContext.getCurrentAdaptation();
			// When the current adaptation is not a dataset, its container is used so that tables
			// are generated from the dataset.
			if (!currentDataset.isSchemaInstance()) {
				currentDataset = currentDataset.getContainer();
			}

			// LinkedHashSet drops repeated paths but keeps the order in which they were selected.
			Set<Path> srcTablePaths = new LinkedHashSet<>();
			for (String tmpPath : contextState.getTablePaths()) {
				srcTablePaths.add(Path.parse(tmpPath));
			}

			// The cast relies on the configuration being a TransferConfigurationSpec, the type
			// resetTransferSpec installs.
			TransferConfigurationSpec configurationSpec = (TransferConfigurationSpec) transferSpec
					.getConfigurationSpec();

			@SuppressWarnings("unchecked")
			EBXTableGenerationImpl ebxTableGenImpl = (EBXTableGenerationImpl) TableGenerationFactory
					.getEBXTableGeneration();
			TableGenerationResult<EBXField, EBXTable> srcTableGenResult = ebxTableGenImpl.generateTables(currentDataset,
					srcTablePaths, session);

			// Indexing the generated tables by path lets each mapping entry below find its source
			// table in one lookup.
			Map<Path, EBXTable> srcTables = CommonUtils.getInstance().getEBXTablePaths(srcTableGenResult.getTables());
			ConfigurationSpecBridge.setSourceTables(configurationSpec, srcTableGenResult.getTables());

			// set target tables
			Adaptation targetDataset = configurationSpec.getTargetDataset();
			TableMappingList<EBXField, EBXField> tableMappings = new TableMappingList<>();
			// each entry is "sourcePath|targetPath"; the pipe is escaped for the regex
			String mappedTableRegex = String.valueOf('\\') + "|";
			UserMessageList warningMessages = new UserMessageList();
			for (String targetTablePath : contextState.getTargetTablePaths()) {
				// For example "/root/A|/root/B" splits into "/root/A" and "/root/B". An entry
				// without a pipe gives only one element, and reading mappedTable[1] then throws
				// ArrayIndexOutOfBoundsException.
				String[] mappedTable = targetTablePath.split(mappedTableRegex);

				Path srcTablePath = Path.parse(mappedTable[0]);

				// Entries whose source path was not among the generated tables are skipped rather
				// than reported.
				EBXTable ebxTableSource = srcTables.get(srcTablePath);
				if (ebxTableSource == null) {
					continue;
				}

				AdaptationTable targetTable = targetDataset.getTable(Path.parse(mappedTable[1]));
				EBXTable ebxTableTarget = ebxTableGenImpl
						.generateTable((new SingleTableGenerationSpecImpl(session, targetTable, warningMessages)));
				// A target table that cannot be generated is skipped, so the mapping list may end
				// up shorter than the list of entries.
				if (ebxTableTarget == null) {
					continue;
				}

				tableMappings.add(TableMappingUtils.initTableMapping(ebxTableSource, ebxTableTarget));
			}

			// Duplicated paths are optional; the bridge is called only when at least one was
			// given.
			if (!contextState.getDuplicatedPaths().isEmpty()) {
				Set<Path> duplicateTablePaths = new LinkedHashSet<>();
				for (String tablePath : contextState.getDuplicatedPaths()) {
					duplicateTablePaths.add(Path.parse(tablePath));
				}
				ConfigurationSpecBridge.setDuplicateTablePaths(configurationSpec, duplicateTablePaths);
			}

			// The source and target applications are both described from the data exchange dataset
			// in the session locale. They differ only in which dataset they describe.
			CommonApplication srcApp = CommonUtils.getInstance().getEBXCommonApplication(dexDataSet, currentDataset,
					locale);
			CommonApplication tarApp = CommonUtils.getInstance().getEBXCommonApplication(dexDataSet, targetDataset,
					locale);

			ApplicationMapping<EBXField, EBXField> appMapping = new ApplicationMapping<>(srcApp, tarApp);
			appMapping.setTableMappings(tableMappings);

			transferSpec.setApplicationMapping(appMapping);
			// The spec object is the one read from pi, so storing it again only re-links the same
			// instance.
			pi.setDataExchangeSpec(transferSpec);

			return;
		}

		String targetDataspace = contextState.getTargetDataspace();
		// "-1" is treated like an empty value, meaning no dataspace was chosen.
		if (AddonStringUtils.isEmpty(targetDataspace) || "-1".equals(targetDataspace)) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTargetDataspace());
		}

		String targetDataset = contextState.getTargetDataSetName();
		// The same "-1" convention applies to the dataset selection.
		if (AddonStringUtils.isEmpty(targetDataset) || "-1".equals(targetDataset)) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTargetDataset());
		}

		AdaptationHome targetHome = repository.lookupHome(HomeKey.parse(targetDataspace));
		// A key that parses but names no dataspace in the repository is reported with the
		// dataspace name the user gave.
		if (targetHome == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTargetDataspaceName(targetDataspace));
		}

		Adaptation targetDataSet = targetHome.findAdaptationOrNull(AdaptationName.forName(targetDataset));
		if (targetDataSet == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTargetDatasetName(targetDataset));
		}

		ImportMode impMode = ImportMode.parse(contextState.getImportMode());
		// An unrecognized import mode falls back to update-and-insert, the same default
		// resetTransferSpec sets.
		if (ImportMode.UNKNOWN.equals(impMode)) {
			impMode = ImportMode.UPDATE_AND_INSERT;
		}

		TransferConfigurationSpec configurationSpec = (TransferConfigurationSpec) pi.getDataExchangeSpec()
				.getConfigurationSpec();
		// Each option falls back to a default when the request left it unset (null). Forcing and
		// stop-and-rollback default to false; ignoring empty values, checking empty primary keys
		// and including computed values default to true.
		configurationSpec.setImportMode(impMode);
		configurationSpec
				.setImportForced(contextState.isImportForced() == null ? false : contextState.isImportForced());
		configurationSpec.setEmptyOrNullValueIgnored(
				contextState.isIgnoreEmptyOrNullValue() == null ? true : contextState.isIgnoreEmptyOrNullValue());
		configurationSpec.setEmptyOrNullPrimaryKeyChecked(
				contextState.isCheckEmptyOrNullPrimaryKeys() == null ? true : contextState.isCheckEmptyOrNullPrimaryKeys());
		configurationSpec.setComputedValueIncluded(
				contextState.isComputedValueIncluded() == null ? true : contextState.isComputedValueIncluded());
		configurationSpec.setStopAndRollBackOnError(
				contextState.isStopAndRollbackOnError() == null ? false : contextState.isStopAndRollbackOnError());

		// The target dataset is written through ConfigurationSpecBridge into the same
		// configuration spec; the wait step later reads its target dataset from that spec.
		ConfigurationSpecBridge.setTargetDataSet(configurationSpec, targetDataSet);
	}

	@Override
	protected TransferUIFactory getUIFactory(TransferContextState contextState) throws DataExchangeException {
		// A new UI factory is created for each request.
		return new TransferUIFactory();
	}

	@Override
	protected BaseService<TransferContextState> getService(TransferContextState contextState)
			throws DataExchangeException {
		// The transfer service receives the context state and this controller.
		return new TransferService(contextState, this);
	}

}
