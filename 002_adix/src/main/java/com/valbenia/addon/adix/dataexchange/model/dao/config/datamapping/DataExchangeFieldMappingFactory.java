/*
 * Reads field mapping records, each linking a source field to a target field in the DataExchange
 * dataset, by building query strings over the source and target foreign key paths.
 * getFieldMappings ORs one group per source UUID, each with an inner OR of the target UUIDs, and
 * loads each match as a DataExchange_FieldMapping bean through DAOBeanFactory to return
 * source-to-target pairs. The getDataExchangeFieldMapping pair finds the single mapping for one
 * exact source and target, while createRequestByField and getAllPrimaryKeysByApplicationByField
 * find every mapping that touches one field on either side. Each query's RequestResult is closed
 * in a finally block.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Field;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is responsible to Factory methods related to the
 * entity, DataExchange_FieldMapping.
 *
 */
public final class DataExchangeFieldMappingFactory {

	/**
	 * Eagerly created sole instance, reached only through getInstance since the constructor is
	 * private.
	 */
	private static final DataExchangeFieldMappingFactory INSTANCE = new DataExchangeFieldMappingFactory();
	
	
	private DataExchangeFieldMappingFactory() { 		
	}
	
	public static DataExchangeFieldMappingFactory getInstance() {
		return INSTANCE;
	}
	
	
	/**
	 * This method is responsible to get the Field Mappings between a list of source fields
	 * and a list of target fields.
	 * 
	 * 
	 * @param dataExchangeDS Adaptation of the DataExchange dataset.
	 * @param pkSourceFields List<String> of primary keys of the source fields.
	 * @param pkTargetFields List<String> of primary keys of the target fields.
	 * @return Map<DataExchange_Field, DataExchange_Field> Map relating a source field with a target field.
	 */
	public Map<DataExchange_Field,DataExchange_Field> getFieldMappings(Adaptation dataExchangeDS, List<String> pkSourceFields, List<String> pkTargetFields){
		// LinkedHashMap keeps the order records come back in; if two records give equal source
		// fields, the later put replaces the earlier target.
		Map<DataExchange_Field,DataExchange_Field> fieldMappings = new LinkedHashMap<>();
		DataExchange_FieldMapping tblFieldMapping = new DataExchange_FieldMapping(dataExchangeDS);
		StringBuilder request = createRequestBySourceAndTargetFields(pkSourceFields, pkTargetFields);
		RequestResult requestResult = tblFieldMapping.getRequestResult(request);
		try{
			Adaptation record = null;
			while((record = requestResult.nextAdaptation()) != null){
				try{
					// A record that fails to load as a bean is logged at debug level and skipped,
					// so one bad record does not stop the rest.
					DataExchange_FieldMapping innerFieldMapping = DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDS, record, DataExchange_FieldMapping.class);
					DataExchange_Field fieldSource = innerFieldMapping.getFieldSource();
					DataExchange_Field fieldTarget = innerFieldMapping.getFieldTarget();
					// Mappings missing either side are dropped rather than stored with a null key
					// or value.
					if(fieldSource != null && fieldTarget != null) fieldMappings.put(fieldSource,fieldTarget);
				}catch (DataExchangeException ex){
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
				}					
			}
		}finally{
			requestResult.close();
		}
		return fieldMappings;
	}
	
	
	public DataExchange_FieldMapping getDataExchangeFieldMapping(Adaptation dataset,DataExchange_Field sourceField,DataExchange_Field targetField){
		// A null field on either side returns null without running any query; otherwise the lookup
		// goes by each field's UUID.
		if(sourceField == null || targetField == null) return null;
		return getDataExchangeFieldMapping(dataset, sourceField.getUuid() , targetField.getUuid());		
	}
	
		
	public DataExchange_FieldMapping getDataExchangeFieldMapping(Adaptation dataset,String fkSourceField,String fkTargetField){
		DataExchange_FieldMapping fieldMapping = new DataExchange_FieldMapping(dataset);		
		fieldMapping.setFKFieldSource(fkSourceField);
		fieldMapping.setFKFieldTarget(fkTargetField);
		StringBuilder request = fieldMapping.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource,DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);
		RequestResult requestResult = fieldMapping.getRequestResult(request);
		try{
			Adaptation record = null;
			// Only the first match is read and loaded into the same bean that built the request;
			// no match returns null, and the finally block still closes the result on both
			// returns.
			if((record = requestResult.nextAdaptation()) == null)return null;
			fieldMapping.load(record);
			return fieldMapping;
		}finally{
			requestResult.close();
		}		
	}
	
	
	/**
	 * Builds a request matching mappings whose source or target field is the given one.
	 */
	public StringBuilder createRequestByField(String uuid){
		StringBuilder request = new StringBuilder();
		request.append(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource.format());
		request.append(" = ");
		// Each UUID goes through encodeLiteralStringWithDelimiters so it is written as a delimited
		// string literal rather than raw text; for a UUID u the request reads "<source path> =
		// <encoded u> or <target path> = <encoded u>".
		request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(uuid));
		request.append(" or ");
		request.append(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget.format());
		request.append(" = ");
		request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(uuid));		
		return request;
	}
	
	
	/**
	 * Builds a request matching mappings from any of the source fields to any of the target fields.
	 */
	private StringBuilder createRequestBySourceAndTargetFields(List<String> sourceFields, List<String> targetFields){
		StringBuilder request = new StringBuilder();
		// The index counters put " or " only between groups, never before the first one.
		int index = 0;
		// For sources [s1, s2] and targets [t1, t2] this yields ( src = s1 and ( ( tgt = t1 ) or (
		// tgt = t2 ) ) ) or ( src = s2 and ( ( tgt = t1 ) or ( tgt = t2 ) ) ), so a record matches
		// when its source is in the first list and its target is in the second.
		for (String sourceUuid : sourceFields) {
			if(index != 0) request.append(" or ");
			request.append(" ( ").append(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource.format()).append(" = ").append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(sourceUuid));
			request.append(" and ");
			request.append(" ( ");
			int innerIndex = 0;
			for (String targetUuid : targetFields) {
				if(innerIndex != 0) request.append(" or ");
				request.append(" ( ").append(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget.format());
				request.append(" = ").append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(targetUuid)).append(" ) ");
				innerIndex++;
			}
			request.append(" ) ");
			request.append(" ) ");
			index++;
		}
		return request;
	}
	
	public List<PrimaryKey> getAllPrimaryKeysByApplicationByField(Adaptation dataset,String fkField){
		List<PrimaryKey> pkFieldMappings = new ArrayList<>();
		DataExchange_FieldMapping fieldMapping = new DataExchange_FieldMapping(dataset);
		// Uses the either-side request, so a mapping whose source and target are both this field
		// is a single record and yields one key.
		StringBuilder request = createRequestByField(fkField);
		RequestResult requestResult = fieldMapping.getRequestResult(request);
		try{
			Adaptation record = null;
			while((record = requestResult.nextAdaptation()) != null) pkFieldMappings.add(record.getOccurrencePrimaryKey());
		}finally{
			requestResult.close();
		}
		return pkFieldMappings;
	}
}
