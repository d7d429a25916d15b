/*
 * Builds a list of table mappings for a data transfer, then runs one single-table procedure for
 * each mapping and gathers each table's DataResult into one shared import result. The mappings
 * come from the data exchange configuration dataset. When the transfer stays in the same data
 * model, an application is generated and mapped onto itself. Otherwise the source and target
 * applications are looked up by schema location, and both must exist. Each requested table path is
 * matched against the configured table pairs, and paths with no match are dropped. Errors do not
 * escape execute: they are added to the result as messages and logged.
 */
package com.valbenia.addon.adix.dataexchange.controller.transferdata;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.controller.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceCommonProcedure;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationByTypeFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_Application;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Table;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DataExchange_Path;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeImportResult;
import com.valbenia.addon.dataexchange.DataExchangeImportResultBridge;
import com.valbenia.addon.dataexchange.DataExchangeTransferSpec;
import com.valbenia.addon.dataexchange.DataResult;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The procedure transferring data table by table {@link DataExchangeTransferProcedure}
 */
public final class DataExchangeTransferProcedure extends DataExchangeServiceCommonProcedure
{	
	/**
	 * Supplies the repository, the current dataset and session, the target dataspace and dataset,
	 * the transfer option and the requested table paths.
	 */
	private final DataExchangeTransferSpec transferSpec;
	/**
	 * Created once per procedure instance and filled only by execute, so callers read it through
	 * getTransferDataResult after execute returns.
	 */
	private final DataExchangeImportResult transferResult;
	
	public DataExchangeTransferProcedure(ImportProgressInformation progressInformation,DataExchangeTransferSpec transferSpec) throws DataExchangeException
	{
		super(progressInformation);		
		
		this.transferSpec=transferSpec;		
		transferResult=new DataExchangeImportResult();
	}
	
	/**
	 * {@link DataExchangeImportResult}
	 */
	public DataExchangeImportResult getTransferDataResult() 
	{
		return this.transferResult;
	}
	
	@Override
	public void execute(ProcedureContext procedureContext) throws Exception 
	{
		try
		{
			// If no requested table matches a configured pair, exactly one error message is
			// recorded and no table procedure runs.
			final List<TransferDataTableMapping> tableMappings=getTableMappings();
			if(tableMappings.isEmpty())
			{
				DataExchangeImportResultBridge.addErrorMessage(this.transferResult,DataExchangeErrorMessages.get_TransferData_NoTableMapping());				
				return;
			}			
						
			// Tables are processed in the order of the spec's table paths, minus the skipped ones.
			// Every table procedure shares the same progress information and procedure context.
			for(TransferDataTableMapping tmpTableMapping:tableMappings) 
			{				
				TransferDataSingleTableProcedure tableProcedure=new TransferDataSingleTableProcedure(getProgressInformation(),this.transferSpec,tmpTableMapping);
				DataResult dataResult=tableProcedure.execute(procedureContext);
				DataExchangeImportResultBridge.addImportResult(this.transferResult,dataResult);				
			}
		}
		catch(DataExchangeException ex)
		{
			// The exception's user message goes into the result and the log. Tables after the one
			// that threw are not processed, because the exception leaves the loop.
			DataExchangeImportResultBridge.addErrorMessage(this.transferResult,ex.getUserMessage());
			AdixLogger.getLoggingCategory().error(ex.getUserMessage());
		}
		catch(Exception ex)
		{
			// Any other exception is wrapped so it yields a user message in the same form as a
			// DataExchangeException.
			DataExchangeException de=new DataExchangeException(ex);
			DataExchangeImportResultBridge.addErrorMessage(this.transferResult,de.getUserMessage());
			AdixLogger.getLoggingCategory().error(de.getUserMessage());		
		}
	}
	
