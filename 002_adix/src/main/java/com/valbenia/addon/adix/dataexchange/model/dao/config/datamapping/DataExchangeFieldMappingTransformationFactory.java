package com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.dataexchange.model.enumerations.TransformationFunctionType;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible to Factory methods related to the
 * entity, DataExchange_DataMapping_FieldMappingTransformation.
 *
 */
public final class DataExchangeFieldMappingTransformationFactory {

	/**
	 * Single shared instance; the class keeps no fields.
	 */
	private static final DataExchangeFieldMappingTransformationFactory INSTANCE = new DataExchangeFieldMappingTransformationFactory();
	
	
	private DataExchangeFieldMappingTransformationFactory() { 		
	}
	
	public static DataExchangeFieldMappingTransformationFactory getInstance() {
		return INSTANCE;
	}
	
	
	/**
	 * True when the mapping has the NO_EXPORT function attached. The other two checks below work
	 * the same way with their own function type.
	 */
	public boolean isNoExport(Adaptation dataExchangeDataset,String fkFieldMapping) {
		return hasTransformationFunction(dataExchangeDataset, fkFieldMapping, TransformationFunctionType.NO_EXPORT.getValue());
	}
	
	public boolean isNoImport(Adaptation dataExchangeDataset,String fkFieldMapping) {
		return hasTransformationFunction(dataExchangeDataset, fkFieldMapping, TransformationFunctionType.NO_IMPORT.getValue());
	}
	
	public boolean isNoTransfer(Adaptation dataExchangeDataset,String fkFieldMapping) {
		return hasTransformationFunction(dataExchangeDataset, fkFieldMapping, TransformationFunctionType.NO_TRANSFER.getValue());
	}
	
	/**
	 * This function is responsible to check if a Field Mapping has
	 * a Transformation Function.
	 * 
	 * 
	 * @param dataExchangeDataset Adapatation of the DataExchange dataset.
	 * @param fkFieldMapping String that is the primary key of the Field Mapping.
	 * @param fkTransformationFunction String that is the primary key of the Transformation Function.
	 * @return boolean check if a Field Mapping has a Transformation Function.
	 */
	public boolean hasTransformationFunction(Adaptation dataExchangeDataset,String fkFieldMapping,String fkTransformationFunction) {		
		// Both keys are set, so the request matches only rows that join this mapping to this
		// function.
		DataExchange_FieldMappingTransformation fieldMapTrans = new DataExchange_FieldMappingTransformation(dataExchangeDataset);
		fieldMapTrans.setFKFieldMapping(fkFieldMapping);
		fieldMapTrans.setFKTransformationFunction(fkTransformationFunction);
		StringBuilder request = fieldMapTrans.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKFieldMapping,DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKTransformationFunction);
		RequestResult requestResult = fieldMapTrans.getRequestResult(request);
		try{
			boolean hasFunction = false;
			Adaptation record = null;
			// Only whether a row exists matters. The first row decides, and no other row is read.
			if((record = requestResult.nextAdaptation()) != null) hasFunction = true;			
			return hasFunction;
		}finally{
			requestResult.close();
		}		
	}
	
	
	/**
	 * Returns the primary keys of all transformation rows attached to the given field mapping. The
	 * list is empty when there are none.
	 */
	public List<PrimaryKey> getAllPrimaryKeysByFieldMapping(Adaptation dataExchangeDataset, String fkFieldMapping) {
		List<PrimaryKey> primaryKeys = new ArrayList<>();		
		DataExchange_FieldMappingTransformation fieldMappingTransformation = new DataExchange_FieldMappingTransformation(dataExchangeDataset);
		fieldMappingTransformation.setFKFieldMapping(fkFieldMapping);
		StringBuilder request = fieldMappingTransformation.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKFieldMapping);
		RequestResult requestResult = fieldMappingTransformation.getRequestResult(request);
		try{
			Adaptation record = null;
			while((record = requestResult.nextAdaptation()) != null) primaryKeys.add(record.getOccurrencePrimaryKey());
		}finally{
			requestResult.close();
		}		
		return primaryKeys;
	}
}
