/*
 * Wraps one record of the table hierarchical view technical table, which holds three foreign-key
 * strings: one to a table, one to an application and one to an application type. loadValues fills
 * all three from a source record through the setters, and each setter stores its value with
 * putPrimaryKey under its schema path. The plain getters return the stored strings. getTable,
 * getApplication and getApplicationType each parse their string into a PrimaryKey and have the
 * DAOBeanFactory singleton load the matching bean from the dataset that contains this bean's
 * table. Each of these three resolvers returns null on any exception.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.technicaltables;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplication;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTable;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DEXApplicationType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

/**
 * Data access object for the <i>table hierarchical view - technical table</i>.<br />
 * 
 *
 */
public final class DEXTableHierarchicalView extends DAOBean
{

	public DEXTableHierarchicalView(Adaptation containerDataset)
	{
		super(containerDataset);
	}
	
	public DEXTableHierarchicalView(AdaptationTable containerTable)
	{
		super(containerTable);
	}
	
	public String getFKTable() 
	{
		return (String) getValue(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView._FKTable);  
	}

	/**
	 * A null result can mean the stored key failed to parse or the load failed, because both
	 * exception branches return null and nothing is logged.
	 */
	public DEXTable getTable() 
	{
		
		try 
		{
			String strPK = (String) getValue(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView._FKTable);
			PrimaryKey PK = PrimaryKey.parseString(strPK);
			// The table record is searched in the dataset that owns this technical table, not in a
			// separate data-model dataset.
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
		putPrimaryKey(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView._FKTable,value);	 
	}
	
	public String getFKApplication()
	{
		return  (String) getValue(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView._FKApplication); 
	}

	/**
	 * Follows the same parse-then-load steps as getTable, but asks the factory for a
	 * DEXApplication, so the key must name an application record.
	 */
	public DEXApplication getApplication() 
	{
		
		try 
		{
			String strPK = (String) getValue(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView._FKApplication);
			PrimaryKey PK = PrimaryKey.parseString(strPK);
			return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), PK, DEXApplication.class);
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


	public void setFKApplication(String value )
	{
		putPrimaryKey(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView._FKApplication,value);
		 
	}
	
	public String getFKApplicationType() 
	{
		return (String) getValue(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView._FKApplicationType);  
	}

	/**
	 * The application-type key is resolved against the same container dataset as the other two
	 * links, and any failure again gives null.
	 */
	public DEXApplicationType getApplicationType() 
	{
		
		try 
		{
			String strPK = (String) getValue(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView._FKApplicationType);
			PrimaryKey PK = PrimaryKey.parseString(strPK);
			return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), PK, DEXApplicationType.class);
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

	public void setFKApplicationType(String value )
	{
		putPrimaryKey(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView._FKApplicationType,value);	 
	}
	
   	/**
   	 * Returns the schema path of the table hierarchical view, and DAOBean uses this path to find
   	 * the table for this bean.
   	 */
   	@Override
	public Path getAdaptationTablePath() 
	{
		 return DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView.getPathInSchema();
	}

	/**
	 * The three links are copied independently, so a record with one empty link still loads the
	 * other two.
	 */
	@Override
	protected void loadValues(Adaptation record) 
	{
		setFKTable((String) record.get(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView._FKTable));
		setFKApplication((String) record.get(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView._FKApplication));
		setFKApplicationType((String) record.get(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView._FKApplicationType));
	}

}
