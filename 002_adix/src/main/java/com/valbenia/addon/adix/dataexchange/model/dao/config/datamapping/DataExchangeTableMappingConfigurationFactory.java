package com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible to Factory methods related to the
 * entity, DataExchange_TableMappingConfiguration.
 *
 */
public final class DataExchangeTableMappingConfigurationFactory {

	/**
	 * Single shared instance; the class keeps no fields.
	 */
	private static final DataExchangeTableMappingConfigurationFactory INSTANCE = new DataExchangeTableMappingConfigurationFactory();
	
	
	private DataExchangeTableMappingConfigurationFactory() { 		
	}
	
	public static DataExchangeTableMappingConfigurationFactory getInstance() {
		return INSTANCE;
	}
	
	
	/**
	 * Returns the primary keys of every table mapping configuration whose
	 * FKApplicationInterfaceConfiguration equals the given key. The list is empty when nothing
	 * matches.
	 */
	public List<PrimaryKey> getAllPrimaryKeysByApplicationInterfaceConfiguration(Adaptation dataExchangeDataset, String fkApplicationInterfaceConfiguration) {
		List<PrimaryKey> primaryKeys = new ArrayList<>();		
		DataExchange_TableMappingConfiguration tableMappingConfig = new DataExchange_TableMappingConfiguration(dataExchangeDataset);
		tableMappingConfig.setFKApplicationInterfaceConfiguration(fkApplicationInterfaceConfiguration);
		StringBuilder request = tableMappingConfig.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKApplicationInterfaceConfiguration);
		RequestResult requestResult = tableMappingConfig.getRequestResult(request);
		// The result is closed in the finally block, so it is released even if reading a record
		// throws.
		try{
			Adaptation record = null;
			while((record = requestResult.nextAdaptation()) != null) primaryKeys.add(record.getOccurrencePrimaryKey());
		}finally{
			requestResult.close();
		}		
		return primaryKeys;
	}
	

	/**
	 * Returns the primary keys of every table mapping configuration whose FKTableMapping equals
	 * the given key. The list is empty when nothing matches.
	 */
	public List<PrimaryKey> getAllPrimaryKeysByTableMapping(Adaptation dataExchangeDataset, String fkTableMapping) {
		List<PrimaryKey> primaryKeys = new ArrayList<>();		
		DataExchange_TableMappingConfiguration tableMappingConfig = new DataExchange_TableMappingConfiguration(dataExchangeDataset);
		tableMappingConfig.setFKTableMapping(fkTableMapping);
		StringBuilder request = tableMappingConfig.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTableMapping);
		RequestResult requestResult = tableMappingConfig.getRequestResult(request);
		try{
			Adaptation record = null;
			while((record = requestResult.nextAdaptation()) != null) primaryKeys.add(record.getOccurrencePrimaryKey());
		}finally{
			requestResult.close();
		}		
		return primaryKeys;
	}
	
	/**
	 * This method is responsible to delete data Table Mapping Configuration related 
	 * with a Table Mapping.
	 * 
	 * @param pContext ProcedureContext used to operate on the data base.
	 * @param dataExchangeDataset Adaptation of the DataExchange dataset.
	 * @param fkTableMapping String of the foreign key of the Table Mapping
	 */
	public void deleteByTableMapping(ProcedureContext pContext,Adaptation dataExchangeDataset, String fkTableMapping) {		
		DataExchange_TableMappingConfiguration tableMappingConfig = new DataExchange_TableMappingConfiguration(dataExchangeDataset);
		// The key is set on the bean before the request is built on that same path, so the bean
		// supplies the filter value.
		tableMappingConfig.setFKTableMapping(fkTableMapping);
		StringBuilder request = tableMappingConfig.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTableMapping);
		RequestResult requestResult = tableMappingConfig.getRequestResult(request);
		try{
			Adaptation record = null;		
			// Records are deleted one by one while the result is still open. A failed delete is
			// logged at debug level and the loop continues, so the method returns normally even if
			// some rows remain.
			while((record = requestResult.nextAdaptation()) != null){
				try {
					pContext.doDelete(record.getAdaptationName(), true);					
				} catch (OperationException ex) {
					AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
				}
			}
		}finally{
			requestResult.close();
		}		
	}
	

	/**
	 * This method is responsible to delete data Table Mapping Configuration related 
	 * with a Interface Configuration.
	 * 
	 * @param pContext ProcedureContext used to operate on the data base.
	 * @param dataExchangeDataset Adaptation of the DataExchange dataset.
	 * @param fkInterface String of the foreign key of the Interface Configuration
	 */	
	public void deleteByInterfaceConfiguration(ProcedureContext pContext,Adaptation dataExchangeDataset, String fkInterface) {
		DataExchange_TableMappingConfiguration tableMappingConfig = new DataExchange_TableMappingConfiguration(dataExchangeDataset);
		tableMappingConfig.setFKApplicationInterfaceConfiguration(fkInterface);
		StringBuilder request = tableMappingConfig.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKApplicationInterfaceConfiguration);
		RequestResult requestResult = tableMappingConfig.getRequestResult(request);
		try{
			Adaptation record = null;		
			// Same delete loop as deleteByTableMapping, filtered on the interface configuration
			// key instead. Each failure is logged and skipped.
			while((record = requestResult.nextAdaptation()) != null){
				try {
					pContext.doDelete(record.getAdaptationName(), true);					
				} catch (OperationException ex) {
					AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
				}
			}
		}finally{
			requestResult.close();
		}	
	}
}
