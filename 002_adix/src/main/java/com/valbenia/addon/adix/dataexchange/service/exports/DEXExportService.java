/*
 * Base for export services that run a data-exchange spec stored on an export progress entry. The
 * generic execute reads the spec from that entry and asks the subclass for a record estimate. It
 * then resets the entry's progress to 0 of that estimate and runs the export step only when
 * isServiceExecuted allows it, which by default means the estimate is positive. The export step
 * first deletes old temporary files. It then prepares SQL or XML configuration according to the
 * service type, runs the data-exchange service and stores the result on the progress entry.
 * Progress entries are keyed by session and by the progress type each subclass returns. doFinal
 * drops the current thread's DEX context.
 */
package com.valbenia.addon.adix.dataexchange.service.exports;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.apihelper.APIHelperUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXContextProvider;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.GenerationDefaultSQLConfigurationService;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangeServiceFactory;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.configuration.XMLExportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

public abstract class DEXExportService<CS extends DEXContextState> extends BaseService<CS>
{
	public DEXExportService(CS contextState, DEXCallback<CS> callback)
	{
		super(contextState, callback);
	}
	
	@Override
	protected void execute(ProgressInformation progressInformation) throws DataExchangeException, AdixException, Exception
	{
		// The cast relies on getProgressInformation returning an ExportProgressInformation, which
		// it ensures by replacing entries of any other class.
		ExportProgressInformation pi = (ExportProgressInformation)progressInformation;
		DataExchangeSpec dataExchangeSpec = pi.getDataExchangeSpec();
		// The estimate is taken before the counters are reset, so the total shown is the
		// subclass's figure, e.g. 250 records gives progress 0 of 250.
		int estimateNumberOfRecords =  estimateNumberOfRecords(dataExchangeSpec);
		pi.setCurrent(0);
		pi.setTotal(estimateNumberOfRecords);
		pi.setProcessing(true);
		// With the default rule an estimate of 0 skips the export entirely and only marks the
		// entry terminated, e.g. for an empty table.
		boolean executeService =  isServiceExecuted(estimateNumberOfRecords, dataExchangeSpec);
		if (executeService){
			this.execute(pi, dataExchangeSpec);
			// When the export step flagged failure, terminated is not set here, so the entry keeps
			// its failed state.
			if (!pi.hasFailed()){
				pi.setTerminated(true);
			}
		}
		else{
			pi.setTerminated(true);
		}
	}
	
	@Override
	protected void doFinal(ProgressInformation progressInformation, Exception ex)
	{
		// Removes only the context registered under the current thread's id. The outcome and the
		// exception argument are not used.
		DEXContextProvider.getInstance().removeContextForThread(Thread.currentThread().getId());
	}	

	/**
	 * Estimate helper for subclasses. It counts the current request when called on a table, the
	 * first source table's full request when called on an instance, and the selected occurrences
	 * when called on a table selection. Any other context gives 1, so the default
	 * isServiceExecuted still runs the export. It returns 0 when there is no configuration or no
	 * source table, or when counting throws.
	 */
	protected int estimateForTableOrRecordsLevel(DataExchangeSpec spec)
	{
		int numberOfRecords = 0;
		ConfigurationSpec configurationSpec = spec.getConfigurationSpec();
		if (configurationSpec == null)
			return numberOfRecords;

		ServiceContext serviceContext = this.contextState.getServiceContext();
		if (serviceContext.isCalledOnInstance() || serviceContext.isCalledOnTable())
		{
			List<EBXTable> ebxTables = configurationSpec.getSourceTables();
			// This early return and the error returns below skip the no-record message at the end.
			if (ebxTables.isEmpty())
				return numberOfRecords;

			try
			{
				if (serviceContext.isCalledOnTable())
				{
					numberOfRecords = CommonUtils.getInstance().getNumberOfRecords(serviceContext.getCurrentRequest());
				}
				else
				{
					// On an instance call only the first source table is counted, even if several
					// are configured.
					AdaptationTable table = ebxTables.get(0).getAdaptationTable();
					numberOfRecords = CommonUtils.getInstance().getNumberOfRecords(table.createRequest());
				}
			}
			catch (PathAccessException pex)
			{
				// Counting failures are logged only at debug level and reported as 0. Under the
				// default rule, 0 means the export is skipped.
				if (AdixLogger.getLoggingCategory().isDebug())
				{
					DataExchangeException dex = new DataExchangeException(pex);
					AdixLogger.getLoggingCategory().debug(dex.getUserMessage());
				}
				return 0;
			}
			catch (Exception ex)
			{
				if (AdixLogger.getLoggingCategory().isDebug())
				{
					DataExchangeException dex = new DataExchangeException(ex);
					AdixLogger.getLoggingCategory().debug(dex.getUserMessage());
				}
				return 0;
			}
		}
		else if (serviceContext.isCalledOnTableSelection())
		{
			numberOfRecords = CommonUtils.getInstance().getNumberOfRecords(serviceContext.getCurrentRequestOnSelectedOccurrences());
		}
		else
		{
			return 1;
		}

		// The no-record message is added only for a real zero count. Subclasses can turn it off
		// through addNoRecordToExportMessage.
		if (numberOfRecords == 0 && addNoRecordToExportMessage(configurationSpec))
			this.getProgressInformation().addErrorMessage(DataExchangeErrorMessages.get_Export_Message_HasNoRecord());

		return numberOfRecords;
	}	
	
