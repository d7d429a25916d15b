/*
 * Collects the table mappings between the tables of a configured source application and those of a
 * configured target application for a report, optionally with each mapping's field mappings and
 * their additional field mappings. A service first calls estimateNumberOfRecords to size the
 * progress bar, then runs execute inside a procedure context, then reads getDataResult. The
 * estimate queries the dataset directly, while execute does all its lookups through the shared DEX
 * cache readers. Both read the configuration spec from the shared progress information, and
 * execute also advances that progress as it works.
 */
package com.valbenia.addon.adix.dataexchange.service.reportdatamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.core.administrationspec.ReportDataMappingConfigurationSpec;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.resultimp.ReportDataMappingResult;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplication;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTable;
import com.valbenia.addon.adix.dataexchange.service.common.DEXServiceCommonProcedure;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ReportDataMappingProcedure extends DEXServiceCommonProcedure {

	/**
	 * Only the record estimate uses this dataset, since execute reads cached data instead.
	 */
	private final Adaptation dataset;
	/**
	 * Starts empty for each procedure and is filled by execute, which sets only one of its two
	 * result forms per run.
	 */
	private final ReportDataMappingResult dataResult;

	public ReportDataMappingProcedure(CommonProgressInformation progressInformation,
			Adaptation dataset) {
		super(progressInformation);
		this.dataset = dataset;
		this.dataResult = new ReportDataMappingResult();
	}

	/**
	 * Adds the table count of the source application-by-type to that of the target, so 5 and 2
	 * give 7. An application-by-type with no application counts as 0.
	 */
	public int estimateNumberOfRecords() throws DataExchangeException {
		ReportDataMappingConfigurationSpec reportDataMappingSpec = getReportDataMappingSpec();
		int totalRecords =
				countTableNumberOfApplicationByType(
						dataset,
						reportDataMappingSpec.getSourceApplication());
		totalRecords +=
				countTableNumberOfApplicationByType(
						dataset,
						reportDataMappingSpec.getTargetApplication());
		return totalRecords;
	}

	@Override
	public void execute(ProcedureContext pContext) throws Exception {

		String waitingMessage = DataExchangeInfoMessages.get_Ui_Message_ReportDataMapping_DefaultWaitingMessage().formatMessage(pContext.getSession().getLocale());
		progressInformation.setWaitingMessage(waitingMessage);

		ReportDataMappingConfigurationSpec reportDataMappingSpec = getReportDataMappingSpec();

		Set<String> sourceTables = fetchTablesByApplicationByType(reportDataMappingSpec.getSourceApplication());
		Set<String> targetTables = fetchTablesByApplicationByType(reportDataMappingSpec.getTargetApplication());

		// Advances progress by one step once both table sets are resolved.
		progressInformation.increaseCurrent();

		DEXTableMappingTableReader tableMappingTableIndex = DEXCacheFactory.getDEXCache().getTableMappingTableReader();
		// Looks up table mappings by the source and target table key sets. Both result forms below
		// are built from this list.
		List<DEXTableMappingBean> tableMappings = tableMappingTableIndex.getTableMappingsByTables(sourceTables, targetTables);

		DEXFieldTableReader fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
		DEXFieldMappingTableReader fieldMappingTableIndex = DEXCacheFactory.getDEXCache().getFieldMappingTableReader();

		// In detailed mode, the field keys of each table mapping's source and target tables select
		// its field mappings. Each field mapping's formatted primary key then selects its
		// additional mappings, and progress advances once per table mapping.
		if (reportDataMappingSpec.isFieldMappingTable()) {

			List<TableMappingResult> tableMappingResults = new ArrayList<TableMappingResult>();

			for (DEXTableMappingBean tableMappingBean : tableMappings) {
				TableMappingResult tableMappingResult = new TableMappingResult();
				tableMappingResult.setTableMapping(tableMappingBean);

				Map<String, DEXFieldBean> sourceFields = fieldTableIndex.getFieldsByTable(tableMappingBean.getSourceTable());
				Map<String, DEXFieldBean> targetFields = fieldTableIndex.getFieldsByTable(tableMappingBean.getTargetTable());

				List<DEXFieldMappingBean> fetchedFieldMappings = fieldMappingTableIndex.getFieldMappingBeanByFields(sourceFields.keySet(), targetFields.keySet());
				List<FieldMappingResult> fieldMappingResults = new ArrayList<FieldMappingResult>();

				for (DEXFieldMappingBean dexFieldMapping : fetchedFieldMappings) {
					FieldMappingResult fieldMappingResult = new FieldMappingResult();
					fieldMappingResult.setFieldMapping(dexFieldMapping);

					// The additional mapping reader is keyed by the field mapping's primary key in
					// its formatted string form.
					Set<DEXAdditionalFieldMappingBean> addFieldMappings = getAdditionalFieldMappingByFieldMapping(dexFieldMapping.getPrimaryKey().format());
					fieldMappingResult.setAdditionalFieldMapping(addFieldMappings);
					fieldMappingResults.add(fieldMappingResult);
				}

				tableMappingResult.setFieldMappings(fieldMappingResults);
				tableMappingResults.add(tableMappingResult);

				progressInformation.increaseCurrent();
			}
			dataResult.setTableMappingResults(tableMappingResults);
		} else {
			// Summary mode keeps only the table mappings and moves progress straight to the total,
			// since no per-table work follows.
			dataResult.setTableMappings(tableMappings);
			progressInformation.setCurrent(progressInformation.getTotal());
		}
	}

	/**
	 * Reads the additional field mappings of one field mapping from the shared cache reader, keyed
	 * by that mapping's formatted primary key.
	 */
	private Set<DEXAdditionalFieldMappingBean> getAdditionalFieldMappingByFieldMapping(String fkFieldMapping) {
		DEXAdditionalFieldMappingTableReader additionalFieldMappingTableIndex = DEXCacheFactory.getDEXCache().getAdditionalFieldMappingTableReader();

		return additionalFieldMappingTableIndex.getAdditionalFieldMappingByFieldMapping(fkFieldMapping);
	}

	/**
	 * Resolves the application and application type of an application-by-type key, then returns
	 * the primary keys of all tables the table reader lists for that pair.
	 */
	private Set<String> fetchTablesByApplicationByType(String pkApp) throws DataExchangeException {
		DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
		DEXApplicationByTypeBean applicationByTypeBean = applicationByTypeTableIndex.getDEXApplicationByTypeBean(pkApp);

		DEXTableReader tableIndex = DEXCacheFactory.getDEXCache().getTableReader();

		return tableIndex.getAllTablePrimaryKeysByApplication(
				applicationByTypeBean.getApplication(),
				applicationByTypeBean.getApplicationType());
	}

	public ReportDataMappingResult getDataResult() {
		return dataResult;
	}

	/**
	 * Assumes the progress information carries a report data mapping spec; any other spec type
	 * makes this cast throw ClassCastException.
	 */
	private ReportDataMappingConfigurationSpec getReportDataMappingSpec() {
		return (ReportDataMappingConfigurationSpec) progressInformation.getDataExchangeSpec()
				.getConfigurationSpec();
	}

	/**
	 * Loads the application-by-type record from the dataset and returns 0 when it has no
	 * application. Otherwise it counts the table records that match both its application UUID and
	 * its application type.
	 */
	private int countTableNumberOfApplicationByType(Adaptation dataset, String pkApp) throws DataExchangeException {
		// Load the associated Application by Type
		DEXApplicationByType appByType =
				DAOBeanFactory.getInstance().loadDAOBean(
						dataset,
						PrimaryKey.parseString(pkApp),
						DEXApplicationByType.class);
		DEXApplication application = appByType.getApplication();
		if (application == null) {
			return 0;
		}

		// Prepare a DEXTable bean
		DEXTable tblTable = new DEXTable(dataset);
		// The request built below filters on these two foreign key values.
		tblTable.setFKApplication(
				application.getUuid());
		tblTable.setFKApplicationType(
				appByType.getFKApplicationType().getValue());

		// Build the request and get the result size
		StringBuilder request =
				tblTable.createSimpleRequest(
						DataExchangePaths._DataExchange_DataModel_Table._FKApplication,
						DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType);
		RequestResult requestResult =
				tblTable.getRequestResult(request);
		// Closing in finally releases the request result even if reading its size throws.
		try {
			return requestResult.getSize();
		} finally {
			requestResult.close();
		}
	}

}
