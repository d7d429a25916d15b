/*
 * Wraps one record of the field hierarchical view technical table, which holds two foreign-key
 * strings: one to a table record and one to a field record. loadValues copies both strings from a
 * source record through the setters, which store them with putPrimaryKey. The getters read them
 * back by the same schema paths. getTable and getField parse the stored string as a PrimaryKey and
 * ask the DAOBeanFactory to load the target bean from the dataset that contains this bean's table.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.technicaltables;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTable;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

/**
 * Data access object for the <i>field hierarchical view - technical table</i>.<br />
 * 
 *
 */
public final class DEXFieldHierarchicalView extends DAOBean
{
	public DEXFieldHierarchicalView(Adaptation containerDataset)
	{
		super(containerDataset);
	}
	
	public DEXFieldHierarchicalView(AdaptationTable containerTable)
	{
		super(containerTable);
	}
	
	public String getFKTable() 
	{
		return (String) getValue(DataExchangePaths._DataExchange_TechnicalTables_FieldHierarchicalView._FKTable);  
	}

	/**
	 * Every exception from parsing or loading is caught and turned into null, so callers must test
	 * the result for null instead of catching.
	 */
	public DEXTable getTable() 
	{
		
		try 
		{
			String strPK = (String) getValue(DataExchangePaths._DataExchange_TechnicalTables_FieldHierarchicalView._FKTable);
			PrimaryKey PK = PrimaryKey.parseString(strPK);
			// The key is looked up in the dataset that owns this bean's table, so the referenced
			// record must be in that same dataset.
			return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), PK, DEXTable.class);
		}
		catch (DataExchangeException e) 
		{
			return null;
		}
		catch (Exception e) 
		{
			return null;
		}
		
	}
	

	public void setFKTable(String value )
	{
		putPrimaryKey(DataExchangePaths._DataExchange_TechnicalTables_FieldHierarchicalView._FKTable,value);
		 
	}
	public String getFKField()
	{
		return  (String) getValue(DataExchangePaths._DataExchange_TechnicalTables_FieldHierarchicalView._FKField); 
	}

	/**
	 * Resolves the field link the same way getTable resolves the table link, with the same null
	 * result on any failure.
	 */
	public DEXField getField() 
	{
		
		try 
		{
			String strPK = (String) getValue(DataExchangePaths._DataExchange_TechnicalTables_FieldHierarchicalView._FKField);
			PrimaryKey PK = PrimaryKey.parseString(strPK);
			return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), PK, DEXField.class);
		}
		catch (DataExchangeException e) 
		{
			return null;
		}
		catch (Exception e) 
		{
			return null;
		}
		
	}


	public void setFKField(String value )
	{
		putPrimaryKey(DataExchangePaths._DataExchange_TechnicalTables_FieldHierarchicalView._FKField,value);
		 
	}
   	/**
   	 * Binds this bean to its technical table, so that loading and saving use the schema path of
   	 * the field hierarchical view.
   	 */
   	@Override
	public Path getAdaptationTablePath() 
	{
		 return DataExchangePaths._DataExchange_TechnicalTables_FieldHierarchicalView.getPathInSchema();
	}

	/**
	 * Values go through the setters, so both links are stored exactly as a caller's setFKTable or
	 * setFKField call would store them.
	 */
	@Override
	protected void loadValues(Adaptation record) 
	{
		setFKTable((String) record.get(DataExchangePaths._DataExchange_TechnicalTables_FieldHierarchicalView._FKTable));
		setFKField((String) record.get(DataExchangePaths._DataExchange_TechnicalTables_FieldHierarchicalView._FKField));
	}

}