	private List<TransferDataTableMapping> getTableMappings() throws DataExchangeException
	{
		List<TransferDataTableMapping> tableMappings=new ArrayList<TransferDataTableMapping>();
		
		// The configuration dataset is resolved from the repository of the data access spec.
		Adaptation dataExchangeDS=AdministrationItemUtils.getInstance().getDataExchangeDataset(this.transferSpec.getDataAccessSpec().getRepository());
		
		// Looks up the EBX-type application registered under the unique name of the current
		// dataset's schema location; the result may be null.
		DataExchange_ApplicationByType sourceApplicationByType=DataExchangeApplicationByTypeFactory.getInstance().getApplicationByTypeBaseNameAndType(
				dataExchangeDS,
				AddonSchemaUtils.getSchemaLocationUniqueName(this.transferSpec.getDataAccessSpec().getCurrentAdaptation().getSchemaLocation()),
				ApplicationType.EBX.getValue());
		
		DataExchange_Application sourceApplication=(sourceApplicationByType==null)?null:sourceApplicationByType.getApplication();
		
		final Map<DataExchange_Table,DataExchange_Table> pkTableMappings;
		// In the same-data-model case, the generated application replaces the looked-up one and is
		// used as both source and target. A missing lookup result is therefore not an error here.
		if(this.transferSpec.getTransferOption().isInSameDataModel())
		{
			sourceApplication=generate(dataExchangeDS,this.transferSpec.getDataAccessSpec().getCurrentAdaptation().getSchemaLocation());
			pkTableMappings=AdministrationItemUtils.getInstance().getTableMappingConfiguration(
					dataExchangeDS,
					sourceApplication,ApplicationType.EBX,
					sourceApplication,ApplicationType.EBX);					
		}
		else
		{				
			// Across data models, both a registered source application and a registered target
			// application are required before any table pairs are read.
			if(sourceApplication==null)
				throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindSourceApplication());
			
			// The target dataset is resolved from the formatted target dataspace key and the
			// target dataset's string name, then used only for its schema location.
			final Adaptation targetDataset=CommonUtils.getInstance().getDataset(
					this.transferSpec.getDataAccessSpec().getRepository(),
					this.transferSpec.getTargetDataspace().format(),this.transferSpec.getTargetDataset().getStringName());
			
			DataExchange_ApplicationByType targetApplicationByType=DataExchangeApplicationByTypeFactory.getInstance().getApplicationByTypeBaseNameAndType(
					dataExchangeDS,
					AddonSchemaUtils.getSchemaLocationUniqueName(targetDataset.getSchemaLocation()),
					ApplicationType.EBX.getValue());
			
			DataExchange_Application targetApplication=(targetApplicationByType==null)?null:targetApplicationByType.getApplication();
			if(targetApplication==null)
				throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindTargetApplication());
			
			pkTableMappings=AdministrationItemUtils.getInstance().getTableMappingConfiguration(
					dataExchangeDS,
					sourceApplication,ApplicationType.EBX,
					targetApplication,ApplicationType.EBX);
		}			
		
	
		// Requested paths with no configured pair are skipped silently, so the returned list can
		// be shorter than the request, or empty.
		for(Path sourceTablePath:this.transferSpec.getTablePaths()) 
		{
			TransferDataTableMapping tmpTableMapping=getTransferDataTableMappingFromTablePath(dataExchangeDS,sourceTablePath,pkTableMappings);
			if(tmpTableMapping==null)
				continue;
			
			tableMappings.add(tmpTableMapping);
		}

		return tableMappings;
	}
	
	/**
	 * Delegates to generateForEBXType, passing the session and the target dataspace and dataset
	 * from the spec, with null as the last argument.
	 */
	private DataExchange_Application generate(Adaptation dataExchangeDS,SchemaLocation schemaLocation) throws DataExchangeException
	{
		return AdministrationItemUtils.getInstance().generateForEBXType(
				dataExchangeDS,
				schemaLocation,
				this.transferSpec.getDataAccessSpec().getSession(),
				this.transferSpec.getTargetDataspace(),
				this.transferSpec.getTargetDataset(),null);		
	}
	
	/**
	 * Scans the pairs in map order and returns the first whose stored source path string equals
	 * path.format(). Pairs with a null or empty path on either side are skipped. For example, a
	 * request whose format() is "/root/T" matches only a source table stored as exactly "/root/T".
	 * Returns null if nothing matches.
	 */
	private TransferDataTableMapping getTransferDataTableMappingFromTablePath(Adaptation dataExchangeDS,Path path,Map<DataExchange_Table,DataExchange_Table> tableMappings) throws DataExchangeException
	{
		for(Map.Entry<DataExchange_Table, DataExchange_Table> entry:tableMappings.entrySet()) 
		{
			final DataExchange_Table sourceTable=entry.getKey();
			final DataExchange_Table targetTable=entry.getValue();				

			DataExchange_Path sourceTablePath=sourceTable.getPath();
			if(sourceTablePath==null || AddonStringUtils.isEmpty(sourceTablePath.getPath()))
				continue;				
				
			DataExchange_Path targetTablePath=targetTable.getPath();
			if(targetTablePath==null || AddonStringUtils.isEmpty(targetTablePath.getPath()))
				continue;
			
			if(!(sourceTablePath.getPath().equals(path.format())))
				continue;
				
			// The source path keeps the caller's Path object, while the target path is parsed from
			// the stored string.
			Path targetPath=Path.parse(targetTablePath.getPath());
			
			TransferDataTableMapping tableMapping=new TransferDataTableMapping();
			tableMapping.setSourceTablePath(path);
			tableMapping.setTargetTablePath(targetPath);
				
			// LinkedHashMap keeps the insertion order used by getFieldMappingForTransferringData,
			// which fills both maps as output arguments.
			final Map<Path,Path> fieldMappings=new LinkedHashMap<Path,Path>();
			final Map<Path,Path> ignoredFieldMappings=new LinkedHashMap<Path,Path>();
			AdministrationItemUtils.getInstance().getFieldMappingForTransferringData(dataExchangeDS, sourceTable, targetTable, fieldMappings, ignoredFieldMappings);				

			tableMapping.setFieldMappings(fieldMappings);
			tableMapping.setIgnoredFieldMappings(ignoredFieldMappings);
			return tableMapping;
		}
		
		return null;
	}
}
