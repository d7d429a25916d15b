package com.valbenia.addon.adix.dataexchange.model.dao.config.datalineage;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_TableMapping;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.Path;

/**
 * Default implementation of DAO for the {@link DataExchangePaths#_DataExchange_DataLineage_ObjectClassLineageStep} adaptation table.
 *
 */
public final class DataExchange_ObjectClassLineageStep extends DAOBean
{
	//******************************************************************************
	//* CONSTRUCTORS
	//******************************************************************************	
	
	public DataExchange_ObjectClassLineageStep(final Adaptation containerDataset){
		super(containerDataset);
	}
	
	public DataExchange_ObjectClassLineageStep(final AdaptationTable containerTable){
		super(containerTable);		
	}
	
	//******************************************************************************
	//* PUBLIC METHODS
	//******************************************************************************	

	/**
	 * @return the value of the 'ObjectClassProcessLineage' field.
	 */
	public String getFKObjectClassProcessLineage() {
		return (String) this.getValue(DataExchangePaths._DataExchange_DataLineage_ObjectClassLineageStep._FKObjectClassProcessLineage);
	}
	
	/**
	 * @param _FKObjectClassProcessLineage the new value for the 'ObjectClassProcessLineage' field.
	 */
	public void setFKObjectClassProcessLineage(String _FKObjectClassProcessLineage) {
		this.putValue(DataExchangePaths._DataExchange_DataLineage_ObjectClassLineageStep._FKObjectClassProcessLineage, _FKObjectClassProcessLineage);
	}
	
	/**
	 * @return the {@link DataExchange_ObjectClassProcessLineage} DAO bean related to this object class lineage step.<br>
	 *         In case of reference error related to this field, returns a null instance of the DAO bean.
	 */
	public DataExchange_ObjectClassProcessLineage getObjectClassProcessLineage(){
		// Resolves the 'ObjectClassProcessLineage' foreign key into its bean. Any failure while
		// reading, parsing or loading leaves the result null, so callers must check for null
		// rather than catch an exception.
		DataExchange_ObjectClassProcessLineage result = null;
		
		try{
			String objectClassProcessLineageCode = (String)getValue(DataExchangePaths._DataExchange_DataLineage_ObjectClassLineageStep._FKObjectClassProcessLineage);
			// The field holds the referenced record's primary key in string form, and parseString
			// turns it back into the key used for the lookup.
			PrimaryKey pk = PrimaryKey.parseString(objectClassProcessLineageCode);
			// The lookup runs in the dataset that contains this bean's table, so the referenced
			// table must live in that same dataset.
			result = (DataExchange_ObjectClassProcessLineage) DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), pk, DataExchange_ObjectClassProcessLineage.class);
		}catch (DataExchangeException ex){
			// Expected lookup failures are logged at debug level with their user message and then
			// reported as a null result.
			AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
		}catch (Exception ex){
			// Any other exception is also reduced to a debug log and a null result instead of
			// propagating.
			AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
		
		return result;
	}
	
	/**
	 * @return the value of the 'FKTableMapping' field.
	 */
	public String getFKTableMapping() {
		return (String) this.getValue(DataExchangePaths._DataExchange_DataLineage_ObjectClassLineageStep._FKTableMapping);
	}
	
	/**
	 * @param _FKTableMapping the new value for the 'FKTableMapping' field.
	 */
	public void setFKTableMapping(String _FKTableMapping) {
		this.putValue(DataExchangePaths._DataExchange_DataLineage_ObjectClassLineageStep._FKTableMapping, _FKTableMapping);
	}
	
	/**
	 * @return the {@link DataExchange_TableMapping} DAO bean related to this object class lineage step.<br>
	 *         In case of reference error related to this field, returns a null instance of the DAO bean.
	 */
	public DataExchange_TableMapping getTableMapping(){
		// Same resolution as getObjectClassProcessLineage, for the 'FKTableMapping' key, except
		// that both exception branches return null without logging anything.
		DataExchange_TableMapping result = null;
		
		try{
			String FKTableMapping = (String)getValue(DataExchangePaths._DataExchange_DataLineage_ObjectClassLineageStep._FKTableMapping);
			PrimaryKey pk = PrimaryKey.parseString(FKTableMapping);
			result = (DataExchange_TableMapping) DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), pk, DataExchange_TableMapping.class);
		}catch (DataExchangeException ex){
			
		}catch (Exception ex){
			
		}
		
		return result;
	}
	
	/**
	 * @return the value of the 'StepOrder' field.
	 */
	public Integer getStepOrder() {
		// The value is a boxed Integer, so a null passes through the cast; callers unboxing it to
		// int must handle null.
		return (Integer) this.getValue(DataExchangePaths._DataExchange_DataLineage_ObjectClassLineageStep._StepOrder);
	}

	/**
	 * @param _StepOrder the new value for the 'StepOrder' field.
	 */
	public void setStepOrder(Integer _StepOrder) {
		this.putValue(DataExchangePaths._DataExchange_DataLineage_ObjectClassLineageStep._StepOrder, _StepOrder);
	}
	

	//******************************************************************************
	//* PROTECTED METHODS
	//******************************************************************************	

	@Override
	protected void loadValues(Adaptation record) {
		// Copies each field from the record through its setter. The casts assume String, String
		// and Integer schema types, and a field added to the table is carried by the bean only if
		// it is also copied here.
		this.setFKObjectClassProcessLineage((String) record.get(DataExchangePaths._DataExchange_DataLineage_ObjectClassLineageStep._FKObjectClassProcessLineage));
		this.setFKTableMapping((String) record.get(DataExchangePaths._DataExchange_DataLineage_ObjectClassLineageStep._FKTableMapping));
		this.setStepOrder((Integer) record.get(DataExchangePaths._DataExchange_DataLineage_ObjectClassLineageStep._StepOrder));
	}

	@Override
	public Path getAdaptationTablePath() {
		// Names the table this bean maps to; it must be the table whose paths loadValues reads.
		return DataExchangePaths._DataExchange_DataLineage_ObjectClassLineageStep.getPathInSchema();
	}

}
