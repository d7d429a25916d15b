package com.valbenia.addon.adix.dataexchange.model.dao.config.datalineage;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_ObjectClass;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.Path;

/**
 * Default implementation of DAO for the {@link DataExchangePaths#_DataExchange_DataLineage_ObjectClassProcessLineage} adaptation table.
 *
 */
public final class DataExchange_ObjectClassProcessLineage extends DAOBean
{
	//******************************************************************************
	//* CONSTRUCTORS
	//******************************************************************************	
	
	public DataExchange_ObjectClassProcessLineage(final Adaptation containerDataset){
		super(containerDataset);
	}
	
	public DataExchange_ObjectClassProcessLineage(final AdaptationTable containerTable){
		super(containerTable);
	}
	
	
	//******************************************************************************
	//* PUBLIC METHODS
	//******************************************************************************	

	/**
	 * @return the value of the 'Code' field.
	 */
	public String getCode() {
		return (String) this.getValue(DataExchangePaths._DataExchange_DataLineage_ObjectClassProcessLineage._Code);
	}
	
	/**
	 * @param _Code the new value for the 'Code' field.
	 */
	public void setCode(String _Code) {
		this.putValue(DataExchangePaths._DataExchange_DataLineage_ObjectClassProcessLineage._Code, _Code);
	}
	
	/**
	 * @return the value of the 'FKObjectClass' field.
	 */
	public String getFKObjectClass() {
		return (String) this.getValue(DataExchangePaths._DataExchange_DataLineage_ObjectClassProcessLineage._FKObjectClass);
	}
	
	/**
	 * @param _FKObjectClass the new value for the 'FKObjectClass' field.
	 */
	public void setFKObjectClass(String _FKObjectClass) {
		this.putValue(DataExchangePaths._DataExchange_DataLineage_ObjectClassProcessLineage._FKObjectClass, _FKObjectClass);
	}
	
	/**
	 * @return the {@link DataExchange_ObjectClass} DAO bean related to this object class process lineage.<br>
	 *         In case of reference error related to this field, returns a null instance of the DAO bean.
	 */
	public DataExchange_ObjectClass getObjectClass(){
		// Resolves 'FKObjectClass' into its bean from the dataset containing this table. Any
		// exception while reading, parsing or loading ends with a null return and nothing logged,
		// so callers must check for null.
		DataExchange_ObjectClass result = null;
		
		try{
			String FKObjectClass = (String)getValue(DataExchangePaths._DataExchange_DataLineage_ObjectClassProcessLineage._FKObjectClass);
			// The foreign key is stored as the referenced record's primary key in string form.
			PrimaryKey pk = PrimaryKey.parseString(FKObjectClass);
			result = DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), pk, DataExchange_ObjectClass.class);
		}catch (DataExchangeException ex){
			
		}catch (Exception ex){
			
		}
		
		return result;
	}
	
	/**
	 * @return the value of the 'Name' field.
	 */
	public String getName() {
		return (String) this.getValue(DataExchangePaths._DataExchange_DataLineage_ObjectClassProcessLineage._Name);
	}
	
	/**
	 * @param _Name the new value for the 'Name' field.
	 */
	public void setName(String _Name) {
		this.putValue(DataExchangePaths._DataExchange_DataLineage_ObjectClassProcessLineage._Name, _Name);
	}
	
	//******************************************************************************
	//* PROTECTED METHODS
	//******************************************************************************	

	@Override
	protected void loadValues(Adaptation record) {
		// Copies Code, FKObjectClass and Name from the record. The String casts assume these
		// schema types, and a new field must be copied here to reach the bean.
		this.setCode((String) record.get(DataExchangePaths._DataExchange_DataLineage_ObjectClassProcessLineage._Code));
		this.setFKObjectClass((String) record.get(DataExchangePaths._DataExchange_DataLineage_ObjectClassProcessLineage._FKObjectClass));
		this.setName((String) record.get(DataExchangePaths._DataExchange_DataLineage_ObjectClassProcessLineage._Name));
	}

	@Override
	public Path getAdaptationTablePath() {
		// Ties this bean to the process lineage table, whose records getObjectClassProcessLineage
		// on the step bean loads by primary key.
		return DataExchangePaths._DataExchange_DataLineage_ObjectClassProcessLineage.getPathInSchema();
	}

}
