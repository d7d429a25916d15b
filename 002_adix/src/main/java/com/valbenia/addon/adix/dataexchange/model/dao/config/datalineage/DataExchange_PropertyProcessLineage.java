package com.valbenia.addon.adix.dataexchange.model.dao.config.datalineage;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_Property;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.Path;

/**
 * Default implementation of DAO for the {@link DataExchangePaths#_DataExchange_DataLineage_PropertyProcessLineage} adaptation table.
 *
 */
public final class DataExchange_PropertyProcessLineage extends DAOBean
{
	//******************************************************************************
	//* CONSTRUCTORS
	//******************************************************************************	
	
	public DataExchange_PropertyProcessLineage(final Adaptation containerDataset){
		super(containerDataset);
	}
	
	public DataExchange_PropertyProcessLineage(final AdaptationTable containerTable){
		super(containerTable);
	}
	
	
	//******************************************************************************
	//* PUBLIC METHODS
	//******************************************************************************	

	/**
	 * @return the value of the 'Code' field.
	 */
	public String getCode() {
		return (String) this.getValue(DataExchangePaths._DataExchange_DataLineage_PropertyProcessLineage._Code);
	}
	
	/**
	 * @param _Code the new value for the 'Code' field.
	 */
	public void setCode(String _Code) {
		this.putValue(DataExchangePaths._DataExchange_DataLineage_PropertyProcessLineage._Code, _Code);
	}
	
	/**
	 * @return the value of the 'FKProperty' field.
	 */
	public String getFKProperty() {
		return (String) this.getValue(DataExchangePaths._DataExchange_DataLineage_PropertyProcessLineage._FKProperty);
	}
	
	/**
	 * @param _FKProperty the new value for the 'FKProperty' field.
	 */
	public void setFKProperty(String _FKProperty) {
		this.putValue(DataExchangePaths._DataExchange_DataLineage_PropertyProcessLineage._FKProperty, _FKProperty);
	}
	
	/**
	 * @return the {@link DataExchange_Property} DAO bean related to this property process lineage.<br>
	 *         In case of reference error related to this field, returns a null instance of the DAO bean.
	 */
	public DataExchange_Property getProperty(){
		// Resolves 'FKProperty' into its bean from the dataset containing this table. Any
		// exception while reading, parsing or loading leaves the result null without logging, so
		// callers must check for null.
		DataExchange_Property result = null;
		
		try{
			String FKProperty = (String)getValue(DataExchangePaths._DataExchange_DataLineage_PropertyProcessLineage._FKProperty);
			// The foreign key holds the referenced record's primary key as a string.
			PrimaryKey pk = PrimaryKey.parseString(FKProperty);
			result = DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), pk, DataExchange_Property.class);
		}catch (DataExchangeException ex){
			
		}catch (Exception ex){
			
		}
		
		return result;
	}
	
	/**
	 * @return the value of the 'Name' field.
	 */
	public String getName() {
		return (String) this.getValue(DataExchangePaths._DataExchange_DataLineage_PropertyProcessLineage._Name);
	}
	
	/**
	 * @param _Name the new value for the 'Name' field.
	 */
	public void setName(String _Name) {
		this.putValue(DataExchangePaths._DataExchange_DataLineage_PropertyProcessLineage._Name, _Name);
	}
	
	//******************************************************************************
	//* PROTECTED METHODS
	//******************************************************************************	

	@Override
	protected void loadValues(Adaptation record) {
		// Copies Code, FKProperty and Name from the record. The String casts assume these schema
		// types, and a new field must be copied here to reach the bean.
		this.setCode((String) record.get(DataExchangePaths._DataExchange_DataLineage_PropertyProcessLineage._Code));
		this.setFKProperty((String) record.get(DataExchangePaths._DataExchange_DataLineage_PropertyProcessLineage._FKProperty));
		this.setName((String) record.get(DataExchangePaths._DataExchange_DataLineage_PropertyProcessLineage._Name));
	}

	@Override
	public Path getAdaptationTablePath() {
		// Ties this bean to the property process lineage table, whose records
		// getPropertyProcessLineage on the field step bean loads by primary key.
		return DataExchangePaths._DataExchange_DataLineage_PropertyProcessLineage.getPathInSchema();
	}

}
