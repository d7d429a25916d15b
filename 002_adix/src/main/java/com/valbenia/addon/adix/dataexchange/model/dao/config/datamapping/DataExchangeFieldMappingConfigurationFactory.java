/*
 * Looks up field mapping configuration records in the DataExchange dataset by one of two foreign
 * keys, the table mapping configuration or the field mapping, and either returns their primary
 * keys or deletes them through a ProcedureContext. Every method follows the same order: build a
 * fresh DataExchange_FieldMappingConfiguration bean on the dataset, set the one foreign key to
 * match, ask the bean for a request on that key's path, run it, then walk the RequestResult and
 * close it in a finally block. The factory keeps no state between calls apart from its single
 * shared instance.
 */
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
 * entity, DataExchange_FieldMappingConfiguration.
 *
 */
public final class DataExchangeFieldMappingConfigurationFactory {

	/**
	 * Eagerly created sole instance; because the constructor is private, getInstance is the only
	 * way callers reach this factory.
	 */
	private static final DataExchangeFieldMappingConfigurationFactory INSTANCE = new DataExchangeFieldMappingConfigurationFactory();
	
	
	private DataExchangeFieldMappingConfigurationFactory() { 		
	}
	
	public static DataExchangeFieldMappingConfigurationFactory getInstance() {
		return INSTANCE;
	}
	
	public List<PrimaryKey> getAllPrimaryKeysByTableMappingConfiguration(Adaptation dataExchangeDataset, String fkTableMappingConfiguration) {
		List<PrimaryKey> primaryKeys = new ArrayList<>();		
		DataExchange_FieldMappingConfiguration tblFieldMappingConfig = new DataExchange_FieldMappingConfiguration(dataExchangeDataset);
		// The key value is placed on the bean before createSimpleRequest, which is passed only the
		// path of the column to filter on.
		tblFieldMappingConfig.setFKTableMappingConfiguration(fkTableMappingConfiguration);
		StringBuilder request = tblFieldMappingConfig.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKTableMappingConfiguration);
		RequestResult requestResult = tblFieldMappingConfig.getRequestResult(request);
		try{
			// Collects the key of each matching record in the order the result returns them; when
			// nothing matches, the list comes back empty, never null.
			Adaptation record = null;
			while((record = requestResult.nextAdaptation()) != null) primaryKeys.add(record.getOccurrencePrimaryKey());
		}finally{
			// Closed in finally so the result is released even when reading a record throws.
			requestResult.close();
		}		
		return primaryKeys;
	}
	

	/**
	 * Same lookup as the method above, but filtered on the field mapping foreign key, for example
	 * to list every configuration record that points at one field mapping.
	 */
	public List<PrimaryKey> getAllPrimaryKeysByFieldMapping(Adaptation dataExchangeDataset, String fkFieldMapping) {
		List<PrimaryKey> primaryKeys = new ArrayList<>();		
		DataExchange_FieldMappingConfiguration tblFieldMappingConfig = new DataExchange_FieldMappingConfiguration(dataExchangeDataset);
		tblFieldMappingConfig.setFKFieldMapping(fkFieldMapping);
		StringBuilder request = tblFieldMappingConfig.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKFieldMapping);
		RequestResult requestResult = tblFieldMappingConfig.getRequestResult(request);
		try{
			Adaptation record = null;
			while((record = requestResult.nextAdaptation()) != null) primaryKeys.add(record.getOccurrencePrimaryKey());
		}finally{
			requestResult.close();
		}		
		return primaryKeys;
	}
	
	/**
	 * This method is responsible to delete data related to FKFieldMapping.
	 * 
	 * @param pContext ProcedureContext used to operate on the data base.
	 * @param dataExchangeDataset Adaptation of the DataExchange dataset.
	 * @param fkFieldMapping String foreign key to the Field Mapping.
	 */
	public void deleteByFieldMapping(ProcedureContext pContext,Adaptation dataExchangeDataset, String fkFieldMapping) {		
		DataExchange_FieldMappingConfiguration tblFieldMappingConfig = new DataExchange_FieldMappingConfiguration(dataExchangeDataset);
		tblFieldMappingConfig.setFKFieldMapping(fkFieldMapping);
		StringBuilder request = tblFieldMappingConfig.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKFieldMapping);
		RequestResult requestResult = tblFieldMappingConfig.getRequestResult(request);
		try{
			Adaptation record = null;		
			// Records are deleted while the same RequestResult is still being walked, one at a
			// time in result order.
			while((record = requestResult.nextAdaptation()) != null){
				try {
					// Each record is deleted by its adaptation name; a failed delete is caught per
					// record and only logged at debug level, so the loop moves on to the next
					// record and the caller is not told which deletes failed.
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
	 * This method is responsible to delete data related to FKTableMappingConfiguration.
	 * 
	 * 
	 * @param pContext ProcedureContext used to operate on the data base.
	 * @param dataExchangeDataset Adaptation of the DataExchange dataset.
	 * @param fkTableMappingConfiguration String foreign key to the Table Mapping Configuration.
	 */
	public void deleteByTableMappingConfiguration(ProcedureContext pContext,Adaptation dataExchangeDataset,String fkTableMappingConfiguration) {		
		// Mirrors deleteByFieldMapping but matches on the table mapping configuration key instead,
		// with the same per-record catch-and-log handling of failed deletes.
		DataExchange_FieldMappingConfiguration tblFieldMappingConfig = new DataExchange_FieldMappingConfiguration(dataExchangeDataset);
		tblFieldMappingConfig.setFKTableMappingConfiguration(fkTableMappingConfiguration);
		StringBuilder request = tblFieldMappingConfig.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKTableMappingConfiguration);
		RequestResult requestResult = tblFieldMappingConfig.getRequestResult(request);
		try{
			Adaptation record = null;		
			while((record = requestResult.nextAdaptation()) != null){
				try {
					pContext.doDelete(record.getAdaptationName(), true);					
				} catch (OperationException ex) {
					AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
				}
			}
		}finally{
			// Released in finally whether the loop ends normally or an unchecked exception escapes
			// it.
			requestResult.close();
		}		
	}
}
