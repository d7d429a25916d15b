package com.valbenia.addon.adix.dataexchange.model.dao.config.datalineage;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchange_FieldMapping;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.Path;

/**
 * Default implementation of DAO for the {@link DataExchangePaths#_DataExchange_DataLineage_OrderFieldLineageStep} adaptation table.
 *
 */
public final class DataExchange_OrderFieldLineageStep extends DAOBean
{
	//******************************************************************************
	//* CONSTRUCTORS
	//******************************************************************************	
	
	public DataExchange_OrderFieldLineageStep(final Adaptation containerDataset){
		super(containerDataset);
	}
	
	public DataExchange_OrderFieldLineageStep(final AdaptationTable containerTable){
		super(containerTable);		
	}
	
	//******************************************************************************
	//* PUBLIC METHODS
	//******************************************************************************	

	/**
	 * @return the value of the 'PropertyProcessLineage' field.
	 */
	public String getFKPropertyProcessLineage() {
		return (String) this.getValue(DataExchangePaths._DataExchange_DataLineage_OrderFieldLineageStep._FKPropertyProcessLineage);
	}
	
	/**
	 * @param _FKPropertyProcessLineage the new value for the 'PropertyProcessLineage' field.
	 */
	public void setFKPropertyProcessLineage(String _FKPropertyProcessLineage) {
		this.putValue(DataExchangePaths._DataExchange_DataLineage_OrderFieldLineageStep._FKPropertyProcessLineage, _FKPropertyProcessLineage);
	}
	
	/**
	 * @return the {@link DataExchange_PropertyProcessLineage} DAO bean related to this field lineage step.<br>
	 *         In case of reference error related to this field, returns a null instance of the DAO bean.
	 */
	public DataExchange_PropertyProcessLineage getPropertyProcessLineage(){
		// Resolves 'FKPropertyProcessLineage' into its bean. The key string is parsed into a
		// primary key and looked up in the dataset containing this bean's table, so the referenced
		// table must be in that dataset.
		DataExchange_PropertyProcessLineage result = null;
		
		try{
			String propertyProcessLineageCode = (String)getValue(DataExchangePaths._DataExchange_DataLineage_OrderFieldLineageStep._FKPropertyProcessLineage);
			PrimaryKey pk = PrimaryKey.parseString(propertyProcessLineageCode);
			result = DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), pk, DataExchange_PropertyProcessLineage.class);
		}catch (DataExchangeException ex){
			
		}catch (Exception ex){
			
		}
		
		// Stays null when any exception was caught above; neither branch logs, so the null return
		// is the caller's only sign of failure.
		return result;
	}
	
	/**
	 * @return the value of the 'Field Mapping' field.
	 */
	public String getFKFieldMapping() {
		return (String) this.getValue(DataExchangePaths._DataExchange_DataLineage_OrderFieldLineageStep._FKFieldMapping);
	}

	/**
	 * @param _FKFieldMapping the new value for the 'FieldMapping' field.
	 */
	public void setFKFieldMapping(String _FKFieldMapping) {
		this.putValue(DataExchangePaths._DataExchange_DataLineage_OrderFieldLineageStep._FKFieldMapping, _FKFieldMapping);
	}
	
	/**
	 * @return the {@link DataExchange_FieldMapping} DAO bean related to this field lineage step.<br>
	 *         In case of reference error related to this field, returns a null instance of the DAO bean.
	 */
	public DataExchange_FieldMapping getFieldMapping(){
		// Same lookup for 'FKFieldMapping': failures from reading, parsing or loading all end in a
		// null return.
		DataExchange_FieldMapping result = null;
		
		try{
			String FKFieldMapping = (String)getValue(DataExchangePaths._DataExchange_DataLineage_OrderFieldLineageStep._FKFieldMapping);
			PrimaryKey pk = PrimaryKey.parseString(FKFieldMapping);
			result = DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), pk, DataExchange_FieldMapping.class);
		}catch (DataExchangeException ex){
			
		}catch (Exception ex){
			
		}
		
		return result;
	}
	
	/**
	 * @return the value of the 'StepOrder' field.
	 */
	public Integer getStepOrder() {
		// The value is a boxed Integer, so a null survives the cast and would throw only when
		// unboxed.
		return (Integer) this.getValue(DataExchangePaths._DataExchange_DataLineage_OrderFieldLineageStep._StepOrder);
	}

	/**
	 * @param _StepOrder the new value for the 'StepOrder' field.
	 */
	public void setStepOrder(Integer _StepOrder) {
		this.putValue(DataExchangePaths._DataExchange_DataLineage_OrderFieldLineageStep._StepOrder, _StepOrder);
	}
	

	//******************************************************************************
	//* PROTECTED METHODS
	//******************************************************************************	

	@Override
	protected void loadValues(Adaptation record) {
		// Copies the three fields from the record through their setters. The casts assume String,
		// String and Integer schema types, and any field added to the table must be copied here
		// too.
		this.setFKPropertyProcessLineage((String) record.get(DataExchangePaths._DataExchange_DataLineage_OrderFieldLineageStep._FKPropertyProcessLineage));
		this.setFKFieldMapping((String) record.get(DataExchangePaths._DataExchange_DataLineage_OrderFieldLineageStep._FKFieldMapping));
		this.setStepOrder((Integer) record.get(DataExchangePaths._DataExchange_DataLineage_OrderFieldLineageStep._StepOrder));
	}

	@Override
	public Path getAdaptationTablePath() {
		// Names the table this bean maps to; it must agree with the paths loadValues reads.
		return DataExchangePaths._DataExchange_DataLineage_OrderFieldLineageStep.getPathInSchema();
	}

}