	protected abstract int estimateNumberOfRecords(DataExchangeSpec spec) throws DataExchangeException;
	
	protected abstract ProgressType getProgressType();

	/**
	 * Subclasses may replace this step. The SQL column-mapping service does so without calling the
	 * data-exchange service.
	 */
	protected void execute(ExportProgressInformation pi, DataExchangeSpec dataExchangeSpec) throws DataExchangeException
	{
		// Delete temporary files older than one day.
		CommonUtils.getInstance().deleteTempFilesOlderOneDay(AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix"));
		
		ConfigurationSpec configurationSpec = dataExchangeSpec.getConfigurationSpec();
		
		// Default SQL generation
		ServiceType serviceType = configurationSpec.getServiceType();
		switch (serviceType)
		{
			case SQL_EXPORT:
				// Builds the default SQL configuration from the spec before the export runs.
				GenerationDefaultSQLConfigurationService sqlConfigurationService = new GenerationDefaultSQLConfigurationService(dataExchangeSpec);
				sqlConfigurationService.execute();
				break;
			case XML_EXPORT:
				// loadMapping casts the configuration, so the mapping is built only when the
				// configuration really is an XML export spec.
				if(XMLExportConfigurationSpec.class.isInstance(configurationSpec))
					this.loadMapping(dataExchangeSpec);
				break;
		}	
		
		// Runs after the preparation above so the service sees the generated SQL configuration or
		// the XML mapping.
		DataExchangeResult exchangeResult = DataExchangeServiceFactory.getDataExchangeService().execute(dataExchangeSpec);
		pi.setExportResult(exchangeResult);
	}

	/**
	 * Builds the XML export mapping for the source tables and sets it on the spec.
	 * @param dataExchangeSpec
	 * @throws DataExchangeException
	 */
	private void loadMapping(DataExchangeSpec dataExchangeSpec) throws DataExchangeException
	{
		XMLExportConfigurationSpec configurationSpec = (XMLExportConfigurationSpec)dataExchangeSpec.getConfigurationSpec();
		ApplicationMapping<EBXField, XMLField> applicationMapping = dataExchangeSpec.getApplicationMapping();
		CommonApplication sourceApplication;
		CommonApplication targetApplication;
		List<Path> tablePaths = new ArrayList<Path>(); 
		List<EBXTable> sourceTables = configurationSpec.getSourceTables();
		// Collects the path of each source table, in the configured order, for the mapping
		// builder.
		for(EBXTable sourceTable : sourceTables)
			tablePaths.add(sourceTable.getTableNode().getPathInAdaptation()); 
						
		// With no mapping on the spec, new EBX-type source and XML-type target applications are
		// created. Otherwise the existing mapping's applications are reused.
		if (applicationMapping == null)
		{
			sourceApplication = new CommonApplication("", ApplicationType.EBX);
			targetApplication = new CommonApplication("", ApplicationType.XML);			
		}
		else
		{
			sourceApplication = applicationMapping.getSourceApplication();
			targetApplication = applicationMapping.getTargetApplication();
		}
		ApplicationMapping<EBXField, XMLField> applicationMappingForXMLExport = APIHelperUtils.getInstance().getApplicationMappingForXMLExport(configurationSpec, sourceApplication, targetApplication, tablePaths);
		// The new mapping replaces whatever mapping the spec held.
		dataExchangeSpec.setApplicationMapping(applicationMappingForXMLExport);		
	}
	
	@Override
	protected ProgressInformation getProgressInformation()		
	{
		Session session = this.contextState.getServiceContext().getSession();
		ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, getProgressType());
		ProgressInformation pi = ProgressInformationCache.getInstance().get(key);
		// An existing entry is reused only if it is an export entry. An absent entry or one of
		// another class is replaced under the same key.
		if (ExportProgressInformation.class.isInstance(pi))
			return pi;
		
		ProgressInformationCache.getInstance().put(key, new ExportProgressInformation());
		// The entry is read back from the cache after being stored, rather than returning the new
		// instance directly.
		return ProgressInformationCache.getInstance().get(key);
	}
	
	/**
	 * Check whether or not service is executed.
	 * If number of records = 0 then it is not executed.
	 * @return boolean
	 */
	protected boolean isServiceExecuted(int numberOfRecord, DataExchangeSpec dataExchangeSpec)
	{
		return numberOfRecord > 0;
	}
	
	/**
	 * Hook that defaults to true. Overriding it with false suppresses the zero-records message in
	 * estimateForTableOrRecordsLevel.
	 */
	protected boolean addNoRecordToExportMessage(ConfigurationSpec configurationSpec)
	{
		return true;
	}
}
